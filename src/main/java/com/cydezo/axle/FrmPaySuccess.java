/*
 * Shows the outcome of a credit payment from the starting intent: a "status" extra of "success"
 * shows the "amount" extra and the balance in the CREDREM preference, which FrmLeadsNew writes.
 * Any other status hides the status image and shows a failure message with the "ref_id" extra, and
 * the close button opens MainActivityNew.
 */
package com.cydezo.axle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydezo.axle.support.PreferenceConnector;

public class FrmPaySuccess extends AppCompatActivity {

    TextView amountText, credBalanceText, titleText, messageText, refText;
    ImageView statusImage;
    Button closeButton;
    String status = "";
    String credits = "";
    String amount = "";
    String refId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_pay_success);

        amountText = findViewById(R.id.pay_amt);
        credBalanceText = findViewById(R.id.cred_bal);
        statusImage = findViewById(R.id.pay_stat_img);
        closeButton = findViewById(R.id.close_but);
        titleText = findViewById(R.id.text1);
        messageText = findViewById(R.id.text2);
        refText = findViewById(R.id.text3);


        status = getIntent().getStringExtra("status");
        refId = getIntent().getStringExtra("ref_id");

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(FrmPaySuccess.this, MainActivityNew.class);

                startActivity(intent);
            }
        });

        // Compared case-sensitively, so only the exact string "success" shows the success layout.
        if (status.equals("success")) {
            amount = getIntent().getStringExtra("amount");
            credits = getIntent().getStringExtra("credits");
            amountText.setText("Rs. " + amount);
            // With no stored CREDREM the default "" leaves the balance text empty.
            credBalanceText.setText("" + PreferenceConnector.readString(FrmPaySuccess.this, "CREDREM", ""));

        } else {
            statusImage.setVisibility(View.GONE);
            titleText.setText("OOPS!");
            titleText.setTextSize(30);
            amountText.setText("Your payment didn't go through.");
            amountText.setTextSize(20);
            messageText.setText("Sorry for the inconvenience. Please retry later.");
            refText.setText("Your Reference Id : ");
            // On failure the balance view is reused to show the reference id beside the label set
            // on the line above.
            credBalanceText.setText(refId);
        }
    }
}
