// Stand-in for com.google.firebase.iid.FirebaseInstanceId: the served client asks Google Play
// services and Google's servers for a push token, which no machine here has, so the token
// callback would never run. Here the token is this install's own id: a UUID made once and kept
// in this app's SharedPreferences.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String PREFERENCES_NAME = "firebase_instance_id";
    private static final String KEY_TOKEN = "token";

    private static FirebaseInstanceId sInstance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInstanceId();
        }
        return sInstance;
    }

    /**
     * A completed task whose result carries the install's token.
     */
    public Task<InstanceIdResult> getInstanceId() {
        String token = getToken();
        return new Task<>(() -> token);
    }

    private synchronized String getToken() {
        // The real client also starts without a Context argument; the application is the
        // process's current one.
        SharedPreferences preferences = ActivityThread.currentApplication()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
