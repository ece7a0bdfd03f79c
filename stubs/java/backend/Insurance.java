// Stand-in for the garage app's backend (a PHP service not to be had): insurance details of
// bookings and the insurance reminders list.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Insurance: a booking's insurance details are kept on its
 * row in "bookings" (the b2b_ins_* keys, dates "0000-00-00" when not set); the catalogs are the
 * seeded "insurers" (global) and "insurance_job_types" (per shop).
 */
final class Insurance {

    /** The insurance keys of a booking (FrmInsureFetchList). */
    static final String[] INSURANCE = {
        "b2b_ins_compny_name", "b2b_ins_policy_no", "b2b_ins_start_dte", "b2b_ins_renw_dte",
        "b2b_ins_jobtyp", "b2b_ins_surveyor", "b2b_ins_notes"
    };

    /** A row of the reminders list (InsuranceResponseList). */
    static final String[] INSURED_BOOKING = {
        "b2b_cust_phone", "b2b_customer_name", "brand", "model", "fuel_type", "b2b_vehicle_no",
        "b2b_avg_km_month", "b2b_ins_compny_name", "b2b_booking_id", "b2b_ins_policy_no",
        "b2b_ins_surveyor", "b2b_ins_start_dte", "b2b_ins_renw_dte", "b2b_ins_jobtyp", "b2b_ins_notes"
    };

    private Insurance() {
    }

    static void routes(BackendServer server) {
        server.post("insurancefetch", Insurance::insurancefetch);
        server.post("insuranceinsert", Insurance::insuranceinsert);
        server.post("insrncdet", Insurance::insrncdet);
    }

    /** The booking of the shop with this id, or null. */
    private static Map<String, String> booking(Request request, Data data) {
        for (Map<String, String> row : data.where("bookings", "b2b_booking_id", request.str("b2b_booking_id"))) {
            if (row.get("b2b_shop_id").equals(request.str("b2b_shop_id"))) {
                return row;
            }
        }
        return null;
    }

    /**
     * insurancefetch {b2b_booking_id, b2b_shop_id}: results the booking's insurance details,
     * results2 the insurers, results3 the shop's insurance job types.
     */
    static Object insurancefetch(Request request, Data data) {
        Map<String, String> booking = booking(request, data);
        if (booking == null) {
            return new Reply(Reply.FAILURE).lists("results", "results2", "results3");
        }
        return new Reply(Reply.SUCCESS)
                .list("results", Collections.singletonList(Shapes.pick(booking, INSURANCE)))
                .list("results2", Shapes.pick(data.rows("insurers"),
                        "b2b_id", "b2b_insurance_name", "b2b_log", "b2b_mod_log"))
                .list("results3", Shapes.pick(data.where("insurance_job_types", "b2b_shop_id", request.str("b2b_shop_id")),
                        "b2b_ins_job_id", "b2b_job_type", "b2b_shop_id", "b2b_flag", "b2b_log", "b2b_mod_log"));
    }

    /**
     * insuranceinsert {b2b_booking_id, b2b_shop_id, b2b_ins_*}: stores the booking's insurance
     * details as given (an empty date is the unset date).
     */
    static Object insuranceinsert(Request request, Data data) {
        Map<String, String> booking = booking(request, data);
        if (booking == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        for (String key : INSURANCE) {
            booking.put(key, request.str(key));
        }
        booking.put("b2b_ins_start_dte", FollowUps.date(request.str("b2b_ins_start_dte")));
        booking.put("b2b_ins_renw_dte", FollowUps.date(request.str("b2b_ins_renw_dte")));
        booking.put("b2b_mod_log", FollowUps.now());
        return new Reply(Reply.SUCCESS).lists("results");
    }

    /**
     * insrncdet {b2b_shop_id}: the shop's bookings that have insurance details, soonest renewal
     * first (no renewal date last).
     */
    static Object insrncdet(Request request, Data data) {
        String shopId = request.str("b2b_shop_id");
        if (data.first("shops", "b2b_shop_id", shopId) == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        List<Map<String, String>> insured = new ArrayList<>();
        for (Map<String, String> booking : data.where("bookings", "b2b_shop_id", shopId)) {
            if (insured(booking)) {
                insured.add(booking);
            }
        }
        insured.sort(Comparator.comparing((Map<String, String> row) ->
                row.get("b2b_ins_renw_dte").equals(FollowUps.UNSET) ? "9999-99-99" : row.get("b2b_ins_renw_dte")));
        return new Reply(Reply.SUCCESS).list("results", Shapes.pick(insured, INSURED_BOOKING));
    }

    /** Whether any insurance detail of the booking is set. */
    private static boolean insured(Map<String, String> booking) {
        for (String key : INSURANCE) {
            String value = booking.get(key);
            if (value != null && !value.isEmpty() && !value.equals(FollowUps.UNSET)) {
                return true;
            }
        }
        return false;
    }
}
