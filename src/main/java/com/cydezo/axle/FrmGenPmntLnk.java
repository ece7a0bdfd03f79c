/*
 * A form that collects a customer's name, number, email and amount and asks the server to send
 * that customer a payment link. onCreate sets up the toolbar, finds the fields and builds the
 * Retrofit API from the BaseUrl string before Actions attaches the submit listener. The submit
 * listener validates the form. Only when every check passes and the device is online does
 * retro_progress show a blocking dialog, build a GenPayLinkReq from the fields, the stored shop
 * and user preferences and the device id, and enqueue the call. The callback dismisses the dialog,
 * then either opens MainActivityNew on a "success" status or shows an error toast.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.GenPayLinkReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadsAcceptRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrmGenPmntLnk extends AppCompatActivity {
    ConnectionDetector connectionDetector;
    EditText customerNameField;
    EditText customerNumberField;
    EditText emailField;
    EditText amountField;
    Button updateButton;
    /**
     * Cleared at the start of each click and set by any failed check, so only the current click's
     * checks decide whether the request is sent.
     */
    boolean validationFailed;
    TextView titleText;
    ImageView backImage, homeImage;
    WholeApi api;
    private Toolbar toolbar;

    /**
     * Non-numeric text gives 0, which then fails the range check; for example "abc" gives 0f and
     * "12.5" gives 12.5f.
     */
    private float parseAmount(String text) {
        try {
            return Float.valueOf(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }


    private void Actions() {


        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validationFailed) {
                    validationFailed = false;
                }
                // Trimmed first, so a name of only spaces fails.
                if ((customerNameField.getText().toString().trim().length() == 0)) {
                    customerNameField.setHintTextColor(Color.RED);
                    customerNameField.setHint("Enter Customer Name");
                    validationFailed = true;
                }
                // Only the trimmed length is checked: fewer than 10 characters fails, and 10 or
                // more passes.
                if (customerNumberField.getText().toString().trim().length() < 10) {
                    customerNumberField.setHintTextColor(Color.RED);
                    customerNumberField.setHint("Enter 10 Digit Customer Number");
                    customerNumberField.setError("Enter 10 Digit Customer Number");
                    validationFailed = true;
                }
                // An exact "0" or blank text only changes the hint; anything else must parse to
                // between 10 and 100000. For example "5" and "150000" both show the range toast,
                // and "00" parses to 0 and fails there too.
                if ((amountField.getText().toString().equals("0") || amountField.getText().toString().trim().length() == 0)) {
                    amountField.setHintTextColor(Color.RED);
                    amountField.setHint("Enter Amount to be paid(Min Rs.10)");
                    validationFailed = true;
                } else if (parseAmount(amountField.getText().toString()) < 10 || parseAmount(amountField.getText().toString()) > 100000) {
                    Toast.makeText(FrmGenPmntLnk.this, "Please Enter Amount varying from Rs.10 to Rs.100000", Toast.LENGTH_LONG).show();
                    validationFailed = true;
                }
                if (!validationFailed) {
                    validationFailed = false;
                    if (connectionDetector.isConnectingToInternet()) {
                        retro_progress();
                    } else {
                        Toast.makeText(FrmGenPmntLnk.this, getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


    }

    private void FromXML() {


        connectionDetector = new ConnectionDetector(this);
        customerNameField = findViewById(R.id.cus_name);
        customerNumberField = findViewById(R.id.cus_num);
        emailField = findViewById(R.id.cus_email);
        amountField = findViewById(R.id.amt);
        updateButton = findViewById(R.id.btn_updte);

    }

    /**
     * The back button finishes this screen, while the home button starts MainActivityNew without
     * finishing it.
     */
    private void setActionBar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            titleText = findViewById(R.id.actionbar_title1);
            backImage = findViewById(R.id.img_back);
            homeImage = findViewById(R.id.img_home);
            titleText.setText("Payment Link Generation (Beta)");
            setSupportActionBar(toolbar);
            titleText.setTypeface(CommonUtils.segoeuiSemiBold(FrmGenPmntLnk.this));
            String status = WordUtils.capitalizeFully(titleText.getText().
                    toString());
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            homeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FrmGenPmntLnk.this, MainActivityNew.class);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // Main-thread disk and network access is only logged, never fatal, because penaltyLog is
        // the only penalty.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.activity_gen_pmnt_lnk);
        try {
            setActionBar();
            FromXML();
            // Built once here; retro_progress uses it on every submit, so it must exist before
            // Actions makes the button active.
            api = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(WholeApi.class);
            Actions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void retro_progress() {
        final Dialog dialog = new Dialog(FrmGenPmntLnk.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        // The user cannot dismiss the dialog, so it stays until a branch of the callback below
        // dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The device's ANDROID_ID is sent as the device id of the request.
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        GenPayLinkReq genPayLinkReq = new GenPayLinkReq();
        // Preferences that are missing are sent as empty strings.
        genPayLinkReq.setB2bShopId(PreferenceConnector.readString(FrmGenPmntLnk.this.getApplicationContext(), "USER_SHOPID", ""));
        genPayLinkReq.setB2bEmpId(PreferenceConnector.readString(FrmGenPmntLnk.this, "USER_ID", ""));
        // The amount is sent as the raw text that passed validation, not as the parsed float.
        genPayLinkReq.setB2bAmt(amountField.getText().toString());
        genPayLinkReq.setB2bCusEmail(emailField.getText().toString());
        genPayLinkReq.setB2bCusName(customerNameField.getText().toString());
        genPayLinkReq.setB2bCusNo(customerNumberField.getText().toString());
        genPayLinkReq.setB2bDeviceId(android_id);
        genPayLinkReq.setB2bPurpose(PreferenceConnector.readString(FrmGenPmntLnk.this, "USER_SHOPNAME", ""));

        System.out.println(getApplicationContext() + " Request : " + genPayLinkReq.toString());
        // Retrofit sends the request in the background and runs these callbacks on the main
        // thread, so they can touch the dialog and show toasts.
        api.genPayLink(genPayLinkReq).enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                int code = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + code);
                // A 500 status or an empty body gives the generic toast. Other codes that return a
                // body move on to the status check, and a 404 with no body falls into the generic
                // case.
                if (code != 500 && response.body() != null) {
                    LeadsAcceptRes res = response.body();
                    String stat = res.getStatus();
                    System.out.println(getApplicationContext() + " Status : " + stat);
                    // Matched case-insensitively, so "SUCCESS" also counts.
                    if (stat.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
                        Toast.makeText(FrmGenPmntLnk.this, "Payment Link sent to the customer successfully", Toast.LENGTH_LONG).show();
                        // Opens the main screen without finishing this form, which stays on the
                        // back stack.
                        Intent jobpro = new Intent(FrmGenPmntLnk.this, MainActivityNew.class);
                        startActivity(jobpro);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                t.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
