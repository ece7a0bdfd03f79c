/*
 * Robolectric tests for a booking's insurance form and the insurance reminders. insurance() starts
 * FrmInsuranceDetails with extras taken from a seed booking row and waits until the insurer list
 * has arrived. save() fills in the form and presses Update. Tests then check the screen started
 * next, the booking's stored columns and what a reopened form shows. Dates are stored as
 * yyyy-MM-dd and shown as dd-MMM-yyyy, and unset dates show today. The reminders test saves a
 * policy, switches the main screen to its insurance page and checks a row, the policy page, and
 * its SMS and dial intents.
 */
package com.cydezo.axle;

import static com.cydezo.axle.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.Data;

/**
 * A booking's insurance details (fetch, update) and the insurance reminders with a
 * policy's page. Seed bookings carry no insurance until a test saves it.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

    private Data data;

    @Before
    public void setUp() {
        data = AppTest.backend().data();
        // Runs before each test, so every test starts with the home screen's permissions granted.
        AppTest.grantHomePermissions();
    }

    @Test
    public void insuranceOfABookingIsFetchedAndSaved() {
        AppTest.login();
        FrmInsuranceDetails form = insurance("3");
        // Each spinner lists a prompt entry first, followed by the options from the reply.
        assertEquals(Arrays.asList("Select Insurance Company", "Safe Road Insurance", "Shield General Insurance",
                "Metro Motor Insurance"), items(form, R.id.spinn_insrnname));
        assertEquals(Arrays.asList("Select Insurance Job Type", "Accident Repair", "Own Damage Claim",
                "Third Party Claim"), items(form, R.id.spinn_insrnjob));
        // With no insurance stored on the booking, both date fields default to today.
        assertEquals(today(), text(form, R.id.edt_strtdate));
        assertEquals(today(), text(form, R.id.edt_rnwdate));

        // Calendar months are zero-based constants, so MAY with day 1 is stored below as
        // 2025-05-01.
        save(form, "Shield General Insurance", "Own Damage Claim", "POL-3301", day(2025, Calendar.MAY, 1),
                day(2026, Calendar.APRIL, 30));
        // Update returns to FrmRepairDesc for the same booking id.
        Intent back = AppTest.nextScreen(form);
        assertEquals(FrmRepairDesc.class.getName(), back.getComponent().getClassName());
        assertEquals("3", back.getStringExtra("bookingId"));
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", "3");
        assertEquals("Shield General Insurance", booking.get("b2b_ins_compny_name"));
        assertEquals("Own Damage Claim", booking.get("b2b_ins_jobtyp"));
        assertEquals("POL-3301", booking.get("b2b_ins_policy_no"));
        assertEquals("2025-05-01", booking.get("b2b_ins_start_dte"));
        assertEquals("2026-04-30", booking.get("b2b_ins_renw_dte"));
        assertEquals("R. Mohan", booking.get("b2b_ins_surveyor"));
        assertEquals("Claim for the front bumper", booking.get("b2b_ins_notes"));

        FrmInsuranceDetails again = insurance("3");
        assertEquals("Shield General Insurance", ((Spinner) again.findViewById(R.id.spinn_insrnname)).getSelectedItem());
        assertEquals("Own Damage Claim", ((Spinner) again.findViewById(R.id.spinn_insrnjob)).getSelectedItem());
        // The form keeps the policy number in the field with id edt_aveKmMonth.
        assertEquals("POL-3301", text(again, R.id.edt_aveKmMonth));
        // Reopening reformats the stored dates: 2025-05-01 becomes 01-May-2025.
        assertEquals("01-May-2025", text(again, R.id.edt_strtdate));
        assertEquals("30-Apr-2026", text(again, R.id.edt_rnwdate));
        assertEquals("R. Mohan", text(again, R.id.edt_surv));
        assertEquals("Claim for the front bumper", text(again, R.id.edt_discrip));
    }

    @Test
    public void anUnsetRenewalDateLeavesTheStartDate() {
        // Only the start date is set. The form shows it as 10-Jan-2025 while the renewal field
        // falls back to today.
        data.update("bookings", "b2b_booking_id", "2", "b2b_ins_start_dte", "2025-01-10");
        AppTest.login();
        FrmInsuranceDetails form = insurance("2");

        assertEquals("10-Jan-2025", text(form, R.id.edt_strtdate));
        assertEquals(today(), text(form, R.id.edt_rnwdate));
    }

    @Test
    public void remindersListInsuredBookingsAndOpenAPolicy() {
        // Moves the shop's renewal date ahead before logging in.
        data.update("shops", "b2b_shop_id", "1", "b2b_renw_date", "2099-12-31");
        AppTest.login();
        FrmInsuranceDetails form = insurance("1");
        save(form, "Safe Road Insurance", "Accident Repair", "POL-1101", day(2024, Calendar.JANUARY, 16),
                day(2025, Calendar.JANUARY, 15));
        // Consumes the screen started by Update so later started intents come from the main
        // screen.
        AppTest.nextScreen(form);

        // home's follow-up tile opens the main screen on page 2; the drawer's row then opens page 4
        MainActivityNew main = AppTest.start(MainActivityNew.class,
                new Intent(AppTest.context(), MainActivityNew.class).putExtra("page", 2));
        ListView followUps = main.findViewById(R.id.list_followup);
        // Waits for the follow-up list to load before switching pages, so its reply does not
        // interleave with the insurance page's.
        AppTest.waitFor(() -> followUps.getAdapter() != null);
        // Switches straight to page 4, the insurance reminders, as the drawer's row does.
        main.updateMainLayout(4);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.ins_list);
        AppTest.waitFor(() -> list.getAdapter() != null);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built by getView with no recycled view, so rows need not be on screen to
            // be read.
            names.add(text(list.getAdapter().getView(i, null, list), R.id.ins_name));
        }
        assertFalse(names.contains("Suresh Babu"));
        // The row is looked up by name rather than by position, since the order of the list comes
        // from the reply.
        View row = list.getAdapter().getView(names.indexOf("Arun Prakash"), null, list);
        assertEquals("Renewal Date : 15-Jan-2025", text(row, R.id.ins_date));
        assertEquals("Hyundai i20", text(row, R.id.ins_model));
        // With renewal date 15-Jan-2025, the status icon must come from the expired drawable;
        // getCreatedFromResId identifies it.
        assertEquals(R.drawable.expired,
                shadowOf(((ImageView) row.findViewById(R.id.stat_ins)).getDrawable()).getCreatedFromResId());

        row.performClick();
        InsuranceDetailsPage page = AppTest.start(InsuranceDetailsPage.class, AppTest.nextScreen(main));
        assertEquals("Arun Prakash", text(page, R.id.ins_name));
        assertEquals("9876511001", text(page, R.id.ins_num));
        assertEquals("TN/09/AB/1234", text(page, R.id.ins_reg));
        assertEquals("Safe Road Insurance", text(page, R.id.ins_com));
        assertEquals("Accident Repair", text(page, R.id.ins_jobt));
        assertEquals("16-Jan-2024", text(page, R.id.ins_start));
        assertEquals("15-Jan-2025", text(page, R.id.ins_renew));
        assertEquals("900", text(page, R.id.ins_avgkm));

        page.findViewById(R.id.img_chat).performClick();
        // shadowOf(page) reads the intents this activity started, in order.
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals("sms:9876511001", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("Vehicle Insurance has been expired"));
        page.findViewById(R.id.img_call).performClick();
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9876511001", call.getDataString());
    }

    /** A seed booking's insurance screen, opened with the extras FrmRepairDesc's insurance icon puts. */
    private FrmInsuranceDetails insurance(String bookingId) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", bookingId);
        // The booking id and the shop booking id are each put under two keys, matching the extras
        // FrmRepairDesc puts.
        Intent intent = new Intent(AppTest.context(), FrmInsuranceDetails.class)
                .putExtra("bookingId", bookingId)
                .putExtra("shopBookingID", booking.get("b2b_shop_booking_id"))
                .putExtra("servType", booking.get("b2b_service_type"))
                .putExtra("bookingid", bookingId)
                .putExtra("vchno", booking.get("b2b_vehicle_no"))
                .putExtra("shop_bookingid", booking.get("b2b_shop_booking_id"))
                .putExtra("pageProgress", 0)
                .putExtra("name", booking.get("b2b_customer_name"))
                .putExtra("phone", booking.get("b2b_cust_phone"))
                .putExtra("servDate", booking.get("b2b_service_date"))
                .putExtra("pickAvail", booking.get("b2b_pick_up"))
                .putExtra("pickDate", booking.get("b2b_pick_date"))
                .putExtra("pickTime", booking.get("b2b_pick_time"))
                .putExtra("pickPerson", booking.get("b2b_pick_person"))
                .putExtra("brand", booking.get("brand"))
                .putExtra("model", booking.get("model"));
        FrmInsuranceDetails form = AppTest.start(FrmInsuranceDetails.class, intent);
        Spinner insurers = form.findViewById(R.id.spinn_insrnname);
        // The insurer list arrives with a reply; the form is returned only once its spinner has an
        // adapter.
        AppTest.waitFor(() -> insurers.getAdapter() != null);
        return form;
    }

    /** Fills in the policy with the fixed surveyor and notes and presses Update. */
    private static void save(FrmInsuranceDetails form, String company, String jobType, String policy,
                             Calendar start, Calendar renewal) {
        // Options are chosen by their text, so a name missing from the reply's list cannot be
        // selected.
        AppTest.select(form, R.id.spinn_insrnname, company);
        AppTest.select(form, R.id.spinn_insrnjob, jobType);
        AppTest.type(form, R.id.edt_aveKmMonth, policy);
        // Dates are picked through the calendar icons' pickers, not typed into the fields.
        AppTest.pickDate(form, R.id.img_servdate, start);
        AppTest.pickDate(form, R.id.img_rnwdate, renewal);
        AppTest.type(form, R.id.edt_surv, "R. Mohan");
        AppTest.type(form, R.id.edt_discrip, "Claim for the front bumper");
        form.findViewById(R.id.btn_updte).performClick();
    }

    private static List<String> items(Activity screen, int spinner) {
        Spinner view = screen.findViewById(spinner);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < view.getCount(); i++) {
            // String.valueOf turns each spinner item into the text compared with the expected
            // lists.
            items.add(String.valueOf(view.getItemAtPosition(i)));
        }
        return items;
    }

    private static String today() {
        // Uses the default locale and the form's dd-MMM-yyyy pattern, so it matches the form's
        // default date for today.
        return new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // set changes only the date; the time of day stays the current one.
        calendar.set(year, month, day);
        return calendar;
    }
}
