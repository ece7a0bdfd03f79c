// Stand-in for the garage app's backend (a PHP service not to be had): customer payment links.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Payment link endpoints.
 * A link is a row of the "payments" table, made by generatepmtlink as a payment request of the
 * shop that waits for the customer's payment (b2b_pmt_scs_flg "0"). No gateway runs here, so
 * nothing in the app's reach settles one; a settled link has b2b_pmt_scs_flg "1" and its
 * b2b_pmt_scs_date.
 */
final class Payments {

    /** A payment link (PaymentAllResList). */
    static final String[] PAYMENT = {
        "b2b_amt", "b2b_booking_id", "b2b_cus_email", "b2b_cus_name", "b2b_cus_no", "b2b_device_id",
        "b2b_emp_id", "b2b_id", "b2b_log", "b2b_mod_log", "b2b_pmt_gen_date", "b2b_pmt_gen_flg",
        "b2b_pmt_scs_date", "b2b_pmt_scs_flg", "b2b_pmt_url", "b2b_purpose", "b2b_shop_id",
        "instmj_pmt_id", "instmj_pmt_req_id"
    };

    /** The amounts a link may ask for, in rupees (FrmGenPmntLnk checks the same). */
    private static final double MIN_AMOUNT = 10;
    private static final double MAX_AMOUNT = 100000;

    private Payments() {
    }

    static void routes(BackendServer server) {
        server.post("paymthstry", Payments::paymthstry);
        server.post("paymthstryrecv", Payments::paymthstryrecv);
        server.post("paymthstrypen", Payments::paymthstrypen);
        server.post("generatepmtlink", Payments::generatepmtlink);
    }

    /** paymthstry {b2b_shop_id}: every payment link of the shop, newest first. */
    static Object paymthstry(Request request, Data data) {
        return links(data, request.str("b2b_shop_id"), null);
    }

    /** paymthstryrecv {b2b_shop_id}: the shop's paid links, newest first. */
    static Object paymthstryrecv(Request request, Data data) {
        return links(data, request.str("b2b_shop_id"), "1");
    }

    /** paymthstrypen {b2b_shop_id}: the shop's links still waiting for payment, newest first. */
    static Object paymthstrypen(Request request, Data data) {
        return links(data, request.str("b2b_shop_id"), "0");
    }

    /**
     * generatepmtlink {b2b_shop_id, b2b_emp_id, b2b_amt, b2b_cus_no, b2b_cus_name, b2b_cus_email,
     * b2b_purpose, b2b_device_id}: stores a payment request of the shop for the customer, pending
     * until paid. A failure for an unknown shop, a blank name, a number of fewer than 10 digits or
     * an amount outside Rs. 10 to Rs. 100000.
     */
    static Object generatepmtlink(Request request, Data data) {
        String shopId = request.str("b2b_shop_id");
        String amount = request.str("b2b_amt").trim();
        if (data.first("shops", "b2b_shop_id", shopId) == null
                || request.str("b2b_cus_name").trim().isEmpty()
                || request.str("b2b_cus_no").replaceAll("\\D", "").length() < 10
                || !amount(amount)) {
            return new Reply(Reply.FAILURE);
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, String> row = new LinkedHashMap<>();
        row.put("b2b_id", String.valueOf(nextId(data)));
        row.put("b2b_shop_id", shopId);
        row.put("b2b_emp_id", request.str("b2b_emp_id"));
        row.put("b2b_booking_id", "0");
        row.put("b2b_amt", amount);
        row.put("b2b_cus_name", request.str("b2b_cus_name").trim());
        row.put("b2b_cus_no", request.str("b2b_cus_no").trim());
        row.put("b2b_cus_email", request.str("b2b_cus_email").trim());
        row.put("b2b_purpose", request.str("b2b_purpose"));
        row.put("b2b_device_id", request.str("b2b_device_id"));
        row.put("b2b_pmt_url", "");
        row.put("instmj_pmt_req_id", UUID.randomUUID().toString().replace("-", ""));
        row.put("instmj_pmt_id", "");
        row.put("b2b_pmt_gen_flg", "1");
        row.put("b2b_pmt_gen_date", now);
        row.put("b2b_pmt_scs_flg", "0");
        row.put("b2b_pmt_scs_date", "0000-00-00 00:00:00");
        row.put("b2b_log", now);
        row.put("b2b_mod_log", now);
        data.insert("payments", row);
        return new Reply(Reply.SUCCESS);
    }

    /** The shop's links with the paid flag (any when null), newest first; a failure for an unknown shop. */
    private static Reply links(Data data, String shopId, String paid) {
        if (data.first("shops", "b2b_shop_id", shopId) == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : data.where("payments", "b2b_shop_id", shopId)) {
            if (paid == null || paid.equals(row.get("b2b_pmt_scs_flg"))) {
                found.add(0, Shapes.pick(row, PAYMENT));
            }
        }
        return new Reply(Reply.SUCCESS).list("results", found);
    }

    private static boolean amount(String text) {
        try {
            double value = Double.parseDouble(text);
            return value >= MIN_AMOUNT && value <= MAX_AMOUNT;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static long nextId(Data data) {
        long max = 0;
        for (Map<String, String> row : data.rows("payments")) {
            max = Math.max(max, Long.parseLong(row.get("b2b_id")));
        }
        return max + 1;
    }
}
