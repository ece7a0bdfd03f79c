/*
 * Stand-in for Freshdesk Hotline (not served by any registry here): the support-chat service. It keeps the
 * configuration, user and properties it is given; there is no chat server here, so showConversations
 * opens nothing (it logs) and no push message is a Hotline one.
 */
package com.freshdesk.hotline;

import android.content.Context;
import android.util.Log;

import com.freshdesk.hotline.exception.HotlineInvalidUserPropertyException;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public class Hotline {

    private static final String TAG = "Hotline";
    private static Hotline instance;

    private Context context;
    private HotlineConfig config;
    private HotlineUser user = new HotlineUser();
    private Map<String, String> userProperties = new HashMap<String, String>();
    private HotlineNotificationConfig notificationConfig;

    private Hotline(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Hotline getInstance(Context context) {
        if (instance == null)
            instance = new Hotline(context);
        return instance;
    }

    public void init(HotlineConfig config) {
        this.config = config;
    }

    public HotlineUser getUser() {
        return user;
    }

    public void updateUser(HotlineUser user) {
        this.user = user;
    }

    public void updateUserProperties(Map<String, String> properties) throws HotlineInvalidUserPropertyException {
        userProperties.putAll(properties);
    }

    public void setNotificationConfig(HotlineNotificationConfig config) {
        notificationConfig = config;
    }

    public static void showConversations(Context context) {
        Log.i(TAG, "showConversations: no support chat is available here");
    }

    /** No chat server sends pushes here, so no message is a Hotline one. */
    public static boolean isHotlineNotification(RemoteMessage message) {
        return false;
    }

    public void handleFcmMessage(RemoteMessage message) {
        Log.i(TAG, "handleFcmMessage: ignored " + (message != null ? message.getData() : null));
    }
}
