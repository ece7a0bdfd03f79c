/*
 * Robolectric tests that drive the leads list screen and the lead detail screen against the
 * backend's tables, then check both what the screens show and the rows they leave in "bookings",
 * "wallets", "outbox" and "premium_requests". Most tests chain the same helpers: openLeads starts
 * the list and waits until its header and three tabs have loaded, openLead taps a lead's row and
 * returns the intent that tap starts, and AppTest.start opens the detail screen from that intent.
 * answer presses a confirmation dialog's button and runs the main looper, so the follow-up work
 * has happened before the next assertion. openAccepted chains an accept with a reopen from the
 * Accepted tab, for tests that need an already accepted lead.
 */
package com.cydezo.axle;

import static com.cydezo.axle.AppTest.tab;
import static com.cydezo.axle.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import com.cydezo.axle.POJO.VehicleInfo;
import com.cydezo.axle.fragment.LeadsAcceptFrag;
import com.cydezo.axle.fragment.LeadsAllFrag;
import com.cydezo.axle.fragment.LeadsReqFrag;
import com.cydezo.axle.support.MyIntentService;

import backend.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The leads screen, accepting and declining a lead, editing and booking an accepted one. */
@RunWith(RobolectricTestRunner.class)
public class LeadsTest {

    /**
     * The backend's table store. Tests change it with update before a screen opens, and read it
     * afterwards with first or rows to see what the screens sent.
     */
    private Data data;

    @Before
    public void setUp() {
        // Taken from the same backend the screens talk to, so a row changed here is what the next
        // request reads.
        data = AppTest.backend().data();
        // the seed wallet: 5 credits, 500 in cash, not a partner
        AppTest.login();
    }

    @Test
    public void leadsTabsListTheSeedLeads() {
        FrmLeadsNew leads = openLeads(new Intent(AppTest.context(), FrmLeadsNew.class));

        // The header shows the wallet's credit count as plain text.
        assertEquals("5", text(leads, R.id.tot_cred));
        // With a plain start intent the pager opens on page 1, not page 0; compare the accepted
        // flow, which opens on page 0.
        assertEquals(1, ((ViewPager) leads.findViewById(R.id.pager)).getCurrentItem());
        // Both the Requests and All tabs list the three seed leads, highest booking id first.
        assertEquals(Arrays.asList("6", "5", "4"), bookingIds(leads, LeadsReqFrag.class));
        assertEquals(Arrays.asList("6", "5", "4"), bookingIds(leads, LeadsAllFrag.class));
        assertEquals(Arrays.asList(), bookingIds(leads, LeadsAcceptFrag.class));
        // An empty Accepted tab shows its nooff placeholder, and loaded() counts that placeholder
        // as loaded.
        assertEquals(View.VISIBLE, tab(leads, LeadsAcceptFrag.class).getView().findViewById(R.id.nooff).getVisibility());
    }

    @Test
    public void leavingBeforeTheTabsLoadIsNoCrash() {
        ActivityController<FrmLeadsNew> leads;
        // While this block holds the lock on data, the screen is created and destroyed before any
        // reply can land.
        synchronized (data) { // the backend answers once the screen is gone
            leads = Robolectric.buildActivity(FrmLeadsNew.class, new Intent(AppTest.context(), FrmLeadsNew.class)).setup();
            // All three tab fragments exist straight after setup, before any data has arrived.
            assertEquals(3, leads.get().getSupportFragmentManager().getFragments().size());
            leads.pause().stop().destroy();
        }
        // This lets the held replies reach the destroyed screen; the test passes as long as
        // nothing throws while they are handled.
        AppTest.settle(2000);
    }

    @Test
    public void partnerAsksToBecomePremium() {
        // Setting b2b_partner_flag to 1 on shop 1's wallet switches the screen to its partner
        // layout.
        data.update("wallets", "b2b_shop_id", "1", "b2b_partner_flag", "1");
        FrmLeadsNew leads = openLeads(new Intent(AppTest.context(), FrmLeadsNew.class));
        // For a partner the recharge layout is hidden and the become-premium button is used
        // instead.
        assertEquals(View.GONE, leads.findViewById(R.id.rech_lay).getVisibility());
        leads.findViewById(R.id.bec_prem).performClick();
        // The call button in the premium dialog both records a request and starts a dialer.
        ShadowDialog.getLatestDialog().findViewById(R.id.call_but).performClick();

        Intent dial = AppTest.nextScreen(leads);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+919876500800", dial.getDataString());
        // The newest row of premium_requests is the one this click added; it carries the shop's
        // name copied from the shop.
        Map<String, String> request = data.rows("premium_requests").get(data.rows("premium_requests").size() - 1);
        assertEquals("Sample Car Care", request.get("b2b_shop_name"));
    }

    @Test
    public void acceptSpendsTheLeadsCreditsOnce() {
        FrmLeadsDetails lead = AppTest.start(FrmLeadsDetails.class,
                openLead(openLeads(new Intent(AppTest.context(), FrmLeadsNew.class)), LeadsReqFrag.class, "4"));
        lead.findViewById(R.id.accept_button).performClick();
        // Accepting goes through a confirmation dialog; nothing is spent until its positive button
        // is pressed.
        answer(DialogInterface.BUTTON_POSITIVE);

        Intent accepted = AppTest.nextScreen(lead);
        // The "accept" goto extra makes the reopened list start on page 0, as checked further
        // down.
        assertEquals("accept", accepted.getStringExtra("goto"));
        // Lead 4 costs one credit (5 down to 4) and 100 in cash (500 down to 400).
        assertEquals("4", wallet("b2b_credits"));
        assertEquals("400", wallet("b2b_cash_remaining"));
        assertEquals("1", lead("4").get("b2b_acpt_flag"));
        Map<String, String> otp = lastMessage();
        assertEquals("9876511004", otp.get("to"));
        // The customer's SMS ends with the OTP stored on the lead row, so the row and the text
        // must agree.
        assertTrue(otp.get("text").endsWith(lead("4").get("b2b_otp")));

        // the mail service the screen starts answers through its receiver and the local broadcast
        List<String> broadcasts = new ArrayList<>();
        // The receiver is registered before the service runs, so the broadcast it sends cannot be
        // missed.
        LocalBroadcastManager.getInstance(AppTest.context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getStringExtra("resultValue"));
            }
        }, new IntentFilter(MyIntentService.ACTION));
        runMailService(lead);
        // The wait covers two things: the broadcast arriving and the outbox's newest row being the
        // mail.
        AppTest.waitFor(() -> !broadcasts.isEmpty() && "mail".equals(lastMessage().get("kind")));
        assertTrue(lastMessage().get("text").startsWith("Lead GBPR9001 accepted"));

        // the same lead accepted again costs nothing
        lead.findViewById(R.id.accept_button).performClick();
        // A second confirmation on the same lead only shows a toast; the credit count stays at 4.
        answer(DialogInterface.BUTTON_POSITIVE);
        AppTest.waitFor(() -> "Lead Accepted already".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", wallet("b2b_credits"));

        // Reopening from the accept intent leaves the Accepted tab showing lead 4 and the header
        // showing the new balance.
        FrmLeadsNew leads = openLeads(accepted);
        assertEquals("4", text(leads, R.id.tot_cred));
        assertEquals(0, ((ViewPager) leads.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(Arrays.asList("4"), bookingIds(leads, LeadsAcceptFrag.class));
    }

    @Test
    public void acceptWithTooFewCreditsIsRefused() {
        // the screen's own check: lead 6 costs 2 credits and the balance it was shown is 1
        data.update("wallets", "b2b_shop_id", "1", "b2b_credits", "1");
        Intent intent = openLead(openLeads(new Intent(AppTest.context(), FrmLeadsNew.class)), LeadsReqFrag.class, "6");
        FrmLeadsDetails lead = AppTest.start(FrmLeadsDetails.class, intent);
        lead.findViewById(R.id.accept_button).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // No wait is needed here: the refusal toast appears as soon as the dialog's button is
        // pressed.
        assertEquals("Please recharge your credits to accept leads", ShadowToast.getTextOfLatestToast());

        // the server's check: the screen was shown 5 credits, the wallet has 1 by the time it accepts
        data.update("wallets", "b2b_shop_id", "1", "b2b_credits", "5");
        // The intent is captured while the wallet holds 5 credits. The balance is then cut to 1
        // before the detail screen starts, so only the server can refuse.
        intent = openLead(openLeads(new Intent(AppTest.context(), FrmLeadsNew.class)), LeadsReqFrag.class, "6");
        data.update("wallets", "b2b_shop_id", "1", "b2b_credits", "1");
        lead = AppTest.start(FrmLeadsDetails.class, intent);
        lead.findViewById(R.id.accept_button).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        AppTest.waitFor(() -> "Can't fetch Details".equals(ShadowToast.getTextOfLatestToast()));
        // After the server refuses, the accept button stays visible and the wallet and lead rows
        // are unchanged.
        assertEquals(View.VISIBLE, lead.findViewById(R.id.accept_button).getVisibility());
        assertEquals("1", wallet("b2b_credits"));
        assertEquals("500", wallet("b2b_cash_remaining"));
        assertEquals("0", lead("6").get("b2b_acpt_flag"));
    }

    @Test
    public void declineWithAReason() {
        FrmLeadsDetails lead = AppTest.start(FrmLeadsDetails.class,
                openLead(openLeads(new Intent(AppTest.context(), FrmLeadsNew.class)), LeadsReqFrag.class, "5"));
        lead.findViewById(R.id.decline_button).performClick();
        // Confirming the decline opens a second dialog of reasons.
        answer(DialogInterface.BUTTON_POSITIVE);
        Dialog reasons = ShadowDialog.getLatestDialog();
        // The vehicle-make reason is what sets b2b_brnd_flag on the lead row.
        reasons.findViewById(R.id.radio_veh_make).performClick();
        reasons.findViewById(R.id.btn_next).performClick();

        // A completed decline returns to the leads list.
        assertEquals(FrmLeadsNew.class.getName(), AppTest.nextScreen(lead).getComponent().getClassName());
        assertEquals("1", lead("5").get("b2b_deny_flag"));
        assertEquals("1", lead("5").get("b2b_brnd_flag"));
        // Declining spends no credits.
        assertEquals("5", wallet("b2b_credits"));
        runMailService(lead);
        AppTest.waitFor(() -> "Lead GBPR9002 declined: brand not serviced".equals(lastMessage().get("text")));
    }

    @Test
    public void declineWithoutAReasonIsRefused() {
        FrmLeadsDetails lead = AppTest.start(FrmLeadsDetails.class,
                openLead(openLeads(new Intent(AppTest.context(), FrmLeadsNew.class)), LeadsReqFrag.class, "5"));
        lead.findViewById(R.id.decline_button).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Pressing next with no reason chosen is rejected on the phone; no request is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_next).performClick();

        assertEquals("Please Select one of the Radio Buttons", ShadowToast.getTextOfLatestToast());
        // The lead's b2b_deny_flag stays 0.
        assertEquals("0", lead("5").get("b2b_deny_flag"));
    }

    @Test
    public void editTheServiceDateOfAnAcceptedLead() {
        FrmLeadsDetails lead = AppTest.start(FrmLeadsDetails.class, openAccepted("4"));
        lead.findViewById(R.id.layout_serv_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.edt_servdate).performClick();
        Calendar later = Calendar.getInstance();
        // The new service date is three days from today, as picked on the date picker below.
        later.add(Calendar.DAY_OF_MONTH, 3);
        // The picker opened by the date field is now the top dialog, above the edit dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker1)).updateDate(later.get(Calendar.YEAR),
                later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.btn_Ok).performClick();
        edit.findViewById(R.id.btn_next).performClick();

        Intent again = AppTest.nextScreen(lead);
        // The backend stores the date as yyyy-MM-dd, built here with Locale.US so the digits
        // match.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(later.getTime());
        assertEquals(date, lead("4").get("b2b_service_date"));
        // Rescheduling sets b2b_schdl_ltr_flag to 1.
        assertEquals("1", lead("4").get("b2b_schdl_ltr_flag"));
        // the screen opens again with the lead as it now is, the pick-up kept
        assertEquals(date, again.getStringExtra("servDate"));
        // The pick-up date in the extras is still the lead's seeded one, so only the service date
        // changed.
        assertEquals("2024-07-15", again.getStringExtra("pickDate"));
        FrmLeadsDetails shown = AppTest.start(FrmLeadsDetails.class, again);
        // The detail screen shows the same day as dd-MMM-yyyy in the default locale.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(later.getTime()), text(shown, R.id.txt_service_date));
    }

    @Test
    public void bookAnAcceptedLead() {
        FrmLeadsDetails lead = AppTest.start(FrmLeadsDetails.class, openAccepted("4"));
        // The row count before booking, compared after each click.
        int bookings = data.rows("bookings").size();
        lead.findViewById(R.id.btn_add_booking).performClick();

        Intent status = AppTest.nextScreen(lead);
        assertEquals(FrmServiceStatus.class.getName(), status.getComponent().getClassName());
        // The new booking is looked up by the bookingid extra that the status screen receives.
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", status.getStringExtra("bookingid"));
        assertEquals(bookings + 1, data.rows("bookings").size());
        // A booking made from a lead gets gb_booking_id "0". The other fields are copied from lead
        // 4's row.
        assertEquals("0", booking.get("gb_booking_id"));
        assertEquals("Karthik Raj", booking.get("b2b_customer_name"));
        assertEquals("TN/10/EF/5678", booking.get("b2b_vehicle_no"));
        assertEquals("2024-07-15", booking.get("b2b_service_date"));
        assertEquals("1", booking.get("b2b_pick_up"));
        assertEquals("10:00:00", booking.get("b2b_pick_time"));
        assertEquals("800", booking.get("b2b_avg_km_month"));
        assertEquals("1", booking.get("b2b_login_id"));
        assertEquals(status.getStringExtra("shop_bookingid"), booking.get("b2b_shop_booking_id"));
        // The lead row points at its new booking through lead_booking_id.
        assertEquals(booking.get("b2b_booking_id"), lead("4").get("lead_booking_id"));

        // booking it again opens the same booking
        lead.findViewById(R.id.btn_add_booking).performClick();
        // A second click reuses lead_booking_id: the same id is opened and the row count stays one
        // above the start.
        assertEquals(booking.get("b2b_booking_id"), AppTest.nextScreen(lead).getStringExtra("bookingid"));
        assertEquals(bookings + 1, data.rows("bookings").size());
    }

    @Test
    public void rnrSmsAndPickupOfAnAcceptedLead() {
        FrmLeadsDetails lead = AppTest.start(FrmLeadsDetails.class, openAccepted("4"));
        // RNR is sent from the options menu, behind a confirmation dialog.
        shadowOf(lead).clickMenuItem(R.id.send_rnr);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(FrmLeadsNew.class.getName(), AppTest.nextScreen(lead).getComponent().getClassName());
        assertEquals("RNR SMS has been sent to the customer.", ShadowToast.getTextOfLatestToast());
        assertEquals("9876511004", lastMessage().get("to"));
        // The RNR SMS goes to the same customer number as the OTP.
        assertTrue(lastMessage().get("text").contains("could not reach you"));

        lead.findViewById(R.id.layout_pickup_edit).performClick();
        Dialog pickup = ShadowDialog.getLatestDialog();
        // Choosing no pick-up and pressing next saves at once, with no pickers.
        pickup.findViewById(R.id.radio_no).performClick();
        pickup.findViewById(R.id.btn_next).performClick();
        assertEquals("0", AppTest.nextScreen(lead).getStringExtra("pickAvail"));
        assertEquals("0", lead("4").get("b2b_pick_up"));
        // Turning pick-up off clears the stored pick date to all zeros.
        assertEquals("0000-00-00", lead("4").get("b2b_pick_date"));
    }

    /** Accepts the lead as the user does and opens it again from the Accepted tab; returns its intent. */
    private Intent openAccepted(String bookingId) {
        FrmLeadsDetails lead = AppTest.start(FrmLeadsDetails.class,
                openLead(openLeads(new Intent(AppTest.context(), FrmLeadsNew.class)), LeadsReqFrag.class, bookingId));
        lead.findViewById(R.id.accept_button).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The accept intent carries goto=accept, so the list reopens with lead 4 in the Accepted
        // tab.
        return openLead(openLeads(AppTest.nextScreen(lead)), LeadsAcceptFrag.class, bookingId);
    }

    /** Runs the mail service the screen started, as the system would. */
    private static void runMailService(FrmLeadsDetails lead) {
        // This is the service intent the detail screen started. It is checked to be the mail
        // service before it is run.
        Intent service = shadowOf(lead).getNextStartedService();
        assertEquals(MyIntentService.class.getName(), service.getComponent().getClassName());
        // handleIntent runs the service's work on the test thread, so its result is in place when
        // the call returns.
        Robolectric.buildIntentService(MyIntentService.class, service).create().handleIntent();
    }

    /** Presses a button of the dialog on top (the screen's confirmations); its listener runs on the main looper. */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling the main looper runs the work the button's listener posted before the caller's
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Map<String, String> lead(String bookingId) {
        // Returns the first bookings row whose b2b_booking_id matches, for example "4" for the
        // lead used in most tests.
        return data.first("bookings", "b2b_booking_id", bookingId);
    }

    private String wallet(String key) {
        // Reads one field of shop 1's wallet row.
        return data.first("wallets", "b2b_shop_id", "1").get(key);
    }

    private Map<String, String> lastMessage() {
        List<Map<String, String>> outbox = data.rows("outbox");
        // An empty outbox gives an empty map, so calls like get("kind") inside a waitFor condition
        // return null instead of throwing.
        return outbox.isEmpty() ? new HashMap<String, String>() : outbox.get(outbox.size() - 1);
    }

    /** Starts the leads screen and waits for its header and its three tabs to load. */
    private static FrmLeadsNew openLeads(Intent intent) {
        FrmLeadsNew leads = AppTest.start(FrmLeadsNew.class, intent);
        // The wait ends only when the credit header has text and each of the three tabs passes
        // loaded().
        AppTest.waitFor(() -> text(leads, R.id.tot_cred).length() > 0 && loaded(tab(leads, LeadsAcceptFrag.class))
                && loaded(tab(leads, LeadsReqFrag.class)) && loaded(tab(leads, LeadsAllFrag.class)));
        return leads;
    }

    /** Taps the lead's row in a tab; returns the intent it starts. */
    private static Intent openLead(FrmLeadsNew leads, Class<? extends Fragment> type, String bookingId) {
        ListView rows = rows(tab(leads, type));
        // Row positions follow the adapter order, which is the same order bookingIds returns.
        int position = bookingIds(leads, type).indexOf(bookingId);
        // Fails here, rather than clicking a wrong row, when the booking id is not in the tab.
        assertNotEquals(-1, position);
        // The row view is built fresh from the adapter and clicked directly, so the row's own
        // click listener starts the next screen.
        rows.getAdapter().getView(position, null, rows).performClick();
        return AppTest.nextScreen(leads);
    }

    private static boolean loaded(Fragment tab) {
        // A tab counts as loaded once its view exists and it has either an adapter or its visible
        // empty placeholder.
        return tab != null && tab.getView() != null && (rows(tab).getAdapter() != null
                || tab.getView().findViewById(R.id.nooff).getVisibility() == View.VISIBLE);
    }

    private static ListView rows(Fragment tab) {
        return (ListView) tab.getView().findViewById(R.id.progresslist);
    }

    private static List<String> bookingIds(FrmLeadsNew leads, Class<? extends Fragment> type) {
        List<String> ids = new ArrayList<>();
        ListView rows = rows(tab(leads, type));
        // The null check on the adapter is repeated in the loop condition, so a tab with no
        // adapter yields an empty list.
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            ids.add(((VehicleInfo) rows.getAdapter().getItem(i)).getBookingID());
        }
        return ids;
    }

    @Test
    public void pickupPickersConfirmedUnchangedKeepTheDateAndTime() {
        // The seeded pick-up is ten days ahead, with a set time, so the prefilled pickers have
        // known values.
        String date = AppTest.inDays(10, "yyyy-MM-dd");
        data.update("bookings", "b2b_booking_id", "4", "b2b_pick_date", date);
        data.update("bookings", "b2b_booking_id", "4", "b2b_pick_time", "15:30:00");
        FrmLeadsDetails lead = AppTest.start(FrmLeadsDetails.class, openAccepted("4"));
        lead.findViewById(R.id.layout_pickup_edit).performClick();
        // Next in the first pick-up dialog keeps its default choice and opens the date and time
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_next).performClick();
        Dialog pickup = ShadowDialog.getLatestDialog();
        pickup.findViewById(R.id.edt_picDate).performClick();
        // OK is pressed on the date picker, and then on the time picker, without changing either,
        // so each keeps its prefilled value.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Ok).performClick();
        pickup.findViewById(R.id.edt_pictime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Ok).performClick();
        pickup.findViewById(R.id.btn_confirm).performClick();

        AppTest.nextScreen(lead);
        // Confirming unchanged pickers stores back the same date and time, not a reset or
        // reformatted value.
        assertEquals(date, lead("4").get("b2b_pick_date"));
        assertEquals("15:30:00", lead("4").get("b2b_pick_time"));
    }
}
