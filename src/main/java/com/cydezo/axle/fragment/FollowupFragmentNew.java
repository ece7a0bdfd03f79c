/*
 * Shows a shop's follow-up reminders from a Retrofit API as a list grouped under date headers.
 * onCreateView binds the views, builds the API client and loads the "thismonth" filter. After
 * that, the options menu reloads the list in one of two ways: through a popup of four named
 * filters, or through a dialog with a date picker. Both load paths share the items and dates lists
 * and the adapter. The lists start empty and are cleared before each reload from the menu, and
 * each successful reply appends headers and entries to them and then builds a new EntryAdapter
 * over items. The shop id for every request comes from PreferenceConnector, and so does the user
 * flag that decides row clicks and the service progress dialog.
 */
package com.cydezo.axle.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.FrmFollowUpDetails;
import com.cydezo.axle.FrmFollowUpNew;
import com.cydezo.axle.POJO.FollowupEntry;
import com.cydezo.axle.POJO.Item;
import com.cydezo.axle.POJO.SectionItem;
import com.cydezo.axle.R;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpPack.FollowUpDetailsList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpPack.FollowUpDetailsList2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpPack.FollowUpDetailsRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpPack.FollowUpPickReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.adapter.EntryAdapter;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FollowupFragmentNew extends Fragment {

    View rootView;
    ListView followupList;
    FloatingActionButton addButton;

    /**
     * Rows handed to EntryAdapter, in display order: a SectionItem for a date followed by the
     * FollowupEntry rows for that date. Row clicks index this list directly, so it must stay in
     * step with what the adapter shows.
     */
    ArrayList<Item> items = new ArrayList<Item>();
    /**
     * Section dates in the order their headers were added to items.
     */
    ArrayList<String> dates = new ArrayList<String>();
    /**
     * Null until the first successful load, which is why the reload paths check it before
     * notifyDataSetChanged. Each later success replaces it with a new instance.
     */
    EntryAdapter adapter;
    ConnectionDetector connectionDetector;
    TextView emptyText;
    Calendar calendar;
    Dialog dateDialog;
    String selectedDate;
    WholeApi api;
    DatePicker datePicker;
    /**
     * Holds one of "present", "unattendeddues", "thismonth" or "dateunspecified". It starts as
     * "thismonth" in onCreateView and is changed only by the filter popup.
     */
    String currentFilter;
    /**
     * Created non-cancelable in onCreateView and shown after a successful filter load when
     * PREM_USER_FLAG is "1".
     */
    AlertDFragment serviceProgressFragment;

    /**
     * Wires the add button, which opens FrmFollowUpNew. It wires row clicks only when
     * PREM_USER_FLAG reads "0". The flag is read once here, so a change to it takes effect only
     * when the view is created again. FromXML must run first, because both views come from it.
     */
    private void Actions() {
        try {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), FrmFollowUpNew.class);
                    startActivity(i);
                }
            });
            if(PreferenceConnector.readString(getActivity(),"PREM_USER_FLAG","").equals("0")){
                followupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position i indexes items, the same list the adapter was built on, so the
                        // row read here is the one at the tapped position.
                        FollowupEntry obj = (FollowupEntry) items.get(i);
                        Intent followupDetailsPage = new Intent(getActivity(), FrmFollowUpDetails.class);
                        // Each field of the tapped entry goes to FrmFollowUpDetails as an extra
                        // under its own key.
                        followupDetailsPage.putExtra("followupDate", obj.getFollowupDate());
                        followupDetailsPage.putExtra("cusName", obj.getCustomerName());
                        followupDetailsPage.putExtra("vchNo", obj.getVchNo());
                        followupDetailsPage.putExtra("followID", obj.getFollowUpID());
                        followupDetailsPage.putExtra("phone", obj.getMobileNumber());
                        followupDetailsPage.putExtra("brand", obj.getBrand());
                        followupDetailsPage.putExtra("model", obj.getModel());
                        followupDetailsPage.putExtra("description", obj.getDiscription());
                        followupDetailsPage.putExtra("cusemail", obj.getEmailId());
                        startActivity(followupDetailsPage);
                    }
                });
            }

        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }


    /**
     * Looks views up in rootView, so it must run after the layout has been inflated. calendar
     * captures the current time once here and is not refreshed later.
     */
    private void FromXML() {
        try {
            calendar=Calendar.getInstance();
            connectionDetector = new ConnectionDetector(getActivity());
            followupList = rootView.findViewById(R.id.list_followup);
            followupList.setScrollingCacheEnabled(false);
            addButton = rootView.findViewById(R.id.buttonFloat);
            emptyText = rootView.findViewById(R.id.empty_txt);


        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    /**
     * Inflates the calendar menu and wires its two items: one opens the date picker dialog, the
     * other opens a popup of named filters. The click listeners return false, which leaves each
     * click unconsumed so the normal options handling still runs.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu,  MenuInflater inflater) {
        try {
            inflater.inflate(R.menu.calendarmenu, menu);
            MenuItem Cal=menu.findItem(R.id.action_cal);
            MenuItem Date=menu.findItem(R.id.action_picdate);
            Date.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    pickdateStart();
                    return false;
                }
            });
            Cal.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    // The popup is anchored on the view found in the activity under the menu
                    // item's id.
                    View v = getActivity().findViewById(R.id.action_cal);
                    PopupMenu pop = new PopupMenu(getActivity(), v);
                    pop.getMenuInflater().inflate(R.menu.remaindermenu, pop.getMenu());
                    pop.show();
                    pop.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem popItem) {
                            // Each popup entry sets the filter string that retro_followup_list
                            // maps to an API call. An unknown id returns false before anything is
                            // cleared or reloaded.
                            switch (popItem.getItemId()) {
                                case R.id.current:
                                    currentFilter ="present";
                                    break;
                                case R.id.UnattendedDues:
                                    currentFilter ="unattendeddues";
                                    break;
                                case R.id.month:
                                    currentFilter ="thismonth";
                                    break;
                                case R.id.dateun:
                                    currentFilter="dateunspecified";
                                    break;
                                default:
                                    return false;
                            }
                            // Rows and dates are cleared, and the adapter is told, before the
                            // request goes out. The list therefore empties while the new load
                            // runs, and the reply's index-based date matching starts from an empty
                            // dates list.
                            items.clear();
                            dates.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            retro_followup_list(currentFilter);
                            return false;
                        }
                    });

                    return false;
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the screen and starts the first load. The order matters: FromXML must find the views
     * before Actions wires them, and the API client must exist before retro_followup_list uses it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Replaces the default handler for every thread in the process that has no handler of its
        // own, not only for this fragment.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(getActivity()));
        // StrictMode on this thread flags disk reads, disk writes and network access, and only
        // logs them.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        rootView = inflater.inflate(R.layout.fragment_followup, container, false);
        // Without this call, the fragment's onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true);
        try {
            serviceProgressFragment = new AlertDFragment();
            serviceProgressFragment.setCancelable(false);
            FromXML();
            // The client uses the base URL from resources and Gson to turn JSON bodies into the
            // response classes.
            api = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(WholeApi.class);

            Actions();
            setDate();
            currentFilter = "thismonth";
            // Connectivity is checked only for this first load; reloads from the menu send their
            // requests without a check.
            if (connectionDetector.isConnectingToInternet()) {
                retro_followup_list(currentFilter);
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // A failure during setup is logged, and the inflated view is still returned, possibly
            // without data or listeners.
            Log.e("com.cydezo.axle", e.getMessage());
        }
        return rootView;
    }

    /**
     * Opens a dialog whose DatePicker starts at today. OK turns the picked day into the API date
     * format and reloads the list for that day; Cancel only closes the dialog.
     */
    public void pickdateStart() {
        try {
            final SimpleDateFormat cs = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMyyyy));
            final SimpleDateFormat ds = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_yyyyMMdd));
            final Calendar cal = Calendar.getInstance();

            dateDialog = new Dialog(getActivity());
            dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dateDialog.setContentView(R.layout.date_time_layout);
            dateDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dateDialog.show();

            Button btnOk = dateDialog.findViewById(R.id.btn_Ok);
            Button btnCancel = dateDialog.findViewById(R.id.btn_Cancel);
            datePicker = dateDialog.findViewById(R.id.datePicker1);
            datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

            // The null listener means changes in the picker raise no callback; the picker is read
            // only when OK is pressed.
            datePicker.init(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH), null);

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int year = datePicker.getYear();
                    // DatePicker months start at 0, so 1 is added. Picking day 5 with month index
                    // 2 gives "5-3-" followed by the year, with neither part zero-padded.
                    int month = datePicker.getMonth() + 1;
                    int day = datePicker.getDayOfMonth();

                    String myDate = day + "-" + month + "-" + year;
                    System.out.println("Selected Date" + myDate);

                    selectedDate =year + "-" + month + "-" + day;
                    String getCurrentDateTime = calendar.get(Calendar.DATE) + "-" +
                            (calendar.get(Calendar.MONTH) + 1) + "-" +
                            calendar.get(Calendar.YEAR);
                    try {
                        cs.parse(getCurrentDateTime);
                        cs.parse(myDate);
                    } catch (ParseException e) {
                        Log.w("Date Error", e.getMessage());
                        e.printStackTrace();
                    }
                    try {
                        // myDate is parsed with the ConfirmBookDate_ddMMyyyy resource pattern and
                        // written out with the ConfirmBookDate_yyyyMMdd one. If parsing fails, the
                        // lists are left as they were and no request is sent.
                        Date date = cs.parse(myDate);
                        String followUpdateDate = ds.format(date);
                        System.out.println("Date that was selected" + followUpdateDate);
                        items.clear();
                        dates.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        retro_followup_list_date_filter(followUpdateDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The dialog closes whether or not the reload was started.
                    dateDialog.dismiss();

                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads reminders for one named filter. The filter string becomes a number, and the number
     * picks one of four API calls, each sent with the shop id from preferences. The success path
     * appends to items and dates without clearing them, so both must be empty when the call is
     * made.
     */
    public void retro_followup_list(String thismonth) {
        int minusID;
        // A non-cancelable progress dialog that each response and failure path dismisses. A second
        // request made while one is pending opens its own dialog. A reply that comes once the
        // fragment has left its activity is dropped, and the dialog went with the activity.
        final Dialog followupProg = new Dialog(getActivity());
        followupProg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        followupProg.setContentView(R.layout.custom_dialog);
        followupProg.setCancelable(false);
        followupProg.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        followupProg.show();
        BookingProgRequest followpprogreq = new BookingProgRequest();
        followpprogreq.setB2bShopId(PreferenceConnector.readString(getActivity(), "USER_SHOPID", ""));
        System.out.println(getActivity()+" " + "Request : " + followpprogreq.toString());
        // A switch on a String compares with equals, so names must match exactly, case included,
        // and a null filter throws here.
        switch (thismonth)
        {
            case "present":minusID=0;
                break;
            case "unattendeddues":minusID=1;
                break;
            case "dateunspecified":minusID=2;
                break;
            case "thismonth":minusID=3;
                break;
            default:
                minusID=-1;
                break;
        }
        // Present and unknown filters both use the plain reminders call
        Call<FollowUpDetailsRes> followupCall;
        switch (minusID){
            case 1:
                followupCall = api.getReminderspast(followpprogreq);
                break;
            case 2:
                followupCall = api.getRemindersUnspecified(followpprogreq);
                break;
            case 3:
                followupCall = api.getRemindersThisMOnth(followpprogreq);
                break;
            default:
                followupCall = api.getReminders(followpprogreq);
                break;
        }
        // On Android, Retrofit's enqueue runs the call off the main thread and delivers onResponse
        // or onFailure back on it. That is why the callbacks can touch views directly.
        followupCall.enqueue(new Callback<FollowUpDetailsRes>() {
            @Override
            public void onResponse(Call<FollowUpDetailsRes> call, Response<FollowUpDetailsRes> response) {
                if (getActivity() == null) return;
                int statusCode = response.code();
                System.out.println(getActivity()+" " + "Stat Code : " + statusCode);
                // HTTP 500 or a missing body goes to the generic error toast. Every other code goes
                // on to read the body and its status field.
                if(statusCode!=500 && response.body()!=null){
                    FollowUpDetailsRes followupres = response.body();
                    String service_prog_stat = followupres.getStatus();
                    System.out.println(getActivity()+" " + "Status : " + service_prog_stat);
                    // The body's status is compared with "success", ignoring case. Any other value
                    // dismisses the dialog and shows the fetch error toast, and the list is left
                    // untouched.
                    if (service_prog_stat.equalsIgnoreCase("success")) {

                        System.out.println(getActivity()+" " + "Retrofit Response : "+followupres.toString());
                        List<FollowUpDetailsList> entryList = followupres.getResults();
                        List<FollowUpDetailsList2> entryList2 = followupres.getResults2();
                        // The empty state depends only on results: an empty results list hides the
                        // list view even when results2 still holds dates.
                        if(entryList.size()==0){
                            emptyText.setVisibility(View.VISIBLE);
                            followupList.setVisibility(View.GONE);
                        } else {
                            emptyText.setVisibility(View.GONE);
                            followupList.setVisibility(View.VISIBLE);
                        }
                        // results2 sets the section order. For each of its dates a header row is
                        // added, followed by every result whose follow-up date is an equal string,
                        // in results order. A date with no matching results still gets a header,
                        // and a result whose date is absent from results2 is not shown. With two
                        // dates and three results, two of them on the first date, the rows are
                        // header, entry, entry, header, entry.
                        for (int i = 0; i < entryList2.size(); i++) {
                            String date = entryList2.get(i).getB2bFollowUpDate();
                            dates.add(date);
                            items.add(new SectionItem(date));

                            for (int j = 0; j < entryList.size(); j++) {
                                // dates.get(i) is the date added just above only while dates was
                                // empty before this loop. That is why the reloads clear it first.
                                if(dates.get(i).toString().equals(entryList.get(j).getB2bFollowUpDate())) {
                                    String id=entryList.get(j).getB2bFId();
                                    String vch =entryList.get(j).getB2bVehicleNo();
                                    String shop=entryList.get(j).getB2bShopId();
                                    String cus =entryList.get(j).getB2bCustomerName();
                                    String ph=entryList.get(j).getB2bCustPhone();
                                    String followUpDate= entryList.get(j).getB2bFollowUpDate();
                                    String desc =entryList.get(j).getB2bDescription();
                                    String brand=entryList.get(j).getBrand();
                                    String model=entryList.get(j).getModel();
                                    String serviceType=entryList.get(j).getB2bServiceType();
                                    String CustEmail=entryList.get(j).getB2bCustEmail();
                                    // The constructor takes the email before brand and model,
                                    // unlike the order in which the fields are read above.
                                    items.add(new FollowupEntry(id,vch,shop,cus,ph,followUpDate,desc,CustEmail,brand,model,serviceType));
                                }
                            }
                        }
                        adapter = new EntryAdapter(getActivity(), items);
                        followupList.setAdapter(adapter);
                        if (followupProg.isShowing()) {
                            followupProg.dismiss();
                        }
                        // Users whose PREM_USER_FLAG is "1" get the service progress dialog after
                        // every successful filter load, shown through the activity's framework
                        // FragmentManager.
                        if(PreferenceConnector.readString(getActivity(),"PREM_USER_FLAG","").equals("1")){
                            serviceProgressFragment.show(getActivity().getFragmentManager(), "Service Progress");
                        }

                    } else {
                        if (followupProg.isShowing()) {
                            followupProg.dismiss();
                        }
                        Toast.makeText(getActivity(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if (followupProg.isShowing()) {
                        followupProg.dismiss();
                    }
                    Toast.makeText(getActivity(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<FollowUpDetailsRes> call, Throwable error) {
                // Failure covers cases where no HTTP reply arrives or the body cannot be
                // converted. The dialog is closed and a generic toast is shown, and the list keeps
                // whatever rows it had.
                if (getActivity() == null) return;
                error.printStackTrace();
                if (followupProg.isShowing()) {
                    followupProg.dismiss();
                }
                System.out.println(getActivity()+" " + "failed : " + error.toString());
                Toast.makeText(getActivity(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Loads the reminders for one day picked in pickdateStart, sending the shop id and the date
     * string unchanged. Reply handling matches the filter load, except that the service progress
     * dialog is never shown.
     */
    public void retro_followup_list_date_filter(String dateFiltered) {
        final Dialog followupProg = new Dialog(getActivity());
        followupProg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        followupProg.setContentView(R.layout.custom_dialog);
        followupProg.setCancelable(false);
        followupProg.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        followupProg.show();
        FollowUpPickReq followpprogreq = new FollowUpPickReq();
        followpprogreq.setB2bShopId(PreferenceConnector.readString(getActivity(), "USER_SHOPID", ""));
        followpprogreq.setB2bFollowUpDate(dateFiltered);
        // items is cleared here as well, but dates is not, so the caller must still clear dates
        // before making this call.
        items.clear();
        System.out.println(getActivity()+" " + "Request : " + followpprogreq.toString());
        api.getRemindersPick(followpprogreq).enqueue(new Callback<FollowUpDetailsRes>() {
            @Override
            public void onResponse(Call<FollowUpDetailsRes> call, Response<FollowUpDetailsRes> response) {
                if (getActivity() == null) return;
                int statusCode = response.code();
                System.out.println(getActivity()+" " + "Stat Code : " + statusCode);
                if(statusCode!=500 && response.body()!=null){
                    FollowUpDetailsRes followupres = response.body();
                    String service_prog_stat = followupres.getStatus();
                    System.out.println(getActivity()+" " + "Status : " + service_prog_stat);
                    if (service_prog_stat.equalsIgnoreCase("success")) {

                        System.out.println(getActivity()+" " + "Retrofit Response : "+followupres.toString());
                        List<FollowUpDetailsList> entryList = followupres.getResults();
                        List<FollowUpDetailsList2> entryList2 = followupres.getResults2();
                        if(entryList.size()==0){
                            emptyText.setVisibility(View.VISIBLE);
                            followupList.setVisibility(View.GONE);
                        } else {
                            emptyText.setVisibility(View.GONE);
                            followupList.setVisibility(View.VISIBLE);
                        }
                        // Same grouping as the filter load: a header for each results2 date,
                        // followed by the results whose date string equals it.
                        for (int i = 0; i < entryList2.size(); i++) {
                            String date = entryList2.get(i).getB2bFollowUpDate();
                            dates.add(date);
                            items.add(new SectionItem(date));

                            for (int j = 0; j < entryList.size(); j++) {
                                if(dates.get(i).toString().equals(entryList.get(j).getB2bFollowUpDate())) {
                                    String id=entryList.get(j).getB2bFId();
                                    String vch =entryList.get(j).getB2bVehicleNo();
                                    String shop=entryList.get(j).getB2bShopId();
                                    String cus =entryList.get(j).getB2bCustomerName();
                                    String ph=entryList.get(j).getB2bCustPhone();
                                    String followUpDate= entryList.get(j).getB2bFollowUpDate();
                                    String desc =entryList.get(j).getB2bDescription();
                                    String brand=entryList.get(j).getBrand();
                                    String model=entryList.get(j).getModel();
                                    String serviceType=entryList.get(j).getB2bServiceType();
                                    String CustEmail=entryList.get(j).getB2bCustEmail();
                                    items.add(new FollowupEntry(id,vch,shop,cus,ph,followUpDate,desc,CustEmail,brand,model,serviceType));
                                }
                            }
                        }
                        // A new adapter over the shared items list replaces the previous one.
                        adapter = new EntryAdapter(getActivity(), items);
                        followupList.setAdapter(adapter);
                        if (followupProg.isShowing()) {
                            followupProg.dismiss();
                        }


                    } else {
                        if (followupProg.isShowing()) {
                            followupProg.dismiss();
                        }
                        Toast.makeText(getActivity(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if (followupProg.isShowing()) {
                        followupProg.dismiss();
                    }
                    Toast.makeText(getActivity(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<FollowUpDetailsRes> call, Throwable error) {
                if (getActivity() == null) return;
                error.printStackTrace();
                if (followupProg.isShowing()) {
                    followupProg.dismiss();
                }
                System.out.println(getActivity()+" " + "failed : " + error.toString());
                Toast.makeText(getActivity(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Sets selectedDate to today in the ConfirmBookDate_yyyyMMdd resource pattern. If building the
     * formats fails, the error is printed and selectedDate keeps its previous value.
     */
    public void setDate()
    {
        SimpleDateFormat simpleDateFormat = null;
        SimpleDateFormat sredateFormat = null;
        try {
            simpleDateFormat = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMMyyy));
            sredateFormat = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_yyyyMMdd));

            Date startDate = Calendar.getInstance().getTime();
            selectedDate = sredateFormat.format(startDate);

            Calendar c = Calendar.getInstance();
            c.setTime(startDate);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
