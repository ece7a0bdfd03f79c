/*
 * Shows a thank-you screen with the home button hidden. Both the toolbar back button and the
 * system back key open FrmLogin and finish this activity, so the user never returns to the screen
 * before it.
 */
package com.cydezo.axle;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydezo.axle.utils.CommonUtils;

import org.apache.commons.lang.WordUtils;

public class FrmThankYou extends AppCompatActivity{

    private Toolbar toolbar;
    TextView actionBarTitle;
    ImageView backButton,homeButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        try {
            // An exception while setting up the toolbar is logged, and the screen stays open with
            // the layout already inflated.
            setActionBar();
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    private void setActionBar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            actionBarTitle = findViewById(R.id.actionbar_title1);
            backButton = findViewById(R.id.img_back);
            homeButton = findViewById(R.id.img_home);
            actionBarTitle.setText(getResources().getString(R.string.Thankyou));
            setSupportActionBar(toolbar);
            Typeface customFont = CommonUtils.segoeuiSemiBold(FrmThankYou.this);
            actionBarTitle.setTypeface(customFont);
            WordUtils.capitalizeFully(actionBarTitle.getText().toString());
            // Hidden so that the back button's route to login is the only toolbar exit.
            homeButton.setVisibility(View.GONE);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens login rather than simply finishing, matching onBackPressed so both
                    // exits lead to the same place.
                    Intent loginIntent = new Intent(FrmThankYou.this, FrmLogin.class);
                    startActivity(loginIntent);
                    finish();
                }
            });
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    @Override
    public void onBackPressed(){
        /* Return To Login And Close The Activity */
        startActivity(new Intent(FrmThankYou.this, FrmLogin.class));
        finish();
    }
}
