/*
 * Sends the saved promotion text by SMS to phone numbers seen on incoming calls that ring and on
 * outgoing calls, but only while the "MSGSET" preference is "1". Each broadcast rebuilds the
 * message from "SMSMSG" and "BRNCHLNK", registers a fresh call-state listener for ringing calls,
 * and also handles the outgoing-call intent directly. Both paths accept a number only if it
 * matches the same pattern and if DatabaseHandler.check gives 0 or 1 for it, and they record each
 * send in the database.
 */
package com.cydezo.axle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.cydezo.axle.support.PreferenceConnector;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecieverService extends BroadcastReceiver {

    DatabaseHandler database;
    String messageBody = null;
    /**
     * Static so that it survives across broadcasts, each of which creates a new receiver instance,
     * and lets the previous listener be unregistered so only one stays active.
     */
    private static PhoneStateListener activeListener;


    @Override
    public void onReceive(final Context context, Intent intent) {
        System.out.println("Inside RecieverService");

        final TelephonyManager telephony = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);

        // The text is fixed when the broadcast arrives, so a later listener callback sends the
        // message as it was at that time even if the preferences have since changed.
        messageBody = PreferenceConnector.readString(context,"SMSMSG","") + ": "+PreferenceConnector.readString(context, "BRNCHLNK", "");

        database = new DatabaseHandler(context);

        PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                try {
                    super.onCallStateChanged(state, incomingNumber);
                    // Only the ringing state is handled; "MSGSET" is read again on each call, so
                    // turning the switch off stops sending without re-registering.
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        if (PreferenceConnector.readString(context,"MSGSET","").equals("1")) {
                            System.out.println(" In_Number " + incomingNumber);
                            // An optional "+91", "91" or "0" prefix, then a digit 7 to 9, then
                            // nine digits; for example "+919876543210" matches as "+91", "9" and
                            // "876543210", while an eight-digit number fails.
                            Pattern p = Pattern.compile("^([+][9][1]|[9][1]|[0]){0,1}([7-9]{1})([0-9]{9})$");
                            Matcher m = p.matcher(incomingNumber);
                            System.out.println("Number Times " + database.check(incomingNumber));
                            if (m.matches()) {
                                System.out.println(" Matches " + m.toString());
                                if (database.check(incomingNumber)==1 || database.check(incomingNumber)==0) {

                                    // Skips the send when the number equals the value from
                                    // database.lastValue(), so the same caller ringing twice in a
                                    // row gets one SMS.
                                    if (!database.lastValue().equals(incomingNumber)) {

                                        SmsManager smsManager = SmsManager.getDefault();
                                        smsManager.sendTextMessage(incomingNumber, null, messageBody, null, null);

                                        // inc_con_count runs only when check gives 0, and it runs
                                        // before insert, which records the number.
                                        if (database.check(incomingNumber)==0)
                                            database.inc_con_count();

                                        database.insert(incomingNumber);

                                        Toast.makeText(context, "Sent", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }

                        }
                    }
                }
                 catch (Exception e) {
                    e.printStackTrace();
                }
            }


        };
        // Unregistering the listener from the previous broadcast stops duplicate callbacks;
        // without it each broadcast would add another listener and one ringing call could send
        // several SMS.
        if (activeListener != null)
            telephony.listen(activeListener, PhoneStateListener.LISTEN_NONE);
        activeListener = phoneStateListener;
        telephony.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);


        try {
            // A null action throws here and is caught below, so such a broadcast is only logged.
            if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {

                if (PreferenceConnector.readString(context,"MSGSET","").equals("1")) {
                    String number = intent.getStringExtra("android.intent.extra.PHONE_NUMBER"); //get the phone number

                    if (number != null && !number.isEmpty()) {
                        Log.d("num", number);
                        System.out.println(" In_Number " + number);
                        Pattern p = Pattern.compile("^([+][9][1]|[9][1]|[0]){0,1}([7-9]{1})([0-9]{9})$");
                        Matcher m = p.matcher(number);
                        System.out.println("Number Times " + database.check(number));
                        if (m.matches()) {
                            System.out.println(" Matches " + m.toString());

                            // The extra length check drops numbers that the pattern accepts:
                            // "09876543210" (11 characters) and "919876543210" (12) both match but
                            // are not sent; only the 10-digit form or the "+91" form of 13 pass.
                            if (number.length() == 13 || number.length() == 10) {

                                // Unlike the ringing path, there is no lastValue check here, so
                                // repeated outgoing calls to a number that check still scores 0 or
                                // 1 each send an SMS.
                                if (database.check(number)==1 || database.check(number)==0) {

                                        SmsManager smsManager = SmsManager.getDefault();
                                        smsManager.sendTextMessage(number, null, messageBody, null, null);
                                        if (database.check(number)==0)
                                            database.inc_con_count();

                                        database.insert(number);
                                        Toast.makeText(context, "Sent", Toast.LENGTH_LONG).show();


                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
