/*
 * Robolectric tests of buying lead credits, in which buyTheFirstPack drives the flow: the leads
 * screen, then the recharge screen, then Pay Now on the 100 credit pack, then the intent for
 * FrmPaySuccess. The static PaymentGateway.setPaid flag decides whether the payment succeeds.
 * tearDown sets it back to false, so a test that does not set it sees an unpaid result.
 * lastRecharge reads the recharge row the purchase left in the backend. The data field is set in
 * setUp before login, and both tests compare the wallet and that row with what the result screen
 * shows.
 */
package com.cydezo.axle;

import static com.cydezo.axle.AppTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import backend.Data;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import payment.PaymentGateway;

/** Buying lead credits from the leads screen and the payment result. */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

    private Data data;

    @Before
    public void setUp() {
        data = AppTest.backend().data();
        // the seed wallet: 5 credits, 500 in cash
        AppTest.login();
    }

    @After
    public void tearDown() {
        // The paid flag is static and outlives a test, so it is reset after each one.
        PaymentGateway.setPaid(false);
    }

    @Test
    public void rechargeEndsUnpaid() {
        Intent result = buyTheFirstPack();

        assertEquals("failure", result.getStringExtra("status"));
        Map<String, String> recharge = lastRecharge();
        // The intent's ref_id is the new recharge row's b2b_id, which the failure screen also
        // shows.
        assertEquals(recharge.get("b2b_id"), result.getStringExtra("ref_id"));
        assertEquals("100", recharge.get("b2b_credits"));
        assertEquals("11800", recharge.get("b2b_amt"));
        assertEquals("0", recharge.get("b2b_pmt_flag"));
        // Without payment the wallet keeps its 5 seed credits, even though a recharge row with
        // b2b_pmt_flag "0" was stored.
        assertEquals("5", data.first("wallets", "b2b_shop_id", "1").get("b2b_credits"));
        FrmPaySuccess shown = AppTest.start(FrmPaySuccess.class, result);
        assertEquals("OOPS!", text(shown, R.id.text1));
        assertEquals(recharge.get("b2b_id"), text(shown, R.id.cred_bal));
    }

    @Test
    public void paidRechargeAddsItsCredits() {
        PaymentGateway.setPaid(true);
        Intent result = buyTheFirstPack();

        assertEquals("success", result.getStringExtra("status"));
        assertEquals("1", lastRecharge().get("b2b_pmt_flag"));
        // A paid purchase adds the pack to the wallet: 5 + 100 = 105 credits. Cash rises from 500
        // to 10500, an increase of 10000.
        assertEquals("105", data.first("wallets", "b2b_shop_id", "1").get("b2b_credits"));
        assertEquals("10500", data.first("wallets", "b2b_shop_id", "1").get("b2b_cash_remaining"));
        FrmPaySuccess shown = AppTest.start(FrmPaySuccess.class, result);
        // The screen shows the charged amount, 11800, not the 10000 added to the wallet's cash.
        assertEquals("Rs. 11800", text(shown, R.id.pay_amt));
        assertEquals("105", text(shown, R.id.cred_bal));
    }

    /** From the leads screen: Recharge, then Pay Now on the 100-credit pack; returns the result screen's intent. */
    private static Intent buyTheFirstPack() {
        FrmLeadsNew leads = AppTest.start(FrmLeadsNew.class, new Intent(AppTest.context(), FrmLeadsNew.class));
        // The credits total is empty until the wallet has loaded; the Recharge button is pressed
        // only after it is filled.
        AppTest.waitFor(() -> text(leads, R.id.tot_cred).length() > 0);
        leads.findViewById(R.id.recharge).performClick();
        FrmCreditsRecharge4w recharge = AppTest.start(FrmCreditsRecharge4w.class, AppTest.nextScreen(leads));
        assertEquals("5 Credits", text(recharge, R.id.credrem));
        recharge.findViewById(R.id.paynow).performClick();
        Intent result = AppTest.nextScreen(recharge);
        assertEquals(FrmPaySuccess.class.getName(), result.getComponent().getClassName());
        return result;
    }

    private Map<String, String> lastRecharge() {
        List<Map<String, String>> recharges = data.rows("recharges");
        // Takes the last element of rows(); this throws if the table is empty.
        return recharges.get(recharges.size() - 1);
    }
}
