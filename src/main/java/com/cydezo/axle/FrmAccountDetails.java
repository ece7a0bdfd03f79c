/*
 * Shows the signed-in shop's account details. The shop name comes from preferences, and the rest
 * comes from one Retrofit request keyed by the stored shop id. onCreate sets things up in a fixed
 * order: fromxml binds the views and creates the ConnectionDetector, then the API client is built,
 * then actions wires the call listeners, and only with a connection does accountDetails fetch. The
 * response fills the text views and stores the two contact numbers, which the call listeners read
 * when tapped.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.AccountDetailsPack.AccountDetList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AccountDetailsPack.AccountDetRequestGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AccountDetailsPack.AccountDetResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrmAccountDetails extends AppCompatActivity {
    TextView shopName, type, status, renewDate, gbmprContact, axleContact;
    /**
     * Both numbers stay null until a success response with at least one result sets them in
     * accountDetails.
     */
    String gbmprContactNo, axleContactNo;
    LinearLayout gbmprCallLayout, axleCallLayout;
    ImageView gbmprCallIcon, axleCallIcon;
    WholeApi api;
    ConnectionDetector connectionDetector;

    /**
     * Each contact has two click targets, the icon and its surrounding layout, running the same
     * call. The listeners read the number fields at click time, so they pick up values the
     * response writes after registration.
     */
    private void actions() {

        // The default is an empty string, so with no stored name the label is simply blank.
        String shname = PreferenceConnector.readString(FrmAccountDetails.this, "USER_SHOPNAME", "");
        shopName.setText(shname);

        gbmprCallIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed name is title-cased before being passed on, e.g. "SHOP OWNER"
                // becomes "Shop Owner", along with the number and the localized call label.
                CommonUtils.CallPerson(gbmprContactNo, FrmAccountDetails.this, getResources().getString(R.string.call), WordUtils.capitalizeFully(gbmprContact.getText().toString()));
            }
        });
        gbmprCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.CallPerson(gbmprContactNo, FrmAccountDetails.this, getResources().getString(R.string.call), WordUtils.capitalizeFully(gbmprContact.getText().toString()));
            }
        });
        axleCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.CallPerson(axleContactNo, FrmAccountDetails.this, getResources().getString(R.string.call), WordUtils.capitalizeFully(axleContact.getText().toString()));
            }
        });
        axleCallIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.CallPerson(axleContactNo, FrmAccountDetails.this, getResources().getString(R.string.call), WordUtils.capitalizeFully(axleContact.getText().toString()));
            }
        });
    }


    /**
     * Must run before actions and accountDetails, which dereference these views, and before the
     * connectivity check in onCreate, which uses the detector created here.
     */
    private void fromxml() {
        shopName = findViewById(R.id.txt_shopname);
        renewDate = findViewById(R.id.txt_rnwdte);
        connectionDetector=new ConnectionDetector(this);
        type=findViewById(R.id.txt_typ);
        status=findViewById(R.id.txt_sts);
        renewDate=findViewById(R.id.txt_rnwdte);
        gbmprContact=findViewById(R.id.gobmpr_cntct);
        axleContact=findViewById(R.id.axle_contct);
        gbmprCallIcon=findViewById(R.id.call_gbmpr);
        axleCallIcon=findViewById(R.id.call_axle);
        gbmprCallLayout=findViewById(R.id.gbmpr_call);
        axleCallLayout=findViewById(R.id.axle_call);
    }
    /**
     * Shows a blocking progress dialog, then sends the request asynchronously. Every outcome
     * branch, success, non-success status, error code and failure, dismisses that dialog.
     */
    public void accountDetails() {

        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so the user cannot close it with back; only the callbacks below remove
        // it.
        dialog.setCancelable(false);
        dialog.show();

        AccountDetRequestGS accountDetRequestGS=new AccountDetRequestGS();
        // The shop id read from preferences defaults to an empty string when none is stored.
        accountDetRequestGS.setB2bShopId(PreferenceConnector.readString(FrmAccountDetails.this,"USER_SHOPID",""));
        System.out.println(getApplicationContext() + " Request : " + accountDetRequestGS.toString());
        Call<AccountDetResponseGS> accd= api.getAccDetails(accountDetRequestGS);

            // On Android, Retrofit delivers these callbacks on the main thread, which is why the
            // views can be updated directly inside them.
            accd.enqueue(new Callback<AccountDetResponseGS>() {
                @Override
                public void onResponse(Call<AccountDetResponseGS> call, Response<AccountDetResponseGS> response) {
                    int stat_code = response.code();
                    System.out.println(getApplicationContext() + " Stat Code : " + stat_code);
                    // Status 500, or any response without a parsed body, takes the error branch.
                    // Every other code goes on to read the body.
                    if(stat_code!=500 && response.body()!=null)
                    {
                        String status = response.body().getStatus();
                        System.out.println(getApplicationContext() + " Status : " + status);
                        // The comparison ignores case, so "SUCCESS" and "Success" both take this
                        // branch.
                        if (status.equalsIgnoreCase("success")) {
                            System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
                            List<AccountDetList> accountDetLists= response.body().getResults();

                            // Each entry overwrites the same views and fields, so with three
                            // entries only the third one's values remain. An empty list leaves the
                            // views unchanged and the numbers null.
                            for(int i=0;i<accountDetLists.size();i++){

                                String typ= accountDetLists.get(i).getB2bAccType();
                                type.setText(typ);

                                String axleStatus= accountDetLists.get(i).getB2bAccntStatus();
                                // Qualified with the activity because the local String named
                                // status shadows the TextView field.
                                FrmAccountDetails.this.status.setText(axleStatus);

                                String rnwdte= accountDetLists.get(i).getB2bRenwDate();
                               // The raw renewal date string is reformatted by the utility before
                               // display rather than shown as received.
                               renewDate.setText(Utils.getDateDDMMMYYYY(rnwdte));

                               gbmprContact.setText(accountDetLists.get(i).getB2bGbmprCntctName());
                                axleContact.setText(accountDetLists.get(i).getB2bAxlCntctName());

                                gbmprContactNo = accountDetLists.get(i).getB2bGbmprCntctNo();
                                axleContactNo = accountDetLists.get(i).getB2bAxlCntctNo();

                            }

                            // The isShowing guard keeps dismiss from running on a dialog that is
                            // no longer shown.
                            if(dialog.isShowing()){
                                dialog.dismiss();
                            }

                        }
                        else {
                            if(dialog.isShowing()){
                                dialog.dismiss();
                            }
                            // The server answered with a body but a non-success status; this toast
                            // is distinct from the error-code message below.
                            Toast.makeText(getApplicationContext(),"Can't fetch your Account Details",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {

                        if(dialog.isShowing()){
                            dialog.dismiss();
                        }
                        // Reached for HTTP 500 or when no body was parsed.
                        Toast.makeText(getApplicationContext(),"Something isn't right.",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<AccountDetResponseGS> call, Throwable t) {
                    t.printStackTrace();
                    // Called for network errors or when the response cannot be converted, so no
                    // body is available here.
                    dialog.dismiss();
                    System.out.println(getApplicationContext() + " failed : " + t.toString());
                    Toast.makeText(FrmAccountDetails.this, "Something isn't right", Toast.LENGTH_SHORT).show();
                }
            });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_account_details);
        Toolbar  toolbar= findViewById(R.id.toolbar2);
        toolbar.setTitle("Account Details");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar's up arrow closes this screen, returning to whatever started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });
        fromxml();

        // Base URL comes from a string resource, and Gson maps the JSON bodies. The client must
        // exist before accountDetails, which uses it immediately.
        api=new Retrofit.Builder().baseUrl((getString(R.string.BaseUrl))).addConverterFactory(GsonConverterFactory.create()).build().create(WholeApi.class);

        actions();

        // Without a connection no request is sent and no dialog appears; only the stored shop name
        // is shown.
        if(connectionDetector.isConnectingToInternet()) {
            accountDetails();
        }
        else {
            Toast.makeText(this,"Internet Connection Required",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.customizeaxle,menu);
        // The compose item opens MainActivityNew on top of this screen.
        MenuItem m=menu.findItem(R.id.miCompose);
        m.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                Intent intent=new Intent(FrmAccountDetails.this,MainActivityNew.class);
                startActivity(intent);
                // Returning false marks the click as not consumed, so the framework continues its
                // usual handling of the item.
                return false;
            }
        });


        // Returning true makes the inflated menu visible.
        return true;
    }
}
