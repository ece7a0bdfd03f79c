/*
 * Shows the shop's vehicles whose service bookings are in progress, fetched from a Retrofit
 * endpoint and listed in a filterable ListView. onCreate binds the views, builds the Retrofit
 * service and, if a connection is found, calls retro_progress, which shows a blocking spinner
 * dialog and posts the stored shop id. The async callback turns each result row into a
 * VehicleInfo, appends it to itemList and attaches a fresh VehicleDetailsAdapter. The toolbar
 * search box filters that adapter, so it only has effect after a successful response. The back
 * arrow, the home menu item and the system back key all open MainActivityNew.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.POJO.VehicleInfo;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgResponseGs;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgResponseList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.adapter.VehicleDetailsAdapter;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrmBookingProgress extends AppCompatActivity {
    /**
     * Created in FromXML and read in onCreate, so FromXML must run before the connectivity check.
     */
    ConnectionDetector connectionDetector ;
    WholeApi apiService;
    private Toolbar toolbar;
    TextView emptyText,titleText;
    ImageView backButton;
    public static SearchView searchView;
    ListView progressList;
    /**
     * Rows backing the adapter. Each successful response appends to this list rather than
     * replacing it.
     */
    private ArrayList<VehicleInfo> itemList = new ArrayList<VehicleInfo>();
    /**
     * Stays null until the first successful response, and the search listener checks for that
     * null.
     */
    private VehicleDetailsAdapter adapter;

    /**
     * Looks up the list and empty-state views, which only works after setContentView. Any
     * exception is logged and swallowed, which would leave later uses of these fields null.
     */
    private void FromXML() {
        try {
            connectionDetector = new ConnectionDetector(this);
            progressList=findViewById(R.id.progresslist);
            emptyText=findViewById(R.id.empty_txt);
            // The text is set here, but the view is only made visible by the callback when the
            // result list is empty.
            emptyText.setText("No vehicle at garage now.");
        }catch (Exception e){
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }
    private void Actions() {}
    /**
     * Binds the custom toolbar title and back arrow and installs the toolbar as the support action
     * bar, so onCreateOptionsMenu inflates its menu into it.
     */
    private void setTitleBar(){
        try{
            toolbar = findViewById(R.id.toolbar);
            titleText = findViewById(R.id.actionbar_title1);
            backButton=findViewById(R.id.img_back);
            titleText.setText(getResources().getString(R.string.progressbooking));
            setSupportActionBar(toolbar);
            titleText.setTypeface(CommonUtils.segoeuiSemiBold(this));
            WordUtils.capitalizeFully(titleText.getText().toString());
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                 // Opens the main screen without finishing this one, so the activity stays on the
                 // back stack.
                 Intent in=new Intent(FrmBookingProgress.this,MainActivityNew.class);
                 startActivity(in);
                }
            });
        }catch (Exception e){
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this,MainActivityNew.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before anything else runs, so any uncaught exception on any thread from here
        // on goes to ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // Flags disk and network access on the main thread but only logs it, because penaltyLog is
        // the only penalty. The app does not crash on a violation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build();
        StrictMode.setThreadPolicy(policy);
        // Must come before setTitleBar and FromXML, since both look up views in this layout.
        setContentView(R.layout.activity_progressing);
        try{
            setTitleBar();
            FromXML();
            // The base URL comes from a string resource, and Gson converts the request and
            // response bodies.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(WholeApi.class);
            Actions();
            // With no connection, only a toast is shown. Nothing is fetched, and the dialog and
            // empty text stay hidden.
            if (connectionDetector.isConnectingToInternet()) {
                retro_progress();

            }else
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();


        }catch (Exception e){
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try{
            // The shared listing menu is reused here. The calendar item is hidden and search is
            // forced visible.
            getMenuInflater().inflate(R.menu.listing_menu, menu);
            MenuItem srch = menu.findItem(R.id.action_search);
            MenuItem home=menu.findItem(R.id.action_home);
            MenuItem cal=menu.findItem(R.id.action_cal);
            cal.setVisible(false);
            // This local variable shadows the static field of the same name, so the field is not
            // set here.
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(srch);
            srch.setVisible(true);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // The adapter is null until the fetch succeeds, so text typed earlier filters
                    // nothing.
                    if (adapter!=null){
                        adapter.getFilter().filter(newText);
                        System.out.println(newText);
                    }
                    Log.i("well","This worked");
                    return false;
                }
            });
            home.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    Intent home=new Intent(FrmBookingProgress.this,MainActivityNew.class);
                    startActivity(home);
                    return false;
                }
            });

        }catch (Exception e){
            Log.e("com.cydezo.axle", e.getMessage());
        }
        return true;
    }
    /**
     * Requires apiService to be built, which onCreate does first. The request runs off the main
     * thread, and Retrofit delivers the callbacks on the Android main thread, so views can be
     * touched inside them.
     */
    public void retro_progress(){
        final Dialog dialog = new Dialog(FrmBookingProgress.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        // The dialog cannot be cancelled and has a fully transparent window background (colour 0).
        // Each callback branch below dismisses it, so the screen is blocked until a response or
        // failure arrives.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        BookingProgRequest bookingProgRequest=new BookingProgRequest();
        // The shop id is read from shared preferences under USER_SHOPID and is the only field set
        // on the request.
        bookingProgRequest.setB2bShopId(PreferenceConnector.readString(this, "USER_SHOPID", ""));
        System.out.println(getApplicationContext()  + " Request : " + bookingProgRequest.toString());

        apiService.getServiceProgress(bookingProgRequest).enqueue(new Callback<BookingProgResponseGs>() {
            @Override
            public void onResponse(Call<BookingProgResponseGs> call, Response<BookingProgResponseGs> response) {
                int statusCode = response.code();
                System.out.println(getApplicationContext()  + " Stat Code : " + statusCode);
                // Non-2xx responses carry no body
                if (statusCode == 500 || response.body() == null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }else {
                    // Only a status of "success", in any letter case, fills the list. Any other
                    // status shows a toast and leaves the list as it was.
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext()  + " Status : " + status);
                    if (status.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
                        String b2bVehicleNo, b2bServiceType, b2bServiceDate, b2bBookingId, b2bShopBookingId, b2bDateOfDelivery, b2bTimeOfDelivery, b2bCheckInReport,
                                b2bVehicleAtGarage, b2bServiceUnderProgress, b2bVehicleReady, b2bVehicleDelivered, b2bCustomerName,b2bCustEmail, b2bCustPhone,
                                b2bPickUp, b2bPickDate, b2bPickTime, b2bPickPerson, brand, model, fuelType,avgKm;
                        List<BookingProgResponseList> bookList = response.body().getResults();
                        // An empty result swaps the list for the empty-state text. The code still
                        // falls through to build an adapter over whatever itemList already holds.
                        if (bookList.size() == 0){
                            emptyText.setVisibility(View.VISIBLE);
                            progressList.setVisibility(View.GONE);
                        }
                        // Copies the fields of each result row into a VehicleInfo. The "progress"
                        // tag here and in the adapter constructor marks these rows as
                        // booking-progress entries for the shared adapter.
                        for (int i = 0; i < bookList.size(); i++) {
                            b2bVehicleNo = bookList.get(i).getB2bVehicleNo();
                            b2bServiceType = bookList.get(i).getB2bServiceType();
                            b2bServiceDate = bookList.get(i).getB2bServiceDate();
                            b2bBookingId = bookList.get(i).getB2bBookingId();
                            b2bShopBookingId = bookList.get(i).getB2bShopBookingId();
                            b2bDateOfDelivery = bookList.get(i).getB2bDateOfDelivery();
                            b2bTimeOfDelivery = bookList.get(i).getB2bTimeOfDelivery();
                            b2bCheckInReport = bookList.get(i).getB2bCheckInReport();
                            b2bVehicleAtGarage = bookList.get(i).getB2bVehicleAtGarage();
                            b2bServiceUnderProgress = bookList.get(i).getB2bServiceUnderProgress();
                            b2bVehicleReady = bookList.get(i).getB2bVehicleReady();
                            b2bVehicleDelivered = bookList.get(i).getB2bVehicleDelivered();
                            b2bCustomerName=bookList.get(i).getB2bCustomerName();
                            b2bCustPhone=bookList.get(i).getB2bCustPhone();
                            b2bPickUp=bookList.get(i).getB2bPickUp();
                            b2bPickDate=bookList.get(i).getB2bPickDate();
                            b2bPickTime=bookList.get(i).getB2bPickTime();
                            b2bPickPerson=bookList.get(i).getB2bPickPerson();
                            brand=bookList.get(i).getBrand();
                            model=bookList.get(i).getModel();
                            fuelType=bookList.get(i).getFuelType();
                            avgKm=bookList.get(i).getB2bAvgKmMonth();
                            b2bCustEmail=bookList.get(i).getB2bCustEmail();
                            itemList.add(new VehicleInfo(b2bVehicleNo, b2bServiceType, b2bServiceDate, b2bBookingId, b2bShopBookingId, b2bDateOfDelivery,
                                    b2bTimeOfDelivery, b2bCheckInReport, b2bVehicleAtGarage, b2bServiceUnderProgress, b2bVehicleReady, b2bVehicleDelivered,
                                    "progress", b2bCustomerName,b2bCustPhone,b2bCustEmail, b2bPickUp, b2bPickDate, b2bPickTime, b2bPickPerson, brand, model, "page", true, fuelType,avgKm));
                        }

                        // A new adapter is created on each success and replaces any earlier one,
                        // so the search listener always filters the latest adapter.
                        adapter = new VehicleDetailsAdapter(FrmBookingProgress.this, itemList, "progress");
                        progressList.setAdapter(adapter);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Can't fetch your Account Details", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<BookingProgResponseGs> call, Throwable t) {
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
