/*
 * Creates a new fragment for each analytics page on request, choosing the class by position, and
 * reports as many pages as the tab count given by the caller.
 */
package com.cydezo.axle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cydezo.axle.fragment.AnalyticsCompareFragment;
import com.cydezo.axle.fragment.AnalyticsDailyFragment;
import com.cydezo.axle.fragment.AnalyticsLongFragment;
import com.cydezo.axle.fragment.AnalyticsMonthFrag;

/**
 * Pages of the analytics screen, in tab order: 0 Today, 1 Past Week, 2 Past Month,
 * 3 Comparisons.
 */
public class AnalyticsPagerAdapter extends FragmentStatePagerAdapter {

    private final int tabCount;

    public AnalyticsPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        // FragmentStatePagerAdapter can drop and later rebuild pages, and getItem then builds a
        // fresh fragment each time.
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AnalyticsDailyFragment();
            case 1:
                return new AnalyticsLongFragment();
            case 2:
                return new AnalyticsMonthFrag();
            case 3:
                return new AnalyticsCompareFragment();
            default:
                // Positions 4 and above return null, so the tab count passed in must be at most 4.
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
