/*
 * Lets the user switch automatic promotion SMS on or off and edit the SMS text, keeping both in
 * shared preferences under "MSGSET" and "SMSMSG". onCreate builds the toolbar, reads the stored
 * state into the views, creates the Retrofit WholeApi client and only then attaches the listeners
 * in Actions. Each accepted change to the switch or the text is sent to the server by retro_fun,
 * which reads all four request values back from preferences instead of taking them as arguments.
 * When the "PREM_USER_FLAG" preference is "1", edits are refused and alertFragment is shown
 * instead.
 */
package com.cydezo.axle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.PromotionSMSPack.PromoteRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.PromotionSMSPack.PromoteResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.fragment.AlertDFragment;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The views and helpers below are filled in by onCreate through setActionBar and FromXML, and the
 * listeners in Actions read them later, so none may be used before onCreate has run.
 */
public class PromotionSms extends AppCompatActivity {

    // Instance Variables

    Switch promotionSwitch;

    ImageButton messageEditButton;

    private Toolbar toolbar;

    TextView actionBarTitle;

    ImageView backImage, homeImage;

    ConnectionDetector connectionDetector;

    WholeApi api;

    DatabaseHandler database = new DatabaseHandler(PromotionSms.this);

    /**
     * Created in onCreate before any listener exists, so every handler in Actions can show it
     * without a null check.
     */
    AlertDFragment alertFragment;

    /**
     * Shows the stored SMS text and is updated right after the edit dialog's Update button saves a
     * new one.
     */
    TextView messageText;

    /**
     * Attaches the switch listener and the edit-button listener; it must run after FromXML so that
     * setting the switch's saved state does not itself fire a server request.
     */
    private void Actions() {
        try {

            promotionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // With "PREM_USER_FLAG" not "1", the new state is saved as "MSGSET" "1" or
                    // "0"; otherwise the switch is flipped back to its old state and the alert
                    // dialog is shown.
                    if (isChecked) {
                        if (!PreferenceConnector.readString(PromotionSms.this, "PREM_USER_FLAG", "").equals("1")) {
                            PreferenceConnector.writeString(PromotionSms.this, "MSGSET", "1");
                        } else {
                            promotionSwitch.setChecked(false);

                            alertFragment.show(getFragmentManager(), "Promotion SMS");
                        }

                    } else {
                        if (!PreferenceConnector.readString(PromotionSms.this, "PREM_USER_FLAG", "").equals("1")) {
                            PreferenceConnector.writeString(PromotionSms.this, "MSGSET", "0");
                        } else {
                            promotionSwitch.setChecked(true);

                            alertFragment.show(getFragmentManager(), "Promotion SMS");
                        }

                    }

                    // This runs on every change, including a reverted one, and sends whatever
                    // "MSGSET" now holds, which after a revert is still the old value.
                    if (connectionDetector.isConnectingToInternet()) {

                        try {
                            System.out.println("in here");
                            retro_fun();
                        } catch (Exception e) {
                            System.out.println("except");

                        }


                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                    }

                }
            });

            messageEditButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only when "PREM_USER_FLAG" is not "1" is the edit dialog built; otherwise
                    // the same alert fragment as the switch uses is shown.
                    if (!PreferenceConnector.readString(getApplicationContext(), "PREM_USER_FLAG", "").equals("1")) {

                        // Declarations
                        EditText messageEdit;

                        TextView counterView;

                        // A one-element array gives the anonymous button listener a final
                        // reference it can still write the new text into.
                        final String[] message = {null};


                        View layout = LayoutInflater.from(PromotionSms.this).inflate(R.layout.custom_pop, null);
                        messageEdit = layout.findViewById(R.id.editText);
                        counterView = layout.findViewById(R.id.text_view);

                        // Set Message To Display
                        messageEdit.setText(PreferenceConnector.readString(PromotionSms.this, "SMSMSG", ""));
                        messageEdit.setSelectAllOnFocus(true);

                        // Message Counter Setup
                        counterView.setText(String.valueOf(130 - messageEdit.getText().toString().length() + " "));
                        // The counter starts hidden and only appears after the first edit; it
                        // shows 130 minus the text length, so a 20-character message reads "110 ",
                        // and text past 130 characters gives a negative number but is not blocked.
                        counterView.setVisibility(View.GONE);
                        messageEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                counterView.setVisibility(View.VISIBLE);
                                counterView.setText(String.valueOf(130 - s.toString().length() + " "));
                            }
                        });

                        // Force keypad To Appear
                        messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                // Posting defers the keyboard request until the current focus
                                // change has been handled, so the input method is asked to show
                                // for a view that already has focus.
                                messageEdit.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.showSoftInput(messageEdit, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                });
                            }
                        });
                        // Requesting focus here triggers the focus listener above, which opens the
                        // keyboard once the dialog appears.
                        messageEdit.requestFocus();


                        AlertDialog.Builder builder = new AlertDialog.Builder(PromotionSms.this)
                                .setTitle("Update Message")
                                .setView(layout)
                                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The text is saved to "SMSMSG" before retro_fun runs
                                        // because retro_fun reads the message from preferences,
                                        // not from the field.
                                        message[0] = String.valueOf(messageEdit.getText());
                                        PreferenceConnector.writeString(PromotionSms.this, "SMSMSG", message[0]);

                                        if (connectionDetector.isConnectingToInternet()) {

                                            retro_fun();
                                        } else {
                                            Toast.makeText(getApplicationContext(),
                                                    getResources().getString(R.string.internet_connection_exception),
                                                    Toast.LENGTH_SHORT)
                                                    .show();
                                        }
                                        // The on-screen text is updated even when there is no
                                        // connection, so it can differ from what the server last
                                        // received.
                                        messageText.setText(message[0]);

                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        builder.create();
                        builder.show();

                    } else {

                        alertFragment.show(getFragmentManager(), getApplicationContext().toString());


                    }


                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the message text and switch and loads their saved values; "MSGSET" counts as on only
     * when it is exactly "1", so an empty or missing value leaves the switch off.
     */
    private void FromXML() {
        try {
            connectionDetector = new ConnectionDetector(PromotionSms.this);
            messageText = findViewById(R.id.textView1);
            messageText.setText(PreferenceConnector.readString(this, "SMSMSG", ""));
            promotionSwitch = findViewById(R.id.switch4);

            if (PreferenceConnector.readString(PromotionSms.this, "MSGSET", "").equals("1"))
                promotionSwitch.setChecked(true);
            else
                promotionSwitch.setChecked(false);


            messageEditButton = findViewById(R.id.imagebutton);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Sets the custom toolbar as the action bar, sets its title and typeface, and wires the back
     * image to close this screen and the home image to open MainActivityNew.
     */
    private void setActionBar() {
        try {
            toolbar = findViewById(R.id.toolbar);

            actionBarTitle = findViewById(R.id.actionbar_title1);
            backImage = findViewById(R.id.img_back);
            homeImage = findViewById(R.id.img_home);

            actionBarTitle.setText(getResources().getString(R.string.promotionsms));

            setSupportActionBar(toolbar);
            actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(this));
            WordUtils.capitalizeFully(actionBarTitle.getText().toString());

            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    finish();

                }
            });

            homeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PromotionSms.this, MainActivityNew.class);
                    startActivity(intent);
                }
            });

        } catch (Exception ex) {
            // Any failure while setting up the toolbar is logged and the screen keeps loading
            // without it.
            Log.e("com.cydezo.axle", ex.getMessage());
        }
    }

    /**
     * The order matters: setContentView must come before any view lookup, alertFragment and api
     * must exist before Actions attaches handlers that use them, and FromXML sets the switch
     * before its listener is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_promotion_sms);
        alertFragment = new AlertDFragment();
        setActionBar();

        FromXML();

        api = new Retrofit.Builder()
                .baseUrl(getString(R.string.BaseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WholeApi.class);

        Actions();


    }

    /**
     * Builds a PromoteRequest from the saved shop id, user id, "MSGSET" flag and "SMSMSG" text,
     * with empty strings for any that are missing, and sends it without blocking the UI thread.
     */
    public void retro_fun() {
        System.out.println("in retro");
        PromoteRequest promoteRequest = new PromoteRequest();
        promoteRequest.setB2bShopId(PreferenceConnector.readString(PromotionSms.this, "USER_SHOPID", ""));
        promoteRequest.setB2bEmpId(PreferenceConnector.readString(PromotionSms.this, "USER_ID", ""));
        promoteRequest.setB2bPrmSms(PreferenceConnector.readString(PromotionSms.this, "MSGSET", ""));
        promoteRequest.setB2bSms(PreferenceConnector.readString(PromotionSms.this, "SMSMSG", ""));
        System.out.println(getApplicationContext() + " Request : " + promoteRequest.toString());
        Call<PromoteResponse> call = api.getPromotion(promoteRequest);


        // Retrofit calls these callbacks on the main thread on Android, which is why they can show
        // Toasts directly.
        call.enqueue(new Callback<PromoteResponse>() {

            @Override
            public void onResponse(Call<PromoteResponse> call, Response<PromoteResponse> response) {


                int failCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + failCode);

                // For a non-2xx reply Retrofit leaves body() null, so every error status, not only
                // 500, ends up in this branch.
                if (failCode == 500 || response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                } else {
                    String tempo = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + tempo);
                    // The status is compared ignoring case; on success the reply is only logged,
                    // and any other status shows a Toast.
                    if (tempo.equalsIgnoreCase("success")) {


                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());


                    } else {
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                }


            }

            // Called for network or conversion errors where no HTTP response was read; the saved
            // preferences stay as they are.
            @Override
            public void onFailure(Call<PromoteResponse> call, Throwable t) {

                t.printStackTrace();

                System.out.println(getApplicationContext() + " failed : " + t.toString());

                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();

            }
        });

    }

}
