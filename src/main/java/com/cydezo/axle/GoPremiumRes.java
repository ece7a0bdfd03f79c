/*
 * Shows a screen where the shop can ask to be contacted by phone or by chat. Both buttons post the
 * shop details stored in preferences to the server through Retrofit. On a "success" reply the
 * activity opens either the dialer with the number from the reply or the Hotline conversation
 * list. onCreate reads the "act_intent" extra into returnTarget, which decides where back
 * navigation leads. The chatRequested field is written by a click handler just before send_details
 * and read later in the asynchronous callback. A non-cancelable dialog covers the screen from the
 * request until a reply or a failure dismisses it.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.freshdesk.hotline.Hotline;
import com.freshdesk.hotline.HotlineNotificationConfig;
import com.cydezo.axle.RetroPacks.RetrofitResponses.GoPremPack.GoPremRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.GoPremPack.GoPremResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.GoPremPack.GoPremResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This Class provides a Trial Account Details.
 */

public class GoPremiumRes extends AppCompatActivity {


    Button callButton, chatButton;
    Dialog dialog;
    TextView titleText;
    TextView trialText1, trialText2;
    ImageView backButton, homeButton;
    ConnectionDetector connectionDetector;
    WholeApi api;
    /**
     * 0 means the dialer opens after the request and 1 means the Hotline conversations open. Each
     * button sets this before sending.
     */
    int chatRequested = 0;
    /**
     * Copied from the "act_intent" extra in onCreate. 0 makes both back actions close this screen,
     * and any other value starts MainActivityNew instead.
     */
    int returnTarget = 0;
    private Toolbar mToolbar;

    /*
     *Inflates the Action bar.
     */

    private void setActionBar() {

        // One try covers every lookup and listener, so an exception is only printed and the
        // toolbar is left partly set up.
        try {

            mToolbar = findViewById(R.id.toolbar);
            titleText = findViewById(R.id.actionbar_title1);
            backButton = findViewById(R.id.img_back);
            homeButton = findViewById(R.id.img_home);

            /**
             *Action bar set up
             */

            titleText.setText("Go Premium");
            setSupportActionBar(mToolbar);
            titleText.setTypeface(CommonUtils.segoeuiSemiBold(this));

            WordUtils.capitalizeFully(titleText.getText().toString());

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as onBackPressed: returnTarget 0 closes the screen, and any other
                    // value opens the main activity.
                    if (returnTarget == 0) {
                        finish();
                    } else {
                        Intent i = new Intent(getApplicationContext(), MainActivityNew.class);
                        startActivity(i);
                    }
                }
            });

            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent userIntent = new Intent(GoPremiumRes.this, MainActivityNew.class);
                    startActivity(userIntent);
                }
            });

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * method which calls on pressing of Device Back Button
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (returnTarget == 0) {
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivityNew.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_premium_res);

        // A missing extra gives the default 0, so the screen behaves as if opened normally and
        // back simply closes it.
        returnTarget = getIntent().getIntExtra("act_intent",0);

        setActionBar();

        connectionDetector = new ConnectionDetector(this);
        // The base URL comes from a string resource. The Gson converter turns GoPremRequest into
        // the JSON request body and parses the reply into GoPremResponse.
        Retrofit restAdapter = new Retrofit.Builder().baseUrl(this.getString(R.string.BaseUrl)).addConverterFactory(GsonConverterFactory.create()).build();

        api = restAdapter.create(WholeApi.class);


        callButton = findViewById(R.id.call_but);
        chatButton = findViewById(R.id.chat_but);
        trialText1 = findViewById(R.id.text4);
        trialText2 = findViewById(R.id.text5);

        // The empty default means a missing preference behaves like any value other than "1", so
        // the chat button and trial texts keep the visibility set in the layout.
        String trial_bool = PreferenceConnector.readString(this, "TRIAL_ACCOUNT", "");

        if (trial_bool.equalsIgnoreCase("1")) {

            chatButton.setVisibility(View.VISIBLE);
            trialText1.setVisibility(View.VISIBLE);
            trialText2.setVisibility(View.VISIBLE);

        }

        /*
        *Intent to Freshchat for BDM Chat
        */

        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // This must be set before send_details, because the response callback reads it
                    // to decide between chat and dialer.
                    chatRequested = 1;
                    // When offline, only a toast is shown. No request is sent and no dialog
                    // appears.
                    if (connectionDetector.isConnectingToInternet()) {

                        send_details();

                    } else {

                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // The exception itself is not printed, only a line naming the application
                    // context.
                    System.out.println(" Error in " + getApplicationContext());
                }
            }
        });

        /*
        *Intent to Dialer for BDM Call
        */

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // 0 makes a successful reply open the dialer rather than the chat.
                    chatRequested = 0;
                    if (connectionDetector.isConnectingToInternet()) {

                        send_details();

                    } else {

                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    System.out.println(" Error in " + getApplicationContext());
                }
            }
        });
    }


    /*
     * Sends the shop details to the server, then opens the Dialer or the Hotline chat
     */

    public void send_details() {

        // A new dialog is created on each send and kept in the field so both callbacks can dismiss
        // it. Because it is not cancelable, the back key cannot close it, and only the callback
        // branches do.
        dialog = new Dialog(GoPremiumRes.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        /*
        * To set the parameters to be sent to the server
        */

        final GoPremRequest main_response = new GoPremRequest();
        // Each of the five shop fields is read with an empty default, so a missing preference is
        // sent as an empty string rather than left out.
        main_response.setB2bShopAddress(PreferenceConnector.readString(getApplicationContext(), "USER_SHOPADDRESS", ""));
        main_response.setB2bShopId(PreferenceConnector.readString(getApplicationContext(), "USER_SHOPID", ""));
        main_response.setB2bShopEmail(PreferenceConnector.readString(getApplicationContext(), "USER_SHOPEMAILADDRESS", ""));
        main_response.setB2bShopName(PreferenceConnector.readString(getApplicationContext(), "USER_SHOPNAME", ""));
        main_response.setB2bShopPhone(PreferenceConnector.readString(getApplicationContext(), "USER_SHOPPHONE", ""));

        System.out.println(getApplicationContext() + " Request : " + main_response.toString());


        // enqueue returns at once. Retrofit on Android delivers onResponse or onFailure on the
        // main thread, so the callbacks can touch views and start activities directly.
        api.send_request(main_response).enqueue(new Callback<GoPremResponse>() {

            @Override
            public void onResponse(Call<GoPremResponse> call, Response<GoPremResponse> response) {


                int code = response.code();

                System.out.println(getApplicationContext() + " Stat Code : " + code);

                // 500, or any reply without a body, is handled as a server error. Every other
                // reply goes on to read the body.
                if (code == 500 || response.body() == null) {

                    if (dialog.isShowing()) {

                        dialog.dismiss();
                    }

                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();

                } else {

                    // The status is compared ignoring case, so "Success" and "SUCCESS" take the
                    // same branch.
                    String status = response.body().getStatus();

                    System.out.println(getApplicationContext() + " Status : " + status);

                    if (status.equalsIgnoreCase("success")) {

                        List<GoPremResList> res_list = response.body().getResults();

                        String phone = "";

                        // Each pass overwrites phone, so the last entry wins. For results [A, B]
                        // the dialer gets B. With an empty list, phone stays "" and the dialer
                        // opens with "tel:" and no number.
                        for (int i = 0; i < res_list.size(); i++) {

                            phone = res_list.get(i).getMobilenum();

                        }

                        System.out.println(" phone : " + phone);

                        if (dialog.isShowing()) {

                            dialog.dismiss();
                        }

                        if(chatRequested == 0) {

                            // ACTION_DIAL only fills in the dialer. The user still has to press
                            // call, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + phone));
                            startActivity(intent);

                        }else{

                            // Hotline notifications use sound, the app icons and high priority,
                            // open deep links on click, and launch FrmTechSupport when the
                            // conversation screen finishes.
                            HotlineNotificationConfig config = new HotlineNotificationConfig()
                                    .setNotificationSoundEnabled(true)
                                    .setLargeIcon(R.drawable.ic_launcher)
                                    .setSmallIcon(R.drawable.ic_launcher_small)
                                    .launchDeepLinkTargetOnNotificationClick(true)
                                    .launchActivityOnFinish(FrmTechSupport.class.getName())
                                    .setPriority(NotificationCompat.PRIORITY_HIGH);
                            Hotline.getInstance(getApplicationContext()).setNotificationConfig(config);
                            Hotline.showConversations(getApplicationContext());

                        }


                    }else {

                        // Any status other than "success" closes the dialog and shows a generic
                        // toast. No dialer or chat is opened.
                        if(dialog.isShowing()) {

                            dialog.dismiss();
                        }

                        Toast.makeText(getApplicationContext(), "Can't fetch your Account Details", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GoPremResponse> call, Throwable t) {


                t.printStackTrace();

                // Reached when the call never produced an HTTP reply, such as a network error or a
                // body that could not be parsed.
                if(dialog.isShowing()) {

                    dialog.dismiss();
                }

                System.out.println(getApplicationContext()+" failed : "+t.toString());

                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();

            }
        });


    }

}
