/*
 * Drives the service reminders screen, MainActivityNew page 2, and the follow-up screens against
 * the seeded backend. reminders() logs in and waits for the list. filter() and pickDay() choose
 * from the toolbar and return shown(), which waits for a new adapter and reads each row as a date
 * header or a name. open() filters and taps a row to start FrmFollowUpDetails. create() fills and
 * submits FrmFollowUpNew with a fixed vehicle, phone, note and catalog choices, and returns the
 * intent that follows. Dates are built relative to today by day(), so each assertion formats the
 * same Calendar the form was given.
 */
package com.cydezo.axle;

import static com.cydezo.axle.AppTest.choose;
import static com.cydezo.axle.AppTest.grantHomePermissions;
import static com.cydezo.axle.AppTest.pickDate;
import static com.cydezo.axle.AppTest.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.Data;

/**
 * The service reminders list and its filters, a new follow-up, and a follow-up's
 * update, delete, reminder SMS, call and booking. The seed shop is made paid (a renewal date ahead) so
 * that the premium gate lets rows open; seed follow-ups: Arun Prakash past due (2024-09-02),
 * Meena Lakshmi with no date.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpsTest {

    private Data data;

    @Before
    public void setUp() {
        data = AppTest.backend().data();
        // Permissions are granted before any test opens the home screen.
        grantHomePermissions();
        data.update("shops", "b2b_shop_id", "1", "b2b_renw_date", "2099-12-31");
    }

    @Test
    public void eachFilterListsItsFollowUps() {
        MainActivityNew main = reminders();
        // Today's follow-up falls in the current month. One 40 days ahead never does, since no
        // month has more than 31 days.
        create(main, "Today Customer", day(0));
        create(main, "Later Customer", day(40));

        // Month lists only this month's follow-ups, so neither the later one nor the seeded
        // past-due and undated ones appear.
        List<String> month = filter(main, R.id.month);
        assertTrue(month.contains("Today Customer"));
        assertFalse(month.contains("Later Customer") || month.contains("Arun Prakash") || month.contains("Meena Lakshmi"));
        // Current lists today and later, without past-due or undated rows.
        List<String> present = filter(main, R.id.current);
        assertTrue(present.contains("Today Customer") && present.contains("Later Customer"));
        assertFalse(present.contains("Arun Prakash") || present.contains("Meena Lakshmi"));
        List<String> past = filter(main, R.id.UnattendedDues);
        // Past-due rows come with a date header in dd MMM yyyy form beside the customer.
        assertTrue(past.contains("02 Sep 2024") && past.contains("Arun Prakash"));
        assertFalse(past.contains("Today Customer") || past.contains("Meena Lakshmi"));
        List<String> unspecified = filter(main, R.id.dateun);
        assertTrue(unspecified.contains("Meena Lakshmi"));
        assertFalse(unspecified.contains("Arun Prakash") || unspecified.contains("Today Customer"));

        // A single-day filter puts that day's header first, then its customers.
        List<String> onDay = pickDay(main, day(40));
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(day(40).getTime()), onDay.get(0));
        assertTrue(onDay.contains("Later Customer"));
        assertFalse(onDay.contains("Today Customer"));
    }

    @Test
    public void anEmptyFilterDoesNotHideTheNextResults() {
        MainActivityNew main = reminders();
        Calendar none = Calendar.getInstance();
        none.set(2023, Calendar.JANUARY, 1);
        // A day with no follow-ups shows the empty text in place of the list.
        assertTrue(pickDay(main, none).isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_txt).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.list_followup).getVisibility());

        // A later non-empty filter must bring the list back and hide the empty text.
        assertTrue(filter(main, R.id.UnattendedDues).contains("Arun Prakash"));
        assertEquals(View.GONE, main.findViewById(R.id.empty_txt).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.list_followup).getVisibility());
    }

    @Test
    public void newFollowUpIsStoredAndOpensHome() {
        Intent home = create(reminders(), "Ganesh Kumar", day(1));

        assertEquals(MainActivityNew.class.getName(), home.getComponent().getClassName());
        Map<String, String> row = data.first("follow_ups", "b2b_customer_name", "Ganesh Kumar");
        assertEquals("9876522001", row.get("b2b_cust_phone"));
        // An email left blank is stored as an empty string.
        assertEquals("", row.get("b2b_cust_email"));
        assertEquals("1", row.get("b2b_shop_id"));
        // The four vehicle fields are joined with slashes.
        assertEquals("TN/09/ZZ/4321", row.get("b2b_vehicle_no"));
        // The date is stored as yyyy-MM-dd, while the list shows dd MMM yyyy.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day(1).getTime()), row.get("b2b_follow_up_date"));
        assertEquals("Hyundai I20 General Service", row.get("brand") + " " + row.get("model") + " " + row.get("b2b_service_type"));
        assertEquals("Oil change due", row.get("b2b_description"));
    }

    @Test
    public void newFollowUpNeedsNameAndPhone() {
        FrmFollowUpNew form = newFollowUp(reminders());
        // Leaves the name empty and uses a five-digit phone; both become hints and the phone field
        // is cleared.
        fill(form, "", day(1));
        AppTest.type(form, R.id.edt_phone, "98765");
        // The row count taken before the click shows that no follow-up was added.
        int before = data.rows("follow_ups").size();
        form.findViewById(R.id.btn_confirm).performClick();

        EditText name = form.findViewById(R.id.edt_name);
        EditText phone = form.findViewById(R.id.edt_phone);
        assertEquals(form.getString(R.string.hint_enterName), name.getHint().toString());
        assertEquals(form.getString(R.string.hint_enterPhone), phone.getHint().toString());
        assertEquals("", phone.getText().toString());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(before, data.rows("follow_ups").size());
    }

    @Test
    public void newFollowUpNeedsADateNotInThePast() {
        FrmFollowUpNew form = newFollowUp(reminders());
        // Yesterday is refused at once, with a toast, and the date field stays empty.
        fill(form, "Dated Customer", day(-1));
        TextView date = form.findViewById(R.id.edt_followupDate);
        assertEquals(form.getString(R.string.DateException), ShadowToast.getTextOfLatestToast());
        assertEquals("", date.getText().toString());

        form.findViewById(R.id.btn_confirm).performClick();
        // Submitting without a date turns the date hint red, and nothing is stored or started.
        assertEquals(Color.RED, date.getCurrentHintTextColor());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertNull(data.first("follow_ups", "b2b_customer_name", "Dated Customer"));
    }

    @Test
    public void updateStoresTheNewDateAndKeepsTheNote() {
        MainActivityNew main = reminders();
        create(main, "Update Customer", day(3));
        FrmFollowUpDetails details = open(main, R.id.current, "Update Customer");

        // Edit mode relabels the booking button to Update.
        shadowOf(details).clickMenuItem(R.id.action_edit);
        Button update = details.findViewById(R.id.btn_add_booking);
        assertEquals("Update", update.getText().toString());
        // The new date is picked with the details screen's own date icon.
        pickDate(details, R.id.img_followdate, day(5));
        update.performClick();

        assertEquals(MainActivityNew.class.getName(), AppTest.nextScreen(details).getComponent().getClassName());
        Map<String, String> row = data.first("follow_ups", "b2b_customer_name", "Update Customer");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day(5).getTime()), row.get("b2b_follow_up_date"));
        // The note set at creation survives the update.
        assertEquals("Oil change due", row.get("b2b_description"));
    }

    @Test
    public void deleteRemovesTheFollowUp() {
        MainActivityNew main = reminders();
        create(main, "Delete Customer", day(4));
        FrmFollowUpDetails details = open(main, R.id.current, "Delete Customer");

        shadowOf(details).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(MainActivityNew.class.getName(), AppTest.nextScreen(details).getComponent().getClassName());
        assertNull(data.first("follow_ups", "b2b_customer_name", "Delete Customer"));
        // The refreshed current filter no longer lists the deleted follow-up.
        assertFalse(filter(main, R.id.current).contains("Delete Customer"));
    }

    @Test
    public void reminderSmsIsSentByTheServer() {
        FrmFollowUpDetails details = open(reminders(), R.id.UnattendedDues, "Arun Prakash");
        // Counting first makes the new SMS row the one at this index.
        int sent = data.rows("reminder_sms").size();

        shadowOf(details).clickMenuItem(R.id.action_remsms);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTest.waitFor(() -> "Reminder SMS Sent".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sms = data.rows("reminder_sms").get(sent);
        assertEquals("9876511001", sms.get("b2b_cust_phone"));
        // The server's message names the shop and writes the due date in dd-MMM-yyyy form.
        assertTrue(sms.get("b2b_message").contains("Sample Car Care") && sms.get("b2b_message").contains("02-Sep-2024"));
    }

    @Test
    public void reminderSmsOutsideIndiaOpensTheMessagingApp() {
        // Outside India the app writes the SMS itself: an smsto: intent with the body, and no
        // server row.
        data.update("shops", "b2b_shop_id", "1", "b2b_country", "Singapore");
        FrmFollowUpDetails details = open(reminders(), R.id.UnattendedDues, "Arun Prakash");
        int sent = data.rows("reminder_sms").size();

        shadowOf(details).clickMenuItem(R.id.action_remsms);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Runs the posted work so the intent is started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent sms = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("smsto:9876511001", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("due for service on 02-Sep-2024"));
        assertEquals(sent, data.rows("reminder_sms").size());
    }

    @Test
    public void reminderSmsIsOfferedOnlyForADatedFollowUp() {
        MainActivityNew main = reminders();
        FrmFollowUpDetails undated = open(main, R.id.dateun, "Meena Lakshmi");
        // An undated follow-up shows placeholder text and hides the reminder SMS item.
        assertEquals("Date to be updated", ((TextView) undated.findViewById(R.id.txt_follow_date)).getText().toString());
        assertFalse(menuItemVisible(undated, R.id.action_remsms));

        FrmFollowUpDetails dated = open(main, R.id.UnattendedDues, "Arun Prakash");
        assertTrue(menuItemVisible(dated, R.id.action_remsms));
    }

    @Test
    public void callingTheCustomerAsksFirst() {
        FrmFollowUpDetails details = open(reminders(), R.id.UnattendedDues, "Arun Prakash");
        shadowOf(details).clickMenuItem(R.id.action_call);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent call = shadowOf(details).getNextStartedActivity();
        // After confirmation the app dials directly with ACTION_CALL, using the stored number
        // without a country prefix.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876511001", call.getDataString());
    }

    @Test
    public void followUpBecomesABooking() {
        FrmFollowUpDetails details = open(reminders(), R.id.UnattendedDues, "Arun Prakash");
        details.findViewById(R.id.btn_add_booking).performClick();

        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(FrmBookingNew.class.getName(), next.getComponent().getClassName());
        // The booking form gets the follow-up flag, the due date and the customer's email as
        // extras, and opens with the name and phone already filled in.
        assertEquals(1, next.getIntExtra("followup", 0));
        assertEquals("02-Sep-2024", next.getStringExtra("servDate"));
        FrmBookingNew booking = AppTest.start(FrmBookingNew.class, next);
        assertEquals("Arun Prakash", ((TextView) booking.findViewById(R.id.edt_name)).getText().toString());
        assertEquals("9876511001", ((TextView) booking.findViewById(R.id.edt_phone)).getText().toString());
        assertEquals("arun@example.com", next.getStringExtra("cusemail"));
    }

    @Test
    public void unpaidShopGetsTheUpsellAndRowsDoNotOpen() {
        // With a renewal date that is not ahead, the shop counts as unpaid.
        data.update("shops", "b2b_shop_id", "1", "b2b_renw_date", "0000-00-00");
        MainActivityNew main = reminders();
        shadowOf(Looper.getMainLooper()).idle();

        // The upsell is the fragment tagged Service Progress, and the list gets no item click
        // listener, so rows do not open.
        assertNotNull(main.getFragmentManager().findFragmentByTag("Service Progress"));
        assertNull(((ListView) main.findViewById(R.id.list_followup)).getOnItemClickListener());
    }

    /** Logs in and opens the service reminders, as home's follow-up tile does (page 2). */
    private MainActivityNew reminders() {
        AppTest.login();
        MainActivityNew main = AppTest.start(MainActivityNew.class,
                new Intent(AppTest.context(), MainActivityNew.class).putExtra("page", 2));
        ListView list = main.findViewById(R.id.list_followup);
        AppTest.waitFor(() -> list.getAdapter() != null);
        return main;
    }

    /** Picks a filter from the toolbar's pop-up; returns what the list then shows. */
    private List<String> filter(MainActivityNew main, int item) {
        // The current adapter is kept so shown() can wait for a different one once the filter's
        // load finishes.
        ListAdapter before = ((ListView) main.findViewById(R.id.list_followup)).getAdapter();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_cal, 0);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the pop-up's listener directly, as a tap on the item would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return shown(main, before);
    }

    /** Filters on one day with the toolbar's date item; returns what the list then shows. */
    private List<String> pickDay(MainActivityNew main, Calendar day) {
        ListAdapter before = ((ListView) main.findViewById(R.id.list_followup)).getAdapter();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_picdate, 0);
        // choose answers the date dialog with the given day.
        choose(ShadowDialog.getLatestDialog(), day);
        return shown(main, before);
    }

    /** After a new load, each row's text as shown: a date header or a customer's name. */
    private List<String> shown(MainActivityNew main, ListAdapter before) {
        ListView list = main.findViewById(R.id.list_followup);
        // Compares by identity, so a reloaded list with the same content still counts as new.
        AppTest.waitFor(() -> list.getAdapter() != before);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView header = row.findViewById(R.id.header);
            // Header rows carry R.id.header; every other row is read from txtname.
            rows.add((header != null ? header : (TextView) row.findViewById(R.id.txtname)).getText().toString());
        }
        return rows;
    }

    /** Filters the list and taps the customer's row; returns the details screen it opens. */
    private FrmFollowUpDetails open(MainActivityNew main, int item, String customer) {
        List<String> rows = filter(main, item);
        ListView list = main.findViewById(R.id.list_followup);
        // indexOf counts header rows as well, which matches adapter positions because headers are
        // rows too.
        int row = rows.indexOf(customer);
        // Passes the position as the item id as well.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return AppTest.start(FrmFollowUpDetails.class, AppTest.nextScreen(main));
    }

    /** Opens the new follow-up screen with the list's add button. */
    private FrmFollowUpNew newFollowUp(MainActivityNew main) {
        main.findViewById(R.id.buttonFloat).performClick();
        return AppTest.start(FrmFollowUpNew.class, AppTest.nextScreen(main));
    }

    /** Adds a follow-up for the customer on the day; returns the screen the form then opens. */
    private Intent create(MainActivityNew main, String customer, Calendar day) {
        FrmFollowUpNew form = newFollowUp(main);
        fill(form, customer, day);
        form.findViewById(R.id.btn_confirm).performClick();
        // Returns the intent started after submitting; for a new follow-up it opens home.
        return AppTest.nextScreen(form);
    }

    private void fill(FrmFollowUpNew form, String customer, Calendar day) {
        // Fixed vehicle parts, phone, note and catalog choices, so create() differs only by
        // customer and day.
        AppTest.type(form, R.id.edt_vchNo, "TN");
        AppTest.type(form, R.id.edt_vchNo1, "09");
        AppTest.type(form, R.id.edt_vchNo2, "ZZ");
        AppTest.type(form, R.id.edt_vchNo3, "4321");
        AppTest.type(form, R.id.edt_name, customer);
        AppTest.type(form, R.id.edt_phone, "9876522001");
        AppTest.type(form, R.id.edt_discrip, "Oil change due");
        select(form, R.id.spinn_brand, "Hyundai");
        select(form, R.id.spinn_model, "I20");
        select(form, R.id.spinn_servtype, "General Service");
        // The date is picked last, after every text field and spinner is set.
        pickDate(form, R.id.img_followupDate, day);
    }

    private static boolean menuItemVisible(Activity screen, int item) {
        // Idles the main looper so a pending menu rebuild runs before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(item).isVisible();
    }

    /** Today plus the days. */
    private static Calendar day(int days) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls the month and year over as needed, so day(40) can land in a later
        // month or year.
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    @Test
    public void reopenedDatePickerKeepsTheFollowUpDate() {
        FrmFollowUpNew form = newFollowUp(reminders());
        fill(form, "Reopened Customer", day(3));
        // Reopening the picker and pressing OK without a change must keep the date chosen earlier
        // rather than reset it.
        form.findViewById(R.id.img_followupDate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Ok).performClick();
        form.findViewById(R.id.btn_confirm).performClick();
        AppTest.nextScreen(form);

        Map<String, String> row = data.first("follow_ups", "b2b_customer_name", "Reopened Customer");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day(3).getTime()), row.get("b2b_follow_up_date"));
    }
}
