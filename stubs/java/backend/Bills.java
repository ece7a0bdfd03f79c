// Stand-in for the garage app's backend (a PHP service not to be had): a booking's estimate, its
// final bill and the tax invoice data.
package backend;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The estimate and the bill of a booking. Estimate lines
 * live in Bookings.ESTIMATES {b2b_des_id, b2b_booking_id, b2b_shop_id, b2b_description,
 * b2b_amount, b2b_quantity, b2b_total_amt, b2b_flag, b2b_log, b2b_mod_log}; the final bill is the
 * booking's b2b_bill_amount, with its b2b_drop and b2b_follow_up_date; a bill with a follow-up
 * date also dates the booking's follow-up in {@link #FOLLOW_UPS}.
 */
final class Bills {

    /** The follow-ups table (FollowUps, follow-up endpoints). */
    static final String FOLLOW_UPS = "follow_ups";

    /** SelectEstimateResList (bill_description_details). */
    static final String[] LINE = {
        "b2b_amount", "b2b_booking_id", "b2b_des_id", "b2b_description", "b2b_flag", "b2b_log",
        "b2b_mod_log", "b2b_quantity", "b2b_shop_id", "b2b_total_amt"
    };

    private Bills() {
    }

    static void routes(BackendServer server) {
        server.post("bill_description_details", Bills::billDescriptionDetails);
        server.post("bill_description", Bills::billDescription);
        server.post("final_bill_amount", Bills::finalBillAmount);
        server.post("generatepdfbill", Bills::generatepdfbill);
    }

    /** bill_description_details {b2b_booking_id}: the booking's estimate lines in their order. */
    static Object billDescriptionDetails(Request request, Data data) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        if (booking == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        return new Reply(Reply.SUCCESS).list("results", Shapes.pick(lines(data, booking.get("b2b_booking_id")), LINE));
    }

    /**
     * bill_description [{b2b_booking_id, b2b_description, b2b_amount, b2b_total_amt,
     * b2b_quantity}]: the whole estimate of one booking, which replaces the lines stored. A row
     * with neither description nor amount is left out. Each kept row needs a description, an
     * amount in whole units and a whole quantity of at least 1 (the tax invoice multiplies them as
     * whole numbers); the total (the same on every row) is a number, or blank for the sum of the
     * lines. Anything else is refused and nothing is stored.
     */
    static Object billDescription(Request request, Data data) {
        List<Request> rows = request.items();
        Map<String, String> booking = rows.isEmpty() ? null
                : data.first("bookings", "b2b_booking_id", rows.get(0).str("b2b_booking_id"));
        List<Map<String, String>> kept = new ArrayList<>();
        BigInteger sum = BigInteger.ZERO;
        for (Request row : rows) {
            String description = row.str("b2b_description").trim();
            String amount = row.str("b2b_amount").trim();
            String quantity = row.str("b2b_quantity").trim();
            if (booking == null || !row.str("b2b_booking_id").equals(booking.get("b2b_booking_id"))) {
                return new Reply(Reply.FAILURE).lists("results");
            }
            if (description.isEmpty() && amount.isEmpty()) {
                continue;
            }
            if (description.isEmpty() || !amount.matches("\\d+") || !quantity.matches("\\d+") || new BigInteger(quantity).signum() == 0) {
                return new Reply(Reply.FAILURE).lists("results");
            }
            Map<String, String> line = new LinkedHashMap<>();
            line.put("b2b_description", description);
            line.put("b2b_amount", new BigInteger(amount).toString());
            line.put("b2b_quantity", new BigInteger(quantity).toString());
            kept.add(line);
            sum = sum.add(new BigInteger(amount).multiply(new BigInteger(quantity)));
        }
        String total = rows.isEmpty() ? "" : rows.get(0).str("b2b_total_amt").trim();
        if (total.isEmpty()) {
            total = sum.toString();
        } else if (decimal(total) == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        String id = booking.get("b2b_booking_id");
        String now = Reports.now();
        data.rows(Bookings.ESTIMATES).removeAll(data.where(Bookings.ESTIMATES, "b2b_booking_id", id));
        for (Map<String, String> line : kept) {
            line.put("b2b_des_id", String.valueOf(Reports.nextId(data, Bookings.ESTIMATES, "b2b_des_id")));
            line.put("b2b_booking_id", id);
            line.put("b2b_shop_id", booking.get("b2b_shop_id"));
            line.put("b2b_total_amt", total);
            line.put("b2b_flag", "0");
            line.put("b2b_log", now);
            line.put("b2b_mod_log", now);
            data.insert(Bookings.ESTIMATES, line);
        }
        return new Reply(Reply.SUCCESS).lists("results");
    }

    /**
     * final_bill_amount. Without b2b_bill_amount (loadAmt {b2b_booking_id}): the booking's bill
     * amount, "0" before a bill. With it (sendAmt: amount, booking, shop, vehicle, customer,
     * follow-up date "yyyy-MM-dd" or "", service type, b2b_drop "1"/"0"/""): stores the amount, the
     * drop request and the follow-up date ("" = 0000-00-00) on the booking of that shop, and dates
     * its follow-up. An amount that is not a number above 0, or a follow-up date that is not a
     * date, is refused.
     */
    static Object finalBillAmount(Request request, Data data) {
        if (!request.has("b2b_bill_amount")) {
            Map<String, String> booking = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
            if (booking == null) {
                return new Reply(Reply.FAILURE).lists("results");
            }
            return new Reply(Reply.SUCCESS).list("results", Collections.singletonList(Shapes.pick(booking, "b2b_bill_amount")));
        }
        Map<String, String> booking = Reports.booking(data, request.str("b2b_booking_id"), request.str("b2b_shop_id"));
        BigDecimal amount = decimal(request.str("b2b_bill_amount").trim());
        String followUp = request.str("b2b_follow_up_date").trim();
        String drop = request.str("b2b_drop");
        if (booking == null || request.str("b2b_shop_id").isEmpty() || amount == null || amount.signum() <= 0
                || !(followUp.isEmpty() || date(followUp)) || !(drop.isEmpty() || drop.equals("0") || drop.equals("1"))) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        booking.put("b2b_bill_amount", request.str("b2b_bill_amount").trim());
        booking.put("b2b_drop", drop);
        booking.put("b2b_follow_up_date", followUp.isEmpty() ? "0000-00-00" : followUp);
        booking.put("b2b_mod_log", Reports.now());
        if (!followUp.isEmpty()) {
            followUp(data, booking, request.str("b2b_description"), followUp);
        }
        return new Reply(Reply.SUCCESS).list("results", Collections.singletonList(Shapes.pick(booking, "b2b_bill_amount")));
    }

    /**
     * Dates the booking's follow-up (a FollowUps row, linked by the booking's b2b_f_id), making
     * it with the booking's vehicle and customer on the first bill with a follow-up date.
     */
    private static void followUp(Data data, Map<String, String> booking, String description, String date) {
        Map<String, String> row = data.first(FOLLOW_UPS, "b2b_f_id", booking.get("b2b_f_id"));
        String now = Reports.now();
        if (row == null) {
            Map<String, String> values = new LinkedHashMap<>();
            values.put("b2b_f_id", String.valueOf(Reports.nextId(data, FOLLOW_UPS, "b2b_f_id")));
            for (String key : new String[] {"b2b_shop_id", "b2b_vehicle_no", "b2b_customer_name", "b2b_cust_phone",
                    "b2b_cust_email", "b2b_service_type", "brand", "model"}) {
                values.put(key, booking.get(key));
            }
            values.put("b2b_description", description);
            values.put("b2b_flag", "0");
            values.put("b2b_time_stamp", now);
            row = data.insert(FOLLOW_UPS, values);
            booking.put("b2b_f_id", row.get("b2b_f_id"));
        }
        row.put("b2b_follow_up_date", date);
        row.put("b2b_mod_log", now);
    }

    /**
     * generatepdfbill {b2b_booking_id, b2b_shop_id}: what the tax invoice is made of. results: the
     * estimate lines (description, amount, quantity); results2: the km of the check-in (none
     * before a check-in); results3: the shop's logo URL (none when the shop has no logo, the app
     * then loads its own default logo).
     */
    static Object generatepdfbill(Request request, Data data) {
        Map<String, String> booking = Reports.booking(data, request.str("b2b_booking_id"), request.str("b2b_shop_id"));
        if (booking == null) {
            return new Reply(Reply.FAILURE).lists("results", "results2", "results3");
        }
        String id = booking.get("b2b_booking_id");
        Map<String, String> checkin = data.first(Reports.CHECKINS, "b2b_booking_id", id);
        return new Reply(Reply.SUCCESS)
                .list("results", Shapes.pick(lines(data, id), "b2b_amount", "b2b_description", "b2b_quantity"))
                .list("results2", checkin == null ? new ArrayList<>() : Collections.singletonList(Shapes.pick(checkin, "b2b_km_driven")))
                .list("results3", Reports.logo(data, booking));
    }

    /** The booking's estimate lines in their order. */
    private static List<Map<String, String>> lines(Data data, String bookingId) {
        List<Map<String, String>> lines = new ArrayList<>(data.where(Bookings.ESTIMATES, "b2b_booking_id", bookingId));
        lines.sort((a, b) -> Long.compare(Reports.number(a.get("b2b_des_id")), Reports.number(b.get("b2b_des_id"))));
        return lines;
    }

    /** A plain decimal number ("2500", "1180.00"), or null. */
    private static BigDecimal decimal(String text) {
        return text.matches("\\d+(\\.\\d+)?") ? new BigDecimal(text) : null;
    }

    /** Whether the text is a "yyyy-MM-dd" date. */
    private static boolean date(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        return format.parse(text, position) != null && position.getIndex() == text.length();
    }
}
