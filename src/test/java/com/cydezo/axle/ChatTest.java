/*
 * Robolectric tests of the booking notes screen, FrmChatActivity. openNotes starts the screen for
 * a booking id and waits for its list to get an adapter. shown renders one row and reports the
 * side it sits on and its text. Before each test the backend is reached and the shop is logged in.
 * One test reads a seeded note, waits for it to be marked read, sends a reply and reopens the
 * thread to see the reply again; the other opens a booking with no notes.
 */
package com.cydezo.axle;

import static com.cydezo.axle.AppTest.context;
import static com.cydezo.axle.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydezo.axle.POJO.ChatItems;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The notes of a booking: list, mark read, send. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The same text is typed in, then expected in the new row, both in the open screen and after
     * reopening.
     */
    private static final String SENT = "Brake pads replaced";

    @Before
    public void setUp() {
        AppTest.backend();
        AppTest.login();
    }

    /** The notes of a booking, as FrmServiceStatus's chat button opens them. */
    private static FrmChatActivity openNotes(String bookingId) {
        // The booking id picks the thread: "1" has one seeded customer note and "2" has none, as
        // the assertions below expect.
        FrmChatActivity chat = AppTest.start(FrmChatActivity.class,
                new Intent(context(), FrmChatActivity.class).putExtra("bookindID", bookingId));
        ListView notes = (ListView) chat.findViewById(R.id.chat_list);
        // The adapter stays null until the notes have loaded, so reading the count before this
        // wait would throw on null.
        waitFor(() -> notes.getAdapter() != null);
        return chat;
    }

    private static ListView notes(FrmChatActivity chat) {
        return (ListView) chat.findViewById(R.id.chat_list);
    }

    /** The side a note is shown on and its text. */
    private static String shown(FrmChatActivity chat, int position) {
        ListView notes = notes(chat);
        // Passing null as the convertView inflates a fresh row, so any position can be read even
        // if it is not laid out on screen.
        android.view.View row = notes.getAdapter().getView(position, null, notes);
        // The mask keeps only the horizontal part of the row's gravity. A row laid out END with
        // CENTER_VERTICAL reduces to END and reads "garage: "; any other horizontal side reads
        // "customer: ".
        int side = ((LinearLayout) row.findViewById(R.id.chat_row)).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        return (side == Gravity.END ? "garage: " : "customer: ")
                + ((TextView) row.findViewById(R.id.chat_message)).getText();
    }

    @Test
    public void aNoteSentJoinsTheBookingsThread() {
        FrmChatActivity chat = openNotes("1");
        assertEquals(1, notes(chat).getAdapter().getCount());
        assertEquals("customer: Please check the brakes as well", shown(chat, 0));
        Map<String, String> customerNote = AppTest.backend().data().first("chat_notes", "id", "1");
        // Opening the thread is expected to set the customer note's b2b_mec_read to "1"; this
        // polls until it does.
        waitFor(() -> customerNote.get("b2b_mec_read").equals("1"));

        AppTest.type(chat, R.id.messageEdit, SENT);
        chat.findViewById(R.id.chatSendButton).performClick();
        // The new note arrives only after the send completes, so the test waits for a second row.
        waitFor(() -> notes(chat).getAdapter().getCount() == 2);
        assertEquals("garage: " + SENT, shown(chat, 1));
        assertEquals("", ((TextView) chat.findViewById(R.id.messageEdit)).getText().toString());
        // The sent note's getIsme is false, although shown places it on the garage side.
        assertEquals(false, ((ChatItems) notes(chat).getAdapter().getItem(1)).getIsme());

        // A second screen loads the thread again from the backend, so the reply must have been
        // stored there, not only added to the first screen's list.
        FrmChatActivity again = openNotes("1");
        assertEquals(2, notes(again).getAdapter().getCount());
        assertEquals("garage: " + SENT, shown(again, 1));
    }

    @Test
    public void aBookingWithoutNotesShowsAnEmptyThread() {
        FrmChatActivity chat = openNotes("2");
        assertEquals(0, notes(chat).getAdapter().getCount());
        // An empty thread shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
