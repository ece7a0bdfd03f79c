// Stand-in for the garage app's backend (a PHP service not to be had): buying lead credits.
package backend;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Credit recharge endpoints. gencrdtpmntlink opens an unpaid
 * recharge (table "recharges") for a credit pack; the app then has the payment service take the
 * money, and crdtupdate reports a paid recharge, which adds its credits (and their cash value, 100
 * a credit) to the shop's wallet once.
 */
final class Credits {

    /** The wallet as crdtupdate returns it (CreditsPaidResponseList). */
    static final String[] WALLET = {"b2b_id", "b2b_shop_id", "b2b_credits", "b2b_cash_remaining", "b2b_mod_log"};

    private static final BigDecimal CASH_PER_CREDIT = new BigDecimal(100);

    private Credits() {
    }

    static void routes(BackendServer server) {
        server.post("gencrdtpmntlink", Credits::genCreditPaymentLink);
        server.post("crdtupdate", Credits::creditUpdate);
    }

    /**
     * gencrdtpmntlink {b2b_shop_id, b2b_cus_name, b2b_cus_no, b2b_credits, b2b_amt, b2b_purpose,
     * b2b_device_id, b2b_emp_id}: opens an unpaid recharge of a whole number of credits for a whole
     * amount and answers its id (top-level "id"; "" with a failure).
     */
    static Object genCreditPaymentLink(Request request, Data data) {
        String shopId = request.str("b2b_shop_id");
        String credits = request.str("b2b_credits");
        String amount = request.str("b2b_amt");
        if (data.first("shops", "b2b_shop_id", shopId) == null || !credits.matches("[1-9]\\d{0,5}")
                || !amount.matches("[1-9]\\d{0,8}")) {
            Reply reply = new Reply(Reply.FAILURE);
            reply.put("id", "");
            return reply;
        }
        Map<String, String> recharge = new LinkedHashMap<>();
        recharge.put("b2b_id", String.valueOf(data.rows("recharges").size() + 1));
        for (String key : new String[] {"b2b_shop_id", "b2b_cus_name", "b2b_cus_no", "b2b_credits", "b2b_amt",
                "b2b_purpose", "b2b_device_id", "b2b_emp_id"}) {
            recharge.put(key, request.str(key));
        }
        recharge.put("b2b_pmt_flag", "0");
        recharge.put("payu_id", "");
        recharge.put("txnid", "");
        recharge.put("bank_ref_no", "");
        recharge.put("b2b_pmt_log", "0000-00-00 00:00:00");
        recharge.put("b2b_log", Leads.now());
        data.insert("recharges", recharge);
        Reply reply = new Reply(Reply.SUCCESS);
        reply.put("id", recharge.get("b2b_id"));
        return reply;
    }

    /**
     * crdtupdate {b2b_id, payu_id, txnid, bank_ref_no, amount, b2b_shop_id}: a recharge of the
     * shop paid in full (the payment's id and transaction id given, the amount the recharge's)
     * adds its credits to the wallet and answers the wallet (results). An unknown or already
     * paid recharge, or another amount, is a failure that changes nothing.
     */
    static Object creditUpdate(Request request, Data data) {
        Map<String, String> recharge = data.first("recharges", "b2b_id", request.str("b2b_id"));
        if (recharge == null || !recharge.get("b2b_shop_id").equals(request.str("b2b_shop_id"))
                || !recharge.get("b2b_pmt_flag").equals("0") || !recharge.get("b2b_amt").equals(request.str("amount"))
                || request.str("payu_id").isEmpty() || request.str("txnid").isEmpty()) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        String now = Leads.now();
        recharge.put("b2b_pmt_flag", "1");
        recharge.put("payu_id", request.str("payu_id"));
        recharge.put("txnid", request.str("txnid"));
        recharge.put("bank_ref_no", request.str("bank_ref_no"));
        recharge.put("b2b_pmt_log", now);
        Map<String, String> wallet = Leads.wallet(data, recharge.get("b2b_shop_id"));
        BigDecimal credits = new BigDecimal(recharge.get("b2b_credits"));
        wallet.put("b2b_credits", Leads.number(new BigDecimal(wallet.get("b2b_credits")).add(credits)));
        wallet.put("b2b_cash_remaining", Leads.number(new BigDecimal(wallet.get("b2b_cash_remaining"))
                .add(credits.multiply(CASH_PER_CREDIT))));
        wallet.put("b2b_mod_log", now);
        return new Reply(Reply.SUCCESS).list("results", Collections.singletonList(Shapes.pick(wallet, WALLET)));
    }
}
