// Stand-in for the garage app's backend (a PHP service not to be had): completed bookings and the
// enquiries (leads) list.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Completed bookings (complete, completesearch). */
final class Completed {

    /** Rows of a page of complete (FrmCompleted.java:186-193 counts on 10). */
    static final int PAGE_SIZE = 10;

    /** A completed booking: FrmCompletedResult1 (CompSearchResponseList has the same keys). */
    static final String[] COMPLETED = {
        "b2b_follow_up_date", "b2b_date_of_delivery", "b2b_time_of_delivery", "b2b_pick_up",
        "b2b_shop_booking_id", "brand", "model", "b2b_pick_person", "b2b_pick_date", "b2b_pick_time",
        "b2b_vehicle_no", "b2b_customer_name", "b2b_cust_phone", "b2b_cust_email", "b2b_service_type",
        "b2b_service_date", "b2b_Rating", "b2b_Feedback", "b2b_bill_amount", "fuel_type",
        "b2b_avg_km_month", "b2b_booking_id", "b2b_check_in_report", "b2b_vehicle_at_garage",
        "b2b_service_under_progress", "b2b_vehicle_ready", "b2b_vehicle_delivered"
    };

    private Completed() {
    }

    static void routes(BackendServer server) {
        server.post("complete", Completed::complete);
        server.post("completesearch", Completed::completesearch);
    }

    /**
     * complete {b2b_shop_id, b2b_from, b2b_to, page}: one page (0-based, PAGE_SIZE rows) of the
     * shop's completed bookings whose service date lies in from..to (inclusive), newest first;
     * results2 = [{book_count: all of them in the range}]. A page past the end is an empty
     * success. Dates not yyyy-MM-dd or a page not a number: failure.
     */
    static Object complete(Request request, Data data) {
        String page = request.str("page");
        if (!page.matches("\\d{1,9}")) {
            return new Reply(Reply.FAILURE).lists("results", "results2");
        }
        List<Map<String, String>> found = completed(data, request);
        if (found == null) {
            return new Reply(Reply.FAILURE).lists("results", "results2");
        }
        int from = Math.min(found.size(), Integer.parseInt(page) * PAGE_SIZE);
        int to = Math.min(found.size(), from + PAGE_SIZE);
        Map<String, String> count = Collections.singletonMap("book_count", String.valueOf(found.size()));
        return new Reply(Reply.SUCCESS)
                .list("results", Shapes.pick(found.subList(from, to), COMPLETED))
                .list("results2", Collections.singletonList(count));
    }

    /** completesearch {b2b_from, b2b_shop_id, b2b_to}: all the rows complete pages over. */
    static Object completesearch(Request request, Data data) {
        List<Map<String, String>> found = completed(data, request);
        if (found == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        return new Reply(Reply.SUCCESS).list("results", Shapes.pick(found, COMPLETED));
    }

    /**
     * The shop's completed bookings with a service date in b2b_from..b2b_to, newest first (then
     * by booking id, newest first); null when a date isn't yyyy-MM-dd. A booking is completed once
     * delivered, or once ready when the shop hides the delivery stage (the rule of
     * FrmChangeBooking.java:404-425).
     */
    static List<Map<String, String>> completed(Data data, Request request) {
        String from = request.str("b2b_from");
        String to = request.str("b2b_to");
        if (!from.matches("\\d{4}-\\d{2}-\\d{2}") || !to.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return null;
        }
        String shopId = request.str("b2b_shop_id");
        Map<String, String> shop = data.first("shops", "b2b_shop_id", shopId);
        boolean readyIsLast = shop != null && "1".equals(shop.get("b2b_vehicle_delivery_view"));
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> booking : data.where("bookings", "b2b_shop_id", shopId)) {
            String date = booking.get("b2b_service_date");
            boolean done = "1".equals(booking.get("b2b_vehicle_delivered"))
                    || readyIsLast && "1".equals(booking.get("b2b_vehicle_ready"));
            if (done && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                found.add(booking);
            }
        }
        found.sort(Comparator.comparing((Map<String, String> booking) -> booking.get("b2b_service_date"))
                .thenComparing(booking -> Long.parseLong(booking.get("b2b_booking_id"))).reversed());
        return found;
    }
}
