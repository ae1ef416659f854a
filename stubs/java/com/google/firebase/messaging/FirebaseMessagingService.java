// Stand-in for com.google.firebase.messaging.FirebaseMessagingService: the served service is fed
// by Google Play services, which no machine here has, so onMessageReceived would never run. Here
// a message comes either straight from a test (onMessageReceived(new RemoteMessage(data))) or as
// a start intent whose String extras are the data payload.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    /**
     * Called on the main thread for each message handed to this service.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * Turns the intent's String extras into a RemoteMessage.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Map<String, String> data = new HashMap<>();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    String value = extras.getString(key);
                    if (value != null) {
                        data.put(key, value);
                    }
                }
            }
            onMessageReceived(new RemoteMessage(data));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
