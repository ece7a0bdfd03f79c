// Stand-in for the garage app's backend (a PHP service not to be had): service follow-up
// (reminder) endpoints.
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Follow-ups: kept in the table
 * "follow_ups", one row per reminder of a shop, its date "yyyy-MM-dd" or "0000-00-00" when not
 * set. The list endpoints filter a shop's follow-ups by date against today; reminder SMS sent
 * are logged in the table "reminder_sms".
 */
final class FollowUps {

    /** FU: FollowUpDetailsList = FollowUpNewList = FollowUpUpdateList. */
    static final String[] FU = {
        "b2b_f_id", "b2b_shop_id", "b2b_vehicle_no", "b2b_customer_name", "b2b_cust_phone",
        "b2b_cust_email", "b2b_description", "b2b_follow_up_date", "b2b_service_type", "brand",
        "model", "b2b_flag", "b2b_mod_log", "b2b_time_stamp"
    };

    static final String UNSET = "0000-00-00";

    /** Which follow-ups a list endpoint keeps. */
    private interface Filter {
        boolean keeps(String date, String today, Request request);
    }

    private FollowUps() {
    }

    static void routes(BackendServer server) {
        server.post("follow_up", FollowUps::followUp);
        server.post("follow_up_details", (request, data) -> list(request, data,
                (date, today, r) -> !date.equals(UNSET) && date.compareTo(today) >= 0));
        server.post("follow_up_details_this_month", (request, data) -> list(request, data,
                (date, today, r) -> date.startsWith(today.substring(0, 8))));
        server.post("follow_up_details_past", (request, data) -> list(request, data,
                (date, today, r) -> !date.equals(UNSET) && date.compareTo(today) < 0));
        server.post("follow_up_details_date_unspecified", (request, data) -> list(request, data,
                (date, today, r) -> date.equals(UNSET)));
        server.post("follow_up_details_date_filter", (request, data) -> list(request, data,
                (date, today, r) -> date.equals(date(r.str("b2b_follow_up_date")))));
        server.post("follow_up_update", FollowUps::followUpUpdate);
        server.post("follow_up_delete", FollowUps::followUpDelete);
        server.post("service_remainder_sms", FollowUps::serviceRemainderSms);
    }

    /**
     * follow_up {b2b_shop_id, b2b_vehicle_no, b2b_cust_phone, b2b_cust_email, b2b_customer_name,
     * b2b_description, b2b_follow_up_date, brand, model, b2b_service_type}: a new follow-up of an
     * existing shop; results holds it.
     */
    static Object followUp(Request request, Data data) {
        String shopId = request.str("b2b_shop_id");
        if (data.first("shops", "b2b_shop_id", shopId) == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        Map<String, String> values = new LinkedHashMap<>();
        values.put("b2b_shop_id", shopId);
        for (String key : new String[] {"b2b_vehicle_no", "b2b_customer_name", "b2b_cust_phone",
                "b2b_cust_email", "b2b_description", "b2b_service_type", "brand", "model"}) {
            values.put(key, request.str(key));
        }
        values.put("b2b_follow_up_date", date(request.str("b2b_follow_up_date")));
        values.put("b2b_time_stamp", now());
        values.put("b2b_mod_log", now());
        Map<String, String> row = data.insert("follow_ups", values);
        return new Reply(Reply.SUCCESS).list("results", Collections.singletonList(Shapes.pick(row, FU)));
    }

    /**
     * The list endpoints, {b2b_shop_id} (date_filter also b2b_follow_up_date): the shop's
     * follow-ups the filter keeps, by date then id; results2 the distinct dates among them, in
     * that order, as the same strings (the app groups rows under them by string equality).
     */
    static Object list(Request request, Data data, Filter filter) {
        String shopId = request.str("b2b_shop_id");
        if (data.first("shops", "b2b_shop_id", shopId) == null) {
            return new Reply(Reply.FAILURE).lists("results", "results2");
        }
        String today = today();
        List<Map<String, String>> kept = new ArrayList<>();
        for (Map<String, String> row : data.where("follow_ups", "b2b_shop_id", shopId)) {
            if (filter.keeps(row.get("b2b_follow_up_date"), today, request)) {
                kept.add(row);
            }
        }
        kept.sort(Comparator.comparing((Map<String, String> row) -> row.get("b2b_follow_up_date"))
                .thenComparing(row -> Long.parseLong(row.get("b2b_f_id"))));
        LinkedHashSet<String> dates = new LinkedHashSet<>();
        for (Map<String, String> row : kept) {
            dates.add(row.get("b2b_follow_up_date"));
        }
        List<Map<String, String>> headers = new ArrayList<>();
        for (String date : dates) {
            headers.add(Collections.singletonMap("b2b_follow_up_date", date));
        }
        return new Reply(Reply.SUCCESS).list("results", Shapes.pick(kept, FU)).list("results2", headers);
    }

    /** follow_up_update {b2b_f_id, b2b_follow_up_date, b2b_description}: results holds the row. */
    static Object followUpUpdate(Request request, Data data) {
        Map<String, String> row = data.first("follow_ups", "b2b_f_id", request.str("b2b_f_id"));
        if (row == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        row.put("b2b_follow_up_date", date(request.str("b2b_follow_up_date")));
        row.put("b2b_description", request.str("b2b_description"));
        row.put("b2b_mod_log", now());
        return new Reply(Reply.SUCCESS).list("results", Collections.singletonList(Shapes.pick(row, FU)));
    }

    /** follow_up_delete {b2b_f_id}: removes the follow-up. */
    static Object followUpDelete(Request request, Data data) {
        Map<String, String> row = data.first("follow_ups", "b2b_f_id", request.str("b2b_f_id"));
        if (row == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        data.rows("follow_ups").remove(row);
        return new Reply(Reply.SUCCESS).lists("results");
    }

    /**
     * service_remainder_sms {b2b_f_id}: sends the customer the reminder of a dated follow-up (the
     * text the app itself sends outside India) and logs it; the status is "sent". A follow-up with
     * no date has nothing to remind of.
     */
    static Object serviceRemainderSms(Request request, Data data) {
        Map<String, String> row = data.first("follow_ups", "b2b_f_id", request.str("b2b_f_id"));
        if (row == null || row.get("b2b_follow_up_date").equals(UNSET)) {
            return new Reply(Reply.FAILURE);
        }
        Map<String, String> shop = data.first("shops", "b2b_shop_id", row.get("b2b_shop_id"));
        String due;
        try {
            due = new SimpleDateFormat("dd-MMM-yyyy").format(
                    new SimpleDateFormat("yyyy-MM-dd").parse(row.get("b2b_follow_up_date")));
        } catch (ParseException e) {
            due = row.get("b2b_follow_up_date");
        }
        Map<String, String> sms = new LinkedHashMap<>();
        sms.put("b2b_f_id", row.get("b2b_f_id"));
        sms.put("b2b_shop_id", row.get("b2b_shop_id"));
        sms.put("b2b_cust_phone", row.get("b2b_cust_phone"));
        sms.put("b2b_message", "Greetings from " + shop.get("b2b_shop_name") + ". Your vehicle is due for service on "
                + due + ". We look forward to serving you this time. Call us at " + shop.get("b2b_mobile_number_1"));
        sms.put("b2b_log", now());
        data.insert("reminder_sms", sms);
        return new Reply(Reply.SENT);
    }

    /** A date as "yyyy-MM-dd" (also from an unpadded "y-M-d"); "" is the unset date. */
    static String date(String text) {
        if (text.trim().isEmpty() || text.trim().equals(UNSET)) {
            return UNSET;
        }
        try {
            SimpleDateFormat given = new SimpleDateFormat("y-M-d");
            given.setLenient(false);
            return new SimpleDateFormat("yyyy-MM-dd").format(given.parse(text.trim()));
        } catch (ParseException e) {
            return text.trim();
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
