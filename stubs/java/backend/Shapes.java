// Stand-in for the garage app's backend (a PHP service not to be had): the row shapes the app's
// response classes read.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Key lists of the reply rows (the SerializedName keys of the app's response classes, in their
 * order) and the projection of stored rows onto them. A key a row lacks is sent as "", never
 * null.
 */
final class Shapes {

    /** EMP: LoginResult = AddEmployeeList = EmployeeFragResList = ConfirmPassList = PassUpdateResList. */
    static final String[] EMP = {
        "b2b_emp_id", "b2b_shop_id", "b2b_shop_name", "b2b_emp_name", "b2b_emp_mobile_number",
        "b2b_password", "b2b_emp_job_type", "b2b_emp_image", "b2b_admin", "b2b_emp_log",
        "b2b_login_id", "b2b_for_pass_otp", "b2b_flag", "b2b_log", "b2b_mod_log", "b2b_prm_sms",
        "b2b_sms", "b2b_brnch_link", "b2b_rdrct_link", "b2b_andrd_link", "b2b_version_number"
    };

    /** SHOP: LoginResult2 = MultiLoginResList2 = PassUpdateResList2 = FeedbackResponseList. */
    static final String[] SHOP = {
        "b2b_shop_id", "b2b_shop_name", "b2b_sender_id", "b2b_owner_name", "b2b_cover_image",
        "b2b_profile_image", "b2b_logo", "b2b_vehicle_type", "b2b_authorized", "b2b_address1",
        "b2b_address2", "b2b_address3", "b2b_address4", "b2b_address5", "b2b_country",
        "b2b_pincode", "b2b_mobile_number_1", "b2b_mobile_number_2", "b2b_mobile_number_3",
        "b2b_mobile_number_4", "b2b_mobile_number_5", "b2b_lat", "b2b_lng", "b2b_email_id_1",
        "b2b_email_id_2", "b2b_no_of_mechanics", "b2b_day_from", "b2b_day_to", "b2b_time24x7",
        "b2b_time_from", "b2b_time_to", "b2b_shop_size", "b2b_pickup", "b2b_pickup_range",
        "b2b_attribute", "b2b_description_title", "b2b_description_body", "b2b_since",
        "b2b_overall_rating", "b2b_brand", "b2b_bumpr_mec_id", "b2b_admin_emp_id",
        "b2b_check_in_view", "b2b_vehicle_at_garage_view", "b2b_service_under_progress_view",
        "b2b_vehicle_ready_for_delivery_view", "b2b_vehicle_delivery_view", "b2b_flag", "b2b_log",
        "gobumpr_id", "b2b_service_auth", "b2b_acc_type", "b2b_accnt_status", "b2b_renw_date",
        "b2b_mod_log", "b2b_axl_cntct_name", "b2b_gbmpr_cntct_name", "b2b_axl_cntct_no",
        "b2b_gbmpr_cntct_no", "b2b_bookng_flw", "b2b_cred_model", "b2b_lead_usr", "b2b_spa_usr",
        "b2b_trial_account"
    };

    /** The stage views of a shop (LoginResult5). */
    static final String[] VIEWS = {
        "b2b_check_in_view", "b2b_vehicle_at_garage_view", "b2b_service_under_progress_view",
        "b2b_vehicle_ready_for_delivery_view", "b2b_vehicle_delivery_view", "b2b_admin_emp_id"
    };

    /** An employee's promotion SMS settings (LoginResult6). */
    static final String[] PROMO = {"b2b_prm_sms", "b2b_sms", "b2b_rdrct_link", "b2b_andrd_link"};

    /** One shop of a multi-shop login: shop keys plus the employee keys after them (LoginResult7). */
    static final String[] SHOP_OF_LOGIN = {
        "b2b_shop_id", "b2b_shop_name", "b2b_vehicle_type", "b2b_address1", "b2b_address2",
        "b2b_address3", "b2b_address4", "b2b_pincode", "b2b_address5", "b2b_country",
        "b2b_mobile_number_1", "b2b_email_id_1", "b2b_cover_image", "b2b_lead_usr",
        "b2b_renw_date", "b2b_accnt_status", "b2b_acc_type", "b2b_check_in_view",
        "b2b_vehicle_at_garage_view", "b2b_service_under_progress_view",
        "b2b_vehicle_ready_for_delivery_view", "b2b_vehicle_delivery_view",
        "b2b_emp_id", "b2b_prm_sms", "b2b_sms", "b2b_brnch_link", "b2b_rdrct_link", "b2b_andrd_link"
    };

    private Shapes() {
    }

    /** The row reduced to the keys, in their order. */
    static Map<String, String> pick(Map<String, String> row, String... keys) {
        Map<String, String> picked = new LinkedHashMap<>();
        for (String key : keys) {
            String value = row.get(key);
            picked.put(key, value == null ? "" : value);
        }
        return picked;
    }

    static List<Map<String, String>> pick(List<Map<String, String>> rows, String... keys) {
        List<Map<String, String>> picked = new ArrayList<>();
        for (Map<String, String> row : rows) {
            picked.add(pick(row, keys));
        }
        return picked;
    }

    /** A SHOP row with its overall rating computed from the ratings of its bookings. */
    static Map<String, String> shop(Data data, Map<String, String> shop) {
        Map<String, String> row = pick(shop, SHOP);
        row.put("b2b_overall_rating", overallRating(data, shop.get("b2b_shop_id")));
        return row;
    }

    /** The average of the shop's booking ratings other than "0" (one decimal), or "0". */
    static String overallRating(Data data, String shopId) {
        double sum = 0;
        int count = 0;
        for (Map<String, String> booking : data.where("bookings", "b2b_shop_id", shopId)) {
            String rating = booking.get("b2b_Rating");
            if (rating != null && !rating.isEmpty() && !rating.equals("0")) {
                sum += Double.parseDouble(rating);
                count++;
            }
        }
        return count == 0 ? "0" : String.format(Locale.US, "%.1f", sum / count);
    }
}
