// Stand-in for the garage app's backend (a PHP service not to be had): bookings and their service
// stages.
package backend;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Bookings: create, change, find, list in progress, delete, and move through the five service
 * stages with their delivery date, time and technician.
 *
 * <p>A booking row lives in "bookings". Besides its wire keys it may hold the server-only keys
 * tech_emp_id and tech_emp_name (the technician of progress_employee) and pickup_sms (the
 * pickupsms flag of the last save). Messages the real service would send to customers are kept
 * in "outbox" rows {b2b_shop_id, b2b_booking_id, to, text, b2b_log}.
 *
 * <p>The counts of tracking_details are read from the tables the per-booking screens fill:
 * Photos' sets (one per booking and b2b_tbl_type), Reports.CHECKINS (the check-in
 * report), {@link #CHAT}, {@link #CHECKOUTS}, {@link #REPAIRS} and {@link #ESTIMATES}.
 */
final class Bookings {

    static final String CHAT = "chat_notes";
    static final String CHECKOUTS = "checkouts";
    static final String REPAIRS = "booking_repairs";
    static final String ESTIMATES = "estimate_lines";
    static final String OUTBOX = "outbox";

    /** BOOKING as BookNewResList reads it (newbooking, booking_update). */
    static final String[] BOOKING = {
        "b2b_bill_amount", "b2b_service_date", "b2b_credit_amt", "b2b_mod_log", "b2b_pick_up",
        "b2b_service_under_progress", "model", "b2b_cust_email", "b2b_drop", "b2b_ins_compny_name",
        "b2b_f_id", "b2b_referral_shop_id", "gb_booking_id", "b2b_ins_surveyor", "b2b_vehicle_type",
        "b2b_ins_start_dte", "b2b_source", "b2b_ins_renw_dte", "b2b_pick_person",
        "b2b_time_of_delivery", "b2b_date_of_delivery", "b2b_cust_phone", "b2b_ins_policy_no",
        "b2b_flag", "b2b_booking_id", "b2b_Feedback", "b2b_login_id", "b2b_customer_name",
        "b2b_check_in_report", "b2b_year_mfg", "b2b_long_url", "b2b_short_url", "brand",
        "b2b_service_type", "b2b_follow_up_date", "b2b_referral_id", "b2b_Rating",
        "b2b_shop_booking_id", "b2b_pick_time", "b2b_vehicle_ready", "b2b_vehicle_no",
        "b2b_vehicle_delivered", "b2b_avg_km_month", "b2b_pick_date", "b2b_ins_jobtyp",
        "b2b_vehicle_at_garage", "b2b_ins_notes", "b2b_log", "b2b_shop_id", "b2b_read", "fuel_type"
    };

    /** ChangeBookList (chngbkgflow). */
    static final String[] CHANGE = {
        "gb_booking_id", "brand", "model", "fuel_type", "b2b_booking_id", "b2b_shop_id", "b2b_f_id",
        "b2b_vehicle_no", "b2b_service_date", "b2b_service_type", "b2b_bill_amount", "b2b_year_mfg",
        "b2b_avg_km_month", "b2b_service_under_progress", "b2b_pick_up", "b2b_pick_date",
        "b2b_pick_time", "b2b_pick_person", "b2b_date_of_delivery", "b2b_time_of_delivery",
        "b2b_drop", "b2b_log", "b2b_mod_log", "b2b_check_in_report", "b2b_Rating", "b2b_Feedback",
        "b2b_credit_amt", "b2b_flag", "b2b_read", "b2b_source", "b2b_referral_id",
        "b2b_referral_shop_id", "b2b_vehicle_delivered", "b2b_vehicle_ready", "b2b_follow_up_date",
        "b2b_login_id", "b2b_short_url", "b2b_long_url", "b2b_customer_name", "b2b_cust_email",
        "b2b_vehicle_at_garage", "b2b_shop_booking_id", "b2b_cust_phone", "b2b_ins_compny_name",
        "b2b_ins_policy_no", "b2b_ins_jobtyp", "b2b_ins_surveyor", "b2b_ins_start_dte",
        "b2b_ins_renw_dte", "b2b_ins_notes"
    };

    /** BookDeleteResItem (booking_delete). */
    static final String[] DELETED = {
        "b2b_booking_id", "b2b_shop_booking_id", "b2b_shop_id", "b2b_vehicle_at_garage",
        "b2b_vehicle_delivered", "b2b_vehicle_no", "b2b_customer_name", "b2b_bill_amount",
        "b2b_cust_phone", "b2b_date_of_delivery", "b2b_time_of_delivery", "b2b_flag", "b2b_read",
        "b2b_short_url", "b2b_long_url", "b2b_service_type", "b2b_service_date", "b2b_drop",
        "b2b_pick_up", "b2b_avg_km_month", "b2b_credit_amt", "b2b_pick_person", "b2b_pick_time",
        "b2b_pick_date", "b2b_source", "b2b_vehicle_ready", "b2b_referral_shop_id",
        "b2b_referral_id", "b2b_f_id", "b2b_follow_up_date", "b2b_Feedback", "b2b_Rating",
        "b2b_login_id", "b2b_service_under_progress", "b2b_check_in_report", "b2b_mod_log",
        "b2b_log", "b2b_ins_surveyor", "b2b_ins_notes", "b2b_ins_renw_dte", "b2b_ins_start_dte",
        "b2b_ins_policy_no", "b2b_ins_compny_name", "b2b_ins_jobtyp", "gb_booking_id", "model",
        "b2b_year_mfg", "fuel_type", "brand"
    };

    /** BookingProgResponseList (inprogress). */
    static final String[] PROGRESS = {
        "b2b_booking_id", "b2b_source", "b2b_avg_km_month", "b2b_date_of_delivery",
        "b2b_time_of_delivery", "b2b_pick_up", "b2b_pick_date", "b2b_pick_time", "b2b_pick_person",
        "b2b_customer_name", "b2b_cust_email", "b2b_cust_phone", "b2b_vehicle_no", "brand", "model",
        "fuel_type", "b2b_service_type", "b2b_service_date", "b2b_check_in_report",
        "b2b_shop_booking_id", "b2b_vehicle_at_garage", "b2b_service_under_progress",
        "b2b_vehicle_ready", "b2b_vehicle_delivered"
    };

    /** ServStPgLoadList1 (tracking_details results). */
    static final String[] TRACKING = {
        "b2b_bill_amount", "b2b_booking_id", "b2b_check_in_report", "b2b_date_of_delivery",
        "b2b_service_under_progress", "b2b_shop_booking_id", "b2b_time_of_delivery",
        "b2b_vehicle_at_garage", "b2b_vehicle_delivered", "b2b_vehicle_ready", "gb_booking_id"
    };

    /** The stage flags in their order: check-in, at garage, in progress, ready, delivered. */
    static final String[] STAGES = {
        "b2b_check_in_report", "b2b_vehicle_at_garage", "b2b_service_under_progress",
        "b2b_vehicle_ready", "b2b_vehicle_delivered"
    };

    /** The stages' names as the app shows a booking's status (string resources), for the stage SMS. */
    private static final String[] STAGE_NAMES = {"chk_report", "at_garage", "serv_progress", "vch_ready", "vch_devivered"};

    /**
     * The app sends R.string.flag_off to switch a stage on (it passes "true" and maps "true" to
     * flag_off: FrmServiceStatus.retro_enable_toggle, FrmBillActivity), so flag_off means on and
     * flag_on means off.
     */
    private static final String SWITCH_ON = AppStrings.get("flag_off", "0");
    private static final String SWITCH_OFF = AppStrings.get("flag_on", "1");

    /** The unset delivery time as tracking_details must send it (FrmServiceStatus tests this text). */
    private static final String UNSET_TIME = "00: 00: 00";

    private Bookings() {
    }

    static void routes(BackendServer server) {
        server.post("newbooking", Bookings::newbooking);
        server.post("booking_update", Bookings::bookingUpdate);
        server.post("pickupperson", Bookings::pickupperson);
        server.post("chngbkgflow", Bookings::chngbkgflow);
        server.post("inprogress", Bookings::inprogress);
        server.post("tracking_details", Bookings::trackingDetails);
        server.post("checklist_onoff", (request, data) -> stage(request, data, 0));
        server.post("vehicle_at_garage_onoff", (request, data) -> stage(request, data, 1));
        server.post("service_under_progress_onoff", (request, data) -> stage(request, data, 2));
        server.post("vehicle_ready_for_delivey_onoff", (request, data) -> stage(request, data, 3));
        server.post("vehicle_delivered_onoff", (request, data) -> stage(request, data, 4));
        server.post("progress_employee", Bookings::progressEmployee);
        server.post("deliverydate", Bookings::deliverydate);
        server.post("deliverytime", Bookings::deliverytime);
        server.post("sendbookingsms", Bookings::sendbookingsms);
        server.post("booking_delete", Bookings::bookingDelete);
    }

    /**
     * newbooking: BookNewReq (no pickup) or PIckUpNewReq (pickup, with pickupsms). Creates the
     * booking with the next serial of its shop and answers it as the one row of results.
     */
    static Object newbooking(Request request, Data data) {
        Map<String, String> shop = data.first("shops", "b2b_shop_id", request.str("b2b_shop_id"));
        Map<String, String> values = bookingValues(request);
        if (shop == null || values == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        String now = now();
        values.put("b2b_shop_id", shop.get("b2b_shop_id"));
        values.put("b2b_shop_booking_id", String.valueOf(lastShopBookingId(data, shop.get("b2b_shop_id")) + 1));
        values.put("b2b_vehicle_type", shop.get("b2b_vehicle_type"));
        values.put("b2b_login_id", request.str("b2b_login_id"));
        values.put("b2b_avg_km_month", request.str("b2b_avg_km_month"));
        values.put("b2b_log", now);
        values.put("b2b_mod_log", now);
        Map<String, String> booking = data.insert("bookings", values);
        pickupSms(data, booking);
        return new Reply(Reply.SUCCESS).list("results", Collections.singletonList(Shapes.pick(booking, BOOKING)));
    }

    /**
     * booking_update: BookUpdateReq or PickUpUpdateReq, both with b2b_booking_id. Changes the
     * customer, vehicle, service and pickup of a booking of that shop; an empty b2b_avg_km_month
     * (the app always sends one) keeps the stored value.
     */
    static Object bookingUpdate(Request request, Data data) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        Map<String, String> values = bookingValues(request);
        if (booking == null || values == null || !booking.get("b2b_shop_id").equals(request.str("b2b_shop_id"))) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        if (!request.str("b2b_avg_km_month").isEmpty()) {
            values.put("b2b_avg_km_month", request.str("b2b_avg_km_month"));
        }
        values.put("b2b_mod_log", now());
        booking.putAll(values);
        pickupSms(data, booking);
        return new Reply(Reply.SUCCESS).list("results", Collections.singletonList(Shapes.pick(booking, BOOKING)));
    }

    /**
     * The fields both booking saves carry, checked: a customer name, a phone, a service type and
     * a service date; with pickup ("1") a pickup date, time and person. Null when one is missing
     * or malformed.
     */
    private static Map<String, String> bookingValues(Request request) {
        String serviceDate = date(request.str("b2b_service_date"));
        if (request.str("b2b_customer_name").trim().isEmpty() || request.str("b2b_cust_phone").trim().isEmpty()
                || request.str("b2b_service_type").trim().isEmpty() || serviceDate == null) {
            return null;
        }
        Map<String, String> values = new LinkedHashMap<>();
        values.put("b2b_customer_name", request.str("b2b_customer_name").trim());
        values.put("b2b_cust_phone", request.str("b2b_cust_phone").trim());
        values.put("b2b_cust_email", request.str("b2b_cust_email").trim());
        values.put("b2b_vehicle_no", request.str("b2b_vehicle_no").trim());
        values.put("brand", request.str("brand"));
        values.put("model", request.str("model"));
        values.put("fuel_type", request.str("fuel_type"));
        values.put("b2b_service_type", request.str("b2b_service_type"));
        values.put("b2b_service_date", serviceDate);
        if (request.str("b2b_pick_up").equals("1")) {
            String pickDate = date(request.str("b2b_pick_date"));
            String pickTime = time(request.str("b2b_pick_time"));
            if (pickDate == null || pickTime == null || request.str("b2b_pick_person").trim().isEmpty()) {
                return null;
            }
            values.put("b2b_pick_up", "1");
            values.put("b2b_pick_date", pickDate);
            values.put("b2b_pick_time", pickTime);
            values.put("b2b_pick_person", request.str("b2b_pick_person"));
        } else {
            values.put("b2b_pick_up", "0");
            values.put("b2b_pick_date", "0000-00-00");
            values.put("b2b_pick_time", "00:00:00");
            values.put("b2b_pick_person", "");
        }
        values.put("pickup_sms", request.str("pickupsms").equals("1") ? "1" : "0");
        return values;
    }

    /** The pickup details SMS to the customer, when the save asked for it (pickupsms "1"). */
    private static void pickupSms(Data data, Map<String, String> booking) {
        if (booking.get("pickup_sms").equals("1")) {
            Map<String, String> shop = data.first("shops", "b2b_shop_id", booking.get("b2b_shop_id"));
            send(data, booking, "Dear " + booking.get("b2b_customer_name") + ", " + shop.get("b2b_shop_name")
                    + " will pick up your vehicle " + booking.get("b2b_vehicle_no") + " on "
                    + booking.get("b2b_pick_date") + " at " + booking.get("b2b_pick_time").substring(0, 5)
                    + ". Pickup by " + booking.get("b2b_pick_person") + ".");
        }
    }

    /** pickupperson {b2b_shop_id}: the names of the shop's employees. */
    static Object pickupperson(Request request, Data data) {
        if (data.first("shops", "b2b_shop_id", request.str("b2b_shop_id")) == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        return new Reply(Reply.SUCCESS).list("results",
                Shapes.pick(data.where("employees", "b2b_shop_id", request.str("b2b_shop_id")), "b2b_emp_name"));
    }

    /**
     * chngbkgflow {b2b_shop_id, b2b_vehicle_no}: every booking of that vehicle in the shop, newest
     * first. Numbers compare without spaces and case ("tn/09/ab/1234" finds "TN/09/AB/1234").
     */
    static Object chngbkgflow(Request request, Data data) {
        if (data.first("shops", "b2b_shop_id", request.str("b2b_shop_id")) == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        String vehicle = vehicleKey(request.str("b2b_vehicle_no"));
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> booking : newestFirst(data.where("bookings", "b2b_shop_id", request.str("b2b_shop_id")))) {
            if (live(booking) && !vehicle.isEmpty() && vehicle.equals(vehicleKey(booking.get("b2b_vehicle_no")))) {
                found.add(booking);
            }
        }
        return new Reply(Reply.SUCCESS).list("results", Shapes.pick(found, CHANGE));
    }

    /** inprogress {b2b_shop_id}: the shop's bookings not completed yet, newest first. */
    static Object inprogress(Request request, Data data) {
        if (data.first("shops", "b2b_shop_id", request.str("b2b_shop_id")) == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        return new Reply(Reply.SUCCESS).list("results", Shapes.pick(inProgress(data, request.str("b2b_shop_id")), PROGRESS));
    }

    /** The shop's live bookings not completed, newest first (what inprogress lists). */
    static List<Map<String, String>> inProgress(Data data, String shopId) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> booking : newestFirst(data.where("bookings", "b2b_shop_id", shopId))) {
            if (live(booking) && !completed(data, booking)) {
                found.add(booking);
            }
        }
        return found;
    }

    /**
     * A booking the shop works on: its own (gb_booking_id "0"; booking_otp_update books a lead as
     * such a row), not a marketplace lead.
     */
    static boolean live(Map<String, String> booking) {
        return "0".equals(booking.get("gb_booking_id"));
    }

    /**
     * Completed: delivered, or ready when the shop hides the delivered stage, as the app counts it
     * (FrmChangeBooking with DELIVERY_VIEW "1").
     */
    static boolean completed(Data data, Map<String, String> booking) {
        Map<String, String> shop = data.first("shops", "b2b_shop_id", booking.get("b2b_shop_id"));
        boolean deliveryHidden = shop != null && "1".equals(shop.get("b2b_vehicle_delivery_view"));
        return "1".equals(booking.get("b2b_vehicle_delivered"))
                || (deliveryHidden && "1".equals(booking.get("b2b_vehicle_ready")));
    }

    /**
     * tracking_details {b2b_booking_id}: the booking's stages, delivery date and time (an unset
     * time as "00: 00: 00") in results, its photo counts and badges in results2.
     */
    static Object trackingDetails(Request request, Data data) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        if (booking == null) {
            return new Reply(Reply.FAILURE).lists("results", "results2");
        }
        String id = booking.get("b2b_booking_id");
        Map<String, String> stages = Shapes.pick(booking, TRACKING);
        if (stages.get("b2b_time_of_delivery").equals("00:00:00")) {
            stages.put("b2b_time_of_delivery", UNSET_TIME);
        }
        Map<String, String> counts = new LinkedHashMap<>();
        counts.put("b2b_checkin_badge", flag(any(data, Reports.CHECKINS, id, "b2b_checkin")));
        counts.put("b2b_checkout_badge", flag(any(data, CHECKOUTS, id, "b2b_checkout")));
        counts.put("b2b_repair_badge", flag(any(data, REPAIRS, id, "b2b_repair_name")));
        counts.put("b2b_repair_badge_action", flag(any(data, REPAIRS, id, "b2b_repair_action")));
        counts.put("b2b_vehicle_at_garage_badge", flag(!data.where(ESTIMATES, "b2b_booking_id", id).isEmpty()));
        counts.put("chat_count", String.valueOf(unreadChat(data, id)));
        counts.put("check_rep_img_count", String.valueOf(photos(data, id, "key_chkreport")));
        counts.put("check_rep_notes", imageSet(data, id, "key_chkreport", "b2b_notes"));
        counts.put("ser_under_pro_img_count", String.valueOf(photos(data, id, "key_progress")));
        counts.put("ser_under_pro_notes", imageSet(data, id, "key_progress", "b2b_notes"));
        counts.put("vehi_at_gar_img_count", String.valueOf(photos(data, id, "key_atgarage")));
        counts.put("vehi_at_gar_notes", imageSet(data, id, "key_atgarage", "b2b_notes"));
        counts.put("vehi_del_img_count", String.valueOf(photos(data, id, "key_delivered")));
        counts.put("vehi_del_notes", imageSet(data, id, "key_delivered", "b2b_notes"));
        counts.put("vehi_readfordel_img_count", String.valueOf(photos(data, id, "key_ready")));
        counts.put("vehi_readfordel_notes", imageSet(data, id, "key_ready", "b2b_notes"));
        return new Reply(Reply.SUCCESS)
                .list("results", Collections.singletonList(stages))
                .list("results2", Collections.singletonList(counts));
    }

    /**
     * The five *_onoff switches {b2b_booking_id, b2b_shop_booking_id, b2b_flag, b2b_cust_email}
     * on stage number n (0 check-in .. 4 delivered). On (flag_off, see SWITCH_ON): for a partner
     * shop (wallet b2b_partner_flag "2") the rules the app applies hold here too: check-in needs a
     * check-in photo, at garage and in progress need check-in, ready needs check-in and a ready
     * photo, delivered needs ready; a stage turning on sends the customer its SMS when the shop's
     * sms_onoff flag of stage n is "1" (a shop with no settings row: every flag "1"). Off: refused
     * while a later stage is on.
     */
    static Object stage(Request request, Data data, int n) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        String flag = request.str("b2b_flag");
        if (booking == null || !(flag.equals(SWITCH_ON) || flag.equals(SWITCH_OFF))) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        String id = booking.get("b2b_booking_id");
        if (flag.equals(SWITCH_ON)) {
            Map<String, String> wallet = data.first("wallets", "b2b_shop_id", booking.get("b2b_shop_id"));
            if (wallet != null && "2".equals(wallet.get("b2b_partner_flag"))) {
                boolean checkedIn = "1".equals(booking.get(STAGES[0]));
                boolean allowed = n == 0 ? photos(data, id, "key_chkreport") > 0
                        : n == 3 ? checkedIn && photos(data, id, "key_ready") > 0
                        : n == 4 ? "1".equals(booking.get(STAGES[3]))
                        : checkedIn;
                if (!allowed) {
                    return new Reply(Reply.FAILURE).lists("results");
                }
            }
            Map<String, String> sms = data.first("sms_settings", "b2b_shop_id", booking.get("b2b_shop_id"));
            if (!"1".equals(booking.get(STAGES[n])) && (sms == null || "1".equals(sms.get(Settings.STAGE_SMS[n])))) {
                send(data, booking, "Dear " + booking.get("b2b_customer_name") + ", your " + booking.get("brand") + " "
                        + booking.get("model") + " (" + booking.get("b2b_vehicle_no") + ") at "
                        + data.first("shops", "b2b_shop_id", booking.get("b2b_shop_id")).get("b2b_shop_name") + ": "
                        + AppStrings.get(STAGE_NAMES[n], null) + ".");
            }
            booking.put(STAGES[n], "1");
        } else {
            for (int later = n + 1; later < STAGES.length; later++) {
                if ("1".equals(booking.get(STAGES[later]))) {
                    return new Reply(Reply.FAILURE).lists("results");
                }
            }
            booking.put(STAGES[n], "0");
        }
        booking.put("b2b_mod_log", now());
        return new Reply(Reply.SUCCESS).list("results", Collections.singletonList(Shapes.pick(booking, "b2b_booking_id")));
    }

    /**
     * progress_employee {b2b_booking_id, b2b_emp_id, b2b_emp_name}: makes that employee of the
     * booking's shop its technician; answers the employee's id and name.
     */
    static Object progressEmployee(Request request, Data data) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        Map<String, String> employee = data.first("employees", "b2b_emp_id", request.str("b2b_emp_id"));
        if (booking == null || employee == null || !employee.get("b2b_shop_id").equals(booking.get("b2b_shop_id"))) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        booking.put("tech_emp_id", employee.get("b2b_emp_id"));
        booking.put("tech_emp_name", employee.get("b2b_emp_name"));
        booking.put("b2b_mod_log", now());
        return new Reply(Reply.SUCCESS).list("results",
                Collections.singletonList(Shapes.pick(employee, "b2b_emp_id", "b2b_emp_name")));
    }

    /** deliverydate {b2b_booking_id, b2b_date_of_delivery "yyyy-MM-dd"}: stores and echoes it. */
    static Object deliverydate(Request request, Data data) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        String date = date(request.str("b2b_date_of_delivery"));
        if (booking == null || date == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        booking.put("b2b_date_of_delivery", date);
        booking.put("b2b_mod_log", now());
        return new Reply(Reply.SUCCESS).list("results",
                Collections.singletonList(Shapes.pick(booking, "b2b_date_of_delivery")));
    }

    /** deliverytime {b2b_booking_id, b2b_time_of_delivery "HH:mm"}: stores it as HH:mm:ss and echoes it. */
    static Object deliverytime(Request request, Data data) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        String time = time(request.str("b2b_time_of_delivery"));
        if (booking == null || time == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        booking.put("b2b_time_of_delivery", time);
        booking.put("b2b_mod_log", now());
        return new Reply(Reply.SUCCESS).list("results",
                Collections.singletonList(Shapes.pick(booking, "b2b_time_of_delivery")));
    }

    /** sendbookingsms {b2b_booking_id}: the booking details SMS to the customer, into the outbox. */
    static Object sendbookingsms(Request request, Data data) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        if (booking == null || booking.get("b2b_cust_phone").isEmpty()) {
            return new Reply(Reply.FAILURE);
        }
        Map<String, String> shop = data.first("shops", "b2b_shop_id", booking.get("b2b_shop_id"));
        send(data, booking, "Dear " + booking.get("b2b_customer_name") + ", your " + booking.get("brand") + " "
                + booking.get("model") + " (" + booking.get("b2b_vehicle_no") + ") is booked for "
                + booking.get("b2b_service_type") + " on " + booking.get("b2b_service_date") + " at "
                + shop.get("b2b_shop_name") + ". Booking id " + booking.get("b2b_shop_booking_id") + ".");
        return new Reply(Reply.SUCCESS);
    }

    /** booking_delete {b2b_booking_id}: removes the booking; results is the removed row (an object). */
    static Object bookingDelete(Request request, Data data) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        if (booking == null) {
            return new Reply(Reply.FAILURE);
        }
        data.rows("bookings").remove(booking);
        Reply reply = new Reply(Reply.SUCCESS);
        reply.put("results", Shapes.pick(booking, DELETED));
        return reply;
    }

    private static void send(Data data, Map<String, String> booking, String text) {
        Map<String, String> message = new LinkedHashMap<>();
        message.put("b2b_shop_id", booking.get("b2b_shop_id"));
        message.put("b2b_booking_id", booking.get("b2b_booking_id"));
        message.put("to", booking.get("b2b_cust_phone"));
        message.put("text", text);
        message.put("b2b_log", now());
        data.insert(OUTBOX, message);
    }

    private static long lastShopBookingId(Data data, String shopId) {
        long last = 0;
        for (Map<String, String> booking : data.where("bookings", "b2b_shop_id", shopId)) {
            try {
                last = Math.max(last, Long.parseLong(booking.get("b2b_shop_booking_id")));
            } catch (NumberFormatException e) {
                // no serial: takes no part
            }
        }
        return last;
    }

    private static List<Map<String, String>> newestFirst(List<Map<String, String>> bookings) {
        List<Map<String, String>> sorted = new ArrayList<>(bookings);
        sorted.sort((a, b) -> Long.compare(Long.parseLong(b.get("b2b_booking_id")), Long.parseLong(a.get("b2b_booking_id"))));
        return sorted;
    }

    private static String vehicleKey(String vehicleNo) {
        return vehicleNo.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
    }

    /** The booking's photo set of a stage (tbl type = the app's string resource of that name). */
    private static Map<String, String> images(Data data, String bookingId, String keyName) {
        return Photos.set(data, bookingId, AppStrings.get(keyName, null));
    }

    private static int photos(Data data, String bookingId, String keyName) {
        Map<String, String> set = images(data, bookingId, keyName);
        int count = 0;
        for (int slot = 1; set != null && slot <= 10; slot++) {
            String image = set.get("b2b_image" + slot);
            if (image != null && !image.isEmpty()) {
                count++;
            }
        }
        return count;
    }

    /** A field of the booking's photo set of a stage, or "". */
    private static String imageSet(Data data, String bookingId, String keyName, String field) {
        Map<String, String> set = images(data, bookingId, keyName);
        String value = set == null ? null : set.get(field);
        return value == null ? "" : value;
    }

    /** Whether a row of the booking in the table has the field filled. */
    private static boolean any(Data data, String table, String bookingId, String field) {
        for (Map<String, String> row : data.where(table, "b2b_booking_id", bookingId)) {
            if (row.get(field) != null && !row.get(field).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Customer notes the shop has not read. */
    private static int unreadChat(Data data, String bookingId) {
        int count = 0;
        for (Map<String, String> note : data.where(CHAT, "b2b_booking_id", bookingId)) {
            String customerText = note.get("b2b_user_msg");
            if (customerText != null && !customerText.isEmpty() && !"1".equals(note.get("b2b_mec_read"))) {
                count++;
            }
        }
        return count;
    }

    private static String flag(boolean set) {
        return set ? "1" : "0";
    }

    /** A "yyyy-MM-dd" date as given, or null when it isn't one. */
    private static String date(String text) {
        return parse(text.trim(), "yyyy-MM-dd", "yyyy-MM-dd");
    }

    /** An "HH:mm" or "HH:mm:ss" time as "HH:mm:ss", or null when it isn't one. */
    private static String time(String text) {
        String time = parse(text.trim(), "HH:mm:ss", "HH:mm:ss");
        return time != null ? time : parse(text.trim(), "HH:mm", "HH:mm:ss");
    }

    /** The text read whole with the pattern and written with the output pattern, or null. */
    private static String parse(String text, String pattern, String output) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date parsed = format.parse(text, position);
        if (parsed == null || position.getIndex() != text.length()) {
            return null;
        }
        return new SimpleDateFormat(output, Locale.ROOT).format(parsed);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
