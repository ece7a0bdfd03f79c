package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpDetails.FollowUpReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpDetails.FollowUpUpdateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpDetails.FollowUpUpdateRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpDetails.FollowUpdelRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpDetails.RemSmsReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.PromotionSMSPack.PromoteResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Screen for one follow-up entry. It shows the values passed in through the intent. From here the
 * user can edit and update the entry, delete it, call the customer, send a reminder SMS, or start
 * a booking.
 */
@SuppressLint({"SimpleDateFormat", "ClickableViewAccessibility"})
public class FrmFollowUpDetails extends AppCompatActivity {

    DatePicker datePicker;
    String selectedDate; // date picked in the date dialog, as year-month-day
    String customerName, vchNo, followUpDate, followUpId, customerPhone, brandName, modelName, customerEmail, description;
    Calendar calendar;                  // calendar for getting date info
    Dialog progressDialog;              // date picker dialog and progress dialog for delete/update requests
    ScrollView detailsScroll;           // scroll view for hiding the keyboard when we click outside the edit boxes
    TextView custNameLabel, custNameText, vchNoLabel, vchNoText, followDateLabel, followDateText, custPhoneLabel, custPhoneText,
            followDateEdit, descriptionLabel, brandLabel, brandText, modelLabel, modelText, notesLabel, notesText, actionBarTitle;          // All the display values are shown here
    ImageView followDateButton, homeButton, backButton;
    EditText descriptionEdit;
    LinearLayout followDateLayout;
    Button addBookingButton;  //Adds a booking, or updates the follow-up entry in edit mode
    ConnectionDetector connectionDetector;  //finds out if the internet connection is clear


    private Toolbar toolbar;

    WholeApi api;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this)); // Routes uncaught exceptions to the app's own handler

        // This policy only logs violations and never crashes, because every server call here goes
        // through enqueue, off the main thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()   // or .detectAll() for all detectable problems
                .penaltyLog()
                .build());

        setContentView(R.layout.activity_followup_details); //Set the follow-up details layout

        // Order matters here. FromXML binds the views that FromIntent and Actions write to, so it
        // must run first. Everything is in one try, so an exception stops the remaining steps and
        // is only logged.
        try {
            FromXML();//Get all the declarations done
            FromIntent();//Get all the values from intent
            setActionBar();  // Setup action bar
            // Retrofit requires the BaseUrl resource to end in "/", otherwise build() throws and
            // Actions is never reached.
            api = new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl)).addConverterFactory(GsonConverterFactory.create()).build().create(WholeApi.class);
            Actions();

        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }

    }

    private void Actions() {

        /* setup all the click events performed here */
        try {
            followDateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        pickdateStart();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            });
            // Tapping the date text opens the same picker as the calendar icon.
            followDateEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followDateButton.performClick();
                }
            });
            addBookingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's label is the only mode flag. The edit menu item changes it to
                    // "Update", and the comparison ignores case. If you change the label in one
                    // place, change it in the other too.
                    if (addBookingButton.getText().toString().equalsIgnoreCase("update"))     //If it is an edit entry, then update it on the server
                    {
                        retro_follow_update();
                    } else {
                        // The keys written here are not the ones this activity reads for the same
                        // values ("cusPhone" here, "phone" in FromIntent).
                        Intent myIntent = new Intent(FrmFollowUpDetails.this, FrmBookingNew.class);
                        myIntent.putExtra("vchNo", vchNoText.getText().toString());
                        myIntent.putExtra("cusName", custNameText.getText().toString());
                        myIntent.putExtra("cusPhone", custPhoneText.getText().toString());
                        // This is the displayed text, so it can be "Date to be updated" rather
                        // than a formatted date.
                        myIntent.putExtra("servDate", followDateText.getText().toString());
                        myIntent.putExtra("brand", brandText.getText().toString());
                        myIntent.putExtra("model", modelText.getText().toString());
                        myIntent.putExtra("followup", 1);
                        myIntent.putExtra("cusemail", customerEmail);
                        startActivity(myIntent);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    // Requires FromXML to have run, since every value is written into a view. Any missing extra
    // comes back null. A null value leaves its view empty, and a null name stays null after
    // capitalizeFully.
    private void FromIntent() {
        /*Get all the values sent through intent for populating all the different fields in the follow up details*/
        try {
            customerName = getIntent().getStringExtra("cusName");
            vchNo = getIntent().getStringExtra("vchNo");
            followUpDate = getIntent().getStringExtra("followupDate");
            followUpId = getIntent().getStringExtra("followID");
            customerPhone = getIntent().getStringExtra("phone");
            brandName = getIntent().getStringExtra("brand");
            modelName = getIntent().getStringExtra("model");
            customerEmail = getIntent().getStringExtra("cusemail");
            description = getIntent().getStringExtra("description");

            System.out.println("Follow up date" + followUpDate);
            custNameText.setText(WordUtils.capitalizeFully(customerName));
            // This exact formatted value is replaced by the label "Date to be updated".
            // onCreateOptionsMenu compares against that label to hide the reminder SMS item, so
            // both strings must stay identical.
            String temp = Utils.getDateDDMMMYYYY(followUpDate);
            if (temp.equals("30-Nov-0002")) {
                followDateText.setText("Date to be updated");
            } else {
                followDateText.setText(temp);
                followDateEdit.setText(temp);
            }
            // If date formatting above throws, these lines are skipped and the views keep their
            // layout text.
            vchNoText.setText(vchNo);
            custPhoneText.setText(customerPhone);
            brandText.setText(brandName);
            modelText.setText(modelName);
            notesText.setText(description);
            descriptionEdit.setText(description);
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    // Binds every view and creates the calendar. Until this
    // runs, all view fields are null.
    private void FromXML() {
        /*Set the different display and the edit boxes with data obtained from the xml*/
        try {
            calendar = Calendar.getInstance();
            //Setting up the connection detector
            connectionDetector = new ConnectionDetector(this);
            // Label of the Customer Name
            custNameLabel = findViewById(R.id.txt_disp_custname);
            // Displays the Customer Name for which booking is being taken
            custNameText = findViewById(R.id.txt_custname);
            // Customer Phone number Label
            custPhoneLabel = findViewById(R.id.txt_disp_custPhone);
            // Displays the Customer Phone number
            custPhoneText = findViewById(R.id.txt_custPhone);
            // The vehicle number of the booking for which follow-up is taken
            vchNoLabel = findViewById(R.id.txt_disp_vchno);
            // The vehicle number of the booking for which follow-up is taken
            vchNoText = findViewById(R.id.txt_vchno);
            // The date on which follow up is taken
            followDateEdit = findViewById(R.id.edt_followdate);
            // The Label for displaying the follow-up date
            followDateLabel = findViewById(R.id.txt_disp_follow_date);
            // Displaying the follow-up date
            followDateText = findViewById(R.id.txt_follow_date);
            // The button for setting the follow-up date
            followDateButton = findViewById(R.id.img_followdate);
            // The button for adding the follow-up (and eventually booking entry
            addBookingButton = findViewById(R.id.btn_add_booking);
            // The layout that contains the set follow-up date meaning the picker is contained in this layout
            followDateLayout = findViewById(R.id.lay_followdate);
            // Label for entering the comment for follow-up
            descriptionLabel = findViewById(R.id.txt_discripDisp);
            // The comment on the follow up entered here
            descriptionEdit = findViewById(R.id.edt_discrip);
            //Label for Brand name of the vehicle
            brandLabel = findViewById(R.id.txt_disp_brand);
            //Brand name of the vehicle
            brandText = findViewById(R.id.txt_brand);
            //Label for Model name of the vehicle
            modelLabel = findViewById(R.id.txt_disp_model);
            //Model name of the vehicle
            modelText = findViewById(R.id.txt_model);
            //Label for notes added to the follow up entry
            notesLabel = findViewById(R.id.txt_dispNotes);
            //Notes itself
            notesText = findViewById(R.id.txt_notes);

            // Typeface for Notes
            notesLabel.setTypeface(CommonUtils.segoeui(this));
            notesText.setTypeface(CommonUtils.segoeui(this));
            // Typeface for customer Name
            custNameLabel.setTypeface(CommonUtils.segoeui(this));
            custNameText.setTypeface(CommonUtils.segoeui(this));
            // Typeface for vehicle number
            vchNoLabel.setTypeface(CommonUtils.segoeui(this));
            vchNoText.setTypeface(CommonUtils.segoeui(this));
            // Typeface for follow-up date
            followDateLabel.setTypeface(CommonUtils.segoeui(this));
            followDateText.setTypeface(CommonUtils.segoeui(this));
            // Typeface for customer phone
            custPhoneLabel.setTypeface(CommonUtils.segoeui(this));
            custPhoneText.setTypeface(CommonUtils.segoeui(this));
            // Typeface for the follow-up date edit field
            followDateEdit.setTypeface(CommonUtils.segoeui(this));
            // Typeface for the label of the comment for follow-up
            descriptionLabel.setTypeface(CommonUtils.segoeui(this));
            // Typeface for editing the comment for follow-up
            descriptionEdit.setTypeface(CommonUtils.segoeui(this));
            // Typeface for the label of brand name of the vehicle
            brandLabel.setTypeface(CommonUtils.segoeui(this));
            // Typeface for value of brand name of the vehicle
            brandText.setTypeface(CommonUtils.segoeui(this));
            // Typeface for add booking button
            addBookingButton.setTypeface(CommonUtils.segoeui(this));
            // Typeface for the label of the model of the Vehicle for which follow-up is being taken
            modelLabel.setTypeface(CommonUtils.segoeui(this));
            // Typeface for the model value of the Vehicle for which follow-up is being taken
            modelText.setTypeface(CommonUtils.segoeui(this));
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    // Called each time edit mode is entered; each call replaces the previous touch listener on the
    // scroll view.
    private void HideSoftKeyboard() {
        /*Provide provision for hiding the soft keyboard*/
        try {
            detailsScroll = findViewById(R.id.layout_details);
            detailsScroll.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideSoftKeyboard(FrmFollowUpDetails.this);
                    // Returning false leaves the touch unconsumed, so the scroll view still
                    // scrolls after the keyboard is hidden.
                    return false;
                }
            });
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    private void setActionBar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            actionBarTitle = findViewById(R.id.actionbar_title1);
            backButton = findViewById(R.id.img_back);
            homeButton = findViewById(R.id.img_home);
            String title_string = getResources().getString(R.string.detailsfollowup);
            actionBarTitle.setText(title_string);
            setSupportActionBar(toolbar);
            actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(this));
            WordUtils.capitalizeFully(actionBarTitle.getText().toString());
            // Only the back icon is active on this screen, and it just closes the activity.
            homeButton.setVisibility(View.GONE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    // Connectivity is checked only once the user confirms. Without a connection nothing is sent
    // and a toast is shown.
    public void DeleteDialog(Activity activity) {
        /*if delete option is selected then this dialog is displayed*/
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);  //Builds the dialog with the Activity from which it is called
            builder.setTitle(getResources().getString(R.string.dig_title_delete));  //All the text including title is set here
            builder.setCancelable(true);  //we allow the user to cancel the dialogue and go back
            builder.setMessage(getResources().getString(R.string.dig_msg_delete));  //The delete message is set
            builder.setPositiveButton(getResources().getString(R.string.dig_yes), new DialogInterface.OnClickListener() {  //If Yes is selected then this part is executed
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    if (connectionDetector.isConnectingToInternet()) {
                        retro_follow_delete();

                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.dig_No), new DialogInterface.OnClickListener() {  //If No is selected then the dialog is closed
                @Override
                public void onClick(DialogInterface arg0, int arg1) {

                }
            });
            builder.create().show();  //Finally the dialog box is created and displayed to the user.
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    // Runs after onCreate, so followDateText already holds either the formatted date or the "Date
    // to be updated" label.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menuforremanidersms, menu);//menu is inflated
        // No reminder SMS while the follow-up date is not set
        if (followDateText.getText().toString().equals("Date to be updated")) {
            MenuItem item = menu.findItem(R.id.action_remsms);
            item.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent myIntent;
        try {

            // Every branch falls through to super, whose result is returned.
            switch (item.getItemId()) {
                case R.id.action_delete:
                    DeleteDialog(FrmFollowUpDetails.this);
                    break;
                case R.id.action_edit:
                    // Edit mode reveals the date picker row and the description box. Relabelling
                    // the button switches its click handler from opening a booking to sending an
                    // update.
                    followDateLayout.setVisibility(View.VISIBLE);
                    descriptionLabel.setVisibility(View.VISIBLE);
                    descriptionEdit.setVisibility(View.VISIBLE);
                    addBookingButton.setText("Update");
                    HideSoftKeyboard(); //Hide the keyboard when the edit option is selected
                    break;

                case R.id.action_call:
                    CommonUtils.CallPerson(customerPhone, this, getResources().getString(R.string.call), WordUtils.capitalizeFully(customerName));
                    break;

                case android.R.id.home:
                    myIntent = new Intent(this, MainActivityNew.class);
                    startActivity(myIntent);
                    break;

                case R.id.action_home:
                    myIntent = new Intent(this, MainActivityNew.class);
                    startActivity(myIntent);
                    break;

                case R.id.action_remsms:
                    AlertDialog.Builder builders = new AlertDialog.Builder(this);  //Builds the dialog with the Activity from which it is called
                    builders.setTitle("Axle");  //All the text including title is set here
                    String message1;
                    // The country is read here for the prompt text and again in the Yes handler.
                    // The match ignores case, and a missing value (default "") counts as outside
                    // India.
                    if (PreferenceConnector.readString(FrmFollowUpDetails.this, "USER_COUNTRY", "").equalsIgnoreCase("India")){
                        message1 = "Would you like to Send Reminder SMS?";
                    }else{
                        message1 = "Would you like to Send Reminder SMS?(This may incur cost)";
                    }
                    builders.setMessage(message1);  //The reminder SMS message is set
                    // Not cancelable, so the dialog only closes through Yes or No.
                    builders.setCancelable(false);  //the user has to choose Yes or No
                    builders.setIcon(R.drawable.ic_launcher);
                    builders.setPositiveButton("Yes", new DialogInterface.OnClickListener() {  //If Yes is selected then this part is executed
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            if (PreferenceConnector.readString(FrmFollowUpDetails.this, "USER_COUNTRY", "").equalsIgnoreCase("India")) {
                                if (connectionDetector.isConnectingToInternet()) {
                                    retro_snd_sms();
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                                }
                            }else{// outside India the SMS is sent from the device's own messaging app
                                String shopName, shopPhone, smsBody;
                                shopName = PreferenceConnector.readString(FrmFollowUpDetails.this, "USER_SHOPNAME", "");
                                shopPhone = PreferenceConnector.readString(FrmFollowUpDetails.this, "USER_SHOPPHONE", "");
                                // The date goes through the same formatting as the display in
                                // FromIntent.
                                smsBody = "Greetings from "+shopName+". Your vehicle is due for service on "+Utils.getDateDDMMMYYYY(followUpDate)+". " +
                                        "We look forward to serving you this time. Call us at "+shopPhone;
                                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                                sendIntent.setData(Uri.parse("smsto:" + customerPhone));
                                sendIntent.putExtra("sms_body", smsBody);
                                startActivity(sendIntent);

                            }
                        }
                    });
                    builders.setNegativeButton("No", new DialogInterface.OnClickListener() {  //If No is selected then the dialog is closed
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    });
                    builders.show();
                    break;
            }
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }

    // Opens a date dialog starting at today. A date earlier than today is rejected with a toast;
    // today or later is written into followDateEdit. The dialog closes in both cases.
    public void pickdateStart() {

        try {
            final SimpleDateFormat sdff = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMyyyy));
            final SimpleDateFormat sdfd = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMMyyy));
            final Calendar cal = Calendar.getInstance();

            // The picker shares the progressDialog field with the network dialogs. OK and Cancel
            // dismiss whatever that field holds when they run.
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.date_time_layout);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            progressDialog.show();
            Button btn_Ok = progressDialog.findViewById(R.id.btn_Ok);
            Button btn_Cancel = progressDialog.findViewById(R.id.btn_Cancel);
            // date picker
            datePicker = progressDialog.findViewById(R.id.datePicker1);
            datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

            btn_Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int year = datePicker.getYear();
                    // DatePicker months are 0-based. For example, day 5 of picker month 2 gives dt
                    // "5-3-" plus the year, and selectedDate becomes the year followed by "-3-5".
                    int month = datePicker.getMonth() + 1;
                    int day = datePicker.getDayOfMonth();
                    String dt = day + "-" + month + "-" + year;
                    selectedDate = year + "-" + month + "-" + day;
                    // "Today" comes from cal above, created when the dialog opened. It is built
                    // in the same day-month-year order as dt so both parse with sdff.
                    String currentDate = String.valueOf(cal.get(Calendar.DAY_OF_MONTH)) + "-" + String.valueOf(cal.get(Calendar.MONTH) + 1) + "-" + String.valueOf(cal.get(Calendar.YEAR));
                    Date currentDT = null;
                    Date selectedDT = null;
                    try {
                        currentDT = sdff.parse(currentDate);
                        selectedDT = sdff.parse(dt);
                    } catch (ParseException e1) {
                        Log.w("Date Error", e1.getMessage());
                        e1.printStackTrace();
                    }

                    // before() is strict, so choosing the current day is accepted.
                    if (selectedDT.before(currentDT)) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.DateException), Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // The day-month-year text is parsed again and shown in the sdfd
                            // format. retro_follow_update sends this displayed text through
                            // Utils.getFormatDate, so the shown format is what the update request
                            // is built from.
                            Date date = sdff.parse(dt);
                            followDateEdit.setText(sdfd.format(date).toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                    progressDialog.dismiss();
                }
            });

            btn_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressDialog.dismiss();
                }
            });

        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }


    // Deletes the follow-up by its id alone. The progress dialog cannot be cancelled, which blocks
    // the screen until a response or failure arrives. Every path dismisses it.
    public void retro_follow_delete() {

        progressDialog = new Dialog(FrmFollowUpDetails.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.show();

        FollowUpReq ed = new FollowUpReq();
        ed.setB2bFId(followUpId);

        System.out.println(getApplicationContext() + " Request : " +ed.toString());
        Call<FollowUpdelRes> call = api.deleteFollow(ed);
        call.enqueue(new Callback<FollowUpdelRes>() {
            @Override
            public void onResponse(Call<FollowUpdelRes> call, Response<FollowUpdelRes> response) {

                int statusCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + statusCode);

                // 500, or any response without a body, is handled as a server error. Every
                // other response goes on to read the body.
                if (statusCode != 500 && response.body() != null) {
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status);
                    // The status text is compared ignoring case. On success the app returns to the
                    // main screen.
                    if (status.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());

                        Intent myIntent = new Intent(FrmFollowUpDetails.this, MainActivityNew.class);
                        startActivity(myIntent);

                        //dismissing the progress dialogue
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {

                        //dismissing the progress dialogue
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //dismissing the progress dialogue
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FollowUpdelRes> call, Throwable t) {
                //dismissing the progress dialogue
                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });

    }


    // Sends the id, the description box text (possibly empty) and the date shown in
    // followDateEdit. The same non-cancelable progress dialog and response handling as delete
    // apply.
    public void retro_follow_update() {

        progressDialog = new Dialog(FrmFollowUpDetails.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.show();

        FollowUpUpdateReq ed = new FollowUpUpdateReq();
        ed.setB2bFId(followUpId);
        ed.setB2bDescription(descriptionEdit.getText().toString());
        ed.setB2bFollowUpDate(Utils.getFormatDate(followDateEdit.getText().toString()));

        System.out.println(getApplicationContext() + " Request : " +ed.toString());

        Call<FollowUpUpdateRes> call = api.updateFollow(ed);
        call.enqueue(new Callback<FollowUpUpdateRes>() {
            @Override
            public void onResponse(Call<FollowUpUpdateRes> call, Response<FollowUpUpdateRes> response) {

                int statusCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + statusCode);

                // As with delete, 500 or a missing body is handled as a server error.
                if (statusCode != 500 && response.body() != null) {
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status);
                    if (status.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());

                        //dismissing the progress dialogue
                        if (progressDialog.isShowing()) {
                            // Unlike delete, the dialog is dismissed before the main screen is
                            // started.
                            progressDialog.dismiss();
                        }

                        Intent myIntent = new Intent(FrmFollowUpDetails.this, MainActivityNew.class);
                        startActivity(myIntent);

                    } else {

                        //dismissing the progress dialogue
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //dismissing the progress dialogue
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<FollowUpUpdateRes> call, Throwable t) {
                //dismissing the progress dialogue
                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });

    }

    // Uses its own local dialog rather than progressDialog, so it does not replace or dismiss a
    // dialog held in that field.
    public void retro_snd_sms() {
        // Asks the server to send the reminder SMS for this follow-up
        final Dialog dialdesc1 = new Dialog(FrmFollowUpDetails.this);
        dialdesc1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialdesc1.setContentView(R.layout.custom_dialog);
        dialdesc1.setCancelable(false);
        dialdesc1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialdesc1.show();

        RemSmsReq ed = new RemSmsReq();
        ed.setB2bFId(followUpId);

        // Sends only the follow-up id. The server builds and sends the message.
        Call<PromoteResponse> callretro = api.sndReminderSms(ed);
        callretro.enqueue(new Callback<PromoteResponse>() {
            @Override
            public void onResponse(Call<PromoteResponse> call, Response<PromoteResponse> response) {

                int statusCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + statusCode);

                if (statusCode != 500 && response.body() != null) {
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status);
                    // The dialog is closed before the status is checked, so every non-500 response
                    // clears it.
                    if (dialdesc1.isShowing()) {
                        dialdesc1.dismiss();
                    }
                    // This match is exact and case-sensitive against R.string.response_sent,
                    // unlike the "success" checks in delete and update. Any other status shows
                    // servException.
                    if (status.equals(getResources().getString(R.string.response_sent))) {
                        Toast.makeText(FrmFollowUpDetails.this, "Reminder SMS Sent", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.servException), Toast.LENGTH_LONG).show();
                    }


                } else {
                    //dismissing the progress dialogue
                    if (dialdesc1.isShowing()) {
                        dialdesc1.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PromoteResponse> call, Throwable t) {
                t.printStackTrace();
                if (dialdesc1.isShowing()) {
                    dialdesc1.dismiss();
                }
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });

    }


}
