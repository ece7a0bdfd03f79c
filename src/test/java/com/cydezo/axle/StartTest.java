package com.cydezo.axle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherWithoutStoredLoginOpensLogin() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FrmLogin.class.getName(), next.getComponent().getClassName());
        FrmLogin login = Robolectric.buildActivity(FrmLogin.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.btn_login));
    }
}
