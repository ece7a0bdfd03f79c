// Stand-in for the garage app's backend (a PHP service not to be had): a shop's employees.
package backend;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Employee endpoints. Employees are rows of the "employees"
 * table, one per person and shop; a mobile number appears at most once among a shop's employees.
 * The job type is kept by name, as the app sends it, and must be one of the job types.
 */
final class Employees {

    private Employees() {
    }

    static void routes(BackendServer server) {
        server.post("shop_employee_details", Employees::shopEmployeeDetails);
        server.get("job_types", Employees::jobTypes);
        server.post("add_employee", Employees::addEmployee);
        server.post("delete_employee", Employees::deleteEmployee);
    }

    /** shop_employee_details {b2b_shop_id}: the shop's employees; a failure for an unknown shop. */
    static Object shopEmployeeDetails(Request request, Data data) {
        String shopId = request.str("b2b_shop_id");
        if (data.first("shops", "b2b_shop_id", shopId) == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        return new Reply(Reply.SUCCESS)
                .list("results", Shapes.pick(data.where("employees", "b2b_shop_id", shopId), Shapes.EMP));
    }

    /** GET job_types: every job type an employee may hold. */
    static Object jobTypes(Request request, Data data) {
        return new Reply(Reply.SUCCESS)
                .list("results", Shapes.pick(data.rows("job_types"), "b2b_jobtype", "b2b_jobtype_id"));
    }

    /**
     * add_employee, two bodies on one path. With b2b_emp_id (AddEmployeeNewRequest) it edits that
     * employee's name, mobile number and job type; otherwise (AddEmployeeRequest, with
     * b2b_shop_id) it adds an employee to the shop. The request carries no password: a new
     * employee has none and must set one (forgot password) before logging in, and then change it.
     * Replies with the employee's row, "already" when another employee of the shop has the number,
     * and a failure for an unknown shop or employee, a blank name, a number without digits or an
     * unknown job type.
     */
    static Object addEmployee(Request request, Data data) {
        String name = request.str("b2b_emp_name").trim();
        String mobile = request.str("b2b_emp_mobile_number").trim();
        String jobType = request.str("b2b_emp_job_type");
        Map<String, String> employee = null;
        Map<String, String> shop;
        if (request.has("b2b_emp_id")) {
            employee = data.first("employees", "b2b_emp_id", request.str("b2b_emp_id"));
            shop = employee == null ? null : data.first("shops", "b2b_shop_id", employee.get("b2b_shop_id"));
        } else {
            shop = data.first("shops", "b2b_shop_id", request.str("b2b_shop_id"));
        }
        if (shop == null || name.isEmpty() || mobile.replaceAll("\\D", "").isEmpty()
                || data.first("job_types", "b2b_jobtype", jobType) == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        for (Map<String, String> other : Account.employeesOf(data, mobile)) {
            if (other != employee && other.get("b2b_shop_id").equals(shop.get("b2b_shop_id"))) {
                return new Reply(Reply.ALREADY).lists("results");
            }
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (employee == null) {
            Map<String, String> values = new LinkedHashMap<>();
            values.put("b2b_shop_id", shop.get("b2b_shop_id"));
            values.put("b2b_shop_name", shop.get("b2b_shop_name"));
            values.put("b2b_login_id", request.str("b2b_login_id"));
            values.put("b2b_emp_log", now);
            values.put("b2b_log", now);
            values.put("login_must_change", "1");
            employee = data.insert("employees", values);
        }
        employee.put("b2b_emp_name", name);
        employee.put("b2b_emp_mobile_number", mobile);
        employee.put("b2b_emp_job_type", jobType);
        employee.put("b2b_mod_log", now);
        return new Reply(Reply.SUCCESS).list("results", Collections.singletonList(Shapes.pick(employee, Shapes.EMP)));
    }

    /**
     * delete_employee {b2b_emp_id}: removes the employee. A failure for an unknown employee and
     * for the shop's admin, whose login the shop can't do without.
     */
    static Object deleteEmployee(Request request, Data data) {
        Map<String, String> employee = data.first("employees", "b2b_emp_id", request.str("b2b_emp_id"));
        if (employee == null || "1".equals(employee.get("b2b_admin"))) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        data.rows("employees").remove(employee);
        return new Reply(Reply.SUCCESS).lists("results");
    }
}
