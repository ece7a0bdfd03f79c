/*
 * Sells lead-credit packs: the screen shows a pack's credits, price, tax and total, and Pay Now
 * runs a purchase in three steps. First the chosen pack is registered with sendCredDetails, and
 * the id in its reply is kept in statId. Then pay hands that id and the total to PaymentGateway.
 * Finally a paid result is reported with credPayDetails, and the returned balances are written to
 * preferences. The failure branches and the final success each close the dialog and call
 * showPayResult, which opens FrmPaySuccess with the values that selectedCredits, total and statId
 * hold at that moment.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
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
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import payment.PaymentGateway;

public class FrmCreditsRecharge4w extends AppCompatActivity {

    /**
     * credits30Button selects the 300-credit pack, credits40Button the 100-credit pack and
     * credits50Button the 200-credit pack. The tapped one gets the stroked background and the
     * other two get the plain one.
     */
    Button credits30Button, credits40Button, credits50Button, payNowButton;
    TextView creditsNumText, cashCreditsText, serviceTaxText, totalText, totalCreditsText,creditsRemainingText,actionBarTitleText;
    /**
     * Money values are kept as whole-rupee strings and parsed with Integer.parseInt when needed.
     * The defaults match the 100-credit pack as credits40Button sets it (10000 / 100 * 18 = 1800
     * tax, 10000 + 1800 = 11800 total), so Pay Now works before any pack is tapped.
     */
    String selectedCredits = "100", price = "10000", tax = "1800", total = "11800";
    private String merchantKey;
    private String userCredentials;
    WholeApi api, backupApi;
    ConnectionDetector connectionDetector;
    private Toolbar toolbar;
    ImageView backImage,homeImage;
    /**
     * statId is empty until the first init reply that gets past the check. After that it is sent
     * as the payment reference and passed to FrmPaySuccess as ref_id.
     */
    String leadCreditsTitle,statId="";
    /**
     * Replaced by the results list of a successful credPayDetails reply.
     */
    List<CreditsPaidResponseList> paidCreditsList = new ArrayList<>();

    /*The following method defines actions and events*/

    private void Actions() {
        // One try covers every listener setup, so an exception in any of them leaves the later
        // buttons without listeners.
        try {
            credits30Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    credits30Button.setBackgroundResource(R.drawable.button_bg_stroke);
                    creditsNumText.setText("300 Credits");
                    selectedCredits = "300";
                    totalCreditsText.setText("300 Credits");
                    cashCreditsText.setText("Rs 30000");
                    // An inclusive pack: tax is 0, so the total equals the price (30000 + 0 =
                    // 30000), and the tax line shows a label instead of an amount.
                    price = String.valueOf(30000);
                    tax = String.valueOf(0);
                    serviceTaxText.setText("Value Pack-Inclusive of Tax");
                    total = String.valueOf(Integer.parseInt(price) + Integer.parseInt(tax));
                    totalText.setText("Rs " + total);

                    credits40Button.setBackgroundResource(R.drawable.button_bag);
                    credits50Button.setBackgroundResource(R.drawable.button_bag);
                }
            });

            credits40Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    credits40Button.setBackgroundResource(R.drawable.button_bg_stroke);
                    creditsNumText.setText("100 Credits");
                    selectedCredits = "100";
                    totalCreditsText.setText("100 Credits");
                    cashCreditsText.setText("Rs 10000");
                    price = String.valueOf(10000);
                    // The division comes first, so any part of the price below a whole hundred is
                    // dropped before the 18 is applied. Here 10000 / 100 = 100, and 100 * 18 =
                    // 1800 tax, for a total of 11800.
                    tax = String.valueOf(((Integer.parseInt(price) / 100) * 18));
                    serviceTaxText.setText("Rs " + tax);
                    total = String.valueOf(Integer.parseInt(price) + Integer.parseInt(tax));
                    totalText.setText("Rs " + total);

                    credits30Button.setBackgroundResource(R.drawable.button_bag);
                    credits50Button.setBackgroundResource(R.drawable.button_bag);
                }
            });

            credits50Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    credits50Button.setBackgroundResource(R.drawable.button_bg_stroke);
                    creditsNumText.setText("200 Credits");
                    selectedCredits = "200";
                    totalCreditsText.setText("200 Credits");
                    cashCreditsText.setText("Rs 20000");
                    price = String.valueOf(20000);
                    // Same rule for 20000: 20000 / 100 * 18 = 3600 tax, total 23600.
                    tax = String.valueOf(((Integer.parseInt(price) / 100) * 18));
                    serviceTaxText.setText("Rs " + tax);
                    total = String.valueOf(Integer.parseInt(price) + Integer.parseInt(tax));
                    totalText.setText("Rs " + total);

                    credits30Button.setBackgroundResource(R.drawable.button_bag);
                    credits40Button.setBackgroundResource(R.drawable.button_bag);
                }
            });

            // Read once, when the listeners are set up, and sent with every init request made from
            // this screen.
            final String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            payNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is made on each tap and passed on to pay. The step that ends
                    // the flow closes it.
                    final Dialog dialog = new Dialog(FrmCreditsRecharge4w.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.show();
                    // The request carries the shop's stored id, name and phone, the pack's credits
                    // and total as they are at the tap, the title built in fromXml, the device id
                    // and the stored user id. A missing preference is sent as "".
                    final CreditsInitRequestGS creditsInitRequestGS = new CreditsInitRequestGS(PreferenceConnector.readString(FrmCreditsRecharge4w.this, "USER_SHOPID", ""),
                            PreferenceConnector.readString(FrmCreditsRecharge4w.this, "USER_SHOPNAME", ""),
                            PreferenceConnector.readString(FrmCreditsRecharge4w.this, "USER_SHOPPHONE", ""),
                            selectedCredits, total,
                            leadCreditsTitle, androidId, PreferenceConnector.readString(FrmCreditsRecharge4w.this, "USER_ID", ""));
                    System.out.println(" credits_request : " + creditsInitRequestGS.toString());
                    // Asynchronous: statId is set and pay is called only later, inside the
                    // callback.
                    Call<CreditsInitResponseGS> creditsInitResponse = api.sendCredDetails(creditsInitRequestGS);
                    creditsInitResponse.enqueue(new Callback<CreditsInitResponseGS>() {
                        @Override
                        public void onResponse(Call<CreditsInitResponseGS> call, Response<CreditsInitResponseGS> creditsinitresponse) {
                            int statcode = creditsinitresponse.code();
                            System.out.println(" statcode : " + statcode);
                            System.out.println(" status_result : " + creditsinitresponse.toString());
                            // A 500 status or an empty body skips reading the returned id and
                            // shows a failure. Then the id kept from an earlier request stays in place.
                            if (statcode != 500 && creditsinitresponse.body() != null) {
                                System.out.println(" stat_id : " + creditsinitresponse.body().getId());
                                statId = creditsinitresponse.body().getId();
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
        // A null or empty statId skips the payment service entirely and ends in failure.
        PaymentGateway.Payment payment = statId == null || statId.isEmpty() ? null
                : PaymentGateway.pay(statId, total, leadCreditsTitle);
        // A null answer and an unpaid one are handled the same way: the dialog closes and failure
        // is shown without telling the server.
        if (payment == null || !payment.isPaid()) {
            dialog.dismiss();
            showPayResult("failure");
            return;
        }
        // The paid report links the init id to the gateway's payment id, transaction id and bank
        // reference, with the same total and the stored shop id.
        CreditsPaidRequestGS paidRequest = new CreditsPaidRequestGS(statId, payment.getPaymentId(), payment.getTxnId(),
                payment.getBankRefNo(), total, PreferenceConnector.readString(FrmCreditsRecharge4w.this, "USER_SHOPID", ""));
        api.credPayDetails(paidRequest).enqueue(new Callback<CreditsPaidResponseGS>() {
            @Override
            public void onResponse(Call<CreditsPaidResponseGS> call, Response<CreditsPaidResponseGS> response) {
                // Closed before the reply is checked, so every reply path removes the dialog
                // first.
                dialog.dismiss();
                if (response.code() != 500 && response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                    paidCreditsList = response.body().getResults();
                    // Each result entry overwrites the same two keys, so the last entry's credits
                    // and cash values are the ones kept. fromXml shows CREDREM the next time this
                    // screen is created.
                    for (int i = 0; i < paidCreditsList.size(); i++) {
                        PreferenceConnector.writeString(FrmCreditsRecharge4w.this, "CREDREM", paidCreditsList.get(i).getB2bCredits());
                        PreferenceConnector.writeString(FrmCreditsRecharge4w.this, "CASHREM", paidCreditsList.get(i).getB2bCashRemaining());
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
     * Opens FrmPaySuccess for both outcomes without finishing this screen. The extras are read
     * from the fields at call time.
     */
    private void showPayResult(String status) {
        Intent intent = new Intent(FrmCreditsRecharge4w.this, FrmPaySuccess.class);
        intent.putExtra("status", status);
        intent.putExtra("ref_id", statId);
        intent.putExtra("amount", total);
        intent.putExtra("credits", selectedCredits);
        startActivity(intent);
    }

    /*The following method associates xml file objects with java file*/

    private void fromXml() {
        try {
            connectionDetector = new ConnectionDetector(FrmCreditsRecharge4w.this);
            credits30Button = findViewById(R.id.cred30);
            credits40Button = findViewById(R.id.cred40);
            credits50Button = findViewById(R.id.cred50);
            creditsNumText = findViewById(R.id.crednum);
            cashCreditsText = findViewById(R.id.cashcred);
            serviceTaxText = findViewById(R.id.serv_tax);
            totalText = findViewById(R.id.totl);
            totalCreditsText = findViewById(R.id.totcred);
            payNowButton = findViewById(R.id.paynow);
            creditsRemainingText = findViewById(R.id.credrem);

            // With no stored CREDREM, the label reads " Credits".
            creditsRemainingText.setText(PreferenceConnector.readString(FrmCreditsRecharge4w.this, "CREDREM", "") + " Credits");
            leadCreditsTitle = "Lead Credits for " + PreferenceConnector.readString(FrmCreditsRecharge4w.this, "USER_SHOPNAME", "");
            // The full title is kept only when it is at most 30 characters long. "Lead Credits for
            // " takes 17 of them, so a shop name of up to 13 characters keeps it. A longer name
            // falls back to "Lead Credits".
            if (leadCreditsTitle.length() > 30) {
                leadCreditsTitle = "Lead Credits";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*The following method associates toolbar to java file*/

    private void setActionBar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            actionBarTitleText = findViewById(R.id.actionbar_title1);
            backImage = findViewById(R.id.img_back);
            homeImage=findViewById(R.id.img_home);

            actionBarTitleText.setText("Recharge Wallet");
            setSupportActionBar(toolbar);
            actionBarTitleText.setTypeface(CommonUtils.segoeuiSemiBold(FrmCreditsRecharge4w.this));
            WordUtils.capitalizeFully(actionBarTitleText.getText().toString());
            backImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // Back and home start their screens on top of this one without finishing it.
                    Intent backIntent = new Intent(FrmCreditsRecharge4w.this, FrmLeadsNew.class);
                    startActivity(backIntent);
                }
            });
            homeImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent backIntent = new Intent(FrmCreditsRecharge4w.this, MainActivityNew.class);
                    startActivity(backIntent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        // super's handling runs first, and then FrmLeadsNew is started from this screen.
        super.onBackPressed();
        Intent crednew_backintent = new Intent(FrmCreditsRecharge4w.this, FrmLeadsNew.class);
        startActivity(crednew_backintent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits_recharge_4w);
        try {
            // The base address comes from string resources. api is the client used by every
            // network call on this screen.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            api = retrofit.create(WholeApi.class);
            backupApi = retrofit.create(WholeApi.class);

            // Order matters: fromXml finds the views and builds leadCreditsTitle before Actions
            // attaches listeners. Run the other way, the first null button throws, the catch in
            // Actions swallows it, and no pack or pay button responds.
            fromXml();
            Actions();
            setActionBar();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
