// Stand-in for Facebook Audience Network's banner (no ad server here): an empty view whose every
// load reports "No fill" to its listener.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdLoadConfig buildLoadAdConfig() {
        return new AdLoadConfig();
    }

    /**
     * Calls onError before returning, not after a network load as the SDK does.
     */
    public void loadAd(AdLoadConfig config) {
        config.adListener.onError(this, AdError.NO_FILL);
    }
}
