/*
 * Checks network connectivity through the system ConnectivityManager and, separately, shows a
 * warning dialog when there is none. Callers typically call isConnectingToInternet first and
 * showSettingsAlert when it returns false. Both use the Context given at construction.
 */
package com.cydezo.axle.support;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.cydezo.axle.R;

/**
 * Suppresses the warning from the deprecated getAllNetworkInfo call below.
 */
@SuppressWarnings("deprecation")
public class ConnectionDetector {

    private Context _context;
    public ConnectionDetector(Context context){
        this._context = context;
    }

    public boolean isConnectingToInternet(){
        // Stays false unless a connected network is found, so a null manager, a null array or any
        // exception all report no connection.
        boolean hasConnected = false;
        try {
            ConnectivityManager connectivity =
                    (ConnectivityManager) _context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        // Any single network in the CONNECTED state is enough, so the loop stops
                        // at the first match.
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            hasConnected = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("com.cydezo.axle", e.getMessage());
        }
        return hasConnected;
    }

    public void showSettingsAlert(){
        try {
            // The builder uses the stored Context; if building or showing the dialog throws, the
            // exception is only logged and no dialog appears.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(_context);
            alertDialog.setTitle("Internet Connection");
            alertDialog.setMessage("You don't have internet connection.Go to settings menu to turn on.");
            alertDialog.setIcon(R.drawable.fail);
            // The listener is empty, so Ok just closes the dialog.
            alertDialog.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int which) {
                        }
                    });

            alertDialog.show();

        } catch (Exception e) {
            Log.d("com.cydezo.axle", e.getMessage());
        }

    }
}
