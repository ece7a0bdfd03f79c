/*
 * Runs the last step of sign-up. The user types the SMS OTP and a new password, and the OTP is
 * checked locally against the one passed in the launching Intent. The registration is then posted,
 * and on success the same phone number and password are used to log in. The login response fills
 * SharedPreferences through PreferenceConnector and local tables through DatabaseHandler, then
 * opens the next screen. onCreate copies the registration details from Intent extras into fields,
 * and resendOTP and sign_up_final reuse them. Each Retrofit call shows a progress dialog until its
 * callback ends.
 */
package com.cydezo.axle;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.freshdesk.hotline.Hotline;
import com.freshdesk.hotline.HotlineConfig;
import com.freshdesk.hotline.HotlineUser;
import com.freshdesk.hotline.exception.HotlineInvalidUserPropertyException;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadsAcceptRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack.LoginRequestGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack.LoginResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack.LoginResult;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack.LoginResult2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack.LoginResult3;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack.LoginResult4;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack.LoginResult5;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack.LoginResult6;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack.LoginResult7;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack.LoginResult8;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.RetroPacks.RetrofitResponses.SignUpPack.SignUpNewReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.SignUpPack.SignUpOtpRequest;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;
import com.cydezo.axle.utils.SmsListener;
import com.cydezo.axle.utils.SmsReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity whose state is all in instance fields set in onCreate, apart from the static hotline
 * list, which outlives any single instance.
 */
public class SignUpOtp extends AppCompatActivity {

    /**
     * The three input fields are bound in onCreate. The two password fields must match before
     * sign_up_final runs.
     */
    EditText otpField, newPasswordField, confirmPasswordField;
    /**
     * Only otpValue gets the "" initializer in this multi-declaration, so every other String here
     * is null until onCreate reads the matching Intent extra.
     */
    String otp, city, owner, email, phone, garage, comments, address, country,logoPath,logoName,vehicleType,regId,otpValue = "";
    Button submitButton;

    ImageView backButton,homeButton;
    /**
     * Wrappers that show the validation messages from the submit handler. The TextWatchers in
     * onCreate clear each one when its field is edited.
     */
    TextInputLayout otpLayout,newPassLayout,confirmPassLayout;
    /**
     * Built in onCreate before any listener can fire, so resendOTP, sign_up_final and
     * loginRetroAction can rely on it being non-null.
     */
    WholeApi api;
    TextView actionBarTitle, resendOtpView;
    ConnectionDetector connectionDetector;
    /**
     * Opened in onCreate and used by loginRetroAction to look up shop IDs already stored before
     * inserting new ones. loginRetroAction also creates a separate local handler for the catalog
     * tables.
     */
    DatabaseHandler databaseHandler;
    /**
     * Counts successful resends only. A failed or erroring resend leaves it unchanged, so it
     * cannot disable the link.
     */
    int resendCount=0;
    /**
     * Country code from the Intent. On a successful login it is stored as COUNTRY_CODE and used as
     * the region of the Locale for the currency lookup.
     */
    String countryNameCode;

    /**
     * Builds a list of only the SMS permissions not yet granted and asks for them in one system
     * dialog. The request is asynchronous, so this method returns before the user answers.
     */
    private boolean checkAndRequestPermissions() {
        // As named, recieveSMS holds the SEND_SMS check and receiveSMS the RECEIVE_SMS check. The
        // list below uses the matching permission for each.
        int recieveSMS = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.SEND_SMS);
        int receiveSMS = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);
        int readSMS = ContextCompat.checkSelfPermission(this,Manifest.permission.READ_SMS);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (receiveSMS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECEIVE_SMS);
        }

        if (readSMS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_SMS);
        }
        if (recieveSMS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.SEND_SMS);
        }
        // No dialog appears when all three are already granted. Otherwise the request uses code 1,
        // and the outcome is delivered later through the activity's permission callback.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    1);
            System.out.println("Permission");
        }
        // Returns true whether or not anything was granted, so the caller in onCreate always goes
        // on to register the SMS listener.
        return true;
    }

    /**
     * Binds the custom toolbar, sets its title and font, and makes the back icon close the screen.
     * The home icon is hidden.
     */
    private void setTitleBar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            actionBarTitle = findViewById(R.id.actionbar_title1);
            backButton = findViewById(R.id.img_back);
            homeButton = findViewById(R.id.img_home);
            actionBarTitle.setText(getResources().getString(R.string.signup));
            setSupportActionBar(toolbar);
            actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(this));
            WordUtils.capitalizeFully(actionBarTitle.getText().toString());
            homeButton.setVisibility(View.GONE);
            homeButton.setVisibility(View.INVISIBLE);
            // Back finishes this activity without any network call, returning to whatever launched
            // it with no account created.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and public, so it is shared by every instance in the process. loginRetroAction
     * appends four strings per employee on each successful login and nothing in this class removes
     * them.
     */
    public static ArrayList<String> hotline = new ArrayList<String>();

    /**
     * Logs in with the phone number and the password just chosen, then branches on the response
     * status. On response_success it stores session data and opens MainActivityNew. On
     * response_default it stores the same data and opens FrmConfirmPassword. Any other status
     * shows an error toast.
     */
    public void loginRetroAction() {
        // Unlike the dialogs in resendOTP and sign_up_final, this one is not made non-cancelable,
        // so the user can dismiss it while the call is running.
        final Dialog dialog = new Dialog(SignUpOtp.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The per-device ANDROID_ID setting is sent as the login device id.
        String new_Device_id = Settings.Secure.getString(SignUpOtp.this.getContentResolver(), Settings.Secure.ANDROID_ID);

        LoginRequestGS loginRequest = new LoginRequestGS();
        // The stored phone has no country prefix, so "+91" is prepended here just as in the
        // sign-up and resend requests.
        loginRequest.setB2bEmpMobileNumber("+91"+phone);
        // Reads the new-password field, whereas sign_up_final sends the confirm field. The submit
        // handler only calls sign_up_final once both are equal, so the same password is used.
        loginRequest.setB2bPassword(newPasswordField.getText().toString());
        loginRequest.setB2bDeviceId(new_Device_id);
        // Sends the token saved under FCMTOKEN, or an empty string when none has been stored yet.
        loginRequest.setB2bToken(PreferenceConnector.readString(SignUpOtp.this, "FCMTOKEN", ""));
        System.out.println(" Login Request : "+loginRequest.toString());


        // enqueue runs the request off the main thread. Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the callbacks below can touch views and dialogs
        // directly.
        Call<LoginResponseGS> call = api.loginCred(loginRequest);
        call.enqueue(new Callback<LoginResponseGS>() {
            @Override
            public void onResponse(Call<LoginResponseGS> call, Response<LoginResponseGS> response) {

                int statCode = response.code();
                System.out.println(" Login Stat Code : "+statCode);
                // Retrofit's body() is null for any non-2xx reply, so in practice this passes only
                // for successful HTTP responses with a parsed body. A 500 is also excluded
                // explicitly.
                if (statCode != 500 && response.body() != null) {

                    String status = response.body().getStatus();
                    System.out.println(" Login Status : "+status);

                    // Compared against string resources with equals, so the match is
                    // case-sensitive, unlike the equalsIgnoreCase checks in resendOTP and
                    // sign_up_final.
                    if (status.equals(getResources().getString(R.string.response_success))) {

                        // These four keys are written only in the success branch. The
                        // response_default branch below does not write them.
                        PreferenceConnector.writeString(SignUpOtp.this, "PHONE_CODE", "+91");
                        PreferenceConnector.writeString(SignUpOtp.this, "COUNTRY_CODE", countryNameCode);
                        PreferenceConnector.writeString(SignUpOtp.this, "LOG_IN_NEW", "1");
                        // Uses the Intent's country code as the Locale region. For example, "IN"
                        // gives the locale en_IN, and CommonUtils derives the value stored as
                        // CURRENCY_CODE from that locale.
                        Locale locale = new Locale("en", countryNameCode);
                        String currency_code = CommonUtils.displayCurrencyInfoForLocale(locale);
                        PreferenceConnector.writeString(SignUpOtp.this, "CURRENCY_CODE", currency_code);

                        // Each getter returns one list from the login response. The branch reads
                        // employees (results), shop details (results2), brand/model pairs
                        // (results3), service types (results4), view flags (results5), SMS
                        // settings (results6), shops for the multi table (results7) and repair
                        // descriptions (results8).
                        List<LoginResult> results = response.body().getResults();
                        List<LoginResult2> results2 = response.body().getResults2();
                        List<LoginResult3> results3 = response.body().getResults3();
                        List<LoginResult4> results4 = response.body().getResults4();
                        List<LoginResult5> results5 = response.body().getResults5();
                        List<LoginResult6> results6 = response.body().getResults6();
                        List<LoginResult7> results7 = response.body().getResults7();
                        List<LoginResult8> results8 = response.body().getResults8();


                        System.out.println(" Login : " + results.toString() + "\n" +
                                results2.toString() + "\n" + results3.toString() + "\n" + results4.toString() + "\n" +
                                results5.toString() + "\n" + results6.toString() + "\n" + results7.toString()+ "\n");

                        // An empty employee list ends the flow here. The dialog closes, no toast
                        // is shown and the user stays on this screen.
                        if (results.size() == 0 || results.isEmpty())
                        {
                            System.out.println("Login Result List is null");
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        else {
                            // Shared across iterations and only used to hold the shop ID currently
                            // being compared.
                            String shopid_multi = "";
                            // Copies each shop in results7 into the multi table through the field
                            // databaseHandler, skipping shops already stored there.
                            for (int j = 0; j < results7.size(); j++) {

                                String b2b_emp_id = results7.get(j).getB2bEmpId();
                                String b2b_shop_id = results7.get(j).getB2bShopId();
                                String b2b_shop_name = results7.get(j).getB2bShopName();
                                String b2b_vehicle_type = results7.get(j).getB2bVehicleType();
                                String b2b_mobileNumber = results7.get(j).getB2bMobileNumber1();
                                String b2b_checkInView = results7.get(j).getB2bCheckInView();
                                String b2b_vehicleAtGarageView = results7.get(j).getB2bVehicleAtGarageView();
                                String b2b_serviceUnderProgressView = results7.get(j).getB2bServiceUnderProgressView();
                                String b2b_vehicleReadyForDeliveryView = results7.get(j).getB2bVehicleReadyForDeliveryView();
                                String b2b_vehicleDeliveryView = results7.get(j).getB2bVehicleDeliveryView();
                                String b2b_Sms = results7.get(j).getB2bSms();
                                String b2b_RdrctLink = results7.get(j).getB2bRdrctLink();
                                String b2b_andrdLink = results7.get(j).getB2bAndrdLink();
                                String b2b_lead_usr = results7.get(j).getB2bLeadUsr();
                                String b2b_renw_date = results7.get(j).getB2bRenwDate();
                                String b2b_acc_status = results7.get(j).getB2bAccntStatus();
                                String b2b_acc_type = results7.get(j).getB2bAccType();
                                // Joins five address lines and the pincode with ", " and ends with
                                // ".". For example, "1 Main St", "Area", "", "", "City" and
                                // "600001" give "1 Main St, Area, , , City, 600001." with empty
                                // parts kept.
                                String b2b_address = (results7.get(j).getB2bAddress1() + ", " + results7.get(j).getB2bAddress2() + ", " + results7.get(j).getB2bAddress3() + ", " + results7.get(j).getB2bAddress4() + ", " + results7.get(j).getB2bAddress5() + ", " + results7.get(j).getB2bPincode() + ".");
                                String b2b_email = results7.get(j).getB2bEmailId1();
                                String b2b_country = results7.get(j).getB2bCountry();
                                // Count how often this shop is already stored locally
                                int shopCount = 0;
                                // The stored IDs are scanned only when the table already has rows.
                                // getShopId() is called again on every pass, and each value is
                                // compared by string equality.
                                if (databaseHandler.getMultiTableCount() > 0) {
                                    for (int i = 0; i < databaseHandler.getShopId().size(); i++) {
                                        shopid_multi = databaseHandler.getShopId().get(i).toString();
                                        if (shopid_multi.equals(b2b_shop_id)) {
                                            shopCount++;
                                        }
                                    }
                                }
                                // Inserts only when no stored row matched. For example, if the
                                // stored IDs are "12" and "15", an incoming "15" gives shopCount 1
                                // and is skipped, while "20" gives 0 and is inserted. Fixed values
                                // "1" and "" fill two of the columns.
                                if (shopCount == 0) {
                                    try {
                                        // A failed insert is printed and the loop moves on to the
                                        // next shop, so one bad row does not stop the login.
                                        databaseHandler.insertMultiTable(b2b_emp_id, b2b_shop_id, b2b_shop_name, b2b_vehicle_type, b2b_checkInView, b2b_vehicleAtGarageView, b2b_serviceUnderProgressView, b2b_vehicleReadyForDeliveryView, b2b_vehicleDeliveryView, b2b_Sms, b2b_RdrctLink, b2b_andrdLink,"1", b2b_lead_usr, b2b_renw_date, b2b_acc_status, b2b_acc_type, "", b2b_address, b2b_email, b2b_mobileNumber, b2b_country);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        System.out.println(" sql error " + e.toString());
                                    }
                                }
                            }
                            // Writes the session keys for every employee entry. With more than one
                            // entry, each key ends up holding the last entry's value.
                            for (int i = 0; i < results.size(); i++) {

                                String b2b_emp_id = results.get(i).getB2bEmpId();
                                String b2b_shop_id = results.get(i).getB2bShopId();
                                String b2b_shop_name = results.get(i).getB2bShopName();
                                String b2b_emp_name = results.get(i).getB2bEmpName();
                                String b2b_emp_mobileNumber = results.get(i).getB2bEmpMobileNumber();
                                String b2b_password = results.get(i).getB2bPassword();
                                String b2b_emp_job_type = results.get(i).getB2bEmpJobType();
                                String b2b_admin = results.get(i).getB2bAdmin();
                                 // Clears LOGO_URL so no logo from an earlier session stays in
                                 // preferences.
                                 PreferenceConnector.writeString(getApplicationContext(), "LOGO_URL", "");
                                PreferenceConnector.writeString(SignUpOtp.this, "USER_ID", b2b_emp_id);
                                PreferenceConnector.writeString(SignUpOtp.this, "UPDATE_FLAG", "T1");
                                PreferenceConnector.writeString(SignUpOtp.this, "UPDATE_FLAG2", "T2");
                                PreferenceConnector.writeString(SignUpOtp.this, "UPDATE_FLAG3", "T3");
                                PreferenceConnector.writeString(SignUpOtp.this, "USER_SHOPNAME", b2b_shop_name);
                                PreferenceConnector.writeString(SignUpOtp.this, "USER_SHOPID", b2b_shop_id);
                                PreferenceConnector.writeString(SignUpOtp.this, "USER_SHOPPHONE", b2b_emp_mobileNumber);
                            }


                            // A new handler local to this branch, separate from the field. It is
                            // used only for the catalog inserts below and is closed after them,
                            // while the field handler stays open.
                            DatabaseHandler databaseHandler = new DatabaseHandler(SignUpOtp.this);

                            int version = databaseHandler.getWritableDatabase().getVersion();
                            System.out.println("Old Version" + version);

                            // Calls the handler's onUpgrade on the writable database, passing the
                            // current version as old and one more as new. This happens before the
                            // brand, service and repair rows from this response are inserted.
                            databaseHandler.onUpgrade(databaseHandler.getWritableDatabase(), databaseHandler.getWritableDatabase().getVersion(), databaseHandler.getWritableDatabase().getVersion() + 1);

                            // Normalizes each brand and model to lower case and then upper-cases
                            // the first letter of every word. For example, "BIG RED VAN" becomes
                            // "big red van" and then "Big Red Van" before insertLabel stores the
                            // pair.
                            for (int i = 0; i < results3.size(); i++) {

                                String brand = results3.get(i).getBrand();
                                brand = brand.toLowerCase();
                                brand = WordUtils.capitalize(brand);

                                String model = results3.get(i).getModel();
                                model = model.toLowerCase();
                                model = WordUtils.capitalize(model);

                                databaseHandler.insertLabel(brand, model);
                            }


                            // Stores each service type exactly as received, with no case change.
                            for (int i = 0; i < results4.size(); i++) {

                                String services = results4.get(i).getB2bServiceType();
                                databaseHandler.insertservtype(services);
                            }

                            // Stores each repair description exactly as received.
                            for (int i = 0; i < results8.size(); i++) {

                                String repairs = results8.get(i).getB2bRepairDecription();
                                databaseHandler.insertRepairs(repairs);
                            }
                            // Closes only the local handler created above. The later loops write
                            // to preferences and do not touch the database.
                            databaseHandler.close();

                            // Each iteration overwrites the same five view keys, so the last
                            // element of results5 is the one kept.
                            for (int i = 0; i < results5.size(); i++) {

                                String b2b_checkInView = results5.get(i).getB2bCheckInView();
                                String b2b_vehicleAtGarageView = results5.get(i).getB2bVehicleAtGarageView();
                                String b2b_serviceUnderProgressView = results5.get(i).getB2bServiceUnderProgressView();
                                String b2b_vehicleReadyForDeliveryView = results5.get(i).getB2bVehicleReadyForDeliveryView();
                                String b2b_vehicleDeliveryView = results5.get(i).getB2bVehicleDeliveryView();
                                System.out.println("Inside Loop");
                                PreferenceConnector.writeString(SignUpOtp.this, "CHECKIN_VIEW", b2b_checkInView);
                                PreferenceConnector.writeString(SignUpOtp.this, "ATGARAGE_VIEW", b2b_vehicleAtGarageView);
                                PreferenceConnector.writeString(SignUpOtp.this, "INPROGRESS_VIEW", b2b_serviceUnderProgressView);
                                PreferenceConnector.writeString(SignUpOtp.this, "VCHREADY_VIEW", b2b_vehicleReadyForDeliveryView);
                                PreferenceConnector.writeString(SignUpOtp.this, "DELIVERY_VIEW", b2b_vehicleDeliveryView);

                            }

                            // As with results5, the last element decides SMSMSG, RDRCTLNK and
                            // ANDRDLNK.
                            for (int i = 0; i < results6.size(); i++) {

                                String b2b_PrmSMS = results6.get(i).getB2bPrmSms();
                                String b2b_Sms = results6.get(i).getB2bSms();
                                String b2b_RdrctLink = results6.get(i).getB2bRdrctLink();
                                String b2b_andrdLink = results6.get(i).getB2bAndrdLink();
                                PreferenceConnector.writeString(SignUpOtp.this, "SMSMSG", b2b_Sms);
                                PreferenceConnector.writeString(SignUpOtp.this, "RDRCTLNK", b2b_RdrctLink);
                                PreferenceConnector.writeString(SignUpOtp.this, "ANDRDLNK", b2b_andrdLink);
                            }

                            // BKGFLOW and VCHTYPE are written on every pass, while the account
                            // keys in the k == 0 block come from the first shop only. For example,
                            // with two shops the booking flow and vehicle type come from the
                            // second shop and the address from the first.
                            for (int k = 0; k < results2.size(); k++) {

                                String shopId = results2.get(k).getB2bShopId();
                                String shopName = results2.get(k).getB2bShopName();
                                String b2b_bookng_flw_view = results2.get(k).getB2bBookngFlw();
                                PreferenceConnector.writeString(SignUpOtp.this, "BKGFLOW", b2b_bookng_flw_view);
                                String cover_image = results2.get(k).getB2bCoverImage();
                                String address = (results2.get(k).getB2bAddress1() + ", " + results2.get(k).getB2bAddress2() + ", " + results2.get(k).getB2bAddress3() + ", " + results2.get(k).getB2bAddress4() + ", " + results2.get(k).getB2bAddress5() + ", " + results2.get(k).getB2bPincode() + ".");
                                String email = results2.get(k).getB2bEmailId1();
                                String b2b_vehicleType = results2.get(k).getB2bVehicleType();
                                PreferenceConnector.writeString(SignUpOtp.this, "VCHTYPE", b2b_vehicleType);
                                String prem_user_flag = results2.get(k).getB2bLeadUser();
                                String b2b_renw_date = results2.get(k).getB2bRenwDate();
                                String b2b_acc_type = results2.get(k).getB2bAccType();
                                String b2b_acc_status = results2.get(k).getB2bAccntStatus();
                                String b2b_country = results2.get(k).getB2bCountry();
                                String b2b_carspa_usr = results2.get(k).getB2bSpaUsr();
                                String b2b_trial_account = results2.get(k).getB2bTrialAccount();

                                if (k == 0) {
                                    PreferenceConnector.writeString(SignUpOtp.this, "PREM_USER_FLAG", prem_user_flag);
                                    PreferenceConnector.writeString(SignUpOtp.this, "RENEW_DATE", b2b_renw_date);
                                    PreferenceConnector.writeString(SignUpOtp.this, "ACC_STATUS", b2b_acc_status);
                                    PreferenceConnector.writeString(SignUpOtp.this, "ACC_TYPE", b2b_acc_type);
                                    PreferenceConnector.writeString(SignUpOtp.this, "USER_COUNTRY", b2b_country);
                                    PreferenceConnector.writeString(SignUpOtp.this, "TRIAL_ACCOUNT", b2b_trial_account);
                                    System.out.println(" Country1 : " + PreferenceConnector.readString(SignUpOtp.this, "USER_COUNTRY", ""));
                                    PreferenceConnector.writeString(SignUpOtp.this, "CAR_SPA_FLAG", b2b_carspa_usr);
                                    // The cover image value is trimmed of surrounding whitespace
                                    // before being stored.
                                    PreferenceConnector.writeString(SignUpOtp.this, "USER_SHOPIMAGE", cover_image.trim());
                                    // capitalizeFully lowercases the whole string and then
                                    // capitalizes each word. For example, "12, MAIN road, 600001."
                                    // is stored as "12, Main Road, 600001.".
                                    PreferenceConnector.writeString(SignUpOtp.this, "USER_SHOPADDRESS", WordUtils.capitalizeFully(address));
                                    PreferenceConnector.writeString(SignUpOtp.this, "USER_SHOPEMAILADDRESS", email);

                                    System.out.println("Shop Address" + PreferenceConnector.readString(SignUpOtp.this, "USER_SHOPADDRESS", ""));
                                    System.out.println("Shop Email" + email);
                                }
                            }

                            // Runs once per employee entry. Each pass registers the user with
                            // Hotline, starts MainActivityNew and calls finish, so one entry gives
                            // one navigation.
                            for (int i = 0; i < results.size(); i++) {

                                String b2b_emp_name = results.get(i).getB2bEmpName();
                                String b2b_emp_shop_name = results.get(i).getB2bShopName();
                                String b2b_emp_mobileNumber = results.get(i).getB2bEmpMobileNumber();
                                String b2b_emp_job_type = results.get(i).getB2bEmpJobType();

                                Intent i1 = new Intent(SignUpOtp.this, MainActivityNew.class);

                                // Appends name, shop name, mobile and job type in that order, four
                                // entries per employee, to the shared static list.
                                hotline.add(b2b_emp_name);
                                hotline.add(b2b_emp_shop_name);
                                hotline.add(b2b_emp_mobileNumber);
                                hotline.add(b2b_emp_job_type);

                                // The Hotline config is rebuilt and init is called on every pass,
                                // before the user object is fetched and updated.
                                HotlineConfig config = new HotlineConfig(
                                        "YOUR_HOTLINE_APP_ID",
                                        "YOUR_HOTLINE_APP_KEY"
                                );
                                Hotline.getInstance(getApplicationContext()).init(config);

                                HotlineUser user = Hotline.getInstance(getApplicationContext()).getUser();
                                user.setName(b2b_emp_name); //Name of user
                                // email here is the activity field read from the Intent extras,
                                // not the shop email read in the results2 loop.
                                user.setEmail(email);
                                user.setExternalId(b2b_emp_mobileNumber); //Phone number of user
                                // Drops the first three characters of the stored mobile, so it
                                // needs at least three. For example, "+910123456789" gives
                                // "0123456789", which is then passed with "+91" as the country
                                // code.
                                String s = b2b_emp_mobileNumber.substring(3);
                                System.out.println(s);
                                user.setPhone("+91", s); //Phone number of user
                                Hotline.getInstance(getApplicationContext()).updateUser(user);

                                // Sends the job type as a custom user property under the key "Job
                                // Type".
                                Map<String, String> userProperty = new HashMap<>();
                                userProperty.put("Job Type", b2b_emp_job_type); //jobType of user

                                // An invalid property is only printed, and the navigation below
                                // still happens.
                                try {

                                    Hotline.getInstance(getApplicationContext()).updateUserProperties(userProperty);
                                } catch (HotlineInvalidUserPropertyException invalidPropertyExc) {
                                    invalidPropertyExc.printStackTrace();
                                }
                                // isLogin = 1 plus the employee details are passed to
                                // MainActivityNew.
                                i1.putExtra("isLogin", 1);
                                i1.putExtra("employeename", b2b_emp_name);
                                i1.putExtra("shopname", b2b_emp_shop_name);
                                i1.putExtra("mobileno", b2b_emp_mobileNumber);
                                i1.putExtra("jobtype", b2b_emp_job_type);
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // The dialog is dismissed before starting the next screen. This
                                // activity is then finished, so back does not return to the OTP
                                // form.
                                startActivity(i1);

                                SignUpOtp.this.finish();
                            }
                        }
                    }

                    else if (status.equals(getResources().getString(R.string.response_default))) {

                        List<LoginResult> results = response.body().getResults();
                        List<LoginResult2> results2 = response.body().getResults2();
                        List<LoginResult3> results3 = response.body().getResults3();
                        List<LoginResult4> results4 = response.body().getResults4();
                        List<LoginResult5> results5 = response.body().getResults5();
                        List<LoginResult6> results6 = response.body().getResults6();
                        List<LoginResult7> results7 = response.body().getResults7();
                        List<LoginResult8> results8 = response.body().getResults8();

                        System.out.println(" Login : " + results.toString() + "\n" +
                                results2.toString() + "\n" + results3.toString() + "\n" + results4.toString() + "\n" +
                                results5.toString() + "\n" + results6.toString() + "\n" );


                        // Same dedupe insert into the multi table as in the success branch, using
                        // the field databaseHandler and the same shopCount rule.
                        String shopid_multi = "";
                        for (int j = 0; j < results7.size(); j++) {

                            String b2b_emp_id = results7.get(j).getB2bEmpId();
                            String b2b_shop_id = results7.get(j).getB2bShopId();
                            String b2b_shop_name = results7.get(j).getB2bShopName();
                            String b2b_vehicle_type = results7.get(j).getB2bVehicleType();
                            String b2b_mobileNumber = results7.get(j).getB2bMobileNumber1();
                            String b2b_checkInView = results7.get(j).getB2bCheckInView();
                            String b2b_vehicleAtGarageView = results7.get(j).getB2bVehicleAtGarageView();
                            String b2b_serviceUnderProgressView = results7.get(j).getB2bServiceUnderProgressView();
                            String b2b_vehicleReadyForDeliveryView = results7.get(j).getB2bVehicleReadyForDeliveryView();
                            String b2b_vehicleDeliveryView = results7.get(j).getB2bVehicleDeliveryView();
                            String b2b_Sms = results7.get(j).getB2bSms();
                            String b2b_RdrctLink = results7.get(j).getB2bRdrctLink();
                            String b2b_andrdLink = results7.get(j).getB2bAndrdLink();
                            String b2b_lead_usr = results7.get(j).getB2bLeadUsr();
                            String b2b_renw_date = results7.get(j).getB2bRenwDate();
                            String b2b_acc_status = results7.get(j).getB2bAccntStatus();
                            String b2b_acc_type = results7.get(j).getB2bAccType();
                            String b2b_address = (results7.get(j).getB2bAddress1() + ", " + results7.get(j).getB2bAddress2() + ", " + results7.get(j).getB2bAddress3() + ", " + results7.get(j).getB2bAddress4() + ", " + results7.get(j).getB2bAddress5() + ", " + results7.get(j).getB2bPincode() + ".");
                            String b2b_email = results7.get(j).getB2bEmailId1();
                            String b2b_country = results7.get(j).getB2bCountry();
                            // Count how often this shop is already stored locally
                            int shopCount = 0;
                            if (databaseHandler.getMultiTableCount() > 0) {
                                for (int i = 0; i < databaseHandler.getShopId().size(); i++) {
                                    shopid_multi = databaseHandler.getShopId().get(i).toString();
                                    if (shopid_multi.equals(b2b_shop_id)) {
                                        shopCount++;
                                    }
                                }
                            }
                            if (shopCount == 0) {
                                try {
                                    databaseHandler.insertMultiTable(b2b_emp_id, b2b_shop_id, b2b_shop_name, b2b_vehicle_type, b2b_checkInView, b2b_vehicleAtGarageView, b2b_serviceUnderProgressView, b2b_vehicleReadyForDeliveryView, b2b_vehicleDeliveryView, b2b_Sms, b2b_RdrctLink, b2b_andrdLink,"1", b2b_lead_usr, b2b_renw_date, b2b_acc_status, b2b_acc_type, "", b2b_address, b2b_email, b2b_mobileNumber, b2b_country);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    System.out.println(" sql error " + e.toString());
                                }
                            }
                        }

                        // Same rules as the success branch: BKGFLOW and VCHTYPE come from the last
                        // shop and the account keys from the first. CAR_SPA_FLAG is not written in
                        // this branch.
                        for (int k = 0; k < results2.size(); k++) {

                            String shopId = results2.get(k).getB2bShopId();
                            String shopName = results2.get(k).getB2bShopName();
                            String b2b_bookng_flw_view = results2.get(k).getB2bBookngFlw();
                            PreferenceConnector.writeString(SignUpOtp.this, "BKGFLOW", b2b_bookng_flw_view);
                            String cover_image = results2.get(k).getB2bCoverImage();
                            String address = (results2.get(k).getB2bAddress1() + ", " + results2.get(k).getB2bAddress2() + ", " + results2.get(k).getB2bAddress3() + ", " + results2.get(k).getB2bAddress4() + ", " + results2.get(k).getB2bAddress5() + ", " + results2.get(k).getB2bPincode() + ".");
                            String email = results2.get(k).getB2bEmailId1();
                            String b2b_vehicleType = results2.get(k).getB2bVehicleType();
                            PreferenceConnector.writeString(SignUpOtp.this, "VCHTYPE", b2b_vehicleType);
                            String prem_user_flag = results2.get(k).getB2bLeadUser();
                            String b2b_renw_date = results2.get(k).getB2bRenwDate();
                            String b2b_acc_type = results2.get(k).getB2bAccType();
                            String b2b_acc_status = results2.get(k).getB2bAccntStatus();
                            String b2b_country = results2.get(k).getB2bCountry();
                            String b2b_trial_account = results2.get(k).getB2bTrialAccount();

                            if (k == 0) {
                                PreferenceConnector.writeString(SignUpOtp.this, "PREM_USER_FLAG", prem_user_flag);
                                PreferenceConnector.writeString(SignUpOtp.this, "RENEW_DATE", b2b_renw_date);
                                PreferenceConnector.writeString(SignUpOtp.this, "ACC_STATUS", b2b_acc_status);
                                PreferenceConnector.writeString(SignUpOtp.this, "ACC_TYPE", b2b_acc_type);
                                PreferenceConnector.writeString(SignUpOtp.this, "TRIAL_ACCOUNT", b2b_trial_account);
                                PreferenceConnector.writeString(SignUpOtp.this, "USER_COUNTRY", b2b_country);
                                System.out.println(" Country2 : " + PreferenceConnector.readString(SignUpOtp.this, "USER_COUNTRY", ""));
                                PreferenceConnector.writeString(SignUpOtp.this, "USER_SHOPIMAGE", cover_image.trim());
                                PreferenceConnector.writeString(SignUpOtp.this, "USER_SHOPADDRESS", WordUtils.capitalizeFully(address));
                                PreferenceConnector.writeString(SignUpOtp.this, "USER_SHOPEMAILADDRESS", email);

                                System.out.println("Shop Address" + PreferenceConnector.readString(SignUpOtp.this, "USER_SHOPADDRESS", ""));
                                System.out.println("Shop Email" + email);
                            }
                        }

                        // The last element of results5 sets the five view keys.
                        for (int i = 0; i < results5.size(); i++) {

                            String b2b_checkInView = results5.get(i).getB2bCheckInView();
                            String b2b_vehicleAtGarageView = results5.get(i).getB2bVehicleAtGarageView();
                            String b2b_serviceUnderProgressView = results5.get(i).getB2bServiceUnderProgressView();
                            String b2b_vehicleReadyForDeliveryView = results5.get(i).getB2bVehicleReadyForDeliveryView();
                            String b2b_vehicleDeliveryView = results5.get(i).getB2bVehicleDeliveryView();
                            System.out.println("Inside Loop");
                            PreferenceConnector.writeString(SignUpOtp.this, "CHECKIN_VIEW", b2b_checkInView);
                            PreferenceConnector.writeString(SignUpOtp.this, "ATGARAGE_VIEW", b2b_vehicleAtGarageView);
                            PreferenceConnector.writeString(SignUpOtp.this, "INPROGRESS_VIEW", b2b_serviceUnderProgressView);
                            PreferenceConnector.writeString(SignUpOtp.this, "VCHREADY_VIEW", b2b_vehicleReadyForDeliveryView);
                            PreferenceConnector.writeString(SignUpOtp.this, "DELIVERY_VIEW", b2b_vehicleDeliveryView);

                        }

                        // The last element of results6 sets the SMS and link keys.
                        for (int i = 0; i < results6.size(); i++) {

                            String b2b_PrmSMS = results6.get(i).getB2bPrmSms();
                            String b2b_Sms = results6.get(i).getB2bSms();
                            String b2b_RdrctLink = results6.get(i).getB2bRdrctLink();
                            String b2b_andrdLink = results6.get(i).getB2bAndrdLink();
                            PreferenceConnector.writeString(SignUpOtp.this, "SMSMSG", b2b_Sms);
                            PreferenceConnector.writeString(SignUpOtp.this, "RDRCTLNK", b2b_RdrctLink);
                            PreferenceConnector.writeString(SignUpOtp.this, "ANDRDLNK", b2b_andrdLink);
                        }

                        // Writes the shop keys, with the last employee winning. Unlike the success
                        // branch, USER_ID is not stored here.
                        for (int i = 0; i < results.size(); i++) {

                            String b2b_emp_id = results.get(i).getB2bEmpId();
                            String b2b_shop_id = results.get(i).getB2bShopId();
                            String b2b_shop_name = results.get(i).getB2bShopName();
                            String b2b_emp_name = results.get(i).getB2bEmpName();
                            String b2b_emp_mobileNumber = results.get(i).getB2bEmpMobileNumber();
                            String b2b_password = results.get(i).getB2bPassword();
                            String b2b_emp_job_type = results.get(i).getB2bEmpJobType();
                            String b2b_admin = results.get(i).getB2bAdmin();
                            PreferenceConnector.writeString(getApplicationContext(), "LOGO_URL", "");
                            PreferenceConnector.writeString(SignUpOtp.this, "UPDATE_FLAG", "T1");
                            PreferenceConnector.writeString(SignUpOtp.this, "UPDATE_FLAG2", "T2");
                            PreferenceConnector.writeString(SignUpOtp.this, "UPDATE_FLAG3", "T3");
                            PreferenceConnector.writeString(SignUpOtp.this, "USER_SHOPNAME", b2b_shop_name);
                            PreferenceConnector.writeString(SignUpOtp.this, "USER_SHOPID", b2b_shop_id);
                            PreferenceConnector.writeString(SignUpOtp.this, "USER_SHOPPHONE", b2b_emp_mobileNumber);
                        }

                        // A fresh local handler, used for the onUpgrade call and the catalog
                        // inserts below and then closed.
                        DatabaseHandler databaseHandler = new DatabaseHandler(SignUpOtp.this);

                        int version = databaseHandler.getWritableDatabase().getVersion();
                        System.out.println("Old Version" + version);

                        databaseHandler.onUpgrade(databaseHandler.getWritableDatabase(), databaseHandler.getWritableDatabase().getVersion(), databaseHandler.getWritableDatabase().getVersion() + 1);

                        // Brand and model get the same lowercase-then-capitalize treatment as in
                        // the success branch.
                        for (int i = 0; i < results3.size(); i++) {

                            String brand = results3.get(i).getBrand();
                            brand = brand.toLowerCase();
                            brand = WordUtils.capitalize(brand);

                            String model = results3.get(i).getModel();
                            model = model.toLowerCase();
                            model = WordUtils.capitalize(model);

                            databaseHandler.insertLabel(brand, model);
                        }


                        for (int i = 0; i < results4.size(); i++) {

                            String services = results4.get(i).getB2bServiceType();
                            databaseHandler.insertservtype(services);
                        }

                        for (int i = 0; i < results8.size(); i++) {

                            String repairs = results8.get(i).getB2bRepairDecription();
                            databaseHandler.insertRepairs(repairs);
                        }
                        databaseHandler.close();

                        // Starts FrmConfirmPassword once per employee with the employee id and
                        // mobile number. This activity is not finished, so back from that screen
                        // returns to this form.
                        for (int i = 0; i < results.size(); i++) {

                            String b2b_emp_id = results.get(i).getB2bEmpId();
                            String b2b_emp_mobileNumber = results.get(i).getB2bEmpMobileNumber();

                            Intent i1 = new Intent(SignUpOtp.this, FrmConfirmPassword.class);
                            i1.putExtra("empID",b2b_emp_id);
                            i1.putExtra("mblNo",b2b_emp_mobileNumber);
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            startActivity(i1);
                        }
                        // Covers the case where results is empty and the loop above never
                        // dismissed the dialog. The isShowing guard makes a second dismiss
                        // harmless.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    } else {

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.invalidUserException) , Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(SignUpOtp.this, "Something isn't right" , Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<LoginResponseGS> call, Throwable t) {

                t.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Log.d(" Stat code","Failed");
                Toast.makeText(SignUpOtp.this, "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_otp);
        // Must exist before loginRetroAction runs, since its multi-table dedupe calls methods on
        // this field.
        databaseHandler = new DatabaseHandler(this);
        setTitleBar();
        confirmPasswordField = findViewById(R.id.edt_confirm_password);
        newPasswordField = findViewById(R.id.edt_new_password);
        resendOtpView = findViewById(R.id.resend_otp);
        otpField = findViewById(R.id.edt_otp);
        submitButton = findViewById(R.id.btn_submit);
        otpLayout = findViewById(R.id.lay_otp);
        newPassLayout = findViewById(R.id.new_pass_in_lay);
        confirmPassLayout = findViewById(R.id.confirm_pass_in_lay);
        // Gson-backed Retrofit client for the base URL resource. All three network methods use
        // this one instance.
        api = new Retrofit.Builder().
                baseUrl(getString(R.string.BaseUrl)).
                addConverterFactory(GsonConverterFactory.create()).
                build().create(WholeApi.class);
        connectionDetector = new ConnectionDetector(this);
        // Every registration value comes from the launching Intent. A missing extra leaves its
        // field null, and that null is passed into the requests as is.
        city = getIntent().getStringExtra("city");
        phone = getIntent().getStringExtra("phone");
        garage = getIntent().getStringExtra("garage");
        email = getIntent().getStringExtra("email");
        owner = getIntent().getStringExtra("owner");
        comments = getIntent().getStringExtra("comments");
        country = getIntent().getStringExtra("country");
        address = getIntent().getStringExtra("address");
        logoPath = getIntent().getStringExtra("logo_path");
        logoName = getIntent().getStringExtra("logo_name");
        // The expected OTP. The submit handler compares the typed code with this value, and
        // resendOTP sends it back to the server unchanged.
        otp = getIntent().getStringExtra("otp");
        regId =getIntent().getStringExtra("regid");
        vehicleType = getIntent().getStringExtra("type");
        countryNameCode = getIntent().getStringExtra("countrynamecode");
        System.out.println("Reg Id "+regId);

        Toast.makeText(this, "OTP has been sent to " + phone, Toast.LENGTH_SHORT).show();

        // Always true as written, so the listener below is registered whether or not the SMS
        // permissions are granted.
        if(checkAndRequestPermissions()) {
            Toast.makeText(this, "Auto fetching OTP..." + phone, Toast.LENGTH_SHORT).show();
            try {

                // Auto-fill the OTP field from the incoming verification SMS
                SmsReceiver.bindListener(new SmsListener() {
                    @Override
                    public void messageReceived(String messageText) {
                        System.out.println(" Message received");

                        if (messageText.contains("Axle account")) {
                            // Takes everything from two characters after the first lowercase "s"
                            // to the end of the message. For example, if that "s" is at index 10,
                            // the OTP is the text from index 12 onward.
                            otpValue = messageText.substring(messageText.indexOf("s") + 2, messageText.length());

                            System.out.println(" Mes OTP received");


                            // Setting the text fires the OTP TextWatcher, which clears any earlier
                            // error on the field.
                            otpField.setText(otpValue);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Checks run in a fixed order and stop at the first failure, so at most one error shows
        // per tap. The order is OTP length, confirm length, new length, match, then OTP value.
        // Only when all pass and the device is online does sign_up_final run.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // length() counts every character of the text. For example, "12345" fails with the
                // 6-digit message, while any six characters pass on to the password checks.
                if(otpField.length() != 6){
                    otpLayout.setError("Enter 6-digit OTP");
                }
                else if (confirmPasswordField.getText().length() < 8){
                    confirmPassLayout.setError("Should be at least 8 characters");
                }
                else if (newPasswordField.getText().length() < 8){
                    newPassLayout.setError("Should be at least 8 characters");
                }
                else if (!confirmPasswordField.getText().toString().equals(newPasswordField.getText().toString())){
                    confirmPassLayout.setError("Passwords do not match.");
                }
                else if (otp.equals(otpField.getText().toString())) {
                    if (connectionDetector.isConnectingToInternet()) {
                        sign_up_final();
                    }else{
                        Toast.makeText(SignUpOtp.this, "Check your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                } else{
                    otpLayout.setError("Incorrect OTP");
                }

            }
        });

        // The resend link needs connectivity. It is disabled inside resendOTP after the second
        // successful resend.
        resendOtpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (connectionDetector.isConnectingToInternet()) {
                    resendOTP();
                }else{
                    Toast.makeText(SignUpOtp.this, "Check your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each of the three watchers clears only its own layout's error as soon as the text
        // changes, so a stale message disappears while the user corrects the field.
        otpField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                otpLayout.setError(null);
                otpLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        newPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                newPassLayout.setError(null);
                newPassLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                confirmPassLayout.setError(null);
                confirmPassLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Asks the server to send the OTP again, using the same registration details and the same otp
     * value from the Intent. A non-cancelable dialog blocks input until the callback runs.
     */
    public void resendOTP() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        SignUpOtpRequest signUpOtpRequest = new SignUpOtpRequest();
        // "+91" is prepended to the stored phone, as in the other requests.
        signUpOtpRequest.setB2bRegMobile("+91"+phone);
        signUpOtpRequest.setB2bOtp(otp);
        signUpOtpRequest.setB2bAddress(address);
        signUpOtpRequest.setB2bCity(city);
        signUpOtpRequest.setB2bComments(comments);
        signUpOtpRequest.setB2bCountry(country);
        signUpOtpRequest.setB2bGarageName(garage);
        signUpOtpRequest.setB2bLogo(logoName);
        signUpOtpRequest.setB2bRegEmail(email);
        signUpOtpRequest.setB2bVehicleType(vehicleType);
        signUpOtpRequest.setB2bRegName(owner);

        System.out.println(signUpOtpRequest.toString());

        // Sent asynchronously, with callbacks delivered on the main thread.
        Call<LeadsAcceptRes> call = api.signupResendOtp(signUpOtpRequest);
        call.enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {

                int statCode = response.code();
                System.out.println(" SignUp Stat Code : "+statCode);
                if (statCode != 500 && response.body() != null) {

                    // The status comparison ignores case, so "Success" and "SUCCESS" both count.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(SignUpOtp.this, "OTP Resend to " + phone, Toast.LENGTH_SHORT).show();
                        // Counted only on success. The first resend leaves the link enabled with
                        // count 1, and the second gives count 2, greys the link and disables it,
                        // so at most two resends are possible per screen instance.
                        resendCount++;
                        if(resendCount>1){
                            resendOtpView.setTextColor(ContextCompat.getColor(SignUpOtp.this, R.color.greydefault));
                            resendOtpView.setEnabled(false);
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Something isn't right" , Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right" , Toast.LENGTH_SHORT).show();
                }
            }

            // Network or conversion failure. The dialog closes and nothing else changes, so the
            // user can tap resend again.
            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {

                t.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Log.d(" Signup Stat code","Failed");
                System.out.println("SignUp failed : "+t.toString());
                Toast.makeText(SignUpOtp.this, "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Posts the full registration with the chosen password. On a success status it closes its
     * dialog and calls loginRetroAction, which opens its own dialog for the login.
     */
    public void sign_up_final() {


        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        SignUpNewReq signUpNewReq = new SignUpNewReq();
        // The registration id from the Intent links this request to the earlier registration step.
        signUpNewReq.setB2bRegId(regId);
        signUpNewReq.setB2bAddress(address);
        signUpNewReq.setB2bCity(city);
        signUpNewReq.setB2bComments(comments);
        signUpNewReq.setB2bCountry(country);
        signUpNewReq.setB2bGarageName(garage);
        signUpNewReq.setB2bLogo(logoName);
        // The confirm field is sent. The submit handler has already checked it equals the
        // new-password field, which loginRetroAction sends.
        signUpNewReq.setB2bPassword(confirmPasswordField.getText().toString());
        signUpNewReq.setB2bRegEmail(email);
        signUpNewReq.setB2bRegMobile("+91"+phone);
        signUpNewReq.setB2bRegName(owner);
        signUpNewReq.setB2bVehicleType(vehicleType);

        System.out.println("Sign Up Request "+signUpNewReq.toString());

        Call<LeadsAcceptRes> call = api.signupnew(signUpNewReq);
        call.enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {

                int statCode = response.code();
                System.out.println(" SignUp Stat Code : "+statCode);
                if (statCode != 500 && response.body() != null) {

                    String status = response.body().getStatus();
                    System.out.println(" SignUp Status : "+status);

                    // A case-insensitive match on "success" triggers the automatic login. Any
                    // other status keeps the user on this screen with a toast.
                    if (status.equalsIgnoreCase("success")) {

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(SignUpOtp.this, "Please wait while we set up your account.", Toast.LENGTH_SHORT).show();
                        // Runs only after the dialog above is dismissed, so the two progress
                        // dialogs are never shown together.
                        loginRetroAction();

                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Something isn't right" , Toast.LENGTH_SHORT).show();
                    }
                }else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right" , Toast.LENGTH_SHORT).show();
                }

            }

            // Called when the request could not complete. No account step is assumed to have
            // happened, and the user can submit again.
            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {

                t.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Log.d(" Signup Stat code","Failed");
                System.out.println("SignUp failed : "+t.toString());
                Toast.makeText(SignUpOtp.this, "Something isn't right", Toast.LENGTH_SHORT).show();

            }
        });
    }

}
