/*
 * Sets up the referrals screen: a toolbar whose back image closes the activity, a strip with three
 * fixed tabs, and a pager built from that strip's tab count.
 */
package com.cydezo.axle;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydezo.axle.adapter.ReferralPagerAdapter;
import com.cydezo.axle.utils.CommonUtils;

/**
 * The shop's referrals in three tabs: 0 All, 1 Pending, 2 Completed. Each tab loads its own list,
 * and its button opens ServiceReferral to refer another customer.
 */
public class FrmReferrals extends AppCompatActivity {

    TextView actionBarTitle;
    ImageView backImage;
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_referrals);

        toolbar = findViewById(R.id.toolbar);
        actionBarTitle = findViewById(R.id.actionbar_title1);
        backImage = findViewById(R.id.img_back);
        actionBarTitle.setText("Referrals");
        // The toolbar becomes the action bar, while the visible title comes from the custom
        // actionBarTitle view set just above.
        setSupportActionBar(toolbar);
        actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(FrmReferrals.this));
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("All"));
        tabLayout.addTab(tabLayout.newTab().setText("Pending"));
        tabLayout.addTab(tabLayout.newTab().setText("Completed"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // All three pages stay loaded, so each fetches its list once.
        viewPager = findViewById(R.id.pager);
        viewPager.setOffscreenPageLimit(2);
        // The tab count is read only after the three tabs are added, so it is 3; building the
        // adapter before adding them would give it a count of 0.
        viewPager.setAdapter(new ReferralPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // Linking runs both ways: this listener moves the tab indicator as the pager is swiped,
        // and the one below turns tab taps into page changes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
