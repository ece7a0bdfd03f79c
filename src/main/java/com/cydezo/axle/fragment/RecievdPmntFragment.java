/*
 * Shows the shop's received payments in an expandable list loaded from the server. onCreateView
 * inflates the layout, finds the views, builds the Retrofit API and then, if the connection check
 * passes, calls retro_payment once. Otherwise it only shows a toast. retro_payment sends the
 * stored shop ID in the background. On a successful status with rows, it turns each result into a
 * Payment, replaces the contents of payments and binds them through a new PaymtRecPenAdapter.
 * wholeApi is assigned before retro_payment runs, and retro_payment relies on that order. The
 * floating button opens FrmGenPmntLnk.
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

public class RecievdPmntFragment extends Fragment {

    ExpandableListView expandableListView;
    /**
     * Stays null until a fetch returns rows. After that, each such fetch puts a new adapter here.
     */
    ExpandableListAdapter expandableAdapter;
    /**
     * Each successful fetch with results clears this list and refills it with that response's
     * rows.
     */
    ArrayList<Payment> payments = new ArrayList<>();
    View rootView;
    ConnectionDetector connectionDetector;
    /**
     * Built in onCreateView just before the first fetch. Calling retro_payment before onCreateView
     * has run would find this field null.
     */
    WholeApi wholeApi;
    FloatingActionButton floatingButton;
    /**
     * Starts hidden. The list makes it visible only after it is registered with setEmptyView, when
     * a successful status arrives with no rows.
     */
    TextView emptyView;

    public RecievdPmntFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_recvdpmnt, container, false);

        // Every setup step sits in this try. If any step throws, the trace is printed and the view
        // is still returned, but the steps after the failing one, such as the fetch or the
        // listeners, never run.
        try {

            connectionDetector = new ConnectionDetector(getActivity());
            emptyView = rootView.findViewById(R.id.nooff);
            // Kept hidden so the empty message does not show while the first fetch is still
            // running.
            emptyView.setVisibility(View.GONE);
            expandableListView = rootView.findViewById(R.id.expandableListViewrecv);
            floatingButton = rootView.findViewById(R.id.buttonFloat);

            expandableListView.setDivider(null);
            expandableListView.setGroupIndicator(null);

            // The Gson converter maps the JSON reply onto PaymentAllResponseGS. Retrofit rejects a
            // base URL that does not end in a slash, so the BaseUrl string must end with one.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create()).build();

            wholeApi = retrofit.create(WholeApi.class);

            // Only one fetch is made per view creation. When offline, nothing retries later, and
            // the list stays blank with the empty message hidden.
            if (connectionDetector.isConnectingToInternet()) {
                retro_payment();
            } else {
                Toast.makeText(getActivity(),getResources().getString(R.string.internet_connection_exception) , Toast.LENGTH_SHORT).show();
            }

            floatingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), FrmGenPmntLnk.class);
                    startActivity(intent);
                }
            });

            // Both listeners are empty. Expanding and collapsing a group is handled by
            // ExpandableListView itself.
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int i) {

                }
            });

            expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int i) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }



    /**
     * Shows a blocking progress dialog, sends the stored shop ID and fills the list from the
     * results. The dialog is not cancelable, so every branch below must dismiss it or the screen
     * stays locked. A reply that comes once the fragment has left its activity is dropped, and
     * the dialog went with the activity.
     */
    public void retro_payment() {

        // getActivity() must be non-null here, so retro_payment may only be called while the
        // fragment is attached.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        BookingProgRequest bookingProgRequest = new BookingProgRequest();
        // If USER_SHOPID was never saved, the default given here is sent as the shop ID.
        bookingProgRequest.setB2bShopId(PreferenceConnector.readString(getActivity(),"USER_SHOPID",""));

        retrofit2.Call<PaymentAllResponseGS> call = wholeApi.getRecPmnt(bookingProgRequest);
        // enqueue returns at once, and on Android Retrofit runs these callbacks on the main
        // thread, so they may touch views directly.
        call.enqueue(new Callback<PaymentAllResponseGS>() {
            @Override
            public void onFailure(Call<PaymentAllResponseGS> call, Throwable t) {
                t.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // getActivity() may already be null at this point. String concatenation then
                // prints "null" instead of throwing.
                System.out.println(getActivity()+" failed : " + t.toString());
                if (getActivity() != null) Toast.makeText(getActivity(),"Something isn't right",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<PaymentAllResponseGS> call, Response<PaymentAllResponseGS> response) {
                if (getActivity() == null) return;
                int code = response.code();
                System.out.println(getActivity()+" Stat Code : " + code);

                // HTTP 500 or a missing body is treated as a server error. Every other response
                // goes on to read a status from the body.
                if (code !=500 && response.body() != null) {
                    // The status is compared ignoring case, so "SUCCESS" and "Success" both take
                    // the success branch.
                    String status = response.body().getStatus();
                    System.out.println(getActivity()+" Status : " + status);

                    if (status.equalsIgnoreCase("success")) {
                        System.out.println(getActivity()+" Retrofit Response : " + response.body().toString());

                        List<PaymentAllResList> paymentAllResLists = response.body().getResults();

                        if (paymentAllResLists != null && !paymentAllResLists.isEmpty() && paymentAllResLists.size() != 0) {

                            payments.clear();
                            for (int pos = 0; pos < paymentAllResLists.size(); pos++) {
                                // The ID and both flags are stored in the Payment as Integer
                                // values, while the dates, amount and request ID stay strings.
                                Integer b2bId = Integer.valueOf(paymentAllResLists.get(pos).getB2bId());
                                String b2bCusName = paymentAllResLists.get(pos).getB2bCusName();
                                String b2bCusNo = paymentAllResLists.get(pos).getB2bCusNo();
                                String b2bCusPmtScsDate = paymentAllResLists.get(pos).getB2bPmtScsDate();
                                String b2bCusPmtGenDate = paymentAllResLists.get(pos).getB2bPmtGenDate();
                                String b2bAmt = paymentAllResLists.get(pos).getB2bAmt();
                                Integer b2bPmtScsFlg = Integer.valueOf(paymentAllResLists.get(pos).getB2bPmtScsFlg());
                                Integer b2bPmtGenFlg = Integer.valueOf(paymentAllResLists.get(pos).getB2bPmtGenFlg());
                                String instmjPmtReqId = paymentAllResLists.get(pos).getInstmjPmtReqId();

                                // The request ID goes into the constructor before the amount,
                                // which is the reverse of the order the values are read above.
                                payments.add(new Payment(b2bId,b2bCusName,b2bCusNo,b2bCusPmtScsDate,b2bCusPmtGenDate,instmjPmtReqId,b2bAmt,b2bPmtScsFlg,b2bPmtGenFlg));


                            }
                            // The adapter receives the list holding this response's rows.
                            expandableAdapter = new PaymtRecPenAdapter(getActivity(), payments);
                            // Setting the adapter replaces anything the list showed before. The
                            // dialog is dismissed only after binding.
                            expandableListView.setAdapter(expandableAdapter);

                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }

                        } else {
                            // No adapter has been set on this freshly created view, so the list
                            // counts as empty and makes emptyView visible.
                            expandableListView.setEmptyView(emptyView);

                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        // Reached for a body whose status is anything other than "success", for
                        // example "failed".
                        if (getActivity() != null) Toast.makeText(getActivity(),"Can't fetch Details",Toast.LENGTH_SHORT).show();

                    }

                } else{
                    // Reached for HTTP 500 or for a response with no body. Any other error code
                    // that still carries a body is handled by the status check above.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    if (getActivity() != null) Toast.makeText(getActivity(),"Something isn't right.",Toast.LENGTH_SHORT).show();
                }
            }


        });

    }
}
