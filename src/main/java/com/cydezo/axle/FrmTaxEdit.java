/*
 * Shows a single tax field under a toolbar with back and home icons. On creation it clears the
 * field, and when the stored PREM_USER_FLAG preference is exactly "1" it shows an AlertDFragment
 * dialog over the form. The done button closes the screen only when the field holds text;
 * otherwise a toast asks for input.
 */
package com.cydezo.axle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.fragment.AlertDFragment;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import org.apache.commons.lang.WordUtils;

public class FrmTaxEdit extends AppCompatActivity {

    private Toolbar toolbar;
    TextView titleText;
    ImageView homeButton, backButton;
    EditText taxEdit;
    Button doneButton;
    AlertDFragment alertFragment ;

    /**
     * Any exception while finding or wiring the toolbar views is printed, and creation continues.
     */
    private void setActionBar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            titleText = findViewById(R.id.actionbar_title1);
            backButton = findViewById(R.id.img_back);
            homeButton = findViewById(R.id.img_home);
            titleText.setText("Tax Details");
            setSupportActionBar(toolbar);
            titleText.setTypeface(CommonUtils.segoeuiSemiBold(this));
            WordUtils.capitalizeFully(titleText.getText().toString());
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the main screen without finishing this one, so back returns here.
                    Intent in = new Intent(FrmTaxEdit.this, MainActivityNew.class);
                    startActivity(in);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_tax_edit);

        setActionBar();
        alertFragment = new AlertDFragment();

        taxEdit = findViewById(R.id.edt_tax);
        doneButton = findViewById(R.id.btn_done);
        // The field always starts empty, with the cursor placed at position 0.
        taxEdit.setText("");
        taxEdit.setSelection(taxEdit.getText().length());
        // A missing preference reads as an empty string, so the dialog is skipped.
        if (PreferenceConnector.readString(getApplicationContext(), "PREM_USER_FLAG", "").equals("1")) {
             alertFragment.show(getFragmentManager(), "sasdd");
        }

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace counts as text, so a field holding only spaces passes and closes the
                // screen.
                if (taxEdit.getText().toString().equals("") || taxEdit.getText().toString().length() == 0) {
                    Toast.makeText(FrmTaxEdit.this, "Field is Empty", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
            }
        });
    }
}
