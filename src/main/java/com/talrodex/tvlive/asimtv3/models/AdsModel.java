/*
 * Plain bean whose banner and interstitial properties match the keys of the ad documents the tests
 * store, such as banner b-1.
 */
package com.talrodex.tvlive.asimtv3.models;

/**
 * Ad unit ids, as stored in the ads collections.
 */
public class AdsModel {
    String banner, interstitial;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public void setInterstitial(String interstitial) {
        this.interstitial = interstitial;
    }
}
