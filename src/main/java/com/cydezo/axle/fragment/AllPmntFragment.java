/*
 * Lists the shop's payments in an expandable list and offers a button that opens the payment-link
 * screen. onCreateView builds the Retrofit client into the api field before calling retro_payment,
 * which needs it, and runs the fetch only when a connection is reported. retro_payment posts the
 * shop id stored in preferences. On a success reply it turns each result row into a Payment in the
 * shared payments list and gives that list to a new PaymentAdapter. Error replies and failures
 * dismiss the progress dialog and show a toast, while an empty result shows the empty view.
 */
package com.cydezo.axle.fragment;

import android.app.Dialog;
import android.content.Intent;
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
import com.cydezo.axle.adapter.PaymentAdapter;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AllPmntFragment extends Fragment {

    View rootView;
    ExpandableListView expandableListView;
    ExpandableListAdapter listAdapter;
    ConnectionDetector cd;
    FloatingActionButton floatingButton;
    TextView emptyView;
    /**
     * Reused across fetches: retro_payment clears and refills it on each non-empty success.
     */
    ArrayList<Payment> payments = new ArrayList<>();
    /**
     * Set in onCreateView before retro_payment runs.
     */
    WholeApi api;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_allpmnt, container, false);

        try{
            cd = new ConnectionDetector(getActivity());
            emptyView = rootView.findViewById(R.id.nooff);
            // Hidden at first and shown only after setEmptyView is called for an empty result, so
            // an offline start shows neither rows nor this text.
            emptyView.setVisibility(View.GONE);
            expandableListView = rootView.findViewById(R.id.expandableListView);
            floatingButton = rootView.findViewById(R.id.buttonFloat);

            expandableListView.setDivider(null);
            expandableListView.setGroupIndicator(null);

            // The base URL comes from a string resource, and Gson converts the JSON bodies into
            // the response classes.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl)).addConverterFactory(GsonConverterFactory.create()).build();
            api = retrofit.create(WholeApi.class);

            // Offline, no request is made and no progress dialog appears; only a toast is shown.
            if (cd.isConnectingToInternet()) {

                retro_payment();

            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
            }


            floatingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FrmGenPmntLnk.class);
                    startActivity(intent);
                }
            });

            //Series of events for Expansion And retraction of Adapter
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {


                @Override
                public void onGroupExpand(int groupPosition) {

                }
            });
            expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupPosition) {

                }
            });




        }catch (Exception ex){
            ex.printStackTrace();

        }





        return rootView;
    }


    /**
     * Fetches the shop's payments and fills the list. The blocking dialog shown here is dismissed
     * on every response and failure path below, except a reply that comes once the fragment has
     * left its activity: that reply is dropped, and the dialog went with the activity.
     */
    public void retro_payment(){

//Dialog Design

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        // Not cancelable, so the user cannot close it; only the callbacks below dismiss it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        //Request Data

        BookingProgRequest request = new BookingProgRequest();
        // The shop id saved under USER_SHOPID is the only field set; when none is saved, the
        // empty-string default is sent.
        request.setB2bShopId(PreferenceConnector.readString(getActivity(),"USER_SHOPID",""));
        request.setB2bShopId(PreferenceConnector.readString(getActivity(),"USER_SHOPID",""));

        System.out.println("AllPay Request : "+request.toString());

        // enqueue runs the request off the main thread, and on Android Retrofit delivers both
        // callbacks on the main thread, so views can be touched there.
        Call<PaymentAllResponseGS> callallpay = api.getAllPmnt(request);
        // asynchronous call
        callallpay.enqueue(new Callback<PaymentAllResponseGS>() {
            @Override
            public void onResponse(Call<PaymentAllResponseGS> call, Response<PaymentAllResponseGS> response) {
                // A reply that arrives after the fragment has detached is dropped, so no view or
                // toast is touched without a context.
                if (getActivity() == null) return;

                int statuscode = response.code();


                System.out.println(getActivity() + " Stat Code : " + statuscode);
                // Error responses carry no parsed body
                if (statuscode == 500 || response.body() == null) {

                    // Retrofit leaves the body null for any non-2xx code, so a 404 lands here as
                    // well as a 500 or a 2xx with an empty body.
                    if (dialog.isShowing()) dialog.dismiss();

                    if (getActivity() != null) Toast.makeText(getActivity(), "Something isn't right.", Toast.LENGTH_SHORT).show();


                } else {
                    String status = response.body().getStatus();
                    System.out.println(getActivity()+" Status : "+status);

                    // The comparison ignores case, so "SUCCESS" also counts; any other status is
                    // treated as a failed fetch.
                    if (status.equalsIgnoreCase("success")) {

                        System.out.println(getActivity()+" Retrofit Response : "+response.body().toString());

                        List<PaymentAllResList> paymentAllResList = response.body().getResults();
                        // With no adapter set yet, setEmptyView makes the list hide itself and
                        // show emptyView instead.
                        if((paymentAllResList==null)||(paymentAllResList.isEmpty())||paymentAllResList.size()==0){

                            expandableListView.setEmptyView(emptyView);
                            if(dialog.isShowing()) dialog.dismiss();

                        }else{

                            // Rows are appended to the payments field, which is cleared before
                            // the loop.
                            payments.clear();
                            for (int od = 0; od < paymentAllResList.size(); od++) {




                                // Integer.valueOf turns these three fields into Integers; given
                                // text, it must be a plain decimal integer such as "1", or
                                // NumberFormatException is thrown.
                                Integer b2bId = Integer.valueOf(paymentAllResList.get(od).getB2bId());
                                String b2bCusName = paymentAllResList.get(od).getB2bCusName();
                                String b2bCusNo = paymentAllResList.get(od).getB2bCusNo();
                                String b2bPmtScsDate = paymentAllResList.get(od).getB2bPmtScsDate();
                                String b2bPmtGenDate = paymentAllResList.get(od).getB2bPmtGenDate();
                                String b2bAmt = paymentAllResList.get(od).getB2bAmt();
                                Integer b2bPmtScsFlg = Integer.valueOf(paymentAllResList.get(od).getB2bPmtScsFlg());
                                Integer b2bPmtGenFlg = Integer.valueOf(paymentAllResList.get(od).getB2bPmtGenFlg());
                                String instmjPmtReqId = paymentAllResList.get(od).getInstmjPmtReqId();

                                // The constructor takes instmjPmtReqId before b2bAmt, which
                                // differs from the order the fields are read above; both are
                                // strings, so swapping them would silently mix the values.
                                payments.add(new Payment(b2bId,b2bCusName,b2bCusNo,b2bPmtScsDate,b2bPmtGenDate,instmjPmtReqId
                                        ,b2bAmt,b2bPmtScsFlg,b2bPmtGenFlg));

                            }



                            // Each successful fetch builds a new adapter over the same list,
                            // replacing the previous one.
                            listAdapter = new PaymentAdapter(getActivity(), payments);
                            expandableListView.setAdapter(listAdapter);

                            if(dialog.isShowing()) dialog.dismiss();


                        }

                    } else {

                        if(dialog.isShowing()) dialog.dismiss();
                        if (getActivity() != null) Toast.makeText(getActivity(), "Can't fetch Details", Toast.LENGTH_SHORT).show();

                    }
                }
            }

            // Retrofit calls this for network errors and for bodies Gson cannot convert. Unlike
            // onResponse, it does not return early for a detached fragment, so the dialog check
            // always runs and only the toast is guarded.
            @Override

            public void onFailure(Call<PaymentAllResponseGS> call, Throwable t) {


                t.printStackTrace();
                if(dialog.isShowing()) dialog.dismiss();

                System.out.println(getActivity() +" failed : " +t.toString());
                if (getActivity() != null) Toast.makeText(getActivity(), "Something isn't right", Toast.LENGTH_SHORT).show();

            }
        });


    }
}
