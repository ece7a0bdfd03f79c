package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.EmployeeFragPack.EmployeeFragRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.EmployeeFragPack.EmployeeFragResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.SendSmsResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.ServStPgLoadList1;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.ServStPgLoadList2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.ServStatPageLoadReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.ServStatPageLoadRes;
import com.cydezo.axle.fragment.AlertDFragment;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.BadgeView;
import com.zcw.togglebutton.ToggleButton;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for one booking's service progress, keyed by bookingId. It loads stage flags and badge
 * counts, requests a job card and sends the booking SMS. Retrofit delivers these callbacks on the
 * Android main thread, so they touch views directly.
 */
@SuppressLint({ "NewApi", "SimpleDateFormat" })
public class FrmServiceStatus extends AppCompatActivity {
    // Each request method replaces this field with a new dialog. The callbacks dismiss whichever
    // dialog the field holds when they arrive.
    Dialog progressDialog;
    WholeApi api;
    TextView titleText, subtitleText, deliveryDateText, deliveryTimeText;
    String bookingId;
    ImageView headerIcon;
    ImageView estimateAmtIcon, repairActionIcon, checkoutIcon, checkInIcon, repairDescBadgeImage;
    BadgeView badgeP, badgeS, chatBadge, deliveryBadge, garageBadge, readyBadge;
    ToggleButton checkInToggle, garageToggle, progressToggle, readyToggle, deliveredToggle;
    List<String> technicianNames=new ArrayList<>();
    LinearLayout detailsPanel, checkInLayout, atGarageLayout, deliveryLayout;
    AlertDFragment alertFragment;
    // Taken from checkRepImgCount in retro_load_page.
    int checkInImgCount = 0;
    // Holds the ready-for-delivery image count (vehiReadfordelImgCount), not a bill total.
    int billCount = 0;
    // retro_load_page only ever sets these to true, when the matching server flag is "1".
    boolean checkInDone = false, atGarageDone = false, progressDone = false, readyDone = false, deliveredDone = false;
    ScrollView scrollContainer;

    // Fetches the employees of the shop stored under USER_SHOPID (empty string if unset). The name
    // of each employee is appended to technicianNames, and the whole list is then passed to
    // LoadTechnician.
    public void retro_get_technician()
    {
        BookingProgRequest mApi = new BookingProgRequest();
        mApi.setB2bShopId(PreferenceConnector.readString(getApplicationContext(),"USER_SHOPID",""));
        System.out.println("Get Technician Request : "+mApi.toString());
        api.getEmpDetails(mApi).enqueue(new Callback<EmployeeFragRes>() {
            @Override
            public void onResponse(Call<EmployeeFragRes> call, Response<EmployeeFragRes> response) {

                int statusCode=response.code();
                System.out.println("GEt TEch Stat Code : "+statusCode);
                // Only HTTP 500 counts as a server error here. Every other code, including other
                // 4xx/5xx, goes on to read the body's status.
                if(statusCode!=500) {
                    String status = response.body().getStatus();
                    System.out.println("GEt TEch Status : "+status);
                    if(status.equalsIgnoreCase("success")) {
                        System.out.println("GEt TEch Retrofit Response : "+response.body().toString());
                        List<EmployeeFragResList> results=response.body().getResults();

                            for(int i=0;i<results.size();i++)
                            {
                                String b2bEmpId=results.get(i).getB2bEmpId();
                                String b2bShopId=results.get(i).getB2bShopId();
                                String b2bShopName=results.get(i).getB2bShopName();
                                String b2bEmpName=results.get(i).getB2bEmpName();
                                String b2bEmpMobile=results.get(i).getB2bEmpMobileNumber();
                                String b2bEmpJobType=results.get(i).getB2bEmpJobType();

                                // Only the employee name is kept from each result. The list is
                                // appended to and not cleared in this method.
                                technicianNames.add(b2bEmpName);
                            }
                        LoadTechnician(technicianNames);
                    }
                    else{
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            // Retrofit calls this for network errors and for failures to build or convert the
            // call, not for HTTP error codes.
            @Override
            public void onFailure(Call<EmployeeFragRes> call, Throwable t) {
                t.printStackTrace();
                System.out.println(getApplicationContext()+" failed : "+t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });

    }
    // Requests a job card for this booking, shop and vehicle type. On success it opens the job
    // card viewer, passing val1 through as the "button" extra.
    public void retro_job_card(final int val1)
    {
        progressDialog = new Dialog(FrmServiceStatus.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Non-cancelable, so the user cannot dismiss it while the request is in flight. Every
        // callback path dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        GenJobCardReq mApi = new GenJobCardReq();
        mApi.setB2bBookingId(bookingId);
        mApi.setB2bShopId(PreferenceConnector.readString(FrmServiceStatus.this,"USER_SHOPID",""));
        mApi.setB2bVehicleType(PreferenceConnector.readString(FrmServiceStatus.this,"VCHTYPE",""));
        System.out.println("Page Load Request : "+mApi.toString());
        api.genJobCard(mApi).enqueue(new Callback<GenJobCardRes>() {
            @Override
            public void onResponse(Call<GenJobCardRes> call, Response<GenJobCardRes> response) {
                int statusCode=response.code();
                System.out.println("Page load Stat Code : "+statusCode);
                if(statusCode!=500) {
                    String status = response.body().getStatus();
                    System.out.println("Page Load Status : "+status);
                    if(status.equalsIgnoreCase("success")) {
                        // Dismissed before the next activity starts, so the dialog does not stay
                        // attached to this window.
                        if(progressDialog.isShowing())
                            progressDialog.dismiss();

                        // The viewer URL carries the same booking and shop ids as the request. It
                        // is opened only after a success status.
                        String url = "https://jobcards.example/api/v2/jobcardview.php?B2bBookingId=" + bookingId + "&B2bShopId=" + PreferenceConnector.readString(getApplicationContext(), "USER_SHOPID", "") + "";
                        Intent intent1 = new Intent(getApplicationContext(), ActGenreateJobCard.class);
                        intent1.putExtra("jobcardurl", url);
                        intent1.putExtra("button", val1);
                        startActivity(intent1);
                    }
                    else{
                        if(progressDialog.isShowing())
                            progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GenJobCardRes> call, Throwable t) {
                t.printStackTrace();
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
                System.out.println("Page Load failed : "+t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }
    // Loads the page state in two passes. results2 drives the badges and icons, and results1
    // drives the delivery date/time and the stage toggles and layouts.
    public void retro_load_page()
    {
        progressDialog = new Dialog(FrmServiceStatus.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ServStatPageLoadReq mApi = new ServStatPageLoadReq();
        mApi.setB2bBookingId(bookingId);
        System.out.println("Page Load Request : "+mApi.toString());
        api.loadServPage(mApi).enqueue(new Callback<ServStatPageLoadRes>() {
            @Override
            public void onResponse(Call<ServStatPageLoadRes> call, Response<ServStatPageLoadRes> response) {
                int statusCode=response.code();
                System.out.println("Page load Stat Code : "+statusCode);
                if(statusCode!=500) {
                    String status = response.body().getStatus();
                    System.out.println("Page Load Status : "+status);
                    if(status.equalsIgnoreCase("success")) {

                        List<ServStPgLoadList1> results1=response.body().getResults();
                        List<ServStPgLoadList2> results2=response.body().getResults2();
                        for(int i=0;i<results2.size();i++)
                        {
                            String checkRepImgCount=results2.get(i).getCheckRepImgCount();
                            String vehiAtGarImgCount=results2.get(i).getVehiAtGarImgCount();
                            String serUnderProImgCount=results2.get(i).getSerUnderProImgCount();
                            String vehiReadfordelImgCount=results2.get(i).getVehiReadfordelImgCount();
                            String vehiDelImgCount=results2.get(i).getVehiDelImgCount();
                            String chatCount=results2.get(i).getChatCount();
                            String b2bCheckinBadge=results2.get(i).getB2bCheckinBadge();
                            String b2bVehicleAtGarageBadge=results2.get(i).getB2bVehicleAtGarageBadge();
                            String b2bCheckoutBadge=results2.get(i).getB2bCheckoutBadge();
                            String b2bRepairBadge=results2.get(i).getB2bRepairBadge();
                            String b2bRepairBadgeAction=results2.get(i).getB2bRepairBadgeAction();

                            // The counts must be plain integer strings, or Integer.parseInt throws
                            // NumberFormatException inside the callback. The same applies to the
                            // badge flags parsed below.
                            checkInImgCount =Integer.parseInt(checkRepImgCount);
                            billCount = Integer.parseInt(vehiReadfordelImgCount);

                            // A section is updated only when its *_VIEW preference is exactly "0".
                            // Any other value, including the "" default, leaves that section's
                            // views as they were.
                            if(PreferenceConnector.readString(FrmServiceStatus.this,"INPROGRESS_VIEW","").equals("0")) {
                                // With the flag at 1 but CAR_SPA_FLAG not "0", the icon keeps its
                                // previous visibility; it is neither shown nor hidden.
                                if(Integer.parseInt(b2bRepairBadgeAction)==1)
                                {
                                    if(PreferenceConnector.readString(FrmServiceStatus.this,"CAR_SPA_FLAG","").equals("0"))
                                        repairActionIcon.setVisibility(View.VISIBLE);
                                }
                                else {
                                    // The second call wins, so the icon ends GONE and takes no
                                    // layout space.
                                    repairActionIcon.setVisibility(View.INVISIBLE);
                                    repairActionIcon.setVisibility(View.GONE);
                                }
                                // Compared as text, so only "0" hides the badge. A count of "3"
                                // shows a badge reading "3", and "00" would also show.
                                if (serUnderProImgCount.equals("0"))
                                    badgeS.setVisibility(View.GONE);
                                else {
                                    badgeS.setVisibility(View.VISIBLE);
                                    badgeS.setText(serUnderProImgCount);
                                }
                            }
                            if(PreferenceConnector.readString(FrmServiceStatus.this,"CHECKIN_VIEW","").equals("0")) {
                                if(Integer.parseInt(b2bRepairBadge)==1) {
                                    if(PreferenceConnector.readString(FrmServiceStatus.this,"CAR_SPA_FLAG","").equals("0"))
                                        repairDescBadgeImage.setVisibility(View.VISIBLE);
                                }
                                else {
                                    repairDescBadgeImage.setVisibility(View.INVISIBLE);
                                    repairDescBadgeImage.setVisibility(View.GONE);
                                }
                                if (checkRepImgCount.equals("0"))
                                    badgeP.setVisibility(View.GONE);
                                else {
                                    badgeP.setVisibility(View.VISIBLE);
                                    badgeP.setText(checkRepImgCount);
                                }

                                if(Integer.parseInt(b2bCheckinBadge)==1)
                                    checkInIcon.setVisibility(View.VISIBLE);
                                else {
                                    checkInIcon.setVisibility(View.INVISIBLE);
                                    checkInIcon.setVisibility(View.GONE);
                                }
                            }

                            if(PreferenceConnector.readString(FrmServiceStatus.this,"ATGARAGE_VIEW","").equals("0")) {
                                if(Integer.parseInt(b2bVehicleAtGarageBadge)==1)
                                    estimateAmtIcon.setVisibility(View.VISIBLE);
                                else {
                                    estimateAmtIcon.setVisibility(View.INVISIBLE);
                                    estimateAmtIcon.setVisibility(View.GONE);
                                }
                                if (vehiAtGarImgCount.equals("0")) {
                                    garageBadge.setVisibility(View.GONE);
                                } else {
                                    garageBadge.setVisibility(View.VISIBLE);
                                    garageBadge.setText(vehiAtGarImgCount);
                                }
                            }
                            if(PreferenceConnector.readString(FrmServiceStatus.this,"VCHREADY_VIEW","").equals("0")) {
                                if(Integer.parseInt(b2bCheckoutBadge)==1) {
                                    if(PreferenceConnector.readString(FrmServiceStatus.this,"CAR_SPA_FLAG","").equals("0"))
                                        checkoutIcon.setVisibility(View.VISIBLE);
                                }
                                else {
                                    checkoutIcon.setVisibility(View.INVISIBLE);
                                    checkoutIcon.setVisibility(View.GONE);
                                }

                                if (vehiReadfordelImgCount.equals("0")) {
                                    readyBadge.setVisibility(View.GONE);
                                } else {
                                    readyBadge.setVisibility(View.VISIBLE);
                                    readyBadge.setText(vehiReadfordelImgCount);
                                }
                            }
                            // The chat badge has no *_VIEW gate and is updated on every load.
                            if(chatCount.equals("0"))
                            {
                                chatBadge.setVisibility(View.GONE);
                            }
                            else
                            {
                                chatBadge.setVisibility(View.VISIBLE);
                                chatBadge.setText(chatCount);
                            }
                            if(PreferenceConnector.readString(FrmServiceStatus.this,"DELIVERY_VIEW","").equals("0")) {
                                if (vehiDelImgCount.equals("0"))
                                    deliveryBadge.setVisibility(View.GONE);
                                else {
                                    deliveryBadge.setVisibility(View.VISIBLE);
                                    deliveryBadge.setText(vehiDelImgCount);
                                }
                            }
                        }
                        for(int i=0;i<results1.size();i++)
                        {
                            String b2bBookingId=results1.get(i).getB2bBookingId();
                            String b2bShopBookingId=results1.get(i).getB2bShopBookingId();
                            String b2bDateOfDelivery=results1.get(i).getB2bDateOfDelivery();
                            String b2bTimeOfDelivery=results1.get(i).getB2bTimeOfDelivery();
                            String b2bCheckInReport=results1.get(i).getB2bCheckInReport();
                            String b2bVehicleAtGarage=results1.get(i).getB2bVehicleAtGarage();
                            String b2bServiceUnderProgress=results1.get(i).getB2bServiceUnderProgress();
                            String b2bVehicleReady=results1.get(i).getB2bVehicleReady();
                            String b2bVehicleDelivered=results1.get(i).getB2bVehicleDelivered();
                            String gbBookingId=results1.get(i).getGbBookingId();

                            // "0000-00-00" marks an unset delivery date. The date text then keeps
                            // whatever it showed before.
                            if(!b2bDateOfDelivery.equals("0000-00-00")) {
                                String dt = Utils.getDateDDMMMYYYY(b2bDateOfDelivery);
                                deliveryDateText.setText(dt);
                            }
                            // Only this exact string, with a space after each colon, is treated as
                            // the unset time. Any other text is passed to Utils.getTime.
                            if(!b2bTimeOfDelivery.equals("00: 00: 00")) {
                                String time24 = Utils.getTime(b2bTimeOfDelivery);
                                // Removes every '.' from the formatted time. For example, "4:30
                                // p.m." would be shown as "4:30 pm".
                                String CurrentTime = time24.replace(".", "");
                                deliveryTimeText.setText(CurrentTime);
                            }

                            // The check-in section is always shown. The other sections appear only
                            // once their stage flag is "1", and nothing in this method hides them
                            // again.
                            checkInLayout.setVisibility(View.VISIBLE);

                            if(b2bCheckInReport.equals("1")) {
                                checkInToggle.toggleOn();
                                checkInDone = true;
                                checkInLayout.setVisibility(View.VISIBLE);
                            }

                            if(b2bVehicleAtGarage.equals("1")) {
                                atGarageDone = true;
                                garageToggle.toggleOn();
                                atGarageLayout.setVisibility(View.VISIBLE);
                            }
                            // A later stage also reveals the layout of the stage before it:
                            // in-progress opens atGarageLayout, and ready opens detailsPanel.
                            if(b2bServiceUnderProgress.equals("1")) {
                                progressDone =true;
                                progressToggle.toggleOn();
                                detailsPanel.setVisibility(View.VISIBLE);
                                atGarageLayout.setVisibility(View.VISIBLE);
                            }

                            if(b2bVehicleReady.equals("1")) {
                                readyDone =true;
                                readyToggle.toggleOn();
                                deliveryLayout.setVisibility(View.VISIBLE);
                                detailsPanel.setVisibility(View.VISIBLE);
                            }
                            if(b2bVehicleDelivered.equals("1")) {
                                deliveredDone=true;
                                deliveredToggle.toggleOn();
                                deliveryLayout.setVisibility(View.VISIBLE);
                            }

                            // For a premium user whose booking has gbBookingId "0", the alert is
                            // shown over the page. The loading dialog is dismissed first so the
                            // alert is not behind it.
                            if(PreferenceConnector.readString(getApplicationContext(),"PREM_USER_FLAG","").equals("1")) {
                                if(gbBookingId.equals("0"))
                                {
                                    if(progressDialog.isShowing())
                                        progressDialog.dismiss();
                                    alertFragment.show(getFragmentManager(), "Service Stauts");
                                    // Returning false leaves every touch unconsumed, so the
                                    // ScrollView still scrolls as usual.
                                    scrollContainer.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            return false;
                                        }
                                    });
                                }
                            }
                        }
                        // The isShowing guard covers the case where the premium branch above has
                        // already dismissed the dialog.
                        if(progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                    else{
                        if(progressDialog.isShowing())
                            progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ServStatPageLoadRes> call, Throwable t) {
                t.printStackTrace();
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
                System.out.println("Page Load failed : "+t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Asks the server to send the booking SMS. It reuses the page-load request type and sets only
    // the booking id.
    public void retro_send_sms()
    {
        progressDialog = new Dialog(FrmServiceStatus.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ServStatPageLoadReq mApi = new ServStatPageLoadReq();
        mApi.setB2bBookingId(bookingId);
        System.out.println("Page Load Request : "+mApi.toString());
        api.sendSms(mApi).enqueue(new Callback<SendSmsResponse>() {
            @Override
            public void onResponse(Call<SendSmsResponse> call, Response<SendSmsResponse> response) {
                int statusCode=response.code();
                System.out.println("Page load Stat Code : "+statusCode);
                if(statusCode!=500) {
                    String status = response.body().getStatus();
                    System.out.println("Page Load Status : "+status);
                    if(status.equalsIgnoreCase("success")) {
                        Toast.makeText(getApplicationContext(), "Booking SMS sent", Toast.LENGTH_LONG).show();
                        if(progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                    else{
                        if(progressDialog.isShowing())
                            progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Can't Delete Booking", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendSmsResponse> call, Throwable t) {
                t.printStackTrace();
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
                System.out.println("Page Load failed : "+t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
