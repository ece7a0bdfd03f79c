/*
 * Hosts the payment history screen: three tabs over a ViewPager whose pages come from Pager.
 * onCreateView first installs a process-wide uncaught exception handler and a logging StrictMode
 * policy for the main thread. It then builds the tabs, links tab and swipe changes to each other,
 * and shows a non-cancelable AlertDFragment when the stored premium flag is "1".
 */
package com.cydezo.axle.fragment;

import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydezo.axle.Pager;
import com.cydezo.axle.R;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;

public class PaymentFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    View rootView;
    AlertDFragment alertFragment;

    private ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(getActivity()));
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()   // or .detectAll() for all detectable problems
                .penaltyLog()
                .build();
        // With penaltyLog only, disk and network access on the main thread is logged rather than
        // stopped, and the policy stays in force for the thread after this fragment is gone.
        StrictMode.setThreadPolicy(policy);
        rootView = inflater.inflate(R.layout.fragment_payhst_tab, container, false);

        try {
            alertFragment = new AlertDFragment();
            alertFragment.setCancelable(false);
            tabLayout = rootView.findViewById(R.id.tabLayout);
            tabLayout.addTab(tabLayout.newTab().setText("All"));

            tabLayout.addTab(tabLayout.newTab().setText("Received "));
            tabLayout.addTab(tabLayout.newTab().setText("Pending"));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            viewPager = rootView.findViewById(R.id.pager);
            // With three pages, a limit of two on each side keeps every page alive while switching
            // tabs.
            viewPager.setOffscreenPageLimit(2);
            Pager adapter = new Pager(getChildFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(adapter);
            // Swipes update the selected tab through this listener, and taps move the pager
            // through onTabSelected below. Both are needed to keep the two in step.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setOnTabSelectedListener(this);
            // A missing PREM_USER_FLAG reads as an empty string, so the alert is shown only when
            // the flag was stored as exactly "1".
            if (PreferenceConnector.readString(getActivity(), "PREM_USER_FLAG", "").equals("1")) {
                alertFragment.show(getActivity().getFragmentManager(), "Completed");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
