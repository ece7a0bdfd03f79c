/*
 * Drives a password reset by one-time code. On start it generates a six-digit code and asks the
 * server to text it to the mobile number passed in the intent. It then waits for the user to type
 * that code and a new password twice. After local checks, the code, new password and number go to
 * the server, and the reply's status decides the outcome: on success the returned account and shop
 * details are saved to preferences and the main screen opens. A 30-second countdown toggles a
 * loading view, and static fields share the code field, loading view, timer and started flag.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.ResetPassPack.ForgotSendOtpRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ResetPassPack.PassUpdateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ResetPassPack.PassUpdateRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ResetPassPack.PassUpdateResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ResetPassPack.PassUpdateResList2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import java.security.SecureRandom;
import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrmResetPassword extends AppCompatActivity {
    /**
     * Static, like loadingView, countDownTimer and timerHasStarted, so it belongs to the class
     * rather than one activity instance; FromXML reassigns it each time the screen is created.
     */
    public static EditText verifyCode;
    EditText newPassword, confirmPassword;
    Button loginButton;
    WholeApi api;
    private Toolbar toolbar;
    TextView actionBarTitle;
    ImageView backButton, homeButton;
    ConnectionDetector connectionDetector;
    /**
     * mobileNumber comes from the "mobile" intent extra and is the destination in both requests;
     * generatedOtp holds the code produced for the latest send.
     */
    String mobileNumber, generatedOtp;
    public static LinearLayout loadingView;
    public static CountDownTimer countDownTimer;
    /**
     * 30 * 1000 = 30000 ms of countdown, ticking every interval of 1000 ms, so about thirty ticks
     * before onFinish.
     */
    private final long startTime = 30 * 1000;
    private final long interval = 1 * 1000;
    /**
     * Set true only when a send succeeds while no countdown runs. It is cleared by onFinish, by a
     * send that finds the timer already running, or by a valid submit, and it tells the submit
     * path whether the timer must be cancelled.
     */
    public static boolean timerHasStarted = false;

    /**
     * Shared across clicks; each click clears it first, so an error from an earlier attempt can't
     * block a later valid one.
     */
    boolean hasError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any uncaught exception on any thread is routed to an ExceptionHandler built with this
        // activity.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // Disk and network access on the main thread is detected and only logged, since penaltyLog
        // is the sole penalty; nothing is thrown.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.activity_reset_password);
        try {
            // Runs first because it creates connectionDetector and countDownTimer and binds the
            // fields that the later steps and listeners read.
            FromXML();
            // The base URL comes from a string resource, and Gson turns JSON bodies into the
            // response classes. api must exist before retro_send_otp runs below.
            Retrofit retrofitBaseURL = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            api = retrofitBaseURL.create(WholeApi.class);

            Actions();
            setActionBar();

            // The code is requested as soon as the screen opens; with no connection only a toast
            // appears, and nothing here retries later.
            if (connectionDetector.isConnectingToInternet()) {
                retro_send_otp();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
            }

            // Listeners
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // Attached after Actions, so it replaces any submit listener set there; a view keeps
            // one click listener at a time.
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hasError) {
                        hasError = false;
                    }
                    // The three checks run without an early return. With every field blank the
                    // user sees three toasts plus the final one in the else branch, four in total.
                    if (verifyCode.getText().toString().trim().length() == 0) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.VerificationException), Toast.LENGTH_SHORT).show();
                        hasError = true;
                    }
                    if (newPassword.getText().toString().trim().length() == 0) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.passwordException), Toast.LENGTH_SHORT).show();
                        hasError = true;
                    }
                    if (confirmPassword.getText().toString().trim().length() == 0) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.passwordException), Toast.LENGTH_SHORT).show();
                        hasError = true;
                    }
                    if (!hasError) {
                        hasError = false;
                        // Compared untrimmed, so "abc" and "abc " differ even though both pass the
                        // non-blank checks above.
                        if (newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                            // A running countdown is cancelled and its loading view hidden before
                            // submitting, so onFinish won't fire during the update.
                            if (timerHasStarted) {
                                timerHasStarted = false;
                                countDownTimer.cancel();
                                loadingView.setVisibility(View.GONE);
                            }
                            if (connectionDetector.isConnectingToInternet()) {
                                retro_update_pass();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Passwords don't match", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.IncorrectPwdException), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
            // Any setup exception is only printed; the activity stays open with whatever had been
            // bound by then.
            e.printStackTrace();
        }
    }

    /**
     * Attaches back and submit handlers with the same blank-field checks as onCreate. Exceptions
     * are printed and swallowed, so a failure part-way leaves the remaining listeners unattached.
     */
    private void Actions() {
        try {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hasError) {
                        hasError = false;
                    }
                    if (verifyCode.getText().toString().trim().length() == 0) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.VerificationException), Toast.LENGTH_SHORT).show();
                        hasError = true;
                    }
                    if (newPassword.getText().toString().trim().length() == 0) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.passwordException), Toast.LENGTH_SHORT).show();
                        hasError = true;
                    }
                    if (confirmPassword.getText().toString().trim().length() == 0) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.passwordException), Toast.LENGTH_SHORT).show();
                        hasError = true;
                    }
                    if (!hasError) {
                        hasError = false;
                        if (newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                            if (timerHasStarted) {
                                timerHasStarted = false;
                                countDownTimer.cancel();
                                loadingView.setVisibility(View.GONE);
                            }
                            if (connectionDetector.isConnectingToInternet()) {
                                retro_update_pass();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.IncorrectPwdException), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the mobile extra, binds the input views and loading view, and marks "OTP_FORGOT" as
     * "true" in preferences. The network methods read mobileNumber, loadingView and
     * countDownTimer, so this must run before them.
     */
    private void FromXML() {
        try {
            connectionDetector = new ConnectionDetector(this);
            PreferenceConnector.writeString(FrmResetPassword.this, "OTP_FORGOT", "true");
            mobileNumber = getIntent().getStringExtra("mobile");

            loadingView = findViewById(R.id.layoutLoading);
            verifyCode = findViewById(R.id.edt_verify_code);
            newPassword = findViewById(R.id.edt_new_password);
            confirmPassword = findViewById(R.id.edt_confirm_password);
            loginButton = findViewById(R.id.btn_login);

            TextView tvTitle = findViewById(R.id.title);
            TextView tvTitle1 = findViewById(R.id.title1);

            // Built here but not started; retro_send_otp starts it only after the server confirms
            // the message was sent.
            countDownTimer = new MyCountDownTimer(startTime, interval);

            // Every input and both titles get the same typeface from CommonUtils.
            verifyCode.setTypeface(CommonUtils.segoeui(FrmResetPassword.this));
            newPassword.setTypeface(CommonUtils.segoeui(FrmResetPassword.this));
            confirmPassword.setTypeface(CommonUtils.segoeui(FrmResetPassword.this));
            loginButton.setTypeface(CommonUtils.segoeui(FrmResetPassword.this));
            tvTitle.setTypeface(CommonUtils.segoeui(FrmResetPassword.this));
            tvTitle1.setTypeface(CommonUtils.segoeui(FrmResetPassword.this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the toolbar views, including backButton, sets the title from a string resource and
     * makes the toolbar the support action bar.
     */
    private void setActionBar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            actionBarTitle = findViewById(R.id.actionbar_title1);
            backButton = findViewById(R.id.img_back);
            homeButton = findViewById(R.id.img_home);
            actionBarTitle.setText(getResources().getString(R.string.forgotpassword).toString());

            setSupportActionBar(toolbar);

            actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(FrmResetPassword.this));
            String capitalizedString = WordUtils.capitalizeFully(actionBarTitle.getText().toString());
            // The home icon is hidden, leaving back as the only toolbar action, and back simply
            // finishes the activity.
            homeButton.setVisibility(View.GONE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so it reads the static loadingView and flag directly. onFinish hides the
     * loading view and clears the flag, so the next successful send starts a fresh countdown.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            Log.d("TImer", "Time's up!");
            loadingView.setVisibility(View.GONE);
            timerHasStarted = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 12500 ms left logs 12.
            Log.d("TImer", String.valueOf(millisUntilFinished / 1000));
        }
    }

    /**
     * Shows a non-cancellable progress dialog, sends a freshly generated code to mobileNumber, and
     * dismisses the dialog on every outcome. On a confirmed send it toggles the countdown.
     */
    public void retro_send_otp() {
        System.out.println(" ehee");
        final Dialog dialog = new Dialog(FrmResetPassword.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        // A new code is generated on each call, so a repeat send replaces the previous
        // generatedOtp.
        generatedOtp = String.valueOf(gen());
        PassUpdateReq forgotSendOtpReq = new PassUpdateReq();
        forgotSendOtpReq.setText(generatedOtp);
        forgotSendOtpReq.setTo(mobileNumber);
        System.out.println("Send otp Request : " + forgotSendOtpReq.toString());
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they may touch views.
        final Call<ForgotSendOtpRes> call = api.sendOtp(forgotSendOtpReq);
        call.enqueue(new Callback<ForgotSendOtpRes>() {
            @Override
            public void onResponse(Call<ForgotSendOtpRes> call, Response<ForgotSendOtpRes> response) {
                int statCode = response.code();
                System.out.println("Send otp Stat Code : " + statCode);
                // A 500 and an empty body are handled alike. Other error codes arrive with a null
                // body in Retrofit, so they land here too.
                if (statCode == 500 || response.body() == null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                } else {
                    String myStatus = response.body().getStatus();
                    System.out.println("Send otp Status : " + myStatus);
                    // Compared ignoring case with the response_sent resource; any other status
                    // counts as a failed SMS.
                    if (!myStatus.equalsIgnoreCase(getResources().getString(R.string.response_sent))) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.SMSException), Toast.LENGTH_SHORT).show();
                    } else {
                        System.out.println("Send otp Retrofit Response : " + response.body().toString());
                        // Toggle: a success with no countdown shows the loading view and starts 30
                        // s. A success while one is running hides the view and cancels it instead,
                        // leaving no timer running.
                        if (!timerHasStarted) {
                            loadingView.setVisibility(View.VISIBLE);
                            countDownTimer.start();
                            timerHasStarted = true;
                        } else {
                            loadingView.setVisibility(View.GONE);
                            countDownTimer.cancel();
                            timerHasStarted = false;
                        }
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ForgotSendOtpRes> call, Throwable t) {
                t.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * nextInt(900000) gives 0 to 899999, and adding 100000 gives 100000 to 999999, so the result
     * always has six digits. For example, a draw of 42 yields 100042.
     */
    public int gen() {
        SecureRandom r = new SecureRandom();
        return r.nextInt(900000) + 100000;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Sends the new password, the typed code and the mobile number, then branches on the reply's
     * status: success, the response_default status, or anything else. The dialog is dismissed on
     * every path.
     */
    public void retro_update_pass() {
        final Dialog dialog = new Dialog(FrmResetPassword.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        PassUpdateReq passUpdateReq = new PassUpdateReq();
        passUpdateReq.setB2bPassword(newPassword.getText().toString());
        // The code typed by the user goes in the text field; whether it matches is decided by the
        // server's reply, not here.
        passUpdateReq.setText(verifyCode.getText().toString());
        passUpdateReq.setTo(mobileNumber);
        System.out.println(getApplicationContext() + " Request : " + passUpdateReq.toString());
        final Call<PassUpdateRes> call = api.passUpdate(passUpdateReq);
        call.enqueue(new Callback<PassUpdateRes>() {
            @Override
            public void onResponse(Call<PassUpdateRes> call, Response<PassUpdateRes> response) {
                int statCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + statCode);
                if (statCode == 500 || response.body() == null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                } else {
                    String myStatus = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + myStatus);
                    // "success" is matched ignoring case, so "SUCCESS" also takes this branch.
                    if (myStatus.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
                        List<PassUpdateResList> passUpdateResLists = response.body().getResults();
                        List<PassUpdateResList2> passUpdateResLists2 = response.body().getResults2();
                        // Every entry writes the same keys, so with several entries the last one's
                        // values remain; an empty list writes nothing.
                        for (int i = 0; i < passUpdateResLists.size(); i++) {
                            String userId = passUpdateResLists.get(i).getB2bEmpId();
                            String userShopId = passUpdateResLists.get(i).getB2bShopId();
                            String userShopName = passUpdateResLists.get(i).getB2bShopName();
                            String userName = passUpdateResLists.get(i).getB2bEmpName();
                            String userMobile = passUpdateResLists.get(i).getB2bEmpMobileNumber();
                            String userPassword = passUpdateResLists.get(i).getB2bPassword();
                            String userJobType = passUpdateResLists.get(i).getB2bEmpJobType();
                            String admin = passUpdateResLists.get(i).getB2bAdmin();

                            PreferenceConnector.writeString(FrmResetPassword.this, "USER_ID", userId);
                            // Fixed marker values, written once per entry alongside the user and
                            // shop keys.
                            PreferenceConnector.writeString(FrmResetPassword.this, "UPDATE_FLAG", "T1");
                            PreferenceConnector.writeString(FrmResetPassword.this, "UPDATE_FLAG2", "T2");
                            PreferenceConnector.writeString(FrmResetPassword.this, "UPDATE_FLAG3", "T3");
                            PreferenceConnector.writeString(FrmResetPassword.this, "USER_SHOPNAME", userShopName);
                            PreferenceConnector.writeString(FrmResetPassword.this, "USER_SHOPID", userShopId);
                        }
                        for (int i = 0; i < passUpdateResLists2.size(); i++) {
                            String b2bCoverImage = passUpdateResLists2.get(i).getB2bCoverImage();
                            String b2bAddress1 = passUpdateResLists2.get(i).getB2bAddress1();
                            String b2bAddress2 = passUpdateResLists2.get(i).getB2bAddress2();
                            String b2bAddress3 = passUpdateResLists2.get(i).getB2bAddress3();
                            String b2bAddress4 = passUpdateResLists2.get(i).getB2bAddress4();
                            String b2bAddress5 = passUpdateResLists2.get(i).getB2bAddress5();
                            String b2bAddress6 = passUpdateResLists2.get(i).getB2bPincode();
                            // Six parts joined with ", " and ending in "."; e.g. "12 main st",
                            // "a", "b", "c", "d", "600001" gives "12 main st, a, b, c, d, 600001."
                            // A null part appears as the text "null".
                            String addressAll = b2bAddress1 + ", " + b2bAddress2 + ", " + b2bAddress3 + ", " + b2bAddress4 + ", " + b2bAddress5 + ", " + b2bAddress6 + ".";

                            PreferenceConnector.writeString(FrmResetPassword.this, "USER_SHOPIMAGE", b2bCoverImage.trim());
                            // capitalizeFully lowercases each word and then capitalizes its first
                            // letter, so "12 main st" is stored as "12 Main St".
                            PreferenceConnector.writeString(FrmResetPassword.this, "USER_SHOPADDRESS", WordUtils.capitalizeFully(addressAll));
                            PreferenceConnector.writeString(FrmResetPassword.this, "RENEW_DATE", passUpdateResLists2.get(i).getB2bRenwDate());
                            PreferenceConnector.writeString(FrmResetPassword.this, "VCHTYPE", passUpdateResLists2.get(i).getB2bVehicleType());
                        }

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        // Opens the main screen, and finish removes this screen so back won't
                        // return to it.
                        Intent startLogin = new Intent(FrmResetPassword.this, MainActivityNew.class);
                        startActivity(startLogin);
                        finish();

                    } else if (myStatus.equals(getResources().getString(R.string.response_default))) {
                        List<PassUpdateResList> passUpdateResLists = response.body().getResults();
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Starts one FrmConfirmPassword per entry, passing empID and mblNo extras;
                        // this activity is not finished and stays beneath them.
                        for (int i = 0; i < passUpdateResLists.size(); i++) {
                            String empID = passUpdateResLists.get(i).getB2bEmpId();
                            String mobNo = passUpdateResLists.get(i).getB2bEmpMobileNumber();
                            Intent startLogin = new Intent(FrmResetPassword.this, FrmConfirmPassword.class);
                            startLogin.putExtra("empID", empID);
                            startLogin.putExtra("mblNo", mobNo);
                            startActivity(startLogin);
                        }

                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.invalidUserException), Toast.LENGTH_LONG).show();
                    }
                    // The isShowing guard makes this repeat dismiss harmless after branches that
                    // already closed the dialog.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<PassUpdateRes> call, Throwable t) {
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
