// Stand-in for the garage app's backend (a PHP service not to be had): marketplace leads, their
// acceptance against the shop's credits, and turning an accepted lead into a booking.
package backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lead endpoints. A lead is a bookings row whose gb_booking_id
 * is not "0" (the marketplace's booking id); leads come from the marketplace (the seed), never
 * from the app. Accepting a lead costs its b2b_credit_amt in cash and b2b_credit_amt / 100 in
 * credits, taken from the shop's wallet here, once. Booking an accepted lead adds an ordinary
 * booking row for its customer and vehicle; the lead keeps that booking's id in the server-only
 * key lead_booking_id. SMS and mails the real server would send are kept in the table "outbox".
 */
final class Leads {

    /** A lead row as enquiry_details lists it (LeadsResponseList). */
    static final String[] LEAD = {
        "b2b_acpt_flag", "b2b_acpt_log", "b2b_avg_km_month", "b2b_booking_id", "b2b_check_in_report",
        "b2b_credit_amt", "b2b_cust_phone", "b2b_customer_name", "b2b_date_of_delivery", "b2b_deny_flag",
        "b2b_deny_log", "b2b_log", "b2b_otp", "b2b_pick_date", "b2b_pick_person", "b2b_pick_time",
        "b2b_pick_up", "b2b_read", "b2b_schdl_ltr_flag", "b2b_service_date", "b2b_service_type",
        "b2b_service_under_progress", "b2b_shop_booking_id", "b2b_source", "b2b_time_of_delivery",
        "b2b_vehicle_at_garage", "b2b_vehicle_delivered", "b2b_vehicle_no", "b2b_vehicle_ready", "brand",
        "fuel_type", "gb_booking_id", "model"
    };

    /** A booking row as booking_otp_update returns it (LeadsBookResList). */
    static final String[] BOOKING = {
        "b2b_booking_id", "b2b_flag", "b2b_Feedback", "b2b_f_id", "b2b_Rating", "b2b_date_of_delivery",
        "b2b_time_of_delivery", "b2b_vehicle_at_garage", "b2b_drop", "b2b_pick_up", "b2b_check_in_report",
        "b2b_login_id", "b2b_bill_amount", "b2b_credit_amt", "b2b_follow_up_date", "b2b_mod_log", "b2b_log",
        "b2b_vehicle_no", "b2b_year_mfg", "b2b_shop_id", "b2b_customer_name", "b2b_cust_phone",
        "b2b_avg_km_month", "b2b_service_type", "b2b_short_url", "b2b_long_url", "b2b_referral_shop_id",
        "b2b_shop_booking_id", "b2b_read", "brand", "model", "b2b_pick_person", "b2b_vehicle_delivered",
        "b2b_pick_date", "b2b_pick_time", "b2b_service_under_progress", "b2b_vehicle_ready",
        "b2b_service_date", "fuel_type", "b2b_referral_id", "b2b_source", "gb_booking_id",
        "b2b_ins_policy_no", "b2b_ins_compny_name", "b2b_ins_surveyor", "b2b_ins_jobtyp", "b2b_ins_notes",
        "b2b_ins_start_dte", "b2b_ins_renw_dte"
    };

    /** The shop's wallet as enquiry_details lists it (LeadsResponseList2). */
    static final String[] WALLET = {
        "b2b_cash_remaining", "b2b_credits", "b2b_id", "b2b_mod_log", "b2b_partner_flag", "b2b_shop_id"
    };

    private static final BigDecimal CASH_PER_CREDIT = new BigDecimal(100);
    private static final DateTimeFormatter LOG = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Leads() {
    }

    static void routes(BackendServer server) {
        server.post("enquiry_details", Leads::enquiryDetails);
        server.post("leadacceptrefer", Leads::leadAcceptRefer);
        server.post("resend_accept_otp", Leads::resendAcceptOtp);
        server.post("leadacceptmailservice", Leads::leadAcceptMailService);
        server.post("leaddeny", Leads::leadDeny);
        server.post("leaddenymailservice", Leads::leadDenyMailService);
        server.post("servicedateupdate", Leads::serviceDateUpdate);
        server.post("pickupupdate", Leads::pickupUpdate);
        server.post("sendrnrsms", Leads::sendRnrSms);
        server.post("booking_otp_update", Leads::bookingOtpUpdate);
        server.post("getgobumprpremium", Leads::getGobumprPremium);
    }

    /**
     * enquiry_details {b2b_shop_id}: the shop's leads, newest first (results), and its wallet
     * (results2). An unknown shop gets a failure with both lists empty.
     */
    static Object enquiryDetails(Request request, Data data) {
        String shopId = request.str("b2b_shop_id");
        if (data.first("shops", "b2b_shop_id", shopId) == null) {
            return new Reply(Reply.FAILURE).lists("results", "results2");
        }
        List<Map<String, String>> leads = new ArrayList<>();
        for (Map<String, String> row : data.where("bookings", "b2b_shop_id", shopId)) {
            if (isLead(row)) {
                leads.add(row);
            }
        }
        leads.sort((a, b) -> b.get("b2b_log").compareTo(a.get("b2b_log")));
        return new Reply(Reply.SUCCESS)
                .list("results", Shapes.pick(leads, LEAD))
                .list("results2", Collections.singletonList(Shapes.pick(wallet(data, shopId), WALLET)));
    }

    /**
     * leadacceptrefer {b2b_shop_id, b2b_booking_id, b2b_otp, b2b_phone, ...}: accepts an open lead
     * of the shop, takes its price from the wallet and sends the customer the OTP. The balances
     * the app sends are its own reckoning and are not used. An accepted lead answers "accepted";
     * a declined or unknown lead, or too few credits, a failure that changes nothing.
     */
    static Object leadAcceptRefer(Request request, Data data) {
        Map<String, String> lead = lead(data, request);
        if (lead == null) {
            return new Reply(Reply.FAILURE);
        }
        if ("1".equals(lead.get("b2b_acpt_flag"))) {
            return new Reply("accepted");
        }
        String otp = request.str("b2b_otp");
        if ("1".equals(lead.get("b2b_deny_flag")) || !otp.matches("\\d{4}")) {
            return new Reply(Reply.FAILURE);
        }
        Map<String, String> wallet = wallet(data, lead.get("b2b_shop_id"));
        BigDecimal cash = new BigDecimal(lead.get("b2b_credit_amt"));
        BigDecimal credits = cash.divide(CASH_PER_CREDIT);
        BigDecimal balance = new BigDecimal(wallet.get("b2b_credits"));
        if (balance.compareTo(credits) < 0) {
            return new Reply(Reply.FAILURE);
        }
        String now = now();
        wallet.put("b2b_credits", number(balance.subtract(credits)));
        wallet.put("b2b_cash_remaining", number(new BigDecimal(wallet.get("b2b_cash_remaining")).subtract(cash)));
        wallet.put("b2b_mod_log", now);
        lead.put("b2b_acpt_flag", "1");
        lead.put("b2b_acpt_log", now);
        lead.put("b2b_otp", otp);
        lead.put("b2b_mod_log", now);
        sendOtp(data, lead);
        return new Reply(Reply.SUCCESS);
    }

    /** resend_accept_otp (the accept request with a new OTP): sends an accepted lead's customer the new OTP; no credits move. */
    static Object resendAcceptOtp(Request request, Data data) {
        Map<String, String> lead = lead(data, request);
        String otp = request.str("b2b_otp");
        if (lead == null || !"1".equals(lead.get("b2b_acpt_flag")) || !otp.matches("\\d{4}")) {
            return new Reply(Reply.FAILURE);
        }
        lead.put("b2b_otp", otp);
        lead.put("b2b_mod_log", now());
        sendOtp(data, lead);
        return new Reply(Reply.SUCCESS);
    }

    /** leadacceptmailservice {b2b_booking_id, b2b_shop_id}: mails the shop the accepted lead's details. */
    static Object leadAcceptMailService(Request request, Data data) {
        Map<String, String> lead = lead(data, request);
        if (lead == null || !"1".equals(lead.get("b2b_acpt_flag"))) {
            return new Reply(Reply.FAILURE);
        }
        Map<String, String> shop = data.first("shops", "b2b_shop_id", lead.get("b2b_shop_id"));
        send(data, "mail", shop.get("b2b_email_id_1"), lead, "Lead GBPR" + lead.get("gb_booking_id")
                + " accepted: " + lead.get("b2b_customer_name") + ", " + lead.get("b2b_cust_phone") + ", "
                + lead.get("brand") + " " + lead.get("model") + ", " + lead.get("b2b_service_type")
                + " on " + lead.get("b2b_service_date"));
        return new Reply(Reply.SUCCESS);
    }

    /**
     * leaddeny {b2b_shop_id, b2b_booking_id, b2b_brnd_flag, b2b_deny_flag, b2b_ntavail_flag}:
     * declines an open lead for exactly one reason (brand not serviced, or not available).
     */
    static Object leadDeny(Request request, Data data) {
        Map<String, String> lead = lead(data, request);
        String brand = request.str("b2b_brnd_flag");
        String notAvailable = request.str("b2b_ntavail_flag");
        boolean oneReason = brand.equals("1") && notAvailable.equals("0")
                || brand.equals("0") && notAvailable.equals("1");
        if (lead == null || !isOpen(lead) || !oneReason || !request.str("b2b_deny_flag").equals("1")) {
            return new Reply(Reply.FAILURE);
        }
        String now = now();
        lead.put("b2b_deny_flag", "1");
        lead.put("b2b_deny_log", now);
        lead.put("b2b_brnd_flag", brand);
        lead.put("b2b_ntavail_flag", notAvailable);
        lead.put("b2b_mod_log", now);
        return new Reply(Reply.SUCCESS);
    }

    /** leaddenymailservice {b2b_booking_id} (the other keys come empty): mails the shop the declined lead and the reason. */
    static Object leadDenyMailService(Request request, Data data) {
        Map<String, String> lead = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        if (lead == null || !isLead(lead) || !"1".equals(lead.get("b2b_deny_flag"))) {
            return new Reply(Reply.FAILURE);
        }
        Map<String, String> shop = data.first("shops", "b2b_shop_id", lead.get("b2b_shop_id"));
        String reason = "1".equals(lead.get("b2b_brnd_flag")) ? "brand not serviced" : "not available";
        send(data, "mail", shop.get("b2b_email_id_1"), lead, "Lead GBPR" + lead.get("gb_booking_id")
                + " declined: " + reason);
        return new Reply(Reply.SUCCESS);
    }

    /**
     * servicedateupdate {b2b_shop_id, b2b_booking_id, b2b_service_date (yyyy-MM-dd),
     * b2b_schdl_ltr_flag (0 today, 1 later; absent when the date was not picked again)}: moves an
     * accepted lead's service date.
     */
    static Object serviceDateUpdate(Request request, Data data) {
        Map<String, String> lead = lead(data, request);
        String date = request.str("b2b_service_date");
        String later = request.str("b2b_schdl_ltr_flag");
        if (lead == null || !"1".equals(lead.get("b2b_acpt_flag")) || !isDate(date)
                || !later.isEmpty() && !later.matches("[01]")) {
            return new Reply(Reply.FAILURE);
        }
        lead.put("b2b_service_date", date);
        if (!later.isEmpty()) {
            lead.put("b2b_schdl_ltr_flag", later);
        }
        lead.put("b2b_mod_log", now());
        return new Reply(Reply.SUCCESS);
    }

    /**
     * pickupupdate {b2b_shop_id, b2b_booking_id, b2b_pick_up, b2b_pick_date, b2b_pick_time}:
     * pick-up "1" with a date and time, or "0" (date and time then unset) for an accepted lead.
     */
    static Object pickupUpdate(Request request, Data data) {
        Map<String, String> lead = lead(data, request);
        String pickUp = request.str("b2b_pick_up");
        String date = request.str("b2b_pick_date");
        String time = request.str("b2b_pick_time");
        boolean valid = pickUp.equals("1") && isDate(date) && isTime(time) || pickUp.equals("0");
        if (lead == null || !"1".equals(lead.get("b2b_acpt_flag")) || !valid) {
            return new Reply(Reply.FAILURE);
        }
        lead.put("b2b_pick_up", pickUp);
        lead.put("b2b_pick_date", pickUp.equals("1") ? date : "0000-00-00");
        lead.put("b2b_pick_time", pickUp.equals("1") ? time : "00:00:00");
        lead.put("b2b_mod_log", now());
        return new Reply(Reply.SUCCESS);
    }

    /**
     * sendrnrsms {b2b_shop_id, b2b_booking_id}: tells an accepted lead's customer the shop rang
     * and got no response. Its results is one object, not a list (LeadRNRSMSRes).
     */
    static Object sendRnrSms(Request request, Data data) {
        Map<String, String> lead = lead(data, request);
        Reply reply;
        if (lead == null || !"1".equals(lead.get("b2b_acpt_flag"))) {
            reply = new Reply(Reply.FAILURE);
            reply.put("results", new LinkedHashMap<String, String>());
            return reply;
        }
        Map<String, String> shop = data.first("shops", "b2b_shop_id", lead.get("b2b_shop_id"));
        send(data, "sms", lead.get("b2b_cust_phone"), lead, shop.get("b2b_shop_name")
                + ": we called you about your " + lead.get("brand") + " " + lead.get("model")
                + " service request and could not reach you. Please call us on " + shop.get("b2b_mobile_number_1") + ".");
        reply = new Reply(Reply.SUCCESS);
        reply.put("results", Shapes.pick(lead, "b2b_booking_id", "b2b_shop_id"));
        return reply;
    }

    /**
     * booking_otp_update {b2b_booking_id (the lead), b2b_shop_id, b2b_login_id, customer, vehicle
     * and service keys}: books an accepted lead. The booking is a new bookings row made as a new
     * booking is (the blank booking with the request's values, the shop's next booking number),
     * carrying what the lead knows and the request leaves empty (e-mail, vehicle type, year,
     * km a month); its source is the lead's. A lead already booked answers with its booking again.
     */
    static Object bookingOtpUpdate(Request request, Data data) {
        Map<String, String> lead = lead(data, request);
        if (lead == null || !"1".equals(lead.get("b2b_acpt_flag"))) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        String bookedId = lead.get("lead_booking_id");
        Map<String, String> booking = bookedId == null ? null : data.first("bookings", "b2b_booking_id", bookedId);
        if (booking == null) {
            String pickUp = request.str("b2b_pick_up").equals("1") ? "1" : "0";
            String pickDate = pickUp.equals("1") ? request.str("b2b_pick_date") : "0000-00-00";
            String pickTime = pickUp.equals("1") ? request.str("b2b_pick_time") : "00:00:00";
            String serviceDate = request.str("b2b_service_date");
            if (!isDate(serviceDate) || pickUp.equals("1") && (!isDate(pickDate) || !isTime(pickTime))) {
                return new Reply(Reply.FAILURE).lists("results");
            }
            String shopId = lead.get("b2b_shop_id");
            String now = now();
            Map<String, String> values = new LinkedHashMap<>();
            values.put("b2b_shop_booking_id", String.valueOf(lastShopBookingId(data, shopId) + 1));
            values.put("b2b_shop_id", shopId);
            values.put("b2b_source", lead.get("b2b_source"));
            values.put("b2b_login_id", request.str("b2b_login_id"));
            values.put("b2b_customer_name", or(request.str("b2b_customer_name"), lead.get("b2b_customer_name")));
            values.put("b2b_cust_phone", or(request.str("b2b_cust_phone"), lead.get("b2b_cust_phone")));
            values.put("b2b_cust_email", lead.get("b2b_cust_email"));
            values.put("b2b_vehicle_no", or(request.str("b2b_vehicle_no"), lead.get("b2b_vehicle_no")));
            values.put("b2b_vehicle_type", lead.get("b2b_vehicle_type"));
            values.put("brand", or(request.str("brand"), lead.get("brand")));
            values.put("model", or(request.str("model"), lead.get("model")));
            values.put("fuel_type", or(request.str("fuel_type"), lead.get("fuel_type")));
            values.put("b2b_year_mfg", lead.get("b2b_year_mfg"));
            values.put("b2b_avg_km_month", or(request.str("b2b_avg_km_month"), lead.get("b2b_avg_km_month")));
            values.put("b2b_service_type", or(request.str("b2b_service_type"), lead.get("b2b_service_type")));
            values.put("b2b_service_date", serviceDate);
            values.put("b2b_pick_up", pickUp);
            values.put("b2b_pick_date", pickDate);
            values.put("b2b_pick_time", pickTime);
            values.put("b2b_pick_person", request.str("b2b_pick_person"));
            values.put("b2b_log", now);
            values.put("b2b_mod_log", now);
            booking = data.insert("bookings", values);
            lead.put("lead_booking_id", booking.get("b2b_booking_id"));
            lead.put("b2b_mod_log", now);
        }
        return new Reply(Reply.SUCCESS).list("results", Collections.singletonList(Shapes.pick(booking, BOOKING)));
    }

    /**
     * getgobumprpremium {b2b_shop_id, b2b_shop_name, b2b_shop_phone, b2b_shop_email,
     * b2b_shop_address}: records the shop's request to become a premium lead partner and answers
     * with the sales contacts to call (results [{mobilenum}]).
     */
    static Object getGobumprPremium(Request request, Data data) {
        String shopId = request.str("b2b_shop_id");
        if (data.first("shops", "b2b_shop_id", shopId) == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        Map<String, String> row = new LinkedHashMap<>();
        for (String key : new String[] {"b2b_shop_id", "b2b_shop_name", "b2b_shop_phone", "b2b_shop_email",
                "b2b_shop_address"}) {
            row.put(key, request.str(key));
        }
        row.put("b2b_source", "leads");
        row.put("b2b_log", now());
        data.insert("premium_requests", row);
        return new Reply(Reply.SUCCESS).list("results", Shapes.pick(data.rows("sales_contacts"), "mobilenum"));
    }

    /** The lead of the request's b2b_booking_id if it belongs to its b2b_shop_id, else null. */
    private static Map<String, String> lead(Data data, Request request) {
        Map<String, String> row = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        if (row == null || !isLead(row) || !row.get("b2b_shop_id").equals(request.str("b2b_shop_id"))) {
            return null;
        }
        return row;
    }

    private static boolean isLead(Map<String, String> row) {
        String gbId = row.get("gb_booking_id");
        return gbId != null && !gbId.isEmpty() && !gbId.equals("0");
    }

    private static boolean isOpen(Map<String, String> lead) {
        return "0".equals(lead.get("b2b_acpt_flag")) && "0".equals(lead.get("b2b_deny_flag"));
    }

    /** The shop's wallet, made empty (no credits) if it has none yet. */
    static Map<String, String> wallet(Data data, String shopId) {
        Map<String, String> wallet = data.first("wallets", "b2b_shop_id", shopId);
        if (wallet == null) {
            Map<String, String> values = new LinkedHashMap<>();
            values.put("b2b_shop_id", shopId);
            wallet = data.insert("wallets", values);
        }
        return wallet;
    }

    private static int lastShopBookingId(Data data, String shopId) {
        int last = 0;
        for (Map<String, String> row : data.where("bookings", "b2b_shop_id", shopId)) {
            try {
                last = Math.max(last, Integer.parseInt(row.get("b2b_shop_booking_id")));
            } catch (NumberFormatException e) {
                // not a number: takes no part in numbering
            }
        }
        return last;
    }

    private static void sendOtp(Data data, Map<String, String> lead) {
        Map<String, String> shop = data.first("shops", "b2b_shop_id", lead.get("b2b_shop_id"));
        send(data, "sms", lead.get("b2b_cust_phone"), lead, shop.get("b2b_shop_name")
                + " has accepted your service request. Your booking OTP is " + lead.get("b2b_otp"));
    }

    /** Keeps an SMS or mail the real server would send, in the table "outbox". */
    private static void send(Data data, String kind, String to, Map<String, String> booking, String text) {
        Map<String, String> message = new LinkedHashMap<>();
        message.put("kind", kind);
        message.put("to", to);
        message.put("text", text);
        message.put("b2b_shop_id", booking.get("b2b_shop_id"));
        message.put("b2b_booking_id", booking.get("b2b_booking_id"));
        message.put("b2b_log", now());
        data.insert("outbox", message);
    }

    private static String or(String value, String fallback) {
        return value.isEmpty() ? fallback : value;
    }

    static boolean isDate(String text) {
        try {
            LocalDate.parse(text);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private static boolean isTime(String text) {
        try {
            LocalTime.parse(text);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /** A balance as the app parses it: "4", "4.5" (no trailing zeros). */
    static String number(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    /** The time now as the *_log keys hold it, "yyyy-MM-dd HH:mm:ss". */
    static String now() {
        return LocalDateTime.now().format(LOG);
    }
}
