// Stand-in for the garage app's backend (a PHP service not to be had): the photos of a booking's
// stages.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stage photos (image_upload, image_delete). Each booking has
 * one photo set per stage table (b2b_tbl_type, one of the app's key_* strings) in the table
 * "image_sets": an IMGSET row plus the server-only key b2b_tbl_type, with ten slots
 * b2b_image1..10 holding the address of a stored upload or "".
 */
final class Photos {

    /** Slots of a photo set. */
    static final int SLOTS = 10;

    /** A photo set: ImageViewerResList = ImageDeleteResList. */
    static final String[] IMGSET = {
        "b2b_booking_id", "b2b_checkin", "b2b_checkin_id", "b2b_dent_flag", "b2b_flag", "b2b_image1",
        "b2b_image10", "b2b_image2", "b2b_image3", "b2b_image4", "b2b_image5", "b2b_image6", "b2b_image7",
        "b2b_image8", "b2b_image9", "b2b_km_driven", "b2b_log", "b2b_login_id", "b2b_mod_log", "b2b_notes",
        "b2b_other_checkin_desc", "b2b_scratch_flag", "b2b_shop_booking_id"
    };

    private Photos() {
    }

    static void routes(BackendServer server) {
        server.post("image_upload", Photos::imageUpload);
        server.post("image_delete", Photos::imageDelete);
    }

    /**
     * image_upload, two forms told apart by b2b_image. List {b2b_booking_id, b2b_tbl_type}: the
     * stage's set (results empty while it has none). Add {b2b_image, b2b_booking_id,
     * b2b_tbl_type}: links the uploaded file of that name into the first free slot and answers
     * the set; failure when the file was not uploaded or all ten slots are taken. An unknown
     * booking or stage is a failure.
     */
    static Object imageUpload(Request request, Data data) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        String table = request.str("b2b_tbl_type");
        if (booking == null || !stages().contains(table)) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        Map<String, String> set = set(data, booking.get("b2b_booking_id"), table);
        if (!request.has("b2b_image")) {
            return reply(set);
        }
        String name = request.str("b2b_image");
        if (Uploads.url(data, name).isEmpty()) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        if (set == null) {
            set = new LinkedHashMap<>();
            for (String key : IMGSET) {
                set.put(key, "");
            }
            set.put("b2b_booking_id", booking.get("b2b_booking_id"));
            set.put("b2b_shop_booking_id", booking.get("b2b_shop_booking_id"));
            set.put("b2b_tbl_type", table);
            set.put("b2b_dent_flag", "0");
            set.put("b2b_scratch_flag", "0");
            set.put("b2b_flag", "0");
            set.put("b2b_log", now());
            set = data.insert("image_sets", set);
        }
        for (int slot = 1; slot <= SLOTS; slot++) {
            if (set.get("b2b_image" + slot).isEmpty()) {
                set.put("b2b_image" + slot, Uploads.url(data, name));
                set.put("b2b_mod_log", now());
                return reply(set);
            }
        }
        return new Reply(Reply.FAILURE).lists("results");
    }

    /**
     * image_delete {b2b_booking_id, b2b_tbl_type, img_col_type}: empties that slot
     * ("b2b_image1".."b2b_image10") of the stage's set and answers the set; failure when the slot
     * holds no photo.
     */
    static Object imageDelete(Request request, Data data) {
        Map<String, String> set = set(data, request.str("b2b_booking_id"), request.str("b2b_tbl_type"));
        String column = request.str("img_col_type");
        if (set == null || !column.matches("b2b_image([1-9]|10)") || set.get(column).isEmpty()) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        set.put(column, "");
        set.put("b2b_mod_log", now());
        return reply(set);
    }

    /** The stage's live photo set, or null. */
    static Map<String, String> set(Data data, String bookingId, String table) {
        for (Map<String, String> set : data.where("image_sets", "b2b_booking_id", bookingId)) {
            if (table.equals(set.get("b2b_tbl_type"))) {
                return set;
            }
        }
        return null;
    }

    /** The stage tables: the app's key_* strings. */
    static List<String> stages() {
        return Arrays.asList(AppStrings.get("key_chkreport", null), AppStrings.get("key_atgarage", null),
                AppStrings.get("key_progress", null), AppStrings.get("key_ready", null),
                AppStrings.get("key_delivered", null));
    }

    private static Reply reply(Map<String, String> set) {
        List<Map<String, String>> results = new ArrayList<>();
        if (set != null) {
            results.add(Shapes.pick(set, IMGSET));
        }
        return new Reply(Reply.SUCCESS).list("results", results);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
