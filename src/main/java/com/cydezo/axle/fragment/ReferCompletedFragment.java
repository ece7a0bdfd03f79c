/*
 * Loads the shop's referrals and lists only the completed ones. onCreate builds the connection
 * checker and the Retrofit API once for each fragment instance. onCreateView inflates the layout,
 * points the floating button at ServiceReferral and, when online, calls retro_fun. retro_fun shows
 * a progress dialog, posts the stored shop ID through sendDetails and binds the filtered rows in
 * referrals to listView through a ReferralAdapter. The fragment lifecycle runs onCreate before
 * onCreateView, so wholeApi already exists when retro_fun runs.
 */
package com.cydezo.axle.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.R;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack.ReferralRequestGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack.ReferralResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack.ReferralResponseList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.ServiceReferral;
import com.cydezo.axle.adapter.ReferralAdapter;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the shop's referrals whose success flag is 1.
 */
public class ReferCompletedFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    View rootView;
    ListView listView;
    TextView emptyView;
    WholeApi wholeApi;
    ConnectionDetector connectionDetector;
    FloatingActionButton floatingButton;

    private String mParam1;
    private String mParam2;
    ArrayList<ReferralResponseList> referrals = new ArrayList<>();
    /**
     * Starts at 9 and is overwritten with the HTTP status of each response. It is only used in log
     * output.
     */
    int responseCode = 9;


    private OnFragmentInteractionListener mListener;

    public ReferCompletedFragment() {
        // Required empty public constructor
    }


    /**
     * The two strings are stored in the arguments Bundle, which the system keeps when it recreates
     * the fragment.
     */
    public static ReferCompletedFragment newInstance(String param1, String param2) {
        ReferCompletedFragment fragment = new ReferCompletedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is already attached by onCreate, so getActivity() is non-null here.
        connectionDetector = new ConnectionDetector(getActivity());

        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl))
                .addConverterFactory(GsonConverterFactory.create()).build();

        wholeApi = retrofit.create(WholeApi.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_refer_completed, container, false);

        listView = rootView.findViewById(R.id.list_all);
        floatingButton = rootView.findViewById(R.id.fab);


        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(),ServiceReferral.class);
                startActivity(intent);
            }
        });

        emptyView = rootView.findViewById(R.id.nooff);
        emptyView.setVisibility(View.GONE);
        // This catch covers only exceptions thrown while starting the fetch, such as building the
        // dialog. Errors inside the callbacks happen later and outside this block.
        try {
            if (connectionDetector.isConnectingToInternet()){
                retro_fun();
            } else {
                // When offline, no dialog is shown and the list stays empty with the empty message
                // hidden.
                Toast.makeText(getActivity(),"No Internet", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(),"Unable to load data", Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    //retrofit start

    public void retro_fun() {

        // setCancelable is never called, so this dialog keeps the default and the user can dismiss
        // it with Back while the request runs.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        ReferralRequestGS request = new ReferralRequestGS();
        // Uses the same USER_SHOPID preference as the other screens. The default here is sent if
        // that key is missing.
        request.setB2b_shop_id(PreferenceConnector.readString(getActivity(),"USER_SHOPID",""));
        Call<ReferralResponseGS> call;

        call = wholeApi.sendDetails(request);

        call.enqueue(new Callback<ReferralResponseGS>() {
            @Override
            public void onFailure(Call<ReferralResponseGS> call, Throwable t) {

                t.printStackTrace();
                Log.d("Stat code","Failed");

                // A failure only logs and closes the dialog. No message is shown and the list is
                // left as it was.
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call<ReferralResponseGS> call, Response<ReferralResponseGS> response) {
                // If the fragment has left its activity, nothing is touched, and the dialog
                // already went with the activity.
                if (getActivity() == null) return;
                responseCode = response.code();
                Log.d("Response ", String.valueOf(responseCode));

                // The status code is logged but not checked. A response without a body reads as no
                // results.
                ReferralResponseGS body = response.body();
                List<ReferralResponseList> responseGS = body != null ? body.getResults() : null;
                if (responseGS != null && !responseGS.isEmpty()) {
                    referrals.clear();

                    // keep only completed referrals
                    for (ReferralResponseList gs : responseGS) {

                        // The flag arrives as text. "1" is kept and "0" is skipped. A null or
                        // non-numeric flag makes parseInt throw NumberFormatException, which
                        // leaves this callback before the dialog is dismissed.
                        if (Integer.parseInt(gs.getB2bScsFlag()) == 1) {
                            // The list kept across fetches is cleared first, so a recreated
                            // view shows only rows from the latest fetch.
                            referrals.add(gs);
                        }
                    }

                    // If results arrive but none has flag 1, the adapter is set with an empty list
                    // and the list shows emptyView in its place.
                    listView.setEmptyView(emptyView);
                    // A new adapter is created on each response that has results, wrapping the
                    // shared referrals list.
                    ReferralAdapter referralAdapter = new ReferralAdapter(getActivity(),referrals);
                    listView.setAdapter(referralAdapter);

                    dialog.dismiss();
                    Log.d("Stat code", String.valueOf(responseCode));
                } else {
                    // A missing body or empty result list leaves referrals untouched. With no
                    // adapter on this view, the list shows emptyView.
                    listView.setEmptyView(emptyView);
                    dialog.dismiss();
                }

                }
        });
    }
//retro end
}
