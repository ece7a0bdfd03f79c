/*
 * Runs the screen where a shop user enters a booking's final bill, adjusts its delivery date and
 * time, may pick a follow-up date, and answers yes or no to a drop. onCreate binds the views,
 * reads the booking details from the launching Intent, builds the Retrofit API and asks the server
 * for any bill amount already stored. Each delivery date or time chosen in a picker is sent to the
 * server at once, and the value the server returns is written back to the field. The Done button
 * checks the fields and calls retro_send_amt. On success that call either opens the main screen,
 * opens FrmDropVehicle for a result, or finishes with result code 2 carrying the delivery date and
 * time. Fields such as delivDate, delivTime and the single dialog reference are written by several
 * of these paths, so the order of user actions and server replies decides what they hold.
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.BillActPack.LoadAmtResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BillActPack.LoadAmtResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BillActPack.SendAmtReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BillActPack.SendAmtRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatActRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivDateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivDateResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivDateResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivTimeReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivTimeResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivTimeResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.EnableToggleReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.EnableToggleResponse;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Silences the lint warning for SimpleDateFormat instances built without an explicit Locale; the
 * formats made from string resources in the date pickers use the device's default locale.
 */
@SuppressLint("SimpleDateFormat")
public class FrmBillActivity extends AppCompatActivity {

    // Views and state
    TextView actionBarTitle;
    /**
     * Toolbar icons bound in setActionBar; back returns a result to the caller, home opens the
     * main screen.
     */
    ImageView backImage, homeImage;
    TextView billTitle, currencyLabel, delivDateLabel, delivTimeLabel, followText, vchDropText, delivDateText, delivTimeText, followDateText, yesText, noText;
    EditText billAmountEdit;
    ImageView delivDateImage, delivTimeImage, followImage;
    Button doneButton;
    RadioButton yesRadio, noRadio;
    LinearLayout yesLayout, noLayout, mainLayout;
    /**
     * Filled by FromIntent from Intent extras and null for any extra that is absent. delivDate and
     * delivTime are later replaced by picker choices and server replies, and are what every result
     * Intent carries back. pickedDate is the year-month-day string from the last OK in either date
     * picker.
     */
    String bookingId, delivDate, delivTime, vchNo, custName, servType, custPhone, customerEmail, brand, avgPerMonth,
            shopBookingId, vehicleModel, pickedDate, fuelType;
    /**
     * Set by the Done handler when a required field is blank. It is cleared at the start of each
     * click, so an earlier failed attempt never blocks a later one.
     */
    boolean invalidInput;
    private Toolbar toolbar;
    Calendar calendar;
    /**
     * Holds "AM" or "PM" as chosen by the time picker's OK handler and appended to the shown time.
     */
    private String Timeformat = "";
    DatePicker datePicker;
    TimePicker timePicker;
    /**
     * One reference shared by the three picker dialogs and the loading dialogs of
     * retro_enable_toggle and retro_send_amt. Each new dialog replaces it, and the network
     * callbacks dismiss whatever it points to when they run.
     */
    Dialog dialog;
    /**
     * Created in FromXML, so any connectivity check must come after that call in onCreate.
     */
    ConnectionDetector connectionDetector;
    /**
     * Built in onCreate; every retro_ method calls through it and needs it set first.
     */
    WholeApi api;

    // Find Views
    private void FromXML() {
        // Binds the layout's views. It must run after setContentView and before SetFont, Actions
        // and FromIntent, which all use these fields. An exception here is logged and leaves the
        // remaining fields null.
        try {
            connectionDetector = new ConnectionDetector(this);

            billTitle = findViewById(R.id.bill_title);
            billAmountEdit = findViewById(R.id.edt_bill_rs);
            currencyLabel = findViewById(R.id.txt_bill_rs);
            delivDateLabel = findViewById(R.id.txt_delivdate);
            delivDateText = findViewById(R.id.edt_delivdate);
            delivTimeLabel = findViewById(R.id.txt_delivtime);
            delivTimeText = findViewById(R.id.edt_delivtime);
            delivDateImage = findViewById(R.id.img_delivdate);
            mainLayout = findViewById(R.id.layout_main);
            // The currency label shows the stored "CURRENCY_CODE" preference, or nothing when none
            // is stored.
            currencyLabel.setText(PreferenceConnector.readString(FrmBillActivity.this, "CURRENCY_CODE", ""));

            // The views bound after this call are already part of the inflated tree under
            // mainLayout, so they also get the keyboard-hiding touch listener.
            hideKeyboardOnTouch(mainLayout);

            delivTimeImage = findViewById(R.id.img_delivtime);
            followText = findViewById(R.id.txt_follow);
            vchDropText = findViewById(R.id.txt_vchDrop);
            followDateText = findViewById(R.id.edt_follow);
            followImage = findViewById(R.id.img_follow);
            doneButton = findViewById(R.id.btn_done);
            yesRadio = findViewById(R.id.radio_yes);
            noRadio = findViewById(R.id.radio_no);
            yesLayout = findViewById(R.id.layout_yes);
            noLayout = findViewById(R.id.layout_no);
            yesText = findViewById(R.id.txt_yes);
            noText = findViewById(R.id.txt_no);
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    // Set font to views
    private void SetFont() {
        // Gives the form's labels, inputs and button the same typeface from CommonUtils. It runs
        // after FromXML so these fields are bound; views not listed keep the font from the layout.
        try {
            billTitle.setTypeface(CommonUtils.segoeui(this));
            billAmountEdit.setTypeface(CommonUtils.segoeui(this));
            currencyLabel.setTypeface(CommonUtils.segoeui(this));
            delivDateLabel.setTypeface(CommonUtils.segoeui(this));
            delivTimeLabel.setTypeface(CommonUtils.segoeui(this));
            doneButton.setTypeface(CommonUtils.segoeui(this));
            delivDateText.setTypeface(CommonUtils.segoeui(this));
            delivTimeText.setTypeface(CommonUtils.segoeui(this));
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    // Actions
    private void Actions() {
        // Registers all click handling. Text labels and radio buttons forward to the matching
        // image or layout through performClick, so each behaviour lives in one handler.
        try {
            delivDateImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the delivery date dialog; exceptions are logged so a failed open
                        // leaves the screen usable.
                        pickdateStart();
                    } catch (Exception exp) {
                        Log.d("Exception", exp.getMessage());
                    }
                }
            });
            delivDateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the date text acts exactly like tapping its calendar icon.
                    delivDateImage.performClick();
                }
            });
            delivTimeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the delivery time dialog prefilled from the current time text.
                    picktimeStart();
                }
            });
            delivTimeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delivTimeImage.performClick();
                }
            });
            followImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the follow-up date dialog, which only fills the local field and
                        // calls no server.
                        pickdateStart1();
                    } catch (Exception exp) {
                        Log.d("Exception", exp.getMessage());
                    }
                }
            });
            followDateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followImage.performClick();
                }
            });
            yesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Yes and no are kept mutually exclusive here: DropRequest checks one radio
                    // and unchecks the other.
                    DropRequest(true);
                }
            });
            noLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DropRequest(false);
                }
            });
            yesRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Radio and label taps go through the layouts so every path runs the same
                    // DropRequest call.
                    yesLayout.performClick();
                }
            });
            noRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noLayout.performClick();
                }
            });
            yesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    yesLayout.performClick();
                }
            });
            noText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noLayout.performClick();
                }
            });
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clears the previous result so this click is judged only by the current field
                    // contents.
                    if (invalidInput) invalidInput = false;

                    // Text that trims to empty, such as "   ", counts as missing. setText(null)
                    // clears it so the red hint becomes visible.
                    if (billAmountEdit.getText().toString().trim().length() == 0) {
                        billAmountEdit.setText(null);
                        billAmountEdit.setHintTextColor(Color.RED);
                        // Only the bill field gets a replacement hint; the date and time fields
                        // show their layout hints in red.
                        billAmountEdit.setHint(getResources().getString(R.string.hint_finalBill));
                        invalidInput = true;
                    }

                    // The delivery date is required even though it is prefilled from the Intent,
                    // because the Intent extra may be absent.
                    if (delivDateText.getText().toString().trim().length() == 0) {
                        delivDateText.setText(null);
                        delivDateText.setHintTextColor(Color.RED);
                        invalidInput = true;
                    }

                    if (delivTimeText.getText().toString().trim().length() == 0) {
                        delivTimeText.setText(null);
                        delivTimeText.setHintTextColor(Color.RED);
                        invalidInput = true;
                    }

                    // Follow-up date is optional
                    followDateText.getText().toString().trim().length();

                    // The server call is made only when the bill, date and time checks all passed.
                    if (!invalidInput) {

                        invalidInput = false;

                        if (connectionDetector.isConnectingToInternet()) {

                            // Only the exact text "0" is rejected; "00" or "0.00" is not equal to
                            // it and goes through.
                            if (!billAmountEdit.getText().toString().equals("0")) {
                                // The untrimmed text is sent, so surrounding spaces reach the
                                // request as typed.
                                String finalBillAmount = billAmountEdit.getText().toString();
                                if (connectionDetector.isConnectingToInternet()) {
                                    // retro_send_amt shows a loading dialog and decides the next
                                    // screen from the server reply.
                                    retro_send_amt(finalBillAmount);
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                // A bill of exactly "0" leaves the user on this screen with a
                                // toast.
                                Toast.makeText(FrmBillActivity.this, getResources().getString(R.string.invalidAmnt), Toast.LENGTH_SHORT).show();
                            }
                        } else
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();

                    }
                }
            });
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    // Marking drop request
    public void DropRequest(boolean isSelect) {
        // Checks yes when isSelect is true and no otherwise, always unchecking the other, so
        // exactly one radio is checked after any call.
        try {
            if (isSelect) {
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
            } else {
                yesRadio.setChecked(false);
                noRadio.setChecked(true);
            }
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }


    // Reads all intent data
    private void FromIntent() {
        // Copies the booking details from the launching Intent into fields used by the requests
        // and the FrmDropVehicle Intent. It needs FromXML first because it writes the date and
        // time text. A missing extra yields null, and a null delivery date or time leaves that
        // field empty.
        try {
            Intent i = getIntent();
            bookingId = i.getStringExtra("bookingID");
            delivDate = i.getStringExtra("delivDate");
            delivTime = i.getStringExtra("delivTime");
            vchNo = i.getStringExtra("vchNo");
            custName = i.getStringExtra("custName");
            servType = i.getStringExtra("servType");
            custPhone = i.getStringExtra("custPhone");
            customerEmail = i.getStringExtra("cusemail");
            brand = i.getStringExtra("brand");
            vehicleModel = i.getStringExtra("model");
            fuelType = i.getStringExtra("fuel");
            avgPerMonth = i.getStringExtra("avgPerMonth");
            shopBookingId = i.getStringExtra("shopBookingID");

            delivDateText.setText(delivDate);
            delivTimeText.setText(delivTime);

        } catch (Exception ex) {
            Log.e("com.cydezo.axle", ex.getMessage());
        }
    }

    // Creates custom ActionBar
    private void setActionBar() {
        // Binds the custom toolbar, sets its title and typeface, and wires the back and home
        // icons.
        try {
            toolbar = findViewById(R.id.toolbar);
            actionBarTitle = findViewById(R.id.actionbar_title1);
            backImage = findViewById(R.id.img_back);
            homeImage = findViewById(R.id.img_home);

            actionBarTitle.setText(getResources().getString(R.string.vchdeliv));
            // Installs the toolbar as the activity's action bar after its title text has been set.
            setSupportActionBar(toolbar);
            actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(this));
            WordUtils.capitalizeFully(actionBarTitle.getText().toString());

            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same result as onBackPressed: result code 2 with MESSAGE "0" and the current
                    // delivery date and time. setResult hands this Intent to the caller, so the
                    // class named in it does not choose where it goes.
                    Intent intent = new Intent(FrmBillActivity.this, FrmServiceStatus.class);
                    intent.putExtra("MESSAGE", "0");
                    intent.putExtra("selectDate", delivDate);
                    intent.putExtra("selectTime", delivTime);
                    setResult(2, intent);
                    finish();
                }
            });

            homeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaves to the main screen and finishes without calling setResult, so the
                    // caller gets the default cancelled result.
                    Intent intent = new Intent(FrmBillActivity.this, MainActivityNew.class);
                    startActivity(intent);
                    finish();
                }
            });
        } catch (Exception ex) {
            Log.e("com.cydezo.axle", ex.getMessage());
        }
    }

    // For hiding the keyboard when clicked outside of keyboard area
    protected void hideKeyboardOnTouch(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Non-text views hide the soft keyboard on touch; EditTexts are skipped so tapping
            // them still brings it up. Returning false leaves the touch unconsumed, so clicks on
            // these views still fire.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideSoftKeyboard(FrmBillActivity.this);
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Walks every child depth-first so the whole tree under the starting view gets the
            // listener. Views added after this walk get none.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                hideKeyboardOnTouch(innerView);
            }
        }
    }

    // Data receiver when other activity is launched
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Handles only request code 3, which retro_send_amt uses to start FrmDropVehicle; the
        // result code is not checked.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3: {
                try {
                    // The date and time returned by the drop screen replace this screen's values
                    // before they are passed back.
                    delivDate = data.getStringExtra("selectDate");
                    delivTime = data.getStringExtra("selectTime");

                    // Closes this screen with result code 2 and MESSAGE "1", the same shape as a
                    // completed bill without a drop.
                    Intent intent = new Intent(this, FrmServiceStatus.class);
                    intent.putExtra("MESSAGE", "1");
                    intent.putExtra("selectDate", delivDate);
                    intent.putExtra("selectTime", delivTime);
                    setResult(2, intent);
                    finish();
                } catch (Exception e) {
                    Log.e("com.cydezo.axle", e.getMessage());
                }
            }
            // Request codes other than 3 fall through with nothing done.
            break;
        }
    }

    // Override Back Press
    @Override
    public void onBackPressed() {
        // Returns the same result as the toolbar back icon. super is not called; finish() closes
        // the screen after the result is set.
        try {
            Intent i = new Intent(this, FrmServiceStatus.class);
            i.putExtra("MESSAGE", "0");
            i.putExtra("selectDate", delivDate);
            i.putExtra("selectTime", delivTime);
            setResult(2, i);
            finish();
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The process-wide default handler for uncaught exceptions is replaced from here on, for
        // every thread that has no handler of its own.
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // StrictMode flags disk reads, disk writes and network use on the main thread and only
        // logs them, so such calls do not crash the screen.
        StrictMode.ThreadPolicy ec_ThreadPolicy = new StrictMode.ThreadPolicy.Builder().detectDiskReads()
                .detectDiskWrites().detectNetwork()
                .penaltyLog()
                .build();
        StrictMode.setThreadPolicy(ec_ThreadPolicy);
        // The layout must be set before setActionBar and FromXML look up views.
        setContentView(R.layout.activity_bill_amount);

        // An exception in any step below is logged and skips the remaining steps, including the
        // API setup.
        try {
            // Taken once here and used as "today" by the delivery date picker. Today therefore
            // does not advance there while the screen stays open.
            calendar = Calendar.getInstance();

            // setActionBar, FromXML and FromIntent run in this order; FromIntent writes to views
            // that FromXML binds.
            setActionBar();
            FromXML();
            FromIntent();


            // Retrofit Initialization
            Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // The API is created from the BaseUrl string resource with Gson converting bodies;
            // retro_load_amt below needs it.
            api = retrofit.create(WholeApi.class);

            // Fonts and listeners are applied only after every view is bound.
            SetFont();
            Actions();

            // The stored amount is fetched only when online; otherwise the bill field stays empty
            // and a toast is shown.
            if (connectionDetector.isConnectingToInternet()) {
                retro_load_amt();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    // Date Picker Dialog
    public void pickdateStart() {
        // Shows the delivery date dialog. On OK the picked date becomes delivDate and is sent
        // through retro_deliv_date; the date field changes only when the server replies with
        // success.
        try {
            // dateFormat parses the day-month-year strings built in the OK handler, and
            // dateFormatOut renders the stored and shown date; both patterns come from string
            // resources.
            final SimpleDateFormat dateFormat = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMyyyy));
            final SimpleDateFormat dateFormatOut = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMMyyy));

            // This local calendar hides the field of the same name and starts at now, so an empty
            // date field opens the picker on today.
            final Calendar calendar = Calendar.getInstance();
            dialog = new Dialog(FrmBillActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.date_time_layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            Button btnOk = dialog.findViewById(R.id.btn_Ok);
            Button btnCancel = dialog.findViewById(R.id.btn_Cancel);
            datePicker = dialog.findViewById(R.id.datePicker1);

            // Non-empty date text is converted by Utils.getFormatDate and split on "-" to position
            // the picker on that date.
            if (delivDateText.getText().toString().length() != 0) {

                String date = delivDateText.getText().toString();
                date = Utils.getFormatDate(date);
                String[] split = date.split("-");
                // The formatted text is expected as year-month-day. split[1] is the month as
                // written, 3 for the third month, so one is taken off for Calendar's 0-based value.
                calendar.set(Calendar.YEAR, Integer.parseInt(split[0]));
                calendar.set(Calendar.MONTH, Integer.parseInt(split[1]) - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(split[2]));
            }

            // updateDate and init are both given the same year, 0-based month and day; init adds
            // no change listener.
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            // Both branches pass the same values, so the picker starts on the text's date or on
            // today.
            if (delivDateText.getText().toString().length() == 0) {
                datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
            } else {
                // The calendar already holds the 0-based month set above, so it is passed
                // unchanged, as with empty text.
                datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
            }

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DatePicker months run 0 to 11, so one is added. For day 5 of the third month
                    // of year Y, getMonth() is 2, pickdate is "5-3-Y" and pickedDate "Y-3-5".
                    int year = datePicker.getYear();
                    int month = datePicker.getMonth() + 1;
                    int day = datePicker.getDayOfMonth();
                    String pickdate = day + "-" + month + "-" + year;
                    pickedDate = year + "-" + month + "-" + day;
                    Date strDate = null, currentDate = null;
                    // Today comes from the activity's calendar, taken once in onCreate.
                    Calendar today = FrmBillActivity.this.calendar;
                    String curr_date = today.get(Calendar.DAY_OF_MONTH) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.YEAR);
                    try {
                        currentDate = dateFormat.parse(curr_date);
                        strDate = dateFormat.parse(pickdate);

                    } catch (ParseException ex) {
                        Log.w("Date Error", ex.getMessage());
                        ex.printStackTrace();
                    }
                    // delivDate takes the picked date in the output format before the server is
                    // called, so it holds the new date even when the request fails.
                    try {
                        strDate = dateFormat.parse(pickdate);
                        delivDate = dateFormatOut.format(strDate).toString();
                        if (connectionDetector.isConnectingToInternet()) {
                            retro_deliv_date();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                        }

                    } catch (ParseException ex) {
                        Log.w("Parse Error", ex.getMessage());
                    }
                    // The dialog closes whether or not the date parsed or the request was sent.
                    dialog.dismiss();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog and leaves every field unchanged.
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    // Follow-Up date picker
    public void pickdateStart1() {
        // Shows the follow-up date dialog. Unlike the delivery picker it calls no server: it
        // writes followDateText directly and refuses a date before today. retro_send_amt later
        // reads that text.
        try {
            final SimpleDateFormat dateFormat = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMyyyy));
            final SimpleDateFormat dateFormatOut = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMMyyy));
            final Calendar calendar = Calendar.getInstance();
            dialog = new Dialog(FrmBillActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.date_time_layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            Button btnOk = dialog.findViewById(R.id.btn_Ok);
            Button btnCancel = dialog.findViewById(R.id.btn_Cancel);
            datePicker = dialog.findViewById(R.id.datePicker1);

            // Prefills the picker from the current follow-up text, in the same way as the delivery
            // picker.
            if (followDateText.getText().toString().length() != 0) {

                String date = followDateText.getText().toString();
                date = Utils.getFormatDate(date);
                String[] split = date.split("-");
                calendar.set(Calendar.YEAR, Integer.parseInt(split[0]));
                calendar.set(Calendar.MONTH, Integer.parseInt(split[1]) - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(split[2]));
            }

            // Positions the picker on the text's date, or on today when the text is empty.
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            if (followDateText.getText().toString().length() == 0) {
                datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
            } else {
                // As in the delivery date picker, the month set from the text is already 0-based.
                datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
            }

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The month is made 1-based, so the third month gives "d-3-Y" for parsing.
                    int year = datePicker.getYear();
                    int month = datePicker.getMonth() + 1;
                    int day = datePicker.getDayOfMonth();
                    String pickdate = day + "-" + month + "-" + year;
                    pickedDate = year + "-" + month + "-" + day;
                    Date strDate = null, currentDate = null;
                    // Today is read fresh on every OK, so the check follows the real date even if
                    // the screen stays open past midnight.
                    Calendar today = Calendar.getInstance();
                    String curr_date = today.get(Calendar.DAY_OF_MONTH) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.YEAR);
                    try {
                        strDate = null;
                        currentDate = dateFormat.parse(curr_date);
                        strDate = dateFormat.parse(pickdate);

                    } catch (ParseException ex) {
                        Log.w("Date Error", ex.getMessage());
                        ex.printStackTrace();
                    }
                    // Both dates come from day-month-year strings with no time, so the check works
                    // at whole-day precision. Today itself is accepted because it is not before
                    // today; any earlier day gives the "Invalid Date" toast and leaves the text
                    // unchanged.
                    if (strDate.before(currentDate)) {
                        Toast.makeText(getApplicationContext(), "Invalid Date", Toast.LENGTH_LONG).show();
                    } else {
                        try {
                            strDate = dateFormat.parse(pickdate);
                            // This is where followDateText gets its value; retro_send_amt sends it
                            // through Utils.getFormatDate.
                            followDateText.setText(dateFormatOut.format(strDate));

                        } catch (ParseException ex) {
                            Log.w("Parse Error", ex.getMessage());
                        }
                    }
                    // The dialog closes for both accepted and rejected dates.
                    dialog.dismiss();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    // Time Picker Dialog
    public void picktimeStart() {
        // Shows the delivery time dialog. It opens on the time in the text, or on the current time
        // when the text is empty. On OK it writes a 12-hour time to the field and delivTime and
        // sends it through retro_deliv_time.
        try {
            int currentHour = 0;
            int currentMinute = 0;
            Calendar calendar = Calendar.getInstance();
            // HOUR_OF_DAY is 0 to 23, the range TimePicker expects.
            currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            currentMinute = calendar.get(Calendar.MINUTE);
            dialog = new Dialog(FrmBillActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.time_layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            Button btnOk = dialog.findViewById(R.id.btn_Ok);
            Button btnCancel = dialog.findViewById(R.id.btn_Cancel);
            timePicker = dialog.findViewById(R.id.timePicker1);

            // Expects the "h:mm AM" shape. The hour before the colon is turned to 24-hour by the
            // AM/PM part, and the minute before the space is read.
            if (delivTimeText.getText().toString().length() != 0) {
                String txtPickupTime = delivTimeText.getText().toString();
                String[] splitCash_Balance = txtPickupTime.split(":");
                // "12:30 AM" gives 12 % 12 + 0 = 0, and "2:05 PM" gives 2 % 12 + 12 = 14.
                timePicker.setCurrentHour(Integer.parseInt(splitCash_Balance[0]) % 12
                        + (splitCash_Balance[1].toUpperCase(Locale.ENGLISH).contains("PM") ? 12 : 0));
                String[] splitCash_Balance1 = splitCash_Balance[1].split(" ");
                // The part after the colon, such as "05 PM", is split on the space and "05" is
                // read as minute 5.
                timePicker.setCurrentMinute(Integer.parseInt(splitCash_Balance1[0]));
            } else {
                timePicker.setCurrentHour(currentHour);
                timePicker.setCurrentMinute(currentMinute);
            }

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // TimePicker reports the hour from 0 to 23.
                    int mHour = timePicker.getCurrentHour();
                    int mMinute = timePicker.getCurrentMinute();
                    // Converts to a 12-hour hour: 0 becomes 12 AM, 12 stays 12 PM, 13 to 23 lose
                    // 12 and are PM, and 1 to 11 are AM. For example, 14 becomes 2 PM.
                    switch (mHour) {
                        case 0:
                            mHour += 12;
                            Timeformat = "AM";
                            break;
                        case 12:
                            Timeformat = "PM";
                            break;
                        default:
                            if (mHour > 12) {
                                mHour -= 12;
                                Timeformat = "PM";
                            } else {
                                Timeformat = "AM";
                            }
                            break;
                    }
                    // Minutes are not zero-padded, so 14:05 is shown as "2:5 PM".
                    delivTimeText.setText(new StringBuilder().append(mHour).append(":").append(mMinute)
                            .append(" ").append(Timeformat));

                    // delivTime is set before the request; a successful reply from
                    // retro_deliv_time overwrites it and the text again.
                    delivTime = mHour + ":" + mMinute + " " + Timeformat;

                    if (connectionDetector.isConnectingToInternet()) {
                        retro_deliv_time();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                    }
                    // The dialog closes whether or not the request could be sent.
                    dialog.dismiss();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception ex) {
            Log.e("com.cydezo.axle", ex.getMessage());
        }
    }

    // API Interaction
    // API Intr - update delivery date
    public void retro_deliv_date() {

        // Sends the booking id and delivDate, which the date picker has just set in its output
        // format and Utils.getFormatDate converts for the request.
        DelivDateReq request = new DelivDateReq();
        request.setB2bBookingId(bookingId);
        request.setB2bDateOfDelivery(Utils.getFormatDate(delivDate));

        System.out.println("Page Load Request : " + request.toString());

        // enqueue runs the call off the main thread; Retrofit delivers the callbacks on the
        // Android main thread, so they may update views directly.
        Call<DelivDateResponse> call = api.getDelivDate(request);

        call.enqueue(new Callback<DelivDateResponse>() {
            @Override
            public void onResponse(Call<DelivDateResponse> call, Response<DelivDateResponse> response) {
                int statCode = response.code();
                System.out.println("Page load Stat Code : " + statCode);
                // Code 500 or a response without a body is handled as a server error. Any other
                // code goes on to read the body's status.
                if (statCode != 500 && response.body() != null) {
                    // Any status other than "success", in any letter case, shows "Can't fetch
                    // Details" and leaves the field as it was.
                    String status = response.body().getStatus();
                    System.out.println("Page Load Status : " + status);
                    if (status.equalsIgnoreCase("success")) {

                        List<DelivDateResList> delivDateResList = response.body().getResults();

                        // Each result overwrites the date text, so the last entry wins; an empty
                        // list leaves the text unchanged.
                        for (int i = 0; i < delivDateResList.size(); i++) {
                            String b2bDateOfDelivery = delivDateResList.get(i).getB2bDateOfDelivery();
                            delivDateText.setText(Utils.getDateDDMMMYYYY(b2bDateOfDelivery));
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DelivDateResponse> call, Throwable t) {
                // Network or conversion failures reach here; the text keeps its old date while
                // delivDate already holds the picked one.
                t.printStackTrace();
                System.out.println("Page Load failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // API Intr - update delivery time
    public void retro_deliv_time() {


        // Converts the shown 12-hour text to the 24-hour "HH:mm" the request carries. The English
        // locale lets "AM"/"PM" parse whatever the device language. For example, "2:5 PM" parses
        // to 14:05 and is sent as "14:05".
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        String formatTime;
        try {
            Date date = inputFormat.parse(delivTimeText.getText().toString());

            System.out.println(inputFormat.format(date) + " = " + outputFormat.format(date));
            formatTime = outputFormat.format(date);

        } catch (Exception ex) {
            ex.getMessage();
            // If the text does not parse, the request is still sent, with an empty time.
            formatTime = "";
        }

        DelivTimeReq request = new DelivTimeReq();
        request.setB2bBookingId(bookingId);
        request.setB2bTimeOfDelivery(formatTime);

        System.out.println("Page Load Request : " + request.toString());

        Call<DelivTimeResponse> call = api.getDelivTime(request);

        call.enqueue(new Callback<DelivTimeResponse>() {
            @Override
            public void onResponse(Call<DelivTimeResponse> call, Response<DelivTimeResponse> response) {
                int statCode = response.code();
                System.out.println("Page load Stat Code : " + statCode);
                if (statCode != 500 && response.body() != null) {
                    String status = response.body().getStatus();
                    System.out.println("Page Load Status : " + status);
                    if (status.equalsIgnoreCase("success")) {

                        List<DelivTimeResList> delivTimeResList = response.body().getResults();

                        // The last result entry wins. delivTime keeps the value from
                        // Utils.getTime, while the shown text has every "." removed.
                        for (int i = 0; i < delivTimeResList.size(); i++) {
                            String b2bTimeOfDelivery = delivTimeResList.get(i).getB2bTimeOfDelivery();
                            delivTime = Utils.getTime(b2bTimeOfDelivery);
                            delivTimeText.setText(delivTime.replace(".", ""));
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DelivTimeResponse> call, Throwable t) {
                // On failure both delivTime and the text keep the value the picker set.
                t.printStackTrace();
                System.out.println("Page Load failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // API Intr. - Enable / Disable a booking status flag
    public void retro_enable_toggle(String toggType, String isEnabledFlag) {
        // Shows a loading dialog that cannot be cancelled; every callback path below dismisses it
        // through the shared dialog field.
        dialog = new Dialog(FrmBillActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        String flag = "";
        // A flag is set only for the five known toggle types: isEnabledFlag "true" sends the
        // flag_off string, and any other value sends flag_on. Other types leave the flag empty.
        if (toggType.equals(getResources().getString(R.string.chklist)) || toggType.equals(getResources().getString(R.string.atgarage))
                || toggType.equals(getResources().getString(R.string.progress)) || toggType.equals(getResources().getString(R.string.ready))
                || toggType.equals(getResources().getString(R.string.delivered))) {
            flag = (isEnabledFlag.equals("true")) ? getResources().getString(R.string.flag_off) : getResources().getString(R.string.flag_on);
        }

        EnableToggleReq request = new EnableToggleReq();
        request.setB2bBookingId(bookingId);
        request.setB2bFlag(flag);
        request.setB2bShopBookingId(shopBookingId);

        Call<EnableToggleResponse> call = null;

        // Each of the five types has its own endpoint. toggType must be one of them; otherwise
        // call stays null and the enqueue below throws NullPointerException.
        if (toggType.equals(getResources().getString(R.string.chklist))) {
            call = api.enabletoggchecklist(request);
        } else if (toggType.equals(getResources().getString(R.string.atgarage))) {
            call = api.enabletoggatgarage(request);
        } else if (toggType.equals(getResources().getString(R.string.progress))) {
            call = api.enabletoggservprogress(request);
        } else if (toggType.equals(getResources().getString(R.string.ready))) {
            call = api.enabletoggready(request);
        } else if (toggType.equals(getResources().getString(R.string.delivered))) {
            call = api.enabletoggvehdeliv(request);
        }

        System.out.println("Toggle Request : " + request.toString());


        call.enqueue(new Callback<EnableToggleResponse>() {
            @Override
            public void onResponse(Call<EnableToggleResponse> call, Response<EnableToggleResponse> response) {
                int statCode = response.code();
                System.out.println("Toggle Stat Code : " + statCode);
                // A 500 code or an empty body counts as a server error; the dialog is closed on
                // every branch.
                if (statCode != 500 && response.body() != null) {
                    String status = response.body().getStatus();
                    System.out.println("Toggle Status : " + status);
                    if (status.equalsIgnoreCase("success")) {
                        response.body().getResults();
                        // Success only closes the loading dialog; nothing on this screen changes.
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
            public void onFailure(Call<EnableToggleResponse> call, Throwable t) {
                // Failures close the dialog and show a toast; the flag is not retried.
                t.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println("Page Load failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // API Intr. - load bill amount
    public void retro_load_amt() {
        // Show a loading dialog
        Dialog dialogLoader = new Dialog(FrmBillActivity.this);
        // This loader is held in a local variable, so other dialogs placed in the shared field
        // cannot replace the one the callbacks dismiss.
        dialogLoader.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoader.setContentView(R.layout.custom_dialog);
        dialogLoader.setCancelable(false);
        dialogLoader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLoader.show();
        // The request carries only the booking id.
        ChatActRequest request = new ChatActRequest();
        request.setB2bBookingId(bookingId);

        System.out.println(getApplicationContext() + " Request : " + request.toString());
        Call<LoadAmtResponse> call = api.loadAmt(request);

        call.enqueue(new Callback<LoadAmtResponse>() {
            @Override
            public void onResponse(Call<LoadAmtResponse> call, Response<LoadAmtResponse> response) {
                int statCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + statCode);
                // A 500 code or an empty body is a server error; the loader is closed on every
                // branch below.
                if (statCode != 500 && response.body() != null) {
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status);
                    if (status.equalsIgnoreCase("success")) {
                        // Success Block Codes
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
                        List<LoadAmtResList> loadAmtResList = response.body().getResults();

                        // Each amount other than exactly "0" replaces the field text, so the last
                        // non-zero entry wins. A stored "0" leaves the field blank for the user to
                        // fill in.
                        for (int i = 0; i < loadAmtResList.size(); i++) {
                            String b2bBillAmount = loadAmtResList.get(i).getB2bBillAmount();

                            if (!b2bBillAmount.equals("0")) {
                                billAmountEdit.setText(b2bBillAmount);
                            }
                        }

                        // The loader closes only after the amounts have been copied into the
                        // field.
                        if (dialogLoader.isShowing()) {
                            dialogLoader.dismiss();
                        }

                    } else {
                        if (dialogLoader.isShowing()) {
                            dialogLoader.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (dialogLoader.isShowing()) {
                        dialogLoader.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoadAmtResponse> call, Throwable t) {
                // On failure the field keeps whatever the user typed while the call was pending.
                t.printStackTrace();
                if (dialogLoader.isShowing()) {
                    dialogLoader.dismiss();
                }
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // API Intr. - Send bill amount
    public void retro_send_amt(String finalBillAmount) {

        // guarant stays "" when neither radio is checked, "1" when yes is checked and "0" when no
        // is checked; DropRequest keeps at most one of them checked.
        String guarant = "";

        // Show a loading dialog
        dialog = new Dialog(FrmBillActivity.this);
        // The loading dialog goes into the shared dialog field, which the callbacks below dismiss.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        if (yesRadio.isChecked()) {
            guarant = "1";
        }

        if (noRadio.isChecked()) {
            guarant = "0";
        }

        // Arguments are positional. The shop id comes from the "USER_SHOPID" preference (empty
        // when missing), an empty string follows custName, and the follow-up text is converted by
        // Utils.getFormatDate even when it is empty.
        SendAmtReq request = new SendAmtReq(finalBillAmount, bookingId, PreferenceConnector.readString(FrmBillActivity.this, "USER_SHOPID", ""), vchNo,
                custPhone, custName, "", brand, vehicleModel, Utils.getFormatDate(followDateText.getText().toString()), servType, guarant);

        System.out.println(getApplicationContext() + " Request : " + request.toString());
        // Sent asynchronously; the screen stays behind the non-cancelable loader until a callback
        // closes it.
        Call<SendAmtRes> call = api.sendAmt(request);

        call.enqueue(new Callback<SendAmtRes>() {
            @Override
            public void onResponse(Call<SendAmtRes> call, Response<SendAmtRes> response) {
                int statCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + statCode);
                // A 500 code or an empty body shows a toast and keeps the user here, so Done can
                // be pressed again.
                if (statCode != 500 && response.body() != null) {
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status);
                    if (status.equalsIgnoreCase("success")) {
                        // Success Block Codes
                        if (dialog.isShowing()) {
                            // The loader closes before the next screen is chosen.
                            dialog.dismiss();
                        }
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());

                        // When the "DELIVERY_VIEW" preference is "1", the drop choice is ignored:
                        // the ready toggle is sent and the main screen opens. This screen sets no
                        // result and is not finished on this path.
                        if (PreferenceConnector.readString(FrmBillActivity.this, "DELIVERY_VIEW", "").equals("1")) {

                            if (connectionDetector.isConnectingToInternet()) {
                                // Passing "true" makes retro_enable_toggle send the flag_off
                                // string for the ready toggle.
                                retro_enable_toggle(getResources().getString(R.string.ready), "true");

                                Intent mainIntent = new Intent(FrmBillActivity.this, MainActivityNew.class);
                                startActivity(mainIntent);
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                            }

                        } else if (yesRadio.isChecked()) {
                            // A drop was asked for: FrmDropVehicle comes next, and its answer
                            // (request 3, onActivityResult) returns this screen's result.
                            Intent drop = new Intent(FrmBillActivity.this, FrmDropVehicle.class);
                            // FrmDropVehicle receives the booking details plus the current
                            // delivery date and time; its reply is handled in onActivityResult.
                            drop.putExtra("selectDate", delivDate);
                            drop.putExtra("selectTime", delivTime);
                            drop.putExtra("vchNo", vchNo);
                            drop.putExtra("custName", custName);
                            drop.putExtra("servType", servType);
                            drop.putExtra("custPhone", custPhone);
                            drop.putExtra("brand", brand);
                            drop.putExtra("model", vehicleModel);
                            drop.putExtra("fuel", fuelType);
                            drop.putExtra("avgPerMonth", avgPerMonth);
                            drop.putExtra("bookingID", bookingId);
                            startActivityForResult(drop, 3);
                        } else {
                            // Without a drop, the screen finishes with result code 2, MESSAGE "1"
                            // and the delivery date and time.
                            Intent intent = new Intent(FrmBillActivity.this, FrmServiceStatus.class);
                            intent.putExtra("MESSAGE", "1");
                            intent.putExtra("selectDate", delivDate);
                            intent.putExtra("selectTime", delivTime);

                            setResult(2, intent);
                            finish();
                        }

                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Any status other than "success" keeps the user here with the entered
                        // values intact.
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
            public void onFailure(Call<SendAmtRes> call, Throwable t) {
                // Network or conversion failures close the loader, show a toast and leave the form
                // as it was.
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
