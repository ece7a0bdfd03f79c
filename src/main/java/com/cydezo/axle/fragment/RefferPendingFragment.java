/*
 * Loads the shop's referrals and lists only the pending ones. It follows the same setup as the
 * completed list: onCreate builds the connection checker and the API, and onCreateView wires the
 * floating button to ServiceReferral and starts retro_fun when online. Unlike the completed list,
 * it checks that the view still exists before handling a reply. It also rejects replies that are
 * unsuccessful or have no body, and shows a toast for each failure. referrals is cleared on every
 * readable reply, so it holds only rows from the latest response.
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
 * Lists the shop's referrals whose success flag is 0.
 */
public class RefferPendingFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    View rootView;
    ListView listView;
    TextView emptyView;
    WholeApi wholeApi;
    FloatingActionButton floatingButton;
    ConnectionDetector connectionDetector;

    private String mParam1;
    private String mParam2;
    ArrayList<ReferralResponseList> referrals = new ArrayList<>();
    /**
     * Holds the HTTP status of the latest response for logging. It starts at 9 before any reply
     * arrives.
     */
    int responseCode = 9;


    private OnFragmentInteractionListener mListener;

    public RefferPendingFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings are stored in the fragment's arguments Bundle under the two keys above.
     */
    public static RefferPendingFragment newInstance(String param1, String param2) {
        RefferPendingFragment fragment = new RefferPendingFragment();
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
        // getActivity() is non-null in onCreate because the fragment is attached by then.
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
        // This inflates the same layout as the completed list, so list_all, fab and nooff must
        // exist in fragment_refer_completed for both screens.
        listView = rootView.findViewById(R.id.list_all);
        floatingButton = rootView.findViewById(R.id.fab);
        emptyView = rootView.findViewById(R.id.nooff);
        emptyView.setVisibility(View.GONE);

        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ServiceReferral.class);
                startActivity(intent);
            }
        });

        // The catch only covers exceptions thrown while starting the request. Failures in the
        // callbacks are handled inside them.
        try {
            if (connectionDetector.isConnectingToInternet()){
                retro_fun();
            } else {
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

    // The default cancelable setting is kept, so Back can close this dialog before the reply
    // arrives.
    final Dialog dialog = new Dialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.custom_dialog);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();

    ReferralRequestGS request = new ReferralRequestGS();
    request.setB2b_shop_id(PreferenceConnector.readString(getActivity(),"USER_SHOPID",""));
    Call<ReferralResponseGS> call;

    call = wholeApi.sendDetails(request);

    call.enqueue(new Callback<ReferralResponseGS>() {
        @Override
        public void onFailure(Call<ReferralResponseGS> call, Throwable t) {
            // getView() is null once the view has been destroyed. Returning here avoids showing a
            // toast or touching the list for a screen that is gone.
            if (getView() == null) {
                return;
            }

            // A failure shows a short message. The dialog closes and the list keeps whatever it
            // already showed.
            t.printStackTrace();
            Log.d("Stat code","Failed");
            Toast.makeText(getActivity(),"Unable to load data", Toast.LENGTH_SHORT).show();

            dialog.dismiss();
        }

        @Override
        public void onResponse(Call<ReferralResponseGS> call, Response<ReferralResponseGS> response) {
            // The code is recorded and logged even when the view is gone, before the getView()
            // check below.
            responseCode = response.code();
            Log.d("Response ", String.valueOf(responseCode));

            if (getView() == null) {
                return;
            }

            // A non-success status or a missing body shows a message and reads nothing.
            if (!response.isSuccessful() || response.body() == null) {
                Toast.makeText(getActivity(),"Unable to load data", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                return;
            }
            List<ReferralResponseList> responseGS = response.body().getResults();
            // The list is cleared before results are checked. An empty result therefore also
            // empties referrals, whereas the completed list clears only when results are present.
            referrals.clear();
            if (responseGS != null && !responseGS.isEmpty()) {

                // keep only pending referrals
                for (ReferralResponseList gs : responseGS) {

                    // "0" is kept and "1" is skipped. A flag that is null or not a whole number
                    // makes parseInt throw NumberFormatException inside this callback.
                    if (Integer.parseInt(gs.getB2bScsFlag()) == 0) {
                        referrals.add(gs);
                    }
                }

                // If results arrive but none has flag 0, the adapter is set with an empty list and
                // emptyView shows the empty message.
                listView.setEmptyView(emptyView);
                // A new adapter is built on each reply that has results, over the list that was
                // just refilled.
                ReferralAdapter referralAdapter = new ReferralAdapter(getActivity(),referrals);
                listView.setAdapter(referralAdapter);

                dialog.dismiss();
                Log.d("Stat code", String.valueOf(responseCode));
            } else {
                // A reply with no results binds no adapter, so on this view the list counts as
                // empty and shows emptyView.
                listView.setEmptyView(emptyView);
                dialog.dismiss();
            }

        }
    });
}
 //retro end

}
