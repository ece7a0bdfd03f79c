/*
 * Settings hub for the shop. Labels open the SMS or email, tax, check-in and service-type screens,
 * and a switch stores under STAGE_MAND_FLAG whether stages are mandatory. fromxml must run before
 * onCreate restores and wires stageSwitch. The toolbar's up arrow finishes the screen, and the
 * menu item opens the home screen.
 */
package com.cydezo.axle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.cydezo.axle.fragment.AlertDFragment;
import com.cydezo.axle.support.PreferenceConnector;

public class FrmCustomizeAxle extends AppCompatActivity {

    /**
     * Shown when PREM_USER_FLAG is "1" and the stage switch is moved. That move is then undone.
     */
    AlertDFragment creditsDialog;
    Switch stageSwitch;
    int counter = 0;
    /*The following method associates xml file objects with java file*/

    private void fromxml() {
        TextView smsText = findViewById(R.id.txt_sms);
        String shopCountry = PreferenceConnector.readString(FrmCustomizeAxle.this, "USER_COUNTRY", "");
        // equalsIgnoreCase accepts "India" in any letter case and keeps the layout's label. Any
        // other value, an empty one included, changes it to "Service Status Emails", and it still
        // opens FrmCustomizeSms.
        if (!shopCountry.equalsIgnoreCase("India"))
        {
            smsText.setText("Service Status Emails");
        }
        smsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent smsIntent = new Intent(FrmCustomizeAxle.this, FrmCustomizeSms.class);
                startActivity(smsIntent);
            }
        });
        TextView txttax = findViewById(R.id.txt_tax);
        txttax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent taxIntent = new Intent(FrmCustomizeAxle.this, FrmTaxEdit.class);
                startActivity(taxIntent);
            }
        });
        TextView chkmodtxt = findViewById(R.id.txt_checkinmod);
        chkmodtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cmfintent = new Intent(FrmCustomizeAxle.this, FrmReviewCheckinList.class);
                startActivity(cmfintent);
            }
        });
        TextView servicetypmodtxt = findViewById(R.id.txt_servicetypmod);
        servicetypmodtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent servicetypeintent = new Intent(FrmCustomizeAxle.this, FrmCustomizeServType.class);
                startActivity(servicetypeintent);

            }
        });
        // Kept in a field because onCreate sets its state and listener after this method returns.
        stageSwitch = findViewById(R.id.stage_switch);
    }

    /*The following method called the first time an activity is launched*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customize_axle);

        Toolbar toolbar = findViewById(R.id.toolbar2);
        toolbar.setTitle("Customize Axle");
        setSupportActionBar(toolbar);
        creditsDialog = new AlertDFragment();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes instead of starting a parent screen, so the user returns to whatever
                // launched this one.
                finish();
            }
        });
        fromxml();
        // The stored state is applied before the listener is attached, so this restore writes
        // nothing back. Only "1" counts as on.
        if (PreferenceConnector.readString(FrmCustomizeAxle.this, "STAGE_MAND_FLAG", "").equals("1")) {
            stageSwitch.setChecked(true);
        } else {
            stageSwitch.setChecked(false);
        }

        stageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When PREM_USER_FLAG is anything but "1", the new state is stored as "1" or "0".
                // When it is "1", the switch is set back and creditsDialog is shown.
                // CompoundButton does not call the listener again from inside its own callback, so
                // the revert stores nothing and the dialog shows once.
                if (isChecked) {         // On
                    if (!PreferenceConnector.readString(FrmCustomizeAxle.this, "PREM_USER_FLAG", "").equals("1")) {
                        PreferenceConnector.writeString(FrmCustomizeAxle.this, "STAGE_MAND_FLAG", "1");
                    } else {
                        stageSwitch.setChecked(false);
                        creditsDialog.show(getFragmentManager(), "Custom Axle");
                    }
                } else {               // Off
                    if (!PreferenceConnector.readString(FrmCustomizeAxle.this, "PREM_USER_FLAG", "").equals("1")) {
                        PreferenceConnector.writeString(FrmCustomizeAxle.this, "STAGE_MAND_FLAG", "0");
                    } else {
                        stageSwitch.setChecked(true);
                        creditsDialog.show(getFragmentManager(), "Custom Axle");
                    }
                }
            }
        });
    }

    /*The following method defines action bar options menu*/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.customizeaxle, menu);

        MenuItem compose = menu.findItem(R.id.miCompose);
        compose.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent customizeaxlehome = new Intent(FrmCustomizeAxle.this, MainActivityNew.class);
                startActivity(customizeaxlehome);
                // Returning false does not consume the click, so the usual menu handling still
                // runs after MainActivityNew is started.
                return false;
            }
        });
        return true;
    }
}
