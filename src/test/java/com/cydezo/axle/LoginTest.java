package com.cydezo.axle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cydezo.axle.support.PreferenceConnector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppTest.backend();
    }

    @Test
    public void seedLoginStoresTheShopAndOpensHome() {
        Intent home = AppTest.login();
        assertEquals(MainActivityNew.class.getName(), home.getComponent().getClassName());
        assertEquals("Sample Car Care", PreferenceConnector.readString(AppTest.context(), "USER_SHOPNAME", ""));
        assertEquals("+91", PreferenceConnector.readString(AppTest.context(), "PHONE_CODE", ""));
    }
}
