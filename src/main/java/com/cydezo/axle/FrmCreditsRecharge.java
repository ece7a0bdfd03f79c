/*
 * Sells lead credits: the user picks one of three packs, sees its price, tax and total, and Pay
 * Now runs the payment. The pack handlers write the creditCount, baseAmount, taxAmount and
 * totalAmount fields, which the Pay Now handler and pay read later. The initial values match the
 * 100-credit pack, so paying without picking a pack uses it. Pay Now opens a recharge with
 * sendCredDetails and keeps its id in statusId; pay then charges through PaymentGateway and
 * reports the payment with credPayDetails. Every outcome ends in showPayResult opening
 * FrmPaySuccess.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydezo.axle.RetroPacks.RetrofitResponses.CreditsPack.CreditsInitRequestGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CreditsPack.CreditsInitResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CreditsPack.CreditsPaidRequestGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CreditsPack.CreditsPaidResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CreditsPack.CreditsPaidResponseList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import payment.PaymentGateway;

public class FrmCreditsRecharge extends AppCompatActivity {
    private String merchantKey;
    private Toolbar toolbar;
    private String userCredentials;
    WholeApi apiService;
    WholeApi creditsApi ;
    Button cred10Button;
    Button cred30Button;
    Button cred50Button;
    Button payNowButton;
    ConnectionDetector connectionDetector;
    TextView creditCountText;
    TextView cashAmountText;
    TextView taxText;
    TextView totalText;
    TextView totalCreditsText;
    TextView remainingCreditsText;
    TextView actionBarTitle;
    ImageView backImage;
    ImageView homeImage;
    /**
     * The defaults equal the first pack: tax 10000 / 100 * 18 = 1800 and total 10000 + 1800 =
     * 11800.
     */
    String creditCount = "100";
    String baseAmount = "10000";
    String taxAmount = "1800";
    String totalAmount = "11800";
    /**
     * Set in fromXml and sent both to the server with the recharge request and to the payment
     * gateway.
     */
    String creditsDescription;
    /**
     * Holds the recharge id once a recharge request succeeds, and it keeps its value across taps.
     * pay refuses to charge while it is null or empty, and FrmPaySuccess receives it as the
     * reference id either way.
     */
    String statusId = "";
    /**
     * Replaced by the results of the payment report; each entry carries the remaining credit and
     * cash balances.
     */
    List<CreditsPaidResponseList> paidCreditsList = new ArrayList<CreditsPaidResponseList>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_credits_recharge);
        try{
            // One Retrofit instance, using the base URL from resources and a Gson converter, backs
            // both API interfaces. Calls through creditsApi are queued asynchronously.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            creditsApi = retrofit.create(WholeApi.class);
            apiService = retrofit.create(WholeApi.class);
            // fromXml binds the views that Actions then attaches listeners to, so it must run
            // first.
            fromXml();
            Actions();
            setActionBar();

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void fromXml(){
        try{
            connectionDetector = new ConnectionDetector(this);
            cred10Button = findViewById(R.id.cred10);
            cred30Button = findViewById(R.id.cred30);
            cred50Button = findViewById(R.id.cred50);
            creditCountText = findViewById(R.id.crednum);
            cashAmountText = findViewById(R.id.cashcred);
            taxText = findViewById(R.id.serv_tax);
            totalText = findViewById(R.id.totl);
            totalCreditsText = findViewById(R.id.totcred);
            payNowButton = findViewById(R.id.paynow);
            remainingCreditsText = findViewById(R.id.credrem);
            // Shows the balance stored under CREDREM, so 250 becomes "250 Credits"; with nothing
            // stored it shows " Credits". pay rewrites this key after a paid recharge.
            remainingCreditsText.setText(PreferenceConnector.readString(FrmCreditsRecharge.this,"CREDREM","")+" Credits");
            // With no stored shop name this gives "Lead Credits for " with a trailing space.
            creditsDescription = "Lead Credits for "+ PreferenceConnector.readString(FrmCreditsRecharge.this,"USER_SHOPNAME","");
            // "Lead Credits for " is 17 characters, so the shop name is kept only when it is
            // at most 13 characters long. A longer name falls back to "Lead Credits".
            if(creditsDescription.length() > 30){
                creditsDescription = "Lead Credits";
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void Actions() {
        try {
            cred10Button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Each pack handler gives its own button the stroke background, resets the
                    // other two and rewrites every amount field. The last pack tapped is therefore
                    // what Pay Now sends.
                    cred10Button.setBackgroundResource(R.drawable.button_bg_stroke);
                    creditCountText.setText("100 Credits");
                    creditCount = "100";
                    totalCreditsText.setText("100 Credits");
                    cashAmountText.setText("Rs 10000");
                    baseAmount = String.valueOf(10000);
                    // Integer division runs before the multiply, so the result is an exact 18
                    // percent only when the base is a multiple of 100: 10000 / 100 * 18 = 1800,
                    // for a total of 11800.
                    taxAmount = String.valueOf((Integer.parseInt(baseAmount)/100)* 18);
                    taxText.setText("Rs "+taxAmount);
                    totalAmount = String.valueOf(Integer.parseInt(baseAmount)+ Integer.parseInt(taxAmount));
                    totalText.setText("Rs "+totalAmount);
                    cred30Button.setBackgroundResource(R.drawable.button_bag);
                    cred50Button.setBackgroundResource(R.drawable.button_bag);

                }
            });
            cred30Button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    cred30Button.setBackgroundResource(R.drawable.button_bg_stroke);
                    creditCountText.setText("200 Credits");
                    creditCount = "200";
                    totalCreditsText.setText("200 Credits");
                    cashAmountText.setText("Rs 20000");
                    baseAmount = String.valueOf(20000);
                    // 20000 / 100 * 18 = 3600, so the total is 23600.
                    taxAmount = String.valueOf((Integer.parseInt(baseAmount)/100)* 18);
                    taxText.setText("Rs "+taxAmount);
                    totalAmount = String.valueOf(Integer.parseInt(baseAmount)+ Integer.parseInt(taxAmount));
                    totalText.setText("Rs "+totalAmount);
                    cred10Button.setBackgroundResource(R.drawable.button_bag);
                    cred50Button.setBackgroundResource(R.drawable.button_bag);
                }
            });
            cred50Button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    cred50Button.setBackgroundResource(R.drawable.button_bg_stroke);
                    creditCountText.setText("300 Credits");
                    creditCount = "300";
                    totalCreditsText.setText("300 Credits");
                    cashAmountText.setText("Rs 30000");
                    baseAmount = String.valueOf(30000);
                    // This pack has no separate tax: the total equals the base, 30000, and the tax
                    // line shows a text label instead of an amount.
                    taxAmount = String.valueOf(0);
                    taxText.setText("Value Pack-Inclusive of Tax");
                    totalAmount = String.valueOf(Integer.parseInt(baseAmount)+ Integer.parseInt(taxAmount));
                    totalText.setText("Rs "+totalAmount);
                    cred10Button.setBackgroundResource(R.drawable.button_bag);
                    cred30Button.setBackgroundResource(R.drawable.button_bag);
                }
            });
            // The device's ANDROID_ID is read once, when the listeners are attached, and is sent
            // with every recharge request.
            final String android_id = Settings.Secure.getString(
                    getContentResolver(), Settings.Secure.ANDROID_ID);
            payNowButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A dialog is made on each tap and handed on to pay, so whichever path ends
                    // the flow dismisses it.
                    final Dialog dialog = new Dialog(FrmCreditsRecharge.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_dialog);
                    dialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    // Any preference that is not stored is sent as an empty string. The pack
                    // values come from whatever the last pack tap set.
                    CreditsInitRequestGS creditsrequest = new CreditsInitRequestGS(PreferenceConnector.readString(FrmCreditsRecharge.this, "USER_SHOPID", ""),
                            PreferenceConnector.readString(FrmCreditsRecharge.this, "USER_SHOPNAME", ""),
                            PreferenceConnector.readString(FrmCreditsRecharge.this, "USER_SHOPPHONE", ""),
                            creditCount,
                            totalAmount,
                            creditsDescription, android_id,
                            PreferenceConnector.readString(FrmCreditsRecharge.this, "USER_ID", ""));
                    System.out.println(" credits_request : " + creditsrequest.toString());
                    Call<CreditsInitResponseGS>creditsInit = creditsApi.sendCredDetails(creditsrequest);
                    // Runs asynchronously; Retrofit on Android delivers the callback on the main
                    // thread, so the dialog and activity calls inside it run there.
                    creditsInit.enqueue(new retrofit2.Callback<CreditsInitResponseGS>() {
                        @Override
                        public void onResponse(Call<CreditsInitResponseGS> call, Response<CreditsInitResponseGS> response) {
                            int statCode = response.code();
                            System.out.println(" statcode : " + statCode);
                            System.out.println(" status_result : " + response.toString());
                            // Retrofit gives a body only for a successful HTTP status, so a body
                            // here means the recharge was opened. Its id must be stored in
                            // statusId before pay runs, because pay sends it to the gateway.
                            if (statCode != 500 && response.body() != null) {
                                System.out.println(" stat_id : " + response.body().getId());
                                statusId = response.body().getId();
                                pay(dialog);
                            } else {
                                dialog.dismiss();
                                showPayResult("failure");
                            }

                        }

                        @Override
                        public void onFailure(Call<CreditsInitResponseGS> call, Throwable t) {
                            t.printStackTrace();
                            Log.d(" Stat code", "Failed");
                            dialog.dismiss();
                            showPayResult("failure");
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the payment service take the total for the recharge just opened. A paid recharge is
     * reported with crdtupdate, whose reply gives the new balances; FrmPaySuccess then shows the
     * outcome, paid or not.
     */
    private void pay(final Dialog dialog) {
        // A missing recharge id skips the gateway and is treated as unpaid.
        PaymentGateway.Payment payment = statusId == null || statusId.isEmpty() ? null
                : PaymentGateway.pay(statusId, totalAmount, creditsDescription);
        // Only a payment the gateway reports as paid is reported to the server; anything else ends
        // as failure, and the return stops here.
        if (payment == null || !payment.isPaid()) {
            dialog.dismiss();
            showPayResult("failure");
            return;
        }
        // The report pairs the recharge id with the gateway's payment id, transaction id and bank
        // reference, plus the total and the shop id.
        CreditsPaidRequestGS paidRequest = new CreditsPaidRequestGS(statusId, payment.getPaymentId(), payment.getTxnId(),
                payment.getBankRefNo(), totalAmount, PreferenceConnector.readString(FrmCreditsRecharge.this, "USER_SHOPID", ""));
        creditsApi.credPayDetails(paidRequest).enqueue(new retrofit2.Callback<CreditsPaidResponseGS>() {
            @Override
            public void onResponse(Call<CreditsPaidResponseGS> call, Response<CreditsPaidResponseGS> response) {
                dialog.dismiss();
                // Success needs a body whose status equals "success", ignoring case; any other
                // status shows the failure result.
                if (response.code() != 500 && response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                    paidCreditsList = response.body().getResults();
                    // Each entry overwrites both keys, so with several results the last entry's
                    // balances are kept; an empty list leaves the stored balances unchanged.
                    for (int i = 0; i < paidCreditsList.size(); i++) {
                        PreferenceConnector.writeString(FrmCreditsRecharge.this, "CREDREM", paidCreditsList.get(i).getB2bCredits());
                        PreferenceConnector.writeString(FrmCreditsRecharge.this, "CASHREM", paidCreditsList.get(i).getB2bCashRemaining());
                    }
                    showPayResult("success");
                } else
                    showPayResult("failure");
            }

            @Override
            public void onFailure(Call<CreditsPaidResponseGS> call, Throwable t) {
                t.printStackTrace();
                dialog.dismiss();
                showPayResult("failure");
            }
        });
    }

    /**
     * Passes the outcome, the recharge id, the total and the credit count to FrmPaySuccess. This
     * activity is not finished, so it stays below on the back stack.
     */
    private void showPayResult(String status) {
        Intent intent = new Intent(FrmCreditsRecharge.this, FrmPaySuccess.class);
        intent.putExtra("status", status);
        intent.putExtra("ref_id", statusId);
        intent.putExtra("amount", totalAmount);
        intent.putExtra("credits", creditCount);
        startActivity(intent);
    }

    private void setActionBar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            actionBarTitle = findViewById(R.id.actionbar_title1);
            backImage = findViewById(R.id.img_back);
            homeImage = findViewById(R.id.img_home);
            actionBarTitle.setText( "Recharge Wallet");
            setSupportActionBar(toolbar);
            actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(FrmCreditsRecharge.this));
            WordUtils.capitalizeFully(actionBarTitle.getText().toString());
            backImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back icon opens FrmLeadsNew without finishing this screen; the home icon
                    // below does the same with the main screen.
                    Intent goback = new Intent(FrmCreditsRecharge.this, FrmLeadsNew.class);
                    startActivity(goback);
                }
            });
            homeImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent home = new Intent(FrmCreditsRecharge.this, MainActivityNew.class);
                    startActivity(home);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        // super finishes this activity first, then FrmLeadsNew is started in its place.
        super.onBackPressed();
        startActivity(new Intent(FrmCreditsRecharge.this, FrmLeadsNew.class));
    }

}
