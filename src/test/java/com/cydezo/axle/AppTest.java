package com.cydezo.axle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** What the app's tests share: the backend stand-in, waiting for its replies, and the real login. */
public final class AppTest {

    public static final String SEED_NUMBER = "9876500001";
    public static final String SEED_PASSWORD = "garage123";

    private AppTest() {
    }

    /** The backend stand-in for this sandbox, with fresh seed data. */
    public static BackendServer backend() {
        // a device in India, as the seed shop's phone is
        TelephonyManager telephony = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkCountryIso("in");
        return BackendServer.start();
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

    /** Takes the device off the network (every network the app asks about is disconnected). */
    public static void offline() {
        shadowOf((android.net.ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }
}
