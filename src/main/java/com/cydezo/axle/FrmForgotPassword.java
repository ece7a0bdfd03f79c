/*
 * Is the first step of password recovery: it collects a mobile code and a number, then opens
 * FrmResetPassword with the two joined together. onCreate runs FromXML, setActionBar and Actions
 * in that order, inside one try block. FromXML's typeface on R.id.title must be applied before
 * setActionBar reassigns titleText to the toolbar title. Actions needs the backImage that
 * setActionBar looks up. Back, from either the system button or the toolbar icon, starts FrmLogin.
 */
package com.cydezo.axle;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import org.apache.commons.lang.WordUtils;

public class FrmForgotPassword extends AppCompatActivity {
    /**
     * logIdInput holds the number and mobileCodeInput its prefix. Only logIdInput's length is
     * checked.
     */
    EditText logIdInput,mobileCodeInput;
    Button continueButton;
    TextView titleText;
    private Toolbar toolbar;
    ImageView backImage;


    private void Actions() {
        try {

            // This replaces the identical listener that setActionBar already set on the same view.
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FrmForgotPassword.this,FrmLogin.class);
                    startActivity(intent);

                }
            });

            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the character count is checked. "98765" shows the toast, while any 10
                    // or more characters pass, digits or not.
                    if(logIdInput.getText().toString().length()<10)
                    {
                        Toast.makeText(FrmForgotPassword.this,"Enter valid mobile number",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Intent intent = new Intent(FrmForgotPassword.this, FrmResetPassword.class);
                        // The extra is the code followed by the number with no separator. For
                        // example, "91" and "9876543210" give "919876543210".
                        intent.putExtra("mobile",mobileCodeInput.getText().toString()+logIdInput.getText().toString());
                        startActivity(intent);
                    }


                }
            });

            HideSoftKeyboard();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private void FromXML() {
        try {

            // After setActionBar runs, titleText points to the toolbar title. This R.id.title view
            // keeps only the typeface set here.
            titleText = findViewById(R.id.title);
            logIdInput = findViewById(R.id.edt_logid);
            mobileCodeInput = findViewById(R.id.mobile_code) ;
            continueButton = findViewById(R.id.btn_continue);
            titleText.setTypeface(CommonUtils.segoeui(FrmForgotPassword.this));
            mobileCodeInput.setTypeface(CommonUtils.segoeui(FrmForgotPassword.this));
            logIdInput.setTypeface(CommonUtils.segoeui(FrmForgotPassword.this));
            continueButton.setTypeface(CommonUtils.segoeui(FrmForgotPassword.this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Hides the keyboard on any touch of the root layout. Returning false lets the touch continue
     * to other handlers.
     */
    private void HideSoftKeyboard() {
        try {
            RelativeLayout relativeLayout = findViewById(R.id.rltvelayt);
            relativeLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideSoftKeyboard(FrmForgotPassword.this);
                    return false;
                }
            });

        }
        catch (Exception e) {
            // The exception's message is fetched but not used, so failures here pass silently.
            e.getMessage();
        }
    }

    private void setActionBar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            titleText = findViewById(R.id.actionbar_title1);
            backImage = findViewById(R.id.img_back);
            titleText.setText(this.getResources().getString(R.string.forgotpassword));
            setSupportActionBar(toolbar);
            titleText.setTypeface(CommonUtils.segoeuiSemiBold(this));
            WordUtils.capitalizeFully(titleText.getText().toString());
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FrmForgotPassword.this,FrmLogin.class);
                    startActivity(intent);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * super.onBackPressed is not called. Back opens FrmLogin instead of the default behaviour.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(FrmForgotPassword.this,FrmLogin.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the handler as the process-wide default for uncaught exceptions on threads
        // without one of their own.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(FrmForgotPassword.this));
        // Main-thread disk and network access is only logged, never turned into a crash.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.activity_forgot_password);
        try {
            // Each helper catches its own exceptions. If setActionBar fails before backImage is
            // found, the exception thrown in Actions is caught inside Actions, leaving the
            // continue button without a listener.
            FromXML();
             setActionBar();
            Actions();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
