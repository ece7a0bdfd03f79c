package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.BookDeleteRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivDateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivDateResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivDateResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivTimeReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivTimeResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivTimeResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.EnableToggleReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.EnableToggleResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.ServStatPageLoadReq;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.BadgeView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for one booking's service status. It lets the user pick a delivery date and time, flip
 * status toggles and delete the booking, each sent to the server through WholeApi. The
 * SimpleDateFormat lint warning is suppressed because the date formats in pickdateStart use the
 * default locale.
 */
@SuppressLint({"NewApi", "SimpleDateFormat"})
public class FrmServiceStatus extends AppCompatActivity {

    ImageView statusImage, chatButton;
    BadgeView badgeView;
    TextView statusText, deliveryTimeText, deliveryDateText, checkReportText, extraText, garageText, infoText;
    // customerEmail starts as "" so the toggle request never carries a null email unless it is set
    // to null elsewhere.
    String bookingId, shopBookingId, isoDate, customerEmail = "";
    Calendar calendar;
    DatePicker datePicker;
    TimePicker timePicker;
    // Shared by the date, delete and toggle requests. Their callbacks read this field when they
    // run, so they act on whichever dialog was stored last.
    Dialog progressDialog;
    ConnectionDetector connectionDetector;
    WholeApi api;
    // Holds the date in the display format; retro_deliv_date converts it back with
    // Utils.getFormatDate before sending.
    String deliveryDate = "";
    // Holds the 12-hour text built by the time picker, then the server's value once
    // retro_deliv_time succeeds.
    String deliveryTime = "";

    public void pickdateStart() {
        // Any exception while building the dialog is only logged, and the dialog may already be on
        // screen by then.
        try {
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMyyyy));
            final SimpleDateFormat simpleDateFormatDisplay = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMMyyy));

            Calendar dateCalendar = Calendar.getInstance();
            final Dialog datedialog = new Dialog(FrmServiceStatus.this);
            datedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datedialog.setContentView(R.layout.date_time_layout);
            datedialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            datedialog.show();
            Button iv = (Button) datedialog.findViewById(R.id.btn_Ok);
            Button iv1 = (Button) datedialog.findViewById(R.id.btn_Cancel);

            datePicker = (DatePicker) datedialog.findViewById(R.id.datePicker1);

            // When a date is already shown, the picker opens on it. Otherwise it opens on today.
            if (deliveryDateText.getText().toString().length() != 0) {
                // The converted text is split on "-" as year, month, day. The month stays 1-based
                // here, as in the text, and is shifted down only at init.
                String date = Utils.getFormatDate(deliveryDateText.getText().toString());
                String s[] = date.split("-");
                int year = Integer.parseInt(s[0]);

                int month = Integer.parseInt(s[1]);
                int day = Integer.parseInt(s[2]);
                dateCalendar.set(Calendar.YEAR, year);
                dateCalendar.set(Calendar.MONTH, month);
                dateCalendar.set(Calendar.DAY_OF_MONTH, day);
            }
            datePicker.updateDate(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH));
            if (deliveryDateText.getText().toString().length() == 0) {

                datePicker.init(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), null);
            } else {
                // Subtracts one because the month stored above is 1-based while DatePicker months
                // are 0-based. The empty-text branch reads a Calendar month, which is already
                // 0-based.
                datePicker.init(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH) - 1, dateCalendar.get(Calendar.DAY_OF_MONTH), null);
            }
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    int year = datePicker.getYear();
                    int month = datePicker.getMonth() + 1; // January is 0 and not 1
                    int day = datePicker.getDayOfMonth();
                    // Parts are not zero-padded, so the pattern from the resource must parse
                    // single-digit days and months joined by "-".
                    String myDate = day + "-" + month + "-" + year;
                    Date date = null;
                    Date current = null;
                    // Year first and not zero-padded, unlike myDate.
                    isoDate = year + "-" + month + "-" + day;

                    // "Today" comes from the calendar field, not from dateCalendar.
                    String todayDate = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) + "-" + String.valueOf((calendar.get(Calendar.MONTH) + 1)) + "-"
                            + String.valueOf(calendar.get(Calendar.YEAR));

                    try {
                        // date holds today and current holds the picked day; the names are the
                        // other way round from what they suggest.
                        date = simpleDateFormat.parse(todayDate);
                        current = simpleDateFormat.parse(myDate);
                    } catch (ParseException e) {
                        Log.w("Date Error", e.getMessage());
                        e.printStackTrace();
                    }


                    // Only days strictly before today are rejected. Picking today is allowed.
                    if (current.before(date)) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.DateException), Toast.LENGTH_SHORT).show();

                    } else {
                        try {
                            Date date1 = simpleDateFormat.parse(myDate);
                            String dateToDisplay = simpleDateFormatDisplay.format(date1).toString();

                            // Must be set before retro_deliv_date runs, because the request reads
                            // this field.
                            deliveryDate = dateToDisplay;
                            if (connectionDetector.isConnectingToInternet()) {
                                retro_deliv_date();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                            }
                        } catch (ParseException e) {
                            Log.w("Parse Error", e.getMessage());
                        }
                    }
                    // The dialog closes in every case, including a rejected date or no connection.
                    datedialog.dismiss();

                }
            });
            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datedialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    public void picktimeStart() {
        try {

            Calendar timeCalendar = Calendar.getInstance();
            int hm = timeCalendar.get(Calendar.HOUR_OF_DAY);
            int mm = timeCalendar.get(Calendar.MINUTE);
            final Dialog datedialog = new Dialog(FrmServiceStatus.this);
            datedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datedialog.setContentView(R.layout.time_layout);
            datedialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            datedialog.show();
            Button iv = (Button) datedialog.findViewById(R.id.btn_Ok);
            Button iv1 = (Button) datedialog.findViewById(R.id.btn_Cancel);
            timePicker = (TimePicker) datedialog.findViewById(R.id.timePicker1);

            // Expects the text shape written by the OK handler, "h:m AM" or "h:m PM". It splits on
            // ":" and then on the space to get the minute.
            if (deliveryTimeText.getText().toString().length() != 0) {
                String time = deliveryTimeText.getText().toString();
                String s[] = time.split(":");
                timePicker.setCurrentHour(Integer.parseInt(s[0]));
                String s1[] = s[1].split(" ");
                timePicker.setCurrentMinute(Integer.parseInt(s1[0]));
            } else {
                timePicker.setCurrentHour(hm);
                timePicker.setCurrentMinute(mm);
            }


            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int hours = timePicker.getCurrentHour();
                    int minutes = timePicker.getCurrentMinute();
                    // Convert the 24-hour picker value to 12-hour form with AM/PM
                    switch (hours) {
                        case 0:
                            hours += 12;
                            Timeformat = "AM";
                            break;
                        case 12:
                            Timeformat = "PM";
                            break;
                        default:
                            if (hours <= 12) {
                                Timeformat = "AM";
                            } else {
                                hours -= 12;
                                Timeformat = "PM";
                            }
                            break;
                    }
                    // Minutes are not zero-padded, so 13:07 is shown as "1:7 PM". retro_deliv_time
                    // reads this text view, so it must be set before that call.
                    deliveryTimeText.setText(hours + ":" + minutes + " " + Timeformat);

                    deliveryTime = hours + ":" + minutes + " " + Timeformat;
                    if (connectionDetector.isConnectingToInternet()) {
                        try {
                            retro_deliv_time();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                    }
                    datedialog.dismiss();

                }
            });


            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datedialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    // Written by every OK click in picktimeStart; it carries only the last AM/PM choice.
    private String Timeformat = "";

    public void retro_delete_booking() {
        progressDialog = new Dialog(FrmServiceStatus.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();


        // The delete call reuses the page-load request type and sends only the booking id.
        ServStatPageLoadReq request = new ServStatPageLoadReq();
        request.setB2bBookingId(bookingId);

        System.out.println("Page Load Request : " + request.toString());

        Call<BookDeleteRes> callApi = api.deleteBooking(request);
        callApi.enqueue(new Callback<BookDeleteRes>() {

            @Override
            public void onFailure(Call<BookDeleteRes> call, Throwable t) {
                // Log error here since request failed
                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println("Page Load failed : " + t.toString());

                Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(Call<BookDeleteRes> call, Response<BookDeleteRes> response) {

                int statusCode = response.code();
                System.out.println("Page load Stat Code : " + statusCode);

                // Only status 500 takes the error branch. Every other code goes on to read the
                // body.
                if (statusCode != 500) {
                    BookDeleteRes resObj = response.body();
                    String status = resObj.getStatus();
                    System.out.println("Page Load Status : " + status);
                    // The status is compared ignoring case. Any value other than "success" is
                    // treated as a refusal.
                    if (status.equalsIgnoreCase("success")) {
                        response.body().getResults();

                        // Opens the main screen without finishing this one, so back returns here.
                        Intent intent = new Intent(FrmServiceStatus.this, MainActivityNew.class);
                        FrmServiceStatus.this.startActivity(intent);

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Can't Delete Booking", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    public void retro_deliv_date() {
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();


        DelivDateReq request = new DelivDateReq();
        request.setB2bBookingId(bookingId);
        // deliveryDate is in the display format, so it is converted back before it is sent.
        request.setB2bDateOfDelivery(Utils.getFormatDate(deliveryDate));

        System.out.println("Page Load Request : " + request.toString());

        Call<DelivDateResponse> callApi = api.getDelivDate(request);
        callApi.enqueue(new Callback<DelivDateResponse>() {

            @Override
            public void onFailure(Call<DelivDateResponse> call, Throwable t) {
                // Log error here since request failed
                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println("Page Load failed : " + t.toString());

                Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(Call<DelivDateResponse> call, Response<DelivDateResponse> response) {

                int statusCode = response.code();
                System.out.println("Page load Stat Code : " + statusCode);

                if (statusCode != 500) {
                    DelivDateResponse resObj = response.body();
                    String status = resObj.getStatus();
                    System.out.println("Page Load Status : " + status);

                    if (status.equalsIgnoreCase("success")) {
                        List<DelivDateResList> results = response.body().getResults();

                        // Each result overwrites the shown date, so the last entry wins. An empty
                        // list leaves the text unchanged.
                        for (int i = 0; i < results.size(); i++) {
                            String dateOfDeliv = results.get(i).getB2bDateOfDelivery();
                            deliveryDateText.setText(Utils.getDateDDMMMYYYY(dateOfDeliv));
                        }

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    public void retro_deliv_time() {
        // This local dialog shadows the field, so these callbacks always dismiss the dialog opened
        // by this call.
        final Dialog progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();

        String DelivTime = "";
        SimpleDateFormat input24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        SimpleDateFormat input12 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

        try {
            // Parses the text view, not deliveryTime, with "hh:mm a". For example, "1:7 PM" parses
            // and is reformatted to "13:07" for the server.
            Date pDate12 = input12.parse(deliveryTimeText.getText().toString()); // In 12

            System.out.println(input12.format(pDate12) + " = " + input24.format(pDate12));
            DelivTime = input24.format(pDate12);
        } catch (Exception e) {
            // If the text cannot be parsed, the request is still sent with an empty time.
            DelivTime = "";
        }
        DelivTimeReq request = new DelivTimeReq();

        request.setB2bBookingId(bookingId);
        request.setB2bTimeOfDelivery(DelivTime);

        System.out.println("Page Load Request : " + request.toString());

        Call<DelivTimeResponse> callApi = api.getDelivTime(request);


        callApi.enqueue(new Callback<DelivTimeResponse>() {
            @Override
            public void onResponse(Call<DelivTimeResponse> call, Response<DelivTimeResponse> response) {

                int statusCode = response.code();
                System.out.println("Page load Stat Code : " + statusCode);

                if (statusCode != 500) {
                    DelivTimeResponse resObj = response.body();
                    String status = resObj.getStatus();
                    System.out.println("Page Load Status : " + status);
                    if (status.equalsIgnoreCase("success")) {
                        List<DelivTimeResList> results = response.body().getResults();

                        // As with the date, the last result wins and an empty list changes
                        // nothing.
                        for (int i = 0; i < results.size(); i++) {
                            String dateOfDeliv = results.get(i).getB2bTimeOfDelivery();
                            // deliveryTime is replaced by the server's value, formatted by
                            // Utils.getTime.
                            deliveryTime = Utils.getTime(dateOfDeliv);
                            // Every "." is removed from the formatted time before it is shown.
                            // deliveryTime itself keeps the dots.
                            deliveryTimeText.setText(deliveryTime.replace(".", ""));
                        }

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DelivTimeResponse> call, Throwable t) {
                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println("Page Load failed : " + t.toString());

                Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });


    }

    public void retro_enable_toggle(String toggleName, String toggleStatus) {
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();

        String flag = "";
        // toggleName must be one of these five resource strings. The same set picks the endpoint
        // below, and any other name leaves flag empty.
        if (toggleName.equals(getResources().getString(R.string.chklist)) || toggleName.equals(getResources().getString(R.string.atgarage))
                || toggleName.equals(getResources().getString(R.string.progress)) || toggleName.equals(getResources().getString(R.string.ready)) ||
                toggleName.equals(getResources().getString(R.string.delivered))) {
            // A status of exactly "true" sends flag_off. Any other value, including "True", sends
            // flag_on.
            flag = toggleStatus.equals("true") ? getResources().getString(R.string.flag_off) : getResources().getString(R.string.flag_on);

        }

        EnableToggleReq request = new EnableToggleReq();

        request.setB2bBookingId(bookingId);
        request.setB2bFlag(flag);
        request.setB2bShopBookingId(shopBookingId);
        request.setB2bCustEmail(customerEmail);

        System.out.println(" In Req " + request.toString());

        Call<EnableToggleResponse> callApi = null;
        // One endpoint per toggle. All of them take the same request built above.
        if (toggleName.equals(getResources().getString(R.string.chklist))) {

            callApi = api.enabletoggchecklist(request);
        } else if (toggleName.equals(getResources().getString(R.string.atgarage))) {

            callApi = api.enabletoggatgarage(request);
        } else if (toggleName.equals(getResources().getString(R.string.progress))) {

            callApi = api.enabletoggservprogress(request);
        } else if (toggleName.equals(getResources().getString(R.string.ready))) {

            callApi = api.enabletoggready(request);
        } else if (toggleName.equals(getResources().getString(R.string.delivered))) {

            callApi = api.enabletoggvehdeliv(request);
        }


        System.out.println("Toggle Request : " + request.toString());

        callApi.enqueue(new Callback<EnableToggleResponse>() {

            // A failed toggle call only logs and closes the dialog. Unlike the other calls here,
            // it shows no toast.
            @Override
            public void onFailure(Call<EnableToggleResponse> call, Throwable t) {
                // Log error here since request failed
                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println("Page Load failed : " + t.toString());
            }

            @Override
            public void onResponse(Call<EnableToggleResponse> call, Response<EnableToggleResponse> response) {

                int statusCode = response.code();
                System.out.println("Toggle Stat Code : " + statusCode);

                if (statusCode != 500) {
                    EnableToggleResponse resObj = response.body();
                    String status = resObj.getStatus();
                    System.out.println("Toggle Status : " + status);
                    if (status.equalsIgnoreCase("success")) {
                        response.body().getResults();


                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

}
