/*
 * Gson fills code from the JSON field country_code.
 */
package com.talrodex.tvlive.asimtv3.models;

import com.google.gson.annotations.SerializedName;

public class Location {
    @SerializedName("country_code")
    public String code;
}
