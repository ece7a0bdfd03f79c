/*
 * Forwards results from a ResultReceiver to a pluggable Receiver callback, delivered on the given
 * Handler's thread. setReceiver must run before results arrive.
 */
package com.cydezo.axle.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class MyBroadcastReceiver extends ResultReceiver {

    private Receiver receiver;

    public MyBroadcastReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult( int resultCode, final Bundle resultData ) {
        // Results delivered while no Receiver is set are dropped rather than queued.
        if( receiver != null ) {
            receiver.onReceiveResult(resultCode, resultData);
            System.out.println(" Service In Broadcast Receiver");
        }
    }

    public void setReceiver( Receiver receiver ) {
        this.receiver = receiver;
    }

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
