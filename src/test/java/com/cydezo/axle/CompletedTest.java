/*
 * Robolectric tests of the completed bookings list, FrmCompleted, and of FrmCompletedDetails.
 * completedBooking inserts fully delivered bookings into the backend, and elevenCompletedToday
 * adds eleven dated today, one more than a page. openCompleted starts the list and waits for its
 * first adapter, and list and row read it back. Filters and paging are detected by waiting for the
 * adapter to be replaced or its count to change. Date menus are driven through ShadowPopupMenu,
 * and find walks view trees for views that have no id. setUp clears the queue of started
 * activities, so getNextStartedActivity returns only intents this test caused.
 */
package com.cydezo.axle;

import static com.cydezo.axle.AppTest.context;
import static com.cydezo.axle.AppTest.text;
import static com.cydezo.axle.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import com.cydezo.axle.POJO.VehicleInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Completed bookings (date filters, paging, search, text filter) and a booking's details. */
@RunWith(RobolectricTestRunner.class)
public class CompletedTest {

    /**
     * With the suffixes 1001 to 1011 added below, the vehicle numbers run from TN/01/ZZ/1001 to
     * TN/01/ZZ/1011.
     */
    private static final String ADDED = "TN/01/ZZ/";

    @Before
    public void setUp() {
        AppTest.backend();
        AppTest.login();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Home's "completed" tile opens the list with no extras (HomeFragment.java:225-228). */
    private static FrmCompleted openCompleted() {
        FrmCompleted screen = AppTest.start(FrmCompleted.class, new Intent(context(), FrmCompleted.class));
        ListView list = (ListView) screen.findViewById(R.id.progresslist);
        // The first adapter appears only once the first page has loaded.
        waitFor(() -> list.getAdapter() != null);
        return screen;
    }

    private static ListView list(FrmCompleted screen) {
        return (ListView) screen.findViewById(R.id.progresslist);
    }

    private static VehicleInfo row(ListView list, int position) {
        return (VehicleInfo) list.getAdapter().getItem(position);
    }

    /** A booking the shop completed (bookings are made and completed by other parts of the app). */
    private static void completedBooking(String vehicleNo, String serviceDate) {
        Map<String, String> booking = new HashMap<>();
        booking.put("b2b_shop_id", "1");
        booking.put("b2b_vehicle_no", vehicleNo);
        booking.put("b2b_customer_name", "Customer " + vehicleNo);
        booking.put("b2b_service_type", "General Service");
        booking.put("b2b_service_date", serviceDate);
        // All five stage flags, from the check-in report to delivery, are set to "1", the state
        // these tests treat as completed.
        booking.put("b2b_check_in_report", "1");
        booking.put("b2b_vehicle_at_garage", "1");
        booking.put("b2b_service_under_progress", "1");
        booking.put("b2b_vehicle_ready", "1");
        booking.put("b2b_vehicle_delivered", "1");
        AppTest.backend().data().insert("bookings", booking);
    }

    /** Eleven completed bookings of today, one more than a page; returns today's date. */
    private static String elevenCompletedToday() {
        // The date uses the yyyy-MM-dd pattern in the default time zone. It is compared as a
        // string against each row's getServiceDate after the Today filter.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (int i = 1; i <= 11; i++) {
            completedBooking(ADDED + (1000 + i), today);
        }
        return today;
    }

    @Test
    public void todayFilterShowsTodaysBookingsAndScrollingAddsTheirSecondPage() {
        String today = elevenCompletedToday();
        FrmCompleted screen = openCompleted();
        ListView list = list(screen);
        // Although more bookings exist, only one page of 10 rows is shown at first.
        assertEquals(10, list.getAdapter().getCount());

        screen.findViewById(R.id.action_cal).performClick();
        PopupMenu dates = ShadowPopupMenu.getLatestPopupMenu();
        // The Today filter installs a new adapter, so the old one is kept to tell when the
        // filtered list has arrived.
        ListAdapter lifetime = list.getAdapter();
        // The menu's click listener is called directly with the Today item, the same path a tap on
        // that item takes.
        shadowOf(dates).getOnMenuItemClickListener().onMenuItemClick(dates.getMenu().findItem(R.id.item_today));
        waitFor(() -> list.getAdapter() != lifetime);
        assertEquals(10, list.getAdapter().getCount());

        // Selecting the last of the 10 rows reaches the list's end, which should load the next
        // page.
        list.setSelection(9);
        waitFor(() -> list.getAdapter().getCount() > 10);
        int count = list.getAdapter().getCount();
        Set<String> bookings = new HashSet<>();
        // Every row must carry today's date and a booking id not seen before. The second page is
        // thus appended without repeating the first and without leaving the filter.
        for (int i = 0; i < count; i++) {
            assertEquals(today, row(list, i).getServiceDate());
            assertTrue(bookings.add(row(list, i).getBookingID()));
        }
        list.setSelection(count - 1);
        // Scrolling to the end once every page is shown gives this toast and loads nothing more.
        waitFor(() -> "Reached The End Of The List".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(count, list.getAdapter().getCount());
    }

    @Test
    public void searchListsTheRangeAndTypingFiltersIt() {
        FrmCompleted screen = openCompleted();
        ListView list = list(screen);
        ListAdapter loaded = list.getAdapter();

        // Search replaces the adapter with the bookings of the current range.
        screen.findViewById(R.id.action_search).performClick();
        waitFor(() -> list.getAdapter() != loaded);
        List<String> found = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            found.add(row(list, i).getVchNo());
        }
        // containsAll checks only that these three seeded vehicles are present; other rows and
        // their order are not checked.
        assertTrue(found.containsAll(Arrays.asList("TN/09/AB/1234", "TN/07/BC/4321", "TN/22/CD/9876")));

        // The SearchView is found by class in the toolbar tree because the test has no id for it.
        SearchView search = find(screen.findViewById(R.id.toolbar), SearchView.class);
        // Passing false sets the text without submitting it, so the filter must run as the text
        // changes. The query leaves only booking TN/07/BC/4321.
        search.setQuery("meena", false);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("TN/07/BC/4321", row(list, 0).getVchNo());
    }

    @Test
    public void scrollingAFilteredListAddsTheNextPageToIt() {
        elevenCompletedToday();
        FrmCompleted screen = openCompleted();
        ListView list = list(screen);
        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("zz/100", false);
        // The filter applies to the rows already loaded, so fewer than 10 remain. Scrolling to the
        // last of them must still fetch the next page and grow the list.
        waitFor(() -> list.getAdapter().getCount() < 10);
        int shown = list.getAdapter().getCount();
        list.setSelection(shown - 1);
        waitFor(() -> list.getAdapter().getCount() > shown);
    }

    @Test
    public void detailsOfACompletedBookingBookItAgain() {
        FrmCompletedDetails details = meenasDetails();
        assertEquals("TN/07/BC/4321", text(details, R.id.txt_vchno));
        assertEquals("Meena Lakshmi", text(details, R.id.txt_CusName));
        // txt_final shows the booking's final amount, 800, and txt_disp shows the customer's
        // feedback text.
        assertEquals("800", text(details, R.id.txt_final));
        assertEquals("The car was spotless", text(details, R.id.txt_disp));

        Intent booking = bookAgain(details);
        assertEquals(FrmBookingNew.class.getName(), booking.getComponent().getClassName());
        assertEquals("TN/07/BC/4321", booking.getStringExtra("vchNo"));
        assertEquals("Meena Lakshmi", booking.getStringExtra("custName"));
        assertEquals("9876511002", booking.getStringExtra("custPhone"));
        assertEquals("Baleno", booking.getStringExtra("model"));
        // The default of 0 makes a missing nextbooking extra fail the check.
        assertEquals(1, booking.getIntExtra("nextbooking", 0));
    }

    @Test
    public void bookAgainWithBookingFlowOneFillsTheVehicleNumber() {
        // The shop's b2b_bookng_flw is set to "1" before logging in again. With that setting, "New
        // booking" is expected to open FrmChangeBooking instead of FrmBookingNew.
        AppTest.backend().data().update("shops", "b2b_shop_id", "1", "b2b_bookng_flw", "1");
        AppTest.login();
        Intent search = bookAgain(meenasDetails());
        assertEquals(FrmChangeBooking.class.getName(), search.getComponent().getClassName());
        FrmChangeBooking screen = AppTest.start(FrmChangeBooking.class, search);
        // The vehicle number TN/07/BC/4321 is expected to arrive split at each slash across the
        // four boxes.
        assertEquals(Arrays.asList("TN", "07", "BC", "4321"), Arrays.asList(text(screen, R.id.edt_vchNo),
                text(screen, R.id.edt_vchNo1), text(screen, R.id.edt_vchNo2), text(screen, R.id.edt_vchNo3)));
    }

    @Test
    public void withoutAConnectionNothingLoads() {
        AppTest.offline();
        // The adapter is not awaited here because the test expects nothing to load.
        FrmCompleted screen = AppTest.start(FrmCompleted.class, new Intent(context(), FrmCompleted.class));
        assertEquals(context().getString(R.string.internet_connection_exception), ShadowToast.getTextOfLatestToast());
        assertNull(list(screen).getAdapter());
    }

    @Test
    public void anEmptyRangeShowsTheEmptyText() {
        FrmCompleted screen = openCompleted();
        screen.findViewById(R.id.action_cal).performClick();
        PopupMenu dates = ShadowPopupMenu.getLatestPopupMenu();
        ListAdapter lifetime = list(screen).getAdapter();
        // No completed booking in the data falls within the last seven days, so this range comes
        // back empty.
        shadowOf(dates).getOnMenuItemClickListener().onMenuItemClick(dates.getMenu().findItem(R.id.item_7days));
        waitFor(() -> list(screen).getAdapter() != lifetime);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_txt).getVisibility());
        // An empty result hides the list and shows the empty text instead of an empty list.
        assertEquals(View.GONE, list(screen).getVisibility());
    }

    /** Opens Meena's completed booking (TN/07/BC/4321) from the list, as a user taps it. */
    private static FrmCompletedDetails meenasDetails() {
        FrmCompleted screen = openCompleted();
        ListView list = list(screen);
        int meena = 0;
        // The row is found by its vehicle number because its position depends on the order the
        // bookings come back in.
        while (!row(list, meena).getVchNo().equals("TN/07/BC/4321")) {
            meena++;
        }
        list.setSelection(meena);
        // Idling the main looper lays out the rows after the selection, so the target row exists
        // as a child view.
        shadowOf(Looper.getMainLooper()).idle();
        // Child views count from the first visible row. For example, with position 3 first visible
        // and the target at 5, child 2 is clicked.
        list.getChildAt(meena - list.getFirstVisiblePosition()).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FrmCompletedDetails.class.getName(), opened.getComponent().getClassName());
        return AppTest.start(FrmCompletedDetails.class, opened);
    }

    /** The details' booking menu, "New booking": the screen it starts. */
    private static Intent bookAgain(FrmCompletedDetails details) {
        shadowOf(details).clickMenuItem(R.id.action_addbok);
        // The menu item opens a PopupWindow, not a PopupMenu, so it is read from the application's
        // latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = find(popup.getContentView(), ListView.class);
        // The first choice in the popup's list is the "New booking" entry.
        choices.performItemClick(choices.getChildAt(0), 0, choices.getItemIdAtPosition(0));
        return shadowOf(details).getNextStartedActivity();
    }

    /** The first view of that class in the tree. */
    private static <T extends View> T find(View view, Class<T> type) {
        // The search is depth first and checks a view before its children. It returns null when no
        // view in the tree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
