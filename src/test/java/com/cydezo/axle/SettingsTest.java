/*
 * Robolectric tests drive the settings screens, the handling of a ringing call and incoming push
 * messages against the backend `Data` store from `AppTest`, then check views, toasts, preferences
 * and stored rows. Each test logs in and opens screens through helpers. The helpers click a row,
 * capture the started intent, check its target class and then start that activity. A phone call is
 * simulated by setting the shadow `TelephonyManager` call state, broadcasting `PHONE_STATE` and
 * idling the main looper; any text sent is read from `ShadowSmsManager`. A push starts the
 * messaging service with data extras and reads back notification 9999.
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

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.cydezo.axle.CallerID.MyCustomDialog;

import backend.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Settings screens, auto-SMS and caller ID on a ringing call, push notifications. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The seeded caller, shown on the caller card as "Arun Prakash" with the number reduced to
     * 9876511001.
     */
    private static final String CUSTOMER = "+919876511001";

    /**
     * The store is fetched again for each test; tests seed it with `update` and read it back with
     * `first`, `where` and `rows`.
     */
    private Data data;

    @Before
    public void setUp() {
        // Every setup step runs before each test, so changes to shop 1, the permissions and the
        // SMS shadow do not carry over between tests.
        data = AppTest.backend().data();
        // a paid shop with every feature (the seed shop is unpaid; tests of the gates lock it)
        data.update("shops", "b2b_shop_id", "1", "b2b_renw_date", "2099-12-31");
        // The call and SMS paths below run with these three permissions already granted, so no
        // permission prompt is involved.
        shadowOf((Application) AppTest.context()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.SEND_SMS);
        // the platform's one SmsManager outlives a test
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    /**
     * The switch writes "1" or "0" to the `STAGE_MAND_FLAG` preference, and a newly started screen
     * reads that preference back.
     */
    @Test
    public void mandatoryStagesSwitchIsStoredAndShownAgain() {
        AppTest.login();
        FrmCustomizeAxle axle = openCustomizeAxle();
        CompoundButton stages = axle.findViewById(R.id.stage_switch);
        assertFalse(stages.isChecked());

        stages.performClick();
        assertEquals("1", pref("STAGE_MAND_FLAG"));
        // This is a second, separate instance, so its checked state can only come from the stored
        // preference and not from the first screen's view.
        assertTrue(((CompoundButton) openCustomizeAxle().findViewById(R.id.stage_switch)).isChecked());

        stages.performClick();
        assertEquals("0", pref("STAGE_MAND_FLAG"));
    }

    @Test
    public void serviceTypesAreSavedAndShownAgain() {
        AppTest.login();
        FrmCustomizeServType types = open(openCustomizeAxle(), R.id.txt_servicetypmod, FrmCustomizeServType.class);
        AppTest.type(types, R.id.edt_descrip1, "Ceramic Coating");
        types.findViewById(R.id.btn_addMore).performClick();
        ((EditText) types.findViewById(0)).setText("Interior Detailing");
        types.findViewById(R.id.btn_submit).performClick();
        // Submitting does not finish the screen at once, so the test waits for `isFinishing`
        // before checking the toast.
        AppTest.waitFor(types::isFinishing);
        assertEquals("Service Types Updated", ShadowToast.getTextOfLatestToast());

        List<Map<String, String>> stored = data.where("custom_service_types", "b2b_shop_id", "1");
        assertEquals(2, stored.size());
        // Rows are stored in field order: the typed first field comes first, and the added field
        // is row 1.
        assertEquals("Interior Detailing", stored.get(1).get("b2b_service_type"));

        FrmCustomizeServType again = open(openCustomizeAxle(), R.id.txt_servicetypmod, FrmCustomizeServType.class);
        // The extra row is built only after the stored types load, so the test waits for id 0 to
        // exist before reading it.
        AppTest.waitFor(() -> again.findViewById(0) != null);
        assertEquals("Ceramic Coating", text(again, R.id.edt_descrip1));
        assertEquals("Interior Detailing", text(again, 0));

        // offered on the booking form after the next login, and stored with the booking
        AppTest.login();
        FrmBookingNew form = AppTest.bookingForm("TN", "01", "CT", "1012");
        AppTest.fill(form, "Mani K", "9876522012");
        AppTest.choose(form.findViewById(R.id.spinn_servtype), "Interior Detailing");
        // Choosing "Interior Detailing" and then "Ceramic Coating" shows that the last choice is
        // the one saved with the booking.
        AppTest.choose(form.findViewById(R.id.spinn_servtype), "Ceramic Coating");
        AppTest.save(form);
        // The four plate parts are stored joined by slashes, as `TN/01/CT/1012`.
        assertEquals("Ceramic Coating", data.first("bookings", "b2b_vehicle_no", "TN/01/CT/1012").get("b2b_service_type"));
    }

    @Test
    public void emptyServiceTypeIsNotSent() {
        AppTest.login();
        FrmCustomizeServType types = open(openCustomizeAxle(), R.id.txt_servicetypmod, FrmCustomizeServType.class);
        types.findViewById(R.id.btn_submit).performClick();
        // The toast is posted rather than shown at once, so the main looper is idled before
        // reading it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Service Type Description should not be Empty", ShadowToast.getTextOfLatestToast());
        assertFalse(types.isFinishing());
        assertEquals(0, data.rows("custom_service_types").size());
    }

    @Test
    public void stageSmsSettingsAreSavedAndShownAgain() {
        // All five stage flags are turned on before login, so the screen should open with every
        // toggle checked.
        for (String flag : new String[] {"b2b_checkin_sms", "b2b_vehicle_at_garage_sms",
                "b2b_service_under_progress_sms", "b2b_vehicle_ready_for_delivery_sms", "b2b_vehicle_delivery_sms"}) {
            data.update("sms_settings", "b2b_shop_id", "1", flag, "1");
        }
        AppTest.login();
        FrmCustomizeSms sms = openStageSms();
        assertTrue(toggle(sms, R.id.toggleButton).isChecked());
        assertTrue(toggle(sms, R.id.toggleButton4).isChecked());

        // Going by the stored values below, `toggleButton1` maps to at-garage and `toggleButton4`
        // to delivery, while `toggleButton` (check-in) stays on.
        toggle(sms, R.id.toggleButton1).performClick();
        toggle(sms, R.id.toggleButton4).performClick();
        sms.findViewById(R.id.btn_sms).performClick();
        // Saving sends the user to `MainActivityNew` and shows the confirmation toast.
        assertEquals(MainActivityNew.class.getName(), AppTest.nextScreen(sms).getComponent().getClassName());
        assertEquals("SMS Customization Updated", ShadowToast.getTextOfLatestToast());
        Map<String, String> stored = data.first("sms_settings", "b2b_shop_id", "1");
        assertEquals("1", stored.get("b2b_checkin_sms"));
        assertEquals("0", stored.get("b2b_vehicle_at_garage_sms"));
        assertEquals("0", stored.get("b2b_vehicle_delivery_sms"));

        FrmCustomizeSms again = openStageSms();
        assertTrue(toggle(again, R.id.toggleButton).isChecked());
        assertFalse(toggle(again, R.id.toggleButton1).isChecked());
        assertFalse(toggle(again, R.id.toggleButton4).isChecked());

        // check-in switched on texts its customer, at garage (SMS off) does not
        FrmBookingNew form = AppTest.bookingForm("TN", "01", "SS", "1011");
        AppTest.fill(form, "Kavin S", "9876522011");
        FrmServiceStatus page = AppTest.open(AppTest.save(form));
        page.findViewById(R.id.toggle_chk_report).performClick();
        // Each stage change shows a progress dialog, so the test waits for it to close and the
        // toggle to read on before the next step.
        AppTest.waitFor(() -> !page.progressDialog.isShowing() && AppTest.on(page, R.id.toggle_chk_report));
        page.findViewById(R.id.toggle_at_garage).performClick();
        AppTest.waitFor(() -> !page.progressDialog.isShowing() && AppTest.on(page, R.id.toggle_at_garage));
        List<Map<String, String>> sent = data.where("outbox", "b2b_booking_id", page.bookingId);
        // Only the check-in stage wrote an outbox row; the at-garage stage, switched off above,
        // sent nothing.
        assertEquals(1, sent.size());
        assertEquals("9876522011", sent.get(0).get("to"));
        // The message is built from the customer name, the car, the plate with slashes, the shop
        // name and the stage text.
        assertEquals("Dear Kavin S, your Hyundai I20 (TN/01/SS/1011) at Sample Car Care: Check-In Done.", sent.get(0).get("text"));
    }

    @Test
    public void promotionalSmsSwitchAndTextAreSavedAndShownAgain() {
        // The test starts with promotions off in employee 1's row.
        data.update("employees", "b2b_emp_id", "1", "b2b_prm_sms", "0");
        // The waits below read this same map again rather than running a fresh query.
        Map<String, String> employee = data.first("employees", "b2b_emp_id", "1");
        AppTest.login();
        PromotionSms promotion = AppTest.start(PromotionSms.class, new Intent(AppTest.context(), PromotionSms.class));
        assertFalse(((CompoundButton) promotion.findViewById(R.id.switch4)).isChecked());

        promotion.findViewById(R.id.switch4).performClick();
        // The `MSGSET` preference is written at once, while the employee row is polled for until
        // the update lands.
        assertEquals("1", pref("MSGSET"));
        AppTest.waitFor(() -> "1".equals(employee.get("b2b_prm_sms")));

        promotion.findViewById(R.id.imagebutton).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editText)).setText("Monsoon check-up at half price");
        ((AlertDialog) edit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the edit dialog saves the text to the employee row and shows it
        // in `textView1`.
        AppTest.waitFor(() -> "Monsoon check-up at half price".equals(employee.get("b2b_sms")));
        assertEquals("Monsoon check-up at half price", text(promotion, R.id.textView1));

        PromotionSms again = AppTest.start(PromotionSms.class, new Intent(AppTest.context(), PromotionSms.class));
        assertTrue(((CompoundButton) again.findViewById(R.id.switch4)).isChecked());
        assertEquals("Monsoon check-up at half price", text(again, R.id.textView1));
    }

    @Test
    public void lockedShopCannotChangeTheSettings() {
        // With `b2b_lead_usr` set to "1", login stores `PREM_USER_FLAG` as "1", and each gated
        // action below is refused.
        data.update("shops", "b2b_shop_id", "1", "b2b_lead_usr", "1");
        AppTest.login();
        assertEquals("1", pref("PREM_USER_FLAG"));

        FrmCustomizeAxle axle = openCustomizeAxle();
        axle.findViewById(R.id.stage_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CompoundButton) axle.findViewById(R.id.stage_switch)).isChecked());
        // The switch click changes nothing stored: the preference was never written and reads as
        // empty.
        assertEquals("", pref("STAGE_MAND_FLAG"));
        // In place of the change, a fragment tagged "Custom Axle" is added to the screen.
        assertNotNull(axle.getFragmentManager().findFragmentByTag("Custom Axle"));

        FrmCustomizeSms sms = open(axle, R.id.txt_sms, FrmCustomizeSms.class);
        // Opening the stage SMS screen under the lock adds a fragment tagged "Customize".
        assertNotNull(sms.getFragmentManager().findFragmentByTag("Customize"));

        PromotionSms promotion = AppTest.start(PromotionSms.class, new Intent(AppTest.context(), PromotionSms.class));
        promotion.findViewById(R.id.switch4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CompoundButton) promotion.findViewById(R.id.switch4)).isChecked());
        assertEquals("", pref("MSGSET"));
        assertNotNull(promotion.getFragmentManager().findFragmentByTag("Promotion SMS"));

        // A fresh screen is used for the message button, and the gate for it is found under the
        // application context's `toString` as its tag.
        PromotionSms message = AppTest.start(PromotionSms.class, new Intent(AppTest.context(), PromotionSms.class));
        message.findViewById(R.id.imagebutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(message.getFragmentManager().findFragmentByTag(message.getApplicationContext().toString()));
    }

    @Test
    public void ringingCallGetsTheAutoSmsWhenEnabled() {
        AppTest.login();
        enablePromotionSms();

        ring(CUSTOMER);
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertNotNull(sms);
        assertEquals(CUSTOMER, sms.getDestinationAddress());
        // The auto-SMS text is the stored `SMSMSG` preference followed by ": ".
        assertEquals(pref("SMSMSG") + ": ", sms.getText());
        assertEquals("Sent", ShadowToast.getTextOfLatestToast());
        // Hanging up returns the call state to idle, so the ringing state does not stay set on the
        // shadow.
        hangUp();
    }

    @Test
    public void autoSmsOnlyWhenEnabledToIndianMobilesNotTwiceInARow() {
        AppTest.login();
        // Case one: promotions are still off, so a ringing call sends nothing.
        ring(CUSTOMER);
        hangUp();
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

        enablePromotionSms();
        // Case two: promotions are on, but a non-Indian (+1) number gets no text.
        ring("+14155550123");
        hangUp();
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

        // Case three: the first call from `CUSTOMER` sends a text, the record is cleared, and a
        // second call in a row from the same number sends nothing.
        ring(CUSTOMER);
        hangUp();
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        ring(CUSTOMER);
        hangUp();
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    @Test
    public void ringingCallFromACustomerShowsTheCallerCard() {
        AppTest.login();
        ring(CUSTOMER);
        // The card's intent is captured before hanging up, while the ringing state is still
        // current.
        Intent card = startedByTheApp();
        hangUp();
        assertEquals(MyCustomDialog.class.getName(), card.getComponent().getClassName());

        MyCustomDialog dialog = AppTest.start(MyCustomDialog.class, card);
        assertEquals("Arun Prakash", text(dialog, R.id.cus_name));
        assertEquals("9876511001", text(dialog, R.id.cus_ph));
        assertEquals("Hyundai i20", text(dialog, R.id.car_det));
        assertEquals("General Service", text(dialog, R.id.serv_type));
        // The last service date is shown in day, short month, year form.
        assertEquals("02 Mar 2024", text(dialog, R.id.serv_date));
        assertEquals(dialog.getString(R.string.vch_devivered), text(dialog, R.id.stat));
    }

    @Test
    public void aSecondCallerGetsTheirOwnCard() {
        AppTest.login();
        ring(CUSTOMER);
        // This takes the first caller's intent off the started-activity queue, so the next one
        // read belongs to the second caller.
        startedByTheApp();
        hangUp();
        ring("+919876511002");
        MyCustomDialog dialog = AppTest.start(MyCustomDialog.class, startedByTheApp());
        hangUp();
        assertEquals("Meena Lakshmi", text(dialog, R.id.cus_name));
        assertEquals("9876511002", text(dialog, R.id.cus_ph));
    }

    @Test
    public void unknownCallerShowsNoCard() {
        AppTest.login();
        ring("+919000000099");
        // The wait has a 1.5-second wall-clock deadline, and each poll advances the looper clock
        // by 10 ms, so a delayed card start would still be seen.
        long until = System.currentTimeMillis() + 1500;
        Intent[] card = new Intent[1];
        // `card[0]` keeps whatever the last poll found, which stays null if no screen started
        // before the deadline.
        AppTest.waitFor(() -> (card[0] = startedSoFar()) != null || System.currentTimeMillis() > until);
        hangUp();
        assertNull(card[0]);
    }

    @Test
    public void pushMessageShowsANotificationThatOpensItsScreen() {
        AppTest.login();
        // Shop id "1" matches the logged-in shop, so a notification is posted.
        Notification lead = push("New lead", "lead", "A customer asked for a car wash", "1");
        assertEquals("New lead", lead.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A customer asked for a car wash", lead.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notifications().getNotificationChannel(lead.getChannelId()));
        Intent opens = shadowOf(lead.contentIntent).getSavedIntent();
        assertEquals(FrmLeadsNew.class.getName(), opens.getComponent().getClassName());
        // A "lead" body opens `FrmLeadsNew` with the extra `where`="note"; the "news" body below
        // opens `MainActivityNew` instead.
        assertEquals("note", opens.getStringExtra("where"));

        Notification other = push("Booking", "news", "Your booking list changed", "1");
        assertEquals(MainActivityNew.class.getName(),
                shadowOf(other.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushMessageForAnotherShopIsIgnored() {
        AppTest.login();
        // A message for shop 2 posts nothing, so `push` finds no notification 9999 and returns
        // null.
        assertNull(push("New lead", "lead", "For the other shop", "2"));
    }

    @Test
    public void myServiceKeepsTheCallListenerOfTheAutoSms() {
        AppTest.login();
        enablePromotionSms();
        Robolectric.buildService(MyService.class, new Intent(AppTest.context(), MyService.class)).create().startCommand(0, 1);
        // Any error while starting the service would show up as the "My Service error" toast.
        assertFalse("My Service error".equals(ShadowToast.getTextOfLatestToast()));

        // Only the call state changes here and no broadcast is sent, so the SMS can only come from
        // the service's own call listener.
        shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_RINGING, CUSTOMER);
        assertEquals(CUSTOMER, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        // The call is returned to idle so the ringing state does not stay set on the shadow.
        shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
    }

    @Test
    public void screensNothingOpensShowWhenStarted() {
        AppTest.login();
        assertFalse(AppTest.start(FrmTaxActivity.class, new Intent(AppTest.context(), FrmTaxActivity.class)).isFinishing());
        assertFalse(AppTest.start(FrmSearchNew.class, new Intent(AppTest.context(), FrmSearchNew.class)).isFinishing());

        FrmCongrats congrats = AppTest.start(FrmCongrats.class, new Intent(AppTest.context(), FrmCongrats.class)
                .putExtra("servType", "General Service").putExtra("vchNo", "tn/09/ab/1234"));
        assertEquals("General Service for TN/09/AB/1234 is completed successfully.", text(congrats, R.id.tech_title));
        congrats.findViewById(R.id.btn_skip).performClick();
        assertEquals(MainActivityNew.class.getName(), AppTest.nextScreen(congrats).getComponent().getClassName());
        assertTrue(congrats.isFinishing());
    }

    /** Waits for the next screen the app starts from outside a screen (a receiver, a service). */
    private static Intent startedByTheApp() {
        // A one-element array carries the value out of the lambda, since a lambda cannot assign a
        // local variable.
        Intent[] next = new Intent[1];
        AppTest.waitFor(() -> (next[0] = startedSoFar()) != null);
        return next[0];
    }

    /** The next screen started so far, letting 10 ms of the app's clock pass first (delayed starts). */
    private static Intent startedSoFar() {
        // The 10 ms of looper time lets starts posted with a short delay run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // `getNextStartedActivity` removes the intent it returns, so each intent is seen only
        // once.
        return shadowOf((Application) AppTest.context()).getNextStartedActivity();
    }

    /** FrmCustomizeAxle as FrmTechSupport's "sms" row opens it. */
    private static FrmCustomizeAxle openCustomizeAxle() {
        return AppTest.start(FrmCustomizeAxle.class, new Intent(AppTest.context(), FrmCustomizeAxle.class));
    }

    /** FrmCustomizeSms as FrmCustomizeAxle opens it, once its settings have loaded. */
    private static FrmCustomizeSms openStageSms() {
        FrmCustomizeSms sms = open(openCustomizeAxle(), R.id.txt_sms, FrmCustomizeSms.class);
        AppTest.waitFor(() -> !sms.progressDialog.isShowing());
        return sms;
    }

    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        // This fails the test if the clicked row starts any class other than `screen`.
        from.findViewById(row).performClick();
        Intent intent = AppTest.nextScreen(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return AppTest.start(screen, intent);
    }

    /** Promotional SMS switched on on its screen (the auto-SMS's switch), and saved. */
    private void enablePromotionSms() {
        PromotionSms promotion = AppTest.start(PromotionSms.class, new Intent(AppTest.context(), PromotionSms.class));
        ((CompoundButton) promotion.findViewById(R.id.switch4)).setChecked(true);
        assertEquals("1", pref("MSGSET"));
        // Only the employee row is updated asynchronously, so the test waits on it.
        AppTest.waitFor(() -> "1".equals(data.first("employees", "b2b_emp_id", "1").get("b2b_prm_sms")));
    }

    /** The phone rings: the call state changes, then Android broadcasts PHONE_STATE. */
    private static void ring(String number) {
        // The call state is set before the broadcast, so a receiver that reads `TelephonyManager`
        // sees RINGING.
        shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
    }

    private static void hangUp() {
        shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        // An idle state carries no number, so `phoneState` leaves out the number extra.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
    }

    private static void phoneState(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state);
        if (number != null) {
            intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        }
        AppTest.context().sendBroadcast(intent);
        // Idling the main looper runs the receiver before the helper returns, so callers can
        // assert right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the messaging service with a data message, as FCM delivers one; its notification or null. */
    private static Notification push(String title, String body, String details, String shopId) {
        // The extras stand in for the data message keys: "body" selects the screen to open and
        // "shop_id" is compared with the logged-in shop.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setClass(AppTest.context(), MyFirebaseMessagingService.class)
                .putExtra("title", title).putExtra("body", body).putExtra("details", details)
                .putExtra("shop_id", shopId);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // 9999 is the id this test reads the service's notification under; it returns null when
        // nothing was posted.
        return shadowOf(notifications()).getNotification(9999);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) AppTest.context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) AppTest.context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The return type is inferred from the generic `findViewById`, so callers get a `ToggleButton`
     * without a cast.
     */
    private static android.widget.ToggleButton toggle(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
