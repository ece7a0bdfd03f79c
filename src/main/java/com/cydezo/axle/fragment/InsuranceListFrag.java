/*
 * Shows the current shop's insurance records in a list. onCreateView inflates the layout, builds
 * the Retrofit api and, when a connection is reported, calls retro_fun; retro_fun depends on api,
 * so that order is required. retro_fun shows a progress dialog, posts the stored shop id and fills
 * the list later from the callback. A missing body or an empty result hands the empty view to the
 * ListView, and a non-empty result may also show an alert, depending on a stored flag.
 */
package com.cydezo.axle.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.cydezo.axle.RetroPacks.RetrofitResponses.InsuranceDetailsPack.InsuranceRequestGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.InsuranceDetailsPack.InsuranceResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.InsuranceDetailsPack.InsuranceResponseList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.adapter.InsuranceAdapter;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InsuranceListFrag extends Fragment {

    ListView listView;
    /**
     * Assigned in onCreateView before retro_fun runs; retro_fun calls api.getDetails, so it needs
     * this set first.
     */
    WholeApi api;

    ConnectionDetector connectionDetector;
    View rootView;
    /**
     * Made non-cancelable in onCreateView; the callback shows it only over a non-empty list and
     * only when PREM_USER_FLAG reads "1".
     */
    AlertDFragment alertFragment;
    /**
     * Stays hidden until the callback passes it to setEmptyView, after which the ListView shows it
     * while it has no adapter or an empty one.
     */
    TextView emptyView;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_insurance_list, container, false);
        listView=rootView.findViewById(R.id.ins_list);

        emptyView = rootView.findViewById(R.id.nooff);
        emptyView.setVisibility(View.GONE);

        alertFragment = new AlertDFragment();
        alertFragment.setCancelable(false);

        // The base URL comes from a string resource, and the Gson converter turns the reply JSON
        // into InsuranceResponseGS.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.BaseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(WholeApi.class);

        // A failure in the connectivity check or in starting the request shows a toast, but the
        // view is still returned, so the screen opens with an empty list.
        try{
            connectionDetector=new ConnectionDetector(getActivity());

            if(connectionDetector.isConnectingToInternet()) {

                retro_fun();

            } else {

                // No request is made offline, so the list gets no adapter and the empty view stays
                // hidden.
                Toast.makeText(getActivity(),"No Internet", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Toast.makeText(getActivity(),"Unable to load data", Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    /**
     * Starts one asynchronous request and returns at once; the list is filled later, when Retrofit
     * calls back on the main thread.
     */
    public void retro_fun() {

        // The dialog belongs to the activity from getActivity, so this method must run while the
        // fragment is attached.
        final Dialog progressDialog = new Dialog(getActivity());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();

        InsuranceRequestGS list = new InsuranceRequestGS();
        String shopId=PreferenceConnector.readString(getActivity(),"USER_SHOPID","");
        list.setB2bShopId(shopId);

        Call<InsuranceResponseGS> call = api.getDetails(list);

        try{
            call.enqueue(new Callback<InsuranceResponseGS>() {
                @Override
                public void onResponse(@NonNull Call<InsuranceResponseGS> call, @NonNull Response<InsuranceResponseGS> response) {
                    int statCode=response.code();
                    Log.d(" stat code",statCode+"");

                    // A reply that comes after the fragment has left its activity is dropped
                    // before any view is touched; this path leaves the dialog as it is.
                    if(getActivity()==null){
                        return;
                    }
                    // Retrofit gives a null body for a non-success HTTP status, so such a reply is
                    // treated as an empty list.
                    if(response.body()==null){
                        listView.setEmptyView(emptyView);
                        progressDialog.dismiss();
                        return;
                    }
                    List<InsuranceResponseList>list=response.body().getResults();
                    System.out.println("Insurance List "+list);
                    // A null results field and an empty one take the same branch.
                    if(list!=null && !list.isEmpty()){
                        ArrayList<InsuranceResponseList>newlist=new ArrayList<>();

                        for(InsuranceResponseList auto:list){
                            newlist.add(auto);
                        }
                        InsuranceAdapter adapter=new InsuranceAdapter(getActivity(),newlist);
                        listView.setAdapter(adapter);

                        // show the alert dialog when PREM_USER_FLAG is "1"
                        String freeFlag= PreferenceConnector.readString(getActivity(),"PREM_USER_FLAG","");
                        if(freeFlag.equals("1")){
                            // getActivity().getFragmentManager() is the activity's framework
                            // fragment manager, not the support manager that holds this fragment.
                            alertFragment.show(getActivity().getFragmentManager(),"");
                            if(progressDialog.isShowing()){progressDialog.dismiss();}
                        }
                        // Runs for either flag value; when the dialog was already closed above,
                        // isShowing is false and this step is skipped.
                        if(progressDialog.isShowing()){progressDialog.dismiss();}
                        Log.d("Stat code",statCode+"");
                    }
                    else{
                        listView.setEmptyView(emptyView);
                        progressDialog.dismiss();
                    }
                }


                @Override
                public void onFailure(@NonNull Call<InsuranceResponseGS> call, @NonNull Throwable t) {
                    // Network errors and failures to convert the body end here; the dialog closes
                    // and the list keeps no empty view.
                    t.printStackTrace();
                    Log.d("Stat code","Failed");
                    progressDialog.dismiss();

                }

            });
        } catch (Exception e){

        }


    }
}
