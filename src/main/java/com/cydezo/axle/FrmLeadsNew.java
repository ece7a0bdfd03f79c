/*
 * Shows a shop's leads in three swipeable tabs and, on start, fetches the shop's account record to
 * show its credit balance and pick which premium and recharge panels appear. onCreate binds the
 * views, links the tabs to a LeadsPagerAdapter, builds the Retrofit WholeApi and then calls
 * retro_progress only when a connection is detected, so api must exist before either network
 * method runs. The become-premium button opens a dialog whose call button runs send_details, which
 * asks the server for a phone number and opens the dialer on it. Both network methods show a
 * non-cancelable progress dialog and dismiss it in each success, error and failure branch, and
 * both back paths start MainActivityNew.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.GoPremPack.GoPremRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.GoPremPack.GoPremResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.GoPremPack.GoPremResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadsPackage.LeadsResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadsPackage.LeadsResponseList2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.adapter.LeadsPagerAdapter;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrmLeadsNew extends AppCompatActivity {

    TextView actionBarTitle, totalCredits, rechargeButton, becomePremButton, premiumText;
    LinearLayout premLayout, credLayout, rechargeLayout, premLayout2;
    ImageView backImage;
    String whereFrom;
    WholeApi api;
    TabLayout tabLayout;
    Toolbar toolbar;
    ViewPager viewPager;
    ConnectionDetector connectionDetector;
    /**
     * Replaced in onCreate by the "goto" extra; the value "accept" opens the Accepted tab instead
     * of the Requests tab.
     */
    String gotoTarget = "";

    /**
     * Binds the toolbar views, which exist only after setContentView, so onCreate calls this after
     * inflating the layout. The title comes from the enquiry string resource in the semibold
     * typeface, and the back image starts MainActivityNew.
     */
    private void setActionBar() {
        toolbar = findViewById(R.id.toolbar);
        actionBarTitle = findViewById(R.id.actionbar_title1);
        backImage = findViewById(R.id.img_back);
        actionBarTitle.setText(getResources().getString(R.string.enquiry));
        setSupportActionBar(toolbar);
        actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(FrmLeadsNew.this));
        WordUtils.capitalizeFully(actionBarTitle.getText().toString());


        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(FrmLeadsNew.this, MainActivityNew.class);
                startActivity(i);
            }
        });
    }

    /**
     * super is not called, so a back press starts MainActivityNew on top instead of closing this
     * screen, matching the toolbar back image.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this,MainActivityNew.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_leads_new);

        // View binding and tab setup share one try: an exception here is printed and the rest of
        // this block is skipped, while the network setup in the next try still runs.
        try {
            totalCredits = findViewById(R.id.tot_cred);
            rechargeButton = findViewById(R.id.recharge);
            premiumText = findViewById(R.id.prem_txt);
            becomePremButton = findViewById(R.id.bec_prem);
            premLayout = findViewById(R.id.prem_lay);
            credLayout = findViewById(R.id.cred_lay);
            rechargeLayout = findViewById(R.id.rech_lay);
            premLayout2 = findViewById(R.id.prem_lay2);

            setActionBar();

            Intent i = getIntent();
            gotoTarget = i.getStringExtra("goto");
            whereFrom = i.getStringExtra("where");
            becomePremButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDialog();
                }
            });
            rechargeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // Picks the recharge screen from the stored VCHTYPE value: "2w" opens
                    // FrmCreditsRecharge and "4w" opens FrmCreditsRecharge4w. Any other value,
                    // including the "" default when nothing is stored, returns early so the tap
                    // does nothing.
                    if (PreferenceConnector.readString(FrmLeadsNew.this, "VCHTYPE", "").equals("2w"))
                        intent = new Intent(FrmLeadsNew.this, FrmCreditsRecharge.class);
                    else if (PreferenceConnector.readString(FrmLeadsNew.this, "VCHTYPE", "").equals("4w"))
                        intent = new Intent(FrmLeadsNew.this, FrmCreditsRecharge4w.class);
                    else
                        return;

                    startActivity(intent);

                }
            });

            // creating a tab layout for adding tabs
            tabLayout = findViewById(R.id.tabLayout);
            // Order fixes the positions used below: Accepted is 0, Requests is 1 and All is 2.
            tabLayout.addTab(tabLayout.newTab().setText("Accepted"));
            tabLayout.addTab(tabLayout.newTab().setText("Requests"));
            tabLayout.addTab(tabLayout.newTab().setText("All"));

            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);

            // instantiating the view pager
            viewPager = findViewById(R.id.pager);
            // keep up to 3 pages loaded off screen
            viewPager.setOffscreenPageLimit(3);

            // The adapter gets the tab count, here 3, so the number of pages matches the number of
            // tabs.
            LeadsPagerAdapter adapter = new LeadsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(adapter);
            // Paired with the tab listener below, this keeps both views in step: a swipe moves the
            // selected tab and a tab tap moves the page.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Requests (index 1) is the default page; a "goto" extra of "accept" then moves to
            // Accepted (index 0).
            viewPager.setCurrentItem(1);
            if (gotoTarget.equals("accept"))
                viewPager.setCurrentItem(0);

        } catch (Exception e) {
            e.printStackTrace();
        }


        //RETROFIT initialisation

        try {

            // A separate try, so a failure building the client shows a toast rather than ending
            // onCreate with an uncaught exception.
            connectionDetector = new ConnectionDetector(FrmLeadsNew.this);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            api = retrofit.create(WholeApi.class);

            // Without a connection only a toast is shown, and the credit views keep their layout
            // defaults.
            if (connectionDetector.isConnectingToInternet()) {

                retro_progress();

            } else {
                Toast.makeText(FrmLeadsNew.this, "No Internet", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(FrmLeadsNew.this, "Something isn't right", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Inflates prem_lay into an AlertDialog. The call button dismisses the dialog before
     * send_details shows its own progress dialog; the close icon only dismisses. The dialog is
     * final so both listeners can reach it.
     */
    public void openDialog() {
        View dview = LayoutInflater.from(FrmLeadsNew.this).inflate(R.layout.prem_lay, null);

        Button call = dview.findViewById(R.id.call_but);
        ImageView close = dview.findViewById(R.id.close_ic);
        final AlertDialog dialog = new AlertDialog.Builder(FrmLeadsNew.this).setView(dview).create();

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    dialog.dismiss();

                send_details();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }


    /**
     * Posts the shop id stored under USER_SHOPID to getLeads and fills the credit views from the
     * reply. Retrofit runs the enqueued call in the background and delivers the callbacks on the
     * main thread, so the views can be changed inside them.
     */
    public void retro_progress() {
        final Dialog progressDialog;
        progressDialog = new Dialog(FrmLeadsNew.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        // Not cancelable, so the user cannot dismiss the spinner and act on the screen before a
        // callback arrives.
        progressDialog.setCancelable(false);
        // A transparent window background leaves only the custom_dialog content visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();


        BookingProgRequest bookingProgRequest = new BookingProgRequest();
        bookingProgRequest.setB2bShopId(PreferenceConnector.readString(FrmLeadsNew.this, "USER_SHOPID", ""));
        api.getLeads(bookingProgRequest).enqueue(new Callback<LeadsResponseGS>() {
            @Override
            public void onResponse(Call<LeadsResponseGS> call, Response<LeadsResponseGS> response) {



                int stat_code = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + stat_code);
                // A 500 or a missing body is handled as a server error. Every other response goes
                // on to read the body.
                if (stat_code != 500 && response.body() != null) {


                    // Compared ignoring case, so "SUCCESS" and "success" both count as success;
                    // any other status dismisses the spinner and shows the account-details toast.
                    String status_val = response.body().getStatus();

                    System.out.println(getApplicationContext() + " Status : " + status_val);

                    if (status_val.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());

                        response.body().getResults();
                        List<LeadsResponseList2> results2 = response.body().getResults2();

                        String cred_bal = null;
                        // Each entry overwrites the CREDREM and CASHREM preferences and the shown
                        // total, so the last entry wins: entries with credits "5" then "12" leave
                        // "12" both stored and shown. The total is read back from preferences with
                        // "0" as the default.
                        for (int i = 0; i < results2.size(); i++) {
                            cred_bal = results2.get(i).getB2bCredits();
                            // CREDREM is also read by FrmPaySuccess to show the balance after a
                            // payment.
                            PreferenceConnector.writeString(FrmLeadsNew.this, "CREDREM", cred_bal);
                            String cash_bal = results2.get(i).getB2bCashRemaining();
                            PreferenceConnector.writeString(FrmLeadsNew.this, "CASHREM", cash_bal);
                            System.out.println("Credit bal" + cred_bal+" Cash "+cash_bal);
                            totalCredits.setText(PreferenceConnector.readString(FrmLeadsNew.this, "CREDREM", "0"));
                            String partner_flag = results2.get(i).getB2bPartnerFlag();

                            // Flag "2" swaps the credits layout for premLayout, flag "1" swaps the
                            // recharge layout for premLayout2, and any other value leaves
                            // visibility as it is. Nothing here makes a hidden layout visible
                            // again.
                            if (partner_flag.equals("2")) {
                                credLayout.setVisibility(View.GONE);
                                premLayout.setVisibility(View.VISIBLE);
                            } else if (partner_flag.equals("1")) {
                                rechargeLayout.setVisibility(View.GONE);
                                premLayout2.setVisibility(View.VISIBLE);
                            }


                        }


                        if (progressDialog.isShowing())
                            progressDialog.dismiss();


                    } else {

                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        Toast.makeText(getApplicationContext(), "Can't fetch your Account Details", Toast.LENGTH_SHORT).show();


                    }
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();

                }
            }

            // Called when no HTTP response arrives or the body cannot be converted; it dismisses
            // the spinner and shows a generic toast.
            @Override
            public void onFailure(Call<LeadsResponseGS> call, Throwable t) {

                t.printStackTrace();

                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                System.out.println(getApplicationContext() + " failed : " + t.toString());

                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();


            }
        });


    }

    /**
     * Builds a GoPremRequest from five stored shop preferences, each defaulting to "", and posts
     * it with get_request. A success reply yields a number that is opened in the dialer; other
     * outcomes only show a toast.
     */
    public void send_details() {

        final Dialog progressDialog;
        progressDialog = new Dialog(FrmLeadsNew.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();

        GoPremRequest go_prem_req = new GoPremRequest();
        go_prem_req.setB2bShopAddress(PreferenceConnector.readString(getApplicationContext(), "USER_SHOPADDRESS", ""));
        go_prem_req.setB2bShopId(PreferenceConnector.readString(getApplicationContext(), "USER_SHOPID", ""));
        go_prem_req.setB2bShopEmail(PreferenceConnector.readString(getApplicationContext(), "USER_SHOPEMAILADDRESS", ""));
        go_prem_req.setB2bShopName(PreferenceConnector.readString(getApplicationContext(), "USER_SHOPNAME", ""));
        go_prem_req.setB2bShopPhone(PreferenceConnector.readString(getApplicationContext(), "USER_SHOPPHONE", ""));

        System.out.println(getApplicationContext() + " Request : " + go_prem_req.toString());

        api.get_request(go_prem_req).enqueue(new Callback<GoPremResponse>() {
            @Override
            public void onResponse(Call<GoPremResponse> call, Response<GoPremResponse> response) {

                int stat_code = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + stat_code);
                if (stat_code != 500 && response.body() != null) {

                    String status_val = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status_val);
                    if (status_val.equalsIgnoreCase("success")) {

                        List<GoPremResList> results = response.body().getResults();

                        String phone = "";
                        // The last entry's mobilenum wins; with an empty list phone stays "" and
                        // the dialer opens with no number filled in.
                        for (int i = 0; i < results.size(); i++) {
                            phone = results.get(i).getMobilenum();
                        }

                        System.out.println(" phone : " + phone);

                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        // ACTION_DIAL only prefills the dialer and leaves placing the call to the
                        // user, so the call needs no phone-call permission.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);

                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        Toast.makeText(getApplicationContext(), "Can't fetch your Account Details", Toast.LENGTH_SHORT).show();


                    }
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();


                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GoPremResponse> call, Throwable t) {
                t.printStackTrace();
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                System.out.println(getApplicationContext() + " failed : " + t.toString());

                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();

            }
        });

    }
}
