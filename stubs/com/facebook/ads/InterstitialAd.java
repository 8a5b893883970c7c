// Stand-in for Facebook Audience Network's interstitial (no ad server here): every load reports
// "No fill" to its listener, so there is never anything to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public AdLoadConfig buildLoadAdConfig() {
        return new AdLoadConfig();
    }

    public void loadAd(AdLoadConfig config) {
        config.adListener.onError(this, AdError.NO_FILL);
    }

    /**
     * Empty and void, where the SDK's show returns a success boolean.
     */
    public void show() {
    }
}
