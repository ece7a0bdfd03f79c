// Stand-in for the garage app's backend (a PHP service not to be had): the shop's employees.
package backend;

/** Employee endpoints (shared/notes/F_server_api.md §1b). */
final class Employees {

    private Employees() {
    }

    static void routes(BackendServer server) {
        server.post("shop_employee_details", Employees::shopEmployeeDetails);
    }

    /**
     * shop_employee_details {b2b_shop_id}: the shop's employees as EMP rows (the employee list and
     * the technician choice of the service status page); an unknown shop gets a failure.
     */
    static Object shopEmployeeDetails(Request request, Data data) {
        String shopId = request.str("b2b_shop_id");
        if (data.first("shops", "b2b_shop_id", shopId) == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        return new Reply(Reply.SUCCESS).list("results", Shapes.pick(data.where("employees", "b2b_shop_id", shopId), Shapes.EMP));
    }
}
