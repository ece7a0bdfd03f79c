// Stand-in for the garage app's backend (a PHP service not to be had): the notes (chat) of a
// booking.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Booking notes (chat_sel, chat_insert, chat_mec_read), kept in
 * the table "chat_notes" as NOTE rows. The garage writes b2b_mec_msg; the customer's notes
 * (b2b_user_msg) come from outside (seed).
 */
final class Chat {

    /** A note: ChatActResList = ChatInsertResList. */
    static final String[] NOTE = {
        "b2b_booking_id", "b2b_flag", "b2b_log", "b2b_mec_msg", "b2b_mec_read", "b2b_mod_log", "b2b_shop_id",
        "b2b_user_msg", "b2b_user_read", "id"
    };

    private Chat() {
    }

    static void routes(BackendServer server) {
        server.post("chat_sel", Chat::chatSel);
        server.post("chat_insert", Chat::chatInsert);
        server.post("chat_mec_read", Chat::chatMecRead);
    }

    /** chat_sel {b2b_booking_id}: the booking's notes, oldest first (an empty list is a success). */
    static Object chatSel(Request request, Data data) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        if (booking == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        return thread(data, booking);
    }

    /**
     * chat_insert {b2b_booking_id, b2b_mec_msg, b2b_shop_id}: adds the garage's note and answers
     * the whole thread. A blank note, an unknown booking or another shop's booking: failure.
     */
    static Object chatInsert(Request request, Data data) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        String message = request.str("b2b_mec_msg");
        if (booking == null || !booking.get("b2b_shop_id").equals(request.str("b2b_shop_id"))
                || message.trim().isEmpty()) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        long id = 0;
        for (Map<String, String> note : data.rows("chat_notes")) {
            id = Math.max(id, Long.parseLong(note.get("id")));
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, String> note = new LinkedHashMap<>();
        note.put("id", String.valueOf(id + 1));
        note.put("b2b_booking_id", booking.get("b2b_booking_id"));
        note.put("b2b_shop_id", booking.get("b2b_shop_id"));
        note.put("b2b_mec_msg", message);
        note.put("b2b_user_msg", "");
        note.put("b2b_mec_read", "1");
        note.put("b2b_user_read", "0");
        note.put("b2b_flag", "0");
        note.put("b2b_log", now);
        note.put("b2b_mod_log", now);
        data.insert("chat_notes", note);
        return thread(data, booking);
    }

    /** chat_mec_read {b2b_booking_id}: the garage has read the booking's notes (results empty). */
    static Object chatMecRead(Request request, Data data) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", request.str("b2b_booking_id"));
        if (booking == null) {
            return new Reply(Reply.FAILURE).lists("results");
        }
        data.update("chat_notes", "b2b_booking_id", booking.get("b2b_booking_id"), "b2b_mec_read", "1");
        return new Reply(Reply.SUCCESS).lists("results");
    }

    private static Reply thread(Data data, Map<String, String> booking) {
        List<Map<String, String>> notes = new ArrayList<>(data.where("chat_notes", "b2b_booking_id",
                booking.get("b2b_booking_id")));
        notes.sort((a, b) -> Long.compare(Long.parseLong(a.get("id")), Long.parseLong(b.get("id"))));
        return new Reply(Reply.SUCCESS).list("results", Shapes.pick(notes, NOTE));
    }
}
