/*
 * Supplies the leads tabs: each call to getItem builds a new Accepted, Requests or All fragment
 * for positions 0 to 2, and getCount reports the caller's tab count.
 */
package com.cydezo.axle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cydezo.axle.fragment.LeadsAcceptFrag;
import com.cydezo.axle.fragment.LeadsAllFrag;
import com.cydezo.axle.fragment.LeadsReqFrag;

/**
 * Pages of the leads screen, in tab order: 0 Accepted, 1 Requests, 2 All.
 */
public class LeadsPagerAdapter extends FragmentStatePagerAdapter {

    private final int tabCount;

    public LeadsPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new LeadsAcceptFrag();
            case 1:
                return new LeadsReqFrag();
            case 2:
                return new LeadsAllFrag();
            // Positions 3 and above get null, so the tab count must be at most 3 for every page to
            // have a fragment.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
