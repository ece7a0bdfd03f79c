/*
 * Shows one customer's vehicle insurance record, passed in as Intent extras, and offers SMS and
 * call shortcuts to that customer's number. onCreate sets up the toolbar, then fromIntent copies
 * the extras into String fields, then fromXml looks up the views, and only then are the views
 * filled. Empty values, the spinner placeholder texts and "0" are shown as "Not Specified". The
 * call and chat listeners read phoneNumber and status when clicked.
 */
package com.cydezo.axle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import org.apache.commons.lang.WordUtils;

/**
 * Displays the Customer Vehicle Insurance Information and provides Communication Options.
 */

public class InsuranceDetailsPage extends AppCompatActivity {


    /**
     * The "" defaults are overwritten in fromIntent, because getStringExtra returns null for any
     * extra that is absent.
     */
    String personName="", phoneNumber="", companyName="", renewDate="", jobType="";
    String avgKm="", vehicleModel="", status="", startDate = "", regNumber = "";

    TextView titleText, phoneText, companyText, renewDateText, jobTypeText;
    TextView modelText, regNoText, nameText, startDateText, avgKmText;
    ImageView backButton, homeButton, callButton, chatButton;

    Toolbar toolbar;


    /*
     *Inflates the Action bar.
     */

    private void setActionBar() {

        try {

            toolbar = findViewById(R.id.toolbar);
            titleText = findViewById(R.id.actionbar_title1);
            backButton = findViewById(R.id.img_back);
            homeButton = findViewById(R.id.img_home);

            /**
             *Action bar set up
             */

            titleText.setText("Insurance Details");
            setSupportActionBar(toolbar);
            titleText.setTypeface(CommonUtils.segoeuiSemiBold(this));

            WordUtils.capitalizeFully(titleText.getText().toString());

            // Back always just finishes this screen. It has no alternate target like the premium
            // screen.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent userIntent = new Intent(InsuranceDetailsPage.this, MainActivityNew.class);
                    startActivity(userIntent);
                }
            });

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Method to get values from Intent
     */

    public void fromIntent(){

        personName = getIntent().getStringExtra("name");
        phoneNumber = getIntent().getStringExtra("phone");
        companyName = getIntent().getStringExtra("company");
        renewDate = getIntent().getStringExtra("renewdate");
        jobType = getIntent().getStringExtra("jobtype");
        startDate = getIntent().getStringExtra("startdate");
        avgKm = getIntent().getStringExtra("avgkm");
        regNumber = getIntent().getStringExtra("regno");
        // Brand and model are joined with one space, so "X" and "Y" give "X Y". An absent extra is
        // rendered as the text "null" by string concatenation.
        vehicleModel = getIntent().getStringExtra("brand") + " " + getIntent().getStringExtra("model");
        status = getIntent().getStringExtra("status");

        System.out.println(toString());


    }

    /**
     * method to access the views in the layout
     */

    public void fromXml(){

        nameText = findViewById(R.id.ins_name);
        modelText = findViewById(R.id.ins_mod);
        phoneText = findViewById(R.id.ins_num);
        renewDateText = findViewById(R.id.ins_renew);
        companyText = findViewById(R.id.ins_com);
        jobTypeText = findViewById(R.id.ins_jobt);
        avgKmText = findViewById(R.id.ins_avgkm);
        regNoText = findViewById(R.id.ins_reg);
        callButton = findViewById(R.id.img_call);
        chatButton = findViewById(R.id.img_chat);
        startDateText = findViewById(R.id.ins_start);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_details_page);

        setActionBar();

        fromIntent();

        fromXml();

        // If an extra was absent, length() on its null field throws here. The exception is
        // printed, and every view after that point keeps its layout text.
        try {

            nameText.setText(personName);
            phoneText.setText(phoneNumber);

            // The exact placeholder text is compared ignoring case, so an unselected company is
            // shown as "Not Specified".
            if(companyName.length() > 0 && !companyName.equalsIgnoreCase("Select Insurance Company")) {

                companyText.setText(companyName);
            }else{

                companyText.setText("Not Specified");
            }

            // The raw date strings from the extras are passed to Utils.getDateDDMMMYYYY for
            // display formatting.
            renewDateText.setText(String.valueOf(Utils.getDateDDMMMYYYY(renewDate)));

            startDateText.setText(String.valueOf(Utils.getDateDDMMMYYYY(startDate)));

            if(jobType.length() > 0 && !jobType.equalsIgnoreCase("Select Insurance Job Type")) {

                jobTypeText.setText(jobType);

            }else{

                jobTypeText.setText("Not Specified");

            }

            modelText.setText(vehicleModel);

            // The registration number is shown only when it is non-empty and not "0". Otherwise
            // the text reads "Not Specified".
            if ((regNumber.length() > 0) && (!regNumber.isEmpty()) && (!regNumber.equals(String.valueOf(0))) && (!regNoText.equals(""))) {

                regNoText.setText(regNumber);

            }else{


                regNoText.setText("Not Specified");

            }

            // An average of "0" is treated as no data, the same as an empty string.
            if ((avgKm.length() > 0) && (!avgKm.equals("0"))) {

                avgKmText.setText(avgKm);
            }else{

                avgKmText.setText("Not Specified");

            }

        } catch (Exception e) {

            e.printStackTrace();
        }


        /**
         * Opens the SMS app, with a reminder text if the insurance has expired.
         */

        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The "sms:" URI opens a messaging app addressed to phoneNumber.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phoneNumber));


                // Only status "1" fills in the reminder body. Any other status opens an empty
                // message.
                if (status.equals("1")) {

                    intent.putExtra("sms_body", "This is a gentle reminder to let you know that your Vehicle Insurance has been expired. Call us to extend. ");
                }

                startActivity(intent);

            }
        });

        /**
         * method to open Dialing screen for call.
         */


        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL only fills in the number. The user must still press call, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);

            }
        });

    }



}
