/*
 * Robolectric tests that drive the home screen and the screens it opens, using the backend data
 * store from AppTest.backend(). Each test edits seed rows through data and logs in through home(),
 * which starts the launcher, passes the login screen and waits for the dashboard. The test then
 * taps views and checks the intents started, the dialogs shown, the stored preferences and the
 * store's rows. The helpers tap and press clear the recorded started activities before acting, so
 * next() returns the intent that action caused, and next() skips permission requests. storedCounts
 * rebuilds the dashboard counts from the bookings, so the checks follow whatever seed shop "1"
 * holds.
 */
package com.cydezo.axle;

import static com.cydezo.axle.AppTest.pref;
import static com.cydezo.axle.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cydezo.axle.fragment.AccountFragment;
import com.cydezo.axle.fragment.AnalyticsFragment;
import com.cydezo.axle.fragment.EmployeeFragment;
import com.cydezo.axle.fragment.FeedbackFragment;
import com.cydezo.axle.fragment.FollowupFragmentNew;
import com.cydezo.axle.fragment.HomeFragment;
import com.cydezo.axle.fragment.InsuranceListFrag;
import com.cydezo.axle.fragment.PaymentFragment;
import com.cydezo.axle.support.PreferenceConnector;

import backend.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Drawer, dashboard and its gates, account, support, premium, settings, log out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // the whole drawer fits on the screen
public class HomeTest {

    /**
     * Store of the backend's tables, fetched again before each test; tests update it to set up
     * cases and read it to check what the app saved.
     */
    private Data data;

    @Before
    public void setUp() {
        data = AppTest.backend().data();
    }

    @Test
    public void everyDrawerEntryOpensItsSection() {
        MainActivityNew main = home();
        // names and sections are parallel arrays: drawer entry i must show a fragment of class
        // sections[i] in the container.
        String[] names = {"Feedback", "Service Reminders", "Analytics", "Insurance Reminders", "Employees",
            "Settings", "Payments (Beta)", "Home"};
        Class<?>[] sections = {FeedbackFragment.class, FollowupFragmentNew.class, AnalyticsFragment.class,
            InsuranceListFrag.class, EmployeeFragment.class, AccountFragment.class, PaymentFragment.class,
            HomeFragment.class};
        for (int i = 0; i < names.length; i++) {
            // open taps the entry through AppTest.tapDrawer and then reads the fragment in
            // R.id.container after pending transactions run.
            Fragment section = open(main, names[i]);
            assertEquals(sections[i], section.getClass());
            assertNotNull(section.getView());
            // the section's own replies arrive; a crash on one fails the test
            AppTest.settle(500);
        }
        // The loop ends on Home, so the dashboard must reload. The completed tile is polled
        // because its count arrives with a reply, and it is shown as "-" when zero.
        String completed = shown(storedCounts()[2]);
        AppTest.waitFor(() -> text(main, R.id.txt_completedCount).equals(completed));
    }

    @Test
    public void shopSwitcherOpensTheOtherShopOfTheLogin() {
        // A second shop and an employee with the seed password; the drawer's shop switcher must
        // then list the shop under this name.
        Map<String, String> shop = add("shops", "b2b_shop_name", "Sample Bike Care", "b2b_vehicle_type", "2w",
                "b2b_country", "India");
        String shopId = shop.get("b2b_shop_id");
        Map<String, String> employee = add("employees", "b2b_shop_id", shopId, "b2b_shop_name", "Sample Bike Care",
                "b2b_emp_name", "Ravi Kumar", "b2b_emp_mobile_number", "+919876500001", "login_password",
                AppTest.SEED_PASSWORD);
        MainActivityNew main = home();
        ListView drawer = main.findViewById(R.id.list);
        // The nav arrow expands the shop rows in the drawer. The forced layout pass makes the
        // ListView create child rows for child() to scan.
        main.findViewById(R.id.img_navArrow).performClick();
        layout(main);
        View row = child(drawer, R.id.multi_shopName, "Sample Bike Care");
        int position = drawer.getPositionForView(row);
        // Clicks with the row's own position and id, as a real tap on that row would deliver them.
        drawer.performItemClick(row, position, drawer.getItemIdAtPosition(position));

        // Switching rewrites the stored login to the new shop and the employee added for it.
        assertEquals(shopId, pref("USER_SHOPID"));
        assertEquals(employee.get("b2b_emp_id"), pref("USER_ID"));
        Intent next = next();
        assertEquals(MainActivityNew.class.getName(), next.getComponent().getClassName());
        MainActivityNew other = AppTest.start(MainActivityNew.class, next);
        assertEquals("Sample Bike Care", text(other, R.id.txt_title));
        waitForReply();
        // The new shop has no bookings, so both tiles show shown()'s zero case, "-".
        assertEquals("-", text(other, R.id.txt_completedCount));
        assertEquals("-", text(other, R.id.txt_servprogressCount));
    }

    @Test
    public void dashboardShowsTheCountsOfTheStoredBookings() {
        int[] counts = storedCounts();
        MainActivityNew main = home();
        assertEquals(shown(counts[0]), text(main, R.id.txt_servprogressCount));
        assertEquals(shown(counts[1]), text(main, R.id.txt_readydelivCount));
        assertEquals(shown(counts[2]), text(main, R.id.txt_completedCount));
        // Average rating over rated bookings only, where "0" counts as unrated. For example,
        // ratings 4, 5 and 0 give 9 / 2 = 4.5, shown as "4.5".
        double ratings = 0;
        int rated = 0;
        for (Map<String, String> booking : data.where("bookings", "b2b_shop_id", "1")) {
            if (!booking.get("b2b_Rating").equals("0")) {
                ratings += Double.parseDouble(booking.get("b2b_Rating"));
                rated++;
            }
        }
        // Locale.US keeps a dot as the decimal separator whatever the default locale is.
        assertEquals(String.format(Locale.US, "%.1f", ratings / rated), text(main, R.id.txt_avgratingCount));
        // TOTAL_BOOKS holds the sum of open leads, bookings in progress and completed bookings.
        assertEquals(String.valueOf(counts[0] + counts[1] + counts[2]), pref("TOTAL_BOOKS"));
    }

    @Test
    public void homeTilesOpenTheirScreensAndSections() {
        MainActivityNew main = home();
        // tap clears earlier started activities, clicks, and returns the intent the click started.
        assertEquals(FrmChangeBooking.class.getName(), tap(main, R.id.layout_add).getComponent().getClassName());
        assertEquals(FrmBookingProgress.class.getName(), tap(main, R.id.layout_progress).getComponent().getClassName());
        assertEquals(FrmCompleted.class.getName(), tap(main, R.id.txt_completedCount).getComponent().getClassName());
        assertEquals(FrmLeadsNew.class.getName(), tap(main, R.id.txt_servprogressCount).getComponent().getClassName());

        // The enquiry tile and the rating value both start the main screen with a "page" extra: 2
        // shows follow-ups and 1 shows feedback.
        Intent enquiries = tap(main, R.id.layout_enquiry);
        assertEquals(2, enquiries.getIntExtra("page", 0));
        assertEquals(FollowupFragmentNew.class, section(AppTest.start(MainActivityNew.class, enquiries)).getClass());
        // Lets the section's replies arrive before the next tap, so a crash there fails this test.
        AppTest.settle(500);
        Intent ratings = tap(main, R.id.txt_avgratingCount);
        assertEquals(1, ratings.getIntExtra("page", 0));
        assertEquals(FeedbackFragment.class, section(AppTest.start(MainActivityNew.class, ratings)).getClass());
        AppTest.settle(500);
    }

    @Test
    public void referralLinkIsNotMadeHereAndTheDashboardStillLoads() {
        MainActivityNew main = home();
        // Branch has no key and no service here: its own error path runs, no link is stored
        assertEquals("", pref("BRNCHLNK"));
        // The employee row's link column is left empty too.
        assertEquals("", data.first("employees", "b2b_emp_id", "1").get("b2b_brnch_link"));
        assertEquals(shown(storedCounts()[2]), text(main, R.id.txt_completedCount));
    }

    @Test
    public void accountDetailsShowTheShopAccountAndCallItsContacts() {
        // Paid first, so the renewal date shown is paid()'s date, 2099-12-31, formatted as
        // 31-Dec-2099.
        paid();
        MainActivityNew settings = settings(home());
        Intent about = tap(settings, R.id.txt_about);
        FrmAccountDetails account = AppTest.start(FrmAccountDetails.class, about);
        // The details arrive with a reply, so the test polls the account type before reading the
        // other fields.
        AppTest.waitFor(() -> text(account, R.id.txt_typ).equals("Free"));
        assertEquals("Active", text(account, R.id.txt_sts));
        assertEquals("31-Dec-2099", text(account, R.id.txt_rnwdte));
        assertEquals("Account Manager", text(account, R.id.axle_contct));
        assertEquals("Leads Desk", text(account, R.id.gobmpr_cntct));
        assertEquals("Sample Car Care", text(account, R.id.txt_shopname));

        account.findViewById(R.id.call_axle).performClick();
        // The confirmation names the contact and its number; Yes starts ACTION_DIAL with a tel:
        // URI of that number.
        press(dialog("Call Account Manager (+919876500910)?"), "Yes");
        Intent call = next();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+919876500910", call.getDataString());
    }

    @Test
    public void techSupportCallsMailsAndChatsWithTheSupportContacts() {
        MainActivityNew settings = settings(home());
        FrmTechSupport support = AppTest.start(FrmTechSupport.class, tap(settings, R.id.txt_techSupport));
        // The support contacts load behind a progress dialog, so taps wait until it closes.
        waitForReply();

        support.findViewById(R.id.txt_helpline).performClick();
        press(dialog("Call +919876500900?"), "Yes");
        assertEquals("tel:+919876500900", next().getDataString());

        support.findViewById(R.id.txt_email).performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT; the address is read from the
        // wrapped one.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        support.findViewById(R.id.txt_Chat).performClick();
        // The chat opening is detected through its "Hotline" log line, not through a started
        // activity.
        assertTrue(chatOpened());
    }

    @Test
    public void goPremiumSendsTheShopToSalesAndDialsTheSalesContact() {
        MainActivityNew main = home();
        // The request count before the tap; the row added by the call button is then found at
        // index asked.
        int asked = data.rows("premium_requests").size();
        GoPremiumRes premium = AppTest.start(GoPremiumRes.class, tap(main, R.id.goprem_btn));
        // Opened from the home button, the chat button is hidden. The expired-trial path, with
        // act_intent 1, uses it.
        assertEquals(View.GONE, premium.findViewById(R.id.chat_but).getVisibility());
        // Cleared so awaitNext returns the dial started after the request's reply, not an earlier
        // screen.
        clearStarted();
        premium.findViewById(R.id.call_but).performClick();
        Intent dial = awaitNext();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+919876500800", dial.getDataString());
        Map<String, String> request = data.rows("premium_requests").get(asked);
        assertEquals("1", request.get("b2b_shop_id"));
        assertEquals("Sample Car Care", request.get("b2b_shop_name"));
        assertEquals("samplecarcare@example.com", request.get("b2b_shop_email"));
    }

    @Test
    public void logOutClearsTheLoginAndReturnsToLogin() {
        MainActivityNew settings = settings(home());
        // The settings row in Settings opens PromotionSms.
        assertEquals(PromotionSms.class.getName(), tap(settings, R.id.txt_settings).getComponent().getClassName());
        logOut(settings);

        Intent login = next();
        assertEquals(FrmLogin.class.getName(), login.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // Log out empties the stored user id and the local multi-shop table.
        assertEquals("", pref("USER_ID"));
        assertEquals(0, new DatabaseHandler(AppTest.context()).getMultiTableCount());
        // the launcher now asks for a login again
        AppTest.start(MainActivityNew.class, new Intent(AppTest.context(), MainActivityNew.class));
        assertEquals(FrmLogin.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void taxValueClosesTheScreenOnlyWhenEntered() {
        paid();
        home();
        FrmTaxEdit tax = taxScreen();
        // For a paid shop, no upsell dialog fragment is added under tag "sasdd";
        // unpaidShopSeesTheUpsell finds it under that tag.
        assertNull(tax.getFragmentManager().findFragmentByTag("sasdd"));
        tax.findViewById(R.id.btn_done).performClick();
        // An empty tax field gives a toast and keeps the screen open; a value closes it.
        assertEquals("Field is Empty", ShadowToast.getTextOfLatestToast());
        assertFalse(tax.isFinishing());
        AppTest.type(tax, R.id.edt_tax, "18");
        tax.findViewById(R.id.btn_done).performClick();
        assertTrue(tax.isFinishing());
    }

    @Test
    public void renewalDateDecidesThePremiumFlag() {
        paid();
        MainActivityNew main = home();
        // A renewal date ahead gives PREM_USER_FLAG "0" and hides the go-premium bar.
        assertEquals("0", pref("PREM_USER_FLAG"));
        assertEquals(View.GONE, main.findViewById(R.id.goprem_lay).getVisibility());

        // The flag is set at login, so after moving the renewal date into the past the test logs
        // out and in again to see "1".
        data.update("shops", "b2b_shop_id", "1", "b2b_renw_date", "2020-01-01");
        logOut(main);
        main = home();
        assertEquals("1", pref("PREM_USER_FLAG"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.goprem_lay).getVisibility());
    }

    @Test
    public void unpaidShopSeesTheUpsell() {
        MainActivityNew main = home();
        // Seed shop 1 is unpaid, so the flag is "1" and the bar shows without any setup.
        assertEquals("1", pref("PREM_USER_FLAG"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.goprem_lay).getVisibility());

        FrmTaxEdit tax = taxScreen();
        DialogFragment upsell = (DialogFragment) tax.getFragmentManager().findFragmentByTag("sasdd");
        press(upsell.getDialog(), "Go Premium");
        Intent premium = next();
        assertEquals(GoPremiumRes.class.getName(), premium.getComponent().getClassName());
        // act_intent 1 is the same extra the expired-trial dialog passes to GoPremiumRes.
        assertEquals(1, premium.getIntExtra("act_intent", 0));
    }

    @Test
    public void versionMismatchShowsTheBlockingUpdateDialog() {
        // A stored current version that differs from the app's triggers the update dialog at home.
        data.update("settings", "b2b_id", "1", "b2b_current_version", "9.9");
        home();
        Dialog update = dialog("Please update the app to start using new features");
        assertTrue(update.isShowing());
        // Back does not dismiss the dialog; only its Update button leads on, to the store page of
        // the app's package.
        update.onBackPressed();
        assertTrue(update.isShowing());
        press(update, "Update");
        assertEquals("market://details?id=com.cydezo.axle", next().getDataString());
    }

    @Test
    public void expiredTrialOffersGoPremiumWithSalesChat() {
        // Marks the seed shop as a trial account, which makes home show the expired-trial dialog.
        data.update("shops", "b2b_shop_id", "1", "b2b_trial_account", "1");
        home();
        press(dialog("Your 14-day trial for Axle has expired. Go Premium to continue using Axle"), "Go Premium");
        Intent intent = next();
        assertEquals(1, intent.getIntExtra("act_intent", 0));
        GoPremiumRes premium = AppTest.start(GoPremiumRes.class, intent);
        premium.findViewById(R.id.chat_but).performClick();
        // Polled, since the chat may open only after GoPremiumRes's reply.
        AppTest.waitFor(HomeTest::chatOpened);
    }

    @Test
    public void partnerShopIsHeldByThePartnerAlert() {
        // Marks the shop as a partner; home then adds a non-cancelable dialog fragment that offers
        // only Log Out.
        data.update("shops", "b2b_shop_id", "1", "b2b_lead_usr", "1");
        MainActivityNew main = home();
        DialogFragment partner = (DialogFragment) main.getFragmentManager().findFragmentByTag("");
        assertFalse(partner.isCancelable());
        press(partner.getDialog(), "Log Out");
        assertEquals(FrmLogin.class.getName(), next().getComponent().getClassName());
        assertEquals("", pref("USER_ID"));
    }

    // ---- helpers

    /**
     * From the app's start: the launcher opens the home screen, which asks for a login; logs in
     * with the seed login, opens the home screen the login starts and waits for the dashboard.
     */
    private MainActivityNew home() {
        // Cleared so that the wait below sees it set to "1" again once this login's dashboard has
        // loaded.
        PreferenceConnector.writeString(AppTest.context(), "NEW_USER_FLG", "");
        // Drops earlier started intents so next() returns the login request made by the launcher
        // start.
        clearStarted();
        // makeMainActivity builds the launcher's MAIN intent for the home screen.
        AppTest.start(MainActivityNew.class, Intent.makeMainActivity(new ComponentName(AppTest.context(), MainActivityNew.class)));
        Intent ask = next();
        assertEquals(FrmLogin.class.getName(), ask.getComponent().getClassName());
        FrmLogin login = AppTest.start(FrmLogin.class, ask);
        AppTest.type(login, R.id.txt_logid, AppTest.SEED_NUMBER);
        AppTest.type(login, R.id.txt_logpwd, AppTest.SEED_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // The home screen starts only after the login reply, so this waits for the started intent.
        MainActivityNew main = AppTest.start(MainActivityNew.class, awaitNext());
        AppTest.waitFor(() -> pref("NEW_USER_FLG").equals("1"));
        // Runs main-looper work still queued after the flag is set, such as dialogs home posts.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The tax screen, opened from the customising screen as the app does. */
    private static FrmTaxEdit taxScreen() {
        FrmCustomizeAxle customize = AppTest.start(FrmCustomizeAxle.class, new Intent(AppTest.context(), FrmCustomizeAxle.class));
        return AppTest.start(FrmTaxEdit.class, tap(customize, R.id.txt_tax));
    }

    /** Waits for the reply a screen's progress dialog (the latest dialog) waits for. */
    private static void waitForReply() {
        // Takes the latest dialog at call time, so it must be called after the screen has shown
        // its progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        AppTest.waitFor(() -> !progress.isShowing());
    }

    /** Opens the drawer and taps the entry, as a user does; returns the section it shows. */
    private static Fragment open(MainActivityNew main, String name) {
        AppTest.tapDrawer(main, name);
        return section(main);
    }

    private static Fragment section(MainActivityNew main) {
        // Runs committed but pending fragment replaces so the container holds the section just
        // chosen.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The Settings section of the drawer, as the activity holding it. */
    private static MainActivityNew settings(MainActivityNew main) {
        assertEquals(AccountFragment.class, open(main, "Settings").getClass());
        return main;
    }

    /** Settings, Logout, and Yes to the question. */
    private static void logOut(MainActivityNew main) {
        settings(main).findViewById(R.id.txt_logout).performClick();
        press(dialog("Are you sure you want to log out?"), "Yes");
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures the decor view exactly at its current size and lays it out again, so a list
        // that changed gets child views.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /** The list row whose text view holds the text. */
    private static View child(ListView list, int textId, String text) {
        // Scans attached children only; rows off screen are not found, which is why the class
        // config asks for a tall screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(textId);
            if (name != null && name.getText().toString().trim().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Forgets the screens started so far (e.g. the permission request of the home screen). */
    private static void clearStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The next screen started, leaving out the home screen's permission requests. */
    private static Intent next() {
        // Skips permission-request intents and returns null once no started intent is left.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /** Waits for a screen to be started (after a network reply). */
    private static Intent awaitNext() {
        // A one-element array lets the lambda keep the intent; each poll consumes started intents.
        Intent[] next = new Intent[1];
        AppTest.waitFor(() -> (next[0] = next()) != null);
        return next[0];
    }

    private static Intent tap(Activity activity, int id) {
        clearStarted();
        activity.findViewById(id).performClick();
        return next();
    }

    /**
     * Open leads, bookings in progress and completed bookings of the seed shop in the store: its
     * bookings not deleted; a marketplace one neither accepted nor denied is an open lead, an own
     * or accepted one is completed once delivered, else in progress.
     */
    private int[] storedCounts() {
        // Index 0 holds open leads, 1 bookings in progress and 2 completed bookings, matching the
        // order of the tiles checked.
        int[] counts = new int[3];
        for (Map<String, String> booking : data.where("bookings", "b2b_shop_id", "1")) {
            // A gb_booking_id other than "0" marks a marketplace booking. It counts as a lead only
            // while both the accept and deny flags are "0"; otherwise it adds nothing here.
            if (!booking.get("gb_booking_id").equals("0")) {
                counts[0] += booking.get("b2b_acpt_flag").equals("0") && booking.get("b2b_deny_flag").equals("0") ? 1 : 0;
            } else {
                // An own booking with b2b_vehicle_delivered "1" goes to index 2, and any other
                // value goes to index 1.
                counts[booking.get("b2b_vehicle_delivered").equals("1") ? 2 : 1]++;
            }
        }
        return counts;
    }

    private static String shown(int count) {
        // The dashboard shows "-" for zero; for example, 3 is shown as "3".
        return count == 0 ? "-" : String.valueOf(count);
    }

    private static boolean chatOpened() {
        return ShadowLog.getLogsForTag("Hotline").stream().anyMatch(log -> log.msg.startsWith("showConversations"));
    }

    /** The showing dialog with a text view holding the text. */
    private static Dialog dialog(String text) {
        // Returns the first showing dialog with a view whose text matches ignoring case; closed
        // dialogs are passed over.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog " + text);
    }

    private static void press(Dialog dialog, String button) {
        // Clears started intents before clicking so next() returns what the button started. The
        // idle call then runs the work the click posted.
        clearStarted();
        find(dialog.getWindow().getDecorView(), button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // A depth-first search that returns the first TextView, buttons included, whose whole text
        // equals the given text ignoring case.
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Makes the seed shop paid: renewal date ahead (it is an unpaid account in the seed). */
    private void paid() {
        // A renewal date far ahead makes the shop count as paid at the next login.
        data.update("shops", "b2b_shop_id", "1", "b2b_renw_date", "2099-12-31");
    }

    private Map<String, String> add(String table, String... fields) {
        Map<String, String> values = new HashMap<>();
        // Fields come in name/value pairs. The returned row carries the ids the store assigns,
        // such as b2b_shop_id, which callers then read.
        for (int i = 0; i < fields.length; i += 2) {
            values.put(fields[i], fields[i + 1]);
        }
        return data.insert(table, values);
    }
}
