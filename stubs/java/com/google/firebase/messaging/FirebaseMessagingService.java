// Stand-in for com.google.firebase.messaging.FirebaseMessagingService: the served service is fed
// by Google Play services, which no machine here has, so onMessageReceived would never run. Here
// a message is handed straight to the service (onMessageReceived(new RemoteMessage(data))).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Called on the main thread for each message handed to this service.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
