// Stand-in for the OneSignal push SDK (its servers can't be had here): it keeps the set-up it is
// given and sends nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    static LOG_LEVEL logLevel, visualLogLevel;
    static Context context;
    static String appId;

    public enum LOG_LEVEL {
        NONE, VERBOSE
    }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {
        OneSignal.logLevel = logLevel;
        OneSignal.visualLogLevel = visualLogLevel;
    }

    public static void initWithContext(Context context) {
        OneSignal.context = context.getApplicationContext();
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }
}
