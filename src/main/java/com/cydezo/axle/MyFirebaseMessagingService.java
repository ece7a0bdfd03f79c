/*
 * Receives Firebase push messages. Hotline chat messages are passed to Hotline; any other message
 * becomes a notification only when its shop_id matches the logged-in shop stored under
 * USER_SHOPID. A new token is saved in preferences under FCMTOKEN. Tapping the notification opens
 * the leads screen when the body is "lead" and MainActivityNew otherwise.
 */
package com.cydezo.axle;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.freshdesk.hotline.Hotline;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cydezo.axle.support.PreferenceConnector;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFMService";

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onNewToken(String token) {
        // The login and home requests send this token as b2b_token.
        PreferenceConnector.writeString(this, "FCMTOKEN", token);
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Hotline's own messages are handed over whole, and nothing else is done with them.
        if (Hotline.isHotlineNotification(remoteMessage)) {
            Hotline.getInstance(this).handleFcmMessage(remoteMessage);
            return;
        }
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");
        String details = remoteMessage.getData().get("details");
        String shop_id = remoteMessage.getData().get("shop_id");
        System.out.println(" Notification" + title + " " + body + " " + details + " " + shop_id);
        // Messages with no shop_id or for a different shop are dropped silently; the null check
        // keeps equals from throwing.
        if (shop_id != null && shop_id.equals(PreferenceConnector.readString(this, "USER_SHOPID", ""))) {
            // From Android 8 on a notification shows only in a channel, which also holds its sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists does not change its sound or importance,
                // so changes here only reach devices that have not yet created it.
                NotificationChannel channel = new NotificationChannel("notifications", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131623937"), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notifications");
            builder.setSmallIcon(R.drawable.ic_launcher_small);
            Intent intent;
            // The comparison ignores case, so "Lead" also opens the leads screen, with where set
            // to note.
            if ("lead".equalsIgnoreCase(body)) {
                intent = new Intent(this, FrmLeadsNew.class);
                intent.putExtra("where", "note");
            } else {
                intent = new Intent(this, MainActivityNew.class);
            }
            // PendingIntents must declare mutability when targeting Android 12 or later; this one
            // is immutable.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE));
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
            builder.setContentTitle(title);
            // Below Android 8 the sound is set on the notification itself; from Android 8 on, the
            // channel's sound applies.
            builder.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131623937"));
            builder.setAutoCancel(true);
            builder.setOngoing(true);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(title);
            builder.setContentText(details);
            bigTextStyle.bigText(details);
            builder.setStyle(bigTextStyle);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(9999, builder.build());
        }
    }
}
