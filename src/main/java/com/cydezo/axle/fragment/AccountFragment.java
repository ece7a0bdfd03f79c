/*
 * Builds the account screen, whose four text rows each open another screen or log the user out.
 * onCreateView inflates the layout, installs a crash handler and a logging StrictMode policy,
 * looks up the four rows, and only then calls Actions to attach their click listeners. Failures in
 * either step are logged, not thrown, and the inflated view is returned either way.
 */
package com.cydezo.axle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydezo.axle.FrmAccountDetails;
import com.cydezo.axle.FrmTechSupport;
import com.cydezo.axle.PromotionSms;
import com.cydezo.axle.R;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.utils.CommonUtils;

public class AccountFragment extends Fragment {
    View rootView;
    TextView techSupportText,aboutText,logoutText,settingsText;
    /**
     * Relies on onCreateView having set all four fields. If a row is missing from the layout, its
     * field is null and the call on it throws; the catch logs that, so the rows after it get no
     * listener either.
     */
    private void Actions(){
        try{
            techSupportText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), FrmTechSupport.class);
                    startActivity(intent);
                }
            });
            aboutText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), FrmAccountDetails.class);
                    startActivity(intent);
                }
            });
            logoutText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   // Logging out is left wholly to CommonUtils.Logout, given the hosting activity.
                   CommonUtils.Logout(getActivity());

                }
            });
            settingsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Despite the field name, this row opens PromotionSms.
                    Intent  intent = new Intent(getActivity(), PromotionSms.class);
                    startActivity(intent);
                }
            });

        }catch (Exception ex){
            Log.e("com.cydezo.axle",ex.getMessage());

        }
    }


    /**
     * Each call replaces the process-wide default uncaught exception handler, so the last view to
     * be created decides which activity it holds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // COMMON AUTO CRASHER
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(getActivity()));


        // COMMON THREADS
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites()
                .detectNetwork().penaltyLog().build();
        // The policy only logs disk and network use on the calling main thread; it neither throws
        // nor stops the app.
        StrictMode.setThreadPolicy(policy);

        // initialize the View
        rootView = inflater.inflate(R.layout.fragment_account, container, false);
        try{

            techSupportText = rootView.findViewById(R.id.txt_techSupport);
            aboutText = rootView.findViewById(R.id.txt_about);
            logoutText = rootView.findViewById(R.id.txt_logout);
            settingsText = rootView.findViewById(R.id.txt_settings);

            // Attach click actions
            Actions();
        }catch (Exception e){
            Log.e("com.cydezo.axle", e.getMessage());

        }
        // The view is returned even when the lookups failed, so the screen still shows but some
        // rows may not respond.
        return rootView;
    }



}
