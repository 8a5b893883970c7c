/*
 * Fills a given layout with one adaptive-width banner for the ad unit passed in, replacing
 * whatever the layout held before. The listener only writes load, close, failure and leave events
 * to the debug log.
 */
package com.talrodex.tvlive.asimtv3;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdsHelper {

    private static final String TAG = "AdsHelper";

    public void createBanner(Context context, LinearLayout linearLayout, String adUnitId) {
        try {
            // Clearing first means repeated calls leave a single banner in the layout; if clearing
            // throws, the error is printed and the new banner is still added.
            linearLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adUnitId);
        AdRequest.Builder builder = new AdRequest.Builder();
        linearLayout.addView(adView);
        // The listener is set before loadAd so it is already in place when loading starts.
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                Log.d(AdsHelper.TAG, "onAdLoaded: ");
            }

            public void onAdClosed() {
                Log.d(AdsHelper.TAG, "onAdClosed: ");
            }

            public void onAdFailedToLoad(int errorCode) {
                Log.d(AdsHelper.TAG, "onAdFailedToLoad: ");
            }

            public void onAdLeftApplication() {
                Log.d(AdsHelper.TAG, "onAdLeftApplication: ");
            }

            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        adView.loadAd(builder.build());
    }
}
