/*
 * Creates a new follow-up record from a form and posts it to the server. onCreate builds a
 * Retrofit WholeApi from the BaseUrl string and binds the views. It then picks a four-part or a
 * single-field vehicle number layout from the stored user country, prefills the form from intent
 * extras, and fills the brand and service-type spinners from DatabaseHandler; the model spinner is
 * refilled on each brand selection. The confirm handler checks the fields, marks failures in red,
 * and calls retro_follow_new only when every check passes and a connection is available. The date
 * field is set only through a dialog picker that refuses days before today. The single dialog
 * field is shared by that picker and the progress dialog shown while the request runs.
 */
package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpNewPack.FollowUpNewReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpNewPack.FollowUpNewRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Screen for adding a follow-up. It fills the vehicle number, name and phone from the intent when
 * present, checks the form, and sends it to the server with Retrofit.
 */
@SuppressLint("SimpleDateFormat")
public class FrmFollowUpNew extends AppCompatActivity {

    private Toolbar toolbar;
    TextView vehicleNumberView, nameView, phoneView, followUpDateView, descriptionView, followUpDateField,
            brandView, modelView, serviceTypeView, emailLabel, titleView;
    /**
     * For Indian users the four vehiclePart fields form the vehicle number. For other countries
     * internationalVehicleField replaces them, and mobileCodeField is prefilled with the stored
     * phone code.
     */
    EditText vehiclePart1, vehiclePart2, vehiclePart3, vehiclePart4, nameField, phoneField,
            descriptionField, mobileCodeField, emailField, internationalVehicleField;
    Button confirmButton;
    ImageView backButton, homeButton, dateIcon;
    ScrollView scrollView;
    /**
     * Shared by the checks of one confirm click. It is cleared at the start of the click, and any
     * failing check sets it, so a click submits only when no check set it.
     */
    boolean hasErrors = false;
    /**
     * isInternational is used as a 0/1 flag. 1 means the user's country is not India: one
     * free-text vehicle number field replaces the four parts, and an email is required.
     */
    int nextFollowUp = 0, isInternational = 0;
    DatabaseHandler dbHandler;
    /**
     * Holds whichever dialog was opened last: the date picker from pickdateStart or the progress
     * dialog from retro_follow_new. Their button and response handlers dismiss through this field.
     */
    Dialog dialog;
    DatePicker datePicker;
    /**
     * pickedDate is set to year-month-day on each OK in the date picker. vehicleNo, customerName,
     * customerPhone, brand and model are read only from intent extras in FromIntent.
     */
    String pickedDate, vehicleNo, customerName, customerPhone, brand, model;
    Calendar calendar;
    WholeApi api;
    ConnectionDetector connectionDetector;
    Spinner brandSpinner, modelSpinner, serviceTypeSpinner;
    LinearLayout brandLayout, modelLayout, serviceTypeLayout, internationalLayout, normalLayout;
    /**
     * brands and serviceTypes are replaced by lists from dbHandler with a prompt string inserted
     * at index 0. models is replaced again on each brand selection.
     */
    List<String> brands = new ArrayList<>(), models = new ArrayList<>(), serviceTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Installs ExceptionHandler as the process-wide default, so it receives uncaught
        // exceptions from any thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(FrmFollowUpNew.this));
        // The policy only logs disk and network access on this thread; penaltyLog does not block
        // it, so the database reads in loadSpinner still run and are only reported.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog().build());
        setContentView(R.layout.activity_followupnew);

        try {

            // The Gson converter serialises FollowUpNewReq into the request body and parses
            // FollowUpNewRes from the response.
            api = new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create()).build().create(WholeApi.class);

            dbHandler = new DatabaseHandler(FrmFollowUpNew.this);
            calendar = Calendar.getInstance();

            // Order matters. FromXML binds the views that FromIntent, loadSpinner and Actions
            // write to, and it sets isInternational before the confirm handler reads it. An
            // exception that escapes one step skips the steps after it, though each step also
            // catches its own exceptions.
            setActionBar();
            FromXML();
            FromIntent();
            loadSpinner();
            Actions();
            HideSoftKeyboard();

        } catch (Exception e) {

            // The failure is only logged, and the activity stays open with whatever setup had
            // finished.
            Log.e("com.cydezo.axle", e.getMessage());

        }
    }

    /**
     * Binds every view used later and chooses the layout for the user's country before any
     * listener is attached.
     */
    private void FromXML() {

        try {
            connectionDetector = new ConnectionDetector(FrmFollowUpNew.this);

            vehicleNumberView = findViewById(R.id.txt_vcnnumber);
            nameView = findViewById(R.id.txt_nameDisp);
            phoneView = findViewById(R.id.txt_phone);
            followUpDateView = findViewById(R.id.txt_followupdate);
            descriptionView = findViewById(R.id.txt_discripDisp);
            brandView = findViewById(R.id.txt_brand);
            modelView = findViewById(R.id.txt_model);
            vehiclePart1 = findViewById(R.id.edt_vchNo);
            vehiclePart2 = findViewById(R.id.edt_vchNo1);
            vehiclePart3 = findViewById(R.id.edt_vchNo2);
            vehiclePart4 = findViewById(R.id.edt_vchNo3);
            nameField = findViewById(R.id.edt_name);
            emailField = findViewById(R.id.edt_email);
            emailLabel = findViewById(R.id.txt_email);

            internationalVehicleField = findViewById(R.id.edt_int_vch);
            phoneField = findViewById(R.id.edt_phone);
            followUpDateField = findViewById(R.id.edt_followupDate);
            descriptionField = findViewById(R.id.edt_discrip);
            mobileCodeField = findViewById(R.id.mobile_code);
            confirmButton = findViewById(R.id.btn_confirm);
            dateIcon = findViewById(R.id.img_followupDate);
            brandSpinner = findViewById(R.id.spinn_brand);
            modelSpinner = findViewById(R.id.spinn_model);
            brandLayout = findViewById(R.id.layout_brand);
            modelLayout = findViewById(R.id.layout_model);
            internationalLayout = findViewById(R.id.inter_lay);
            normalLayout = findViewById(R.id.norm_lay);
            serviceTypeView = findViewById(R.id.txt_servtype);
            serviceTypeSpinner = findViewById(R.id.spinn_servtype);
            serviceTypeLayout = findViewById(R.id.layout_servtype);

            // The country read from preferences is compared case-insensitively. A missing
            // USER_COUNTRY gives the default value, which is not India, so that case is treated as
            // international too.
            if (!PreferenceConnector.readString(FrmFollowUpNew.this, "USER_COUNTRY", "").equalsIgnoreCase("India")) {
                mobileCodeField.setText(PreferenceConnector.readString(FrmFollowUpNew.this, "PHONE_CODE", ""));
            }

            // Only in the international branch does isInternational become 1, which later turns on
            // the email check and sends the single-field vehicle number. In the India branch the
            // email field and its label are hidden, and isInternational stays 0.
            if (!PreferenceConnector.readString(FrmFollowUpNew.this, "USER_COUNTRY", "").equalsIgnoreCase("India")) {
                isInternational = 1;
                internationalLayout.setVisibility(View.VISIBLE);
                normalLayout.setVisibility(View.GONE);
                internationalVehicleField.requestFocus();

            } else {

                emailField.setVisibility(View.GONE);
                emailLabel.setVisibility(View.GONE);

            }


            // The same typeface is set on each label and input listed here. emailField, emailLabel
            // and internationalVehicleField are not in this list.
            vehicleNumberView.setTypeface(CommonUtils.segoeui(FrmFollowUpNew.this));
            nameView.setTypeface(CommonUtils.segoeui(FrmFollowUpNew.this));
            phoneView.setTypeface(CommonUtils.segoeui(FrmFollowUpNew.this));
            followUpDateView.setTypeface(CommonUtils.segoeui(FrmFollowUpNew.this));
            descriptionView.setTypeface(CommonUtils.segoeui(FrmFollowUpNew.this));
            vehiclePart1.setTypeface(CommonUtils.segoeui(FrmFollowUpNew.this));
            vehiclePart2.setTypeface(CommonUtils.segoeui(FrmFollowUpNew.this));
            vehiclePart3.setTypeface(CommonUtils.segoeui(FrmFollowUpNew.this));
            vehiclePart4.setTypeface(CommonUtils.segoeui(FrmFollowUpNew.this));
            nameField.setTypeface(CommonUtils.segoeui(FrmFollowUpNew.this));
            phoneField.setTypeface(CommonUtils.segoeui(FrmFollowUpNew.this));
            followUpDateField.setTypeface(CommonUtils.segoeui(FrmFollowUpNew.this));
            descriptionField.setTypeface(CommonUtils.segoeui(FrmFollowUpNew.this));
            mobileCodeField.setTypeface(CommonUtils.segoeui(FrmFollowUpNew.this));
            brandView.setTypeface(CommonUtils.segoeui(FrmFollowUpNew.this));
            modelView.setTypeface(CommonUtils.segoeui(FrmFollowUpNew.this));
        } catch (Exception e) {

            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    /**
     * Sets the toolbar title and wires the back and home icons. Back only finishes this screen,
     * and home opens MainActivityNew and then finishes this screen.
     */
    private void setActionBar() {

        try {

            toolbar = findViewById(R.id.toolbar);
            titleView = findViewById(R.id.actionbar_title1);
            backButton = findViewById(R.id.img_back);
            homeButton = findViewById(R.id.img_home);

            titleView.setText(getResources().getString(R.string.addfollowup));

            // The title text is set directly on the custom title view, so it is independent of the
            // support action bar's own title.
            setSupportActionBar(toolbar);

            titleView.setTypeface(CommonUtils.segoeuiSemiBold(FrmFollowUpNew.this));
            WordUtils.capitalizeFully(titleView.getText().toString());

            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    FrmFollowUpNew.this.finish();
                }
            });

            homeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Because finish follows startActivity, pressing back on the home screen does
                    // not return to this form.
                    Intent homeintent = new Intent(FrmFollowUpNew.this, MainActivityNew.class);
                    startActivity(homeintent);
                    finish();
                }
            });
        } catch (Exception e) {

            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    /**
     * Prefills the form only when the nextfollowup extra is non-zero. When the extra is missing,
     * the default 0 applies and the form starts empty.
     */
    private void FromIntent() {

        try {
            nextFollowUp = getIntent().getIntExtra("nextfollowup", 0);

            System.out.println("Next follow up" + nextFollowUp);

            if (nextFollowUp != 0) {

                vehicleNo = getIntent().getStringExtra("vchNo");
                customerName = getIntent().getStringExtra("custName");
                customerPhone = getIntent().getStringExtra("custPhone");
                brand = getIntent().getStringExtra("brand");
                model = getIntent().getStringExtra("model");

                // The four parts are filled only when the vehicle number has at least four "/"-separated
                // parts. With no "vchNo" extra, the exception is caught below, and name and phone
                // stay empty.
                String[] voucherParts = vehicleNo.split("/");

                // A value of AB/12/CD/3456 fills the four parts in order. AB/12/CD/3456/7 fills
                // the same four and drops the fifth piece, and AB12CD3456 splits into a single
                // piece, so the parts stay empty.
                if (voucherParts.length >= 4) {
                    vehiclePart1.setText(voucherParts[0]);
                    vehiclePart2.setText(voucherParts[1]);
                    vehiclePart3.setText(voucherParts[2]);
                    vehiclePart4.setText(voucherParts[3]);
                }

                // The whole vehicle number is also copied to the single field, so the prefill shows in
                // either layout.
                internationalVehicleField.setText(vehicleNo);

                // These run only if the split above did not throw, so name and phone prefill
                // depends on vchNo being present.
                nameField.setText(customerName);
                phoneField.setText(customerPhone);

            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Attaches the listeners: confirm validation and submit, focus moves between the vehicle
     * parts, date picking, and the spinner rows.
     */
    private void Actions() {

        try {

            confirmButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clears the flag left by an earlier click, so the checks below start from no
                    // errors.
                    if(hasErrors) hasErrors = false;

                    // A name with only spaces fails after trimming. The text is cleared so the red
                    // hint shows in its place.
                    if (nameField.getText().toString().trim().length() == 0) {

                        nameField.setText(null);
                        nameField.setHintTextColor(Color.RED);
                        nameField.setHint(getResources().getString(R.string.hint_enterName));
                        hasErrors = true;
                    }

                    // The length test uses the untrimmed text. 98765 43210 has 11 characters and
                    // passes, 98765 has 5 and fails, and all-space input fails the trim test. A
                    // failing field is cleared and shows the red hint.
                    if (phoneField.getText().toString().trim().length() == 0 || phoneField.getText().toString().length() < 10) {

                        phoneField.setText(null);
                        phoneField.setHintTextColor(Color.RED);
                        phoneField.setHint(getResources().getString(R.string.hint_enterPhone));
                        hasErrors = true;
                    }

                    // The email check runs only for international users, whose layout shows the
                    // email field.
                    if (isInternational == 1) {

                        // The email must match the platform's email address pattern.
                        if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches()) {

                            emailField.setText(null);
                            emailField.setHintTextColor(Color.RED);
                            emailField.setHint("Enter");
                            hasErrors = true;
                        }
                    }

                    // The selectBrand prompt at index 0 counts as no brand chosen. The selected
                    // row's view is turned red and its text is replaced with the brandException
                    // string, while the adapter data is left unchanged.
                    if (brandSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.selectBrand))) {

                        TextView spinnerText1 = (TextView) brandSpinner.getSelectedView();
                        spinnerText1.setError("");
                        spinnerText1.setTextColor(Color.RED);
                        spinnerText1.setText(getResources().getString(R.string.brandException));

                        hasErrors = true;
                    }

                    // The model check runs only when no earlier check set hasErrors. A missing
                    // model is therefore flagged only once name, phone, email (when required) and
                    // brand all pass.
                    if(!hasErrors)
                    if (modelSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.selectModel))) {

                        TextView spinnerText2 = (TextView) modelSpinner.getSelectedView();
                        spinnerText2.setError("");
                        spinnerText2.setTextColor(Color.RED);
                        spinnerText2.setText(getResources().getString(R.string.modelException));

                        hasErrors = true;
                    }

                    // The service-type prompt from loadSpinner is treated like the brand prompt,
                    // and this check runs whatever the earlier results were.
                    if (serviceTypeSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.selectService))) {

                        TextView spinnerText3 = (TextView) serviceTypeSpinner.getSelectedView();
                        spinnerText3.setError("");
                        spinnerText3.setTextColor(Color.RED);
                        spinnerText3.setText(getResources().getString(R.string.servicetypeException));

                        hasErrors = true;
                    }

                    // An empty date only gets a red hint colour. No hint text is set here, so the
                    // hint from the layout is kept.
                    if (followUpDateField.getText().toString().trim().length() == 0) {

                        followUpDateField.setText(null);
                        followUpDateField.setHintTextColor(Color.RED);
                        hasErrors = true;
                    }

                    // A request is sent only when the checks passed and ConnectionDetector reports
                    // a connection; otherwise a toast is shown and nothing is sent.
                    if (!hasErrors) {

                        hasErrors = false;
                        if (connectionDetector.isConnectingToInternet()) {

                            retro_follow_new();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // Only the first part gets capital-letter input set here; the other three keep the
            // input type from the layout.
            vehiclePart1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            vehiclePart1.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Keeps the cursor at the end of the text on every change.
                    vehiclePart1.setSelection(vehiclePart1.getText().length());

                    // Moves focus on exactly two characters. The first three vehicle number parts are
                    // expected to be two characters each; the fourth has no such limit here.
                    if (vehiclePart1.getText().toString().length() == 2) {
                        vehiclePart2.requestFocus();
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Same two-character advance from the second part to the third. Unlike the first part,
            // the cursor is not forced to the end.
            vehiclePart2.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (vehiclePart2.getText().toString().length() == 2) {
                        vehiclePart3.requestFocus();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Advances from the third part to the fourth at two characters. The fourth part has no
            // watcher, so focus stays there.
            vehiclePart3.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (vehiclePart3.getText().toString().length() == 2) {
                        vehiclePart4.requestFocus();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Returning false leaves each editor action to the default handling.
            vehiclePart4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {

                    return false;
                }
            });

            // Tapping the date text delegates to the icon, so both open the same picker dialog.
            followUpDateField.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    dateIcon.performClick();
                }
            });

            // Any exception from pickdateStart is dropped here. pickdateStart also catches and
            // logs its own exceptions.
            dateIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        pickdateStart();

                    } catch (Exception e) {

                        e.getMessage();
                    }
                }
            });

            // models is replaced with an empty list before the brand spinner opens. The model
            // spinner keeps showing the adapter it already has until a brand is selected.
            brandLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    models = new ArrayList<>();
                    brandSpinner.performClick();
                }
            });

            // The whole row opens its spinner, not only the spinner view itself.
            modelLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    modelSpinner.performClick();

                }
            });

            serviceTypeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    serviceTypeSpinner.performClick();

                }
            });

            // Each brand selection reloads the model list through dbHandler.getModel, using the
            // selected text, and puts the selectModel prompt first. Selection is then reset to
            // that prompt, so changing the brand clears any chosen model.
            brandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    models.clear();

                    models.clear();

                    models = dbHandler.getModel(String.valueOf(brandSpinner.getSelectedItem()));
                    models.add(0, getResources().getString(R.string.selectModel));

                    ArrayAdapter<String> modelCustomSpinnerAdapter = new ArrayAdapter<>(
                            FrmFollowUpNew.this, android.R.layout.simple_spinner_item, models);
                    modelCustomSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    modelSpinner.setAdapter(modelCustomSpinnerAdapter);
                    System.out.println("Inside SpinnBrand Click Count" + modelSpinner.getCount());
                    modelSpinner.setSelection(0);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        } catch (Exception e) {

            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    /**
     * Fills the brand and service-type spinners from dbHandler. The confirm checks compare the
     * selected text with the prompt strings inserted here, so a selection equal to a prompt counts
     * as no choice. If getBrand throws, the service types are not loaded either.
     */
    private void loadSpinner() {

        try {

            brands = dbHandler.getBrand();
            brands.add(0, getResources().getString(R.string.selectBrand));

            ArrayAdapter<String> brandCustomSpinnerAdapter = new ArrayAdapter<>(
                    FrmFollowUpNew.this, android.R.layout.simple_spinner_item, brands);
            brandCustomSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandSpinner.setAdapter(brandCustomSpinnerAdapter);

            serviceTypes = dbHandler.getServiceType();
            serviceTypes.add(0, getResources().getString(R.string.selectService));

            ArrayAdapter<String> serviceTypeCustomSpinnerAdapter = new ArrayAdapter<>(
                    FrmFollowUpNew.this, android.R.layout.simple_spinner_item, serviceTypes);
            serviceTypeCustomSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            serviceTypeSpinner.setAdapter(serviceTypeCustomSpinnerAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back only closes this screen, with no confirmation, and the form contents are dropped.
     */
    @Override
    public void onBackPressed() {

        FrmFollowUpNew.this.finish();
    }

    /**
     * Opens a date picker dialog seeded with the date already in followUpDateField, or with today
     * when the field is empty. On OK it writes the chosen day back unless that day is before
     * today.
     */
    public void pickdateStart() {

        try {

            // sdf parses the day-month-year strings built in the OK handler, and outputFormat
            // produces the text shown in the field. Both patterns come from string resources.
            final SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMyyyy));
            final SimpleDateFormat outputFormat = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMMyyy));
            final Calendar myCalendar = Calendar.getInstance();

            dialog = new Dialog(FrmFollowUpNew.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.date_time_layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            Button okbtn = dialog.findViewById(R.id.btn_Ok);
            Button cancelbtn = dialog.findViewById(R.id.btn_Cancel);
            datePicker = dialog.findViewById(R.id.datePicker1);

            // Utils.getFormatDate is expected to return year-month-day joined by "-", with a
            // 1-based month. It is reduced by one before it is stored in the 0-based Calendar.MONTH.
            if (followUpDateField.getText().toString().length() != 0) {

                String convertedDate = Utils.getFormatDate(followUpDateField.getText().toString());

                String[] inputDate = convertedDate.split("-");

                // A month of 3 in the converted string becomes 2 in the calendar. The year and day
                // are stored as read.
                myCalendar.set(Calendar.YEAR, Integer.parseInt(inputDate[0]));
                myCalendar.set(Calendar.MONTH, Integer.parseInt(inputDate[1]) - 1);
                myCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(inputDate[2]));

            }

            datePicker.init(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH) - 1,
                    myCalendar.get(Calendar.DAY_OF_MONTH), null);

            // updateDate runs after init and passes the calendar's 0-based month as it is, which
            // matches the DatePicker's month numbering. The picker therefore shows the calendar's
            // date.
            datePicker.updateDate(myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));


            okbtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getMonth is 0-based, so one is added. The strings are built without zero
                    // padding: day 5 of the third month gives 5-3- followed by the year.
                    int year = datePicker.getYear();
                    int month = datePicker.getMonth() + 1;
                    int day = datePicker.getDayOfMonth();

                    String date = day + "-" + month + "-" + year;

                    pickedDate = year + "-" + month + "-" + day;
                    // "Today" is taken at the click. Both strings drop the time, so the
                    // comparison is by day: today is accepted.
                    calendar = Calendar.getInstance();
                    // Built in the same day-month-year shape as date, so sdf parses both the same
                    // way.
                    String currentDate = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)
                            + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR));

                    Date curDate = null;
                    Date startDate = null;

                    try {
                        startDate = sdf.parse(currentDate);
                        curDate = sdf.parse(date);
                    } catch (ParseException e) {
                        Log.w("Date Error", e.getMessage());
                        e.printStackTrace();
                    }
                    // A day before today shows the DateException toast and leaves the field
                    // unchanged. In both branches the dialog is then dismissed.
                    if (curDate.before(startDate)) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.DateException), Toast.LENGTH_SHORT).show();
                    } else {

                        try {
                            // The chosen day is parsed again and reformatted for display.
                            // retro_follow_new later turns this displayed text back into a request
                            // date through Utils.getFormatDate.
                            Date enteredDate = sdf.parse(date);
                            String selectedDate = outputFormat.format(enteredDate).toString();
                            followUpDateField.setText(selectedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                    dialog.dismiss();
                }
            });

            // Cancel closes the dialog and leaves the field as it was.
            cancelbtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    /**
     * Hides the soft keyboard on any touch of the scroll view. Returning false lets the scroll
     * view still handle the touch and scroll.
     */
    private void HideSoftKeyboard() {

        try {

            scrollView = findViewById(R.id.layout_followup);
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    Utils.hideSoftKeyboard(FrmFollowUpNew.this);
                    return false;
                }
            });

        } catch (Exception e) {

            Log.e("com.cydezo.axle", e.getMessage());

        }
    }

    /**
     * Sends the form to the server. It is called only from the confirm handler after validation
     * and the connection check, and it reads every value from the views at that moment.
     */
    public void retro_follow_new() {

        String fwdVehicleNo = "";

        // The parts are joined with "/" even when some are empty: AB, 12, CD and 3456 give
        // AB/12/CD/3456, while an empty third part gives AB/12//3456. This value is built in both
        // modes but is sent only when isInternational is 0.
        final String vehicleNumber = vehiclePart1.getText().toString() + "/" +
                vehiclePart2.getText().toString() + "/" +
                vehiclePart3.getText().toString() + "/" +
                vehiclePart4.getText().toString();

        if (isInternational == 1) {

            fwdVehicleNo = internationalVehicleField.getText().toString();
        } else {

            fwdVehicleNo = vehicleNumber;
        }

        // This progress dialog replaces the dialog field and cannot be cancelled, so only the
        // callbacks below dismiss it.
        dialog = new Dialog(FrmFollowUpNew.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        // Arguments in order: shop id from preferences, vehicle number, phone, email, name,
        // description, converted follow-up date, then the brand, model and service-type texts. The
        // email is sent as typed even when its field is hidden, and mobileCodeField is not
        // included.
        FollowUpNewReq request = new FollowUpNewReq(PreferenceConnector.readString(FrmFollowUpNew.this, "USER_SHOPID", ""),
                fwdVehicleNo, phoneField.getText().toString(),
                emailField.getText().toString(), String.valueOf(nameField.getText().toString()),
                descriptionField.getText().toString(), Utils.getFormatDate(followUpDateField.getText().toString()),
                brandSpinner.getSelectedItem().toString(), modelSpinner.getSelectedItem().toString(),
                serviceTypeSpinner.getSelectedItem().toString());

        System.out.println(getApplicationContext() + " Request : " + request.toString());
        // enqueue returns at once. Retrofit runs the callbacks on the Android main thread, which
        // is why they can touch the dialog and show toasts.
        api.newFollowUp(request).enqueue(new retrofit2.Callback<FollowUpNewRes>() {
            @Override
            public void onResponse(Call<FollowUpNewRes> call, Response<FollowUpNewRes> response) {

                String status = "";
                int statCode = response.code();

                System.out.println(getApplicationContext() + " Stat Code : " + statCode);

                // Status 500, and any response without a body, is handled without reading the
                // body. Every other response goes to the body branch.
                if (statCode == 500 || response.body() == null) {

                    if (dialog.isShowing()) dialog.dismiss();

                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();

                } else {
                    // The status is compared with success case-insensitively. Any other value
                    // leads to the failure toast with the form kept open.
                    status = response.body().getStatus();

                    System.out.println(getApplicationContext() + " Status : " + status);

                    if (status.equalsIgnoreCase("success")) {

                        System.out.println(getApplicationContext() + " Retrofit Response : " + (response.body()).toString());

                        // On success the main screen is opened, the progress dialog is closed, and
                        // this form finishes, so back does not return to it.
                        Intent intent = new Intent(FrmFollowUpNew.this, MainActivityNew.class);
                        startActivity(intent);

                        if (dialog.isShowing()) dialog.dismiss();
                        finish();

                    } else {

                        if (dialog.isShowing()) dialog.dismiss();

                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowUpNewRes> call, Throwable t) {

                // Reached when no HTTP response arrives or the response cannot be converted. The
                // progress dialog is closed and the form stays filled, so the user can confirm
                // again.
                t.printStackTrace();

                if (dialog.isShowing()) dialog.dismiss();

                System.out.println(getApplicationContext() + " failed : " + t.toString());

                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
