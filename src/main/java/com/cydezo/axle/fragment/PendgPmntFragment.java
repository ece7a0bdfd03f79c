/*
 * Lists the shop's pending payments in an expandable list and offers a button to create a payment
 * link. onCreateView finds the views, builds a Retrofit client and, when online, calls
 * retro_payment. That method shows a blocking dialog and sends the shop id from preferences. On a
 * successful reply it turns each result into a Payment and hands the list to a PaymtRecPenAdapter;
 * an empty result makes noOffText the list's empty view instead. The floating button opens
 * FrmGenPmntLnk regardless of how the fetch ends.
 */
package com.cydezo.axle.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.FrmGenPmntLnk;
import com.cydezo.axle.POJO.Payment;
import com.cydezo.axle.R;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.PaymentsFragOack.PaymentAllResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.PaymentsFragOack.PaymentAllResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.adapter.PaymtRecPenAdapter;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PendgPmntFragment extends Fragment {
    //1. declaration
    View rootView;
    ExpandableListView expandableList;
    ExpandableListAdapter adapter;
    WholeApi api;
    ConnectionDetector connectionDetector;
    TextView noOffText;
    FloatingActionButton floatButton;
    /**
     * Backing list for the adapter. It is cleared only when a successful reply has at least one
     * result, right before it is refilled.
     */
    ArrayList<Payment> payments = new ArrayList<Payment>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pendgpmnt, container, false);
        // Any exception during setup is printed and the view is still returned. The button
        // listener is registered after the request starts, so an exception before that point also
        // leaves the button without a handler.
        try {
            //2. initialization
            connectionDetector = new ConnectionDetector(getActivity());
            noOffText = rootView.findViewById(R.id.nooff);
            // Hidden at first; it appears only after a reply with no results sets it as the list's
            // empty view.
            noOffText.setVisibility(View.GONE);
            expandableList = rootView.findViewById(R.id.expandableListViewpendgpmnt);
            floatButton = rootView.findViewById(R.id.buttonFloat);
            expandableList.setDivider(null);
            expandableList.setGroupIndicator(null);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            api = retrofit.create(WholeApi.class);
            //Method call for Json
            if (connectionDetector.isConnectingToInternet()) {
                // When offline, no request is sent, so the list stays empty and noOffText stays
                // hidden.
                retro_payment();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
            }
            // Opens FrmGenPmntLnk as a new activity; it neither waits for nor depends on the
            // payment fetch.
            floatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), FrmGenPmntLnk.class);
                    startActivity(intent);
                }
            });
            expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                }
            });
            expandableList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupPosition) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    //check pending payments from server
    public void retro_payment() {
        // Non-cancelable progress dialog. Every callback branch dismisses it, so a new branch must
        // too or the screen stays blocked. A reply that comes once the fragment has left its
        // activity is dropped, and the dialog went with the activity.
        final Dialog dialog_mine = new Dialog(getActivity());
        dialog_mine.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_mine.setContentView(R.layout.custom_dialog);
        dialog_mine.setCancelable(false);
        dialog_mine.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_mine.show();
        final BookingProgRequest request = new BookingProgRequest();
        // A missing USER_SHOPID is sent as an empty string.
        request.setB2bShopId(PreferenceConnector.readString(getActivity(), "USER_SHOPID", ""));
        System.out.println("PendPay Request : " + request.toString());
        Call<PaymentAllResponseGS> completedCall = api.getPendPmnt(request);
        // Callbacks run on the Android main thread, so they update the list and show toasts
        // directly.
        completedCall.enqueue(new Callback<PaymentAllResponseGS>() {
            @Override
            public void onResponse(Call<PaymentAllResponseGS> call, Response<PaymentAllResponseGS> response) {
                if (getActivity() == null) return;
                int statusCode = response.code();
                System.out.println(getActivity() + " Stat Code : " + statusCode);
                // Retrofit calls onResponse for every HTTP status. A 500 or any response without a
                // body is handled as a server error here.
                if (statusCode != 500 && response.body() != null) {
                    String Status = response.body().getStatus();
                    System.out.println(getActivity() + " Status : " + Status);
                    // Matched ignoring case; any other status dismisses the dialog and shows the
                    // fetch error toast.
                    if (Status.equalsIgnoreCase("success")) {
                        System.out.println(getActivity() + " Retrofit Response : " + response.body().toString());
                        List<PaymentAllResList> paymentResp = response.body().getResults();
                        if (paymentResp == null || paymentResp.isEmpty() || paymentResp.size() == 0) {
                            // AdapterView shows this empty view when its adapter is null or
                            // reports no items. On a first load no adapter is set yet, so the text
                            // appears. The payments list is left as it was.
                            expandableList.setEmptyView(noOffText);
                            if (dialog_mine.isShowing())
                                dialog_mine.dismiss();
                        } else {
                            // Cleared first so that a repeated call replaces the entries instead
                            // of appending to them.
                            payments.clear();
                            for (int i = 0; i < paymentResp.size(); i++) {
                                // The id and both flags go to Payment as Integer values, while the
                                // other fields stay strings.
                                Integer b2bId = Integer.valueOf(paymentResp.get(i).getB2bId());
                                String b2bCusName = paymentResp.get(i).getB2bCusName();
                                String b2bCusNo = paymentResp.get(i).getB2bCusNo();
                                String b2bPmtScsDate = paymentResp.get(i).getB2bPmtScsDate();
                                String b2bPmtGenDate = paymentResp.get(i).getB2bPmtGenDate();
                                String b2bAmt = paymentResp.get(i).getB2bAmt();
                                Integer b2bPmtScsFlg = Integer.valueOf(paymentResp.get(i).getB2bPmtScsFlg());
                                Integer b2bPmtGenFlg = Integer.valueOf(paymentResp.get(i).getB2bPmtGenFlg());
                                String instmjPmtReqId = paymentResp.get(i).getInstmjPmtReqId();
                                // Arguments are positional, and the request id sits before the
                                // amount here, so any change must follow the Payment constructor's
                                // parameter order.
                                payments.add(new Payment(b2bId, b2bCusName, b2bCusNo, b2bPmtScsDate, b2bPmtGenDate, instmjPmtReqId, b2bAmt, b2bPmtScsFlg, b2bPmtGenFlg));
                            }
                            // A new adapter replaces any earlier one on each non-empty reply.
                            adapter = new PaymtRecPenAdapter(getActivity(), payments);
                            expandableList.setAdapter(adapter);
                            if (dialog_mine.isShowing())
                                dialog_mine.dismiss();
                        }
                    } else {
                        if (dialog_mine.isShowing())
                            dialog_mine.dismiss();
                        if (getActivity() != null) Toast.makeText(getActivity(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (dialog_mine.isShowing())
                        dialog_mine.dismiss();
                    if (getActivity() != null) Toast.makeText(getActivity(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PaymentAllResponseGS> call, Throwable t) {
                // Retrofit calls this for network errors and for exceptions while building the
                // request or reading the response, not for HTTP error statuses. The dialog is
                // dismissed before the toast.
                t.printStackTrace();
                if (dialog_mine.isShowing())
                    dialog_mine.dismiss();
                System.out.println(getActivity() + " failed : " + t.toString());
                if (getActivity() != null) Toast.makeText(getActivity(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
