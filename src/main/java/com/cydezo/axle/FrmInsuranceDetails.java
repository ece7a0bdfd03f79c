/*
 * Shows and edits the insurance details of one booking. onCreate binds the views and reads the
 * booking's extras from the launching Intent (FromXml), fills both date fields with today
 * (setDate), sets up the toolbar, builds the Retrofit WholeApi client and, when online, calls
 * retro_fetch to load the stored insurance values and the company and job-type choices into the
 * form. Tapping a date field or its icon opens the pickdateStart dialog, which writes the chosen
 * date back into that field. The update button posts the form through retro_send_det. On success,
 * on back, and from the toolbar arrow, sendBack returns to FrmRepairDesc with the same booking
 * extras, which the fields hold between these steps.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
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

import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmInsuranceDetPack.FrmInsureFetchList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmInsuranceDetPack.FrmInsureFetchList2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmInsuranceDetPack.FrmInsureFetchList3;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmInsuranceDetPack.FrmInsureFetchReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmInsuranceDetPack.FrmInsureFetchRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmInsuranceDetPack.InsuranceUpdateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadsAcceptRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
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
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fields carry state between the lifecycle, the click listeners and the Retrofit callbacks.
 * The booking strings are read once in FromXml and written back out by sendBack and onBackPressed.
 * The views are bound in FromXml and setActionBar before any listener or callback touches them.
 */
public class FrmInsuranceDetails extends AppCompatActivity {
    private Toolbar toolbar;
    TextView titleText,startDate,renewalDate;
    ImageView backImage, homeImage;
    ConnectionDetector connectionDetector;
    WholeApi api;
    DatePicker datePicker;
    Dialog dateDialog;
    Button updateButton;
    /**
     * Read from the "pageProgress" extra, 0 when it is absent, and passed back unchanged when
     * returning to FrmRepairDesc.
     */
    int pageProgress=0;
    /**
     * Set to the current time in FromXml; the picker's OK handler reads its day, month and year to
     * build the current-date string it parses.
     */
    Calendar calendar;
    /**
     * Written by setDate in the yyyyMMdd resource pattern, and by the picker's OK handler as
     * year-month-day without zero padding.
     */
    String formattedDate;
    String serviceType;
    String bookingId;
    String toggleCheck;
    String shop_bookingId;
    String customerName;
    String phone;
    String serviceDate;
    String pickupAvailable;
    String pickupDate;
    String pickupTime;
    String pickupPerson;
    String brand;
    String model;
    EditText policyNo,surveyor,description;
    Spinner insuranceNameSpinner,insuranceJobSpinner;
    LinearLayout insuranceNameLayout,insuranceJobLayout;
    /**
     * Item lists for the two spinner adapters, appended to in retro_fetch; a prompt entry may be
     * put at index 0 ahead of the server values.
     */
    List<String> insuranceNames = new ArrayList<>();
    List<String> insuranceJobTypes = new ArrayList<>();
    ImageView serviceDateIcon;
    ImageView renewalDateIcon;
    String tableType;
    String vehicleNo;

    /**
     * Must run first in onCreate, because setDate, setActionBar and retro_fetch all use the views
     * and booking ids set here.
     */
    private void FromXml() {
        connectionDetector = new ConnectionDetector(FrmInsuranceDetails.this);
        calendar=Calendar.getInstance();
        policyNo=findViewById(R.id.edt_aveKmMonth);
        startDate=findViewById(R.id.edt_strtdate);
        updateButton=findViewById(R.id.btn_updte);
        insuranceNameSpinner=findViewById(R.id.spinn_insrnname);
        insuranceJobSpinner=findViewById(R.id.spinn_insrnjob);
        surveyor=findViewById(R.id.edt_surv);
        description=findViewById(R.id.edt_discrip);
        renewalDate=findViewById(R.id.edt_rnwdate);
        serviceDateIcon=findViewById(R.id.img_servdate);
        renewalDateIcon=findViewById(R.id.img_rnwdate);
        Intent insuranceIntent= getIntent();
        //particular lead which is selected using its id
        bookingId = insuranceIntent.getStringExtra("bookingId");
        // The shop booking id is read alongside bookingId so both can be sent back to
        // FrmRepairDesc.
        shop_bookingId = insuranceIntent.getStringExtra("shopBookingID");
        toggleCheck = insuranceIntent.getStringExtra("tglCheck");
        // getIntExtra returns 0 when the launching Intent has no "pageProgress".
        pageProgress=getIntent().getIntExtra("pageProgress",0);
        serviceType=insuranceIntent.getStringExtra("servType");
        tableType=getIntent().getStringExtra("tblType");
        customerName = insuranceIntent.getStringExtra("name");
        phone = insuranceIntent.getStringExtra("phone");
        serviceDate = insuranceIntent.getStringExtra("servDate");
        pickupAvailable = insuranceIntent.getStringExtra("pickAvail");
        pickupDate = insuranceIntent.getStringExtra("pickDate");
        pickupTime = insuranceIntent.getStringExtra("pickTime");
        pickupPerson = insuranceIntent.getStringExtra("pickPerson");
        brand = insuranceIntent.getStringExtra("brand");
        model = insuranceIntent.getStringExtra("model");
        vehicleNo=insuranceIntent.getStringExtra("vchno");
        insuranceNameLayout=findViewById(R.id.layout_insname);
        insuranceJobLayout=findViewById(R.id.layout_insjob);
        // The text field and its icon share one handler target, so both open the same dialog and
        // write into startDate; the renewal pair below does the same for renewalDate.
        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickdateStart(startDate);
            }
        });
        serviceDateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickdateStart(startDate);
            }
        });
        renewalDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickdateStart(renewalDate);
            }
        });
        renewalDateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickdateStart(renewalDate);
            }
        });
        // The whole row acts as the spinner's touch area: performClick opens the dropdown and the
        // keyboard is hidden so it does not cover the list.
        insuranceNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insuranceNameSpinner.performClick();
                Utils.hideSoftKeyboard(FrmInsuranceDetails.this);
            }
        });
        insuranceJobLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insuranceJobSpinner.performClick();
                Utils.hideSoftKeyboard(FrmInsuranceDetails.this);
            }
        });
        // Connectivity is checked on each tap; when offline only a toast is shown and no request
        // or progress dialog is created.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connectionDetector.isConnectingToInternet()) {
                    retro_send_det();
                }else{
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Runs last, after all views and listeners are bound.
        HideSoftKeyboard();
    }

    private void HideSoftKeyboard() {
        try {
            ScrollView checkLvlayout = findViewById(R.id.addBooking_layout);
            // The listener returns false, so the ScrollView still receives the touch and scrolls;
            // hiding the keyboard is only a side effect of any touch.
            checkLvlayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideSoftKeyboard(FrmInsuranceDetails.this);
                    return false;
                }
            });

        } catch (Exception e) {
            // Any exception here, such as a missing layout view, is swallowed and the screen keeps
            // working without this keyboard handling.
            e.getMessage();
        }
    }

    //banner buttons method
    private void setActionBar() {
        try {
            // The toolbar views come from the activity layout, so this must run after
            // setContentView.
            toolbar = findViewById(R.id.toolbar);
            titleText = findViewById(R.id.actionbar_title1);
            backImage = findViewById(R.id.img_back);
            homeImage = findViewById(R.id.img_home);
            titleText.setText(getResources().getString(R.string.insurinsert));
            setSupportActionBar(toolbar);
            titleText.setTypeface(CommonUtils.segoeuiSemiBold(FrmInsuranceDetails.this));
            WordUtils.capitalizeFully(titleText.getText().toString());
            //back button on the toolbar
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendBack();
                }
            });
            //home button on the toolbar opens the main screen
            homeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mainActivity=new Intent(FrmInsuranceDetails.this,MainActivityNew.class);
                    startActivity(mainActivity);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns to FrmRepairDesc, putting back every extra this screen received that the return
     * screen uses; onBackPressed builds the same Intent.
     */
    private void sendBack() {
        Intent intent=new Intent(this,FrmRepairDesc.class);
        // The booking and shop ids are each put under two key spellings ("bookingId"/"bookingid",
        // "shopBookingID"/"shop_bookingid") with the same value.
        intent.putExtra("bookingId",bookingId);
        intent.putExtra("shopBookingID",shop_bookingId);
        intent.putExtra("servType", serviceType);
        intent.putExtra("bookingid",bookingId);
        intent.putExtra("vchno",vehicleNo);
        intent.putExtra("shop_bookingid",shop_bookingId);
        intent.putExtra("pageProgress", pageProgress);
        intent.putExtra("name", customerName);
        intent.putExtra("phone", phone);
        intent.putExtra("servDate", serviceDate);
        intent.putExtra("pickAvail", pickupAvailable);
        intent.putExtra("pickDate", pickupDate);
        intent.putExtra("pickTime", pickupTime);
        intent.putExtra("pickPerson", pickupPerson);
        intent.putExtra("brand", brand);
        intent.putExtra("model", model);
        // finish after startActivity removes this screen, so back from FrmRepairDesc does not land
        // here again.
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back action that finishes the activity does not run;
        // FrmRepairDesc is opened with the same extras as sendBack instead, and this activity is
        // finished.
        Intent intent=new Intent(this,FrmRepairDesc.class);
        intent.putExtra("bookingId",bookingId);
        intent.putExtra("shopBookingID",shop_bookingId);
        intent.putExtra("servType", serviceType);
        intent.putExtra("bookingid",bookingId);
        intent.putExtra("vchno",vehicleNo);
        intent.putExtra("shop_bookingid",shop_bookingId);
        intent.putExtra("pageProgress", pageProgress);
        intent.putExtra("name", customerName);
        intent.putExtra("phone", phone);
        intent.putExtra("servDate", serviceDate);
        intent.putExtra("pickAvail", pickupAvailable);
        intent.putExtra("pickDate", pickupDate);
        intent.putExtra("pickTime", pickupTime);
        intent.putExtra("pickPerson", pickupPerson);
        intent.putExtra("brand", brand);
        intent.putExtra("model", model);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before FromXml, whose findViewById calls would otherwise return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_insurance_details);
        try {
            // Order matters: FromXml binds the date views that setDate fills, and api is built
            // before retro_fetch uses it; a later server value then overwrites the today defaults
            // from setDate.
            FromXml();
            setDate();
            setActionBar();
            //Action Methods
            api = new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create()).build().create(WholeApi.class);


            // The fetch runs only once, here, so the spinner lists are filled a single time per
            // activity instance.
            if (connectionDetector.isConnectingToInternet()) {
                retro_fetch();
            }else{
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception in setup, including one thrown before api is built, is only printed;
            // the activity stays open.
            e.printStackTrace();
        }
    }
    //date picker start
    public void pickdateStart(final TextView textView)
    {
        // textView is the field the picked date is written back to; startDate and renewalDate each
        // call this with themselves.
        try {
            // sdfOld reads the day-month-year string built in the OK handler, and sdfNew formats
            // it into the display pattern used by the date fields.
            final SimpleDateFormat sdfOld = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMyyyy));
            final SimpleDateFormat sdfNew = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMMyyy));
            Calendar myCalendar = Calendar.getInstance();

            // A new Dialog is made on every call and stored in the dateDialog field, which the OK
            // and Cancel handlers dismiss.
            dateDialog = new Dialog(FrmInsuranceDetails.this);
            dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dateDialog.setContentView(R.layout.date_time_layout);
            dateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dateDialog.show();
            //ok dateDialog
            Button okDialog = dateDialog.findViewById(R.id.btn_Ok);

            //cancel dateDialog
            Button cancelDialog = dateDialog.findViewById(R.id.btn_Cancel);
            //date picker
            datePicker = dateDialog.findViewById(R.id.datePicker1);
            // An empty field leaves myCalendar at the current time, so the picker starts from
            // today.
            if (textView.getText().toString().length()!=0){
                // The displayed text is first converted by Utils.getFormatDate; the code then
                // reads the result as year, month and day split on "-", in that order.
                String date = textView.getText().toString();
                date = Utils.getFormatDate(date);
                String[]dateArray = date.split("-");
                myCalendar.set(Calendar.YEAR, Integer.parseInt(dateArray[0]));
                // The middle field is a calendar month, so one is taken off for the 0-based
                // Calendar.MONTH.
                myCalendar.set(Calendar.MONTH, Integer.parseInt(dateArray[1]) - 1);
                myCalendar.set(Calendar.DAY_OF_MONTH,Integer.parseInt(dateArray[2]));
            }
            datePicker.updateDate( myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH),myCalendar.get(Calendar.DAY_OF_MONTH));
            // init runs after updateDate, so its values are the ones the picker shows.
            datePicker.init(myCalendar.get(Calendar.YEAR),myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH), null);
            //ok button click
            okDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DatePicker months are 0-based, so one is added; for example a picker month
                    // of 2 with day 5 gives "5-3-" plus the year.
                    int year = datePicker.getYear();
                    int month = datePicker.getMonth() + 1;
                    int day = datePicker.getDayOfMonth();
                    // date is built day-month-year for sdfOld, while formattedDate keeps
                    // year-month-day; neither is zero-padded.
                    String date= (day + "-" + month + "-" + year);
                    formattedDate=(year+"-"+month+"-" + day);
                    String currentDate=String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))+"-"+String.valueOf(calendar.get(Calendar.MONTH)+1)+"-"+String.valueOf(calendar.get(Calendar.YEAR));
                    try {
                        sdfOld.parse(currentDate);
                        sdfOld.parse(date);
                    } catch (ParseException e) {
                        Log.w("Date Error",e.getMessage());
                        e.printStackTrace();
                    }
                    try {
                        // Parsing and reformatting through SimpleDateFormat turns the unpadded
                        // numbers into the display pattern; if parsing fails, the field keeps its
                        // old text.
                        Date d=sdfOld.parse(date);
                        textView.setText(sdfNew.format(d).toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The dialog closes whether or not the parse succeeded.
                    dateDialog.dismiss();
                }
            });
            //cancel button click
            cancelDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only closes the dialog; the field and formattedDate keep their
                    // values.
                    dateDialog.dismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //date picker end
    //Retrofit Fetch Process
    public void retro_fetch() {
        // The non-cancelable progress dialog blocks the form until the call ends. Each branch of
        // onResponse and onFailure dismisses it, and any new branch must do the same.
        final Dialog dialog = new Dialog(FrmInsuranceDetails.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        FrmInsureFetchReq frmInsureFetchReq = new FrmInsureFetchReq();
        frmInsureFetchReq.setB2bBookingId(bookingId);
        // The shop id comes from shared preferences under "USER_SHOPID", with an empty string if
        // it was never stored; retro_send_det sends the same value.
        frmInsureFetchReq.setB2bShopId(PreferenceConnector.readString(FrmInsuranceDetails.this, "USER_SHOPID", ""));
        Call<FrmInsureFetchRes> call = api.fetchInsure(frmInsureFetchReq);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can update views directly.
        call.enqueue(new Callback<FrmInsureFetchRes>() {
            @Override
            public void onResponse(Call<FrmInsureFetchRes> call, Response<FrmInsureFetchRes> response) {
                int stat = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + stat);
                // Status 500 and a missing body are handled as errors; every other response goes
                // on to read the body.
                if (stat != 500 && response.body() != null) {
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status);
                    if (status.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
                        // The three result lists hold the saved insurance record(s), the company
                        // names and the job types, which fill the form and the two spinners.
                        List<FrmInsureFetchList> insurePayments = response.body().getResults();
                        List<FrmInsureFetchList2> insureNames = response.body().getResults2();
                        List<FrmInsureFetchList3> jobTypes = response.body().getResults3();
                        String b2b_insCompanyName ="";
                        String b2b_insJobTyp ="";
                        // Each record overwrites the fields and the two selection strings, so with
                        // several records the last one decides what is shown. With none, the
                        // fields keep the setDate defaults and both selection strings stay empty.
                        for (int i = 0; i < insurePayments.size(); i++) {
                            b2b_insCompanyName=insurePayments.get(i).getB2bInsCompnyName();
                            b2b_insJobTyp=insurePayments.get(i).getB2bInsJobtyp();
                            String b2b_insPolicyNo = insurePayments.get(i).getB2bInsPolicyNo();
                            policyNo.setText(b2b_insPolicyNo);
                            String b2b_insStartDte = insurePayments.get(i).getB2bInsStartDte();
                            // "0000-00-00" marks an unset date, which shows today: setDate for the
                            // start date (the renewal date is filled after it), today alone for
                            // the renewal date.
                            if (b2b_insStartDte.equals("0000-00-00")){
                                setDate();
                            }else {
                                startDate.setText(Utils.getDateDDMMMYYYY(b2b_insStartDte));
                            }
                            String b2b_insRenwDte = insurePayments.get(i).getB2bInsRenwDte();
                            if (b2b_insRenwDte.equals("0000-00-00")){
                                renewalDate.setText(new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMMyyy)).format(new Date()));
                            }else{
                                renewalDate.setText(Utils.getDateDDMMMYYYY(b2b_insRenwDte));
                            }
                            String b2b_insSurveyor = insurePayments.get(i).getB2bInsSurveyor();
                            surveyor.setText(b2b_insSurveyor);
                            String b2b_insNotes = insurePayments.get(i).getB2bInsNotes();
                            description.setText(b2b_insNotes);

                        }
                        // The prompt is added only before the first of two or more names. A single
                        // name becomes the only entry and is selected by default; three names give
                        // four entries with the prompt at 0; no names leave the list empty.
                        for(int i=0;i<insureNames.size();i++)
                        {
                            String insuranceName=insureNames.get(i).getB2bInsuranceName();
                            if (insureNames.size()!=1) {
                                if (i == 0) {
                                    insuranceNames.add(getResources().getString(R.string.selectInsuranceCompany));
                                }
                            }
                            insuranceNames.add(insuranceName);
                        }
                        ArrayAdapter<String> insuranceArrayAdapter = new ArrayAdapter<>(FrmInsuranceDetails.this, android.R.layout.simple_spinner_item, insuranceNames);
                        insuranceArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        insuranceNameSpinner.setAdapter(insuranceArrayAdapter);
                        // The saved company is matched by exact text; the loop keeps the last
                        // match, and with no match the spinner stays on position 0, which is the
                        // prompt when one was added.
                        for(int i=0;i<insuranceNames.size();i++){
                            if (insuranceNames.get(i).equals(b2b_insCompanyName)){
                                insuranceNameSpinner.setSelection(i);
                            }
                        }

                        // Built the same way as the company list: a prompt is added only when
                        // there are two or more job types.
                        for(int i=0;i<jobTypes.size();i++)
                        {
                            String insuranceJobType=jobTypes.get(i).getB2bJobType();
                            System.out.println("Insurance job type"+insuranceJobType);
                            if (jobTypes.size()!=1) {
                                if (i == 0) {
                                    insuranceJobTypes.add(getResources().getString(R.string.selectInsuranceJobType));
                                }
                            }
                            insuranceJobTypes.add(insuranceJobType);
                        }
                        ArrayAdapter<String> insuranceJobArrayAdapter = new ArrayAdapter<>(FrmInsuranceDetails.this, android.R.layout.simple_spinner_item, insuranceJobTypes);
                        insuranceJobArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        insuranceJobSpinner.setAdapter(insuranceJobArrayAdapter);
                        // Matched by exact text against the saved job type, like the company
                        // spinner, with the same fallback to position 0.
                        for(int i=0;i<insuranceJobTypes.size();i++){
                            if (insuranceJobTypes.get(i).equals(b2b_insJobTyp))
                                insuranceJobSpinner.setSelection(i);
                        }



                        // The dialog is closed only after both adapters are set, so the form is
                        // not usable while half filled.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    }else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A body whose status is not "success" shows this toast and leaves the
                        // form with its defaults.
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
            public void onFailure(Call<FrmInsureFetchRes> call, Throwable t) {

                // Network or conversion failures end here; the form keeps the today defaults from
                // setDate and the spinners stay empty.
                t.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Retrofit Send Process
    public void retro_send_det() {
        // The selections are read when the request is built, so later changes to the spinners do
        // not affect this request.
        Object insuranceName = insuranceNameSpinner.getSelectedItem();
        Object insuranceJob = insuranceJobSpinner.getSelectedItem();
        final Dialog dialog = new Dialog(FrmInsuranceDetails.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        // Every form field is sent on each update, including ones the user did not change.
        InsuranceUpdateReq insuranceUpdateReq = new InsuranceUpdateReq();
        insuranceUpdateReq.setB2bBookingId(bookingId);
        insuranceUpdateReq.setB2bShopId(PreferenceConnector.readString(FrmInsuranceDetails.this, "USER_SHOPID", ""));
        // The selected text is sent as shown, so the prompt text goes out when no company was
        // picked (InsuranceDetailsPage shows it as "Not Specified"), and an empty string when the
        // spinner has no items.
        insuranceUpdateReq.setB2bInsCompnyName(insuranceName == null ? "" : insuranceName.toString());
        insuranceUpdateReq.setB2bInsJobtyp(insuranceJob == null ? "" : insuranceJob.toString());
        insuranceUpdateReq.setB2bInsNotes(description.getText().toString());
        insuranceUpdateReq.setB2bInsPolicyNo(policyNo.getText().toString());
        // The displayed dates are converted back through Utils.getFormatDate before sending, the
        // same conversion pickdateStart applies before splitting.
        insuranceUpdateReq.setB2bInsRenwDte(Utils.getFormatDate(renewalDate.getText().toString()));
        insuranceUpdateReq.setB2bInsStartDte(Utils.getFormatDate(startDate.getText().toString()));
        insuranceUpdateReq.setB2bInsSurveyor(surveyor.getText().toString());
        Call<LeadsAcceptRes> call = api.updateInsure(insuranceUpdateReq);
        call.enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                int stat = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + stat);
                // Same checks as the fetch: status 500 or a missing body shows the generic toast,
                // otherwise the status text decides.
                if (stat != 500 && response.body() != null) {
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status);
                    if (status.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
                        // sendBack opens FrmRepairDesc and finishes this activity, so this screen
                        // does not stay on the back stack beneath it.
                        sendBack();
                        // The dialog is dismissed after sendBack has started FrmRepairDesc and
                        // called finish on this activity.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // On a non-success status the form stays open with its values, so the user
                        // can tap update again.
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

                // On failure the dialog is closed and a toast shown; nothing is retried.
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
     * Fills both date fields with today in the display pattern. onCreate calls it as the default,
     * and retro_fetch calls it again when the stored start date is unset.
     */
    public void setDate() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMMyyy));
            SimpleDateFormat sdf1 = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_yyyyMMdd));
            Date currentDate = Calendar.getInstance().getTime();
            // formattedDate takes the yyyyMMdd resource pattern here, unlike the unpadded
            // year-month-day the picker's OK handler writes.
            formattedDate=(sdf1.format(currentDate));
            startDate.setText(sdf.format(currentDate));
            renewalDate.setText(sdf.format(currentDate));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
        } catch (Exception e) {
            // Any formatting or resource error is only printed, leaving the date fields as they
            // were.
            e.printStackTrace();
        }
    }
}
