package com.cydezo.axle;

import static com.cydezo.axle.AppTest.bookingForm;
import static com.cydezo.axle.AppTest.choose;
import static com.cydezo.axle.AppTest.fill;
import static com.cydezo.axle.AppTest.inDays;
import static com.cydezo.axle.AppTest.on;
import static com.cydezo.axle.AppTest.open;
import static com.cydezo.axle.AppTest.pickDate;
import static com.cydezo.axle.AppTest.pickTime;
import static com.cydezo.axle.AppTest.save;
import static com.cydezo.axle.AppTest.text;
import static com.cydezo.axle.AppTest.typeVehicle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydezo.axle.POJO.VehicleInfo;
import com.cydezo.axle.support.PreferenceConnector;

import backend.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** New, pickup and edited bookings, in-progress lists, service status and its stages. */
@RunWith(RobolectricTestRunner.class)
public class BookingsTest {

    private Data data;

    @Before
    public void setUp() {
        // AppTest.backend() reseeds the tables once per test application, so every test starts
        // from the seed rows. The shop update below runs before any screen is started.
        data = AppTest.backend().data();
        // a paid shop, so the premium gate lets new bookings through
        data.update("shops", "b2b_shop_id", "1", "b2b_renw_date", "2099-12-31");
    }

    // Registration number not known yet -> new booking form -> saved -> status page
    @Test
    public void newBookingOpensItsStatusPage() {
        // Logs in on the real login screen first; the intent it returns is not needed here.
        AppTest.login();
        // This registration number is in no seed booking, so the search opens the empty
        // FrmBookingNew, which bookingForm asserts before starting it.
        FrmBookingNew form = bookingForm("TN", "01", "NB", "1001");
        fill(form, "Anand Raj", "9876522001");
        // save presses Next with pickup left at "No" and returns the intent of the status screen
        // it opens.
        Intent status = save(form);
        assertEquals(FrmServiceStatus.class.getName(), status.getComponent().getClassName());

        // Finds the stored row by the "bookingid" extra the status intent carries, and fails if no
        // such row exists.
        Map<String, String> booking = booking(status);
        // The four typed parts are stored joined with slashes.
        assertEquals("TN/01/NB/1001", booking.get("b2b_vehicle_no"));
        assertEquals("Anand Raj", booking.get("b2b_customer_name"));
        assertEquals("9876522001", booking.get("b2b_cust_phone"));
        assertEquals("Hyundai", booking.get("brand"));
        assertEquals("I20", booking.get("model"));
        assertEquals("General Service", booking.get("b2b_service_type"));
        // No service date was picked, so today's date is stored, in the yyyy-MM-dd storage form.
        assertEquals(today("yyyy-MM-dd"), booking.get("b2b_service_date"));
        // "0" is stored for pickup "No"; the pickup test below expects "1" for "Yes".
        assertEquals("0", booking.get("b2b_pick_up"));
        assertEquals("4w", booking.get("b2b_vehicle_type"));
        assertEquals("4", booking.get("b2b_shop_booking_id"));

        // open waits until the page's progress dialog is gone, which means the booking has loaded
        // and its texts can be read.
        FrmServiceStatus page = open(status);
        assertEquals("TN/01/NB/1001", text(page, R.id.txt_vchno));
        assertEquals("Anand Raj", text(page, R.id.txt_name));
        // A new booking has no delivery date or time yet, and its first stage toggle is still off.
        assertEquals("", text(page, R.id.edt_delvDate));
        assertEquals("", text(page, R.id.edt_delvtime));
        assertFalse(on(page, R.id.toggle_chk_report));
    }

    // Pickup "Yes" -> pickup person, date and time -> saved with the pickup SMS
    @Test
    public void bookingWithPickupStoresPickupAndSendsItsSms() {
        AppTest.login();
        FrmBookingNew form = bookingForm("TN", "01", "PK", "1002");
        fill(form, "Bala Murugan", "9876522002");
        // pickupScreen chooses "Yes", presses Next and waits until the pickup persons have
        // arrived; the first person is selected by default.
        FrmPickup pickup = pickupScreen(form);
        assertEquals("Ravi Kumar", ((Spinner) pickup.findViewById(R.id.spinnPerson)).getSelectedItem());

        pickTime(pickup, R.id.img_pictime, 10, 30);
        assertEquals("10:30 AM", text(pickup, R.id.edt_pictime));

        // Confirm asks in an AlertDialog whether to send the SMS. The positive button sends it, as
        // the single outbox row checked below shows; other tests press the negative button and
        // expect no outbox row.
        pickup.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After saving, the pickup screen starts the status screen, and its intent carries the new
        // booking's id.
        Map<String, String> booking = booking(AppTest.nextScreen(pickup));
        assertEquals("1", booking.get("b2b_pick_up"));
        // No pickup date was picked, so the pickup date is stored as today.
        assertEquals(today("yyyy-MM-dd"), booking.get("b2b_pick_date"));
        assertEquals("10:30:00", booking.get("b2b_pick_time"));
        assertEquals("Ravi Kumar", booking.get("b2b_pick_person"));
        assertEquals(1, data.where("outbox", "b2b_booking_id", booking.get("b2b_booking_id")).size());
    }

    // Status page menu Edit -> the form keeps the booking's date -> Update stores the change
    @Test
    public void editedBookingKeepsItsDateAndStoresTheChange() {
        AppTest.login();
        FrmBookingNew form = bookingForm("TN", "01", "ED", "1003");
        fill(form, "Chitra Devi", "9876522003");
        // Picks a service date five days ahead, so the edit form has a date other than the default
        // that it must keep.
        form.findViewById(R.id.img_servdate).performClick();
        pickDate(ShadowDialog.getLatestDialog(), 5);
        FrmServiceStatus page = open(save(form));
        String serviceDate = inDays(5, "yyyy-MM-dd");

        // clickMenuItem runs the status page's menu handling for Edit, as a tap on the toolbar
        // entry would.
        shadowOf(page).clickMenuItem(R.id.action_edit);
        Intent edit = AppTest.nextScreen(page);
        // The extra "update" set to 1 marks the form as an edit of this booking; getIntExtra
        // returns the default 0 if the extra is missing, and the assert would then fail.
        assertEquals(1, edit.getIntExtra("update", 0));
        FrmBookingNew update = AppTest.start(FrmBookingNew.class, edit);
        // The edit form shows the stored date in its yyyy-MM-dd form, not today's date.
        assertEquals(serviceDate, text(update, R.id.edt_servdate));
        assertEquals("TN", text(update, R.id.edt_vchNo));
        AppTest.type(update, R.id.edt_name, "Chitra Devi K");
        update.findViewById(R.id.btn_next).performClick();
        // Waits until the form has moved on after Next, before the row is read.
        AppTest.nextScreen(update);

        // Looked up by the id the status page holds, so this checks that the same row changed and
        // not that a new one was added.
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", page.bookingId);
        assertEquals("Chitra Devi K", booking.get("b2b_customer_name"));
        assertEquals(serviceDate, booking.get("b2b_service_date"));
        assertEquals("TN/01/ED/1003", booking.get("b2b_vehicle_no"));
    }

    // With pickup: Edit -> Next -> the pickup screen keeps the booking's pickup date
    @Test
    public void editedPickupKeepsItsPickupDate() {
        AppTest.login();
        FrmBookingNew form = bookingForm("TN", "01", "EP", "1016");
        fill(form, "Pavithra J", "9876522016");
        FrmPickup pickup = pickupScreen(form);
        // Picks a pickup date two days ahead, then opens the time dialog and presses OK without
        // changing it, which accepts its starting time.
        pickup.findViewById(R.id.img_picdate).performClick();
        pickDate(ShadowDialog.getLatestDialog(), 2);
        pickup.findViewById(R.id.img_pictime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Ok).performClick();
        pickup.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        FrmServiceStatus page = open(AppTest.nextScreen(pickup));

        shadowOf(page).clickMenuItem(R.id.action_edit);
        FrmBookingNew update = AppTest.start(FrmBookingNew.class, AppTest.nextScreen(page));
        // The edit form restores pickup "Yes" from the stored booking.
        assertTrue(((RadioButton) update.findViewById(R.id.radio_yes)).isChecked());
        update.findViewById(R.id.btn_next).performClick();
        // Because pickup is "Yes", Next on the edit form leads to the pickup screen, again with
        // update set to 1.
        Intent edit = AppTest.nextScreen(update);
        assertEquals(1, edit.getIntExtra("update", 0));
        FrmPickup again = AppTest.start(FrmPickup.class, edit);
        // The pickup screen reopens on the stored pickup date, which the changed time must then
        // keep.
        assertEquals(inDays(2, "yyyy-MM-dd"), text(again, R.id.edt_picDate));
        // 16:00 is expected to be stored as 16:00:00.
        pickTime(again, R.id.img_pictime, 16, 0);
        again.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTest.nextScreen(again);

        Map<String, String> booking = data.first("bookings", "b2b_booking_id", page.bookingId);
        assertEquals(inDays(2, "yyyy-MM-dd"), booking.get("b2b_pick_date"));
        assertEquals("16:00:00", booking.get("b2b_pick_time"));
        assertEquals(0, data.where("outbox", "b2b_booking_id", page.bookingId).size());
    }

    // A known registration number -> BookingStatus lists its bookings -> a row opens its page
    @Test
    public void vehicleSearchListsItsBookingsAndOpensOne() {
        AppTest.login();
        FrmBookingNew form = bookingForm("TN", "01", "VS", "1004");
        fill(form, "Deepa S", "9876522004");
        // Saves a booking first, so the search below finds a known number.
        String bookingId = booking(save(form)).get("b2b_booking_id");

        FrmChangeBooking search = AppTest.start(FrmChangeBooking.class, new Intent(AppTest.context(), FrmChangeBooking.class));
        // Typed in lower case; the search still finds the booking saved under the upper-case
        // number.
        typeVehicle(search, "tn", "01", "vs", "1004");
        search.findViewById(R.id.btn_next).performClick();
        Intent found = AppTest.nextScreen(search);
        assertEquals(BookingStatus.class.getName(), found.getComponent().getClassName());
        // For a known number the search opens BookingStatus and passes the booking's customer name
        // along.
        assertEquals("Deepa S", found.getStringExtra("custName"));

        BookingStatus list = AppTest.start(BookingStatus.class, found);
        ListView rows = list.findViewById(R.id.booking_status_list);
        // populateItems lays out the list's rows, so getChildAt returns a view that can be
        // clicked.
        shadowOf(rows).populateItems();
        assertEquals(1, rows.getCount());
        rows.getChildAt(0).performClick();
        // The row click starts the status page at once, so no wait is needed before reading the
        // started intent.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(FrmServiceStatus.class.getName(), opened.getComponent().getClassName());
        assertEquals(bookingId, opened.getStringExtra("bookingid"));
        assertEquals(1, opened.getIntExtra("pageProgress", 0));
    }

    // The in-progress list holds open own bookings only; a row opens the status page
    @Test
    public void inProgressListShowsOpenBookingsAndOpensOne() {
        AppTest.login();
        FrmBookingNew form = bookingForm("TN", "01", "IP", "1005");
        fill(form, "Ezhil Arasan", "9876522005");
        String bookingId = booking(save(form)).get("b2b_booking_id");

        FrmBookingProgress progress = AppTest.start(FrmBookingProgress.class, new Intent(AppTest.context(), FrmBookingProgress.class));
        ListView rows = progress.findViewById(R.id.progresslist);
        // The adapter is set only when the in-progress reply arrives.
        AppTest.waitFor(() -> rows.getAdapter() != null);
        // Stays -1 unless the new booking is found; the assert below fails in that case.
        int row = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            VehicleInfo item = (VehicleInfo) rows.getAdapter().getItem(i);
            assertNotEquals("TN/09/AB/1234", item.getVchNo());   // seed: delivered
            assertNotEquals("TN/10/EF/5678", item.getVchNo());   // seed: a lead not booked
            if (item.getBookingID().equals(bookingId)) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        // The adapter index found above is used as the child index once populateItems has laid out
        // the rows.
        shadowOf(rows).populateItems();
        rows.getChildAt(row).performClick();
        Intent opened = shadowOf(progress).getNextStartedActivity();
        assertEquals(FrmServiceStatus.class.getName(), opened.getComponent().getClassName());
        assertEquals(bookingId, opened.getStringExtra("bookingid"));
    }

    // The status page shows what is stored (a seed booking, delivered, opened from its search)
    @Test
    public void statusPageShowsTheStoredBooking() {
        AppTest.login();
        FrmChangeBooking search = AppTest.start(FrmChangeBooking.class, new Intent(AppTest.context(), FrmChangeBooking.class));
        // A seed booking that is already delivered: its row opens FrmCompletedDetails, whose "view
        // more" leads on to the status page.
        typeVehicle(search, "TN", "09", "AB", "1234");
        search.findViewById(R.id.btn_next).performClick();
        BookingStatus list = AppTest.start(BookingStatus.class, AppTest.nextScreen(search));
        ListView rows = list.findViewById(R.id.booking_status_list);
        shadowOf(rows).populateItems();
        rows.getChildAt(0).performClick();
        FrmCompletedDetails details = AppTest.start(FrmCompletedDetails.class, AppTest.nextScreen(list));
        details.findViewById(R.id.txt_viewMore).performClick();

        FrmServiceStatus page = open(AppTest.nextScreen(details));
        assertEquals("TN/09/AB/1234", text(page, R.id.txt_vchno));
        assertEquals("Arun Prakash", text(page, R.id.txt_name));
        assertEquals("Hyundai", text(page, R.id.txt_brand));
        assertEquals("General Service", text(page, R.id.txt_servtype));
        // A delivered booking has all five stage toggles on.
        for (int toggle : new int[] {R.id.toggle_chk_report, R.id.toggle_at_garage, R.id.toggle_serv_progress,
                R.id.toggle_vchready, R.id.toggle_deliv}) {
            assertTrue(on(page, toggle));
        }
        // The stored delivery date and time are shown as dd-MMM-yyyy and as 12-hour time.
        assertEquals("03-Mar-2024", text(page, R.id.edt_delvDate));
        assertEquals("05:30 PM", text(page, R.id.edt_delvtime));
    }

    // Check-in, at garage, in progress (technician), ready (after the bill), delivered
    @Test
    public void stagesMoveInOrderToDelivered() {
        AppTest.login();
        FrmBookingNew form = bookingForm("TN", "01", "ST", "1007");
        fill(form, "Gokul N", "9876522007");
        FrmServiceStatus page = open(save(form));
        // The id is kept for the waits below, which poll the stored row.
        String id = page.bookingId;

        // Each stage click sends an update. The wait requires the stored "1" and a closed progress
        // dialog, so the next click only happens after the previous reply has been handled.
        page.findViewById(R.id.toggle_chk_report).performClick();
        AppTest.waitFor(() -> "1".equals(stage(id, "b2b_check_in_report")) && !page.progressDialog.isShowing());
        page.findViewById(R.id.toggle_at_garage).performClick();
        AppTest.waitFor(() -> "1".equals(stage(id, "b2b_vehicle_at_garage")) && !page.progressDialog.isShowing());

        // Marking service in progress first asks for a technician; Done keeps the default choice.
        page.findViewById(R.id.toggle_serv_progress).performClick();
        technicianDialog().findViewById(R.id.btn_done).performClick();
        AppTest.waitFor(() -> "1".equals(stage(id, "b2b_service_under_progress")) && !page.progressDialog.isShowing());
        assertTrue(on(page, R.id.toggle_serv_progress));

        // Vehicle ready does not update the booking directly; it starts the bill screen, whose
        // result is then handed to the page.
        page.findViewById(R.id.toggle_vchready).performClick();
        Intent bill = shadowOf(page).getNextStartedActivity();
        assertEquals(FrmBillActivity.class.getName(), bill.getComponent().getClassName());
        // the bill screen's answer when its bill is saved
        shadowOf(page).receiveResult(bill, 2, new Intent().putExtra("MESSAGE", "1")
                .putExtra("selectDate", inDays(1, "dd-MMM-yyyy")).putExtra("selectTime", "06:00 PM"));
        // Only after that result (request code 2, MESSAGE "1", with a delivery date and time) does
        // the page store the ready stage and turn its toggle on.
        AppTest.waitFor(() -> "1".equals(stage(id, "b2b_vehicle_ready")) && !page.progressDialog.isShowing());
        assertTrue(on(page, R.id.toggle_vchready));

        // Delivered returns to the home screen and stores the delivered stage.
        page.findViewById(R.id.toggle_deliv).performClick();
        assertEquals(MainActivityNew.class.getName(), AppTest.nextScreen(page).getComponent().getClassName());
        AppTest.waitFor(() -> "1".equals(stage(id, "b2b_vehicle_delivered")));

        // Once delivered, the booking no longer appears in the in-progress list.
        FrmBookingProgress progress = AppTest.start(FrmBookingProgress.class, new Intent(AppTest.context(), FrmBookingProgress.class));
        ListView rows = progress.findViewById(R.id.progresslist);
        AppTest.waitFor(() -> rows.getAdapter() != null);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            assertNotEquals(id, ((VehicleInfo) rows.getAdapter().getItem(i)).getBookingID());
        }
    }

    // The chooser, closed and opened again, lists each employee once; the technician stored
    // is the chosen employee's id, not its place in the list
    @Test
    public void technicianIsTheChosenEmployee() {
        // A second employee, inserted straight into the employees table; its id comes from the
        // insert.
        Map<String, String> mechanic = new LinkedHashMap<>();
        mechanic.put("b2b_shop_id", "1");
        mechanic.put("b2b_shop_name", "Sample Car Care");
        mechanic.put("b2b_emp_name", "Hari Prasad");
        mechanic.put("b2b_emp_mobile_number", "+919876500002");
        mechanic.put("b2b_emp_job_type", "Mechanic");
        // added as the employees screen would (add_employee is another part's)
        String mechanicId = data.insert("employees", mechanic).get("b2b_emp_id");
        // The login comes after the insert, so the chooser's employee list, fetched later,
        // includes the new row.
        AppTest.login();
        FrmBookingNew form = bookingForm("TN", "01", "TC", "1008");
        fill(form, "Hema R", "9876522008");
        FrmServiceStatus page = open(save(form));

        // Opens the chooser, closes it with the close icon, then opens it again.
        page.findViewById(R.id.toggle_serv_progress).performClick();
        Dialog closed = technicianDialog();
        closed.findViewById(R.id.img_close).performClick();
        page.findViewById(R.id.toggle_serv_progress).performClick();
        // The closed dialog still has a spinnTech view, so the test waits until the newest dialog
        // is a different one; otherwise technicianDialog could return the closed dialog.
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != closed);
        Dialog choose = technicianDialog();
        Spinner technicians = choose.findViewById(R.id.spinnTech);
        // Two entries: the seed employee and the new mechanic. Opening the chooser a second time
        // did not add the employees again.
        assertEquals(2, technicians.getCount());
        choose(technicians, "Hari Prasad");
        assertEquals(1, technicians.getSelectedItemPosition());
        choose.findViewById(R.id.btn_done).performClick();
        AppTest.waitFor(() -> "1".equals(stage(page.bookingId, "b2b_service_under_progress")));
        assertEquals(mechanicId, stage(page.bookingId, "tech_emp_id"));
        assertEquals("Hari Prasad", stage(page.bookingId, "tech_emp_name"));
    }

    // Delivery date and time pickers store and show them
    @Test
    public void deliveryDateAndTimeAreStored() {
        AppTest.login();
        FrmBookingNew form = bookingForm("TN", "01", "DD", "1009");
        fill(form, "Irfan K", "9876522009");
        FrmServiceStatus page = open(save(form));

        page.findViewById(R.id.img_delvdate).performClick();
        // Three days ahead: shown as dd-MMM-yyyy on the page and stored as yyyy-MM-dd.
        pickDate(ShadowDialog.getLatestDialog(), 3);
        AppTest.waitFor(() -> inDays(3, "dd-MMM-yyyy").equals(text(page, R.id.edt_delvDate)));
        assertEquals(inDays(3, "yyyy-MM-dd"), stage(page.bookingId, "b2b_date_of_delivery"));

        // Worked example: 14:05 is shown as 02:05 PM and stored as 14:05:00.
        pickTime(page, R.id.img_delvtime, 14, 5);
        AppTest.waitFor(() -> "02:05 PM".equals(text(page, R.id.edt_delvtime)));
        assertEquals("14:05:00", stage(page.bookingId, "b2b_time_of_delivery"));
    }

    // Menu Booking SMS -> confirmed -> the customer's SMS is sent
    @Test
    public void bookingSmsIsSent() {
        AppTest.login();
        FrmBookingNew form = bookingForm("TN", "01", "SM", "1010");
        fill(form, "Jaya P", "9876522010");
        FrmServiceStatus page = open(save(form));

        // The SMS menu entry asks for confirmation; the toast signals that the reply has been
        // handled.
        shadowOf(page).clickMenuItem(R.id.action_sms);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTest.waitFor(() -> "Booking SMS sent".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one outbox row for the booking, addressed to the customer's phone and naming the
        // vehicle number.
        List<Map<String, String>> sent = data.where("outbox", "b2b_booking_id", page.bookingId);
        assertEquals(1, sent.size());
        assertEquals("9876522010", sent.get(0).get("to"));
        assertTrue(sent.get(0).get("text").contains("TN/01/SM/1010"));
    }

    // Menu Delete -> confirmed -> the booking is gone, home opens
    @Test
    public void deletedBookingIsGone() {
        AppTest.login();
        FrmBookingNew form = bookingForm("TN", "01", "DL", "1011");
        fill(form, "Kumar V", "9876522011");
        FrmServiceStatus page = open(save(form));

        // Delete asks for confirmation, then returns to the home screen; first returns null once
        // the row is gone.
        shadowOf(page).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivityNew.class.getName(), AppTest.nextScreen(page).getComponent().getClassName());
        assertNull(data.first("bookings", "b2b_booking_id", page.bookingId));
    }

    // the form's checks: nothing is sent while one fails
    @Test
    public void formChecksStopTheBooking() {
        AppTest.login();
        FrmBookingNew form = bookingForm("TN", "01", "FC", "1012");
        // The row count before the attempts shows at the end that nothing was added.
        int before = data.rows("bookings").size();

        // Next on an empty form: the failed checks show their messages as field hints and as the
        // text of the spinners' selected views.
        form.findViewById(R.id.btn_next).performClick();
        assertEquals(form.getString(R.string.hint_enterName), hint(form, R.id.edt_name));
        assertEquals(form.getString(R.string.hint_enterPhone), hint(form, R.id.edt_phone));
        assertEquals(form.getString(R.string.brandException), selected(form, R.id.spinn_brand));
        assertEquals(form.getString(R.string.servicetypeException), selected(form, R.id.spinn_servtype));

        AppTest.type(form, R.id.edt_name, "Latha M");
        // A five-digit phone number is refused: the field is cleared and its hint is shown again.
        AppTest.type(form, R.id.edt_phone, "98765");
        choose(form.findViewById(R.id.spinn_brand), "Honda");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("", text(form, R.id.edt_phone));
        assertEquals(form.getString(R.string.hint_enterPhone), hint(form, R.id.edt_phone));

        // With a valid phone the model check still fails, because no model was chosen.
        AppTest.type(form, R.id.edt_phone, "9876522012");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals(form.getString(R.string.modelException), selected(form, R.id.spinn_model));
        // Idling the main looper lets any pending start or request run, so the asserts below would
        // catch a booking that was sent anyway.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(before, data.rows("bookings").size());
    }

    // the delivery date picker refuses a past date
    @Test
    public void pastDeliveryDateIsRefused() {
        AppTest.login();
        FrmBookingNew form = bookingForm("TN", "01", "PD", "1013");
        fill(form, "Mani S", "9876522013");
        FrmServiceStatus page = open(save(form));

        page.findViewById(R.id.img_delvdate).performClick();
        // A date one day in the past shows the DateException toast.
        pickDate(ShadowDialog.getLatestDialog(), -1);
        assertEquals(page.getString(R.string.DateException), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // The stored delivery date keeps its initial value and the field stays empty.
        assertEquals("0000-00-00", stage(page.bookingId, "b2b_date_of_delivery"));
        assertEquals("", text(page, R.id.edt_delvDate));
    }

    // with mandatory stages (Customize Axle switch) a stage out of order is refused
    @Test
    public void stageOutOfOrderIsRefusedWhenStagesAreMandatory() {
        AppTest.login();
        FrmCustomizeAxle customize = AppTest.start(FrmCustomizeAxle.class, new Intent(AppTest.context(), FrmCustomizeAxle.class));
        // Turns on the Customize Axle switch that makes the stages mandatory, before the booking
        // is made.
        customize.findViewById(R.id.stage_switch).performClick();
        FrmBookingNew form = bookingForm("TN", "01", "MO", "1014");
        fill(form, "Nila T", "9876522014");
        FrmServiceStatus page = open(save(form));

        // Each stage out of order shows its own toast instead of being sent.
        page.findViewById(R.id.toggle_at_garage).performClick();
        assertEquals("Check-In Report Mandatory", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.toggle_vchready).performClick();
        assertEquals("All Stages are Mandatory", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.toggle_deliv).performClick();
        assertEquals("Vehicle Ready is Mandatory", ShadowToast.getTextOfLatestToast());
        // After idling, no screen was started and the three later stages are still "0" in the
        // stored row.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(on(page, R.id.toggle_at_garage));
        for (String stage : new String[] {"b2b_vehicle_at_garage", "b2b_vehicle_ready", "b2b_vehicle_delivered"}) {
            assertEquals("0", stage(page.bookingId, stage));
        }
    }

    // an unpaid shop (the seed's: no renewal) gets the premium dialog instead of a new booking
    @Test
    public void unpaidShopCannotBook() {
        // Replaces the renewal date that setUp wrote.
        data.update("shops", "b2b_shop_id", "1", "b2b_renw_date", "0000-00-00");
        Intent home = AppTest.login();
        // home reads the renewal date when it opens
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class, home).create().get();
        // Drains every intent home has started so far; the loop has no body.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what home asks for first (permissions) is not looked at here
        }
        // The flag home writes for this shop; the test expects "1" here.
        assertEquals("1", PreferenceConnector.readString(AppTest.context(), "PREM_USER_FLAG", ""));
        FrmBookingNew form = bookingForm("TN", "01", "UP", "1015");
        fill(form, "Oviya R", "9876522015");
        int before = data.rows("bookings").size();

        form.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Next shows the fragment tagged "Add Booking" instead of saving; no screen is started and
        // no row is added.
        assertNotNull(form.getFragmentManager().findFragmentByTag("Add Booking"));
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(before, data.rows("bookings").size());
    }

    /**
     * Fails the test when the intent's booking id has no stored row.
     */
    private Map<String, String> booking(Intent status) {
        Map<String, String> booking = data.first("bookings", "b2b_booking_id", status.getStringExtra("bookingid"));
        assertNotNull(booking);
        return booking;
    }

    /**
     * One column of the booking's stored row; it throws if the row no longer exists.
     */
    private String stage(String bookingId, String key) {
        return data.first("bookings", "b2b_booking_id", bookingId).get(key);
    }

    /**
     * The technician dialog appears only after its employee list has loaded, so the test waits for
     * a dialog that contains spinnTech.
     */
    private static Dialog technicianDialog() {
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.spinnTech) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * String.valueOf turns a missing hint into "null" instead of throwing.
     */
    private static String hint(Activity screen, int id) {
        return String.valueOf(((EditText) screen.findViewById(id)).getHint());
    }

    /** Pickup "Yes" on the form, then Next: the pickup screen once its pickup persons are loaded. */
    private static FrmPickup pickupScreen(FrmBookingNew form) {
        // The pickup radio must be set before Next, or the form saves the booking without going to
        // FrmPickup.
        form.findViewById(R.id.radio_yes).performClick();
        form.findViewById(R.id.btn_next).performClick();
        FrmPickup pickup = AppTest.start(FrmPickup.class, AppTest.nextScreen(form));
        Spinner person = pickup.findViewById(R.id.spinnPerson);
        AppTest.waitFor(() -> person.getAdapter() != null && person.getAdapter().getCount() > 0);
        return pickup;
    }

    /**
     * The spinners' error messages are written into the selected item's view, so its text is read
     * from there.
     */
    private static String selected(Activity screen, int id) {
        return ((TextView) ((Spinner) screen.findViewById(id)).getSelectedView()).getText().toString();
    }

    /**
     * Today's date in the pattern, from inDays with zero days.
     */
    private static String today(String pattern) {
        return inDays(0, pattern);
    }

    // The delivery date picker opened again on a shown 31 March keeps that date
    @Test
    public void reopenedDeliveryDateKeepsThe31st() {
        AppTest.login();
        FrmBookingNew form = bookingForm("TN", "01", "DD", "1031");
        fill(form, "Kumar V", "9876522031");
        FrmServiceStatus page = open(save(form));
        Calendar day = Calendar.getInstance();
        // 31 March of next year, so the date is in the future and not refused like a past date.
        day.set(day.get(Calendar.YEAR) + 1, Calendar.MARCH, 31);
        String year = String.valueOf(day.get(Calendar.YEAR));

        AppTest.pickDate(page, R.id.img_delvdate, day);
        AppTest.waitFor(() -> ("31-Mar-" + year).equals(text(page, R.id.edt_delvDate)));
        // Reopening and pressing OK resends the date the picker starts on, so the stored 31 March
        // shows that the picker started on the shown day.
        page.findViewById(R.id.img_delvdate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Ok).performClick();
        AppTest.waitFor(() -> !page.progressDialog.isShowing());
        assertEquals(year + "-03-31", stage(page.bookingId, "b2b_date_of_delivery"));
    }

    // The time picker opened again on a shown PM time keeps that time
    @Test
    public void reopenedDeliveryTimeKeepsPm() {
        AppTest.login();
        FrmBookingNew form = bookingForm("TN", "01", "DT", "1014");
        fill(form, "Latha M", "9876522014");
        FrmServiceStatus page = open(save(form));

        // Sets 14:05 first; reopening the picker and pressing OK must keep 14:05:00 and not change
        // it to a morning time.
        pickTime(page, R.id.img_delvtime, 14, 5);
        AppTest.waitFor(() -> "02:05 PM".equals(text(page, R.id.edt_delvtime)));
        page.findViewById(R.id.img_delvtime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Ok).performClick();
        // Waits until the field shows a whole time again after OK, before the stored row is
        // checked.
        AppTest.waitFor(() -> text(page, R.id.edt_delvtime).matches("\\d\\d:\\d\\d [AP]M"));
        assertEquals("14:05:00", stage(page.bookingId, "b2b_time_of_delivery"));
    }

    // An afternoon pickup time, reopened and confirmed with OK, stays in the afternoon
    @Test
    public void reopenedPickupTimeKeepsTheAfternoon() {
        AppTest.login();
        FrmBookingNew form = bookingForm("TN", "01", "PM", "1017");
        fill(form, "Karthik S", "9876522017");
        FrmPickup pickup = pickupScreen(form);
        // Sets 16:00, then reopens the picker and presses OK unchanged; the field must still read
        // 04:00 PM.
        pickTime(pickup, R.id.img_pictime, 16, 0);
        pickup.findViewById(R.id.img_pictime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Ok).performClick();
        assertEquals("04:00 PM", text(pickup, R.id.edt_pictime));

        // Saved without the SMS; the stored pickup time must still be 16:00:00.
        pickup.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("16:00:00", booking(AppTest.nextScreen(pickup)).get("b2b_pick_time"));
    }
}
