/*
 * Lets a user build a priced list of repair lines for one booking, loads any saved estimate for it
 * from the server, and sends the edited list back. The layout holds one fixed row (description,
 * amount, quantity). Every further row is built in code by CreateDynamicView and tracked in
 * parallel lists, which calculatesum, GetDescription and the fetch handler walk together with the
 * fixed row. At start onCreate reads the booking details from the Intent, wires the buttons in
 * Actions and then calls retro_select_estimates. A fetch button pulls the booking's repair names
 * to prefill rows, and submit posts every row with the final estimate, then reopens
 * FrmServiceStatus with most of the booking extras.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.EstDatePack.GetRepairsRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.EstDatePack.GetRepairsResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.EstDatePack.SelectEstimateRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.EstDatePack.SelectEstimateResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.EstDatePack.UpdateEstimaeReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpDetails.FollowUpdelRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.ServStatPageLoadReq;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrmEstimateDate extends AppCompatActivity {

    EditText descripEdit, amountEdit, finalEstimateEdit;
    TextView qtyText, dispFinalText;
    LinearLayout mainLayout;
    Button addMoreButton, submitButton, amountSumButton, fetchButton, taxButton;
    ImageButton increaseButton, decreaseButton;
    private Toolbar toolbar;
    TextView actionBarTitle;
    ImageView backImage, homeImage;
    /**
     * descripId and qtyId both start at 0 and amountId at 100. CreateDynamicView uses them as view
     * ids for each new row and then bumps all three, so the third added row gets ids 2, 102 and 2.
     * estimateTotal holds the last result of calculatesum, and gstState is 1 only while the final
     * estimate shows the 18% tax added.
     */
    int descripId = 0, amountId = 100, qtyId = 0, estimateTotal, gstState=0;
    Dialog progressDialog;
    /**
     * Booking and customer details copied from the starting Intent in FromXML; sendBack passes
     * most of them on to FrmServiceStatus.
     */
    String servType, bookingId, vchNo, shopBookingId, tglCheck, customerName, customerPhone, servDate, pickAvail;
    String pickDate, pickTime, pickPerson, brand, model, tblType;
    WholeApi api;

    /**
     * fetchState is 0 until the fetch button first sends its request and 1 afterwards, which
     * switches later taps from fetching to adding missing rows. pageProgress only passes through
     * from the Intent to sendBack.
     */
    int extraCount = 0, pageProgress = 0, fetchState = 0;
    /**
     * The five lists are index-aligned: entry i of each belongs to the i-th row added by
     * CreateDynamicView, and none of them includes the fixed row from the layout.
     */
    List<EditText> descripEdits = new ArrayList<>();
    List<EditText> amountEdits = new ArrayList<>();
    List<TextView> qtyTexts = new ArrayList<>();
    List<ImageButton> plusButtons = new ArrayList<>();
    List<ImageButton> minusButtons = new ArrayList<>();

    /**
     * repairNames gathers every repair name returned by retro_get_repairs. selectedRepairs holds
     * those names currently typed in some row, and repairsToAdd holds the names checkrepairs
     * decides still need a row.
     */
    List<String> repairNames = new ArrayList<>();
    List<String> selectedRepairs = new ArrayList<>();
    List<String> repairsToAdd = new ArrayList<>();
    ConnectionDetector connectionDetector;

    /**
     * isTglChecked is true only when the "tglCheck" extra is the text "true", and it is handed
     * back to the caller when the estimate is saved.
     */
    boolean isSending = false, isTglChecked = false;

    /**
     * Attaches all click and text handlers. It reads views set by FromXML and setActionBar, so
     * onCreate must call it after both.
     */
    private void Actions() {
        addMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "New" leaves the row empty with quantity 1; only "Add" copies the given text
                // into it.
                CreateDynamicView("", "", "", "New");
            }
        });

        // The increase and decrease buttons act on the fixed row's quantity only. Decrease stops
        // at 1, so 2 goes to 1 but 1 stays 1.
        increaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int qty = Integer.parseInt(qtyText.getText().toString());
                qty = qty + 1;
                qtyText.setText(String.valueOf(qty));
            }
        });

        decreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int qty = Integer.parseInt(qtyText.getText().toString());

                if (qty > 1) {
                    qty = qty - 1;
                    qtyText.setText(String.valueOf(qty));
                }

            }
        });

        // Hooks up rows already in the lists when Actions runs; rows built afterwards get their
        // own plus and minus handlers inside CreateDynamicView.
        for (int i = 0; i < qtyTexts.size(); i++) {

            // Copied into a final local so each listener keeps its own row index rather than the
            // loop variable.
            final int index = i;

            minusButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int qty = Integer.parseInt(qtyTexts.get(index).getText().toString());
                    qty = qty - 1;
                    qtyTexts.get(index).setText(String.valueOf(qty));
                }
            });

            plusButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int qty = Integer.parseInt(qtyTexts.get(index).getText().toString());
                    qty = qty + 1;
                    qtyTexts.get(index).setText(String.valueOf(qty));
                }
            });

        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After these two checks isSending is always false, so every tap goes on to the
                // connection test.
                if (isSending) {
                    isSending = false;
                }

                // Text made only of spaces is cleared, so GetDescription sends an empty final
                // estimate instead of blanks. Clearing also fires the text watcher and resets the
                // GST state.
                if (finalEstimateEdit.getText().toString().trim().length() == 0) {
                    finalEstimateEdit.setText(null);
                }

                if (!isSending) {
                    isSending = false;

                    if (connectionDetector.isConnectingToInternet()) {
                        retro_send_estimate();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                        Log.e("com.example.garage", getResources().getString(R.string.internet_connection_exception));

                    }

                }

            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through sendBack, which reopens FrmServiceStatus with the booking extras,
                // unlike the system back key handled in onBackPressed.
                sendBack();
            }
        });

        homeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Home opens MainActivityNew and finishes this screen without sending anything, so
                // unsent edits are dropped.
                Intent homeIntent = new Intent(FrmEstimateDate.this, MainActivityNew.class);
                startActivity(homeIntent);
                finish();

            }
        });

        amountSumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calculatesum refreshes estimateTotal first. Writing it into the final estimate
                // then fires the text watcher, so any GST added earlier must be added again.
                calculatesum();
                finalEstimateEdit.setText(String.valueOf(estimateTotal));
            }
        });

        // The tax button stays visible only when the shop id stored in preferences equals this
        // literal. For any other id, including no stored id, it is hidden.
        if(!PreferenceConnector.readString(FrmEstimateDate.this, "USER_SHOPID", "").equals("1326")){
            taxButton.setVisibility(View.GONE);
        }

        taxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works only on a non-empty final estimate. Each tap flips between net and gross:
                // 1000 gets 180 tax added and shows as 1180.00, and a second tap turns 1180.00
                // back into 1000.00 by multiplying by 100 and dividing by 118.
                if(finalEstimateEdit.getText().equals(null) || finalEstimateEdit.getText().toString().length() == 0){
                    Toast.makeText(FrmEstimateDate.this, "Enter or Calculate Estimate First", Toast.LENGTH_SHORT).show();
                }else{
                    if(gstState==0){
                        // Add 18% GST
                        double finalValue = Double.parseDouble(finalEstimateEdit.getText().toString());
                        double gst = finalValue*18d/100d;
                        finalValue = finalValue+gst;
                        // setText fires the watcher below, which sets gstState to 0 and restores
                        // the label. The state and label are set after this line so they end up as
                        // "tax added"; with the order swapped the button would keep adding tax.
                        finalEstimateEdit.setText(String.format("%.2f", finalValue));
                        gstState=1;
                        taxButton.setText("Remove GST");
                    }else if(gstState==1){
                        // Remove the 18% GST again
                        double finalValue = Double.parseDouble(finalEstimateEdit.getText().toString())*100d/118d;
                        finalEstimateEdit.setText(String.format("%.2f", finalValue));
                        gstState=0;
                        taxButton.setText("Add 18% GST");
                    }
                }
            }
        });

        finalEstimateEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the final estimate, typed or set in code, marks it as without GST,
                // so a hand-edited figure is never divided by 1.18 on the next tap.
                gstState = 0;
                taxButton.setText("Add 18% GST");
            }
        });

        fetchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // fetchState becomes 1 as soon as the request is sent, so every later tap takes
                // the second branch whatever the call returns.
                if (fetchState == 0) {
                    if (connectionDetector.isConnectingToInternet()) {
                        fetchState = 1;
                        retro_get_repairs();
                    } else {
                        Toast.makeText(FrmEstimateDate.this, "Please Connect to the Internet", Toast.LENGTH_SHORT).show();
                    }
                } else if (fetchState == 1) {
                    // Rebuilds selectedRepairs from scratch. Index 0 checks the fixed row and
                    // index i above 0 checks added row i-1, which is why the loop runs up to and
                    // including descripEdits.size(): with two added rows it checks three rows. A
                    // name is kept once even if it is typed in several rows.
                    selectedRepairs.clear();
                    System.out.println("All Descript Edits Size" + descripEdits.size());
                    System.out.println("Repair List" + repairNames.size());
                    for (int i = 0; i <= descripEdits.size(); i++) {
                        for (int j = 0; j < repairNames.size(); j++) {
                            System.out.println("Value of i" + i);
                            if (i == 0) {
                                if (descripEdit.getText().toString().equals(repairNames.get(j))) {
                                    if (!selectedRepairs.contains(descripEdit.getText().toString()))
                                        selectedRepairs.add(descripEdit.getText().toString());
                                }
                            } else {
                                System.out.println(" Inside Else i!=0 ");
                                if (descripEdits.get(i - 1).getText().toString().equals(repairNames.get(j))) {
                                    System.out.println("Inside All Descrip Edits If Condition");
                                    if (!selectedRepairs.contains(descripEdits.get(i - 1).getText().toString()))
                                        selectedRepairs.add(descripEdits.get(i - 1).getText().toString());
                                }
                            }
                        }
                    }
                    // Gives a new row to each fetched repair that no row names yet.
                    checkrepairs();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps below run in order inside one try: views and Intent data, toolbar, Retrofit
        // client, handlers, then the first load. An exception in any step skips every later one,
        // and the screen stays up without them.
        setContentView(R.layout.activity_estimate_bill);

        try {
            FromXML();
            setActionBar();

            // One Retrofit client with a Gson converter, built on the base URL string resource,
            // serves all three requests of this screen. It must exist before
            // retro_select_estimates runs.
            api = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(WholeApi.class);

            Actions();
            if (connectionDetector.isConnectingToInternet()) {
                retro_select_estimates();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                Log.e("com.example.garage", getResources().getString(R.string.internet_connection_exception));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void FromXML() {
        // connectionDetector is created first because Actions and onCreate test it before every
        // request.
        connectionDetector=new ConnectionDetector(FrmEstimateDate.this);
        descripEdit = findViewById(R.id.edt_descrip1);
        amountEdit = findViewById(R.id.edt_amount1);
        qtyText = findViewById(R.id.qty_num);
        finalEstimateEdit = findViewById(R.id.edt_finalEstimate);
        dispFinalText = findViewById(R.id.txt_dispfinal);
        mainLayout = findViewById(R.id.linearMain);
        addMoreButton = findViewById(R.id.btn_addMore);
        submitButton = findViewById(R.id.btn_submit);
        amountSumButton = findViewById(R.id.amountsum);
        fetchButton = findViewById(R.id.btn_fetch);
        increaseButton = findViewById(R.id.increase);
        decreaseButton = findViewById(R.id.decrease);
        taxButton = findViewById(R.id.tax_check);

        // These views share the Segoe UI face from CommonUtils; rows added later set it themselves
        // in CreateDynamicView.
        descripEdit.setTypeface(CommonUtils.segoeui(this));
        amountEdit.setTypeface(CommonUtils.segoeui(this));
        finalEstimateEdit.setTypeface(CommonUtils.segoeui(this));
        dispFinalText.setTypeface(CommonUtils.segoeui(this));
        addMoreButton.setTypeface(CommonUtils.segoeui(this));
        submitButton.setTypeface(CommonUtils.segoeui(this));
        fetchButton.setTypeface(CommonUtils.segoeui(this));
        amountSumButton.setTypeface(CommonUtils.segoeui(this));

        // Get Intent data here
        final Intent intent = getIntent();
        // Key names differ on the way out: the booking ids arrive as "bookingId" and
        // "shopBookingID", but sendBack passes them on as "bookingid" and "shop_bookingid".
        bookingId = intent.getStringExtra("bookingId");
        shopBookingId = intent.getStringExtra("shopBookingID");
        tglCheck = intent.getStringExtra("tglCheck");
        pageProgress = intent.getIntExtra("pageProgress", 0);
        servType = intent.getStringExtra("servType");
        tblType = intent.getStringExtra("tblType");
        customerName = intent.getStringExtra("name");
        customerPhone = intent.getStringExtra("phone");
        servDate = intent.getStringExtra("servDate");
        pickAvail = intent.getStringExtra("pickAvail");
        pickDate = intent.getStringExtra("pickDate");
        pickTime = intent.getStringExtra("pickTime");
        pickPerson = intent.getStringExtra("pickPerson");
        brand = intent.getStringExtra("brand");
        model = intent.getStringExtra("model");
        vchNo = getIntent().getStringExtra("vchno");
        // The "tglCheck" extra must be present. A null here throws, and the try in onCreate then
        // skips the toolbar, the Retrofit client and all handlers.
        if (tglCheck.equals("true")) {
            isTglChecked = true;
        }
        HideSoftKeyboard();
    }

    private void HideSoftKeyboard() {
        try {
            ScrollView mainLayout = findViewById(R.id.estimate_main);
            // Touching the scroll view hides the keyboard. Returning false leaves the touch
            // unconsumed, so scrolling still works.
            mainLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideSoftKeyboard(FrmEstimateDate.this);
                    return false;
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Sums amount times quantity over the fixed row and every added row, skipping rows with an
     * empty amount. For example, a fixed row of 500 by 2 and one added row of 300 by 1 give 1300.
     * With no added rows only the fixed row counts.
     */
    private void calculatesum() {
        estimateTotal = 0;
        try {
            if (descripEdits.size() != 0) {
                for (int i = 0; i < descripEdits.size(); i++) {
                    // The fixed row is added on the first pass only, so it counts once however
                    // many added rows there are.
                    if (i == 0) {
                        System.out.println("Estimate Amount Inside if" + amountEdit.getText().toString());
                        if (!amountEdit.getText().toString().equals("")) {
                            estimateTotal += (Integer.parseInt(amountEdit.getText().toString()) * Integer.parseInt(qtyText.getText().toString()));
                        }
                    }
                    if (!amountEdits.get(i).getText().toString().equals("")) {
                        estimateTotal += Integer.parseInt(amountEdits.get(i).getText().toString()) * Integer.parseInt(qtyTexts.get(i).getText().toString());
                    }
                    System.out.println("The total" + estimateTotal);
                }
            } else {
                System.out.println("Estimate amount in else" + amountEdit.getText().toString());
                if (!amountEdit.getText().toString().equals("")) {
                    estimateTotal = Integer.parseInt(amountEdit.getText().toString()) * Integer.parseInt(qtyText.getText().toString());
                }
                System.out.println("Total in Else statement" + estimateTotal);
            }
            System.out.println("The final total is" + estimateTotal);
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Finds fetched repair names that no row holds and gives each one a new row with an empty
     * amount and quantity 1.
     */
    private void checkrepairs() {
        repairsToAdd.clear();
        for (int i = 0; i < selectedRepairs.size(); i++) {
            System.out.println("Repairs that are present" + selectedRepairs.get(i));
        }

        for (int i = 0; i < repairNames.size(); i++) {
            for (int j = 0; j < selectedRepairs.size(); j++) {
                System.out.println("Repair Present" + selectedRepairs.get(j));
                System.out.println("Repair List" + repairNames.get(i));
            }
        }

        // similarRepairs ends up as the names found in both lists, and differentRepairs as the
        // names found in exactly one. selectedRepairs only ever holds names taken from
        // repairNames, so the result is the fetched names with no row: with A, B and C fetched and
        // A typed, it yields B and C.
        Collection<String> similarRepairs = new HashSet<>(repairNames);
        Collection<String> differentRepairs = new HashSet<>();
        differentRepairs.addAll(repairNames);
        differentRepairs.addAll(selectedRepairs);
        similarRepairs.retainAll(selectedRepairs);
        differentRepairs.removeAll(similarRepairs);
        System.out.println("Similar" + similarRepairs);
        System.out.println("Different" + differentRepairs);
        // The new rows follow the HashSet's iteration order, not the order in which the server
        // sent the names.
        repairsToAdd.addAll(differentRepairs);
        for (int i = 0; i < repairsToAdd.size(); i++) {
            CreateDynamicView(repairsToAdd.get(i), "", "1", "Add");
        }
    }

    /**
     * Opens FrmServiceStatus with the booking and customer details this screen received, then
     * finishes this one; tglCheck and tblType are not passed on. A failure is only logged, and the
     * screen stays open.
     */
    private void sendBack() {
        try {
            Intent backIntent = new Intent(FrmEstimateDate.this, FrmServiceStatus.class);
            backIntent.putExtra("servType", servType);
            backIntent.putExtra("bookingid", bookingId);
            backIntent.putExtra("vchno", vchNo);
            backIntent.putExtra("shop_bookingid", shopBookingId);
            backIntent.putExtra("pageProgress", pageProgress);
            backIntent.putExtra("name", customerName);
            backIntent.putExtra("phone", customerPhone);
            backIntent.putExtra("servDate", servDate);
            backIntent.putExtra("pickAvail", pickAvail);
            backIntent.putExtra("pickDate", pickDate);
            backIntent.putExtra("pickTime", pickTime);
            backIntent.putExtra("pickPerson", pickPerson);
            backIntent.putExtra("brand", brand);
            backIntent.putExtra("model", model);
            startActivity(backIntent);
            finish();
        } catch (Exception e) {
            Log.e("com.example.garage", e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without starting FrmServiceStatus, so the user returns to whichever screen lies
        // below in the task, and nothing is sent.
        finish();
    }

    private void setActionBar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            actionBarTitle = findViewById(R.id.actionbar_title1);
            backImage = findViewById(R.id.img_back);
            homeImage = findViewById(R.id.img_home);

            // Sets the title and installs the layout's toolbar as the support action bar. The back
            // and home images looked up above are the ones Actions wires.
            actionBarTitle.setText(getResources().getString(R.string.estimates));
            System.out.println("Before toolbar");
            setSupportActionBar(toolbar);
            System.out.println("After toolbar");
            actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(this));
            System.out.println("After toolbar 1");
            WordUtils.capitalizeFully(actionBarTitle.getText().toString());
            System.out.println("After toolbar 2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one description/amount/quantity row to mainLayout and records each of its views in
     * the parallel lists, so the last index in every list refers to this row. The weights split
     * the row 0.8 : 1.2 : 1.3 between description, amount and the quantity controls. Only
     * str_callfrom "Add" fills in the given text and quantity; any other value leaves the hints
     * and quantity 1.
     */
    public void CreateDynamicView(String str_edtdesc, String str_edtamt, String str_edtqty, final String str_callfrom) {
        LinearLayout.LayoutParams row_Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3.3f);
        LinearLayout.LayoutParams edtDescrpParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.8f);
        LinearLayout.LayoutParams edtAmtParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.2f);
        LinearLayout.LayoutParams controlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.3f);
        LinearLayout.LayoutParams btnparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams txtqtyparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout linearRow = new LinearLayout(this);
        row_Params.setMargins(0, 10, 0, 0);
        linearRow.setLayoutParams(row_Params);
        linearRow.removeAllViews();

        final EditText edtRemark = new EditText(this);
        // Each view joins its list as it is made, so all five lists grow by one together for every
        // row.
        descripEdits.add(edtRemark);
        edtDescrpParams.setMargins(0, 10, 0, 0);
        edtRemark.setLayoutParams(edtDescrpParams);
        edtRemark.setBackgroundResource(R.drawable.box_border);
        edtRemark.setHint(R.string.hintDecrip);
        edtRemark.setPadding(14, 7, 7, 7);
        edtRemark.setId(descripId);
        edtRemark.setTypeface(CommonUtils.segoeui(this));
        edtRemark.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        final EditText edtAmt = new EditText(this);
        amountEdits.add(edtAmt);
        edtAmtParams.setMargins(2, 10, 0, 0);
        edtAmt.setLayoutParams(edtAmtParams);
        edtAmt.setBackgroundResource(R.drawable.box_border);
        edtAmt.setHint(R.string.hintAmount);
        edtAmt.setPadding(14, 7, 7, 7);
        edtAmt.setId(amountId);
        edtAmt.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtAmt.setTypeface(CommonUtils.segoeui(this));

        LinearLayout editControls = new LinearLayout(this);
        controlp.setMargins(0, 0, 0, 0);
        editControls.setGravity(Gravity.CENTER);
        editControls.setLayoutParams(controlp);

        final ImageButton imgbtnminus = new ImageButton(this);
        btnparam.setMargins(0, 0, 0, 0);
        imgbtnminus.setImageResource(R.drawable.minus_minus);
        // setBackground exists only from API 16; on older devices the default button background
        // stays.
        if (Build.VERSION.SDK_INT >= 16) {
            imgbtnminus.setBackground(null);
        }
        imgbtnminus.setLayoutParams(btnparam);
        minusButtons.add(imgbtnminus);

        final ImageButton imgbtnplus = new ImageButton(this);
        btnparam.setMargins(0, 0, 0, 0);
        imgbtnplus.setImageResource(R.drawable.plus_plus);
        if (Build.VERSION.SDK_INT >= 16) {
            imgbtnplus.setBackground(null);
        }
        imgbtnplus.setLayoutParams(btnparam);
        plusButtons.add(imgbtnplus);

        final TextView txtqty = new TextView(this);
        // The negative left margin pulls the number closer to the minus button.
        txtqtyparam.setMargins(-10, 0, 0, 0);
        txtqty.setText("1");
        txtqty.setTypeface(Typeface.DEFAULT_BOLD);
        txtqty.setLayoutParams(txtqtyparam);
        txtqty.setId(qtyId);
        txtqty.setTextSize(18);
        txtqty.setTypeface(CommonUtils.segoeui(this));
        qtyTexts.add(txtqty);

        imgbtnplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus and minus work only once the row's description has text, and the minus side
                // never goes below 1.
                if ((edtRemark.length() != 0) && (!edtRemark.equals("")) && edtRemark != null) {
                    int qty = Integer.parseInt(txtqty.getText().toString());
                    qty = qty + 1;
                    txtqty.setText(String.valueOf(qty));
                } else {
                    Toast.makeText(FrmEstimateDate.this, "Please Fill Description", Toast.LENGTH_SHORT).show();
                }

            }
        });


        imgbtnminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((edtRemark.length() != 0) && (!edtRemark.equals("")) && edtRemark != null) {
                    int qty = Integer.parseInt(txtqty.getText().toString());

                    if (qty > 1) {
                        qty = qty - 1;
                        txtqty.setText(String.valueOf(qty));
                    }
                } else {
                    Toast.makeText(FrmEstimateDate.this, "Please Fill Description", Toast.LENGTH_SHORT).show();
                }

            }
        });

        editControls.addView(imgbtnminus);
        editControls.addView(txtqty);
        editControls.addView(imgbtnplus);

        linearRow.addView(edtRemark);
        linearRow.addView(edtAmt);
        linearRow.addView(editControls);

        mainLayout.addView(linearRow);

        // The new description field takes focus, and the ids then advance so the next row gets the
        // following set.
        edtRemark.requestFocus();
        descripId++;
        amountId++;
        qtyId++;

        // Filling happens after the row is on screen, so the given quantity replaces the default
        // of 1: a call with "3" shows 3.
        if (str_callfrom.equals("Add")) {
            edtRemark.setText(str_edtdesc);
            edtAmt.setText(str_edtamt);
            txtqty.setText(str_edtqty);
        }
    }

    /**
     * Turns the rows into request objects: the fixed row first, then each added row in the order
     * made, all carrying the booking id and the same final estimate text. Two added rows give
     * three entries; with none, only the fixed row is sent. An exception part way returns the
     * entries built so far.
     */
    public ArrayList<UpdateEstimaeReq> GetDescription() {
        ArrayList<UpdateEstimaeReq> arrEstimateList = new ArrayList<>();

        try {
            if (descripEdits.size() != 0) {
                for (int i = 0; i < descripEdits.size(); i++) {
                    if (i == 0) {
                        arrEstimateList.add(new UpdateEstimaeReq(bookingId, descripEdit.getText().toString(), amountEdit.getText().toString(), finalEstimateEdit.getText().toString(), qtyText.getText().toString()));
                    }
                    arrEstimateList.add(new UpdateEstimaeReq(bookingId, descripEdits.get(i).getText().toString(), amountEdits.get(i).getText().toString(), finalEstimateEdit.getText().toString(), qtyTexts.get(i).getText().toString()));
                }
            } else {
                arrEstimateList.add(new UpdateEstimaeReq(bookingId, descripEdit.getText().toString(), amountEdit.getText().toString(), finalEstimateEdit.getText().toString(), qtyText.getText().toString()));
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
        return arrEstimateList;
    }

    /**
     * Asks the server for the booking's repair names and fills rows from them. The dialog cannot
     * be cancelled, so it blocks the screen until one of the branches below dismisses it.
     */
    public void retro_get_repairs() {
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();

        ServStatPageLoadReq servReq = new ServStatPageLoadReq();
        servReq.setB2bBookingId(bookingId);

        Call<GetRepairsRes> repairsRess = api.fetchRepairs(servReq);

        repairsRess.enqueue(new Callback<GetRepairsRes>() {
            @Override
            public void onResponse(Call<GetRepairsRes> call, Response<GetRepairsRes> response) {

                int statCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + statCode);

                // Status 500 or a missing body is treated as a server error here. Any other
                // response goes on to read the body's status.
                if (statCode != 500 && response.body() != null) {

                    String retroStatus = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + retroStatus);

                    // The results are used only when the body status reads success, in any letter
                    // case.
                    if (retroStatus.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
                        List<GetRepairsResList> repairPendingList = response.body().getResults();
                        for (int i = 0; i < repairPendingList.size(); i++) {
                            repairPendingList.get(i).getB2bBookingId();
                            // Every returned name goes into repairNames, which checkrepairs later
                            // compares with the rows.
                            repairNames.add(repairPendingList.get(i).getB2bRepairName());

                            // Only the first result may fill the fixed row, and only when that
                            // row's description is empty. Every other result, including the first
                            // one when the fixed row already has text, gets a new row with
                            // quantity 1.
                            if (descripEdit.getText().toString().equals("") && i == 0) {
                                descripEdit.setText(repairPendingList.get(i).getB2bRepairName());
                            } else {
                                CreateDynamicView(repairPendingList.get(i).getB2bRepairName(), "", "1", "Add");
                            }
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetRepairsRes> call, Throwable t) {
                // Network or parsing failures land here. The dialog closes and the rows stay as
                // they were.
                t.printStackTrace();

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the saved estimate for the booking at start-up and fills the rows with it. onCreate
     * calls it only after the client and handlers exist.
     */
    public void retro_select_estimates() {
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();

        ServStatPageLoadReq servReq = new ServStatPageLoadReq();
        servReq.setB2bBookingId(bookingId);

        Call<SelectEstimateRes> estimateRes = api.selectEstimates(servReq);

        estimateRes.enqueue(new Callback<SelectEstimateRes>() {
            @Override
            public void onResponse(Call<SelectEstimateRes> call, Response<SelectEstimateRes> response) {

                int statCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + statCode);

                if (statCode != 500 && response.body() != null) {

                    String retroStatus = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + retroStatus);

                    if (retroStatus.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
                        List<SelectEstimateResList> estimatePendingList = response.body().getResults();
                        for (int i = 0; i < estimatePendingList.size(); i++) {
                            estimatePendingList.get(i).getB2bBookingId();
                            // Every result rewrites the total, so the last one stays. Each write
                            // also resets the GST state through the watcher.
                            finalEstimateEdit.setText(estimatePendingList.get(i).getB2bTotalAmt());
                            // The first saved line fills the fixed row, and each later one gets a
                            // new row with its own amount and quantity.
                            if (i == 0) {
                                descripEdit.setText(estimatePendingList.get(i).getB2bDescription());
                                amountEdit.setText(estimatePendingList.get(i).getB2bAmount());
                                qtyText.setText(estimatePendingList.get(i).getB2bQuantity());

                            } else {
                                CreateDynamicView(estimatePendingList.get(i).getB2bDescription(), estimatePendingList.get(i).getB2bAmount(), estimatePendingList.get(i).getB2bQuantity(), "Add");
                            }
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SelectEstimateRes> call, Throwable t) {
                t.printStackTrace();

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts every row from GetDescription, with the final estimate, in one request and, on
     * success, returns to FrmServiceStatus.
     */
    public void retro_send_estimate() {
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();

        // The list is built before the call is queued, from the rows as they are at the moment of
        // the tap.
        ArrayList<UpdateEstimaeReq> req = GetDescription();

        Call<FollowUpdelRes> res = api.updateEstimates(req);

        res.enqueue(new Callback<FollowUpdelRes>() {
            @Override
            public void onResponse(Call<FollowUpdelRes> call, Response<FollowUpdelRes> response) {

                int statCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + statCode);

                if (statCode != 500 && response.body() != null) {

                    String retroStatus = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + retroStatus);

                    if (retroStatus.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
                        // sendBack starts FrmServiceStatus and finishes this activity. The dialog
                        // is dismissed afterwards, while the activity is finishing. The caller's
                        // request-3 handler gets the garage toggle check back as "toggle".
                        setResult(RESULT_OK, new Intent().putExtra("toggle", isTglChecked ? 1 : 0));
                        sendBack();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    } else {
                        // A non-success status keeps the user on this screen with the rows
                        // untouched, so tapping submit again rebuilds and resends the same list.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FollowUpdelRes> call, Throwable t) {
                t.printStackTrace();

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
