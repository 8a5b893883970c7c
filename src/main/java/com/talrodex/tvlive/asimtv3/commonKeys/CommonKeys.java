/*
 * Type strings that the adapters compare against MainModel.type, ignoring case.
 */
package com.talrodex.tvlive.asimtv3.commonKeys;

public interface CommonKeys {

    String  card="card";
    String player="player";
    String  cat="cat";

}
