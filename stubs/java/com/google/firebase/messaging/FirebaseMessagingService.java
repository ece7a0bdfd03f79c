/*
 * Stand-in for Firebase Cloud Messaging (not served by any registry here): the Service that receives pushes.
 * A start intent with action com.google.firebase.MESSAGING_EVENT is handed to onMessageReceived with
 * its String extras as the data map; one with action com.google.firebase.messaging.NEW_TOKEN is
 * handed to onNewToken with its "token" extra (the hook where a subclass stores the token). There
 * is no push server here: the intents come from whoever starts the service (a test, adb).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    private static final String EXTRA_TOKEN = "token";

    public FirebaseMessagingService() {
    }

    /** Called once per push message. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when this device gets a new push token. */
    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                Map<String, String> data = new HashMap<String, String>();
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        Object value = extras.get(key);
                        if (value instanceof String)
                            data.put(key, (String) value);
                    }
                }
                onMessageReceived(new RemoteMessage(data));
            } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
