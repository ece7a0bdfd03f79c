/*
 * Activity that only shows the activity_frm_tax layout, with no logic or listeners of its own.
 */
package com.cydezo.axle;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class FrmTaxActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_tax);
    }
}
