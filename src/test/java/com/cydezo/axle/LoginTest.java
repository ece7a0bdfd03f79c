/*
 * Robolectric tests of the login screen against the backend: a good login, what its reply stores,
 * and the refusals. After a seed login the tests read the shop's preferences through
 * PreferenceConnector and the local catalogs through DatabaseHandler. They also check the employee
 * row, where the device id and push token registered before the login are kept. The refusal tests
 * type into FrmLogin and check the toasts and that no screen starts.
 */
package com.cydezo.axle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.cydezo.axle.support.PreferenceConnector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // Called only for its effect on the backend; the returned value is not kept.
        AppTest.backend();
    }

    @Test
    public void seedLoginStoresTheShopAndOpensHome() {
        // login returns the intent of the screen opened after a successful login.
        Intent home = AppTest.login();
        assertEquals(MainActivityNew.class.getName(), home.getComponent().getClassName());
        assertEquals("Sample Car Care", PreferenceConnector.readString(AppTest.context(), "USER_SHOPNAME", ""));
        assertEquals("+91", PreferenceConnector.readString(AppTest.context(), "PHONE_CODE", ""));
    }

    /** The login reply fills the prefs the other screens read, the local catalogs and the shop list. */
    @Test
    public void loginReplyFillsPrefsAndLocalDb() {
        // A fixed ANDROID_ID lets the test find it later in the employee row's b2b_device_id.
        Settings.Secure.putString(AppTest.context().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // the push service hands the app its token before the login
        Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "push-token-1"))
                .create().startCommand(0, 1);

        AppTest.login();

        String[][] prefs = {
            {"USER_ID", "1"}, {"USER_SHOPID", "1"}, {"UPDATE_FLAG3", "T3"}, {"USER_SHOPPHONE", "+919876500001"},
            {"USER_COUNTRY", "India"}, {"VCHTYPE", "4w"}, {"RENEW_DATE", "0000-00-00"}, {"PREM_USER_FLAG", "0"},
            {"COUNTRY_CODE", "IN"}, {"CURRENCY_CODE", "INR"}, {"LOG_IN_NEW", "1"},
            {"USER_SHOPADDRESS", "12 Main Road, Anna Nagar, Near Bus Stand, Tamil Nadu, Chennai, 600040."},
            {"USER_SHOPEMAILADDRESS", "samplecarcare@example.com"},
        };
        for (String[] pref : prefs) {
            // The preference key is passed as the assertion message, so a failure names the key.
            assertEquals(pref[0], pref[1], PreferenceConnector.readString(AppTest.context(), pref[0], ""));
        }
        DatabaseHandler db = new DatabaseHandler(AppTest.context());
        // Brands keep the order they arrive in; models are filtered by brand.
        assertEquals(Arrays.asList("Maruti Suzuki", "Hyundai", "Honda", "Tata", "Toyota"), db.getBrand());
        assertEquals(Arrays.asList("Swift", "Baleno"), db.getModel("Maruti Suzuki"));
        assertTrue(db.getServiceType().contains("Wheel Alignment"));
        assertTrue(db.getRepairs().contains("Battery replacement"));
        assertEquals(Arrays.asList("1"), db.getShopId());

        Map<String, String> employee = AppTest.backend().data().first("employees", "b2b_emp_id", "1");
        assertEquals("push-token-1", employee.get("b2b_token"));
        assertEquals("device-1", employee.get("b2b_device_id"));
    }

    /** Empty fields are caught before anything is sent; both toasts show. */
    @Test
    public void emptyNumberOrPasswordIsNotSent() {
        FrmLogin login = AppTest.start(FrmLogin.class, new Intent(AppTest.context(), FrmLogin.class));
        login.findViewById(R.id.btn_login).performClick();

        // Two toasts are shown, one each for the empty number and the empty password; the
        // password's comes last.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(login.getString(R.string.password_excep), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A wrong password and an unknown number both get the invalid-login toast and stay on the screen. */
    @Test
    public void wrongPasswordOrUnknownNumberIsRefused() {
        // The first attempt uses the seed number with a wrong password; the second uses a number
        // the backend does not know.
        for (String[] attempt : new String[][] {{AppTest.SEED_NUMBER, "wrong-password"}, {"9000000009", "garage123"}}) {
            // Clearing toasts first keeps the previous attempt's toast from ending the wait.
            ShadowToast.reset();
            FrmLogin login = AppTest.start(FrmLogin.class, new Intent(AppTest.context(), FrmLogin.class));
            AppTest.type(login, R.id.txt_logid, attempt[0]);
            AppTest.type(login, R.id.txt_logpwd, attempt[1]);
            login.findViewById(R.id.btn_login).performClick();

            AppTest.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(login.getString(R.string.invalidUserException), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(login).getNextStartedActivity());
            // A refused login leaves USER_ID unwritten.
            assertEquals("", PreferenceConnector.readString(AppTest.context(), "USER_ID", ""));
        }
    }
}
