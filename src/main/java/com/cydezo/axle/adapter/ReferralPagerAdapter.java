/*
 * Supplies the referral screen's pager, which asks getItem for a new page fragment by position and
 * getCount for how many positions there are. getCount returns the tab count the caller passes in.
 */
package com.cydezo.axle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cydezo.axle.fragment.ReferCompletedFragment;
import com.cydezo.axle.fragment.RefferPendingFragment;
import com.cydezo.axle.fragment.RefferalAll;

/**
 * Pages of the referrals screen, in tab order: 0 All, 1 Pending, 2 Completed.
 */
public class ReferralPagerAdapter extends FragmentStatePagerAdapter {

    private final int tabCount;

    public ReferralPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment. The state adapter keeps a destroyed page's saved state
        // and calls this again when that page is needed.
        switch (position) {
            case 0:
                return new RefferalAll();
            case 1:
                return new RefferPendingFragment();
            case 2:
                return new ReferCompletedFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
