/*
 * Builds a new fragment for the payments screen each time a page is asked for, choosing the class
 * by position. The page count is whatever tabCount the caller passes, set apart from the three
 * cases.
 */
package com.cydezo.axle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cydezo.axle.fragment.AllPmntFragment;
import com.cydezo.axle.fragment.PendgPmntFragment;
import com.cydezo.axle.fragment.RecievdPmntFragment;

/**
 * Pages of the payments screen, in tab order: 0 All, 1 Received, 2 Pending.
 */
public class Pager extends FragmentStatePagerAdapter {

    private final int tabCount;

    public Pager(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AllPmntFragment();
            case 1:
                return new RecievdPmntFragment();
            case 2:
                return new PendgPmntFragment();
            // Positions 3 and above return null, so tabCount must be at most 3 for every page to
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
