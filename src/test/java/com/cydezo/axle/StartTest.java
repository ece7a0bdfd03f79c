/*
 * Robolectric tests of the launcher entry. With no stored login, the home activity forwards to the
 * login screen and finishes itself. With a stored login, it stays open, shows the shop, and never
 * forwards to login.
 */
package com.cydezo.axle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The intent the home screen gets when opened from the launcher.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Test
    public void launcherWithoutStoredLoginOpensLogin() {
        // setup runs the whole lifecycle, so the forward to login has already happened.
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class, LAUNCHER).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FrmLogin.class.getName(), next.getComponent().getClassName());
        // no empty home is left under the login screen
        assertTrue(main.isFinishing());
        FrmLogin login = Robolectric.buildActivity(FrmLogin.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.btn_login));
    }

    @Test
    public void launcherWithStoredLoginOpensHome() {
        // The backend is started before the login is stored.
        AppTest.backend();
        AppTest.login();

        // the login gate runs in onCreate; the dashboard it then loads is not this test's
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class, LAUNCHER).create().get();
        // Every screen started during onCreate is drained, and none may be the login screen.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(AppTest.context(), FrmLogin.class), next.getComponent());
        }
        assertFalse(main.isFinishing());
        // The shop name comes from the stored login.
        assertEquals("Sample Car Care", ((TextView) main.findViewById(R.id.txt_shopname)).getText().toString());
    }
}
