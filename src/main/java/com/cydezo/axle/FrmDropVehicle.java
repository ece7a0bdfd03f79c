/*
 * Shows a vehicle-drop screen where the user marks yes or no and may pick a follow-up date, then
 * returns to the calling activity with a result. onCreate sets up the toolbar, finds the views,
 * reads the intent extras and attaches click handlers, in that order, because the handlers use
 * views found by the earlier steps. Tapping the follow-up image or text opens a date dialog that
 * rejects days before the screen was opened. The done button and the back arrow finish with result
 * code 2, and the system back key finishes with result code 3; each carries selectDate and
 * selectTime.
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
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.WordUtils;

public class FrmDropVehicle extends AppCompatActivity{

    // UI References
    Calendar calendar;
    DatePicker datePicker;
    Dialog dialog;
    LinearLayout yesLayout,noLayout;
    RadioButton yesRadio,noRadio;
    TextView followText, followDateText,vchDropText,yesText,noText;
    ImageView followImage;
    Button doneButton;
    /**
     * Strings read from the launching intent. selectDate is overwritten by a confirmed pick and is
     * sent back, with selectTime, in both result intents. pickedDate holds the last confirmed pick
     * as year-month-day with unpadded numbers.
     */
    String selectDate, pickedDate,selectTime,vchNo,customerName,serviceType,customerPhone,brand,model,fuel,avgPerMonth,bookingID;
    ConnectionDetector connectionDetector;

    // Action Bar References
    private Toolbar toolbar;
    TextView actionBarTitle;
    ImageView backImage,homeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop_vehicle);
        // One try covers all four steps, so an exception in any of them is logged and the steps
        // after it are skipped, leaving later views or handlers unset.
        try {
            calendar=Calendar.getInstance();
            setActionBar();
            FromXML();
            FromIntent();
            Actions();
        }catch (Exception e){
            Log.e("com.cydezo.axle",e.getMessage());
        }
    }

    private void Actions() {
        try {
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Done reuses the back arrow's handler, so it finishes with result code 2.
                    // Without a connection only a toast is shown and the screen stays open.
                    if (connectionDetector.isConnectingToInternet()){
                        backImage.performClick();
                    }else {Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();}
                }
            });

            followImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {pickdateStart();}catch (Exception e){Log.d("Exception",e.getMessage());}
                }
            });

            followDateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The date text, radios and labels forward their taps to the image or row, so
                    // each choice runs through a single handler.
                    followImage.performClick();
                }
            });

            // Tapping either row, its radio or its label ends in DropRequest, which sets both
            // radios so that exactly one is checked.
            yesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   DropRequest(true);
                }
            });

            noLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DropRequest(false);
                }
            });

            yesRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   yesLayout.performClick();
                }
            });

            noRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noLayout.performClick();

                }
            });

            yesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    yesLayout.performClick();
                }
            });

            noText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noLayout.performClick();

                }
            });


        }catch (Exception e){}
    }

    private void FromIntent() {
        // Any missing extra leaves its field null. selectDate and selectTime are passed back
        // unchanged unless a date is picked.
        selectDate=getIntent().getStringExtra("selectDate");
        selectTime=getIntent().getStringExtra("selectTime");
        vchNo=getIntent().getStringExtra("vchNo");
        customerName =getIntent().getStringExtra("custName");
        serviceType=getIntent().getStringExtra("servType");
        customerPhone=getIntent().getStringExtra("custPhone");

        brand=getIntent().getStringExtra("brand");
        model=getIntent().getStringExtra("model");
        fuel=getIntent().getStringExtra("fuel");
        avgPerMonth=getIntent().getStringExtra("avgPerMonth");
        bookingID=getIntent().getStringExtra("bookingID");
    }

    private void FromXML() {
        // Created here because the done handler checks connectivity through it.
        connectionDetector=new ConnectionDetector(FrmDropVehicle.this);
        followText=findViewById(R.id.txt_follow);
        vchDropText=findViewById(R.id.txt_vchDrop);
        followDateText=findViewById(R.id.edt_follow);
        followImage=findViewById(R.id.img_follow);
        doneButton=findViewById(R.id.btn_done);
        yesRadio=findViewById(R.id.radio_yes);
        noRadio=findViewById(R.id.radio_no);
        yesLayout=findViewById(R.id.layout_yes);
        noLayout=findViewById(R.id.layout_no);
        yesText=findViewById(R.id.txt_yes);
        noText=findViewById(R.id.txt_no);


    }

    private void setActionBar() {

        try {
            toolbar = findViewById(R.id.toolbar);
            actionBarTitle=findViewById(R.id.actionbar_title1);
            backImage=findViewById(R.id.img_back);
            homeImage=findViewById(R.id.img_home);

            actionBarTitle.setText(getResources().getString(R.string.vchdeliv));

            /* Set custom toolbar to the activity*/
            setSupportActionBar(toolbar);
            actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(FrmDropVehicle.this));
            WordUtils.capitalizeFully(actionBarTitle.getText().toString());
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Result code 2 with MESSAGE "1". setResult hands these extras back to the
                    // caller; it does not start FrmServiceStatus.
                    Intent intent = new Intent(FrmDropVehicle.this, FrmServiceStatus.class);
                    intent.putExtra("MESSAGE", "1");
                    intent.putExtra("selectDate",selectDate);
                    intent.putExtra("selectTime",selectTime);
                    setResult(2, intent);
                    finish();
                }
            });

            homeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Home starts MainActivityNew and finishes without setting a result.
                    Intent home = new Intent(FrmDropVehicle.this,MainActivityNew.class);
                     startActivity(home);
                    finish();
                }
            });


        }
        catch (Exception e){
            Log.e("com.cydezo.axle",e.getMessage()); }
    }

    /**
     * true checks yes and unchecks no, false does the reverse, so the two radios never end up both
     * checked or both clear from these taps.
     */
    public void DropRequest(boolean input){

        try {
            if (input){
                yesRadio.setChecked(true);
                noRadio.setChecked(false);
            }else

            {
                yesRadio.setChecked(false);
                noRadio.setChecked(true);
            }
        }catch (Exception e){
            Log.e("com.cydezo.axle",e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The system back key returns result code 3 rather than the arrow's 2, with the same
            // date and time extras but no MESSAGE extra.
            Intent intent = new Intent(FrmDropVehicle.this, FrmBillActivity.class);
            intent.putExtra("selectDate",selectDate);
            intent.putExtra("selectTime",selectTime);
            setResult(3, intent);
            finish();
        }
        catch (Exception e){
            Log.e("com.cydezo.axle",e.getMessage()); }
    }


    public void pickdateStart(){
        try {
            final SimpleDateFormat MyFormat =new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMyyyy));
            final SimpleDateFormat outputFormat =new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMMyyy));
            // cal starts at the current moment and, if a date is already shown, is moved to that
            // date so the dialog reopens on it.
            final Calendar cal=Calendar.getInstance();

            dialog=new Dialog( FrmDropVehicle.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.date_time_layout);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            final Button btnok,btncancel;
            btnok = dialog.findViewById(R.id.btn_Ok);
            btncancel = dialog.findViewById(R.id.btn_Cancel);
            datePicker= dialog.findViewById(R.id.datePicker1);

            if(followDateText.getText().toString().length() !=0) {
                // Utils.getFormatDate is expected to return a dash-separated year-month-day
                // string. The month part is made zero-based, so a month part of 3 sets
                // Calendar.MONTH to 2.
                String drde = (Utils.getFormatDate((followDateText.getText()).toString()));
                String[] aryStart = drde.split("-");
                cal.set(cal.YEAR, Integer.parseInt(aryStart[0]));
                cal.set(cal.MONTH, Integer.parseInt(aryStart[1]) - 1);
                cal.set(cal.DAY_OF_MONTH, Integer.parseInt(aryStart[2]));

            }

            datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) - 1, cal.get(Calendar.DAY_OF_MONTH), null);
            // updateDate then sets the picker to the exact year, month and day held in cal,
            // replacing the month given to init.
            datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            btnok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentYear = datePicker.getYear();
                    // DatePicker months are zero-based, so 1 is added. Picking the third month
                    // puts 3 into both strings.
                    int currentMonth = datePicker.getMonth() + 1;
                    int currentDay = datePicker.getDayOfMonth();
                    String selectedDate=currentDay+"-"+currentMonth+"-"+currentYear;
                    pickedDate=currentYear+"-"+currentMonth+"-"+currentDay;
                    // Today is rebuilt as day-month-year from the calendar captured in onCreate.
                    // Both dates then go through the same pattern and compare at day precision,
                    // with the time of day dropped.
                    String currentDate=calendar.get(Calendar.DAY_OF_MONTH)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.YEAR);
                    Date d1 = null;
                    Date d2 = null;
                    try {
                        d1 = MyFormat.parse(currentDate);
                        d2 = MyFormat.parse(selectedDate);
                    } catch (ParseException e) {
                        Log.w("Date Error", e.getMessage());
                        e.printStackTrace();
                    }

                    // A date before today is rejected
                    if (d2.before(d1)) {
                        // before() is strict, so the current day is accepted. A pick of day 4
                        // against today's day 5 shows the DateException toast and keeps the old
                        // text.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.DateException), Toast.LENGTH_SHORT).show();
                    } else {

                        try {
                            // An accepted date is reformatted with the second pattern for display
                            // and stored in selectDate, which the result intents return.
                            Date confirmBookingDate = MyFormat.parse(selectedDate);
                            selectDate = outputFormat.format(confirmBookingDate).toString();
                            followDateText.setText(selectDate);
                        } catch (ParseException e) {
                            Log.w("Parse Error", e.getMessage());
                        }
                    }
                    // Dismissed after either branch, so a rejected date also closes the dialog and
                    // the user must reopen it.
                    dialog.dismiss();

                }

            });
            btncancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }

            });
        }catch (Exception e){
            Log.e("com.cydezo.axle",e.getMessage()); }

    }

}
