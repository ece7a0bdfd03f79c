// Stand-in for the garage app's backend (a PHP service not to be had): customers a shop refers to
// the marketplace for credit.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Referral endpoints. A referral (table "referrals") starts
 * requested and pending (b2b_req_flag "1", b2b_scs_flag "0"); the marketplace marks it completed
 * (b2b_scs_flag "1"), which the app shows as one credit earned. Localities per city come from the
 * seed.
 */
final class Referrals {

    /** A referral row (ReferralResponseList). */
    static final String[] REFERRAL = {
        "address", "b2b_id", "b2b_log", "b2b_req_flag", "b2b_req_log", "b2b_scs_flag", "b2b_scs_log",
        "b2b_shop_id", "brand", "locality", "mobile_no", "model", "name", "service_type"
    };

    private Referrals() {
    }

    static void routes(BackendServer server) {
        server.post("credthistory", Referrals::creditHistory);
        server.post("localities", Referrals::localities);
        server.post("sendcreditreferral", Referrals::sendCreditReferral);
    }

    /** credthistory {b2b_shop_id}: the shop's referrals, newest first. */
    static Object creditHistory(Request request, Data data) {
        List<Map<String, String>> referrals = new ArrayList<>(data.where("referrals", "b2b_shop_id",
                request.str("b2b_shop_id")));
        referrals.sort((a, b) -> b.get("b2b_req_log").compareTo(a.get("b2b_req_log")));
        return new Reply(Reply.SUCCESS).list("results", Shapes.pick(referrals, REFERRAL));
    }

    /** localities {city}: the city's localities (results [{localities}]), the city matched ignoring case. */
    static Object localities(Request request, Data data) {
        String city = request.str("city").trim();
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : data.rows("localities")) {
            if (row.get("city").equalsIgnoreCase(city)) {
                found.add(row);
            }
        }
        return new Reply(Reply.SUCCESS).list("results", Shapes.pick(found, "localities"));
    }

    /**
     * sendcreditreferral {b2b_shop_id, name, mobile_no, brand, model, locality, service_type,
     * address}: records a pending referral of a known shop with a name, a 10-digit mobile number,
     * brand, model, locality and service type (the address may be empty).
     */
    static Object sendCreditReferral(Request request, Data data) {
        String shopId = request.str("b2b_shop_id");
        boolean complete = !request.str("name").trim().isEmpty() && request.str("mobile_no").matches("\\d{10}");
        for (String key : new String[] {"brand", "model", "locality", "service_type"}) {
            complete = complete && !request.str(key).trim().isEmpty();
        }
        if (data.first("shops", "b2b_shop_id", shopId) == null || !complete) {
            return new Reply(Reply.FAILURE);
        }
        String now = Leads.now();
        Map<String, String> referral = new LinkedHashMap<>();
        referral.put("b2b_id", String.valueOf(data.rows("referrals").size() + 1));
        for (String key : new String[] {"b2b_shop_id", "name", "mobile_no", "brand", "model", "locality",
                "service_type", "address"}) {
            referral.put(key, request.str(key).trim());
        }
        referral.put("b2b_req_flag", "1");
        referral.put("b2b_req_log", now);
        referral.put("b2b_scs_flag", "0");
        referral.put("b2b_scs_log", "0000-00-00 00:00:00");
        referral.put("b2b_log", now);
        data.insert("referrals", referral);
        return new Reply(Reply.SUCCESS);
    }
}
