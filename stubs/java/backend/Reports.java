// Stand-in for the garage app's backend (a PHP service not to be had): a booking's check-in and
// check-out reports, its repairs and the job card data.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The reports of a booking: the check-in report, the check-out
 * report, the repairs to do with the action taken on each, and what the job card is made of.
 *
 * <p>Tables: {@link #CHECKINS} holds one check-in report per booking {b2b_booking_id,
 * b2b_checkin ("name.count-name.count…"), b2b_km_driven, b2b_other_checkin_desc, b2b_dent_flag,
 * b2b_scratch_flag, b2b_log, b2b_mod_log}; Bookings.CHECKOUTS one check-out report per booking
 * {b2b_booking_id, b2b_shop_id, b2b_checkout ("item-item…"), b2b_log, b2b_mod_log};
 * Bookings.REPAIRS the repairs {b2b_r_id, b2b_booking_id, b2b_shop_id, b2b_repair_name,
 * b2b_repair_action, b2b_log, b2b_mod_log}. The check-in items a shop offers are the seed's
 * {@link #ITEMS} rows (per shop and vehicle type, with the shop's own "Others" items added by
 * checkincustominsert), its check-out items the seed's {@link #CHECKOUT_ITEMS} rows.
 */
final class Reports {

    static final String CHECKINS = "checkins";
    static final String ITEMS = "checkin_items";
    static final String CHECKOUT_ITEMS = "checkout_items";

    /** CHECKLIST-ITEM (CheckInResList = GenJobCardResult). */
    static final String[] ITEM = {
        "b2b_category", "b2b_check_in_list", "b2b_flag", "b2b_log", "b2b_mod_log", "b2b_shop_id",
        "b2b_sub_option", "b2b_vehicle_type", "id", "order"
    };

    /** The saved check-in as checklist_new sends it (CheckInResList2). */
    static final String[] CHECKIN = {
        "b2b_checkin", "b2b_dent_flag", "b2b_km_driven", "b2b_other_checkin_desc", "b2b_scratch_flag"
    };

    /** ResDescSelResList = GetRepairsResList (repair_select). */
    static final String[] REPAIR = {
        "b2b_booking_id", "b2b_log", "b2b_mod_log", "b2b_r_id", "b2b_repair_action",
        "b2b_repair_name", "b2b_shop_id"
    };

    /** One check-in entry: an item name without "." or "-", a dot, a whole count. */
    private static final String ENTRY = "[^.\\-]+\\.\\d+";

    private Reports() {
    }

    static void routes(BackendServer server) {
        server.post("checklist_new", Reports::checklistNew);
        server.post("checklist_insert", Reports::checklistInsert);
        server.post("checkincustominsert", Reports::checkinCustomInsert);
        server.post("checklistout_new", Reports::checklistoutNew);
        server.post("checklistout_insert", Reports::checklistoutInsert);
        server.post("repair_select", Reports::repairSelect);
        server.post("repair_insert", (request, data) -> repairs(request, data, false));
        server.post("repair_update", (request, data) -> repairs(request, data, true));
        server.post("generatejobcard", Reports::generatejobcard);
    }

    /**
     * checklist_new {b2b_booking_id, b2b_shop_id}: the check-in items the booking's shop offers for
     * its vehicle type (results), the booking's saved check-in (results2, empty before the first
     * save) and the items' categories in item order (results3).
     */
    static Object checklistNew(Request request, Data data) {
        Map<String, String> booking = booking(data, request.str("b2b_booking_id"), request.str("b2b_shop_id"));
        if (booking == null) {
            return new Reply(Reply.FAILURE).lists("results", "results2", "results3");
        }
        List<Map<String, String>> items = items(data, booking.get("b2b_shop_id"), booking.get("b2b_vehicle_type"));
        Set<String> categories = new LinkedHashSet<>();
        for (Map<String, String> item : items) {
            categories.add(item.get("b2b_category"));
        }
        List<Map<String, String>> categoryRows = new ArrayList<>();
        for (String category : categories) {
            categoryRows.add(Collections.singletonMap("b2b_category", category));
        }
        Map<String, String> checkin = data.first(CHECKINS, "b2b_booking_id", booking.get("b2b_booking_id"));
        return new Reply(Reply.SUCCESS)
                .list("results", Shapes.pick(items, ITEM))
                .list("results2", checkin == null ? new ArrayList<>() : Collections.singletonList(Shapes.pick(checkin, CHECKIN)))
                .list("results3", categoryRows);
    }

    /**
     * checklist_insert {b2b_booking_id, b2b_checkin, b2b_dent_flag, b2b_km_driven,
     * b2b_other_checkin_desc, b2b_scratch_flag}: saves the booking's check-in report, replacing
     * the one saved before. The ticked items come as "name.count" joined by "-" ("" when nothing
     * is ticked); an empty km is kept as "0". A malformed entry or a km that isn't a whole number
     * is refused.
     */
    static Object checklistInsert(Request request, Data data) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        String checkin = request.str("b2b_checkin").trim();
        String km = request.str("b2b_km_driven").trim();
        if (booking == null || !(checkin.isEmpty() || checkin.matches(ENTRY + "(-" + ENTRY + ")*"))
                || !(km.isEmpty() || km.matches("\\d+"))) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        Map<String, String> values = new LinkedHashMap<>();
        values.put("b2b_booking_id", booking.get("b2b_booking_id"));
        values.put("b2b_shop_booking_id", booking.get("b2b_shop_booking_id"));
        values.put("b2b_checkin", checkin);
        values.put("b2b_km_driven", km.isEmpty() ? "0" : String.valueOf(Long.parseLong(km)));
        values.put("b2b_other_checkin_desc", request.str("b2b_other_checkin_desc").trim());
        values.put("b2b_dent_flag", request.str("b2b_dent_flag").equals("1") ? "1" : "0");
        values.put("b2b_scratch_flag", request.str("b2b_scratch_flag").equals("1") ? "1" : "0");
        save(data, CHECKINS, booking.get("b2b_booking_id"), values);
        return new Reply(Reply.SUCCESS).list("results",
                Collections.singletonList(Collections.singletonMap("b2b_checkout", checkin)));
    }

    /**
     * checkincustominsert [{b2b_shop_id, b2b_vehicle_type, b2b_check_in_list, b2b_category}]: adds
     * the shop's own check-in items (FrmReviewCheckinList, category "Others") after its others.
     * Blank names are left out and a name the shop already offers is not added twice; a name
     * holding "." or "-" (the separators of a saved check-in) or an unknown shop is refused.
     */
    static Object checkinCustomInsert(Request request, Data data) {
        List<Request> items = request.items();
        for (Request item : items) {
            if (data.first("shops", "b2b_shop_id", item.str("b2b_shop_id")) == null
                    || item.str("b2b_vehicle_type").isEmpty() || item.str("b2b_check_in_list").matches(".*[.\\-].*")) {
                return new Reply(Reply.FAILURE).lists("results");
            }
        }
        if (items.isEmpty()) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        String now = now();
        for (Request item : items) {
            String name = item.str("b2b_check_in_list").trim();
            String shopId = item.str("b2b_shop_id");
            String type = item.str("b2b_vehicle_type");
            boolean offered = false;
            for (Map<String, String> existing : items(data, shopId, type)) {
                offered |= existing.get("b2b_check_in_list").equalsIgnoreCase(name);
            }
            if (name.isEmpty() || offered) {
                continue;
            }
            long order = 0;
            for (Map<String, String> existing : items(data, shopId, type)) {
                order = Math.max(order, number(existing.get("order")));
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(nextId(data, ITEMS, "id")));
            row.put("b2b_shop_id", shopId);
            row.put("b2b_vehicle_type", type);
            row.put("b2b_category", item.str("b2b_category").isEmpty() ? "Others" : item.str("b2b_category"));
            row.put("b2b_check_in_list", name);
            row.put("b2b_sub_option", "1");
            row.put("order", String.valueOf(order + 1));
            row.put("b2b_flag", "0");
            row.put("b2b_log", now);
            row.put("b2b_mod_log", now);
            data.insert(ITEMS, row);
        }
        return new Reply(Reply.SUCCESS).lists("results");
    }

    /**
     * checklistout_new {b2b_booking_id, b2b_shop_id}: the shop's check-out items (results), the
     * booking's saved check-out (results2, "item-item…") and its saved check-in (results3), each
     * list empty when there is none.
     */
    static Object checklistoutNew(Request request, Data data) {
        Map<String, String> booking = booking(data, request.str("b2b_booking_id"), request.str("b2b_shop_id"));
        if (booking == null) {
            return new Reply(Reply.FAILURE).lists("results", "results2", "results3");
        }
        String id = booking.get("b2b_booking_id");
        Map<String, String> checkout = data.first(Bookings.CHECKOUTS, "b2b_booking_id", id);
        Map<String, String> checkin = data.first(CHECKINS, "b2b_booking_id", id);
        return new Reply(Reply.SUCCESS)
                .list("results", Shapes.pick(data.where(CHECKOUT_ITEMS, "b2b_shop_id", booking.get("b2b_shop_id")), "b2b_checkout"))
                .list("results2", checkout == null ? new ArrayList<>() : Collections.singletonList(Shapes.pick(checkout, "b2b_checkout")))
                .list("results3", checkin == null ? new ArrayList<>() : Collections.singletonList(Shapes.pick(checkin, "b2b_checkin")));
    }

    /**
     * checklistout_insert {b2b_booking_id, b2b_checkout}: saves the booking's check-out report (the
     * ticked names joined by "-", "" when nothing is ticked), replacing the one saved before.
     */
    static Object checklistoutInsert(Request request, Data data) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        if (booking == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        Map<String, String> values = new LinkedHashMap<>();
        values.put("b2b_booking_id", booking.get("b2b_booking_id"));
        values.put("b2b_shop_id", booking.get("b2b_shop_id"));
        values.put("b2b_checkout", request.str("b2b_checkout").trim());
        save(data, Bookings.CHECKOUTS, booking.get("b2b_booking_id"), values);
        return new Reply(Reply.SUCCESS).list("results",
                Collections.singletonList(Shapes.pick(values, "b2b_checkout")));
    }

    /** repair_select {b2b_booking_id}: the booking's repairs in the order they were listed. */
    static Object repairSelect(Request request, Data data) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        if (booking == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        return new Reply(Reply.SUCCESS).list("results", Shapes.pick(repairs(data, booking.get("b2b_booking_id")), REPAIR));
    }

    /**
     * repair_insert [{b2b_shop_id, b2b_booking_id, b2b_repair_name}] (FrmRepairDesc) and
     * repair_update [... + b2b_repair_action] (FrmRepairCheck): the whole list of the booking's
     * repairs, which replaces the one stored. Rows with a blank name are left out. repair_insert
     * keeps the action already taken on a repair that stays listed; repair_update sets the
     * actions sent. Every row must name the same booking of the shop it names.
     */
    static Object repairs(Request request, Data data, boolean withActions) {
        List<Request> rows = request.items();
        Map<String, String> booking = rows.isEmpty() ? null
                : booking(data, rows.get(0).str("b2b_booking_id"), rows.get(0).str("b2b_shop_id"));
        for (Request row : rows) {
            if (booking == null || !row.str("b2b_booking_id").equals(booking.get("b2b_booking_id"))
                    || !row.str("b2b_shop_id").equals(booking.get("b2b_shop_id"))) {
                return new Reply(Reply.FAILURE).lists("results");
            }
        }
        String id = booking.get("b2b_booking_id");
        List<Map<String, String>> old = repairs(data, id);
        String now = now();
        data.rows(Bookings.REPAIRS).removeAll(old);
        for (Request row : rows) {
            String name = row.str("b2b_repair_name").trim();
            if (name.isEmpty()) {
                continue;
            }
            String action = withActions ? row.str("b2b_repair_action").trim() : "";
            String log = now;
            for (Map<String, String> before : old) {
                if (before.get("b2b_repair_name").equals(name)) {
                    action = withActions ? action : before.get("b2b_repair_action");
                    log = before.get("b2b_log");
                    old.remove(before);
                    break;
                }
            }
            Map<String, String> repair = new LinkedHashMap<>();
            repair.put("b2b_r_id", String.valueOf(nextId(data, Bookings.REPAIRS, "b2b_r_id")));
            repair.put("b2b_booking_id", id);
            repair.put("b2b_shop_id", booking.get("b2b_shop_id"));
            repair.put("b2b_repair_name", name);
            repair.put("b2b_repair_action", action);
            repair.put("b2b_log", log);
            repair.put("b2b_mod_log", now);
            data.insert(Bookings.REPAIRS, repair);
        }
        return new Reply(Reply.SUCCESS).lists("results");
    }

    /**
     * generatejobcard {b2b_shop_id, b2b_booking_id, b2b_vehicle_type}: what the job card and the
     * repair description PDFs are made of. results: the shop's check-in items for the vehicle
     * type; results2: the repairs with their actions; results3: the estimate total (none without
     * an estimate); results4: the saved check-in, always one row (blank before a check-in, the
     * app splits it unchecked); results5: the booking's fuel; results6: the shop's logo URL, none
     * when the shop has no logo (the app then loads its own default logo).
     */
    static Object generatejobcard(Request request, Data data) {
        Map<String, String> booking = booking(data, request.str("b2b_booking_id"), request.str("b2b_shop_id"));
        String[] lists = {"results", "results2", "results3", "results4", "results5", "results6"};
        if (booking == null) {
            return new Reply(Reply.FAILURE).lists(lists);
        }
        String id = booking.get("b2b_booking_id");
        String type = request.str("b2b_vehicle_type").isEmpty() ? booking.get("b2b_vehicle_type") : request.str("b2b_vehicle_type");
        List<Map<String, String>> lines = data.where(Bookings.ESTIMATES, "b2b_booking_id", id);
        Map<String, String> checkin = data.first(CHECKINS, "b2b_booking_id", id);
        Map<String, String> checkinRow = new LinkedHashMap<>();
        checkinRow.put("b2b_checkin", checkin == null ? "" : checkin.get("b2b_checkin"));
        checkinRow.put("b2b_km_driven", checkin == null ? "0" : checkin.get("b2b_km_driven"));
        return new Reply(Reply.SUCCESS)
                .list("results", Shapes.pick(items(data, booking.get("b2b_shop_id"), type), ITEM))
                .list("results2", Shapes.pick(repairs(data, id), "b2b_repair_action", "b2b_repair_name"))
                .list("results3", lines.isEmpty() ? new ArrayList<>() : Collections.singletonList(Shapes.pick(lines.get(0), "b2b_total_amt")))
                .list("results4", Collections.singletonList(checkinRow))
                .list("results5", Collections.singletonList(Shapes.pick(booking, "fuel_type")))
                .list("results6", logo(data, booking));
    }

    /** The shop's logo as a one-row list, or an empty list when the shop has none. */
    static List<Map<String, String>> logo(Data data, Map<String, String> booking) {
        Map<String, String> shop = data.first("shops", "b2b_shop_id", booking.get("b2b_shop_id"));
        String logo = shop == null || shop.get("b2b_logo") == null ? "" : shop.get("b2b_logo");
        return logo.isEmpty() ? new ArrayList<>() : Collections.singletonList(Shapes.pick(shop, "b2b_logo"));
    }

    /** The booking, when it exists and belongs to the shop (an empty shop id is not checked). */
    static Map<String, String> booking(Data data, String bookingId, String shopId) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", bookingId);
        if (booking == null || (!shopId.isEmpty() && !shopId.equals(booking.get("b2b_shop_id")))) {
            return null;
        }
        return booking;
    }

    /** The check-in items of a shop and vehicle type, by their order. */
    private static List<Map<String, String>> items(Data data, String shopId, String vehicleType) {
        List<Map<String, String>> items = new ArrayList<>();
        for (Map<String, String> item : data.where(ITEMS, "b2b_shop_id", shopId)) {
            if (vehicleType.equals(item.get("b2b_vehicle_type"))) {
                items.add(item);
            }
        }
        items.sort((a, b) -> Long.compare(number(a.get("order")), number(b.get("order"))));
        return items;
    }

    /** The booking's repairs in the order they were listed. */
    static List<Map<String, String>> repairs(Data data, String bookingId) {
        List<Map<String, String>> repairs = new ArrayList<>(data.where(Bookings.REPAIRS, "b2b_booking_id", bookingId));
        repairs.sort((a, b) -> Long.compare(number(a.get("b2b_r_id")), number(b.get("b2b_r_id"))));
        return repairs;
    }

    /** Replaces the booking's one row of a table with the values, keeping its first save time. */
    private static void save(Data data, String table, String bookingId, Map<String, String> values) {
        Map<String, String> old = data.first(table, "b2b_booking_id", bookingId);
        String now = now();
        values.put("b2b_log", old == null ? now : old.get("b2b_log"));
        values.put("b2b_mod_log", now);
        data.rows(table).removeAll(data.where(table, "b2b_booking_id", bookingId));
        data.insert(table, values);
    }

    /** The next free number of a table's id key. */
    static long nextId(Data data, String table, String idKey) {
        long max = 0;
        for (Map<String, String> row : data.rows(table)) {
            max = Math.max(max, number(row.get(idKey)));
        }
        return max + 1;
    }

    /** A whole number's value, or 0 when the text isn't one. */
    static long number(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
