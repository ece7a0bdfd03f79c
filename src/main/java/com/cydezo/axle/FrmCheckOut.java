/*
 * Shows the checkout checklist for one booking and saves the ticked items back to the server.
 * onCreate binds the views, reads the booking details from the launching Intent, builds the
 * Retrofit API and, when online, calls retro_get_checkList. That method merges three result lists
 * into checkListItems for CheckOutAdapter. Tapping the save icon collects the ticked row names
 * into checkoutSelections, and retro_insert posts them as one dash-joined string, the same
 * dash-separated format that retro_get_checkList splits to pre-tick rows. On a successful save,
 * sendBack reopens FrmServiceStatus with the same booking extras and finishes this screen.
 */
package com.cydezo.axle;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.POJO.CheckListInfo;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack.CheckOutInsRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack.CheckOutList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack.CheckOutList2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack.CheckOutList3;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack.CheckOutReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack.CheckOutRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack.CheckOutinsReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.adapter.CheckOutAdapter;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrmCheckOut extends AppCompatActivity {
    ImageView saveImage,backImage;
    Dialog loadingDialog;
    ConnectionDetector connectionDetector;
    WholeApi api;
    private Toolbar toolbar;
    TextView kmDrivenText,actionBarTitle;
    EditText kmDrivenEdit, checkInEdit;
    ListView progressList;
    LinearLayout mainLayout;
    CheckOutAdapter checkListAdapter;
    /**
     * Filled from Intent extras in FromIntent, and most are passed back by sendBack; checkType and
     * tableType are read but not passed back.
     */
    String serviceType, bookingId, shopBookingId, vehicleNo, tableType,checkType,brand,model;
    String customerName, phone, serviceDate, pickAvailable, pickDate, pickTime, pickPerson;
    /**
     * Names of the ticked rows, rebuilt from the adapter on each save tap; it is cleared in
     * onCreate and again before each rebuild.
     */
    List<String> checkoutSelections = new ArrayList<>();
    ArrayList<String> selectedItems = new ArrayList<>();
    /**
     * Adapter rows in display order: the "out" rows, one "Head" row, then either "In" rows or
     * "Empty" rows.
     */
    ArrayList<CheckListInfo> checkListItems = new ArrayList<>();
    /**
     * checkoutParts stays null until a non-empty checkout string arrives, and null sends the
     * check-in parser down the branch that skips checkout matching.
     */
    String[] checkoutParts = null, checkinParts = null;
    /**
     * pageProgress defaults to 0 when the extra is absent and is passed back unchanged.
     */
    int selectionIndex = 0,pageProgress=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed first, so exceptions that no handler catches on any thread without its own
        // handler reach ExceptionHandler from here on.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // penaltyLog only logs main-thread disk and network access; it does not stop the app.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.activity_checklist);
        // Order matters: FromXML creates connectionDetector, setActionBar finds saveImage and
        // backImage that Actions needs, FromIntent sets bookingId for the request, and api must
        // exist before the fetch. Everything sits in one try, so an exception here only prints a
        // stack trace and skips the remaining steps.
        try {
            FromXML();
            setActionBar();
            FromIntent();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl)).addConverterFactory(GsonConverterFactory.create()).build();
            api = retrofit.create(WholeApi.class);
            // When offline only a toast appears, the list stays empty, and save taps return early
            // because checkListAdapter stays null.
            if (connectionDetector.isConnectingToInternet()) {
                retro_get_checkList();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
            }
            checkoutSelections.clear();
            Actions();
            // setActionBar, Actions and this line all set backImage's listener, and each call
            // replaces the one before, so the back icon ends up calling sendBack rather than
            // finish.
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        sendBack();
                }
            });
        }catch (Exception e){e.printStackTrace();}
    }

    private void FromXML() {
        try {
            connectionDetector = new ConnectionDetector(this);
            progressList=findViewById(R.id.progresslist);
            kmDrivenText = findViewById(R.id.txt_kmdriven);
            kmDrivenEdit = findViewById(R.id.edt_kmdriven);
            checkInEdit = findViewById(R.id.checkintext);
            mainLayout = findViewById(R.id.layout_main);
            // Walks the whole layout_main tree, so any tap outside a text field hides the
            // keyboard.
            hideKeyboardOnTouch(mainLayout);
            // These widgets are hidden here, and nothing in this class makes them visible again.
            checkInEdit.setVisibility(View.GONE);
            kmDrivenText.setTypeface(CommonUtils.segoeui(FrmCheckOut.this));
            kmDrivenEdit.setTypeface(CommonUtils.segoeui(FrmCheckOut.this));
            kmDrivenText.setVisibility(View.GONE);
            kmDrivenEdit.setVisibility(View.GONE);

            CheckBox dentCheck = findViewById(R.id.dent_check);
            CheckBox scratchCheck = findViewById(R.id.scratch_check);
            LinearLayout dentLayout = findViewById(R.id.dent_lay);
            LinearLayout scratchLayout = findViewById(R.id.scratch_lay);
            View dentview = findViewById(R.id.dent_view);
            dentLayout.setVisibility(View.GONE);scratchLayout.setVisibility(View.GONE);
            dentview.setVisibility(View.GONE);
        }catch (Exception e){e.printStackTrace();}
    }

    private void FromIntent(){
        try {
            // A missing string extra comes back as null, and the null is stored and later passed
            // back as is.
            bookingId = getIntent().getStringExtra("bookingid");
            checkType = getIntent().getStringExtra("chkType");

            vehicleNo = getIntent().getStringExtra("vchno");
            shopBookingId = getIntent().getStringExtra("shop_bookingid");
            pageProgress = getIntent().getIntExtra("pageProgress",0);
            serviceType = getIntent().getStringExtra("servType");
            tableType = getIntent().getStringExtra("tblType");
            customerName = getIntent().getStringExtra("name");
            phone = getIntent().getStringExtra("phone");
            serviceDate = getIntent().getStringExtra("servDate");
            pickAvailable = getIntent().getStringExtra("pickAvail");
            pickDate = getIntent().getStringExtra("pickDate");
            pickTime = getIntent().getStringExtra("pickTime");
            pickPerson = getIntent().getStringExtra("pickPerson");
            brand = getIntent().getStringExtra("brand");
            model = getIntent().getStringExtra("model");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void Actions() {
        try {
            saveImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter exists only after a successful fetch, so a tap before that, or
                    // after a failed fetch, does nothing.
                    if (checkListAdapter == null) {
                        return;
                    }
                    checkoutSelections.clear();
                    // Every row type is scanned, and each ticked row's name is kept in list order.
                    // For example, rows Jack (ticked), Mat, and Tools (ticked) give [Jack, Tools].
                    for (CheckListInfo cs : checkListAdapter.getAllData()) {
                        if(cs.isCheckbox()){
                            checkoutSelections.add(cs.getName());
                        }
                    }
                    selectionIndex = 0;
                    if (connectionDetector.isConnectingToInternet()) {
                        retro_insert();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendBack();
                }
            });

        }catch (Exception e){e.printStackTrace();}
    }

    private void sendBack() {
        try {

            // Reopens the status screen with the booking extras this screen received, then
            // finishes so this screen leaves the back stack.
            Intent i = new Intent(FrmCheckOut.this, FrmServiceStatus.class);
            i.putExtra("servType",serviceType);
            i.putExtra("bookingid", bookingId);
            i.putExtra("vchno", vehicleNo);
            i.putExtra("shop_bookingid", shopBookingId);
            i.putExtra("pageProgress", pageProgress);
            i.putExtra("name",customerName);
            i.putExtra("phone",phone);
            i.putExtra("servDate",serviceDate);
            i.putExtra("pickAvail",pickAvailable);
            i.putExtra("pickDate",pickDate);
            i.putExtra("pickTime",pickTime);
            i.putExtra("pickPerson",pickPerson);
            i.putExtra("brand", brand);
            i.putExtra("model", model);
            startActivity(i); finish();
        } catch (Exception e) {
            // A failure is only logged, and this screen stays open.
            Log.e("com.gobumpr.axle", e.getMessage());
        }
    }

    private void setActionBar() {
        try {
            toolbar = findViewById(R.id.toolbarchecklist);
            actionBarTitle = findViewById(R.id.actionbar_title1);
            backImage = findViewById(R.id.img_back1);
            saveImage = findViewById(R.id.img_save);
            // The title always shows the chkList string resource.
            actionBarTitle.setText(getResources().getString(R.string.chkList));
            setSupportActionBar(toolbar);

            actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(FrmCheckOut.this));
            WordUtils.capitalizeFully(actionBarTitle.getText().toString());

            // This finish listener is replaced by the sendBack listeners set later in onCreate.
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {e.printStackTrace();}
    }


    /**
     * Recursive. EditText views are skipped so tapping a field keeps its keyboard, and returning
     * false leaves the touch unconsumed so each view still gets its normal click and scroll
     * handling.
     */
    protected void hideKeyboardOnTouch(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideSoftKeyboard(FrmCheckOut.this);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                hideKeyboardOnTouch(innerView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System back only finishes and does not go through sendBack, so FrmServiceStatus is not
        // started from here, unlike the back icon.
        finish();
    }

    public void retro_get_checkList(){
        // A new dialog is made on each call, and it is cancelable by default, unlike the one in
        // retro_insert.
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.custom_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
        CheckOutReq checkListReq=new CheckOutReq();
        checkListReq.setB2bBookingId(bookingId);
        // The shop id comes from preferences and is "" when it was never stored.
        checkListReq.setB2bShopId(PreferenceConnector.readString(FrmCheckOut.this,"USER_SHOPID",""));
        api.getCheckout(checkListReq).enqueue(new Callback<CheckOutRes>() {
            @Override
            public void onResponse(Call<CheckOutRes> call, Response<CheckOutRes> response) {
                String msg = "";
                int stCode = response.code();
                System.out.println(getApplicationContext()+" Stat Code : "+stCode);
                // Status 500 or a missing body goes to the generic error message. Every other
                // response falls through to reading the body's status field.
                if(stCode != 500 && response.body() != null) {
                    String fetchStatus = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + fetchStatus);
                    if (fetchStatus.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext()+" Retrofit Response : "+response.body().toString());
                        // results holds the checklist item names, results2 the saved checkout
                        // strings, and results3 the check-in strings.
                        final List<CheckOutList> checkList = response.body().getResults();
                        final List<CheckOutList2> checkoutRealtime = response.body().getResults2();
                        final List<CheckOutList3> checkinRealtime = response.body().getResults3();

                        // Only the last results2 entry survives the loop. For example, entries
                        // "Jack-Mat" then "Jack" leave "Jack"; an empty list leaves "", so
                        // checkoutParts stays null.
                        String chkout_realtime = "";
                        for (int i = 0; i < checkoutRealtime.size(); i++) {
                            chkout_realtime = checkoutRealtime.get(i).getB2bCheckout();
                        }
                        if(chkout_realtime.length() != 0) {
                            // For example, "Jack-Mat-Tools" gives [Jack, Mat, Tools].
                            checkoutParts = chkout_realtime.split("-");
                        }
                        //  checkout details
                        for (int j = 0;j < checkList.size(); j++) {
                            // A row is ticked only on an exact, case-sensitive match with a
                            // checkout part: with the parts above, "Mat" is ticked and "Spare" is
                            // not.
                            String chkListItem = checkList.get(j).getB2bCheckout();
                            boolean checked = false;
                            if(checkoutParts != null) {
                                for (String partsList : checkoutParts) {
                                    if (chkListItem.equals(partsList)) {
                                        checked = true;
                                    }
                                }
                            }
                            checkListItems.add(new CheckListInfo(chkListItem,"out",checked));
                        }

                        //  checkin details
                        checkListItems.add(new CheckListInfo("","Head",false));
                        // An empty check-in list yields a single Empty row; an empty check-in
                        // string also yields one, further down.
                        if(checkinRealtime.size()==0){
                            checkListItems.add(new CheckListInfo("","Empty",false));
                        }
                        for (int j = 0; j < checkinRealtime.size(); j++) {
                            String chkListItem = checkinRealtime.get(j).getB2bCheckin();
                            String realTimeValue = "";
                            if(chkListItem.length() !=0){
                                // Each part is expected as "name.count". The checkinParts field is
                                // overwritten for every check-in entry.
                                checkinParts = chkListItem.split("-");
                                for (String parts : checkinParts) {
                                    System.out.println(parts);
                                }
                                System.out.println("Selected item in"+chkListItem);
                                if (chkListItem != null) {
                                    if(checkoutParts != null) {
                                        boolean checked = false;
                                        for (int i =0;i<checkinParts.length;i++) {
                                            String realTime = checkinParts[i];
                                            System.out.println("Check Value"+realTime);
                                            // This splits on a literal dot: "Mat.2" gives [Mat,
                                            // 2]. A part without a dot makes parts[1] throw
                                            // ArrayIndexOutOfBoundsException, and a count that is
                                            // not a number makes parseInt throw
                                            // NumberFormatException; nothing in onResponse catches
                                            // either.
                                            String parts[] = realTime.split("\\.");
                                            System.out.println(parts[1]);
                                            // A count of 0 gives the bare name, and any other
                                            // count gives name(count); for example, "Jack.0-Mat.2"
                                            // gives the labels "Jack" and "Mat(2)". A label is
                                            // ticked only when it exactly equals a checkout part,
                                            // so "Mat(2)" needs "Mat(2)" in the checkout string.
                                            if(Integer.parseInt(parts[1].toString()) == 0){
                                                realTimeValue = parts[0];
                                                checked = false;
                                                for(int m =0;m<checkoutParts.length;m++){
                                                    if(realTimeValue.equals(checkoutParts[m])){
                                                        checked = true;
                                                    }
                                                }
                                            }else{
                                                realTimeValue = parts[0]+"("+parts[1]+")";
                                                checked = false;
                                                for(int m =0;m<checkoutParts.length;m++){
                                                    if(realTimeValue.equals(checkoutParts[m])){
                                                        checked = true;
                                                    }
                                                }
                                            }
                                            // One "In" row is added per check-in part, in the
                                            // order the parts appear.
                                            checkListItems.add(new CheckListInfo(realTimeValue,"In",checked));
                                        }
                                    }else{
                                        // Without checkout parts, labels are built the same way,
                                        // but a count-0 label is compared against the raw check-in
                                        // parts instead of the checkout parts.
                                        boolean checked = false;
                                        for (int i =0;i<checkinParts.length;i++) {
                                            String realTime = checkinParts[i];
                                            String parts[] = realTime.toString().split("\\.");
                                            if(Integer.parseInt(parts[1].toString()) == 0){
                                                realTimeValue = parts[0];
                                                checked = false;
                                                for(int m =0;m<checkinParts.length;m++){
                                                    if(realTimeValue.equals(checkinParts[m])){
                                                        checked = true;
                                                    }
                                                }
                                            }else{
                                                realTimeValue = parts[0]+"("+parts[1]+")";
                                            }
                                            checkListItems.add(new CheckListInfo(realTimeValue,"In",checked));
                                        }
                                    }
                                }
                            }else{
                                checkListItems.add(new CheckListInfo("","Empty",false));
                            }
                        }
                        // The adapter is built once, after all rows are appended. checkListItems
                        // is never cleared, and this fetch is started only from onCreate, so the
                        // list begins empty.
                        checkListAdapter = new CheckOutAdapter(FrmCheckOut.this,checkListItems);
                        progressList.setAdapter(checkListAdapter);

                        // The loading dialog is dismissed only after the adapter is attached.
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                    } else {
                        // Reached for any body status other than "success"; the comparison ignores
                        // case.
                        msg = "Can't fetch Details";
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                }else{
                    msg="Something isn't right.";
                    if(loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CheckOutRes> call, Throwable t) {
                t.printStackTrace();
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                System.out.println(getApplicationContext()+" failed : "+t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }


    public void retro_insert(){
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.custom_dialog);
        // Not cancelable, so the user cannot dismiss it mid-save; only the response or failure
        // callback closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();

        // The list's toString "[Jack, Tools]" becomes "Jack, Tools" and then "Jack-Tools". An
        // empty selection becomes "" and is still sent. Brackets or ", " inside a name are
        // rewritten too.
        String replaceString= checkoutSelections.toString().replace("[","").replace("]","");
        replaceString=replaceString.replace(", ", "-");

        CheckOutinsReq checkListReq=new CheckOutinsReq();
        // Only the booking id and the joined string are sent; the shop id used by the fetch is
        // not.
        checkListReq.setB2bBookingId(bookingId);
        checkListReq.setB2bCheckout(replaceString);
        System.out.println(getApplicationContext()+" Request : "+ checkListReq.toString());
        api.insertCheck(checkListReq).enqueue(new Callback<CheckOutInsRes>() {
            @Override
            public void onResponse(Call<CheckOutInsRes> call, Response<CheckOutInsRes> response) {
                String msg = "";
                int stCode = response.code();
                System.out.println(getApplicationContext()+" Stat Code : "+stCode);
                if(stCode != 500 && response.body() != null) {
                    String fetchStatus = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + fetchStatus);
                    if (fetchStatus.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext()+" Retrofit Response : "+response.body().toString());
                        // sendBack starts FrmServiceStatus and finishes this screen before the
                        // dialog is dismissed.
                        sendBack();
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                    } else {
                        // On a non-success status the screen stays open with the ticks intact, so
                        // the save can be tapped again.
                        msg = "Can't fetch Details";
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                }else{
                    // HTTP 500 or an empty body ends here, with the same dismiss-and-toast
                    // handling as the fetch.
                    msg="Something isn't right.";
                    if(loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CheckOutInsRes> call, Throwable t) {
                t.printStackTrace();
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                System.out.println(getApplicationContext()+" failed : "+t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
