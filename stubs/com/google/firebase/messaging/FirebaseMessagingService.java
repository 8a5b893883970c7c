// Stand-in for Firebase Cloud Messaging's service (its servers can't be had here). Android starts it
// with a com.google.firebase.MESSAGING_EVENT intent; one whose "token" extra carries a new
// registration token makes that the instance's current token and reports it to onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessagingService extends Service {
    /**
     * Handles only new tokens; the SDK also delivers messages to onMessageReceived.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        String token = intent == null ? null : intent.getStringExtra("token");
        if (token != null) {
            FirebaseInstanceId.getInstance().setToken(token);
            onNewToken(token);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onNewToken(String token) {
    }

    public IBinder onBind(Intent intent) {
        return null;
    }
}
