/*
 * Loads the shop's referrals and lists every one, whatever its success flag, using its own
 * fragment_refferal_all layout. onCreate sets up the connection checker, an AlertDFragment and the
 * Retrofit API. onCreateView wires the floating button to ServiceReferral and calls retro_fun when
 * online. retro_fun shows a progress dialog, posts the stored shop ID through sendDetails, and on
 * a successful reply with results copies all rows into referrals and binds them through a
 * ReferralAdapter. A failed or unsuccessful reply closes the dialog and shows a toast.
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
 * Lists all of the shop's referrals.
 */
public class RefferalAll extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    View rootView;
    ListView listView;
    TextView emptyView;
    WholeApi wholeApi;
    FloatingActionButton floatingButton;
    AlertDFragment progressDialog;
    ConnectionDetector connectionDetector;

    private String mParam1;
    private String mParam2;
    ArrayList<ReferralResponseList> referrals = new ArrayList<>();
    /**
     * Starts at 0 and takes the HTTP status of each reply. It is used only in log lines.
     */
    int responseCode = 0;


    private OnFragmentInteractionListener mListener;

    public RefferalAll() {
        // Required empty public constructor
    }

    /**
     * The two strings go into the arguments Bundle, which survives when the system recreates the
     * fragment.
     */
    public static RefferalAll newInstance(String param1, String param2) {
        RefferalAll fragment = new RefferalAll();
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
        // Created in onCreate, where getActivity() is already set. onCreateView relies on it when
        // checking the connection.
        connectionDetector = new ConnectionDetector(getActivity());
        progressDialog = new AlertDFragment();
        progressDialog.setCancelable(false);

        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl))
                .addConverterFactory(GsonConverterFactory.create()).build();

        wholeApi = retrofit.create(WholeApi.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_refferal_all, container, false);
        // These IDs are looked up in fragment_refferal_all, the layout that belongs to this
        // screen.
        listView = rootView.findViewById(R.id.list_all);
        emptyView = rootView.findViewById(R.id.nooff);
        emptyView.setVisibility(View.GONE);
        floatingButton = rootView.findViewById(R.id.fab);

        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(),ServiceReferral.class);
                startActivity(intent);
            }
        });

        // When the connection check fails, no request is made, the dialog never appears and the
        // list stays blank.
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

        // setCancelable is not called on this dialog, so it keeps the default and Back can close
        // it.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        ReferralRequestGS request = new ReferralRequestGS();
        // The shop ID comes from the USER_SHOPID preference. When that key is absent, the default
        // given here is sent.
        request.setB2b_shop_id(PreferenceConnector.readString(getActivity(),"USER_SHOPID",""));
        Call<ReferralResponseGS> call;

        call = wholeApi.sendDetails(request);
            // This try only sees exceptions thrown by enqueue itself, which are caught and
            // ignored. The callbacks run later, outside this block.
            try {

            call.enqueue(new Callback<ReferralResponseGS>() {
                @Override
                public void onFailure(Call<ReferralResponseGS> call, Throwable t) {

                    // A failure shows a message. The dialog closes and the list keeps whatever it
                    // already showed.
                    t.printStackTrace();
                    Log.d("Stat code","Failed");

                    dialog.dismiss();
                    // onFailure has no attachment check. The toast takes its context from the
                    // dialog instead of getActivity(), which may be null by then.
                    Toast.makeText(dialog.getContext(),"Unable to load data", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ReferralResponseGS> call, Response<ReferralResponseGS> response) {
                    // Leaves early once the fragment has left its activity, before any view or
                    // toast is touched.
                    if (getActivity() == null) return;
                    responseCode = response.code();
                    Log.d(" stat code", String.valueOf(responseCode));

                    // The status code is logged. The body is read only for a successful response.
                    if (!response.isSuccessful() || response.body() == null) {
                        dialog.dismiss();
                        Toast.makeText(dialog.getContext(),"Unable to load data", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // At this point the status is in the 200 to 299 range and the body is
                    // non-null.
                    List<ReferralResponseList> responseGS = response.body().getResults();
                    if (responseGS != null && !responseGS.isEmpty()) {

                        // Every result is kept, whatever its success flag. Each fetch replaces the
                        // rows in the fragment-level list.
                        referrals.clear();
                        for (ReferralResponseList gs : responseGS) {
                            referrals.add(gs);
                        }

                        // No empty view is registered in this branch, because the list is never
                        // empty here.
                        ReferralAdapter referralAdapter = new ReferralAdapter(getActivity(),referrals);
                        listView.setAdapter(referralAdapter);

                        dialog.dismiss();
                        Log.d("Stat code", String.valueOf(responseCode));
                    } else {
                        // referrals is not cleared in this branch. The freshly created view has no
                        // adapter, so emptyView is shown instead of the list.
                        listView.setEmptyView(emptyView);
                        dialog.dismiss();
                    }

                }
            });
            } catch (Exception e){

        }
    }
    //retro end
}
