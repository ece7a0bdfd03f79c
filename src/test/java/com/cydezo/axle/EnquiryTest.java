/*
 * Checks FrmEnquiry, the leads list with the shop's lead credits, against the seeded backend. With
 * a connection it expects three leads in a fixed order, a visible credits label, the cash
 * remainder stored in preferences, and a recharge button that opens FrmCreditsRecharge4w. setUp
 * logs in and clears started activities so the only intent read afterwards is the one the screen
 * starts. Offline, the screen must only toast and never set an adapter.
 */
package com.cydezo.axle;

import static com.cydezo.axle.AppTest.context;
import static com.cydezo.axle.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydezo.axle.POJO.VehicleInfo;
import com.cydezo.axle.support.PreferenceConnector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The enquiries (leads) with the shop's credit balance. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryTest {

    @Before
    public void setUp() {
        AppTest.backend();
        AppTest.login();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Nothing in the app opens FrmEnquiry; it is started as its (registered) screen. */
    private static FrmEnquiry openEnquiries() {
        return AppTest.start(FrmEnquiry.class, new Intent(context(), FrmEnquiry.class));
    }

    @Test
    public void enquiriesListTheLeadsAndTheCredits() {
        FrmEnquiry screen = openEnquiries();
        ListView list = (ListView) screen.findViewById(R.id.progresslist);
        // The adapter is set once the load finishes, so counts and items are read only after it
        // exists.
        waitFor(() -> list.getAdapter() != null);

        assertEquals(3, list.getAdapter().getCount());
        // The first and third rows pin the order in which the leads are listed.
        assertEquals("TN/05/JK/1357", ((VehicleInfo) list.getAdapter().getItem(0)).getVchNo());
        assertEquals("TN/10/EF/5678", ((VehicleInfo) list.getAdapter().getItem(2)).getVchNo());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lead_credits).getVisibility());
        assertEquals("5 Credits", ((TextView) screen.findViewById(R.id.creditsremain)).getText().toString());
        // Loading also stores the remaining cash under CASHREM.
        assertEquals("500", PreferenceConnector.readString(context(), "CASHREM", ""));

        screen.findViewById(R.id.rchrg).performClick();
        assertEquals(FrmCreditsRecharge4w.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAConnectionNothingLoads() {
        AppTest.offline();
        FrmEnquiry screen = openEnquiries();
        assertEquals(context().getString(R.string.internet_connection_exception), ShadowToast.getTextOfLatestToast());
        // No adapter was set, so no list was loaded.
        assertNull(((ListView) screen.findViewById(R.id.progresslist)).getAdapter());
    }
}
