// Stand-in for Facebook Audience Network's load settings (no ad server here): only the listener.
package com.facebook.ads;

public class AdLoadConfig {
    AdListener adListener;

    public AdLoadConfig withAdListener(AdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    /**
     * Returns this same object, where the SDK's builder builds a separate config.
     */
    public AdLoadConfig build() {
        return this;
    }
}
