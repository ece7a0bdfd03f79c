// Stand-in for the garage app's backend (a PHP service not to be had): home dashboard, account
// details, support and premium contact endpoints.
package backend;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Home and account endpoints. */
final class Home {

    /** Every list of the dashboard reply; the app reads all five without null checks. */
    private static final String[] HOME_LISTS = {"results", "results2", "results3", "results4", "results5"};

    /** The shop's credit wallet (HomeFragResponseList5). */
    private static final String[] WALLET = {
        "b2b_credits", "b2b_cash_remaining", "b2b_partner_flag", "b2b_flag", "b2b_mod_log", "b2b_id",
        "b2b_shop_id"
    };

    /** The account fields of a shop (AccountDetList). */
    private static final String[] ACCOUNT = {
        "b2b_acc_type", "b2b_accnt_status", "b2b_axl_cntct_name", "b2b_axl_cntct_no", "b2b_renw_date",
        "b2b_gbmpr_cntct_name", "b2b_gbmpr_cntct_no"
    };

    private Home() {
    }

    static void routes(BackendServer server) {
        server.post("current_status1", Home::currentStatus1);
        server.post("accountdetails", Home::accountdetails);
        server.get("temp_data", Home::tempData);
        server.post("getpremium", Home::getpremium);
    }

    /**
     * current_status1 {b2b_shop_id, b2b_emp_id, b2b_brnch_link, b2b_version_number, b2b_token,
     * b2b_currency_code, b2b_device_id}. Stores the device, token and app version on the
     * employee, the share link (when the app has one) on the employee and the currency on the
     * shop; answers the dashboard counts of the shop, the current app version, the employee's
     * promotion SMS settings, the shop's account flags and its wallet. An employee who is not
     * of that shop gets a failure. Counts over the shop's bookings: leads = marketplace bookings
     * neither accepted nor denied; completed and in progress = what the completed and in-progress
     * lists hold (Bookings.completed, Bookings.inProgress); rating = the average of the ratings.
     */
    static Object currentStatus1(Request request, Data data) {
        String shopId = request.str("b2b_shop_id");
        Map<String, String> shop = data.first("shops", "b2b_shop_id", shopId);
        Map<String, String> employee = null;
        for (Map<String, String> row : data.where("employees", "b2b_emp_id", request.str("b2b_emp_id"))) {
            if (shopId.equals(row.get("b2b_shop_id"))) {
                employee = row;
                break;
            }
        }
        if (shop == null || employee == null) {
            return new Reply(Reply.FAILURE).lists(HOME_LISTS);
        }
        employee.put("b2b_device_id", request.str("b2b_device_id"));
        employee.put("b2b_token", request.str("b2b_token"));
        employee.put("b2b_version_number", request.str("b2b_version_number"));
        if (!request.str("b2b_brnch_link").isEmpty()) {
            employee.put("b2b_brnch_link", request.str("b2b_brnch_link"));
        }
        if (!request.str("b2b_currency_code").isEmpty()) {
            shop.put("b2b_currency_code", request.str("b2b_currency_code"));
        }

        int leads = 0;
        int completed = 0;
        for (Map<String, String> booking : data.where("bookings", "b2b_shop_id", shopId)) {
            if (!Bookings.live(booking)) {
                if (!"1".equals(booking.get("b2b_acpt_flag")) && !"1".equals(booking.get("b2b_deny_flag"))) {
                    leads++;
                }
            } else if (Bookings.completed(data, booking)) {
                completed++;
            }
        }
        int progress = Bookings.inProgress(data, shopId).size();
        Map<String, String> counts = new LinkedHashMap<>();
        counts.put("b2b_cmpltd", String.valueOf(completed));
        counts.put("b2b_leads", String.valueOf(leads));
        counts.put("b2b_serv_prgrs", String.valueOf(progress));
        counts.put("b2b_ratng", Shapes.overallRating(data, shopId));

        Map<String, String> version = new LinkedHashMap<>();
        version.put("b2b_current_version", data.setting("b2b_current_version"));
        version.put("b2b_id", data.setting("b2b_id"));

        return new Reply(Reply.SUCCESS)
                .list("results", Collections.singletonList(counts))
                .list("results2", Collections.singletonList(version))
                .list("results3", Collections.singletonList(Shapes.pick(employee, Shapes.PROMO)))
                .list("results4", Collections.singletonList(Shapes.pick(shop, "b2b_lead_usr", "b2b_renw_date")))
                .list("results5", Shapes.pick(data.where("wallets", "b2b_shop_id", shopId), WALLET));
    }

    /** accountdetails {b2b_shop_id}: the shop's account type, status, renewal date and contacts. */
    static Object accountdetails(Request request, Data data) {
        Map<String, String> shop = data.first("shops", "b2b_shop_id", request.str("b2b_shop_id"));
        if (shop == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        return new Reply(Reply.SUCCESS).list("results", Collections.singletonList(Shapes.pick(shop, ACCOUNT)));
    }

    /** GET temp_data: the support contacts (e-mail and helpline), the same for every shop. */
    static Object tempData(Request request, Data data) {
        return new Reply(Reply.SUCCESS)
                .list("results", Shapes.pick(data.rows("support_contacts"), "b2b_email", "b2b_support_number"));
    }

    /**
     * getpremium {b2b_shop_id, b2b_shop_name, b2b_shop_phone, b2b_shop_email, b2b_shop_address}:
     * keeps the shop's request for the sales team (table premium_requests) and answers the sales
     * contacts. An unknown shop gets a failure.
     */
    static Object getpremium(Request request, Data data) {
        if (data.first("shops", "b2b_shop_id", request.str("b2b_shop_id")) == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        Map<String, String> asked = new LinkedHashMap<>();
        for (String key : new String[] {"b2b_shop_id", "b2b_shop_name", "b2b_shop_phone", "b2b_shop_email",
                "b2b_shop_address"}) {
            asked.put(key, request.str(key));
        }
        asked.put("b2b_log", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        data.insert("premium_requests", asked);
        return new Reply(Reply.SUCCESS).list("results", Shapes.pick(data.rows("sales_contacts"), "mobilenum"));
    }
}
