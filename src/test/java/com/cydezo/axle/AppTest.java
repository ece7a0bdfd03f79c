package com.cydezo.axle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cydezo.axle.fragment.FeedbackFragment;
import com.cydezo.axle.support.PreferenceConnector;
import com.zcw.togglebutton.ToggleButton;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the app's tests share: the backend stand-in, waiting for its replies, the real login, and
 * the steps and look-ups (a new booking, a date picked, a text read, ...) several test classes use.
 */
public final class AppTest {

    public static final String SEED_NUMBER = "9876500001";
    public static final String SEED_PASSWORD = "garage123";

    private AppTest() {
    }

    /** The test the backend's data was last seeded for (each test has its own application). */
    private static Context seededFor;

    /** The backend stand-in, with the seed data as it stands at the start of each test. */
    public static BackendServer backend() {
        // a device in India, as the seed shop's phone is
        TelephonyManager telephony = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkCountryIso("in");
        BackendServer server = BackendServer.start();
        if (seededFor != context()) {
            try {
                server.data().reset();
                // FileProvider keeps its roots per JVM, but each test has its own files folder
                java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
                roots.setAccessible(true);
                ((java.util.Map<?, ?>) roots.get(null)).clear();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            seededFor = context();
        }
        return server;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (the network replies arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            main.idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the replies of requests arrive for the given time; a crash on one fails the test. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits for the activity to start another screen and returns its intent. */
    public static Intent nextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in with the seed login on the login screen, as a user does; returns the screen it opens. */
    public static Intent login(String number, String password) {
        FrmLogin login = start(FrmLogin.class, new Intent(context(), FrmLogin.class));
        type(login, R.id.txt_logid, number);
        type(login, R.id.txt_logpwd, password);
        login.findViewById(R.id.btn_login).performClick();
        return nextScreen(login);
    }

    public static Intent login() {
        return login(SEED_NUMBER, SEED_PASSWORD);
    }

    /**
     * Logs in and opens a drawer section (MainActivityNew.updateMainLayout(type)) on the main
     * screen. The main screen is opened on its feedback page, as home's rating tile opens it, and
     * the section is changed once that page has loaded, so no other page's reply is pending.
     */
    public static MainActivityNew section(int type) {
        login();
        MainActivityNew main = start(MainActivityNew.class,
                new Intent(context(), MainActivityNew.class).putExtra("page", 1));
        FeedbackFragment feedback = fragment(main, FeedbackFragment.class);
        waitFor(() -> ((ListView) feedback.getView().findViewById(R.id.review_list)).getAdapter() != null);
        main.updateMainLayout(type);
        return main;
    }

    /**
     * Waits until the activity holds a fragment of the type with its view, also among the pages
     * nested in its fragments (their child fragment managers), and returns it.
     */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        waitFor(() -> {
            found[0] = find(activity.getSupportFragmentManager().getFragments(), type);
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The last fragment of the type with its view among the fragments and those nested in them. */
    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> type) {
        Fragment found = null;
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                found = fragment;
            }
            if (fragment != null && fragment.isAdded()) {
                Fragment nested = find(fragment.getChildFragmentManager().getFragments(), type);
                if (nested != null) {
                    found = nested;
                }
            }
        }
        return found;
    }

    /**
     * Waits for the activity to start the given screen and returns its intent; intents started
     * before it for other things (such as the main screen's permission request) are passed over.
     */
    public static Intent nextScreen(Activity activity, Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            next[0] = shadowOf(activity).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null
                    && next[0].getComponent().getClassName().equals(screen.getName());
        });
        return next[0];
    }

    /** Takes the device off the network (every network the app asks about is disconnected). */
    public static void offline() {
        shadowOf((android.net.ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /** The text a text view of the screen shows. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text a text view inside the view (e.g. a list row) shows. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A string the app keeps in its preferences, or "". */
    public static String pref(String key) {
        return PreferenceConnector.readString(context(), key, "");
    }

    /** Home's new booking tile opens FrmChangeBooking; an unknown number opens the empty form. */
    public static FrmBookingNew bookingForm(String... vehicle) {
        FrmChangeBooking search = start(FrmChangeBooking.class, new Intent(context(), FrmChangeBooking.class));
        typeVehicle(search, vehicle);
        search.findViewById(R.id.btn_next).performClick();
        Intent next = nextScreen(search);
        assertEquals(FrmBookingNew.class.getName(), next.getComponent().getClassName());
        return start(FrmBookingNew.class, next);
    }

    /** Types the four parts of a registration number on FrmChangeBooking. */
    public static void typeVehicle(FrmChangeBooking search, String... vehicle) {
        type(search, R.id.edt_vchNo, vehicle[0]);
        type(search, R.id.edt_vchNo1, vehicle[1]);
        type(search, R.id.edt_vchNo2, vehicle[2]);
        type(search, R.id.edt_vchNo3, vehicle[3]);
    }

    /** Fills the booking form: the customer, and a petrol Hyundai I20 for a General Service. */
    public static void fill(FrmBookingNew form, String name, String phone) {
        type(form, R.id.edt_name, name);
        type(form, R.id.edt_phone, phone);
        choose(form.findViewById(R.id.spinn_brand), "Hyundai");
        choose(form.findViewById(R.id.spinn_model), "I20");
        choose(form.findViewById(R.id.spinn_servtype), "General Service");
        choose(form.findViewById(R.id.spinn_fueltype), "Petrol");
    }

    /** Next with pickup "No": the booking is saved and its status page is opened. */
    public static Intent save(FrmBookingNew form) {
        form.findViewById(R.id.btn_next).performClick();
        Intent status = nextScreen(form);
        assertEquals(FrmServiceStatus.class.getName(), status.getComponent().getClassName());
        return status;
    }

    /** Starts the booking's status page the intent opens and waits for its booking to load. */
    public static FrmServiceStatus open(Intent status) {
        assertEquals(FrmServiceStatus.class.getName(), status.getComponent().getClassName());
        FrmServiceStatus page = start(FrmServiceStatus.class, status);
        waitFor(() -> !page.progressDialog.isShowing());
        return page;
    }

    /** Picks today plus the days in an open date dialog and presses OK. */
    public static void pickDate(Dialog dialog, int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        choose(dialog, date);
    }

    /** Opens a screen's date picker with the icon and picks the day. */
    public static void pickDate(Activity screen, int icon, Calendar day) {
        screen.findViewById(icon).performClick();
        choose(ShadowDialog.getLatestDialog(), day);
    }

    /** Opens a screen's time picker with the icon, sets the time and presses OK. */
    public static void pickTime(Activity screen, int icon, int hour, int minute) {
        screen.findViewById(icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.timePicker1);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        dialog.findViewById(R.id.btn_Ok).performClick();
    }

    /** Picks the day in an open date dialog and presses OK. */
    public static void choose(Dialog picker, Calendar day) {
        ((DatePicker) picker.findViewById(R.id.datePicker1)).updateDate(
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.btn_Ok).performClick();
    }

    /** Selects the item of a spinner (as the user does, so its listener runs). */
    public static void choose(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                // the selection reaches the listener at the next layout pass
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /**
     * Selects the text in the screen's spinner once its items have come, and checks it is
     * selected.
     */
    public static void select(Activity screen, int id, String text) {
        Spinner spinner = screen.findViewById(id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(text, spinner.getSelectedItem());
    }

    /** Whether a stage toggle of the status page is on. */
    public static boolean on(Activity screen, int id) {
        return ((ToggleButton) screen.findViewById(id)).isActivated();
    }

    /** Today plus the days, in the pattern. */
    public static String inDays(int days, String pattern) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date.getTime());
    }

    /**
     * Grants the permissions the home screen asks for, as on a set-up device, so that its request
     * does not stand first among the started screens.
     */
    public static void grantHomePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.INTERNET", "android.permission.CALL_PHONE",
                "android.permission.ACCESS_NETWORK_STATE");
    }

    /** The last text message the backend stand-in sent to the number. */
    public static String lastText(String to) {
        List<Map<String, String>> sent = backend().data().where("outbox", "to", to);
        return sent.get(sent.size() - 1).get("text");
    }

    /** The first fragment of the type the activity holds (e.g. a tab of its pager), or null. */
    public static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Opens the main screen's drawer and taps the entry, as a user does. */
    public static void tapDrawer(MainActivityNew main, String name) {
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START);
        ListView list = main.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView entry = row.findViewById(R.id.nav_item_name);
            if (entry != null && entry.getText().toString().trim().equals(name)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
