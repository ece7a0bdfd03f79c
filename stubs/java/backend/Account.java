// Stand-in for the garage app's backend (a PHP service not to be had): login and account
// endpoints.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Login and account endpoints. */
final class Account {

    /** Every list of the login reply; the app reads all eight without null checks. */
    private static final String[] LOGIN_LISTS = {
        "results", "results2", "results3", "results4", "results5", "results6", "results7", "results8"
    };

    /** The request keys of a sign-up a registration keeps. */
    private static final String[] REGISTRATION = {
        "b2b_reg_name", "b2b_reg_email", "b2b_reg_mobile", "b2b_garage_name", "b2b_city",
        "b2b_comments", "b2b_country", "b2b_address", "b2b_vehicle_type", "b2b_logo", "b2b_otp"
    };

    private Account() {
    }

    static void routes(BackendServer server) {
        server.post("userlogin", Account::userlogin);
        server.post("changepassword", Account::changepassword);
        server.post("forget_pass_otp", Account::forgetPassOtp);
        server.post("forget_pass_update", Account::forgetPassUpdate);
        server.post("signup_send_otp", Account::signupSendOtp);
        server.post("signup_resend_otp", Account::signupResendOtp);
        server.post("sign_up_new", Account::signUpNew);
    }

    /**
     * userlogin {b2b_emp_mobile_number, b2b_password, b2b_device_id, b2b_token}. One person may
     * hold an employee row in several shops under one mobile number and password: the first row
     * whose password matches is the one logged in (results, results2 and the catalogs of its
     * shop's vehicle type; results4 adds the shop's own service types to the built-in ones), and
     * results7 lists every shop of the number. An employee who must set a new password gets the
     * same payload under the status "default"; a wrong password or an unknown number gets a
     * failure with every list empty.
     */
    static Object userlogin(Request request, Data data) {
        List<Map<String, String>> rows = employeesOf(data, request.str("b2b_emp_mobile_number"));
        String password = request.str("b2b_password");
        Map<String, String> employee = null;
        for (Map<String, String> row : rows) {
            if (!password.isEmpty() && password.equals(row.get("login_password"))) {
                employee = row;
                break;
            }
        }
        if (employee == null) {
            return new Reply(Reply.FAILURE).lists(LOGIN_LISTS);
        }
        for (Map<String, String> row : rows) {
            row.put("b2b_device_id", request.str("b2b_device_id"));
            row.put("b2b_token", request.str("b2b_token"));
        }

        Map<String, String> shop = data.first("shops", "b2b_shop_id", employee.get("b2b_shop_id"));
        String vehicleType = shop.get("b2b_vehicle_type");
        List<Map<String, String>> shops = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, String> merged = new LinkedHashMap<>(data.first("shops", "b2b_shop_id", row.get("b2b_shop_id")));
            merged.putAll(Shapes.pick(row, "b2b_emp_id", "b2b_prm_sms", "b2b_sms", "b2b_brnch_link",
                    "b2b_rdrct_link", "b2b_andrd_link"));
            shops.add(Shapes.pick(merged, Shapes.SHOP_OF_LOGIN));
        }
        List<Map<String, String>> serviceTypes = data.where("service_types", "b2b_vehicle_type", vehicleType);
        serviceTypes.addAll(Settings.customTypes(data, shop.get("b2b_shop_id"), vehicleType));
        String status = "1".equals(employee.get("login_must_change")) ? Reply.DEFAULT : Reply.SUCCESS;
        return new Reply(status)
                .list("results", Collections.singletonList(Shapes.pick(employee, Shapes.EMP)))
                .list("results2", Collections.singletonList(Shapes.shop(data, shop)))
                .list("results3", Shapes.pick(data.where("brand_models", "b2b_vehicle_type", vehicleType),
                        "brand", "model"))
                .list("results4", Shapes.pick(serviceTypes, "b2b_service_type"))
                .list("results5", Collections.singletonList(Shapes.pick(shop, Shapes.VIEWS)))
                .list("results6", Collections.singletonList(Shapes.pick(employee, Shapes.PROMO)))
                .list("results7", shops)
                .list("results8", Shapes.pick(data.where("repairs", "b2b_vehicle_type", vehicleType),
                        "b2b_repair_decription"));
    }

    /**
     * changepassword {b2b_emp_mobile_number, b2b_password}: the forced new password after a
     * "default" login. Sets the password of every row of the number and clears the must-change
     * marker; answers the first row (the one userlogin then opens). An unknown number or an empty
     * password fails.
     */
    static Object changepassword(Request request, Data data) {
        List<Map<String, String>> rows = employeesOf(data, request.str("b2b_emp_mobile_number"));
        String password = request.str("b2b_password");
        if (rows.isEmpty() || password.isEmpty()) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        setPassword(rows, password);
        return new Reply(Reply.SUCCESS)
                .list("results", Collections.singletonList(Shapes.pick(rows.get(0), Shapes.EMP)));
    }

    /**
     * forget_pass_otp {to, text}: the app makes the code itself; the server keeps it with the
     * rows of the number (server-only key login_reset_otp, so replies never carry it), texts it
     * to the number and answers "sent". An unknown number fails.
     */
    static Object forgetPassOtp(Request request, Data data) {
        List<Map<String, String>> rows = employeesOf(data, request.str("to"));
        String otp = request.str("text");
        if (rows.isEmpty() || otp.isEmpty()) {
            return new Reply(Reply.FAILURE);
        }
        for (Map<String, String> row : rows) {
            row.put("login_reset_otp", otp);
        }
        sms(data, rows.get(0).get("b2b_emp_mobile_number"), "Your password reset code is " + otp);
        return new Reply(Reply.SENT);
    }

    /**
     * forget_pass_update {to, text, b2b_password}: the server is the only checker of the code.
     * When it is the one kept for the number, sets the password of every row, drops the code and
     * answers the first row and its shop; a wrong code, an unknown number or an empty password
     * fails with both lists empty.
     */
    static Object forgetPassUpdate(Request request, Data data) {
        List<Map<String, String>> rows = employeesOf(data, request.str("to"));
        String otp = request.str("text");
        String password = request.str("b2b_password");
        if (rows.isEmpty() || otp.isEmpty() || password.isEmpty()
                || !otp.equals(rows.get(0).get("login_reset_otp"))) {
            return new Reply(Reply.FAILURE).lists("results", "results2");
        }
        setPassword(rows, password);
        for (Map<String, String> row : rows) {
            row.remove("login_reset_otp");
        }
        Map<String, String> employee = rows.get(0);
        Map<String, String> shop = data.first("shops", "b2b_shop_id", employee.get("b2b_shop_id"));
        return new Reply(Reply.SUCCESS)
                .list("results", Collections.singletonList(Shapes.pick(employee, Shapes.EMP)))
                .list("results2", Collections.singletonList(Shapes.shop(data, shop)));
    }

    /**
     * signup_send_otp {b2b_reg_name, b2b_reg_email, b2b_reg_mobile, b2b_garage_name, b2b_city,
     * b2b_comments, b2b_country, b2b_address, b2b_vehicle_type, b2b_logo, b2b_otp}: stores a
     * registration with the code the app made and texts the code to the number in the words the
     * app's SMS reader looks for ("Axle account", the code after the first "s" and a space).
     * A number that already has a login fails (the app shows "Account Already Exists").
     */
    static Object signupSendOtp(Request request, Data data) {
        String mobile = request.str("b2b_reg_mobile");
        if (mobile.replaceAll("\\D", "").isEmpty() || !employeesOf(data, mobile).isEmpty()) {
            return new Reply(Reply.FAILURE);
        }
        Map<String, String> registration = new LinkedHashMap<>();
        for (String key : REGISTRATION) {
            registration.put(key, request.str(key));
        }
        registration.put("b2b_flag", "0");
        registration.put("b2b_log", now());
        registration.put("b2b_mod_log", now());
        registration = data.insert("registrations", registration);
        sms(data, mobile, signUpText(registration));
        Reply reply = new Reply(Reply.SUCCESS);
        reply.put("b2b_reg_id", registration.get("b2b_reg_id"));
        return reply;
    }

    /**
     * signup_resend_otp (the keys of signup_send_otp, without the registration id): texts the
     * code of the open registration of that number again. No open registration: a failure.
     */
    static Object signupResendOtp(Request request, Data data) {
        Map<String, String> registration = openRegistration(data, request.str("b2b_reg_mobile"));
        if (registration == null) {
            return new Reply(Reply.FAILURE);
        }
        registration.put("b2b_mod_log", now());
        sms(data, registration.get("b2b_reg_mobile"), signUpText(registration));
        return new Reply(Reply.SUCCESS);
    }

    /**
     * sign_up_new {b2b_reg_id, b2b_reg_name, b2b_reg_email, b2b_reg_mobile, b2b_garage_name,
     * b2b_city, b2b_comments, b2b_country, b2b_address ("door!street!landmark!area!zip"),
     * b2b_vehicle_type, b2b_password, b2b_logo}: the app has checked the code itself; this makes
     * the open registration an account: the shop (an ordinary unpaid one, with its wallet and
     * SMS settings, the logo at its upload URL when the logo was uploaded) and its owner's login.
     * An unknown or used registration, another number than the registration's, a number that
     * has a login by now, or an empty password fails.
     */
    static Object signUpNew(Request request, Data data) {
        Map<String, String> registration = data.first("registrations", "b2b_reg_id", request.str("b2b_reg_id"));
        String mobile = request.str("b2b_reg_mobile");
        String password = request.str("b2b_password");
        if (registration == null || !"0".equals(registration.get("b2b_flag")) || password.isEmpty()
                || !mobile.replaceAll("\\D", "").equals(registration.get("b2b_reg_mobile").replaceAll("\\D", ""))
                || !employeesOf(data, mobile).isEmpty()) {
            return new Reply(Reply.FAILURE);
        }
        String[] address = (request.str("b2b_address") + "!!!!").split("!", -1);
        String now = now();
        Map<String, String> shop = new LinkedHashMap<>();
        shop.put("b2b_shop_name", request.str("b2b_garage_name"));
        shop.put("b2b_owner_name", request.str("b2b_reg_name"));
        shop.put("b2b_vehicle_type", request.str("b2b_vehicle_type"));
        shop.put("b2b_address1", address[0]);
        shop.put("b2b_address2", address[1]);
        shop.put("b2b_address3", address[2]);
        shop.put("b2b_address4", address[3]);
        shop.put("b2b_address5", request.str("b2b_city"));
        shop.put("b2b_pincode", address[4]);
        shop.put("b2b_country", request.str("b2b_country"));
        shop.put("b2b_mobile_number_1", mobile);
        shop.put("b2b_email_id_1", request.str("b2b_reg_email"));
        shop.put("b2b_logo", Uploads.url(data, request.str("b2b_logo")));
        shop.put("b2b_acc_type", "Free");
        shop.put("b2b_accnt_status", "Active");
        shop.put("b2b_log", now);
        shop.put("b2b_mod_log", now);
        shop = data.insert("shops", shop);
        String shopId = shop.get("b2b_shop_id");

        Map<String, String> owner = new LinkedHashMap<>();
        owner.put("b2b_shop_id", shopId);
        owner.put("b2b_shop_name", shop.get("b2b_shop_name"));
        owner.put("b2b_emp_name", request.str("b2b_reg_name"));
        owner.put("b2b_emp_mobile_number", mobile);
        owner.put("b2b_emp_job_type", "Owner");
        owner.put("b2b_admin", "1");
        owner.put("b2b_emp_log", now);
        owner.put("b2b_log", now);
        owner.put("b2b_mod_log", now);
        owner.put("login_password", password);
        owner = data.insert("employees", owner);
        shop.put("b2b_admin_emp_id", owner.get("b2b_emp_id"));

        Map<String, String> ofShop = new LinkedHashMap<>();
        ofShop.put("b2b_shop_id", shopId);
        ofShop.put("b2b_mod_log", now);
        data.insert("wallets", ofShop);
        data.insert("sms_settings", ofShop);
        registration.put("b2b_flag", "1");
        registration.put("b2b_mod_log", now);
        return new Reply(Reply.SUCCESS);
    }

    /** Sets the password of the rows and clears their must-change marker. */
    private static void setPassword(List<Map<String, String>> rows, String password) {
        for (Map<String, String> row : rows) {
            row.put("login_password", password);
            row.put("login_must_change", "0");
            row.put("b2b_mod_log", now());
        }
    }

    /** The latest registration of the number (compared by its digits) not yet made an account, or null. */
    private static Map<String, String> openRegistration(Data data, String mobile) {
        String digits = mobile.replaceAll("\\D", "");
        Map<String, String> found = null;
        for (Map<String, String> row : data.where("registrations", "b2b_flag", "0")) {
            if (!digits.isEmpty() && digits.equals(row.get("b2b_reg_mobile").replaceAll("\\D", ""))) {
                found = row;
            }
        }
        return found;
    }

    private static String signUpText(Map<String, String> registration) {
        return "OTP for your Axle account is " + registration.get("b2b_otp");
    }

    /** Queues a text message the real server would send; the outbox is where a test reads it. */
    static void sms(Data data, String to, String text) {
        Map<String, String> message = new LinkedHashMap<>();
        message.put("to", to);
        message.put("text", text);
        message.put("log", now());
        data.insert("outbox", message);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The employee rows of a mobile number, compared by its digits ("+91 98765..." = "+9198765..."). */
    static List<Map<String, String>> employeesOf(Data data, String mobile) {
        List<Map<String, String>> found = new ArrayList<>();
        String digits = mobile.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return found;
        }
        for (Map<String, String> row : data.rows("employees")) {
            if (digits.equals(row.get("b2b_emp_mobile_number").replaceAll("\\D", ""))) {
                found.add(row);
            }
        }
        return found;
    }
}
