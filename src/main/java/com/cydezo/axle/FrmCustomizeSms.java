/*
 * Shows five per-stage SMS toggles for a shop, loads their saved on/off state from a Retrofit
 * service when the screen opens, and posts the edited state back when the button is tapped.
 * onCreate binds the views, hides each stage row whose preference flag is "1", builds the WholeApi
 * client, wires the button, then calls SmsView to preload the toggles. The button handler turns
 * each toggle's text into "1" or "0" in shared String fields, which SmsUpdate then copies into the
 * request. Both network calls use one progressDialog field, which their callbacks dismiss on every
 * outcome, and a successful update opens MainActivityNew.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CustomizeSMSpack.CustomSmsUpdateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CustomizeSMSpack.CustomSmsViewGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CustomizeSMSpack.CustomSmsViewList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadsAcceptRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.fragment.AlertDFragment;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity that keeps all screen state in fields; the toggle, label and layout fields stay null
 * until FromXml assigns them.
 */
public class FrmCustomizeSms extends AppCompatActivity {

    WholeApi api;
    ToggleButton checkinToggle,vehicleAtGarageToggle,serviceProgressToggle,
            vehicleReadyToggle,vehicleDeliveryToggle;
    LinearLayout checkinLayout,inspectionLayout,serviceLayout,vehicleReadyLayout,deliveryLayout;
    TextView checkinLabel,inspectionLabel,serviceLabel,vehicleReadyLabel,deliveryLabel;
    Button smsButton;
    /**
     * Each holds "1" or "0" and is written only by the button handler and read by SmsUpdate, so a
     * request carries the toggle states from the latest tap; before any tap they are null.
     */
    String checkinSms, vehicleAtGarageSms, serviceUnderProgressSms, vehicleReadyForDeliverySms
            ,vehicleDeliverySms;
    /**
     * Reassigned by each SmsUpdate or SmsView call, and the callbacks dismiss whichever dialog the
     * field holds when they run.
     */
    Dialog progressDialog;
    ConnectionDetector connectionDetector;
    private Toolbar toolbar;
    TextView titleView;
    ImageView backImage,homeImage;
    AlertDFragment alertFragment;
    /**
     * Registers the only listener that starts an update; the try covers just the registration, not
     * exceptions thrown later inside the click.
     */
    private void Actions() {
        try{
            smsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check compares the toggle's shown text, which follows its checked state
                    // through its on/off labels: text "ON" maps to "1" and any other text maps to
                    // "0". For example, a toggle checked by SmsView shows its on-text and so sends
                    // "1" when that text is "ON".
                    if (checkinToggle.getText().equals("ON")){
                        checkinSms="1";
                    }
                    else {
                        checkinSms="0";
                    }
                    if (vehicleAtGarageToggle.getText().equals("ON")){
                        vehicleAtGarageSms="1";
                    }
                    else {
                        vehicleAtGarageSms="0";
                    }
                    if (serviceProgressToggle.getText().equals("ON")){
                        serviceUnderProgressSms="1";
                    }
                    else {
                        serviceUnderProgressSms="0";
                    }
                    if (vehicleReadyToggle.getText().equals("ON")){
                        vehicleReadyForDeliverySms="1";
                    }
                    else {
                        vehicleReadyForDeliverySms="0";
                    }
                    if (vehicleDeliveryToggle.getText().equals("ON")){
                        vehicleDeliverySms="1";
                    }
                    else {
                        vehicleDeliverySms="0";
                    }

                    System.out.println("Checkin sms"+checkinSms);
                    System.out.println("Inspection sms"+vehicleAtGarageSms);
                    System.out.println("Service under progress sms"+serviceUnderProgressSms);
                    System.out.println("Vehicle Ready sms"+vehicleReadyForDeliverySms);
                    System.out.println("Vehicle Delivery sms"+vehicleDeliverySms);
                    // Without a connection no request is built, and the String fields keep the
                    // values just computed.
                    if (connectionDetector.isConnectingToInternet()) {
                        SmsUpdate();
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"Internet Connection is Required",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Must run before SetFont and SmsView, which dereference the label and toggle fields it
     * assigns.
     */
    private void FromXml() {
        connectionDetector=new ConnectionDetector(this);
        checkinToggle=findViewById(R.id.toggleButton);
        vehicleAtGarageToggle=findViewById(R.id.toggleButton1);
        serviceProgressToggle=findViewById(R.id.toggleButton2);
        vehicleReadyToggle=findViewById(R.id.toggleButton3);
        vehicleDeliveryToggle=findViewById(R.id.toggleButton4);
        checkinLabel=findViewById(R.id.checkinsms);
        inspectionLabel=findViewById(R.id.inssms);
        serviceLabel=findViewById(R.id.servsms);
        vehicleReadyLabel=findViewById(R.id.vechrdysms);
        deliveryLabel=findViewById(R.id.vchdelivsms);
        smsButton=findViewById(R.id.btn_sms);
        checkinLayout=findViewById(R.id.checkinlayout);
        inspectionLayout=findViewById(R.id.inslayout);
        serviceLayout=findViewById(R.id.servlayout);
        vehicleReadyLayout=findViewById(R.id.rdylayout);
        deliveryLayout=findViewById(R.id.delivlayout);
        // A missing preference reads as "", so the row stays visible; only the exact value "1"
        // hides it. The INVISIBLE call is replaced at once by GONE, which also frees the row's
        // space in the layout.
        if(PreferenceConnector.readString(this,"CHECKIN_VIEW","").equals("1")){
            checkinLayout.setVisibility(View.INVISIBLE);
            checkinLayout.setVisibility(View.GONE);
        }
        if(PreferenceConnector.readString(this,"ATGARAGE_VIEW","").equals("1")){
            inspectionLayout.setVisibility(View.INVISIBLE);
            inspectionLayout.setVisibility(View.GONE);
        }
        if(PreferenceConnector.readString(this,"INPROGRESS_VIEW","").equals("1")){
            serviceLayout.setVisibility(View.INVISIBLE);
            serviceLayout.setVisibility(View.GONE);
        }
        if(PreferenceConnector.readString(this,"VCHREADY_VIEW","").equals("1")){
            vehicleReadyLayout.setVisibility(View.INVISIBLE);
            vehicleReadyLayout.setVisibility(View.GONE);
        }
        if(PreferenceConnector.readString(this,"DELIVERY_VIEW","").equals("1")){
            deliveryLayout.setVisibility(View.INVISIBLE);
            deliveryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same CommonUtils typeface to all five labels; a null label here would throw,
     * which is why this runs after FromXml.
     */
    private void SetFont() {
        checkinLabel.setTypeface(CommonUtils.segoeui(this));
        inspectionLabel.setTypeface(CommonUtils.segoeui(this));
        serviceLabel.setTypeface(CommonUtils.segoeui(this));
        vehicleReadyLabel.setTypeface(CommonUtils.segoeui(this));
        deliveryLabel.setTypeface(CommonUtils.segoeui(this));
    }

    /**
     * Any exception while binding the toolbar views is caught and printed, so onCreate carries on.
     */
    private void setActionBar() {
        try {
            toolbar = findViewById(R.id.toolbar);

            titleView = findViewById(R.id.actionbar_title1);
            backImage = findViewById(R.id.img_back);
            homeImage = findViewById(R.id.img_home);
            titleView.setText("Customize Axle");
            setSupportActionBar(toolbar);
            // The home icon is hidden, so its click listener below only has an effect if something
            // later makes it visible again.
            homeImage.setVisibility(View.GONE);
            titleView.setTypeface(CommonUtils.segoeuiSemiBold(this));
            WordUtils.capitalizeFully(titleView.getText().toString());
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back closes this activity and returns to the screen beneath it on the back
                    // stack.
                    finish();
                }
            });
            homeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in=new Intent(FrmCustomizeSms.this,MainActivityNew.class);
                    startActivity(in);
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Reads the five String fields filled by the button handler; called any other way, it would
     * put their null values into the request.
     */
    public void SmsUpdate(){
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        // Not cancelable, so the user can't dismiss it while the update is in flight; in this
        // class only the callbacks close it.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
        CustomSmsUpdateReq req=new CustomSmsUpdateReq();
        req.setB2bCheckinSms(checkinSms);
        // The shop id comes from stored preferences and is "" when none is saved.
        req.setB2bShopId(PreferenceConnector.readString(this,"USER_SHOPID",""));
        req.setB2bServiceUnderProgressSms(serviceUnderProgressSms);
        req.setB2bVehicleAtGarageSms(vehicleAtGarageSms);
        req.setB2bVehicleDeliverySms(vehicleDeliverySms);
        req.setB2bVehicleReadyForDeliverySms(vehicleReadyForDeliverySms);

        System.out.println(getApplicationContext()+" Request : "+req.toString());
        Call<LeadsAcceptRes> updateCall = api.customSmsUpdate(req);
        // enqueue runs the request off the main thread and delivers both callbacks back on it, so
        // they can touch the dialog and show toasts directly.
        updateCall.enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                int stCode = response.code();
                System.out.println(getApplicationContext()+" Stat Code : "+stCode);
                // Status 500 and an empty body are handled before the body is read. Every other
                // response goes on to read the body.
                if(stCode==500 || response.body()==null){
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(),"Something isn't right.",Toast.LENGTH_SHORT).show();
                }

                else {
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext()+" Status : "+status);
                    // Status is matched case-insensitively, so "SUCCESS" and "Success" both count;
                    // any other value falls through to the error toast.
                    if (status.equalsIgnoreCase("success")){
                        System.out.println(getApplicationContext()+" Retrofit Response : "+response.body().toString());
                        if(progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(),"SMS Customization Updated",Toast.LENGTH_LONG).show();
                        // Starts MainActivityNew without finishing this activity, so this screen
                        // stays on the back stack.
                        Intent in=new Intent(FrmCustomizeSms.this, MainActivityNew.class);
                        startActivity(in);
                    }
                    else {
                        if(progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(),"Can't fetch Details",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                t.printStackTrace();
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                System.out.println(getApplicationContext()+" failed : " + t.toString());
                Toast.makeText(getApplicationContext(),"Something isn't right",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the saved settings into the toggles and runs from onCreate only when a connection is
     * detected. Unlike in SmsUpdate, this dialog stays cancelable.
     */
    public void SmsView(){
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
        // Reuses the booking progress request type, which here carries only the shop id.
        BookingProgRequest req=new BookingProgRequest();
        req.setB2bShopId(PreferenceConnector.readString(getApplicationContext(),"USER_SHOPID",""));
        System.out.println(getApplicationContext()+" Request : "+req.toString());

        Call<CustomSmsViewGS> bookingcall = api.customSmsView(req);
        bookingcall.enqueue(new Callback<CustomSmsViewGS>() {
            @Override
            public void onResponse(Call<CustomSmsViewGS> call, Response<CustomSmsViewGS> response) {
                int stCode = response.code();
                System.out.println(getApplicationContext()+" Stat Code : "+stCode);
                // Retrofit leaves body() null for non-2xx codes, so a 404, for example, lands in
                // this branch just like a 500.
                if(stCode==500 || response.body()==null){
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(),"Something isn't right.",Toast.LENGTH_SHORT).show();
                }

                else {
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext()+" Status : "+status);
                    if (status.equalsIgnoreCase("success")){
                        System.out.println(getApplicationContext()+" Retrofit Response : "+response.body().toString());
                        String checkin,inspection,service,vehReady,vehDelivery;
                        List<CustomSmsViewList> results = response.body().getResults();
                        // Every result row is applied in order, and a flag can only check a
                        // toggle, never uncheck it, so the final state is the union of the "1"
                        // flags. For example, rows with checkin "1" and then "0" leave the checkin
                        // toggle checked, and an empty list leaves all toggles at their layout
                        // defaults.
                        for (int i = 0; i < results.size(); i++){

                            checkin=results.get(i).getB2bCheckinSms();
                            inspection=results.get(i).getB2bVehicleAtGarageSms();
                            service=results.get(i).getB2bServiceUnderProgressSms();
                            vehReady=results.get(i).getB2bVehicleReadyForDeliverySms();
                            vehDelivery=results.get(i).getB2bVehicleDeliverySms();
                            if (checkin.equals("1")){
                                // setChecked switches the toggle to its on-text, which the button
                                // handler later reads as "1".
                                checkinToggle.setChecked(true);
                            }
                            if (inspection.equals("1")){
                                vehicleAtGarageToggle.setChecked(true);
                            }
                            if (service.equals("1")){
                                serviceProgressToggle.setChecked(true);
                            }
                            if (vehReady.equals("1")){
                                vehicleReadyToggle.setChecked(true);
                            }
                            if (vehDelivery.equals("1")){
                                vehicleDeliveryToggle.setChecked(true);
                            }
                        }
                        // The dialog is dismissed only after all rows are applied, and the success
                        // path shows no toast.
                        if(progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    else {
                        if(progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(),"Can't fetch Details",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomSmsViewGS> call, Throwable t) {
                t.printStackTrace();
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                System.out.println(getApplicationContext()+" failed : " + t.toString());
                Toast.makeText(getApplicationContext(),"Something isn't right",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customize_sms);
        setActionBar();
        alertFragment=new AlertDFragment();
        alertFragment.setCancelable(false);
        FromXml();
        SetFont();
        // The client must exist before the SmsView call below, which uses api right away; Actions
        // only uses it later, on a tap.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.BaseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(WholeApi.class);
        Actions();
        // When offline, the toggles keep their layout defaults and no retry happens; each later
        // tap checks the connection again.
        if (connectionDetector.isConnectingToInternet()) {
            SmsView();
        }
        else {
            Toast.makeText(this,"Internet Connection Required",Toast.LENGTH_SHORT).show();
        }
        // Shows the non-cancelable alert fragment only when the stored flag is exactly "1"; it can
        // appear while the load above is still running.
        if (PreferenceConnector.readString(getApplicationContext(),"PREM_USER_FLAG","").equals("1")){
            alertFragment.show(getFragmentManager(),"Customize");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.customizeaxle, menu);
        // Returning false from this listener does not consume the click, so normal menu handling
        // still runs after the new activity starts.
        menu.findItem(R.id.miCompose).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent in=new Intent(FrmCustomizeSms.this,MainActivityNew.class);
                startActivity(in);
                return false;
            }
        });
        // Returning true makes the inflated menu appear.
        return true;
    }

}
