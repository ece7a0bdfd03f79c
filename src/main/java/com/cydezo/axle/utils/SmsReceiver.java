package com.cydezo.axle.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.util.Log;

/**
 * Receiver for incoming SMS (android.provider.Telephony.SMS_RECEIVED, declared in the manifest
 * with the RECEIVE_SMS permission). The text of each message goes to the listener bound last.
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * Static because the system creates a new receiver for every broadcast. SignUpOtp binds it
     * while it waits for the sign-up OTP.
     */
    private static SmsListener mListener;

    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction()))
            return;
        try {
            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            if (messages == null || messages.length == 0)
                return;
            // One broadcast carries the parts of one message; they are joined so a long text
            // reaches the listener whole.
            StringBuilder messageBody = new StringBuilder();
            for (SmsMessage message : messages) {
                if (message != null && message.getMessageBody() != null)
                    messageBody.append(message.getMessageBody());
            }
            if (mListener != null)
                mListener.messageReceived(messageBody.toString());
        } catch (Exception e) {
            Log.e("com.cydezo.axle", String.valueOf(e.getMessage()));
        }
    }
}
