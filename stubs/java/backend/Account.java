// Stand-in for the garage app's backend (a PHP service not to be had): login and account
// endpoints.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Login and account endpoints (shared/notes/F_server_api.md §1a and §6). */
final class Account {

    /** Every list of the login reply; the app reads all eight without null checks. */
    private static final String[] LOGIN_LISTS = {
        "results", "results2", "results3", "results4", "results5", "results6", "results7", "results8"
    };

    private Account() {
    }

    static void routes(BackendServer server) {
        server.post("userlogin", Account::userlogin);
    }

    /**
     * userlogin {b2b_emp_mobile_number, b2b_password, b2b_device_id, b2b_token}. One person may
     * hold an employee row in several shops under one mobile number and password: the first row
     * whose password matches is the one logged in (results, results2 and the catalogs of its
     * shop's vehicle type), and results7 lists every shop of the number. An employee who must
     * set a new password gets the same payload under the status "default"; a wrong password or
     * an unknown number gets a failure with every list empty.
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
        String status = "1".equals(employee.get("login_must_change")) ? Reply.DEFAULT : Reply.SUCCESS;
        return new Reply(status)
                .list("results", Collections.singletonList(Shapes.pick(employee, Shapes.EMP)))
                .list("results2", Collections.singletonList(Shapes.shop(data, shop)))
                .list("results3", Shapes.pick(data.where("brand_models", "b2b_vehicle_type", vehicleType),
                        "brand", "model"))
                .list("results4", Shapes.pick(data.where("service_types", "b2b_vehicle_type", vehicleType),
                        "b2b_service_type"))
                .list("results5", Collections.singletonList(Shapes.pick(shop, Shapes.VIEWS)))
                .list("results6", Collections.singletonList(Shapes.pick(employee, Shapes.PROMO)))
                .list("results7", shops)
                .list("results8", Shapes.pick(data.where("repairs", "b2b_vehicle_type", vehicleType),
                        "b2b_repair_decription"));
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
