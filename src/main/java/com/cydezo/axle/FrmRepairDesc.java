/*
 * Lets a user enter one or more repair descriptions for a booking, with autocomplete suggestions,
 * and submit them to a server. onCreate reads the booking details from the launching intent and
 * fills the suggestion list from the local database or a built-in list. It then builds the
 * Retrofit API and fetches any repairs already saved for the booking, placing the first in the
 * fixed field and each further one in an added row. On submit, the fixed field and every added row
 * become request objects; a success status returns to the service status screen, carrying the
 * booking extras forward. The suggestion list, the added rows and the API client are instance
 * state shared by these steps, so the list and the client must be set up before fetching or
 * submitting.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatActRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatUpdateResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RepairDescPack.RepDescInsertReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RepairDescPack.RepDescSelectRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RepairDescPack.ResDescSelResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity for this screen; its fields are filled during onCreate by FromXML, setRepairsDesc and
 * setToolBar, and read later by the button listeners and network callbacks.
 */
public class FrmRepairDesc extends AppCompatActivity {

    LinearLayout mainLayout;
    ImageView backButton, homeButton, img_ins;
    TextView actionbartitle;
    Button addMoreButton, submitButton;
    AutoCompleteTextView descrip1;


    /**
     * Booking details copied from the launching intent in FromXML; sendBack and the insurance
     * button pass most of them on as extras to the next screen.
     */
    String tglCheck, servType, vchNo, customerName, phone, servDate, bookingId,
            shopBookingId, tblType, pickAvailability, pickDate, pickTime, pickPerson, brand, model;
    /**
     * Read with a default of 0 when the intent lacks it; passed unchanged to the insurance screen,
     * while sendBack always sends 0 instead.
     */
    int pageProgress;

    /**
     * Built in onCreate before any request is made; both network methods call through it, so
     * neither may run before that point.
     */
    WholeApi api;
    /**
     * Created in onCreate over repairNames and shared by the fixed field and every added row, so
     * all of them suggest from the same list.
     */
    ArrayAdapter<String> repairAdapter;
    ConnectionDetector cd;
    DatabaseHandler db;

    /**
     * Suggestion source filled by setRepairsDesc; the adapter is built over this same list object
     * rather than a copy of its contents.
     */
    ArrayList<String> repairNames = new ArrayList<>();
    /**
     * Every row added by CreateDynamicView, in creation order, which is also on-screen order;
     * GetDescription reads them after the fixed field.
     */
    List<AutoCompleteTextView> dynamicViewlist = new ArrayList<>();
    List<EditText> editTexts = new ArrayList<>();

    /**
     * nextViewId supplies the view ids of added rows, starting at 0 and rising by one for each
     * row.
     */
    int baseViewId = 100, nextViewId = 0, flag = 0;
    boolean isLoaded = false, isSend = false;

    /**
     * Wires the two form buttons. It only sets listeners, so the buttons must already be bound by
     * FromXML; otherwise the failure is caught and printed below.
     */
    private void Actions() {

        try {

            addMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing "New" leaves the row empty; only "Add" copies the text into it.
                    CreateDynamicView("","New");
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a connection the submit is skipped with a toast, so nothing is sent
                    // and the entered text stays in place.
                    if (cd.isConnectingToInternet()) {
                        retro_send_repairs();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                        Log.e("com.gobumpr.axle", getResources().getString(R.string.internet_connection_exception));
                    }

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the form views, sets their typeface and copies the booking extras into fields. A
     * String extra that is absent leaves its field null, and these nulls are passed on unchanged
     * as extras to the next screens.
     */
    private void FromXML() {

        cd = new ConnectionDetector(this);

        descrip1 = findViewById(R.id.edt_descrip1);
        mainLayout = findViewById(R.id.linearMain);
        addMoreButton = findViewById(R.id.btn_addMore);
        submitButton = findViewById(R.id.btn_submit);

        descrip1.setTypeface(CommonUtils.segoeui(this));
        addMoreButton.setTypeface(CommonUtils.segoeui(this));
        submitButton.setTypeface(CommonUtils.segoeui(this));

        // Intent keys are case-sensitive; sendBack writes the same ids under "bookingid" and
        // "shop_bookingid", so any change must keep each key matched with the screen on the other
        // side.
        bookingId = getIntent().getStringExtra("bookingId");
        shopBookingId = getIntent().getStringExtra("shopBookingID");
        tglCheck = getIntent().getStringExtra("tglCheck");
        pageProgress = getIntent().getIntExtra("pageProgress",0);
        System.out.println("Page Progress" + pageProgress);
        servType = getIntent().getStringExtra("servType");
        tblType = getIntent().getStringExtra("tblType");
        customerName = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        servDate = getIntent().getStringExtra("servDate");
        pickAvailability = getIntent().getStringExtra("pickAvail");
        pickDate = getIntent().getStringExtra("pickDate");
        pickTime = getIntent().getStringExtra("pickTime");
        pickPerson = getIntent().getStringExtra("pickPerson");
        brand = getIntent().getStringExtra("brand");
        model = getIntent().getStringExtra("model");
        vchNo = getIntent().getStringExtra("vchno");

        // Relies on setContentView having already run in onCreate, since the scroll view is looked
        // up by id; a failed lookup is swallowed inside.
        HideSoftKeyboard();

    }

    /**
     * Hides the soft keyboard whenever the scroll view receives a touch.
     */
    private void HideSoftKeyboard() {

        try {
            ((ScrollView) (findViewById(R.id.estimate_main))).setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideSoftKeyboard(FrmRepairDesc.this);
                    // Returning false leaves the touch unconsumed, so the scroll view still
                    // scrolls after the keyboard is hidden.
                    return false;
                }
            });
        } catch (Exception e) {
            // Any failure, such as the scroll view not being found, is discarded, and touches then
            // simply leave the keyboard up.
            e.getMessage();
        }

    }

    /**
     * Returns to the service status screen with the booking extras and closes this one. It is the
     * shared exit for the back arrow, the system back key and a successful submit.
     */
    private void sendBack() {

        try {
            Intent servStatus = new Intent(FrmRepairDesc.this, FrmServiceStatus.class);

            servStatus.putExtra("servType", servType);
            servStatus.putExtra("bookingid", bookingId);
            servStatus.putExtra("vchno", vchNo);
            servStatus.putExtra("shop_bookingid", shopBookingId);
            // Progress is reset to 0 on the way back, unlike the insurance screen, which receives
            // the value read on entry.
            servStatus.putExtra("pageProgress", 0);
            servStatus.putExtra("name", customerName);
            servStatus.putExtra("phone", phone);
            servStatus.putExtra("servDate", servDate);
            servStatus.putExtra("pickAvail", pickAvailability);
            servStatus.putExtra("pickDate", pickDate);
            servStatus.putExtra("pickTime", pickTime);
            servStatus.putExtra("pickPerson", pickPerson);
            servStatus.putExtra("brand", brand);
            servStatus.putExtra("model", model);

            startActivity(servStatus);
            // finish() after startActivity removes this screen instead of leaving it under the
            // status screen in the back stack.
            finish();

        } catch (Exception e) {
            Log.e("com.gobumpr.axle", e.getMessage());
        }

    }

    private Toolbar toolbar;
    /**
     * Binds the toolbar views, sets the repair title and installs the toolbar as the action bar.
     * onCreate attaches the back, home and insurance listeners only after this call, because those
     * listeners use the views bound here.
     */
    private void setToolBar() {

        try {

            toolbar = findViewById(R.id.toolbarnewins);
            actionbartitle = findViewById(R.id.actionbar_title1);
            backButton = findViewById(R.id.img_back);
            homeButton = findViewById(R.id.img_home);
            img_ins = findViewById(R.id.img_ins);

            // The insurance icon stays visible only when the stored country equals "India"
            // ignoring case; a missing preference reads as "" and hides it.
            if (!PreferenceConnector.readString(FrmRepairDesc.this,
                    "USER_COUNTRY", "").equalsIgnoreCase("India")) {
                img_ins.setVisibility(View.GONE);
            }

            actionbartitle.setText(getResources().getString(R.string.repair));

            setSupportActionBar(toolbar);

            actionbartitle.setTypeface(CommonUtils.segoeuiSemiBold(this));
            String capitalizedstring = WordUtils.capitalizeFully(actionbartitle.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one autocomplete row below the existing ones and records it in dynamicViewlist, so
     * GetDescription will include it. The row weight of 2 and field weight of 0.7 come from the
     * parameter objects built here. The field shares repairAdapter, so that adapter must exist
     * before this runs. from decides whether desc is shown: "Add" sets it, and any other value
     * leaves the row empty.
     */
    public void CreateDynamicView(String desc, String from) {

        LinearLayout.LayoutParams row = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 2f);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0.7f);
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.3f);

        LinearLayout ll = new LinearLayout(this);
        ll.setLayoutParams(row);

        ll.removeAllViews();

        // Dynamic Description
        final AutoCompleteTextView editText = new AutoCompleteTextView(this);

        // Adding to the list at creation keeps its order equal to the on-screen row order, which
        // GetDescription relies on.
        dynamicViewlist.add(editText);

        editText.setAdapter(repairAdapter);
        // A threshold of 1 shows suggestions from the first typed character.
        editText.setThreshold(1);

        param.setMargins(0, 10, 0, 0);
        editText.setLayoutParams(param);
        editText.setBackgroundResource(R.drawable.box_border);
        editText.setHint("Repair Description");
        editText.setPadding(14,7,7,7);
        // Ids come from nextViewId, so the first added row gets 0, the second 1 and so on; the
        // counter is raised only after the view is placed.
        editText.setId(nextViewId);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        editText.setTypeface(CommonUtils.segoeui(this));

        ll.addView(editText);

        mainLayout.addView(ll);

        // Focus moves to the new row so the user can type into it at once.
        editText.requestFocus();

        nextViewId += 1;

        // Only "Add", used when loading saved repairs, fills the new row with text.
        if (from.equals("Add")) {
            editText.setText(desc);
        }

    }

    /**
     * Builds the submit payload: one request per field, each with the shop id from preferences
     * (empty when absent) and the booking id. The fixed field always comes first, followed by each
     * added row in order. With two added rows the result holds three entries: fixed, row 0, row 1.
     * Empty fields are not skipped and go out as empty strings.
     */
    public ArrayList<RepDescInsertReq> GetDescription() {

        ArrayList<RepDescInsertReq> repairs = new ArrayList<>();

        if (dynamicViewlist.size() != 0) {

            for (int i = 0; i < dynamicViewlist.size(); i++) {

                // The fixed field is inserted only on the first pass, so it precedes row 0 and is
                // not repeated for later rows.
                if (i == 0) {
                    repairs.add(new RepDescInsertReq(PreferenceConnector.readString(FrmRepairDesc.this, "USER_SHOPID", ""), bookingId, descrip1.getText().toString()));
                }

                repairs.add(new RepDescInsertReq(PreferenceConnector.readString(FrmRepairDesc.this, "USER_SHOPID", ""), bookingId, dynamicViewlist.get(i).getText().toString()));

            }

        } else {
            // With no added rows the payload holds just the fixed field, one entry.
            repairs.add(new RepDescInsertReq(PreferenceConnector.readString(FrmRepairDesc.this, "USER_SHOPID", ""), bookingId, descrip1.getText().toString()));
        }

        return repairs;

    }

    /**
     * The system back key goes to the status screen through sendBack instead of the default back
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        sendBack();
    }

    /**
     * Sets up in a fixed order: database, views and extras, suggestion list, API client, form
     * listeners, toolbar, the fetch of saved repairs, then the remaining listeners and the
     * adapter. An exception anywhere is printed, and the steps after it are skipped, leaving later
     * listeners unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repairdesc);

        try {

            // Must exist before setRepairsDesc, which queries it for stored repair names.
            db = new DatabaseHandler(this);

            FromXML();
            // Fills repairNames before the adapter below is built over it.
            setRepairsDesc();

            // The base URL comes from a string resource, and Gson converts the request and
            // response bodies.
            api = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(WholeApi.class);

            Actions();
            setToolBar();

            if (cd.isConnectingToInternet()) {
                // The request is only enqueued here. Retrofit on Android delivers its callback on
                // the main thread after onCreate returns, so repairAdapter, assigned further down,
                // is set by the time CreateDynamicView uses it.
                retro_get_repairs();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                Log.e("com.gobumpr.axle", getResources().getString(R.string.internet_connection_exception));
            }

            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    sendBack();
                }
            });

            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Home opens the dashboard and closes this screen without passing any booking
                    // extras.
                    Intent dashboard = new Intent(FrmRepairDesc.this, MainActivityNew.class);
                    startActivity(dashboard);
                    finish();

                }
            });

            // select_dialog_item is the platform layout for each suggestion row; the adapter reads
            // from repairNames as filled by setRepairsDesc.
            repairAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, repairNames);

            // The fixed field gets the same adapter and one-character threshold as the added rows.
            descrip1.setThreshold(1);
            descrip1.setAdapter(repairAdapter);

            img_ins.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The insurance screen opens on top of this one, which stays open. It receives
                    // the booking id and shop booking id under both key spellings used here and in
                    // sendBack, plus the progress value read on entry.
                    Intent insurance = new Intent(FrmRepairDesc.this, FrmInsuranceDetails.class);
                    insurance.putExtra("bookingId", bookingId);
                    insurance.putExtra("shopBookingID", shopBookingId);
                    insurance.putExtra("servType", servType);
                    insurance.putExtra("bookingid", bookingId);
                    insurance.putExtra("vchno", vchNo);
                    insurance.putExtra("shop_bookingid", shopBookingId);
                    insurance.putExtra("pageProgress", pageProgress);
                    insurance.putExtra("name", customerName);
                    insurance.putExtra("phone", phone);
                    insurance.putExtra("servDate", servDate);
                    insurance.putExtra("pickAvail", pickAvailability);
                    insurance.putExtra("pickDate", pickDate);
                    insurance.putExtra("pickTime", pickTime);
                    insurance.putExtra("pickPerson", pickPerson);
                    insurance.putExtra("brand", brand);
                    insurance.putExtra("model", model);
                    startActivity(insurance);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the repairs already saved for the booking and shows them: the first result goes into
     * the fixed field, and each later one gets its own added row. For three results, descrip1
     * shows the first and two rows are created. The non-cancellable dialog blocks input until a
     * response or failure arrives, and every branch dismisses it.
     */
    public void retro_get_repairs() {

        // Progress Dialog
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancellable, so the form can't be edited while the request is pending.
        dialog.setCancelable(false);
        dialog.show();

        // Request Model
        ChatActRequest model = new ChatActRequest();
        // The request carries only the booking id.
        model.setB2bBookingId(bookingId);

        System.out.println("Page Load Request : " + model.toString());

        // Hitting Response
        Call<RepDescSelectRes> responseCall = api.selectRepDesc(model);

        responseCall.enqueue(new Callback<RepDescSelectRes>() {
            @Override
            public void onResponse(Call<RepDescSelectRes> call, final Response<RepDescSelectRes> response) {

                int statCode = response.code();
                System.out.println("Page load Stat Code : " + statCode);

                // Code 500, or any response without a body, is handled as a failure here. Any
                // other response reads the status from the body.
                if (statCode != 500 && response.body() != null) {

                    String status = response.body().getStatus();
                    System.out.println("Page Load Status : " + status);

                    if (status.equalsIgnoreCase("success")) {

                        List<ResDescSelResList> results = response.body().getResults();

                        // An empty result list leaves the fixed field and the rows unchanged.
                        for (int i = 0; i < results.size(); i++) {

                            results.get(i).getB2bBookingId();

                            if (i == 0) {
                                descrip1.setText(results.get(i).getB2bRepairName());
                            } else {
                                // The "Add" flag makes CreateDynamicView show the saved name in
                                // the new row.
                                CreateDynamicView(results.get(i).getB2bRepairName(), "Add");
                            }

                        }

                        // The dialog is closed only after every row has been created.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    } else {

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        // A body whose status isn't "success", compared ignoring case, gets a
                        // toast and loads nothing.
                        Toast.makeText(getApplicationContext(), "Something Isn't Right", Toast.LENGTH_SHORT).show();

                    }


                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }

            }

            // Network and conversion failures land here; the dialog is dismissed and the form
            // stays as it was.
            @Override
            public void onFailure(Call<RepDescSelectRes> call, Throwable t) {

                t.printStackTrace();

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                System.out.println("Page Load failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Sends every field from GetDescription in one request. On a "success" status it returns to
     * the status screen through sendBack. Otherwise it shows a message and stays, keeping the
     * entered text so the user can submit again.
     */
    public void retro_send_repairs() {

        // Progress Dialog
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        // Hitting Response
        Call<ChatUpdateResponse> responseCall = api.insertRepDesc(GetDescription());

        responseCall.enqueue(new Callback<ChatUpdateResponse>() {
            @Override
            public void onResponse(Call<ChatUpdateResponse> call, final Response<ChatUpdateResponse> response) {

                int statCode = response.code();
                System.out.println("Page load Stat Code : " + statCode);

                // Code 500, or any response without a body, is treated as a server error here.
                // Every other response goes on to read the status from the body.
                if (statCode != 500 && response.body() != null) {

                    String status = response.body().getStatus();
                    System.out.println("Page Load Status : " + status);

                    if (status.equalsIgnoreCase("success")) {

                        // finish() inside sendBack only schedules the close, so the dialog can
                        // still be dismissed right after.
                        sendBack();

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                    } else {

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        // A non-success status shows the estimatesException string rather than the
                        // generic text used for transport failures.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.estimatesException), Toast.LENGTH_LONG).show();

                    }

                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ChatUpdateResponse> call, Throwable t) {

                t.printStackTrace();

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                System.out.println("Page Load failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Fills repairNames. When the LOG_IN_NEW preference is "1" and the database reports stored
     * repairs, those are used in database order. Otherwise a built-in list is chosen by the
     * VCHTYPE preference and sorted ignoring case. The list is never cleared, so a second call
     * would append another copy.
     */
    public void setRepairsDesc(){

        try {

            // Both conditions are needed; with LOG_IN_NEW set but no stored repairs, the built-in
            // list is used instead.
            if (PreferenceConnector.readString(FrmRepairDesc.this, "LOG_IN_NEW", "").equals("1") && db.isRepairsAvailable() > 0) {

                repairNames.addAll(db.getRepairs());

            } else {

                System.out.println(" From List");

                // Only the exact value "4w" picks this longer list; any other or missing value
                // picks the shorter list below.
                if (PreferenceConnector.readString(FrmRepairDesc.this, "VCHTYPE", "").equals("4w")) {

                    repairNames.add("24 Point Checkup");
                    repairNames.add("3D Wheel Alignment");
                    repairNames.add("3M Polishing");
                    repairNames.add("60 Point Checkup");
                    repairNames.add("AC Belt Replacement");
                    repairNames.add("AC Blower Check");
                    repairNames.add("AC Blower Replacement");
                    repairNames.add("AC Checkup");
                    repairNames.add("AC Service");
                    repairNames.add("AC Vent Replacement");
                    repairNames.add("Air Filter Cleaning");
                    repairNames.add("Air Filter Replacement");
                    repairNames.add("Airbag Sensor Checkup");
                    repairNames.add("Ball Joint Assembly Replacement");
                    repairNames.add("Battery Charging");
                    repairNames.add("Battery Gravity Checkup");
                    repairNames.add("Battery Replacement");
                    repairNames.add("Boot Hinge Replacement");
                    repairNames.add("Boot Lock Replacement");
                    repairNames.add("Bore Repair");
                    repairNames.add("Brake Bleeding");
                    repairNames.add("Brake Caliper Replacement");
                    repairNames.add("Brake Checkup & Cleaning");
                    repairNames.add("Brake Disc Replacement");
                    repairNames.add("Brake Pad Replacement");
                    repairNames.add("Brake Shoe Replacement");
                    repairNames.add("Bulb Replacement");
                    repairNames.add("Ceramic Coating");
                    repairNames.add("Check Engine Light");
                    repairNames.add("Climate Control Checkup");
                    repairNames.add("Climate Control Repair");
                    repairNames.add("Clutch Adjustment");
                    repairNames.add("Clutch Overhaul");
                    repairNames.add("Clutch Packing Change");
                    repairNames.add("Clutch Replacement");
                    repairNames.add("Coolant Leakage");
                    repairNames.add("Coolant Oil Replacement");
                    repairNames.add("Coolant Oil Top-up ");
                    repairNames.add("Dent Repair - Bonnet");
                    repairNames.add("Dent Repair - Boot");
                    repairNames.add("Dent Repair - Bumper (Front)");
                    repairNames.add("Dent Repair - Bumper (Rear)");
                    repairNames.add("Dent Repair - Door");
                    repairNames.add("Dent Repair - Fender (LHS)");
                    repairNames.add("Dent Repair - Fender (RHS)");
                    repairNames.add("Dent Repair - Running Board (LHS)");
                    repairNames.add("Dent Repair - Running Board (RHS)");
                    repairNames.add("Diesel Tank Cleaning");
                    repairNames.add("EGR Valve Cleaning");
                    repairNames.add("Electrical Checkup");
                    repairNames.add("Engine Bed Checkup");
                    repairNames.add("Engine Guard Replacement");
                    repairNames.add("Engine Head Repair");
                    repairNames.add("Engine Head Replacement");
                    repairNames.add("Engine Misfire");
                    repairNames.add("Engine Mount Replacement");
                    repairNames.add("Engine OBD Scan");
                    repairNames.add("Engine Oil Change - Mineral");
                    repairNames.add("Engine Oil Change - Semi Synthetic");
                    repairNames.add("Engine Oil Change - Synthetic");
                    repairNames.add("Engine Oil Leakage");
                    repairNames.add("Engine Oil Top-Up");
                    repairNames.add("Engine Overheating");
                    repairNames.add("Engine Reboring");
                    repairNames.add("Exhaust Replacement");
                    repairNames.add("Fan Belt Replacement");
                    repairNames.add("Floor Mat Installation");
                    repairNames.add("Foam Wash");
                    repairNames.add("Fog Light Checkup");
                    repairNames.add("Fog Light Installation");
                    repairNames.add("Fog Light Repair");
                    repairNames.add("Fog Light Replacement");
                    repairNames.add("Fuel Filter Replacement");
                    repairNames.add("Fuel Gauge Repair");
                    repairNames.add("Fuel Injector Cleaning");
                    repairNames.add("Fuel Pump Repair");
                    repairNames.add("Fuel Pump Replacement");
                    repairNames.add("Fuel Tank Cleaning");
                    repairNames.add("Fuel Tank Lid Repair");
                    repairNames.add("Fuel Tank Lid Replacement");
                    repairNames.add("Full Body Repainting");
                    repairNames.add("Gas Kit Conversion");
                    repairNames.add("Gas Kit Installation");
                    repairNames.add("Gas Kit Replacement");
                    repairNames.add("Gas Kit Service");
                    repairNames.add("Gear Knob Repair");
                    repairNames.add("Gear Knob Replacement");
                    repairNames.add("Gear Oil Replacement");
                    repairNames.add("Gear Rod Checkup");
                    repairNames.add("Gearbox Checkup");
                    repairNames.add("Gearbox Oil Replacement");
                    repairNames.add("General Service");
                    repairNames.add("Glove Box Lock Replacement");
                    repairNames.add("Head O Ring Replacement");
                    repairNames.add("Headlight Checkup");
                    repairNames.add("Headlight Replacement");
                    repairNames.add("Headlight Restoration");
                    repairNames.add("Headrest Replacement");
                    repairNames.add("Heavy Black Smoke from Exhaust");
                    repairNames.add("Horn Repair");
                    repairNames.add("Horn Replacement");
                    repairNames.add("Idling Problem");
                    repairNames.add("Ignition Coil Repair");
                    repairNames.add("Ignition Coil Replacement");
                    repairNames.add("Indicator Replacement");
                    repairNames.add("Interior Cleaning");
                    repairNames.add("Interior Detailing");
                    repairNames.add("Interior Light Replacement");
                    repairNames.add("Lock Set Replacement");
                    repairNames.add("Low Pickup");
                    repairNames.add("Master Cylinder Overhaul");
                    repairNames.add("Mileage Checkup");
                    repairNames.add("Mirror Cover Replacement (LHS)");
                    repairNames.add("Mirror Cover Replacement (RHS)");
                    repairNames.add("Mirror Replacement (LHS)");
                    repairNames.add("Mirror Replacement (RHS)");
                    repairNames.add("Monogram Replacement");
                    repairNames.add("Mudguard Replacement");
                    repairNames.add("Nano Coating");
                    repairNames.add("Nitrogen Filling");
                    repairNames.add("Nitrogen Topup");
                    repairNames.add("O2 Sensor Checkup");
                    repairNames.add("Oil Filter Change");
                    repairNames.add("Oil Sump Repair");
                    repairNames.add("Oil Sump Replacement");
                    repairNames.add("Parking Bulb Replacement");
                    repairNames.add("Polishing (Exterior)");
                    repairNames.add("Polymer Coating");
                    repairNames.add("Poor Pickup");
                    repairNames.add("Power Steering Belt Replacement");
                    repairNames.add("Power Steering Checkup");
                    repairNames.add("Power Steering Pump Repair");
                    repairNames.add("Power Steering Pump Replacement");
                    repairNames.add("Power Window Checkup");
                    repairNames.add("Power Window Motor Repair");
                    repairNames.add("Power Window Motor Replacement");
                    repairNames.add("Quarter Panel Glass Replacement");
                    repairNames.add("Radiator Fan Repair");
                    repairNames.add("Radiator Fan Replacement");
                    repairNames.add("Radiator Repair");
                    repairNames.add("Radiator Replacement");
                    repairNames.add("Reverse Horn Repair");
                    repairNames.add("Rotor Phasing & Cleaning");
                    repairNames.add("RPM Erratic");
                    repairNames.add("Seat Adjuster Replacement");
                    repairNames.add("Sensor Checkup");
                    repairNames.add("Silencer O Ring Checkup");
                    repairNames.add("Silencer Replacement");
                    repairNames.add("Sixty Point Checkup");
                    repairNames.add("Spark Plug Replacement");
                    repairNames.add("Speedometer Repair");
                    repairNames.add("Speedometer Replacement");
                    repairNames.add("Starter Motor Repair");
                    repairNames.add("Starter Motor Replacement");
                    repairNames.add("Sun Visor Replacement");
                    repairNames.add("Suspension Bush Replacement");
                    repairNames.add("Suspension Overhaul");
                    repairNames.add("Taillamp Checkup");
                    repairNames.add("Taillamp Replacement");
                    repairNames.add("Taillight Replacement");
                    repairNames.add("Teflon Coating");
                    repairNames.add("Tie-rod Checkup");
                    repairNames.add("Tight Steering");
                    repairNames.add("Timing Belt Replacement");
                    repairNames.add("Timing Chain Replacement");
                    repairNames.add("Tire Pressure Check");
                    repairNames.add("Transmission Oil Replacement");
                    repairNames.add("Twenty Four Point Checkup");
                    repairNames.add("Tyre Puncture");
                    repairNames.add("Tyre Replacement");
                    repairNames.add("Vehicle Diagnostics");
                    repairNames.add("Vehicle Inspection");
                    repairNames.add("Water in Diesel Checkup");
                    repairNames.add("Water Leakage");
                    repairNames.add("Water Pump Repair");
                    repairNames.add("Water Pump Replacement");
                    repairNames.add("Water Wash");
                    repairNames.add("Wax Polishing");
                    repairNames.add("Wheel Alignment");
                    repairNames.add("Wheel Balancing");
                    repairNames.add("Wheel Nut Replacement");
                    repairNames.add("Wheel Rotation");
                    repairNames.add("White Smoke from Exhaust");
                    repairNames.add("Windshield Polishing");
                    repairNames.add("Windshield Replacement (Front)");
                    repairNames.add("Windshield Replacement (Rear)");
                    repairNames.add("Wiper Blade Replacement");
                    repairNames.add("Wiper Fluid Leak");
                    repairNames.add("Wiper Fluid Refill ");
                    repairNames.add("Alloy Wheel Replacement");

                } else {

                    repairNames.add("General Service");
                    repairNames.add("General Checkup");
                    repairNames.add("Engine Head Replacement");
                    repairNames.add("Engine Head Reboring");
                    repairNames.add("Alloy Wheel Replacement");
                    repairNames.add("Engine Overheating");
                    repairNames.add("Engine Oil Change - Mineral ");
                    repairNames.add("Engine Oil Change - Semi Synthetic");
                    repairNames.add("Engine Oil Change - Synthetic");
                    repairNames.add("Engine Oil Topup");
                    repairNames.add("Coolant Topup");
                    repairNames.add("Spark Plug Replacement");
                    repairNames.add("Air Filter Cleaning");
                    repairNames.add("Air Filter Replacement");
                    repairNames.add("Oil Filter Replacement");
                    repairNames.add("Fork Oil Seal Replacement");
                    repairNames.add("Fork Assy. Replacement");
                    repairNames.add("Fork Assy. Repair");
                    repairNames.add("Headlight Repair");
                    repairNames.add("Headlight Replacement");
                    repairNames.add("Taillight Replacement");
                    repairNames.add("Taillight Repair");
                    repairNames.add("Brake Adjustment");
                    repairNames.add("Brake Disc Replacement");
                    repairNames.add("Brake Pad Replacement");
                    repairNames.add("Brake Shoe Cleaning");
                    repairNames.add("Chain Lubrication");
                    repairNames.add("Chain Cleaning");
                    repairNames.add("Chain Adjustment");
                    repairNames.add("Sprocket Replacement");
                    repairNames.add("Switchgear Repair");
                    repairNames.add("Switchgear Replacement");
                    repairNames.add("Lock Set Replacement");
                    repairNames.add("Suspension Overhaul");
                    repairNames.add("Handlebar Replacement");
                    repairNames.add("Speedometer Repair");
                    repairNames.add("Engine Seal Replacement");
                    repairNames.add("Speedometer Replacement");
                    repairNames.add("Exhaust Repair");
                    repairNames.add("Exhaust System Replacement");
                    repairNames.add("Teflon Coating");
                    repairNames.add("Ceramic Coating");
                    repairNames.add("3M Polishing");
                    repairNames.add("Wax Polish");
                    repairNames.add("Fuel Tank Leakage");
                    repairNames.add("Injector Cleaning");
                    repairNames.add("Carburettor Jetting");
                    repairNames.add("Repainting");
                    repairNames.add("Fuel Tank Welding");
                    repairNames.add("Tire Puncture");
                    repairNames.add("Tire Replacement");

                }

                // Ignoring case keeps "RPM Erratic" between "Rotor Phasing & Cleaning" and "Seat
                // Adjuster Replacement"; a plain compare would put it before "Radiator Fan
                // Repair", because uppercase 'P' sorts ahead of lowercase 'a'. "Alloy Wheel
                // Replacement", added last, ends up just after "Airbag Sensor Checkup".
                Collections.sort(repairNames, new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return lhs.compareToIgnoreCase(rhs);
                    }
                });

            }

        } catch (Exception e) {
            // A failure here, for example from the database, is printed and leaves repairNames
            // with whatever was added so far, possibly nothing.
            e.printStackTrace();
        }

    }

}
