/*
 * Shows the technical support screen and fetches the support email and phone number from the
 * server so the contact options can use them. onCreate finds the views, builds the Retrofit API,
 * wires the click handlers and the toolbar, and then starts the fetch only if a connection is
 * detected. The fetch shows a blocking progress dialog and stores the call and dialog in fields.
 * onDestroy uses those fields to cancel the request and close the dialog. The helpline and email
 * handlers read the fetched values when they are clicked, so until a successful response arrives
 * they hold null.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.freshdesk.hotline.Hotline;
import com.freshdesk.hotline.HotlineNotificationConfig;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.RetroPacks.RetrofitResponses.TechSupportPack.TechSupResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.TechSupportPack.TechSupResponse;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.utils.CommonUtils;

import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrmTechSupport extends AppCompatActivity {

    /**
     * Built in onCreate before retro_getSupportDetails runs, since that method calls it directly.
     */
    WholeApi api;

    private Toolbar toolbar;
    TextView actionBarTitle, helpline, email, chat, sms;
    ImageView backButton, homeButton;
    ConnectionDetector connectionDetector;

    /**
     * Filled only by a successful fetch; read later by the helpline and email click handlers.
     */
    String supportEmail, supportPhone;

    /**
     * Kept as fields so onDestroy can cancel the request and close the dialog if the screen goes
     * away mid-fetch.
     */
    private Dialog supportDialog;
    private Call<TechSupResponse> supportCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* For Exception Handling */
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));

        // Flags disk reads, disk writes and network access on the main thread, and only logs them.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);

        /* Inflate Layout */
        setContentView(R.layout.activity_tech_support);
        // The order matters: FromXML creates the views and the connection detector that Actions
        // and the connectivity check use. The API must exist before the fetch starts. An exception
        // at any step skips all the steps after it.
        try {
            /* Get Ids */
            FromXML();
            /* Add Retrofit Converter Factory And Build The Api Interface */
            api = new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl)).addConverterFactory(GsonConverterFactory.create()).build().create(WholeApi.class);
            Actions();
            setActionBar();
            /* Check If The Device is Connected To the Internet */
            if (connectionDetector.isConnectingToInternet()) {
                retro_getSupportDetails();
            }else
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    /* Retrofit For Fetching The Technical Support Details */
    public void retro_getSupportDetails(){
        final Dialog dialog = new Dialog(FrmTechSupport.this);
        supportDialog = dialog;
        //------- To Remove the Dialog Title Bar ---------//
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        // Not cancelable, so only the response or failure callback, or onDestroy, can close it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        Call<TechSupResponse> resposneCall = api.getTechDetails();
        supportCall = resposneCall;
        // Runs off the main thread, and the callbacks arrive later on the main thread. Each path
        // out of both callbacks dismisses the dialog if it is still showing.
        resposneCall.enqueue(new Callback<TechSupResponse>() {
            @Override
            public void onResponse(Call<TechSupResponse> call, Response<TechSupResponse> response) {
                String status;
                int stat_code = response.code();
                System.out.println(getApplicationContext()+" Stat Code : "+stat_code);
                // Code 500 or a missing body is treated as a server error here; otherwise the
                // body's status is read.
                if(stat_code != 500 && response.body() != null) {
                    status = response.body().getStatus();
                    System.out.println(getApplicationContext()+" Status : "+status);
                }else {
                    if(dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(),"Something isn't right.",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison ignores case, so "SUCCESS" also counts. Any other status, or one
                // the server omits, takes the "Can't fetch Details" path only when it is a
                // non-null string.
                if (status.equalsIgnoreCase("success")) {
                    System.out.println(getApplicationContext()+" Retrofit Response : "+response.body().toString());
                    List<TechSupResList> techSupResLists = response.body().getResults();
                    // Each entry overwrites the previous one, so with two results the second
                    // entry's email and number are kept. An empty list leaves both fields
                    // unchanged.
                    for (int i = 0; i < techSupResLists.size(); i++) {
                        supportEmail = techSupResLists.get(i).getB2bEmail();
                        supportPhone = techSupResLists.get(i).getB2bSupportNumber();
                    }
                    System.out.println("Str Email "+supportEmail+"  Str Phone "+supportPhone);
                    if(dialog.isShowing())
                        dialog.dismiss();
                } else {
                    if(dialog.isShowing())
                        dialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Can't fetch Details",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TechSupResponse> call, Throwable t) {
                t.printStackTrace();
                if(dialog.isShowing())
                    dialog.dismiss();
                // A call cancelled by onDestroy also arrives here. The dialog is dismissed first,
                // then the toast is skipped so nothing is shown for a screen that is closing.
                if (call.isCanceled())
                    return;
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Must run after FromXML, because each listener is set on a view found there.
     */
    private void Actions() {
        try {
            sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Despite its label, this option opens FrmCustomizeAxle rather than composing
                    // a message.
                    Intent smsIntent = new Intent(FrmTechSupport.this, FrmCustomizeAxle.class);
                    startActivity(smsIntent);
                }
            });
            helpline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes whatever supportPhone holds at click time, which is null if the fetch
                    // has not succeeded.
                    CommonUtils.CallPerson(supportPhone, FrmTechSupport.this, getResources().getString(R.string.callhelp),"");
                }
            });
            email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SendMail(supportEmail);
                }
            });
            chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Configures notifications so that tapping one opens the deep link target, and
                    // finishing the conversation returns to this activity. It then opens the
                    // Hotline conversation list.
                    HotlineNotificationConfig notificationConfig = new HotlineNotificationConfig()
                            .setNotificationSoundEnabled(true)
                            .setLargeIcon(R.drawable.ic_launcher)
                            .setSmallIcon(R.drawable.ic_launcher_small)
                            .launchDeepLinkTargetOnNotificationClick(true)
                            .launchActivityOnFinish(FrmTechSupport.class.getName())
                            .setPriority(1);
                    Hotline.getInstance(getApplicationContext()).setNotificationConfig(notificationConfig);
                    Hotline.showConversations(getApplicationContext());
                }
            });
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    private void FromXML() {
        try {
            connectionDetector = new ConnectionDetector(FrmTechSupport.this);
            helpline = findViewById(R.id.txt_helpline);
            email = findViewById(R.id.txt_email);
            chat = findViewById(R.id.txt_Chat);
            sms = findViewById(R.id.txt_sms);
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    private void SendMail(String mail) {
        try {
            // The message/rfc822 type narrows the chooser to apps that handle email. The address
            // goes in as a one-element array, as EXTRA_EMAIL expects.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Support");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            intent.setType("message/rfc822");
            startActivity(Intent.createChooser(intent, "Choose an Email client :"));
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    /**
     * Takes the shared toolbar views from the layout, sets the title and font, and makes the back
     * button close the screen. The home button opens MainActivityNew and then closes this screen
     * so it does not stay on the back stack.
     */
    private void setActionBar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            actionBarTitle = findViewById(R.id.actionbar_title1);
            backButton = findViewById(R.id.img_back);
            homeButton = findViewById(R.id.img_home);

            actionBarTitle.setText(getResources().getString(R.string.techSupport));
            setSupportActionBar(toolbar);

            Typeface customFont = CommonUtils.segoeuiSemiBold(FrmTechSupport.this);
            actionBarTitle.setTypeface(customFont);
            WordUtils.capitalizeFully(actionBarTitle.getText().toString());

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent homeIntent = new Intent(FrmTechSupport.this, MainActivityNew.class);
                    startActivity(homeIntent);
                    finish();
                }
            });
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling triggers onFailure with isCanceled true, which stops the failure toast.
        // Dismissing the dialog here keeps its window from outliving the activity.
        if (supportCall != null)
            supportCall.cancel();
        if (supportDialog != null && supportDialog.isShowing())
            supportDialog.dismiss();
        super.onDestroy();
    }
}
