package com.talrodex.tvlive.asimtv3.models;

/**
 * Facebook Audience Network placement ids, stored in the same shape as the Google ones.
 */
public class FbAdsModel extends AdsModel {
}
