/*
 * Stores the banner, interstitial and location strings in the private "pref" SharedPreferences
 * file. Getters read straight from the preferences, and setters write through one shared editor.
 */
package com.talrodex.tvlive.asimtv3.sessionManager;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;

    /**
     * These fields hold preference keys, not values. In each setter the parameter hides the field,
     * so this.banner names the key and banner is the value.
     */
    String banner = "banner";
    String interstitial = "inter_stitial";
    String location = "location";

    public SessionManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // One editor is reused by every setter. Each setter commits right after its put, so no
        // change is left pending.
        editor = sharedPreferences.edit();
    }

    public String getBanner() {
        // Returns "" when the key was never stored.
        return sharedPreferences.getString(banner, "");
    }

    public void setBanner(String banner) {
        editor.putString(this.banner, banner);
        // commit() writes synchronously on the calling thread; its success result is ignored.
        editor.commit();
    }

    public String getInterstitial() {
        return sharedPreferences.getString(this.interstitial, "");
    }

    public void setInterstitial(String interstitial) {
        editor.putString(this.interstitial, interstitial);
        editor.commit();
    }

    public String getLocation() {
        return sharedPreferences.getString(this.location, "");
    }

    public void setLocation(String location) {
        editor.putString(this.location, location);
        editor.commit();
    }
}
