/*
 * Service that, on every start, passes an empty intent straight to a new RecieverService and a new
 * PhoneStateListener by calling their onReceive directly; binding is not supported. Errors are
 * printed and also shown in a short toast.
 */
package com.cydezo.axle;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.cydezo.axle.CallerID.PhoneStateListener;

public class MyService extends Service {
    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        RecieverService recieverService = new RecieverService();
        PhoneStateListener phoneStateListener = new PhoneStateListener();
        try {
            System.out.println("Inside My Service");
            Intent mIntent = new Intent();
            recieverService.onReceive(this, mIntent);
            phoneStateListener.onReceive(this, mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "My Service error", Toast.LENGTH_SHORT).show();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
