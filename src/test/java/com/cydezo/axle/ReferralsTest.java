/*
 * Checks the referrals screen's three tabs and the referral form against the backend's seed data.
 * openReferrals reaches the screen through the main screen's drawer and waits until every tab's
 * list has either an adapter or an empty view. rows then renders each tab's items as "name:
 * description" strings for comparison. A submitted referral is checked both in the referrals table
 * and by opening the screen again, where it appears as pending and comes first on the All tab.
 */
package com.cydezo.axle;

import static com.cydezo.axle.AppTest.tab;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydezo.axle.fragment.ReferCompletedFragment;
import com.cydezo.axle.fragment.RefferPendingFragment;
import com.cydezo.axle.fragment.RefferalAll;

import backend.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The shop's referrals by tab, and referring a customer. */
@RunWith(RobolectricTestRunner.class)
public class ReferralsTest {

    private Data data;

    @Before
    public void setUp() {
        // The store is kept for reading the referrals table after the form has been submitted.
        data = AppTest.backend().data();
        AppTest.login();
    }

    @Test
    public void referralsListedByTab() {
        FrmReferrals referrals = openReferrals();

        // The seed has one referral, and it is completed; rows gives an empty list for the Pending
        // tab whether that tab set no adapter or an empty one.
        assertEquals(Arrays.asList("Lakshmi Narayanan: 1 Credit Earned"), rows(referrals, RefferalAll.class));
        assertEquals(Arrays.asList(), rows(referrals, RefferPendingFragment.class));
        assertEquals(Arrays.asList("Lakshmi Narayanan: 1 Credit Earned"), rows(referrals, ReferCompletedFragment.class));
    }

    @Test
    public void submitAReferral() {
        FrmReferrals referrals = openReferrals();
        tab(referrals, RefferalAll.class).getView().findViewById(R.id.fab).performClick();
        ServiceReferral form = AppTest.start(ServiceReferral.class, AppTest.nextScreen(referrals));
        fill(form, "Anitha Ramesh", "9876511201", "Velachery");
        // dent_sc selects the service type that is stored below as "Car dent / scratch removal".
        form.findViewById(R.id.dent_sc).performClick();
        form.findViewById(R.id.ref_btn).performClick();

        // After a submit the form moves on to the main screen, and the toast confirms the
        // referral.
        assertEquals(MainActivityNew.class.getName(), AppTest.nextScreen(form).getComponent().getClassName());
        assertEquals("Referred", ShadowToast.getTextOfLatestToast());
        Map<String, String> referral = data.first("referrals", "mobile_no", "9876511201");
        assertEquals("Anitha Ramesh", referral.get("name"));
        assertEquals("Honda", referral.get("brand"));
        assertEquals("City", referral.get("model"));
        assertEquals("Velachery", referral.get("locality"));
        assertEquals("5 Lake View Street", referral.get("address"));
        assertEquals("Car dent / scratch removal", referral.get("service_type"));
        // A new referral is stored with b2b_scs_flag "0", and the tabs show it as In Progress.
        assertEquals("0", referral.get("b2b_scs_flag"));

        // The screen is opened again so the tabs load after the new row exists; All lists the new
        // referral before the seed one.
        referrals = openReferrals();
        assertEquals(Arrays.asList("Anitha Ramesh: In Progress"), rows(referrals, RefferPendingFragment.class));
        assertEquals(Arrays.asList("Anitha Ramesh: In Progress", "Lakshmi Narayanan: 1 Credit Earned"),
                rows(referrals, RefferalAll.class));
    }

    @Test
    public void referralWithEmptyOrShortFieldsIsRefused() {
        ServiceReferral form = AppTest.start(ServiceReferral.class, new Intent(AppTest.context(), ServiceReferral.class));
        // The locality suggestions load asynchronously; waiting for the adapter means the submit
        // happens on a fully loaded form.
        AppTest.waitFor(() -> ((AutoCompleteTextView) form.findViewById(R.id.ref_loc)).getAdapter() != null);
        // Submitting with every field empty must only show the toast.
        form.findViewById(R.id.ref_btn).performClick();
        assertEquals("Please provide all details correctly", ShadowToast.getTextOfLatestToast());

        // Clearing the toasts makes sure the next check sees a toast from the second submit, not
        // the first.
        ShadowToast.reset();
        // A nine-digit number, one digit short, is enough for a refusal even when every other
        // field is valid.
        fill(form, "Anitha Ramesh", "987651120", "Velachery");
        form.findViewById(R.id.ref_btn).performClick();
        assertEquals("Please provide all details correctly", ShadowToast.getTextOfLatestToast());
        // Only the seed row is in the table, so neither refused submit stored anything.
        assertEquals(1, data.rows("referrals").size());
    }

    /** Fills the referral form: name, phone, address, locality, brand Honda and model City. */
    private static void fill(ServiceReferral form, String name, String phone, String locality) {
        AppTest.waitFor(() -> ((AutoCompleteTextView) form.findViewById(R.id.ref_loc)).getAdapter() != null);
        AppTest.type(form, R.id.ref_name, name);
        AppTest.type(form, R.id.ref_num, phone);
        AppTest.type(form, R.id.ref_addr, "5 Lake View Street");
        AppTest.type(form, R.id.ref_loc, locality);
        select((Spinner) form.findViewById(R.id.ref_brand), "Honda");
        Spinner models = (Spinner) form.findViewById(R.id.ref_model);
        // The model spinner fills after a brand is chosen; waiting until it holds more than one
        // entry lets "City" be found.
        AppTest.waitFor(() -> models.getCount() > 1);
        select(models, "City");
    }

    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are matched with equals against the adapter item, so they must be strings
            // equal to the text; an item that is not listed fails the test with "no" and its name.
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    /** Opens the referrals screen with the main screen's drawer row and waits for its three tabs to load. */
    private static FrmReferrals openReferrals() {
        AppTest.grantHomePermissions();
        MainActivityNew main = AppTest.start(MainActivityNew.class,
                new Intent(AppTest.context(), MainActivityNew.class).putExtra("page", 1));
        AppTest.tapDrawer(main, "Referrals");
        FrmReferrals referrals = AppTest.start(FrmReferrals.class, AppTest.nextScreen(main, FrmReferrals.class));
        // All three tabs must be ready, because rows reads each one without waiting.
        AppTest.waitFor(() -> loaded(tab(referrals, RefferalAll.class))
                && loaded(tab(referrals, RefferPendingFragment.class))
                && loaded(tab(referrals, ReferCompletedFragment.class)));
        return referrals;
    }

    private static boolean loaded(Fragment tab) {
        // A tab that is not yet added, or has no view yet, counts as not loaded.
        if (tab == null || tab.getView() == null) {
            return false;
        }
        ListView list = (ListView) tab.getView().findViewById(R.id.list_all);
        // A tab counts as loaded once its list has an adapter or an empty view, since a tab with
        // no rows may set only the empty view.
        return list.getAdapter() != null || list.getEmptyView() != null;
    }

    /** The tab's rows as shown: "name: description". */
    private static List<String> rows(FrmReferrals referrals, Class<? extends Fragment> type) {
        ListView list = (ListView) tab(referrals, type).getView().findViewById(R.id.list_all);
        List<String> rows = new ArrayList<>();
        // The adapter is checked on every pass, so a tab without one gives an empty list instead
        // of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with no view to reuse, and the name and desc texts are read
            // from it.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.name)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.desc)).getText());
        }
        return rows;
    }
}
