/*
 * Exercises DatabaseHandler directly on the Robolectric application context. It covers three
 * areas: catalog tables that onUpgrade wipes and that are then refilled, the multi-shop table that
 * set_multi_details copies into the shared preferences, and the caller-number list with its
 * counter. JUnit builds a new test instance for each test, so each test gets its own handler
 * created from the field initializers. PreferenceConnector reads use the same context, so they see
 * what the handler wrote.
 */
package com.cydezo.axle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cydezo.axle.support.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /**
     * The same application context is handed to the handler and to PreferenceConnector, so the
     * preference reads in the tests see the handler's writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final DatabaseHandler db = new DatabaseHandler(context);

    /** Login refills the catalogs after calling onUpgrade directly, as FrmLogin does. */
    @Test
    public void loginRefillsCatalogTables() {
        // This label is inserted before onUpgrade so the assertions can show it was wiped: its
        // brand is absent from getBrand below.
        db.insertLabel("Maruti", "Swift");
        // Called with versions 1 to 2 as a login does. The test expects it to empty the catalog
        // tables rather than keep their rows.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        db.insertLabel("Honda", "City");
        db.insertLabel("Honda", "Jazz");
        db.insertLabel("Hyundai", "i20");
        db.insertservtype("General service");
        db.insertRepairs("Brake pads replaced");

        // Each brand appears once even though one brand has two models, and the brands come back
        // in this order.
        assertEquals(Arrays.asList("Honda", "Hyundai"), db.getBrand());
        assertEquals(Arrays.asList("City", "Jazz"), db.getModel("Honda"));
        // A null brand yields an empty list, not an error.
        assertEquals(Arrays.asList(), db.getModel(null));
        assertEquals(Arrays.asList("General service"), db.getServiceType());
        // With one repair stored, isRepairsAvailable reports 1.
        assertEquals(1, db.isRepairsAvailable());
        assertEquals(Arrays.asList("Brake pads replaced"), db.getRepairs());
    }

    /** The shop switcher: set_multi_details(n) leaves the n-th shop's values in the prefs. */
    @Test
    public void multiShopTableFeedsThePrefs() {
        shop("11", "First Garage", "1 main st");
        shop("22", "Second Garage", "2 HIGH st");

        assertEquals(2, db.getMultiTableCount());
        assertEquals(Arrays.asList("11", "22"), db.getShopId());
        assertEquals(Arrays.asList("First Garage", "Second Garage"), db.getShopName());

        // The index is 1-based here: 2 selects the second shop inserted.
        db.set_multi_details(2);
        assertEquals("22", PreferenceConnector.readString(context, "USER_SHOPID", ""));
        assertEquals("Second Garage", PreferenceConnector.readString(context, "USER_SHOPNAME", ""));
        // The address was stored as "2 HIGH st" and is read back title-cased, so set_multi_details
        // reformats it on the way into the prefs.
        assertEquals("2 High St", PreferenceConnector.readString(context, "USER_SHOPADDRESS", ""));
        // The "x" default shows that the key was written, as an empty string.
        assertEquals("", PreferenceConnector.readString(context, "LOGO_URL", "x"));

        db.truncate_multi_user_table();
        assertEquals(0, db.getMultiTableCount());
    }

    /** The caller-number list and its counter work on a fresh install, before any login. */
    @Test
    public void callerNumberListAndCounter() {
        // Before any insert, lastValue falls back to "0000" and check reports 0 for an unknown
        // number.
        assertEquals("0000", db.lastValue());
        assertEquals(0, db.check("9876543210"));
        db.insert("9876543210");
        db.insert("9123456780");
        // check gives 1 for a stored number, and lastValue gives the most recently inserted one.
        assertEquals(1, db.check("9876543210"));
        assertEquals("9123456780", db.lastValue());

        assertEquals(0, db.get_con_count());
        // inc_con_count reports success as a boolean; two calls take the counter from 0 to 2.
        assertTrue(db.inc_con_count());
        db.inc_con_count();
        assertEquals(2, db.get_con_count());
    }

    /**
     * Inserts one multi-shop row from the given id, name and address, with the id prefixed by "e"
     * as the first argument and fixed values for every other column.
     */
    private void shop(String shopId, String name, String address) {
        db.insertMultiTable("e" + shopId, shopId, name, "4", "1", "1", "1", "1", "1", "msg", "r", "a",
                "1", "0", "2026-01-01", "1", "0", "", address, "shop@example.com", "9000000000", "India");
    }
}
