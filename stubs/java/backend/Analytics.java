// Stand-in for the garage app's backend (a PHP service not to be had): analytics and feedback
// endpoints.
package backend;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Analytics and feedback endpoints, computed from the shop's stored bookings. A booking counts
 * on the day it came in (the date of
 * its b2b_log). The shop's bookings are its own ones (gb_booking_id "0") and the marketplace leads
 * it accepted; its leads are all rows with a marketplace id, whatever became of them.
 */
final class Analytics {

    /** A booking of the Today page (AnalyticsDailyList). */
    static final String[] DAILY_BOOKING = {
        "b2b_booking_id", "b2b_short_url", "b2b_long_url", "b2b_shop_id", "b2b_login_id",
        "b2b_service_type", "b2b_service_date", "b2b_pick_date", "b2b_pick_time", "b2b_vehicle_no",
        "b2b_vehicle_type", "b2b_year_mfg", "b2b_drop", "b2b_pick_up", "b2b_pick_person",
        "b2b_avg_km_month", "b2b_customer_name", "b2b_cust_phone", "b2b_ins_notes",
        "b2b_ins_compny_name", "b2b_ins_policy_no", "b2b_ins_start_dte", "b2b_ins_jobtyp",
        "b2b_ins_renw_dte", "b2b_ins_surveyor", "b2b_Feedback", "b2b_Rating", "b2b_follow_up_date",
        "b2b_f_id", "b2b_vehicle_at_garage", "b2b_date_of_delivery", "b2b_time_of_delivery",
        "b2b_vehicle_delivered", "b2b_vehicle_ready", "b2b_check_in_report", "b2b_bill_amount",
        "b2b_credit_amt", "b2b_shop_booking_id", "b2b_service_under_progress", "b2b_mod_log",
        "b2b_log", "b2b_flag", "b2b_read", "b2b_referral_id", "b2b_referral_shop_id", "b2b_source",
        "gb_booking_id", "brand", "model", "fuel_type"
    };

    /** A lead of the Today page (AnalyticsDailyList2). */
    static final String[] DAILY_LEAD = {
        "b2b_booking_id", "b2b_acpt_flag", "b2b_acpt_log", "b2b_deny_flag", "b2b_deny_log",
        "b2b_schdl_ltr_flag", "b2b_service_type", "b2b_service_date", "b2b_pick_date",
        "b2b_pick_time", "b2b_vehicle_no", "b2b_pick_up", "b2b_pick_person", "b2b_customer_name",
        "b2b_cust_phone", "b2b_vehicle_at_garage", "b2b_date_of_delivery", "b2b_time_of_delivery",
        "b2b_vehicle_delivered", "b2b_vehicle_ready", "b2b_check_in_report", "b2b_credit_amt",
        "b2b_shop_booking_id", "b2b_service_under_progress", "b2b_avg_km_month", "b2b_log",
        "b2b_read", "b2b_source", "gb_booking_id", "brand", "model", "fuel_type"
    };

    /** A booking of the week and month pages (AnalLongResList). */
    static final String[] RANGE_BOOKING = {
        "gb_booking_id", "b2b_shop_booking_id", "b2b_customer_name", "b2b_cust_phone", "b2b_pick_up",
        "b2b_drop", "b2b_pick_date", "b2b_pick_time", "b2b_service_type", "b2b_date_of_delivery",
        "b2b_time_of_delivery", "b2b_pick_person", "b2b_vehicle_type", "model", "brand", "fuel_type",
        "b2b_vehicle_no", "b2b_year_mfg", "b2b_avg_km_month", "b2b_login_id", "b2b_shop_id",
        "b2b_referral_id", "b2b_referral_shop_id", "b2b_log", "b2b_mod_log", "b2b_flag", "b2b_read",
        "b2b_f_id", "b2b_ins_start_dte", "b2b_ins_renw_dte", "b2b_ins_policy_no",
        "b2b_ins_compny_name", "b2b_ins_notes", "b2b_service_date", "b2b_ins_surveyor",
        "b2b_ins_jobtyp", "b2b_service_under_progress", "b2b_vehicle_ready", "b2b_bill_amount",
        "b2b_credit_amt", "b2b_vehicle_delivered", "b2b_follow_up_date", "b2b_check_in_report",
        "b2b_Feedback", "b2b_Rating", "b2b_vehicle_at_garage", "b2b_booking_id", "b2b_long_url",
        "b2b_short_url", "b2b_source"
    };

    /** A lead of the week and month pages (AnalLongResList2). */
    static final String[] RANGE_LEAD = {
        "b2b_booking_id", "b2b_date_of_delivery", "b2b_vehicle_no", "b2b_pick_up", "b2b_pick_date",
        "b2b_pick_time", "b2b_pick_person", "b2b_cust_phone", "b2b_check_in_report",
        "b2b_vehicle_at_garage", "b2b_vehicle_delivered", "b2b_time_of_delivery", "b2b_source",
        "b2b_credit_amt", "b2b_shop_booking_id", "b2b_vehicle_ready", "b2b_service_under_progress",
        "b2b_schdl_ltr_flag", "b2b_acpt_flag", "b2b_deny_flag", "b2b_service_date", "b2b_log",
        "b2b_acpt_log", "b2b_deny_log", "b2b_customer_name", "fuel_type", "b2b_read", "brand",
        "model", "b2b_service_type", "b2b_avg_km_month", "gb_booking_id"
    };

    /** A reviewed booking (FeedbackResponseList2). */
    static final String[] REVIEW = {
        "b2b_vehicle_no", "b2b_avg_km_month", "b2b_year_mfg", "b2b_check_in_report",
        "b2b_customer_name", "b2b_cust_phone", "b2b_shop_id", "b2b_service_date", "b2b_pick_person",
        "b2b_drop", "b2b_pick_up", "b2b_Feedback", "b2b_f_id", "b2b_flag", "b2b_Rating",
        "b2b_short_url", "b2b_bill_amount", "b2b_booking_id", "b2b_shop_booking_id",
        "b2b_credit_amt", "b2b_mod_log", "b2b_log", "b2b_read", "b2b_ins_compny_name",
        "b2b_ins_policy_no", "b2b_ins_jobtyp", "b2b_ins_surveyor", "b2b_ins_start_dte",
        "b2b_ins_renw_dte", "b2b_ins_notes", "brand", "model", "fuel_type", "b2b_login_id",
        "b2b_pick_date", "b2b_pick_time", "b2b_follow_up_date", "b2b_vehicle_ready",
        "b2b_date_of_delivery", "b2b_time_of_delivery", "b2b_vehicle_delivered",
        "b2b_vehicle_at_garage", "b2b_service_type", "b2b_referral_shop_id", "b2b_referral_id",
        "b2b_service_under_progress", "b2b_source", "b2b_long_url", "gb_booking_id"
    };

    /** Months in the monthly comparison, the current one last. */
    private static final int MONTHS = 12;

    private Analytics() {
    }

    static void routes(BackendServer server) {
        server.post("funcanlytcs", Analytics::funcanlytcs);
        server.post("anlytcslongstat", Analytics::anlytcslongstat);
        server.post("anlytcsweekstat", Analytics::anlytcsweekstat);
        server.post("over_all_rating", Analytics::overAllRating);
    }

    /** funcanlytcs {b2b_shop_id}: today's bookings (results) and leads (results2). */
    static Object funcanlytcs(Request request, Data data) {
        String shopId = request.str("b2b_shop_id");
        if (data.first("shops", "b2b_shop_id", shopId) == null) {
            return new Reply(Reply.FAILURE).lists("results", "results2");
        }
        LocalDate today = LocalDate.now();
        return new Reply(Reply.SUCCESS)
                .list("results", Shapes.pick(bookings(data, shopId, today, today), DAILY_BOOKING))
                .list("results2", Shapes.pick(leads(data, shopId, today, today), DAILY_LEAD));
    }

    /**
     * anlytcslongstat {b2b_shop_id, b2b_start_date, b2b_end_date} (yyyy-MM-dd, both days
     * included): the bookings (results) and leads (results2) of the range, and the number of
     * bookings of each day from start to end (results3, zero for a day without any).
     */
    static Object anlytcslongstat(Request request, Data data) {
        String shopId = request.str("b2b_shop_id");
        LocalDate start = date(request.str("b2b_start_date"));
        LocalDate end = date(request.str("b2b_end_date"));
        if (data.first("shops", "b2b_shop_id", shopId) == null || start == null || end == null
                || start.isAfter(end)) {
            return new Reply(Reply.FAILURE).lists("results", "results2", "results3");
        }
        List<Map<String, String>> bookings = bookings(data, shopId, start, end);
        List<Map<String, String>> days = new ArrayList<>();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            days.add(Collections.singletonMap("COUNT(b2b_booking_id)",
                    String.valueOf(bookings(data, shopId, day, day).size())));
        }
        return new Reply(Reply.SUCCESS)
                .list("results", Shapes.pick(bookings, RANGE_BOOKING))
                .list("results2", Shapes.pick(leads(data, shopId, start, end), RANGE_LEAD))
                .list("results3", days);
    }

    /**
     * anlytcsweekstat {b2b_shop_id}: booking counts per day for the comparison chart, which reads
     * results as this week and results2 as the week before, over weekday labels running back from
     * today. So results[i] counts today minus i days and results2[i] the day a week before that
     * (the same weekday). results3 counts the bookings of each of the last twelve
     * months, oldest first, the current month last.
     */
    static Object anlytcsweekstat(Request request, Data data) {
        String shopId = request.str("b2b_shop_id");
        if (data.first("shops", "b2b_shop_id", shopId) == null) {
            return new Reply(Reply.FAILURE).lists("results", "results2", "results3");
        }
        LocalDate today = LocalDate.now();
        List<Map<String, String>> lastWeek = new ArrayList<>();
        List<Map<String, String>> thisWeek = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate day = today.minusDays(i);
            lastWeek.add(total(bookings(data, shopId, day.minusDays(7), day.minusDays(7)).size()));
            thisWeek.add(total(bookings(data, shopId, day, day).size()));
        }
        List<Map<String, String>> months = new ArrayList<>();
        YearMonth current = YearMonth.from(today);
        for (int i = MONTHS - 1; i >= 0; i--) {
            YearMonth month = current.minusMonths(i);
            months.add(total(bookings(data, shopId, month.atDay(1), month.atEndOfMonth()).size()));
        }
        return new Reply(Reply.SUCCESS)
                .list("results", thisWeek)
                .list("results2", lastWeek)
                .list("results3", months);
    }

    /**
     * over_all_rating {b2b_shop_id}: the shop with its overall rating, the average of its booking
     * ratings (results), its bookings with a rating or a customer's feedback, newest first
     * (results2), and the number of ratings (results3 t_rating).
     */
    static Object overAllRating(Request request, Data data) {
        Map<String, String> shop = data.first("shops", "b2b_shop_id", request.str("b2b_shop_id"));
        if (shop == null) {
            return new Reply(Reply.FAILURE).lists("results", "results2", "results3");
        }
        List<Map<String, String>> reviews = new ArrayList<>();
        int ratings = 0;
        for (Map<String, String> booking : data.where("bookings", "b2b_shop_id", shop.get("b2b_shop_id"))) {
            String rating = booking.get("b2b_Rating");
            String feedback = booking.get("b2b_Feedback");
            boolean rated = rating != null && !rating.isEmpty() && !rating.equals("0");
            if (rated) {
                ratings++;
            }
            if (rated || feedback != null && !feedback.isEmpty()) {
                reviews.add(0, Shapes.pick(booking, REVIEW));
            }
        }
        return new Reply(Reply.SUCCESS)
                .list("results", Collections.singletonList(Shapes.shop(data, shop)))
                .list("results2", reviews)
                .list("results3", Collections.singletonList(Collections.singletonMap("t_rating", String.valueOf(ratings))));
    }

    /** The shop's bookings (own, or accepted leads) that came in from start to end. */
    private static List<Map<String, String>> bookings(Data data, String shopId, LocalDate start, LocalDate end) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : between(data, shopId, start, end)) {
            if ("0".equals(row.get("gb_booking_id")) || "1".equals(row.get("b2b_acpt_flag"))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The shop's marketplace leads that came in from start to end. */
    private static List<Map<String, String>> leads(Data data, String shopId, LocalDate start, LocalDate end) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : between(data, shopId, start, end)) {
            if (!"0".equals(row.get("gb_booking_id"))) {
                found.add(row);
            }
        }
        return found;
    }

    private static List<Map<String, String>> between(Data data, String shopId, LocalDate start, LocalDate end) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : data.where("bookings", "b2b_shop_id", shopId)) {
            String log = row.get("b2b_log");
            LocalDate day = log == null || log.length() < 10 ? null : date(log.substring(0, 10));
            if (day != null && !day.isBefore(start) && !day.isAfter(end)) {
                found.add(row);
            }
        }
        return found;
    }

    private static Map<String, String> total(int count) {
        return Collections.singletonMap("totalcount", String.valueOf(count));
    }

    /** A yyyy-MM-dd date, or null ("0000-00-00" and other text included). */
    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
