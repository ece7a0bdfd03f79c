/*
 * Lets a user set a new password and, on success, stores their identity and shop details and moves
 * to the main screen. onCreate binds the views, reads the employee id and mobile number from the
 * launching intent, sets up the toolbar, builds the Retrofit client from the BaseUrl string, and
 * then wires the submit button. Submitting checks connectivity, then retro_reset compares the two
 * fields, shows a progress dialog and sends the password with the mobile number asynchronously.
 * The callback dismisses the dialog and either saves preferences and opens MainActivityNew, or
 * shows a toast.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.ConfirmPassPack.ConfirmPassList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ConfirmPassPack.ConfirmPassReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ConfirmPassPack.ConfirmPassRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrmConfirmPassword extends AppCompatActivity
{
    //XML Views
    TextView newPasswordDisplay,confirmDisplay;
    EditText newPasswordField,confirmField;
    Button submitButton;
    //Variables
    String empId,mobileNumber;
    //Action Bar
    TextView titleText;
    ImageView backImage,homeImage;
    ConnectionDetector connectionDetector;

    //Toolbar
    private Toolbar toolbar;

    //Retrofit
    WholeApi wholeApi;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //Crash Log
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(FrmConfirmPassword.this));
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder
                ().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);

        setContentView(R.layout.activity_confirmpassword);

        try
        {
            FromXML();
            setActionBar();
            //Retrofit Defining
            Retrofit retrofit=new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl)).addConverterFactory(GsonConverterFactory.create()).build();
            //Client To Fetch API
             wholeApi=retrofit.create(WholeApi.class);
            // Action runs only after wholeApi is built. If building the client throws, the catch
            // skips wiring the button, so retro_reset is never reached with a null client.
            Action();
        }
        catch (Exception e)
        {
            Log.e("com.gobumpr.axle",e.getMessage());
        }
    }

    private void Action()
    {
        try
        {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Connectivity is checked on each click; when offline, a toast is shown and
                    // nothing is sent.
                    if (connectionDetector.isConnectingToInternet())
                    {
                        retro_reset();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
        catch (Exception e)
        {
            Log.e("com.gobumpr.axle",e.getMessage());
        }
    }

    private void FromXML()
    {
        try
        {
            connectionDetector=new ConnectionDetector(this);
            newPasswordDisplay=findViewById(R.id.newPasswordDisplay);
            confirmDisplay=findViewById(R.id.txt_comfirmDisplay);

            newPasswordField=findViewById(R.id.txt_newPwd);
            confirmField=findViewById(R.id.txt_confirm);

            submitButton=findViewById(R.id.btn_submit);

            // Extras from the previous screen; mobileNumber is what identifies the account in
            // retro_reset's request.
            empId=getIntent().getStringExtra("empID");
            mobileNumber=getIntent().getStringExtra("mblNo");

            newPasswordDisplay.setTypeface(CommonUtils.segoeui(this));
            confirmDisplay.setTypeface(CommonUtils.segoeui(this));
            newPasswordField.setTypeface(CommonUtils.segoeui(this));
            confirmField.setTypeface(CommonUtils.segoeui(this));
            submitButton.setTypeface(CommonUtils.segoeui(this));

        }
        catch (Exception e)
        {
            Log.e("com.gobumpr.axle",e.getMessage());
        }
    }

    private void setActionBar()
    {
        try {
            toolbar = findViewById(R.id.toolbar);

            titleText= findViewById(R.id.actionbar_title1);
            backImage = findViewById(R.id.img_back);
            homeImage = findViewById(R.id.img_home);

            // The title text comes from the resetPwd string, and the home icon is hidden right
            // after.
            titleText.setText(getResources().getString(R.string.resetPwd));
            setSupportActionBar(toolbar);

            titleText.setTypeface(CommonUtils.segoeuiSemiBold(FrmConfirmPassword.this));
            WordUtils.capitalizeFully(titleText.getText().toString());
            homeImage.setVisibility(View.GONE);

            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    finish();
                }
            });

        }
        catch (Exception e)
        {
            Log.e("com.gobumpr.axle",e.getMessage());

        }
    }


    @Override
    public void onBackPressed()
    {
        finish();
    }

    /**
     * The two fields must match as exact strings, and an empty pair also matches. Past that check,
     * the confirm field's text is the password that is sent.
     */
    public void retro_reset()
    {
        String newPwd=newPasswordField.getText().toString();
        if (!newPwd.equals(confirmField.getText().toString()))
        {
            Toast.makeText(getApplicationContext(), "Passwords do not match", Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress dialog uses custom_dialog with a transparent window background. Every
        // callback path below dismisses it if it is still showing.
        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        //Create Request
        ConfirmPassReq confirmPassReqReq=new ConfirmPassReq();
        confirmPassReqReq.setB2bPassword(confirmField.getText().toString());
        confirmPassReqReq.setB2bEmpMobileNumber(mobileNumber);
        //Fetch Data
        Call<ConfirmPassRes> confirmPassCall=wholeApi.confirmPass(confirmPassReqReq);
        // enqueue runs the request in the background and delivers onResponse or onFailure on the
        // main thread, which lets the callback touch the dialog and show toasts.
        confirmPassCall.enqueue(new Callback<ConfirmPassRes>() {
            @Override
            public void onResponse(Call<ConfirmPassRes> call, Response<ConfirmPassRes> response) {
                int statCode = response.code();
                System.out.println(getApplicationContext()+" Stat Code : " + statCode);
                // A 500 code or an empty body leads to the generic error toast. Any other code
                // with a body is judged by its status field, compared with "success" ignoring
                // case.
                if (statCode != 500 && response.body() != null) {
                    String stat = response.body().getStatus();
                    System.out.println(getApplicationContext()+" Status : " + stat);
                    if (stat.equalsIgnoreCase("success"))
                    {
                        // Each result entry saves the employee id, shop id and shop name, sets the
                        // two update flags to T1 and T2, starts MainActivityNew and finishes this
                        // activity.
                        List<ConfirmPassList> conList = response.body().getResults();
                        //Saving user details
                        for (int i = 0; i < conList.size(); i++) {
                            String b2bId = conList.get(i).getB2bEmpId();
                            String shopId = conList.get(i).getB2bShopId();
                            String shopName = conList.get(i).getB2bShopName();
                            String empName = conList.get(i).getB2bEmpName();
                            String mobileNo = conList.get(i).getB2bEmpMobileNumber();
                            String pwd = conList.get(i).getB2bPassword();
                            String jobType = conList.get(i).getB2bEmpJobType();
                            String admin = conList.get(i).getB2bAdmin();
                            // These preferences are read elsewhere, for example USER_SHOPID
                            // decides the new-booking route in FrmCompletedDetails.
                            PreferenceConnector.writeString(FrmConfirmPassword.this,"USER_ID",b2bId);
                            PreferenceConnector.writeString(FrmConfirmPassword.this,"UPDATE_FLAG","T1");
                            PreferenceConnector.writeString(FrmConfirmPassword.this,"UPDATE_FLAG2","T2");
                            PreferenceConnector.writeString(FrmConfirmPassword.this,"USER_SHOPID",shopId);
                            PreferenceConnector.writeString(FrmConfirmPassword.this,"USER_SHOPNAME",shopName);
                            Intent iH=new Intent(FrmConfirmPassword.this,MainActivityNew.class);
                            startActivity(iH);
                            finish();
                        }
                        // If the results list is empty, nothing is saved and the screen stays open
                        // with the dialog closed.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A non-success status leaves both password fields as typed so the user
                        // can resubmit.
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ConfirmPassRes> call, Throwable t) {
                t.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println(getApplicationContext()+" failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
