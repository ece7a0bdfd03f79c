/*
 * Lists the shop's leads whose acceptance flag is anything but "0". onCreateView inflates the
 * layout, builds the Retrofit api and, when a connection is reported, calls retro_progress. That
 * method shows a blocking progress dialog, clears itemList, posts the stored shop id and handles
 * the reply in a callback. A successful reply first stores credit and cash balances from the
 * second result list in preferences, then turns each accepted lead into a VehicleInfo in itemList,
 * which an EnquiryAdapter shows. itemList is the state the request and its callback share.
 */
package com.cydezo.axle.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.POJO.VehicleInfo;
import com.cydezo.axle.R;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadsPackage.LeadsResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadsPackage.LeadsResponseList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadsPackage.LeadsResponseList2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.adapter.EnquiryAdapter;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LeadsAcceptFrag extends Fragment {

    View rootView;

    /**
     * Hidden at first; made visible, with the ListView hidden, when a successful reply leaves no
     * accepted leads.
     */
    TextView emptyView;
    /**
     * Cleared at the start of each retro_progress call and filled by that call's callback; the
     * adapter is handed this same list object.
     */
    private ArrayList<VehicleInfo> itemList = new ArrayList<>();

    ListView listView;

    /**
     * Assigned in onCreateView just before retro_progress runs, since retro_progress calls
     * api.getLeads.
     */
    WholeApi api;

    /**
     * Replaced with a new EnquiryAdapter each time a successful reply yields at least one row.
     */
    EnquiryAdapter adapter;
    ConnectionDetector connectionDetector;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_leads_accept, container, false);

        listView = rootView.findViewById(R.id.progresslist);
        emptyView = rootView.findViewById(R.id.nooff);
        emptyView.setVisibility(View.GONE);

        // The client build, the connectivity check and retro_progress all run inside this try, so
        // an exception thrown while the request is set up ends in the toast below, and the view is
        // still returned.
        try{

            connectionDetector=new ConnectionDetector(getActivity());

            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            api = retrofit.create(WholeApi.class);

            if (connectionDetector.isConnectingToInternet()) {

                retro_progress();

            } else {
                // Offline, no request is made and no dialog is shown, so the list and the empty
                // view both stay as the layout left them.
                Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e){
            Toast.makeText(getActivity(),"Something isn't right", Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    /**
     * Starts one asynchronous leads request and returns at once; the rows, balances and dialog
     * dismissal all come later, in the callback on the main thread.
     */
    public void retro_progress() {

        final Dialog progressDialog = new Dialog(getActivity());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        // The dialog is non-cancelable, so only the dismiss calls in the callbacks close it. Each
        // branch of both callbacks dismisses it, except a reply that comes once the fragment has
        // left its activity: that reply is dropped, and the dialog went with the activity.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();


        BookingProgRequest request = new BookingProgRequest();
        // If no shop id has been stored, the default passed to readString is sent instead.
        String shopId = PreferenceConnector.readString(getActivity(), "USER_SHOPID", "");
        request.setB2bShopId(shopId);

        System.out.println(getActivity() + " Request : " + request.toString());

        // Clearing before the request keeps rows from an earlier call out of this call's results.
        itemList.clear();

        Call<LeadsResponseGS> call = api.getLeads(request);

        call.enqueue(new Callback<LeadsResponseGS>() {
            @Override
            public void onResponse(@NonNull Call<LeadsResponseGS> call, @NonNull Response<LeadsResponseGS> response) {
                // A reply that comes after the fragment has left its activity skips every step
                // below, including the balance writes to preferences.
                if (getActivity() == null) return;

                int statCode = response.code();

                System.out.println(getActivity()+" Stat Code : " + statCode);
                String statStatus;

                // Status 500, or any response without a body, goes straight to the generic toast.
                // Every other response goes on to read the body's status.
                if (statCode != 500 && response.body() != null) {

                    // The status is matched with equalsIgnoreCase, so "SUCCESS" and "Success" both
                    // take the success branch.
                    statStatus = response.body().getStatus();
                    System.out.println(getActivity()+" Status : " + statStatus);

                    if (statStatus.equalsIgnoreCase("success")) {


                        System.out.println(getActivity()+" Retrofit Response : " + response.body().toString());
                        List<LeadsResponseList> list = response.body().getResults();
                        List<LeadsResponseList2> list2 = response.body().getResults2();

                        // Each entry overwrites CREDREM and CASHREM, so with two entries the
                        // second one's balances are the ones left stored, and an empty list leaves
                        // the stored balances unchanged.
                        for (int i = 0; i < list2.size(); i++) {

                            String creditBal = list2.get(i).getB2bCredits();
                            PreferenceConnector.writeString(getActivity(), "CREDREM", creditBal);

                            String cashBal = list2.get(i).getB2bCashRemaining();
                            PreferenceConnector.writeString(getActivity(), "CASHREM", cashBal);
                            System.out.println("Credit bal" + creditBal + " Cash " + cashBal);
                        }

                        // Each lead is read field by field into locals and packed into a
                        // VehicleInfo, together with the fixed values "Enquiry", "Enquirypage" and
                        // true.
                        for (int i = 0; i < list.size(); i++) {

                            String b2bSource = list.get(i).getB2bSource();
                            String vehicleNo = list.get(i).getB2bVehicleNo();
                            String bokType = list.get(i).getB2bServiceType();
                            String bookingTime = list.get(i).getB2bServiceDate();
                            String orbBookingId = list.get(i).getB2bBookingId();

                            String shopBookingId = list.get(i).getB2bShopBookingId();

                            String doc = list.get(i).getB2bDateOfDelivery();
                            String toc = list.get(i).getB2bTimeOfDelivery();
                            String vehicleArrival = list.get(i).getB2bCheckInReport();
                            String vehicleWaiting = list.get(i).getB2bVehicleAtGarage();
                            String vehicleProgress = list.get(i).getB2bServiceUnderProgress();
                            String vehicleReady = list.get(i).getB2bVehicleReady();
                            String vehicleWay = list.get(i).getB2bVehicleDelivered();
                            String customerName = list.get(i).getB2bCustomerName();
                            String custPh = list.get(i).getB2bCustPhone();
                            String pickUp = list.get(i).getB2bPickUp();
                            String pickDate = list.get(i).getB2bPickDate();
                            String pickTime = list.get(i).getB2bPickTime();
                            String pickPerson = list.get(i).getB2bPickPerson();
                            String brand = list.get(i).getBrand();
                            String model = list.get(i).getModel();
                            String fuelType = list.get(i).getFuelType();
                            String avgKM = list.get(i).getB2bAvgKmMonth();
                            String serviceType = list.get(i).getB2bLog();
                            String acceptanceFlag = list.get(i).getB2bAcptFlag();
                            String acceptanceTime = list.get(i).getB2bAcptLog();
                            String denyFlag = list.get(i).getB2bDenyFlag();
                            String denyTime = list.get(i).getB2bDenyLog();
                            String letterFlag = list.get(i).getB2bSchdlLtrFlag();
                            String creditAmt = list.get(i).getB2bCreditAmt();
                            String confID = list.get(i).getGbBookingId();

                            String serOtp = list.get(i).getB2bOtp();
                            // Only the exact text "0" becomes an empty string; any other value,
                            // such as "00", is passed on as it is.
                            if (serOtp.equals("0")) {
                                serOtp = "";
                            }

                            // Leads whose acceptance flag is "0" are read in full and then
                            // discarded. For example, flags "1", "0" and "2" give two rows.
                            if (!acceptanceFlag.equals("0")) {
                                itemList.add(new VehicleInfo(vehicleNo, bokType, bookingTime, orbBookingId, shopBookingId, doc, toc,
                                        vehicleArrival, vehicleWaiting, vehicleProgress, vehicleReady, vehicleWay, "Enquiry", customerName, custPh, pickUp,
                                        pickDate, pickTime, pickPerson, brand, model, "Enquirypage", true, b2bSource, serviceType, fuelType, avgKM, acceptanceFlag, acceptanceTime, denyFlag, denyTime, letterFlag, creditAmt, confID, serOtp));
                            }

                        }


                        // With at least one row, a new adapter is set. With none, the list is
                        // hidden and the text view shown in its place, and any earlier adapter is
                        // left on the hidden list.
                        if (itemList.size() > 0) {
                            adapter = new EnquiryAdapter(getActivity(), itemList);
                            listView.setAdapter(adapter);
                        } else {

                            listView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }

                        // The dialog closes only after the rows are built and the adapter is set.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }


                    } else {

                        // A body whose status is not "success" closes the dialog and shows a
                        // toast; itemList stays empty from the clear, and no new adapter is set.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (getActivity() != null) Toast.makeText(getActivity(), "Can't fetch your Account Details", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    // Reached on status 500 or when the body is null; nothing is written to
                    // preferences and the list is left as it was.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (getActivity() != null) Toast.makeText(getActivity(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(@NonNull Call<LeadsResponseGS> call, @NonNull Throwable t) {
                // Network errors and failures to convert the body end here. This path does not
                // check getActivity before dismissing the dialog, and it shows the toast only
                // while the fragment is still attached.
                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println(getActivity()+" failed : " + t.toString());
                if (getActivity() != null) Toast.makeText(getActivity(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
