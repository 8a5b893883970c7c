/*
 * URL fragments: a scheme prefix and a suffix that LocationClient.app copies.
 */
package com.talrodex.tvlive.asimtv3.location;

public interface Contants {

    String scheme="http://";
    String com =".app";
}
