/*
 * Stand-in for Firebase Cloud Messaging (not served by any registry here): one push message and its data map.
 * Built from a map (as a test or a delivery intent gives it).
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<String, String>(data != null ? data : new HashMap<String, String>()));
    }

    public Map<String, String> getData() {
        return data;
    }
}
