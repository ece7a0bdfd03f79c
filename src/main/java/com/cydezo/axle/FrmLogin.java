/*
 * Runs the sign-in screen: it checks the phone and password fields, sends them to the login
 * endpoint through Retrofit, and on a reply stores account, shop and lookup data before opening
 * the next screen. onCreate binds the views in FromXML, sets fonts and the toolbar, builds the
 * WholeApi client and registers the click listeners; FromXML has to run first, because every later
 * step uses the fields it fills. A click runs the validation, sets inputError, checks connectivity
 * and calls loginRetroAction. That method shows a progress dialog and enqueues the request. Its
 * callback then writes SharedPreferences through PreferenceConnector, fills SQLite tables through
 * DatabaseHandler and appends employee details to the static hotline list. Depending on the status
 * string, it then starts MainActivityNew, starts FrmConfirmPassword or shows an error.
 */
package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.freshdesk.hotline.Hotline;
import com.freshdesk.hotline.HotlineConfig;
import com.freshdesk.hotline.HotlineUser;
import com.freshdesk.hotline.exception.HotlineInvalidUserPropertyException;
import com.hbb20.CountryCodePicker;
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
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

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
 * Turns off lint's NewApi check for the whole activity, so calls above the minimum API level are
 * not flagged in any of its methods.
 */
@SuppressLint("NewApi")
public class FrmLogin extends AppCompatActivity {


    /*
     * Declaration
     * */
    EditText logIdInput;
    EditText passwordInput;
    Button loginButton;
    TextView poweredByText;
    TextView companyNameText;
    TextView forgotPasswordText;
    TextView signUpText;

    /**
     * Validation result for the current click. Each click handler clears it first and then sets it
     * again if either field is blank, so a failed attempt does not block the next one.
     */
    boolean inputError;
    /**
     * Created in FromXML. It is asked before every login request, so no call is enqueued while the
     * device reports no connection.
     */
    ConnectionDetector connectionDetector;
    /**
     * Activity-wide handler, used inside the login callback to read the shop IDs already stored
     * and to insert multi-shop rows. The callback opens a second, local DatabaseHandler for the
     * upgrade and lookup-table inserts.
     */
    DatabaseHandler databaseHandler;

    private  Toolbar toolbar;

    TextView actionBarTitleText;

    ImageView backImage;
    ImageView homeImage;
    /**
     * Holds the selected country. Its dial code (for example "+91") is put in front of the typed
     * number in the request and is later cut off the returned mobile number when the phone is
     * passed to Hotline.
     */
    CountryCodePicker countryCodePicker;

    /*
     * Retrofit objects
     * */
    WholeApi wholeApi;
    /**
     * Static, so it outlives this activity instance and is shared across the process. Each
     * employee row of a successful login appends four strings, in the order name, shop name,
     * mobile number, job type. Nothing in this class clears it, so a second login in the same
     * process adds four more after the first four.
     */
    public static ArrayList<String> hotline = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState)  {
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content has been added. The fullscreen flag is also set here so the layout
        // is inflated into a window with no title and no status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Any exception during setup is only printed. The screen still shows, but the views or
        // listeners after the failing step may not be set.
        try{
            // Must come first: SetFont, the country listener and the click listeners all read the
            // view fields assigned in FromXML, and would hit nulls if it had not run.
            FromXML();
            SetFont();
            setActionBar();


            databaseHandler=new DatabaseHandler(this);

            // One Retrofit client for the activity, with the base URL taken from a string resource
            // and Gson converting the JSON bodies. loginRetroAction uses the WholeApi proxy
            // created here.
            wholeApi= new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(WholeApi.class);

            System.out.println(" Login Inside");

            // Sets the starting cap for the country picked from network and SIM data in FromXML.
            // If India is selected the ID is limited to 10 characters. For any other starting
            // country no length filter is set until the user changes country.
            if(countryCodePicker.getSelectedCountryName().equalsIgnoreCase("India")){
                logIdInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
            }

            // Replaces the whole filter array on every country change rather than adding to it, so
            // the cap never stacks. For example, picking another country sets 11; switching back
            // to India sets 10 again.
            countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
                @Override
                public void onCountrySelected() {
                    if(countryCodePicker.getSelectedCountryName().equalsIgnoreCase("India")){
                        logIdInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
                    }
                    else{
                        logIdInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});
                    }
                }
            });


            // Registers the same button, forgot-password and sign-up listeners as the block below.
            // A View keeps only one click listener, so the listeners set right after this call
            // replace these, and those later ones are the ones in effect.
            Actions();

            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // Clears the flag left by the previous click. Without this, one blank
                    // submission would stop every later attempt.
                    if(inputError) inputError = false;

                    // trim() makes a field of only spaces count as empty. Both checks run one
                    // after the other, so if both fields are blank both toasts are queued and
                    // inputError ends up true.
                    if (logIdInput.getText().toString().trim().length() == 0) {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.logid_excep),
                                Toast.LENGTH_SHORT).show();
                        inputError = true;
                    }

                    if (passwordInput.getText().toString().trim().length() == 0) {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.password_excep),
                                Toast.LENGTH_SHORT).show();
                        inputError = true;
                    }


                    // The request is sent only when both fields are non-blank and the connectivity
                    // check passes. Otherwise the only result is a toast and no dialog is shown.
                    if(!inputError){
                        inputError=false;
                        if(connectionDetector.isConnectingToInternet())
                        loginRetroAction();
                        else{
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.internet_connection_exception),
                                    Toast.LENGTH_SHORT).show();
                        }

                    }

                }
            });

            // Opens the forgot-password screen without finishing this one, so Back from there
            // returns here.
            forgotPasswordText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {


                    Intent intent = new Intent(FrmLogin.this, FrmForgotPassword.class);
                    startActivity(intent);

                }
            });

            // Opens sign-up in the same way. The login screen stays on the back stack below it.
            signUpText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(FrmLogin.this, FrmSignUp.class);
                    startActivity(intent);
                }
            });

        }catch(Exception ex){
            ex.printStackTrace();
        }

    }//onCreate


    /**
     * Binds every view used by the other methods and creates connectionDetector, so it has to run
     * before anything that reads those fields.
     */
    private void FromXML()
    {
        try{
            connectionDetector =new ConnectionDetector(this);
            logIdInput = findViewById(R.id.txt_logid);
            passwordInput = findViewById(R.id.txt_logpwd);
            loginButton = findViewById(R.id.btn_login);
            poweredByText= findViewById(R.id.poweredby);
            companyNameText= findViewById(R.id.companyname);
            forgotPasswordText= findViewById(R.id.txt_forgotPwd);
            signUpText= findViewById(R.id.txt_Signup);
            countryCodePicker= findViewById(R.id.ccp);
            // Pre-selects the country from the network and SIM, which the India check in onCreate
            // then reads to choose the first length cap.
            countryCodePicker.selectCountryFromNetworkAndSimInfo();
            // Keeps the soft keyboard from opening by itself when the country search dialog
            // appears.
            countryCodePicker.setDialogKeyboardAutoPopup(false);

            HideSoftKeyboard();
        }catch(Exception ex){
            Log.e("com.example.axle", ex.getMessage());
        }
    }

    /**
     * Adds a touch listener on the root layout that hides the keyboard whenever the empty
     * background is touched.
     */
    private void HideSoftKeyboard()
    {
        try{
            RelativeLayout layout = findViewById(R.id.signin_layout);
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideSoftKeyboard(FrmLogin.this);
                    // Returning false leaves the touch unconsumed, so normal touch handling still
                    // goes on after the keyboard is hidden.
                    return false;
                }
            });
        }catch(Exception ex){
            Log.e("com.example.axle",ex.getMessage());
        }
    }

    /**
     * Gives the two inputs, the button and the two footer labels the same typeface from
     * CommonUtils. If this fails, only the fonts are lost; the error is logged and setup
     * continues.
     */
    private void SetFont()
    {
        try{
            logIdInput.setTypeface(CommonUtils.segoeui(this));
            passwordInput.setTypeface(CommonUtils.segoeui(this));
            loginButton.setTypeface(CommonUtils.segoeui(this));
            poweredByText.setTypeface(CommonUtils.segoeui(this));
            companyNameText.setTypeface(CommonUtils.segoeui(this));

        }catch(Exception ex){
            Log.e("com.example.axle", ex.getMessage());
        }
    }
    /**
     * Same validation and navigation as the handlers in onCreate. Because onCreate registers its
     * own listeners afterwards, those later listeners are the ones that actually run.
     */
    private void Actions()
    {
        try{
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // Resets the previous result before the two blank checks, as in the onCreate
                    // handler.
                    if(inputError) inputError = false;

                    if (logIdInput.getText().toString().trim().length() == 0) {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.logid_excep),
                                Toast.LENGTH_SHORT).show();
                        inputError = true;
                    }

                    if (passwordInput.getText().toString().trim().length() == 0) {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.password_excep),
                                Toast.LENGTH_SHORT).show();
                        inputError = true;
                    }

                    // Requests only with both fields filled and a reported connection; otherwise a
                    // toast explains the reason.
                    if(!inputError){
                        inputError=false;
                        if(connectionDetector.isConnectingToInternet())
                        loginRetroAction();
                        else{
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.internet_connection_exception),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            forgotPasswordText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(FrmLogin.this, FrmForgotPassword.class);
                    startActivity(intent);
                }
            });

            signUpText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(FrmLogin.this, FrmSignUp.class);
                    startActivity(intent);
                }
            });
        }catch(Exception ex){
            Log.e("com.example.axle",ex.getMessage());
        }
    }
    /**
     * Installs the custom toolbar as the support action bar with an empty title. Back and home
     * icons are hidden here, so this screen offers no way up from the toolbar.
     */
    private void setActionBar(){
        try{
            toolbar=findViewById(R.id.toolbar);

            actionBarTitleText= findViewById(R.id.actionbar_title1);
            backImage= findViewById(R.id.img_back);
            homeImage= findViewById(R.id.img_home);

            // GONE rather than INVISIBLE, so the hidden icons also take up no space in the toolbar
            // layout.
            backImage.setVisibility(View.GONE);
            homeImage.setVisibility(View.GONE);

            actionBarTitleText.setText("");
            setSupportActionBar(toolbar);
            actionBarTitleText.setTypeface(CommonUtils.segoeuiSemiBold(this));

            WordUtils.capitalizeFully(actionBarTitleText.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the login request and handles the reply. It shows a progress dialog, builds a
     * LoginRequestGS from the inputs, device ID and saved FCM token, and enqueues it. Retrofit
     * runs the callback on the main thread, so the callback can touch views and start activities
     * directly. Every branch of the callback dismisses the dialog before it shows a toast or
     * starts another screen.
     */
    public void loginRetroAction(){


        // Created per call and captured by the callback, so each request dismisses only the dialog
        // it opened.
        final Dialog progressDialog = new Dialog(this);

        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        // The transparent background leaves only the custom_dialog layout visible, with no default
        // dialog frame.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.show();

        // Android's per-device ID, sent with the credentials in the request.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        LoginRequestGS loginRequestGS= new LoginRequestGS();
        // The mobile number is the dial code plus the untrimmed input: "+91" with "9876543210"
        // gives "+919876543210". The field's length filter limits only the typed part, not the
        // dial code.
        loginRequestGS.setB2bEmpMobileNumber(countryCodePicker.getSelectedCountryCodeWithPlus()+logIdInput.getText().toString()  );
        loginRequestGS.setB2bPassword(passwordInput.getText().toString());
        loginRequestGS.setB2bDeviceId(deviceId);
        // Reads the messaging token saved under FCMTOKEN; if none has been saved, the empty
        // default is sent.
        loginRequestGS.setB2bToken(PreferenceConnector.readString(this,"FCMTOKEN",""));

        System.out.println(" Login Request : "+loginRequestGS.toString());

        // enqueue runs the call off the main thread and returns at once. Everything after a reply
        // happens in the callback below.
        Call<LoginResponseGS> loginResponseGSCall=wholeApi.loginCred(loginRequestGS);
        loginResponseGSCall.enqueue(new Callback<LoginResponseGS>() {
            @Override
            public void onResponse(Call<LoginResponseGS> call, Response<LoginResponseGS> response) {


                int stat_code=response.code();
                System.out.println(" Login Stat Code : "+stat_code);
                // Status 500, or any response without a body, is handled as a server error here.
                // Otherwise the response body and its status string are read.
                if( stat_code==500 || response.body()==null){
                    if(progressDialog.isShowing()){progressDialog.dismiss();}
                    Toast.makeText(FrmLogin.this, "Something isn't right", Toast.LENGTH_SHORT).show();
                }else{

                    // The status string chooses one of three paths. It is compared with two string
                    // resources: response_success leads to the main screen, response_default leads
                    // to password confirmation, and any other value gives an invalid-user toast.
                    String status = response.body().getStatus();
                    System.out.println(" Login Status : " +status);

                    // Success path. The country and currency preferences are written before the
                    // body's lists are read, so they are saved even when loginResult turns out to
                    // be empty.
                    if(status.equals(getResources().getString(R.string.response_success))) {
                        PreferenceConnector.writeString(FrmLogin.this,"PHONE_CODE",countryCodePicker.getSelectedCountryCodeWithPlus());
                        PreferenceConnector.writeString(FrmLogin.this,"COUNTRY_CODE",countryCodePicker.getSelectedCountryNameCode());
                        // Set only on this success path; the default branch below never writes
                        // LOG_IN_NEW.
                        PreferenceConnector.writeString(FrmLogin.this,"LOG_IN_NEW","1");
                        System.out.println("Country code "+countryCodePicker.getSelectedCountryNameCode());
                        // Builds an English locale for the picked country's ISO code to look up
                        // its currency. For example, "IN" gives Locale("en","IN"), which is passed
                        // to CommonUtils.
                        String currencyCode=CommonUtils.displayCurrencyInfoForLocale(new Locale("en",countryCodePicker.getSelectedCountryNameCode()));
                        PreferenceConnector.writeString(FrmLogin.this,"CURRENCY_CODE",currencyCode);

                        System.out.println(" CCP count name "+countryCodePicker.getSelectedCountryName()+" "+countryCodePicker.getSelectedCountryNameCode());
                        System.out.println(" Locale currency "+currencyCode);


                        // The body carries eight lists: employee rows, shop details, brand and
                        // model pairs, service types, booking view flags, SMS and link settings,
                        // multi-shop rows and repair descriptions. Each loop below handles one of
                        // them.
                        List<LoginResult> loginResult = response.body().getResults();
                        List<LoginResult2> loginResult2 = response.body().getResults2();
                        List<LoginResult3> loginResult3 = response.body().getResults3();
                        List<LoginResult4> loginResult4 = response.body().getResults4();
                        List<LoginResult5> loginResult5 = response.body().getResults5();
                        List<LoginResult6> loginResult6 = response.body().getResults6();
                        List<LoginResult7> loginResult7 = response.body().getResults7();
                        List<LoginResult8> loginResult8 = response.body().getResults8();

                        System.out.println(" Login : " + loginResult.toString() + "\n" + loginResult2.toString()
                                + "\n" + loginResult3.toString() +"\n" + loginResult4.toString() + "\n"
                                + loginResult5.toString() +   "\n" + loginResult6.toString()
                                +   "\n" + loginResult7.toString() +   "\n");


                        // With no employee rows the dialog is closed and nothing else happens. No
                        // message is shown, no data is cached and no screen opens. The isEmpty
                        // check tests the same condition as size() == 0.
                        if (loginResult.size() == 0 || loginResult.isEmpty()) {
                            System.out.println("Login Result List is null");
                            if(progressDialog.isShowing()){progressDialog.dismiss();}
                        } else {
                            /*Add Multiple Shop Details*/
                            for (int i = 0; i < loginResult7.size(); i++) {
                                String b2bEmpId = loginResult7.get(i).getB2bEmpId();
                                String b2bShopId = loginResult7.get(i).getB2bShopId();
                                String b2bShopName = loginResult7.get(i).getB2bShopName();
                                String b2bVehicleType = loginResult7.get(i).getB2bVehicleType();
                                String b2bMobileNumber = loginResult7.get(i).getB2bMobileNumber1();
                                String b2bCheckView = loginResult7.get(i).getB2bCheckInView();
                                String b2bVehicleAtGarageView = loginResult7.get(i).getB2bVehicleAtGarageView();
                                String b2bServiceUnderProgressView = loginResult7.get(i).getB2bServiceUnderProgressView();
                                String b2bVehicleReadyForDeliveryView = loginResult7.get(i).getB2bVehicleReadyForDeliveryView();
                                String b2bVehicleDeliveryView = loginResult7.get(i).getB2bVehicleDeliveryView();
                                String b2bSms = loginResult7.get(i).getB2bSms();
                                String b2bRdrctLink = loginResult7.get(i).getB2bRdrctLink();
                                String b2bAndrdLink = loginResult7.get(i).getB2bAndrdLink();
                                String b2bLeadUsr = loginResult7.get(i).getB2bLeadUsr();
                                String b2bRenwDate = loginResult7.get(i).getB2bRenwDate();
                                String b2bAccntStatus = loginResult7.get(i).getB2bAccntStatus();
                                String b2bAccType = loginResult7.get(i).getB2bAccType();
                                // Joins five address lines and the pincode with ", " and ends with
                                // ".", for example "A, B, C, D, E, 600001.". A null part becomes
                                // the text "null", following Java string concatenation.
                                String b2bAdress = loginResult7.get(i).getB2bAddress1() + ", " + loginResult7.get(i).getB2bAddress2() + ", " + loginResult7.get(i).getB2bAddress3() + ", " + loginResult7.get(i).getB2bAddress4() + ", " + loginResult7.get(i).getB2bAddress5() + ", " + loginResult7.get(i).getB2bPincode() + ".";
                                String b2bEmail1 = loginResult7.get(i).getB2bEmailId1();
                                String b2bCountry = loginResult7.get(i).getB2bCountry();
                                int t = 0;
                                // When the table is empty, the ID scan is skipped, so t stays 0
                                // and the row is inserted.
                                if ((databaseHandler.getMultiTableCount() > 0)) {
                                    for (int l = 0; l < databaseHandler.getShopId().size(); l++) {
                                        if (databaseHandler.getShopId().get(l).equals(b2bShopId)) {
                                            t++;
                                        }
                                    }
                                }

                                if (t == 0) {
                                    // A failed insert is printed and logged, and the loop goes on
                                    // to the next shop instead of stopping the login.
                                    try {
                                            databaseHandler.insertMultiTable(b2bEmpId, b2bShopId, b2bShopName, b2bVehicleType, b2bCheckView, b2bVehicleAtGarageView, b2bServiceUnderProgressView, b2bVehicleReadyForDeliveryView, b2bVehicleDeliveryView, b2bSms, b2bRdrctLink, b2bAndrdLink, "1", b2bLeadUsr, b2bRenwDate, b2bAccntStatus, b2bAccType, "", b2bAdress, b2bEmail1, b2bMobileNumber, b2bCountry);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            System.out.println(" sql error " + e.toString());
                                        }
                                }
                            }

                            // Writes the employee's ID, shop and phone preferences once per row.
                            // With more than one row, each write overwrites the one before, so the
                            // last row's values are kept.
                            for (int j = 0; j < loginResult.size(); j++) {

                                String b2bEmpId = loginResult.get(j).getB2bEmpId();
                                String b2bShopId = loginResult.get(j).getB2bShopId();
                                String b2bShopName = loginResult.get(j).getB2bShopName();
                                String b2bEmpName = loginResult.get(j).getB2bEmpName();
                                String b2bEmpMobileNumber = loginResult.get(j).getB2bEmpMobileNumber();
                                String b2bPassword = loginResult.get(j).getB2bPassword();
                                String b2bEmpJobType = loginResult.get(j).getB2bEmpJobType();
                                String b2bAdmin = loginResult.get(j).getB2bAdmin();

                                // Clears the saved logo URL, so nothing from an earlier session is
                                // carried over.
                                PreferenceConnector.writeString(getApplicationContext(), "LOGO_URL", "");
                                PreferenceConnector.writeString(FrmLogin.this, "USER_ID", b2bEmpId);
                                PreferenceConnector.writeString(FrmLogin.this, "UPDATE_FLAG", "T1");
                                PreferenceConnector.writeString(FrmLogin.this, "UPDATE_FLAG2", "T2");
                                PreferenceConnector.writeString(FrmLogin.this, "UPDATE_FLAG3", "T3");
                                PreferenceConnector.writeString(FrmLogin.this, "USER_SHOPNAME", b2bShopName);
                                PreferenceConnector.writeString(FrmLogin.this, "USER_SHOPID", b2bShopId);
                                PreferenceConnector.writeString(FrmLogin.this, "USER_SHOPPHONE", b2bEmpMobileNumber);
                            }
                            /*
                             * DataBase Update and Insert
                             * */


                            DatabaseHandler database = new DatabaseHandler(FrmLogin.this);

                            // The handler's own onUpgrade is called directly, with the current
                            // version as old and one higher as new; a database at version 3 passes
                            // 3 and 4. The lookup inserts below come after it, so they run against
                            // whatever state that upgrade leaves.
                            int dbVersion = database.getWritableDatabase().getVersion();
                            System.out.println("Old Version" + dbVersion);
                            database.onUpgrade(database.getWritableDatabase(), database.getWritableDatabase().getVersion(), database.getWritableDatabase().getVersion() + 1);


                                // Normalises each brand and model before inserting: the text is
                                // lowercased and then the first letter of each space-separated
                                // word is upper-cased, so "MARUTI SUZUKI" becomes "Maruti Suzuki".
                                for (int brnModel = 0; brnModel < loginResult3.size(); brnModel++) {
                                    database.insertLabel(WordUtils.capitalize(loginResult3.get(brnModel).getBrand().toLowerCase()),
                                            WordUtils.capitalize(loginResult3.get(brnModel).getModel().toLowerCase()));
                                }

                                // Inserts one row per service type.
                                for (int servType = 0; servType < loginResult4.size(); servType++) {
                                    String b2bServiceType = loginResult4.get(servType).getB2bServiceType();
                                    database.insertservtype(b2bServiceType);

                                }

                                // Inserts one row per repair description.
                                for (int rep = 0; rep < loginResult8.size(); rep++) {
                                    String b2bRepairDesc = loginResult8.get(rep).getB2bRepairDecription();
                                    database.insertRepairs(b2bRepairDesc);

                                }
                                // Closes the local handler once the lookup tables are filled. The
                                // writes that follow go to preferences, not the database.
                                database.close();


                                // Copies the five booking-stage view flags into preferences. Each
                                // row overwrites the same keys, so with several rows the last one
                                // is kept.
                                for (int booking = 0; booking < loginResult5.size(); booking++) {

                                    String b2bCheckView = loginResult5.get(booking).getB2bCheckInView();
                                    String b2bVehicleAtGarageView = loginResult5.get(booking).getB2bVehicleAtGarageView();
                                    String b2bServiceUnderProgressView = loginResult5.get(booking).getB2bServiceUnderProgressView();
                                    String b2bVehicleReadyForDeliveryView = loginResult5.get(booking).getB2bVehicleReadyForDeliveryView();
                                    String b2bVehicleDeliveryView = loginResult5.get(booking).getB2bVehicleDeliveryView();
                                    System.out.println("Inside Loop");
                                    PreferenceConnector.writeString(FrmLogin.this, "CHECKIN_VIEW", b2bCheckView);
                                    PreferenceConnector.writeString(FrmLogin.this, "ATGARAGE_VIEW", b2bVehicleAtGarageView);
                                    PreferenceConnector.writeString(FrmLogin.this, "INPROGRESS_VIEW", b2bServiceUnderProgressView);
                                    PreferenceConnector.writeString(FrmLogin.this, "VCHREADY_VIEW", b2bVehicleReadyForDeliveryView);
                                    PreferenceConnector.writeString(FrmLogin.this, "DELIVERY_VIEW", b2bVehicleDeliveryView);

                                }



                            // Stores the SMS text and the two links. As with the view flags, the
                            // last row wins.
                            for (int doc = 0; doc < loginResult6.size(); doc++) {

                                String b2bPrmSms = loginResult6.get(doc).getB2bPrmSms();
                                String b2bSms = loginResult6.get(doc).getB2bSms();
                                String b2bRdrctLink = loginResult6.get(doc).getB2bRdrctLink();
                                String b2bAndrdLink = loginResult6.get(doc).getB2bAndrdLink();
                                PreferenceConnector.writeString(FrmLogin.this, "SMSMSG", b2bSms);
                                PreferenceConnector.writeString(FrmLogin.this, "RDRCTLNK", b2bRdrctLink);
                                PreferenceConnector.writeString(FrmLogin.this, "ANDRDLNK", b2bAndrdLink);
                            }

                            // BKGFLOW and VCHTYPE are written on every pass, so the last shop's
                            // values remain. The account, country, image, address and email keys
                            // are written only for the first shop (cou == 0).
                            for(int cou=0;cou<loginResult2.size();cou++){

                                String b2bShopId = loginResult2.get(cou).getB2bShopId();
                                String b2bShopName = loginResult2.get(cou).getB2bShopName();
                                String b2bBookngFlow = loginResult2.get(cou).getB2bBookngFlw();
                                PreferenceConnector.writeString(FrmLogin.this,"BKGFLOW",b2bBookngFlow);
                                String b2bCoverImage = loginResult2.get(cou).getB2bCoverImage();
                                String b2bAddress = loginResult2.get(cou).getB2bAddress1() + ", " + loginResult2.get(cou).getB2bAddress2() + ", " + loginResult2.get(cou).getB2bAddress3() + ", " + loginResult2.get(cou).getB2bAddress4() + ", " + loginResult2.get(cou).getB2bAddress5() + ", " + loginResult2.get(cou).getB2bPincode() + ".";
                                String B2bEmailId1=loginResult2.get(cou).getB2bEmailId1();
                                String B2bVehicleType=loginResult2.get(cou).getB2bVehicleType();
                                PreferenceConnector.writeString(FrmLogin.this,"VCHTYPE",B2bVehicleType);
                                String B2bLeadUser=loginResult2.get(cou).getB2bLeadUser();
                                String B2bRenwDate=loginResult2.get(cou).getB2bRenwDate();
                                String B2bAccType=loginResult2.get(cou).getB2bAccType();
                                String B2bAccStatus=loginResult2.get(cou).getB2bAccntStatus();
                                String B2bCountry=loginResult2.get(cou).getB2bCountry();
                                String B2bSpaUser=loginResult2.get(cou).getB2bSpaUsr();
                                String B2bTrialuser=loginResult2.get(cou).getB2bTrialAccount();
                                if(cou==0)
                                {
                                    PreferenceConnector.writeString(FrmLogin.this,"PREM_USER_FLAG",B2bLeadUser);
                                    PreferenceConnector.writeString(FrmLogin.this,"RENEW_DATE",B2bRenwDate);
                                    PreferenceConnector.writeString(FrmLogin.this,"ACC_STATUS",B2bAccStatus);
                                    PreferenceConnector.writeString(FrmLogin.this,"ACC_TYPE",B2bAccType);
                                    PreferenceConnector.writeString(FrmLogin.this,"USER_COUNTRY",B2bCountry);
                                    PreferenceConnector.writeString(FrmLogin.this,"TRIAL_ACCOUNT",B2bTrialuser);
                                    System.out.println(" Country1 : "+PreferenceConnector.readString(FrmLogin.this,"USER_COUNTRY",""));
                                    PreferenceConnector.writeString(FrmLogin.this,"CAR_SPA_FLAG",B2bSpaUser);
                                    // Trims the cover image value before saving it, so leading or
                                    // trailing spaces from the server are not stored.
                                    PreferenceConnector.writeString(FrmLogin.this, "USER_SHOPIMAGE", b2bCoverImage.trim());
                                    // capitalizeFully lowercases the address and then capitalises
                                    // each word, so "12 MAIN ROAD, ..." is saved as "12 Main Road,
                                    // ...".
                                    PreferenceConnector.writeString(FrmLogin.this,"USER_SHOPADDRESS", WordUtils.capitalizeFully(b2bAddress));
                                    PreferenceConnector.writeString(FrmLogin.this,"USER_SHOPEMAILADDRESS",B2bEmailId1);
                                    System.out.println( "Shop Address" +PreferenceConnector.readString(FrmLogin.this,"USER_SHOPADDRESS",""));
                                    System.out.println("Shop Email" + B2bEmailId1);
                                }

                            }

                            // For each employee row: add it to the hotline list, set up the
                            // Hotline support user, build the intent to MainActivityNew, then
                            // start it and finish this screen. The list is non-empty here because
                            // of the check above.
                            for (int login = 0; login < loginResult.size(); login++) {
                                String b2bEmpName = loginResult.get(login).getB2bEmpName();
                                String b2bShopName = loginResult.get(login).getB2bShopName();
                                String b2bEmpMobileNo = loginResult.get(login).getB2bEmpMobileNumber();
                                String b2bEmpJobType = loginResult.get(login).getB2bEmpJobType();

                                Intent intent = new Intent(FrmLogin.this, MainActivityNew.class);


                                // Appends in a fixed order (name, shop, mobile, job type), so
                                // readers of the list can find an employee's four fields by
                                // position.
                                hotline.add(b2bEmpName);
                                hotline.add(b2bShopName);
                                hotline.add(b2bEmpMobileNo);
                                hotline.add(b2bEmpJobType);

                                /*Init FreshDesk*/
                                HotlineConfig freshDeskConfig = new HotlineConfig("YOUR_HOTLINE_APP_ID",
                                                                                  "YOUR_HOTLINE_APP_KEY");
                                // Initialises the Hotline SDK with this config before the user is
                                // fetched and updated below.
                                Hotline.getInstance(getApplicationContext()).init(freshDeskConfig);

                                HotlineUser user = Hotline.getInstance(getApplicationContext()).getUser();
                                user.setName(b2bEmpName);
                                // The email comes from the preference written for the first shop
                                // in the loginResult2 loop above, so that loop has to stay before
                                // this one.
                                user.setEmail(PreferenceConnector.readString(FrmLogin.this, "USER_SHOPEMAILADDRESS", ""));
                                // The mobile number doubles as the external ID for this user in
                                // Hotline.
                                user.setExternalId(b2bEmpMobileNo);
                                // Drops the selected dial code. For example, "+919876543210"
                                // becomes "9876543210", and the result is paired with that dial
                                // code on the next line. A number shorter than the dial code
                                // throws here.
                                String mobNum1 = b2bEmpMobileNo.substring(countryCodePicker.getSelectedCountryCodeWithPlus().length());
                                System.out.println(mobNum1);
                                // Passes the dial code and the local part separately, using the
                                // same picker value that was cut off on the line above.
                                user.setPhone(countryCodePicker.getSelectedCountryCodeWithPlus(), mobNum1);
                                Hotline.getInstance(getApplicationContext()).updateUser(user);

                                // Sends the job type as a custom user property. If Hotline rejects
                                // the property, the error is printed and the login still goes on.
                                Map<String, String> userMeta = new HashMap<>();
                                userMeta.put("Job Type", b2bEmpJobType);
                                try {
                                    Hotline.getInstance(getApplicationContext()).updateUserProperties(userMeta);
                                } catch (HotlineInvalidUserPropertyException e) {
                                    e.printStackTrace();
                                }

                                // isLogin = 1 and the four employee fields go to MainActivityNew
                                // as extras.
                                intent.putExtra("isLogin",1);
                                intent.putExtra("employeename", b2bEmpName);
                                intent.putExtra("shopname", b2bShopName);
                                intent.putExtra("mobileno",b2bEmpMobileNo);
                                intent.putExtra("jobtype",b2bEmpJobType);

                                if(progressDialog.isShowing()){progressDialog.dismiss();}
                                startActivity(intent);
                                // finish() removes the login screen from the back stack once the
                                // main screen has been started.
                                finish();

                            }

                        }
                    }
                    else if(status.equals(getResources().getString(R.string.response_default))){
                        // Default-status path. It caches the same lists, but in a different order:
                        // multi-shop rows, shop details, view flags, SMS settings, employee prefs,
                        // then the database. It then opens FrmConfirmPassword. Unlike the success
                        // path it does not write PHONE_CODE, COUNTRY_CODE, LOG_IN_NEW,
                        // CURRENCY_CODE, USER_ID or CAR_SPA_FLAG, and it has no empty-employee
                        // check first.
                        List<LoginResult> loginResult = response.body().getResults();
                        List<LoginResult2> loginResult2 = response.body().getResults2();
                        List<LoginResult3> loginResult3 = response.body().getResults3();
                        List<LoginResult4> loginResult4 = response.body().getResults4();
                        List<LoginResult5> loginResult5 = response.body().getResults5();
                        List<LoginResult6> loginResult6 = response.body().getResults6();
                        List<LoginResult7> loginResult7 = response.body().getResults7();
                        List<LoginResult8> loginResult8 = response.body().getResults8();  //repairs

                        System.out.println(" Login : " + loginResult.toString() + "\n" + loginResult2.toString()
                                + "\n" + loginResult3.toString() +"\n" + loginResult4.toString() + "\n"
                                + loginResult5.toString() +   "\n" + loginResult6.toString()
                                +   "\n" );
                         /*Add Multiple Shop Details*/
                        for (int i = 0; i < loginResult7.size(); i++) {
                            String b2bEmpId = loginResult7.get(i).getB2bEmpId();
                            String b2bShopId = loginResult7.get(i).getB2bShopId();
                            String b2bShopName = loginResult7.get(i).getB2bShopName();
                            String b2bVehicleType = loginResult7.get(i).getB2bVehicleType();
                            String b2bMobileNumber = loginResult7.get(i).getB2bMobileNumber1();
                            String b2bCheckView = loginResult7.get(i).getB2bCheckInView();
                            String b2bVehicleAtGarageView = loginResult7.get(i).getB2bVehicleAtGarageView();
                            String b2bServiceUnderProgressView = loginResult7.get(i).getB2bServiceUnderProgressView();
                            String b2bVehicleReadyForDeliveryView = loginResult7.get(i).getB2bVehicleReadyForDeliveryView();
                            String b2bVehicleDeliveryView = loginResult7.get(i).getB2bVehicleDeliveryView();
                            String b2bSms = loginResult7.get(i).getB2bSms();
                            String b2bRdrctLink = loginResult7.get(i).getB2bRdrctLink();
                            String b2bAndrdLink = loginResult7.get(i).getB2bAndrdLink();
                            String b2bLeadUsr = loginResult7.get(i).getB2bLeadUsr();
                            String b2bRenwDate = loginResult7.get(i).getB2bRenwDate();
                            String b2bAccntStatus = loginResult7.get(i).getB2bAccntStatus();
                            String b2bAccType = loginResult7.get(i).getB2bAccType();
                            String b2bAdress = loginResult7.get(i).getB2bAddress1() + ", " + loginResult7.get(i).getB2bAddress2() + ", " + loginResult7.get(i).getB2bAddress3() + ", " + loginResult7.get(i).getB2bAddress4() + ", " + loginResult7.get(i).getB2bAddress5() + ", " + loginResult7.get(i).getB2bPincode() + ".";
                            String b2bEmail1 = loginResult7.get(i).getB2bEmailId1();
                            String b2bCountry = loginResult7.get(i).getB2bCountry();
                            int t = 0;
                            if ((databaseHandler.getMultiTableCount() > 0)) {
                                for (int l = 0; l < databaseHandler.getShopId().size(); l++) {
                                    if (databaseHandler.getShopId().get(l).equals(b2bShopId)) {
                                        t++;
                                    }
                                }
                            }

                            if (t == 0) {
                                // An insert failure is printed and the remaining shops are still
                                // processed.
                                try {
                                    databaseHandler.insertMultiTable(b2bEmpId, b2bShopId, b2bShopName, b2bVehicleType, b2bCheckView, b2bVehicleAtGarageView, b2bServiceUnderProgressView, b2bVehicleReadyForDeliveryView, b2bVehicleDeliveryView, b2bSms, b2bRdrctLink, b2bAndrdLink, "1", b2bLeadUsr, b2bRenwDate, b2bAccntStatus, b2bAccType, "", b2bAdress, b2bEmail1, b2bMobileNumber, b2bCountry);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    System.out.println(" sql error " + e.toString());
                                }
                            }
                        }

                            // As in the success path, booking flow and vehicle type come from the
                            // last shop, and the account fields come from the first.
                            for (int cou = 0; cou < loginResult2.size(); cou++) {

                                String b2bShopId = loginResult2.get(cou).getB2bShopId();
                                String b2bShopName = loginResult2.get(cou).getB2bShopName();
                                String b2bBookngFlow = loginResult2.get(cou).getB2bBookngFlw();

                                PreferenceConnector.writeString(FrmLogin.this,"BKGFLOW",b2bBookngFlow);
                                String b2bCoverImage = loginResult2.get(cou).getB2bCoverImage();
                                String b2bAddress = loginResult2.get(cou).getB2bAddress1() + ", " + loginResult2.get(cou).getB2bAddress2() + ", " + loginResult2.get(cou).getB2bAddress3() + ", " + loginResult2.get(cou).getB2bAddress4() + ", " + loginResult2.get(cou).getB2bAddress5() + ", " + loginResult2.get(cou).getB2bPincode() + ".";
                                String B2bEmailId1 = loginResult2.get(cou).getB2bEmailId1();
                                String B2bVehicleType = loginResult2.get(cou).getB2bVehicleType();
                                PreferenceConnector.writeString(FrmLogin.this, "VCHTYPE", B2bVehicleType);
                                String B2bLeadUser = loginResult2.get(cou).getB2bLeadUser();
                                String B2bRenwDate = loginResult2.get(cou).getB2bRenwDate();
                                String B2bAccType = loginResult2.get(cou).getB2bAccType();
                                String B2bAccStatus = loginResult2.get(cou).getB2bAccntStatus();
                                String B2bCountry = loginResult2.get(cou).getB2bCountry();
                                String B2bTrialuser = loginResult2.get(cou).getB2bTrialAccount();

                                if (cou == 0) {
                                    PreferenceConnector.writeString(FrmLogin.this, "PREM_USER_FLAG", B2bLeadUser);
                                    PreferenceConnector.writeString(FrmLogin.this, "RENEW_DATE", B2bRenwDate);
                                    PreferenceConnector.writeString(FrmLogin.this, "ACC_STATUS", B2bAccStatus);
                                    PreferenceConnector.writeString(FrmLogin.this, "ACC_TYPE", B2bAccType);
                                    PreferenceConnector.writeString(FrmLogin.this, "TRIAL_ACCOUNT", B2bTrialuser);
                                    PreferenceConnector.writeString(FrmLogin.this, "USER_COUNTRY", B2bCountry);
                                    System.out.println(" Country2 : " + PreferenceConnector.readString(FrmLogin.this, "USER_COUNTRY", ""));
                                    // Trims the image value and capitalises the address, as the
                                    // success path does.
                                    PreferenceConnector.writeString(FrmLogin.this, "USER_SHOPIMAGE", b2bCoverImage.trim());
                                    PreferenceConnector.writeString(FrmLogin.this, "USER_SHOPADDRESS", WordUtils.capitalizeFully(b2bAddress));
                                    PreferenceConnector.writeString(FrmLogin.this, "USER_SHOPEMAILADDRESS", B2bEmailId1);
                                    System.out.println("Shop Address" + PreferenceConnector.readString(FrmLogin.this, "USER_SHOPADDRESS", ""));
                                    System.out.println("Shop Email" + B2bEmailId1);
                                }

                        }

                        // Booking-stage view flags; the last row's values are kept.
                        for (int booking = 0; booking < loginResult5.size(); booking++) {

                            String b2bCheckView = loginResult5.get(booking).getB2bCheckInView();
                            String b2bVehicleAtGarageView = loginResult5.get(booking).getB2bVehicleAtGarageView();
                            String b2bServiceUnderProgressView = loginResult5.get(booking).getB2bServiceUnderProgressView();
                            String b2bVehicleReadyForDeliveryView = loginResult5.get(booking).getB2bVehicleReadyForDeliveryView();
                            String b2bVehicleDeliveryView = loginResult5.get(booking).getB2bVehicleDeliveryView();
                            System.out.println("Inside Loop");
                            PreferenceConnector.writeString(FrmLogin.this, "CHECKIN_VIEW", b2bCheckView);
                            PreferenceConnector.writeString(FrmLogin.this, "ATGARAGE_VIEW", b2bVehicleAtGarageView);
                            PreferenceConnector.writeString(FrmLogin.this, "INPROGRESS_VIEW", b2bServiceUnderProgressView);
                            PreferenceConnector.writeString(FrmLogin.this, "VCHREADY_VIEW", b2bVehicleReadyForDeliveryView);
                            PreferenceConnector.writeString(FrmLogin.this, "DELIVERY_VIEW", b2bVehicleDeliveryView);

                        }

                        // SMS text and links; the last row's values are kept.
                        for (int doc = 0; doc < loginResult6.size(); doc++) {

                            String b2bPrmSms = loginResult6.get(doc).getB2bPrmSms();
                            String b2bSms = loginResult6.get(doc).getB2bSms();
                            String b2bRdrctLink = loginResult6.get(doc).getB2bRdrctLink();
                            String b2bAndrdLink = loginResult6.get(doc).getB2bAndrdLink();
                            PreferenceConnector.writeString(FrmLogin.this, "SMSMSG", b2bSms);
                            PreferenceConnector.writeString(FrmLogin.this, "RDRCTLNK", b2bRdrctLink);
                            PreferenceConnector.writeString(FrmLogin.this, "ANDRDLNK", b2bAndrdLink);
                        }

                        // Writes shop name, shop ID and phone for each employee row, but not
                        // USER_ID, which only the success path stores.
                        for (int j = 0; j < loginResult.size(); j++) {

                            String b2bEmpId = loginResult.get(j).getB2bEmpId();
                            String b2bShopId = loginResult.get(j).getB2bShopId();
                            String b2bShopName = loginResult.get(j).getB2bShopName();
                            String b2bEmpName = loginResult.get(j).getB2bEmpName();
                            String b2bEmpMobileNumber = loginResult.get(j).getB2bEmpMobileNumber();
                            String b2bPassword = loginResult.get(j).getB2bPassword();
                            String b2bEmpJobType = loginResult.get(j).getB2bEmpJobType();
                            String b2bAdmin = loginResult.get(j).getB2bAdmin();

                            PreferenceConnector.writeString(getApplicationContext(), "LOGO_URL", "");
                            PreferenceConnector.writeString(FrmLogin.this, "UPDATE_FLAG", "T1");
                            PreferenceConnector.writeString(FrmLogin.this, "UPDATE_FLAG2", "T2");
                            PreferenceConnector.writeString(FrmLogin.this, "UPDATE_FLAG3", "T3");
                            PreferenceConnector.writeString(FrmLogin.this, "USER_SHOPNAME", b2bShopName);
                            PreferenceConnector.writeString(FrmLogin.this, "USER_SHOPID", b2bShopId);
                            PreferenceConnector.writeString(FrmLogin.this, "USER_SHOPPHONE", b2bEmpMobileNumber);
                        }
                            /*
                             * DataBase Update and Insert
                             * */


                        DatabaseHandler database = new DatabaseHandler(FrmLogin.this);

                        // Same direct onUpgrade call as the success path (current version to
                        // current + 1), done before the lookup inserts.
                        int dbVersion = database.getWritableDatabase().getVersion();
                        System.out.println("Old Version" + dbVersion);
                        database.onUpgrade(database.getWritableDatabase(), database.getWritableDatabase().getVersion(),
                                database.getWritableDatabase().getVersion() + 1);


                        // Inserts brand and model pairs with the same lowercase-then-capitalise
                        // normalisation. An empty list inserts nothing; the guard and the loop
                        // bound agree on that.
                        if (loginResult3.size() != 0 || !loginResult3.isEmpty()) {
                            for (int brnModel = 0; brnModel < loginResult3.size(); brnModel++) {
                                database.insertLabel(WordUtils.capitalize(loginResult3.get(brnModel).getBrand().toLowerCase()),
                                        WordUtils.capitalize(loginResult3.get(brnModel).getModel().toLowerCase()));
                            }
                        }

                        // One row per service type.
                        if (loginResult4.size() != 0 || !loginResult4.isEmpty()) {

                            for (int servType = 0; servType < loginResult4.size(); servType++) {
                                String b2bServiceType = loginResult4.get(servType).getB2bServiceType();
                                database.insertservtype(b2bServiceType);

                            }
                        }

                        // One row per repair description.
                        if (loginResult8.size() != 0 || !loginResult8.isEmpty()) {

                            for (int rep = 0; rep < loginResult8.size(); rep++) {
                                String b2bRepairDesc = loginResult8.get(rep).getB2bRepairDecription();
                                database.insertRepairs(b2bRepairDesc);

                            }
                        }
                        // Closes the local handler before navigating.
                        database.close();

                        // Starts FrmConfirmPassword with empID and mblNo for each employee row.
                        // This screen is not finished, so it stays below the confirmation screen.
                        // With several rows, one activity is started per row.
                        for (int login = 0; login < loginResult.size(); login++) {
                            String b2bEmpId = loginResult.get(login).getB2bEmpId();
                            String b2bEmpMobileNo = loginResult.get(login).getB2bEmpMobileNumber();

                            Intent intent = new Intent(FrmLogin.this, FrmConfirmPassword.class);
                            intent.putExtra("empID", b2bEmpId);
                            intent.putExtra("mblNo", b2bEmpMobileNo);

                            if(progressDialog.isShowing()){progressDialog.dismiss();}
                            startActivity(intent);

                        }
                        // Covers the case of no employee rows, where the loop above never
                        // dismisses the dialog and the user stays on this screen.
                        if(progressDialog.isShowing()){progressDialog.dismiss();}

                    }


                    else{
                        // Any other status: the dialog is closed and the long invalid-user toast
                        // is shown. No preferences or tables are touched.
                        if(progressDialog.isShowing()){progressDialog.dismiss();}
                        Toast.makeText(getApplicationContext(),
                                                    getResources().getString(R.string.invalidUserException),
                                                    Toast.LENGTH_LONG).show();

                    }
                }

            }

            @Override
            public void onFailure(Call<LoginResponseGS> call, Throwable t) {
                // Retrofit calls onFailure when no usable response arrives, such as on a network
                // error or a body that cannot be converted. The same toast as the server-error
                // case is shown after the dialog is dismissed.
                t.printStackTrace();
                if(progressDialog.isShowing()){progressDialog.dismiss();}
                Log.d(" Stat code","Failed");
                Toast.makeText(FrmLogin.this, "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });


    }
    /*
     * Disabling back functionality
     * */
    @Override
    public void onBackPressed() {
        // Back is turned into a jump to the home screen, and then System.exit(0) ends the process.
        // Static state such as the hotline list is lost with it, and no previous activity is
        // shown.
        Intent setIntent = new Intent(Intent.ACTION_MAIN);
        setIntent.addCategory(Intent.CATEGORY_HOME);
        setIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(setIntent);
        System.exit(0);
    }

}
