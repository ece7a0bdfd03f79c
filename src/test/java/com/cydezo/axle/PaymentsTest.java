/*
 * Drives the payment-link form and the three payment tabs of the main screen under Robolectric,
 * and checks both what the screens show and the rows the backend's data store receives. setUp
 * takes the store from AppTest.backend() and moves shop 1's renewal date far ahead before each
 * test. The tests send links through the form, mark one link as paid by writing straight into the
 * payments table, and then read each tab back through names. sendLink and fill share the form
 * steps, so the form's field ids are used in one place.
 */
package com.cydezo.axle;

import static com.cydezo.axle.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cydezo.axle.fragment.AllPmntFragment;
import com.cydezo.axle.fragment.PendgPmntFragment;
import com.cydezo.axle.fragment.RecievdPmntFragment;

import backend.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Payment links. The app asks the backend to send a customer a payment link and lists the
 * shop's links by state. No gateway runs here, so a test settles a link in the store itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    /**
     * Set by setUp before every test; the tests read and update rows of the payments and shops
     * tables through it.
     */
    private Data data;

    @Before
    public void setUp() {
        data = AppTest.backend().data();
        // A renewal date far in the future keeps shop 1 renewed for the whole run.
        data.update("shops", "b2b_shop_id", "1", "b2b_renw_date", "2099-12-31");
    }

    @Test
    public void linkFromThePaymentsScreenIsStoredAsPending() {
        // The main screen opened at section 7 hosts the payment tabs; the All tab's floating
        // button starts the link form, and nextScreen returns the intent that button fired so the
        // form can be started from it.
        MainActivityNew main = AppTest.section(7);
        AppTest.fragment(main, AllPmntFragment.class).getView().findViewById(R.id.buttonFloat).performClick();
        FrmGenPmntLnk form = AppTest.start(FrmGenPmntLnk.class, AppTest.nextScreen(main, FrmGenPmntLnk.class));
        fill(form, "Kumar Link", "9840011111", "kumar@example.com", "1500");
        form.findViewById(R.id.btn_updte).performClick();
        // A successful send moves on to the main screen, and this step expects exactly that before
        // the toast and the stored row are checked.
        AppTest.nextScreen(form, MainActivityNew.class);
        assertEquals("Payment Link sent to the customer successfully", ShadowToast.getTextOfLatestToast());
        // The stored link is looked up by customer name; b2b_pmt_scs_flg "0" is how a link still
        // waiting for payment is stored.
        Map<String, String> link = data.first("payments", "b2b_cus_name", "Kumar Link");
        assertEquals("1", link.get("b2b_shop_id"));
        assertEquals("1500", link.get("b2b_amt"));
        assertEquals("9840011111", link.get("b2b_cus_no"));
        assertEquals("Sample Car Care", link.get("b2b_purpose"));
        assertEquals("0", link.get("b2b_pmt_scs_flg"));
    }

    @Test
    public void tabsListThePaymentsByState() {
        AppTest.login();
        sendLink("Paid Customer", "2500");
        sendLink("Waiting Customer", "700");
        // The success flag and paid date are written directly into the row, so the tabs must list
        // this customer as received and the other as pending.
        data.update("payments", "b2b_cus_name", "Paid Customer", "b2b_pmt_scs_flg", "1");
        data.update("payments", "b2b_cus_name", "Paid Customer", "b2b_pmt_scs_date", "2026-01-05 11:30:00");
        MainActivityNew main = AppTest.section(7);
        // Each tab has its own list id, and names waits for each adapter itself, so the three
        // reads need no extra wait after opening the screen.
        List<String> all = names(main, AllPmntFragment.class, R.id.expandableListView);
        List<String> received = names(main, RecievdPmntFragment.class, R.id.expandableListViewrecv);
        List<String> pending = names(main, PendgPmntFragment.class, R.id.expandableListViewpendgpmnt);
        // Only rows on the All tab carry the state and the amount, so only these strings end in
        // "Received Rs." or "Pending Rs." plus the amount, while the other tabs give the bare
        // name.
        assertTrue(all.contains("Paid Customer Received Rs. 2500"));
        assertTrue(all.contains("Waiting Customer Pending Rs. 700"));
        assertTrue(received.contains("Paid Customer"));
        assertFalse(received.contains("Waiting Customer"));
        assertTrue(pending.contains("Waiting Customer"));
        assertFalse(pending.contains("Paid Customer"));
    }

    @Test
    public void linkFormChecksNameNumberAndAmount() {
        AppTest.login();
        FrmGenPmntLnk form = AppTest.start(FrmGenPmntLnk.class, new Intent(AppTest.context(), FrmGenPmntLnk.class));
        // The dialog count is taken before the invalid submits, so the final assertion can show
        // that neither refused submit opened a new dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // An empty name, a five-digit number and an empty amount each fail; the form reports them
        // by replacing the field's hint, and the amount hint turns red.
        fill(form, "", "98400", "", "");
        form.findViewById(R.id.btn_updte).performClick();
        assertEquals("Enter Customer Name", hint(form, R.id.cus_name));
        assertEquals("Enter 10 Digit Customer Number", hint(form, R.id.cus_num));
        assertEquals("Enter Amount to be paid(Min Rs.10)", hint(form, R.id.amt));
        assertEquals(Color.RED, ((EditText) form.findViewById(R.id.amt)).getCurrentHintTextColor());

        // A valid name and number with an amount of 5 pass the field checks but fall below the
        // Rs.10 floor, so only a toast giving the allowed range appears.
        fill(form, "Small Amount", "9840022222", "", "5");
        form.findViewById(R.id.btn_updte).performClick();
        assertEquals("Please Enter Amount varying from Rs.10 to Rs.100000", ShadowToast.getTextOfLatestToast());
        assertEquals("no request sent", dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** Sends a payment link through the link form, as its button on the payments screen opens it. */
    private void sendLink(String name, String amount) {
        // Every link sent this way uses the same customer number and no email; the customer name
        // and amount are what tell the links apart.
        FrmGenPmntLnk form = AppTest.start(FrmGenPmntLnk.class, new Intent(AppTest.context(), FrmGenPmntLnk.class));
        fill(form, name, "9840033333", "", amount);
        form.findViewById(R.id.btn_updte).performClick();
        // Waiting for the main screen makes sure the send has finished before the next link is
        // sent or a row is updated.
        AppTest.nextScreen(form, MainActivityNew.class);
    }

    /**
     * Types the four values into the name, number, email and amount fields, in that order.
     */
    private static void fill(FrmGenPmntLnk form, String name, String number, String email, String amount) {
        AppTest.type(form, R.id.cus_name, name);
        AppTest.type(form, R.id.cus_num, number);
        AppTest.type(form, R.id.cus_email, email);
        AppTest.type(form, R.id.amt, amount);
    }

    private static String hint(FrmGenPmntLnk form, int id) {
        // String.valueOf turns a missing hint into the text "null" instead of throwing, so a
        // failed assertion still shows a readable value.
        return String.valueOf(((EditText) form.findViewById(id)).getHint());
    }

    /**
     * The rows of a payments tab once loaded: the customer's name, on the "All" tab followed by
     * the state and the amount.
     */
    private static List<String> names(MainActivityNew main, Class<? extends Fragment> tab, int list) {
        ExpandableListView view = (ExpandableListView) AppTest.fragment(main, tab).getView().findViewById(list);
        // The adapter is set only once the tab's data has arrived; without this wait the loop
        // below would read a null adapter.
        AppTest.waitFor(() -> view.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = view.getExpandableListAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Each group row is built fresh with no view to reuse; child rows are never read.
            View row = adapter.getGroupView(i, false, null, view);
            // Only the All tab's row layout has a status view; where it is absent the row is
            // reported by the name alone.
            TextView status = (TextView) row.findViewById(R.id.status);
            rows.add(text(row, R.id.textView)
                    + (status != null ? " " + status.getText() + " " + text(row, R.id.textView3) : ""));
        }
        return rows;
    }
}
