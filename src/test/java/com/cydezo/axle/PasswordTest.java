/*
 * Robolectric tests of two password flows against the backend's employees table and outbox. In
 * one, the server flags a forced change, so login routes to FrmConfirmPassword. In the other, a
 * reset goes from FrmLogin through FrmForgotPassword to FrmResetPassword with a code texted to the
 * shop's phone. After each success, opensHome checks the landing screen and preferences, and a
 * fresh login with NEW_PASSWORD proves the change was saved. The refusal tests check that
 * login_password still holds the seed password.
 */
package com.cydezo.axle;

import static com.cydezo.axle.AppTest.lastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.cydezo.axle.support.PreferenceConnector;

import backend.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** A new password when the server asks for one, and a forgotten password reset with a texted code. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Typed into both password fields, then used for the follow-up login.
     */
    private static final String NEW_PASSWORD = "newsecret1";

    private Data data;

    @Before
    public void setUp() {
        data = AppTest.backend().data();
    }

    @Test
    public void newPasswordWhenTheServerAsksForIt() {
        // Setting login_must_change to 1 makes the login reply route to the new-password screen
        // instead of home.
        data.update("employees", "b2b_emp_id", "1", "login_must_change", "1");

        Intent confirm = AppTest.login();
        assertEquals(FrmConfirmPassword.class.getName(), confirm.getComponent().getClassName());
        FrmConfirmPassword screen = AppTest.start(FrmConfirmPassword.class, confirm);
        AppTest.type(screen, R.id.txt_newPwd, NEW_PASSWORD);
        AppTest.type(screen, R.id.txt_confirm, NEW_PASSWORD);
        screen.findViewById(R.id.btn_submit).performClick();

        opensHome(AppTest.nextScreen(screen));
        // A second login with the new password reaching home shows that the server stored it.
        assertEquals(MainActivityNew.class.getName(),
                AppTest.login(AppTest.SEED_NUMBER, NEW_PASSWORD).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() {
        FrmResetPassword reset = resetScreen(AppTest.SEED_NUMBER);
        // The loading layout becoming visible is the sign the wait uses that the code request has
        // been answered.
        AppTest.waitFor(() -> reset.findViewById(R.id.layoutLoading).getVisibility() == View.VISIBLE);
        // The code is the digits of the newest text sent to the shop's phone number.
        AppTest.type(reset, R.id.edt_verify_code, lastText("+919876500001").replaceAll("\\D", ""));
        AppTest.type(reset, R.id.edt_new_password, NEW_PASSWORD);
        AppTest.type(reset, R.id.edt_confirm_password, NEW_PASSWORD);
        reset.findViewById(R.id.btn_login).performClick();

        opensHome(AppTest.nextScreen(reset));
        assertEquals(MainActivityNew.class.getName(),
                AppTest.login(AppTest.SEED_NUMBER, NEW_PASSWORD).getComponent().getClassName());
    }

    /** Mismatched passwords are caught on the phone; a wrong code and an unknown number by the server. */
    @Test
    public void resetRefusesMismatchedPasswordsWrongCodeAndUnknownNumber() {
        FrmResetPassword reset = resetScreen(AppTest.SEED_NUMBER);
        AppTest.waitFor(() -> reset.findViewById(R.id.layoutLoading).getVisibility() == View.VISIBLE);
        // A made-up code, which is only checked once the two passwords match.
        AppTest.type(reset, R.id.edt_verify_code, "000000");
        AppTest.type(reset, R.id.edt_new_password, NEW_PASSWORD);
        AppTest.type(reset, R.id.edt_confirm_password, "newsecret2");
        reset.findViewById(R.id.btn_login).performClick();
        // The mismatch toast shows at once, because the check runs on the phone before any
        // request.
        assertEquals("Passwords don't match", ShadowToast.getTextOfLatestToast());

        // With matching passwords, only the wrong code is left for the server to refuse.
        AppTest.type(reset, R.id.edt_confirm_password, NEW_PASSWORD);
        reset.findViewById(R.id.btn_login).performClick();
        AppTest.waitFor(() -> reset.getString(R.string.invalidUserException).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(reset).getNextStartedActivity());
        // The refused reset leaves the stored password as it was.
        assertEquals(AppTest.SEED_PASSWORD, data.first("employees", "b2b_emp_id", "1").get("login_password"));

        FrmResetPassword unknown = resetScreen("9000000009");
        // For an unknown number the reset screen shows the SMS failure toast.
        AppTest.waitFor(() -> unknown.getString(R.string.SMSException).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From the login screen through "forgot password" with just the number (the +91 is there), to the reset screen. */
    private static FrmResetPassword resetScreen(String number) {
        FrmLogin login = AppTest.start(FrmLogin.class, new Intent(AppTest.context(), FrmLogin.class));
        login.findViewById(R.id.txt_forgotPwd).performClick();
        // Each step starts the next screen from the intent the previous screen started.
        FrmForgotPassword forgot = AppTest.start(FrmForgotPassword.class, shadowOf(login).getNextStartedActivity());
        AppTest.type(forgot, R.id.edt_logid, number);
        forgot.findViewById(R.id.btn_continue).performClick();
        return AppTest.start(FrmResetPassword.class, shadowOf(forgot).getNextStartedActivity());
    }

    /**
     * The screen opened is home, logged in as the seed owner; the launcher gate lets it stay and
     * the renewal check marks the unpaid shop as not premium.
     */
    private static void opensHome(Intent home) {
        assertEquals(MainActivityNew.class.getName(), home.getComponent().getClassName());
        assertEquals("1", PreferenceConnector.readString(AppTest.context(), "USER_ID", ""));
        assertEquals("1", PreferenceConnector.readString(AppTest.context(), "USER_SHOPID", ""));
        // Only create runs, which is where the launcher gate and the renewal check run.
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class, home).create().get();
        // If the gate refused the login, home would already be finishing.
        assertFalse(main.isFinishing());
        assertEquals("1", PreferenceConnector.readString(AppTest.context(), "PREM_USER_FLAG", ""));
        // Drains every screen home started and checks that none of them is the login screen.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(AppTest.context(), FrmLogin.class), next.getComponent());
        }
    }

    /** A new password that the confirm field doesn't repeat is caught on the phone; nothing is changed. */
    @Test
    public void newPasswordRefusesMismatchedConfirmation() {
        // The same forced-change setup as above, but the confirmation does not match.
        data.update("employees", "b2b_emp_id", "1", "login_must_change", "1");

        FrmConfirmPassword screen = AppTest.start(FrmConfirmPassword.class, AppTest.login());
        AppTest.type(screen, R.id.txt_newPwd, NEW_PASSWORD);
        AppTest.type(screen, R.id.txt_confirm, "newsecret2");
        screen.findViewById(R.id.btn_submit).performClick();

        // The mismatch is refused on the phone: a toast, no next screen, and the stored password
        // unchanged.
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(AppTest.SEED_PASSWORD, data.first("employees", "b2b_emp_id", "1").get("login_password"));
    }
}
