// Stand-in for the OneSignal push SDK (its servers can't be had here): it takes the app's set-up
// and sends nothing.
package com.onesignal;

import android.content.Context;

/**
 * Every method is empty, where the SDK registers the device for push.
 */
public class OneSignal {
    public enum LOG_LEVEL {
        NONE, VERBOSE
    }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
