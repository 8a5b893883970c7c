// Stand-in for the Google Mobile Ads banner sizes (no ad server here).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
