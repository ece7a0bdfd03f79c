// Stand-in for the garage app's backend (a PHP service not to be had): the settings endpoints
// (stage SMS, promotional SMS, service-type customisation) and the caller lookup.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Settings and caller-ID endpoints. */
final class Settings {

    /** The five stage flags of a shop's SMS settings, as CustomSmsUpdateReq sends them. */
    static final String[] STAGE_SMS = {
        "b2b_checkin_sms", "b2b_vehicle_at_garage_sms", "b2b_service_under_progress_sms",
        "b2b_vehicle_ready_for_delivery_sms", "b2b_vehicle_delivery_sms"
    };

    /** A shop's SMS settings row (CustomSmsViewList). */
    private static final String[] SMS_SETTINGS = {
        "b2b_cstm_id", "b2b_shop_id", "b2b_photo_sms", "b2b_checkin_sms", "b2b_vehicle_at_garage_sms",
        "b2b_service_under_progress_sms", "b2b_vehicle_ready_for_delivery_sms", "b2b_vehicle_delivery_sms",
        "b2b_mod_log", "b2b_flag", "b2b_log"
    };

    /** A caller's booking (CallerIDResponseList). */
    private static final String[] CALLER = {
        "b2b_customer_name", "b2b_booking_id", "b2b_cust_phone", "brand", "model", "b2b_service_type",
        "b2b_service_date", "b2b_check_in_report", "b2b_vehicle_at_garage", "b2b_service_under_progress",
        "b2b_vehicle_ready", "b2b_vehicle_delivered"
    };

    private Settings() {
    }

    static void routes(BackendServer server) {
        server.post("sms_onoff", Settings::smsOnOff);
        server.post("prmsmsupdt", Settings::prmsmsupdt);
        server.post("contctdet", Settings::contctdet);
        server.post("servtypecstmfetch", Settings::servtypecstmfetch);
        server.post("servtypecstminsert", Settings::servtypecstminsert);
    }

    /**
     * sms_onoff serves two calls: with any stage flag in the body it is the update
     * {b2b_shop_id, five flags} answering {status}; with only b2b_shop_id it is the view answering
     * the shop's one settings row. A shop without a row gets the default one (every flag "1") on
     * first use; an unknown shop gets a failure.
     */
    static Object smsOnOff(Request request, Data data) {
        String shopId = request.str("b2b_shop_id");
        if (data.first("shops", "b2b_shop_id", shopId) == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        Map<String, String> row = data.first("sms_settings", "b2b_shop_id", shopId);
        if (row == null) {
            Map<String, String> values = new LinkedHashMap<>();
            values.put("b2b_shop_id", shopId);
            values.put("b2b_log", now());
            values.put("b2b_mod_log", now());
            row = data.insert("sms_settings", values);
        }
        boolean update = false;
        for (String flag : STAGE_SMS) {
            if (request.has(flag)) {
                row.put(flag, flag(request.str(flag)));
                update = true;
            }
        }
        if (update) {
            row.put("b2b_mod_log", now());
            return new Reply(Reply.SUCCESS);
        }
        return new Reply(Reply.SUCCESS).list("results", Collections.singletonList(Shapes.pick(row, SMS_SETTINGS)));
    }

    /**
     * prmsmsupdt {b2b_shop_id, b2b_emp_id, b2b_prm_sms, b2b_sms}: the employee's promotional SMS
     * switch and text, which userlogin (results6) and current_status1 (results3) give back. An
     * employee not of that shop gets a failure.
     */
    static Object prmsmsupdt(Request request, Data data) {
        Map<String, String> employee = null;
        for (Map<String, String> row : data.where("employees", "b2b_emp_id", request.str("b2b_emp_id"))) {
            if (row.get("b2b_shop_id").equals(request.str("b2b_shop_id"))) {
                employee = row;
            }
        }
        if (employee == null) {
            return new Reply(Reply.FAILURE);
        }
        employee.put("b2b_prm_sms", flag(request.str("b2b_prm_sms")));
        employee.put("b2b_sms", request.str("b2b_sms"));
        employee.put("b2b_mod_log", now());
        return new Reply(Reply.SUCCESS);
    }

    /**
     * contctdet {b2b_cust_phone, b2b_shop_id}: the shop's bookings of the customer with that
     * number (compared by the last ten digits), latest first. No booking of the number: a
     * failure with an empty list (the app prints the list before looking at it).
     */
    static Object contctdet(Request request, Data data) {
        String phone = lastTen(request.str("b2b_cust_phone"));
        List<Map<String, String>> found = new ArrayList<>();
        if (phone.length() == 10) {
            for (Map<String, String> booking : data.where("bookings", "b2b_shop_id", request.str("b2b_shop_id"))) {
                if (phone.equals(lastTen(booking.get("b2b_cust_phone")))) {
                    found.add(booking);
                }
            }
        }
        if (found.isEmpty()) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        Collections.sort(found, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> a, Map<String, String> b) {
                int byLog = b.get("b2b_log").compareTo(a.get("b2b_log"));
                return byLog != 0 ? byLog
                        : Long.compare(Long.parseLong(b.get("b2b_booking_id")), Long.parseLong(a.get("b2b_booking_id")));
            }
        });
        return new Reply(Reply.SUCCESS).list("results", Shapes.pick(found, CALLER));
    }

    /**
     * servtypecstmfetch {b2b_shop_id, b2b_vehicle_type}: the shop's own service types for that
     * vehicle type, in the order saved.
     */
    static Object servtypecstmfetch(Request request, Data data) {
        if (data.first("shops", "b2b_shop_id", request.str("b2b_shop_id")) == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        return new Reply(Reply.SUCCESS).list("results",
                Shapes.pick(customTypes(data, request.str("b2b_shop_id"), request.str("b2b_vehicle_type")),
                        "b2b_service_type"));
    }

    /**
     * servtypecstminsert [{b2b_shop_id, b2b_vehicle_type, b2b_service_type}, ...]: the screen
     * sends its whole list, which replaces the shop's earlier list for that vehicle type; blank
     * names are left out. A body naming an unknown shop, or no name at all, gets a failure.
     */
    static Object servtypecstminsert(Request request, Data data) {
        List<Map<String, String>> rows = new ArrayList<>();
        String shopId = null;
        String vehicleType = null;
        for (Request item : request.items()) {
            shopId = item.str("b2b_shop_id");
            vehicleType = item.str("b2b_vehicle_type");
            String name = item.str("b2b_service_type").trim();
            if (!name.isEmpty()) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("b2b_shop_id", shopId);
                row.put("b2b_vehicle_type", vehicleType);
                row.put("b2b_service_type", name);
                row.put("b2b_log", now());
                rows.add(row);
            }
        }
        if (rows.isEmpty() || data.first("shops", "b2b_shop_id", shopId) == null) {
            return new Reply(Reply.FAILURE);
        }
        data.rows("custom_service_types").removeAll(customTypes(data, shopId, vehicleType));
        for (Map<String, String> row : rows) {
            data.insert("custom_service_types", row);
        }
        return new Reply(Reply.SUCCESS);
    }

    static List<Map<String, String>> customTypes(Data data, String shopId, String vehicleType) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : data.where("custom_service_types", "b2b_shop_id", shopId)) {
            if (row.get("b2b_vehicle_type").equals(vehicleType)) {
                found.add(row);
            }
        }
        return found;
    }

    /** "1" for "1", else "0": the app's flags are "1"/"0" strings. */
    private static String flag(String value) {
        return "1".equals(value) ? "1" : "0";
    }

    private static String lastTen(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
