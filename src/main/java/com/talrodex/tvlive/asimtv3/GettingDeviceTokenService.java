/*
 * Firebase messaging service that, each time a new registration token is issued, writes the
 * instance's current token to the debug log.
 */
package com.talrodex.tvlive.asimtv3;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

public class GettingDeviceTokenService extends FirebaseMessagingService {
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("DEVICE Token:", FirebaseInstanceId.getInstance().getToken());
    }
}
