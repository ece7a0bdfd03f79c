/*
 * Robolectric tests that drive the analytics screen through AppTest. Each test edits rows in the
 * shared backend Data, opens the Analytics section, selects a tab, and then reads the figures back
 * from the page's text views and MPAndroidChart charts. Bookings are placed relative to the device
 * clock. Expected counts are therefore built from today's date, and the month totals are checked
 * in a way that holds on any day. A paid renewal date is set for every test, and only the
 * premium-wall test undoes it.
 */
package com.cydezo.axle;

import static com.cydezo.axle.AppTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cydezo.axle.fragment.AlertDFragment;
import com.cydezo.axle.fragment.AnalyticsCompareFragment;
import com.cydezo.axle.fragment.AnalyticsDailyFragment;
import com.cydezo.axle.fragment.AnalyticsFragment;
import com.cydezo.axle.fragment.AnalyticsLongFragment;
import com.cydezo.axle.fragment.AnalyticsMonthFrag;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import backend.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/**
 * The analytics tabs, each computed by the backend from the shop's stored bookings. Each test
 * first moves every booking of the shop long into the past, then the ones it counts into the days
 * it looks at.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Updates are keyed by table, key column and key value, followed by the column to set and its
     * new value.
     */
    private Data data;

    @Before
    public void setUp() {
        data = AppTest.backend().data();
        // A renewal date far ahead keeps shop 1 paid, so the tabs open instead of the premium wall
        // that unpaidShopMeetsThePremiumWall expects.
        data.update("shops", "b2b_shop_id", "1", "b2b_renw_date", "2099-12-31");
        // Every booking of shop 1 goes to 2000-01-01, which is outside every window the tabs
        // count.
        data.update("bookings", "b2b_shop_id", "1", "b2b_log", "2000-01-01 10:00:00");
    }

    @Test
    public void todayTabCountsTodaysBookingsAndLeads() throws ReflectiveOperationException {
        receivedDaysAgo("1", 0); // General Service, own, delivered
        receivedDaysAgo("2", 0); // Car Wash, own, checked in and at the garage
        receivedDaysAgo("3", 1);
        receivedDaysAgo("4", 0); // a lead not acted on, 100 in credits
        // Clearing each later stage flag keeps booking 2 short of service and delivery, so the two
        // bookings of today fall one per slice.
        for (String stage : new String[] {"b2b_service_under_progress", "b2b_vehicle_ready", "b2b_vehicle_delivered"}) {
            data.update("bookings", "b2b_booking_id", "2", stage, "0");
        }
        View today = tab(0, AnalyticsDailyFragment.class);
        // Bookings 1 and 2 are counted. Booking 3 is a day old, and booking 4 is a lead.
        assertEquals("2", text(today, R.id.book_txt));
        assertArrayEquals(new float[] {1, 1}, values(today, R.id.book_chart, 0), 0);
        assertEquals("At Garage", firstLegendLabel(today, R.id.book_chart));
        assertArrayEquals(new float[] {1, 1}, values(today, R.id.serv_chart, 0), 0);
        // The leads chart has one slice, for the single lead of today.
        assertArrayEquals(new float[] {1}, values(today, R.id.chart1, 0), 0);
        assertEquals(AnalyticsDailyFragment.MY_COLORS[2], sliceColor(today)); // the legend's "No Action"
        assertEquals("1", text(today, R.id.cred_con));
    }

    @Test
    public void todayTabWithoutBookingsOrLeadsShowsNoCharts() {
        // Nothing is moved into today, so every booking stays in 2000 as setUp left it.
        View today = tab(0, AnalyticsDailyFragment.class);
        assertEquals("0", text(today, R.id.book_txt));
        assertEquals(View.GONE, today.findViewById(R.id.lead_lay).getVisibility());
        assertNull(((Chart<?>) today.findViewById(R.id.book_chart)).getData());
        assertNull(((Chart<?>) today.findViewById(R.id.serv_chart)).getData());
    }

    @Test
    public void weekTabCountsEachOfTheLastSevenDays() {
        receivedDaysAgo("1", 0);
        receivedDaysAgo("2", 3);
        receivedDaysAgo("3", 7);
        receivedDaysAgo("4", 0);
        data.update("bookings", "b2b_booking_id", "2", "b2b_service_type", "Wash");
        View week = tab(1, AnalyticsLongFragment.class);
        assertEquals("2", text(week, R.id.book_txt));
        // There are seven points, with today at index 6. Booking 2, three days back, sits at 6 - 3
        // = 3. Booking 3, seven days back, falls outside the window, and lead 4 is not plotted.
        assertArrayEquals(new float[] {0, 0, 0, 1, 0, 0, 1}, values(week, R.id.line_chart, 0), 0);
        assertEquals(View.VISIBLE, week.findViewById(R.id.rating_list).getVisibility());
        assertTrue(text(week, R.id.leg_text).contains("Wa : Wash\n"));
        assertEquals(AnalyticsDailyFragment.MY_COLORS[2], sliceColor(week));
    }

    @Test
    public void monthTabCountsEachOfTheLastThirtyOneDays() {
        receivedDaysAgo("1", 0);
        receivedDaysAgo("2", 7);
        receivedDaysAgo("3", 30);
        receivedDaysAgo("4", 0);
        // The trailing space survives into the legend text, as the leg_text assertion below shows.
        data.update("bookings", "b2b_booking_id", "3", "b2b_service_type", "Wash ");
        View month = tab(2, AnalyticsMonthFrag.class);
        // Bookings 1, 2 and 3 are within the 31 days, and lead 4 is not counted.
        assertEquals("3", text(month, R.id.book_txt));
        float[] days = values(month, R.id.line_chart, 0);
        assertEquals(31, days.length);
        // Today is index 30, so 7 days back is 30 - 7 = 23 and 30 days back is index 0.
        assertEquals(1, days[0], 0);
        assertEquals(1, days[23], 0);
        assertEquals(1, days[30], 0);
        assertTrue(text(month, R.id.leg_text).contains("Wa : Wash \n"));
        assertEquals(AnalyticsDailyFragment.MY_COLORS[2], sliceColor(month));
    }

    @Test
    public void comparisonsTabSetsThisWeekAgainstLastWeekAndMonths() {
        receivedDaysAgo("1", 0);
        receivedDaysAgo("2", 1);
        receivedDaysAgo("3", 8);
        View compare = tab(3, AnalyticsCompareFragment.class);
        assertArrayEquals(new float[] {0, 1, 0, 0, 0, 0, 0}, values(compare, R.id.chart1, 0), 0); // "Last Week"
        assertArrayEquals(new float[] {1, 1, 0, 0, 0, 0, 0}, values(compare, R.id.chart1, 1), 0); // "This Week"
        float[] months = values(compare, R.id.chart2, 0);
        assertEquals(12, months.length);
        // This month is index 11. Each booking counts there only if its day is still in this
        // month, and otherwise it falls at index 10. On the 5th, for example, 0 and 1 days back
        // give 2 in index 11 and 8 days back gives 1 in index 10, so the sum is 3.
        assertEquals(inThisMonth(0) + inThisMonth(1) + inThisMonth(8), months[11], 0);
        assertEquals(3, months[10] + months[11], 0);
    }

    @Test
    public void unpaidShopMeetsThePremiumWall() {
        data.update("shops", "b2b_shop_id", "1", "b2b_renw_date", "0000-00-00");
        // Section 3 is the Analytics section, as tab also uses it.
        MainActivityNew main = AppTest.section(3);
        AppTest.fragment(main, AnalyticsFragment.class);
        // The test passes once the activity's platform fragment manager holds an AlertDFragment,
        // which the zeroed renewal date brings up.
        AppTest.waitFor(() -> main.getFragmentManager().findFragmentByTag("") instanceof AlertDFragment);
    }

    /**
     * Opens Analytics, selects the tab and waits for its page to show its figures: a booking
     * count, or on the comparisons page the week chart. The count runs up in an animation, which
     * is let run to its end.
     */
    private View tab(int position, Class<? extends Fragment> page) {
        MainActivityNew main = AppTest.section(3);
        View analytics = AppTest.fragment(main, AnalyticsFragment.class).getView();
        AppTest.fragment(main, page);
        ((TabLayout) analytics.findViewById(R.id.tabLayout)).getTabAt(position).select();
        View view = AppTest.fragment(main, page).getView();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        AppTest.waitFor(() -> {
            // Each poll advances the paused main looper by 100 ms, so posted work and animation
            // frames run.
            looper.idleFor(Duration.ofMillis(100));
            TextView count = (TextView) view.findViewById(R.id.book_txt);
            // Pages with a count are ready once book_txt holds only digits. The comparisons page
            // has no book_txt, so it waits until chart1 gets data.
            return count != null ? count.getText().toString().matches("\\d+")
                    : ((Chart<?>) view.findViewById(R.id.chart1)).getData() != null;
        });
        // Two more seconds let the count-up finish before the caller reads the number.
        looper.idleFor(Duration.ofSeconds(2));
        return view;
    }

    /** The y values of a chart's data set. */
    private static float[] values(View view, int chart, int set) {
        // On the comparisons week chart, set 0 is last week and set 1 is this week.
        IDataSet<?> dataSet = ((Chart<?>) view.findViewById(chart)).getData().getDataSetByIndex(set);
        float[] values = new float[dataSet.getEntryCount()];
        for (int i = 0; i < values.length; i++) {
            // Entries are read by index, so the array keeps the data set's own order.
            values[i] = dataSet.getEntryForIndex(i).getY();
        }
        return values;
    }

    /** The colour of the first slice of the leads chart, whose legend gives each lead state its colour. */
    private static int sliceColor(View view) {
        return ((Chart<?>) view.findViewById(R.id.chart1)).getData().getDataSetByIndex(0).getColor(0);
    }

    /** The label of a chart's first custom legend entry, which names its first slice. */
    private static String firstLegendLabel(View view, int chart) throws ReflectiveOperationException {
        // Reads Legend's declared field mCustom by reflection. If that field is missing, a
        // ReflectiveOperationException fails the test.
        Field custom = Legend.class.getDeclaredField("mCustom");
        custom.setAccessible(true);
        Legend legend = ((Chart<?>) view.findViewById(chart)).getLegend();
        return ((List<LegendEntry>) custom.get(legend)).get(0).label;
    }

    /** Moves a stored booking's arrival to the given number of days before today. */
    private void receivedDaysAgo(String bookingId, int days) {
        // The time is pinned to 10:00:00, as in setUp, so only the date moves.
        data.update("bookings", "b2b_booking_id", bookingId, "b2b_log", daysAgo(days, "yyyy-MM-dd") + " 10:00:00");
    }

    private static int inThisMonth(int days) {
        // Gives 1 when the day that many days back is still in the current month, compared as
        // "yyyy-MM" text. For example, on the 5th, 8 days back is last month and gives 0.
        return daysAgo(days, "yyyy-MM").equals(daysAgo(0, "yyyy-MM")) ? 1 : 0;
    }

    private static String daysAgo(int days, String pattern) {
        Calendar day = Calendar.getInstance();
        // DAY_OF_YEAR arithmetic rolls over month and year ends, so 8 days before 3 January is 26
        // December of the year before.
        day.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat(pattern).format(day.getTime());
    }
}
