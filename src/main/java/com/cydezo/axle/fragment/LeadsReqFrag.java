/*
 * Loads the shop's pending leads from the server and shows them in a list. onCreateView inflates
 * the layout, builds a Retrofit client and, when the device is online, calls retro_progress. That
 * method shows a blocking dialog and sends the shop id read from preferences. The reply callback
 * saves the credit and cash balances to preferences, keeps only leads whose accept and deny flags
 * are both "0", and hands them to an EnquiryAdapter, or shows the empty text when none remain.
 * itemList is shared between the request method and its callback and is rebuilt on every request.
 */
package com.cydezo.axle.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class LeadsReqFrag extends Fragment {
    EnquiryAdapter adapter;
    TextView noOffText;
    /**
     * Rows for the adapter. retro_progress empties it before the call is sent, and only a
     * successful reply refills it, so it reflects just the latest fetch.
     */
    private ArrayList<VehicleInfo> itemList = new ArrayList<>();
    ConnectionDetector connectionDetector;
    WholeApi api;
    View rootView;
    ListView progressList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_leads_req, container, false);
        progressList = rootView.findViewById(R.id.progresslist);
        noOffText = rootView.findViewById(R.id.nooff);
        // Stays hidden until a successful reply has no lead with both flags at "0". Failures and
        // an offline start leave the list empty with this text still hidden.
        noOffText.setVisibility(View.GONE);
        // Any exception thrown while setting up the client or starting the request becomes a
        // toast. The inflated view is still returned, so the fragment shows an empty screen
        // instead of failing to open.
        try {
            connectionDetector = new ConnectionDetector(getActivity());
            // A new Retrofit client is built on each view creation. Retrofit rejects a base URL
            // that does not end in a slash, which would land in the catch below.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            api = retrofit.create(WholeApi.class);
            if (connectionDetector.isConnectingToInternet()) {
                retro_progress();
            } else {
                Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(getActivity(), "Something isn't right", Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    public void retro_progress() {
        // Non-cancelable progress dialog. Every branch of both callbacks dismisses it, so any new
        // branch must do the same or the screen stays blocked. A reply that comes once the
        // fragment has left its activity is dropped, and the dialog went with the activity.
        final Dialog dialog_mine = new Dialog(getActivity());
        dialog_mine.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_mine.setContentView(R.layout.custom_dialog);
        dialog_mine.setCancelable(false);
        dialog_mine.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_mine.show();
        BookingProgRequest request = new BookingProgRequest();
        request.setB2bShopId(PreferenceConnector.readString(getActivity(), "USER_SHOPID", ""));
        System.out.println(getActivity() + " Request : " + request.toString());
        // Cleared before the request so that calling this method again does not append the new
        // leads after the old ones.
        itemList.clear();
        Call<LeadsResponseGS> completedCall = api.getLeads(request);
        // enqueue sends the request off the main thread, and Retrofit delivers both callbacks on
        // the Android main thread, which is why they can touch views and show toasts directly.
        completedCall.enqueue(new Callback<LeadsResponseGS>() {
            @Override
            public void onResponse(Call<LeadsResponseGS> call, Response<LeadsResponseGS> response) {
                if (getActivity() == null) return;
                int statusCode = response.code();
                System.out.println(getActivity() + " Stat Code : " + statusCode);
                // Retrofit calls onResponse for every HTTP status, not only success codes. A 500
                // or any response without a body is handled as a server error here.
                if (statusCode != 500 && response.body() != null) {
                    String Status = response.body().getStatus();
                    System.out.println(getActivity() + " Status : " + Status);
                    // Compared ignoring case, so "Success" or "SUCCESS" also count. Any other
                    // value dismisses the dialog and shows the fetch error toast.
                    if (Status.equalsIgnoreCase("success")) {
                        System.out.println(getActivity() + " Retrofit Response : " + response.body().toString());
                        String b2bAcptFlag;
                        String b2bAcptLog;
                        String b2bDenyFlag;
                        String b2bDenyLog;
                        String b2bSchdlLtrFlag;
                        String b2bCreditAmt;
                        List<LeadsResponseList> pList = response.body().getResults();
                        List<LeadsResponseList2> creditdetailslist = response.body().getResults2();
                        // Each entry overwrites the same CREDREM and CASHREM keys, so only the
                        // last entry's values are kept. With entries (5, 100) and (3, 40), the
                        // stored values end as 3 and 40. An empty list leaves the earlier stored
                        // values untouched.
                        for (int i = 0; i < creditdetailslist.size(); i++) {
                            String credits = creditdetailslist.get(i).getB2bCredits();
                            PreferenceConnector.writeString(getActivity(), "CREDREM", credits);
                            String cash = creditdetailslist.get(i).getB2bCashRemaining();
                            PreferenceConnector.writeString(getActivity(), "CASHREM", cash);
                            System.out.println("Credit bal" + credits + " Cash " + cash);
                        }
                        // Each lead's fields are copied out one by one and passed positionally to
                        // VehicleInfo, so the argument order below must match that constructor
                        // exactly.
                        for (int i = 0; i < pList.size(); i++) {
                            String b2bSource = pList.get(i).getB2bSource();
                            String b2bVhclNo = pList.get(i).getB2bVehicleNo();
                            String b2bService = pList.get(i).getB2bServiceType();
                            String b2bDate = pList.get(i).getB2bServiceDate();
                            String b2bBkngId = pList.get(i).getB2bBookingId();
                            String b2bShopBkngId = pList.get(i).getB2bShopBookingId();
                            String b2bDeliveryDate = pList.get(i).getB2bDateOfDelivery();
                            String b2bDeliveryTime = pList.get(i).getB2bTimeOfDelivery();
                            String CheckInReport = pList.get(i).getB2bCheckInReport();
                            String b2bVhclChkin = pList.get(i).getB2bVehicleAtGarage();
                            String b2bUndrProgrs = pList.get(i).getB2bServiceUnderProgress();
                            String b2bVhclRdyDlvry = pList.get(i).getB2bVehicleReady();
                            String b2bVhclDeliverd = pList.get(i).getB2bVehicleDelivered();
                            String b2bCuntr = pList.get(i).getB2bCustomerName();
                            String b2bCustMob = pList.get(i).getB2bCustPhone();
                            String b2bPickUpDrp = pList.get(i).getB2bPickUp();
                            String b2bPickDate = pList.get(i).getB2bPickDate();
                            String b2bPickTime = pList.get(i).getB2bPickTime();
                            String b2bPickPerson = pList.get(i).getB2bPickPerson();
                            String b2bBrand = pList.get(i).getBrand();
                            String b2bModel = pList.get(i).getModel();
                            String b2bFuelType = pList.get(i).getFuelType();
                            String b2bAvrgMonthly = pList.get(i).getB2bAvgKmMonth();
                            String b2bLog = pList.get(i).getB2bLog();
                            b2bAcptFlag = pList.get(i).getB2bAcptFlag();
                            b2bAcptLog = pList.get(i).getB2bAcptLog();
                            b2bDenyFlag = pList.get(i).getB2bDenyFlag();
                            b2bDenyLog = pList.get(i).getB2bDenyLog();
                            b2bSchdlLtrFlag = pList.get(i).getB2bSchdlLtrFlag();
                            b2bCreditAmt = pList.get(i).getB2bCreditAmt();
                            String b2bGbBkngId = pList.get(i).getGbBookingId();
                            String b2bOtp = pList.get(i).getB2bOtp();
                            // An OTP of "0" is replaced by an empty string before the row is
                            // built; any other value passes through unchanged.
                            if (b2bOtp.equals("0"))
                                b2bOtp = "";
                            // Only leads that are neither accepted nor denied are listed: flags
                            // ("0","0") are added, while ("1","0") or ("0","1") are skipped. The
                            // literal labels and the true argument are the same for every row this
                            // screen builds.
                            if (b2bAcptFlag.equals("0") && b2bDenyFlag.equals("0"))
                                itemList.add(new VehicleInfo(b2bVhclNo, b2bService, b2bDate, b2bBkngId, b2bShopBkngId,
                                        b2bDeliveryDate, b2bDeliveryTime, CheckInReport, b2bVhclChkin, b2bUndrProgrs,
                                        b2bVhclRdyDlvry, b2bVhclDeliverd, "Enquiry", b2bCuntr, b2bCustMob, b2bPickUpDrp,
                                        b2bPickDate, b2bPickTime, b2bPickPerson, b2bBrand, b2bModel, "Enquirypage",
                                        true, b2bSource, b2bLog, b2bFuelType, b2bAvrgMonthly, b2bAcptFlag, b2bAcptLog,
                                        b2bDenyFlag, b2bDenyLog, b2bSchdlLtrFlag, b2bCreditAmt, b2bGbBkngId, b2bOtp));
                        }
                        // A new adapter is created for each successful reply instead of updating
                        // an existing one.
                        if (itemList.size() > 0) {
                            adapter = new EnquiryAdapter(getActivity(), itemList);
                            progressList.setAdapter(adapter);
                        } else {
                            progressList.setVisibility(View.GONE);
                            noOffText.setVisibility(View.VISIBLE);
                        }
                        if (dialog_mine.isShowing())
                            dialog_mine.dismiss();
                    } else {
                        if (dialog_mine.isShowing())
                            dialog_mine.dismiss();
                        Toast.makeText(getActivity(), "Can't fetch your Account Details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (dialog_mine.isShowing())
                        dialog_mine.dismiss();
                    Toast.makeText(getActivity(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LeadsResponseGS> call, Throwable t) {
                // Retrofit calls onFailure for network errors and for exceptions while building
                // the request or reading the response, not for HTTP error codes.
                if (getActivity() == null) return;
                t.printStackTrace();
                if (dialog_mine.isShowing())
                    dialog_mine.dismiss();
                System.out.println(getActivity() + " failed : " + t.toString());
                Toast.makeText(getActivity(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
