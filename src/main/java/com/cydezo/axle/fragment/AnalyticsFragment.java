/*
 * Builds the analytics screen. Two summary texts are filled from stored preference strings, then a
 * four-tab strip is wired to a ViewPager whose pages come from AnalyticsPagerAdapter. Tab taps
 * move the pager and page swipes move the tab strip, so the two stay in step in both directions.
 * When the stored premium flag equals "1", a non-cancelable alert fragment is shown over the
 * screen once setup is done.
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
import android.widget.TextView;

import com.cydezo.axle.R;
import com.cydezo.axle.adapter.AnalyticsPagerAdapter;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;

public class AnalyticsFragment extends Fragment {

    View rootView;
    private ViewPager viewPager;
    TabLayout tabLayout;
    TextView totalBooksText;
    TextView ratingText;
    AlertDFragment premiumAlert;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the process-wide default handler each time the view is created, binding it to
        // the current activity.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(
                getActivity()));
        // Applies to the calling main thread only, and violations are logged rather than fatal.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()   // or .detectAll() for all detectable problems
                .penaltyLog()
                .build());
        rootView = inflater.inflate(R.layout.fragment_analytics, container, false);
        totalBooksText = rootView.findViewById(R.id.tot_book);
        ratingText = rootView.findViewById(R.id.ovr_rate);
        // A missing key falls back to "", which leaves the text view blank.
        String totalBooksVal = PreferenceConnector.readString(getActivity(), "TOTAL_BOOKS", "");
        String ratingVal = PreferenceConnector.readString(getActivity(), "AVG_RATINGS", "");
        totalBooksText.setText(totalBooksVal);
        ratingText.setText(ratingVal);
        premiumAlert = new AlertDFragment();
        premiumAlert.setCancelable(false);
        try {
            tabLayout = rootView.findViewById(R.id.tabLayout);
            tabLayout.addTab(tabLayout.newTab().setText("Today"));
            tabLayout.addTab(tabLayout.newTab().setText("Past Week"));
            tabLayout.addTab(tabLayout.newTab().setText("Past Month"));
            tabLayout.addTab(tabLayout.newTab().setText("Comparisons"));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            viewPager = rootView.findViewById(R.id.pager);
            // There are four pages, so a limit of 4 keeps every other page loaded and switching
            // tabs never recreates a page.
            viewPager.setOffscreenPageLimit(4);
            // The page count is read from the tab strip, so this must follow the four addTab
            // calls. The child fragment manager is used because the pages are nested inside this
            // fragment.
            final AnalyticsPagerAdapter adapter = new AnalyticsPagerAdapter
                    (getChildFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            // When a swipe selects a tab through the page listener, this callback sets the pager
            // to the page it is already on.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
            });
            String premiumFlag = PreferenceConnector.readString(getActivity(), "PREM_USER_FLAG", "");
            if (premiumFlag.equals("1")) {
                // This uses the activity's getFragmentManager() rather than this fragment's child
                // manager.
                premiumAlert.show(getActivity().getFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

}
