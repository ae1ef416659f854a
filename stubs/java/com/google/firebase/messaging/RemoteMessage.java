// Stand-in for com.google.firebase.messaging.RemoteMessage: the served client receives messages
// only through Google Play services, which no machine here has. Here a message is built from its
// data map (by a test, or by FirebaseMessagingService from a MESSAGING_EVENT intent's extras).
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> mData;

    public RemoteMessage(Map<String, String> data) {
        this.mData = Collections.unmodifiableMap(new HashMap<>(data));
    }

    /**
     * The message's data payload; a missing key reads as null.
     */
    public Map<String, String> getData() {
        return mData;
    }
}
