/*
 * Runs a booking's report screens end to end under Robolectric. Each test makes a fresh booking
 * through the booking form with newBooking, drives one report screen from the booking's status
 * page, and then checks both the row the backend store received and the badge, toggle or field on
 * the status page it returns to. checkedIn and describeRepairs return the reopened status page, so
 * tests can stack earlier reports before the one under test; estimate and bill leave their screens
 * filled for the test to submit. PDFs are read back as text, with iText, from the file handed to
 * the viewer intent. The remaining tests cover refusals: a missing km value, bad amounts, past
 * dates, a missing estimate, and a list that could not load.
 */
package com.cydezo.axle;

import static com.cydezo.axle.AppTest.bookingForm;
import static com.cydezo.axle.AppTest.fill;
import static com.cydezo.axle.AppTest.inDays;
import static com.cydezo.axle.AppTest.on;
import static com.cydezo.axle.AppTest.open;
import static com.cydezo.axle.AppTest.pickDate;
import static com.cydezo.axle.AppTest.pickTime;
import static com.cydezo.axle.AppTest.save;
import static com.cydezo.axle.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydezo.axle.POJO.CheckListInfo;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import backend.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Check-in and check-out reports, repairs, estimate, bill, the three PDFs and the
 * vehicle drop, each from a booking's status page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    private Data data;

    @Before
    public void setUp() {
        // Set before every test; the tests read the checkins, checkouts, booking_repairs,
        // estimate_lines, bookings and follow_ups rows through it.
        data = AppTest.backend().data();
        // a paid shop, so the premium gate lets new bookings through
        data.update("shops", "b2b_shop_id", "1", "b2b_renw_date", "2099-12-31");
        // the shop's logo, uploaded to the stand-in, for the PDFs' letterhead
        Map<String, String> logo = new LinkedHashMap<>();
        logo.put("name", "logo.png");
        logo.put("url", AppTest.backend().baseUrl() + "uploads/logo.png");
        // The image is kept as the encoded text that the uploads table stores in its bytes field.
        logo.put("bytes", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        data.insert("uploads", logo);
        // Shop 1's logo field is pointed at the URL of the row just inserted, so building a
        // letterhead fetches an image that exists.
        data.update("shops", "b2b_shop_id", "1", "b2b_logo", logo.get("url"));
    }

    // Check-in list -> items ticked and counted, km, a note -> saved -> shown and read back
    @Test
    public void checkInReportIsSavedAndReadBack() {
        AppTest.login();
        FrmServiceStatus page = newBooking("CI", "2001", "Arul Selvan");
        FrmCheckInNew checkIn = checkIn(page);
        tick(checkIn, "Jack");
        tick(checkIn, "Floor Mats");
        // One press of plus on the Floor Mats row brings its count to 5, as the saved string
        // shows.
        row(checkIn, "Floor Mats").findViewById(R.id.checkin_plus).performClick();
        AppTest.type(checkIn, R.id.edt_kmdriven, "12500");
        AppTest.type(checkIn, R.id.checkintext, "Umbrella");
        checkIn.findViewById(R.id.img_save).performClick();
        FrmServiceStatus after = open(AppTest.nextScreen(checkIn));

        Map<String, String> report = data.first("checkins", "b2b_booking_id", page.bookingId);
        // Each item is saved as name.count and the items are joined by "-", with the free-text
        // item last at count 0.
        assertEquals("Jack.1-Floor Mats.5-Umbrella.0", report.get("b2b_checkin"));
        assertEquals("12500", report.get("b2b_km_driven"));
        assertEquals("Umbrella", report.get("b2b_other_checkin_desc"));
        // The check-list badge appears once a check-in is stored.
        assertEquals(View.VISIBLE, after.findViewById(R.id.badge_chklist).getVisibility());

        // Opening the check-in again loads the stored report: ticked items come back as isCheckbox
        // true, Floor Mats keeps the count "5", and the unticked Tool Kit stays false.
        FrmCheckInNew again = checkIn(after);
        assertTrue(item(again, "Jack").isCheckbox());
        assertTrue(item(again, "Floor Mats").isCheckbox());
        assertEquals("5", item(again, "Floor Mats").getSubOption());
        assertFalse(item(again, "Tool Kit").isCheckbox());
        assertEquals("12500", text(again, R.id.edt_kmdriven));
        assertEquals("Umbrella", text(again, R.id.checkintext));
    }

    // Review: Customize Axle -> check-in items -> the shop's own items join every check-in list
    @Test
    public void ownCheckInItemsAreOffered() {
        AppTest.login();
        FrmCustomizeAxle customize = AppTest.start(FrmCustomizeAxle.class, new Intent(AppTest.context(), FrmCustomizeAxle.class));
        customize.findViewById(R.id.txt_checkinmod).performClick();
        FrmReviewCheckinList review = AppTest.start(FrmReviewCheckinList.class, AppTest.nextScreen(customize));
        // Submitting without a description is refused with a toast and saves nothing.
        review.findViewById(R.id.btn_submit).performClick();
        assertEquals("CheckList Description should not be Empty", ShadowToast.getTextOfLatestToast());

        AppTest.type(review, R.id.edt_descrip1, "Child Seat");
        // Add More adds a row after the fixed edt_descrip1 field, and dynamicViews.get(0) is that
        // first added row.
        review.findViewById(R.id.btn_addMore).performClick();
        review.dynamicViews.get(0).setText("Seat Covers");
        review.findViewById(R.id.btn_submit).performClick();
        // The review screen finishes once its items are saved, so waiting for that means the items
        // exist before the new booking's list loads.
        AppTest.waitFor(review::isFinishing);
        FrmCheckInNew checkIn = checkIn(newBooking("CU", "2002", "Bhuvana K"));
        CheckListInfo childSeat = item(checkIn, "Child Seat");
        // The shop's own items are listed under the category Others.
        assertEquals("Others", childSeat.getCategory());
        assertEquals("Others", item(checkIn, "Seat Covers").getCategory());
    }

    // Check-out list -> check-out and check-in items ticked -> saved -> shown and read back
    @Test
    public void checkOutReportIsSavedAndReadBack() {
        AppTest.login();
        // The booking is checked in first, so the check-out list also offers the check-in items,
        // shown with their count in brackets, such as Jack(1).
        FrmServiceStatus page = checkedIn(newBooking("CO", "2003", "Chandran M"));
        FrmCheckOut checkOut = checkOut(page);
        tick(checkOut, "Car Wash");
        tick(checkOut, "Test Drive");
        tick(checkOut, "Jack(1)");
        checkOut.findViewById(R.id.img_save).performClick();
        FrmServiceStatus after = open(AppTest.nextScreen(checkOut));

        // The check-out is saved as the ticked names joined by "-".
        assertEquals("Car Wash-Test Drive-Jack(1)", data.first("checkouts", "b2b_booking_id", page.bookingId).get("b2b_checkout"));
        assertEquals(View.VISIBLE, after.findViewById(R.id.badge_vechready).getVisibility());

        FrmCheckOut again = checkOut(after);
        assertTrue(checkBox(again, "Car Wash").isChecked());
        assertTrue(checkBox(again, "Jack(1)").isChecked());
        assertFalse(checkBox(again, "Interior Cleaning").isChecked());
        // Floor Mats(5) came from the check-in but was not ticked at check-out, so it stays
        // unchecked.
        assertFalse(checkBox(again, "Floor Mats(5)").isChecked());
    }

    // Repair description (two repairs) -> repair check (an action for each) -> stored, badges
    @Test
    public void repairsAndTheirActionsAreStored() {
        AppTest.login();
        FrmServiceStatus page = newBooking("RP", "2004", "Dinesh Kumar");
        FrmServiceStatus described = describeRepairs(page, "Brake pad replacement", "Wiper blade replacement");
        assertEquals(View.VISIBLE, described.findViewById(R.id.badge_repair_desc).getVisibility());
        // The repair-check badge stays hidden until actions have been submitted.
        assertEquals(View.GONE, described.findViewById(R.id.badge_repair_check).getVisibility());

        described.findViewById(R.id.img_repaircheck).performClick();
        FrmRepairCheck check = AppTest.start(FrmRepairCheck.class, AppTest.nextScreen(described));
        // The first repair's action goes in the fixed field edt_amount1, and the other repairs get
        // added fields in actionFields; one added field means both repairs were fetched.
        AppTest.waitFor(() -> check.actionFields.size() == 1);
        assertEquals("Brake pad replacement", text(check, R.id.edt_descrip1));
        assertEquals("Wiper blade replacement", check.descriptionFields.get(0).getText().toString());
        AppTest.type(check, R.id.edt_amount1, "Front pads replaced");
        check.actionFields.get(0).setText("Both blades replaced");
        check.findViewById(R.id.btn_submit).performClick();
        FrmServiceStatus checked = open(AppTest.nextScreen(check));

        List<Map<String, String>> repairs = data.where("booking_repairs", "b2b_booking_id", page.bookingId);
        // Both repairs are stored in the order they were entered, each with its action.
        assertEquals(2, repairs.size());
        assertEquals("Brake pad replacement", repairs.get(0).get("b2b_repair_name"));
        assertEquals("Front pads replaced", repairs.get(0).get("b2b_repair_action"));
        assertEquals("Wiper blade replacement", repairs.get(1).get("b2b_repair_name"));
        assertEquals("Both blades replaced", repairs.get(1).get("b2b_repair_action"));
        assertEquals(View.VISIBLE, checked.findViewById(R.id.badge_repair_check).getVisibility());
    }

    // Estimate -> the repairs fetched, amounts, a line added, summed -> stored, read back;
    // its result reaches the status page's request-3 handler
    @Test
    public void estimateIsStoredAndReadBack() {
        AppTest.login();
        FrmServiceStatus page = describeRepairs(newBooking("ES", "2005", "Ezhil Mathi"), "Battery replacement");
        page.findViewById(R.id.toggle_at_garage).performClick();
        // The at-garage toggle runs a request behind a progress dialog; waiting for the dialog to
        // close keeps the estimate tap from landing while it is still open.
        AppTest.waitFor(() -> !page.progressDialog.isShowing());
        page.findViewById(R.id.img_estimate).performClick();
        Intent opened = AppTest.nextScreen(page);
        // The status page passes the toggle's state to the estimate screen as the string "true".
        assertEquals("true", opened.getStringExtra("tglCheck"));
        FrmEstimateDate estimate = estimate(opened, "4500", "Labour", "500");
        // The total is 4500 for the repair at quantity 1, plus Labour at 500 times 2, which is
        // 1000, giving 5500.
        assertEquals("5500", text(estimate, R.id.edt_finalEstimate));
        estimate.findViewById(R.id.btn_submit).performClick();
        FrmServiceStatus after = open(AppTest.nextScreen(estimate));

        List<Map<String, String>> lines = data.where("estimate_lines", "b2b_booking_id", page.bookingId);
        assertEquals(2, lines.size());
        assertEquals("Battery replacement", lines.get(0).get("b2b_description"));
        assertEquals("4500", lines.get(0).get("b2b_amount"));
        assertEquals("1", lines.get(0).get("b2b_quantity"));
        assertEquals("Labour", lines.get(1).get("b2b_description"));
        assertEquals("2", lines.get(1).get("b2b_quantity"));
        // b2b_total_amt is checked only on the second line, where it holds the estimate's total of
        // 5500.
        assertEquals("5500", lines.get(1).get("b2b_total_amt"));
        assertEquals(View.VISIBLE, after.findViewById(R.id.badge_estimateamt).getVisibility());

        assertEquals(1, shadowOf(estimate).getResultIntent().getIntExtra("toggle", 0));
        // The estimate screen was started apart from the page, so its result is delivered by hand
        // against the intent the page fired; the at-garage toggle must then be on.
        shadowOf(page).receiveResult(opened, shadowOf(estimate).getResultCode(), shadowOf(estimate).getResultIntent());
        assertTrue(on(page, R.id.toggle_at_garage));

        after.findViewById(R.id.img_estimate).performClick();
        FrmEstimateDate again = AppTest.start(FrmEstimateDate.class, AppTest.nextScreen(after));
        // One added-line field after the reload means the Labour line was restored from the store.
        AppTest.waitFor(() -> again.descripEdits.size() == 1);
        assertEquals("Battery replacement", text(again, R.id.edt_descrip1));
        assertEquals("4500", text(again, R.id.edt_amount1));
        assertEquals("Labour", again.descripEdits.get(0).getText().toString());
        assertEquals("2", again.qtyTexts.get(0).getText().toString());
        assertEquals("5500", text(again, R.id.edt_finalEstimate));
    }

    // Ready toggle -> bill: delivery date and time, follow-up date, amount -> stored, ready
    @Test
    public void billIsStoredAndMakesTheBookingReady() {
        AppTest.login();
        FrmServiceStatus page = newBooking("BL", "2006", "Farook Ali");
        page.findViewById(R.id.toggle_vchready).performClick();
        Intent opened = AppTest.nextScreen(page);
        FrmBillActivity bill = bill(opened);
        bill.findViewById(R.id.img_follow).performClick();
        // The follow-up date is picked 90 days ahead; the screen shows it as dd-MMM-yyyy, and the
        // store keeps it as yyyy-MM-dd.
        pickDate(ShadowDialog.getLatestDialog(), 90);
        assertEquals(inDays(90, "dd-MMM-yyyy"), text(bill, R.id.edt_follow));
        // The delivery date was already set two days ahead by bill.
        assertEquals(inDays(2, "dd-MMM-yyyy"), text(bill, R.id.edt_delivdate));
        AppTest.type(bill, R.id.edt_bill_rs, "2500");
        // radio_no means no drop is asked for, stored as b2b_drop "0"; radio_yes opens the drop
        // screen instead, as dropRequestOpensTheDropScreen shows.
        bill.findViewById(R.id.radio_no).performClick();
        bill.findViewById(R.id.btn_done).performClick();
        AppTest.waitFor(bill::isFinishing);

        Map<String, String> booking = data.first("bookings", "b2b_booking_id", page.bookingId);
        assertEquals("2500", booking.get("b2b_bill_amount"));
        assertEquals(inDays(90, "yyyy-MM-dd"), booking.get("b2b_follow_up_date"));
        assertEquals("0", booking.get("b2b_drop"));
        // The follow-up row is reached through the booking's b2b_f_id and holds the vehicle number
        // and the same date.
        Map<String, String> followUp = data.first("follow_ups", "b2b_f_id", booking.get("b2b_f_id"));
        assertEquals("TN/08/BL/2006", followUp.get("b2b_vehicle_no"));
        assertEquals(inDays(90, "yyyy-MM-dd"), followUp.get("b2b_follow_up_date"));
        Intent answer = shadowOf(bill).getResultIntent();
        // MESSAGE "1" is the bill's success answer; once the page receives it, the page marks the
        // booking ready.
        assertEquals("1", answer.getStringExtra("MESSAGE"));
        shadowOf(page).receiveResult(opened, shadowOf(bill).getResultCode(), answer);
        // The page's ready request runs behind a progress dialog, so the wait lasts until the
        // booking reads "1" and the dialog is closed.
        AppTest.waitFor(() -> "1".equals(booking.get("b2b_vehicle_ready")) && !page.progressDialog.isShowing());
        assertTrue(on(page, R.id.toggle_vchready));
        assertEquals(inDays(2, "dd-MMM-yyyy"), text(page, R.id.edt_delvDate));

        // Opening the bill again with the same intent must load the stored amount into the field.
        FrmBillActivity again = AppTest.start(FrmBillActivity.class, opened);
        AppTest.waitFor(() -> "2500".equals(text(again, R.id.edt_bill_rs)));
    }

    // Menu Generate PDF -> Tax Invoice (with GST) -> the PDF holds the estimate
    @Test
    public void taxInvoiceHoldsTheEstimate() throws IOException {
        AppTest.login();
        FrmServiceStatus page = describeRepairs(newBooking("TX", "2007", "Gokul Nath"), "Battery replacement");
        page.findViewById(R.id.img_estimate).performClick();
        FrmEstimateDate estimate = estimate(AppTest.nextScreen(page), "4500", "Labour", "500");
        estimate.findViewById(R.id.btn_submit).performClick();
        FrmServiceStatus after = open(AppTest.nextScreen(estimate));

        generate(after, "Tax Invoice");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String pdf = viewPdf(after);
        assertTrue(pdf, pdf.contains("Tax Invoice"));
        assertTrue(pdf, pdf.contains("Gokul Nath"));
        assertTrue(pdf, pdf.contains("Battery replacement"));
        assertTrue(pdf, pdf.contains("4500"));
        assertTrue(pdf, pdf.contains("Labour"));
        // 1000 is the Labour line, 500 times 2.
        assertTrue(pdf, pdf.contains("1000"));
        assertTrue(pdf, pdf.contains("CGST@9%"));
        // 6490 is the 5500 estimate plus 18 percent tax: CGST at 9 percent is 495, and a second
        // 495 makes 990 in tax.
        assertTrue(pdf, pdf.contains("6490"));
        assertTrue(pdf, pdf.contains("Sample Car Care"));
    }

    // Menu Generate PDF -> Job Card -> the PDF holds every check-in item, the repairs and km
    @Test
    public void jobCardHoldsTheReports() throws IOException {
        AppTest.login();
        // The job card needs a checked-in booking with a repair; its 12500 kms comes from
        // checkedIn.
        FrmServiceStatus page = describeRepairs(checkedIn(newBooking("JC", "2008", "Hari Haran")), "Clutch plate replacement");
        generate(page, "Job Card");
        String pdf = viewPdf(page);
        assertTrue(pdf, pdf.contains("JOBCARD"));
        assertTrue(pdf, pdf.contains("Hari Haran"));
        assertTrue(pdf, pdf.contains("TN/08/JC/2008"));
        assertTrue(pdf, pdf.contains("Floor Mats"));
        // Side Mirrors was not ticked at check-in, so the job card lists the whole check-in list
        // and not only ticked items.
        assertTrue(pdf, pdf.contains("Side Mirrors"));
        assertTrue(pdf, pdf.contains("Clutch plate replacement"));
        assertTrue(pdf, pdf.contains("12500 kms"));
    }

    // The repair description PDF (offered to its shop only) holds the repairs and closes its dialog
    @Test
    public void repairDescriptionPdfHoldsTheRepairs() throws IOException {
        Map<String, String> shop = new LinkedHashMap<>();
        shop.put("b2b_shop_id", "1089");
        shop.put("b2b_shop_name", "Precision Motors");
        shop.put("b2b_vehicle_type", "4w");
        shop.put("b2b_country", "India");
        shop.put("b2b_mobile_number_1", "+919876501089");
        shop.put("b2b_renw_date", "2099-12-31");
        // The new shop reuses shop 1's logo URL, so its letterhead fetch finds an uploaded image.
        shop.put("b2b_logo", data.first("shops", "b2b_shop_id", "1").get("b2b_logo"));
        Map<String, String> owner = new LinkedHashMap<>();
        owner.put("b2b_shop_id", "1089");
        owner.put("b2b_shop_name", "Precision Motors");
        owner.put("b2b_emp_name", "Irfan Basha");
        owner.put("b2b_emp_mobile_number", "+919876501089");
        owner.put("b2b_admin", "1");
        owner.put("login_password", "precision1");
        // a shop the seed does not have, made as the back office would
        data.insert("shops", shop);
        data.insert("employees", owner);
        // The test logs in as the new shop's admin, the shop that is offered this PDF.
        AppTest.login("9876501089", "precision1");
        FrmServiceStatus page = describeRepairs(newBooking("RD", "2009", "Jamal Mohamed"), "Engine oil change", "Battery replacement");
        generate(page, "Repair Description");
        String pdf = viewPdf(page);
        assertTrue(pdf, pdf.contains("Precision Motors"));
        assertTrue(pdf, pdf.contains("Jamal Mohamed"));
        assertTrue(pdf, pdf.contains("Engine oil change"));
        assertTrue(pdf, pdf.contains("Battery replacement"));
    }

    // A bill with a drop asked for opens the drop screen; its Done makes the booking ready
    @Test
    public void dropRequestOpensTheDropScreen() {
        AppTest.login();
        FrmServiceStatus page = newBooking("DR", "2010", "Kavin Raj");
        page.findViewById(R.id.toggle_vchready).performClick();
        Intent opened = AppTest.nextScreen(page);
        FrmBillActivity bill = bill(opened);
        AppTest.type(bill, R.id.edt_bill_rs, "1800");
        // Asking for a drop stores b2b_drop "1" and makes Done open the drop screen, with the
        // booking id and vehicle number as extras, instead of finishing.
        bill.findViewById(R.id.radio_yes).performClick();
        bill.findViewById(R.id.btn_done).performClick();
        Intent dropOpened = AppTest.nextScreen(bill);
        assertEquals("1", data.first("bookings", "b2b_booking_id", page.bookingId).get("b2b_drop"));
        assertEquals(page.bookingId, dropOpened.getStringExtra("bookingID"));
        assertEquals("TN/08/DR/2010", dropOpened.getStringExtra("vchNo"));

        FrmDropVehicle drop = AppTest.start(FrmDropVehicle.class, dropOpened);
        drop.findViewById(R.id.img_follow).performClick();
        // A date one day in the past is refused with the DateException toast, and the field stays
        // empty.
        pickDate(ShadowDialog.getLatestDialog(), -1);
        assertEquals(drop.getString(R.string.DateException), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(drop, R.id.edt_follow));
        // Done finishes the drop screen even with no follow-up date picked.
        drop.findViewById(R.id.btn_done).performClick();
        assertTrue(drop.isFinishing());

        // Results are passed up by hand: the drop screen's result goes to the bill, which finishes
        // with MESSAGE "1"; that result then goes to the status page, which marks the booking
        // ready.
        shadowOf(bill).receiveResult(dropOpened, shadowOf(drop).getResultCode(), shadowOf(drop).getResultIntent());
        assertTrue(bill.isFinishing());
        assertEquals("1", shadowOf(bill).getResultIntent().getStringExtra("MESSAGE"));
        shadowOf(page).receiveResult(opened, shadowOf(bill).getResultCode(), shadowOf(bill).getResultIntent());
        AppTest.waitFor(() -> "1".equals(data.first("bookings", "b2b_booking_id", page.bookingId).get("b2b_vehicle_ready")));
        assertEquals(inDays(2, "dd-MMM-yyyy"), text(page, R.id.edt_delvDate));
    }

    // the check-in needs the km driven: nothing is sent without it
    @Test
    public void checkInWithoutKmIsNotSent() {
        AppTest.login();
        FrmServiceStatus page = newBooking("KM", "2011", "Latha Devi");
        FrmCheckInNew checkIn = checkIn(page);
        tick(checkIn, "Jack");
        checkIn.findViewById(R.id.img_save).performClick();
        // Running the main looper's queued work first means a delayed start or save could not slip
        // past the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, ((EditText) checkIn.findViewById(R.id.edt_kmdriven)).getCurrentHintTextColor());
        assertNull(shadowOf(checkIn).getNextStartedActivity());
        // No check-in row exists, so nothing reached the backend.
        assertNull(data.first("checkins", "b2b_booking_id", page.bookingId));
    }

    // a check-out with no item ticked is saved empty and shows no check-out badge
    @Test
    public void checkOutWithNothingTickedShowsNoBadge() {
        AppTest.login();
        FrmServiceStatus page = newBooking("NT", "2012", "Mohan Raj");
        FrmCheckOut checkOut = checkOut(page);
        checkOut.findViewById(R.id.img_save).performClick();
        FrmServiceStatus after = open(AppTest.nextScreen(checkOut));
        // With nothing ticked the check-out is still saved, as an empty string, and the badge
        // stays hidden.
        assertEquals("", data.first("checkouts", "b2b_booking_id", page.bookingId).get("b2b_checkout"));
        assertEquals(View.GONE, after.findViewById(R.id.badge_vechready).getVisibility());
    }

    // amounts that are not whole numbers (estimate) or not numbers (bill) are refused
    @Test
    public void amountsThatAreNotNumbersAreRefused() {
        AppTest.login();
        FrmServiceStatus page = newBooking("AM", "2013", "Nandhini S");
        page.findViewById(R.id.img_estimate).performClick();
        FrmEstimateDate estimate = AppTest.start(FrmEstimateDate.class, AppTest.nextScreen(page));
        AppTest.waitFor(() -> !estimate.progressDialog.isShowing());
        AppTest.type(estimate, R.id.edt_descrip1, "Polish");
        // The decimal amount is not refused on the screen; the submit ends with the "Can't fetch
        // Details" toast, the screen stays open and no estimate line is stored.
        AppTest.type(estimate, R.id.edt_amount1, "450.50");
        estimate.findViewById(R.id.btn_submit).performClick();
        AppTest.waitFor(() -> "Can't fetch Details".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(estimate.isFinishing());
        assertTrue(data.where("estimate_lines", "b2b_booking_id", page.bookingId).isEmpty());

        page.findViewById(R.id.toggle_vchready).performClick();
        FrmBillActivity bill = bill(AppTest.nextScreen(page));
        // An amount of 0 is refused on the screen itself with the invalidAmnt toast.
        AppTest.type(bill, R.id.edt_bill_rs, "0");
        bill.findViewById(R.id.btn_done).performClick();
        assertEquals(bill.getString(R.string.invalidAmnt), ShadowToast.getTextOfLatestToast());
        // "12,500" passes that check, but the submit ends with the "Can't fetch Details" toast, so
        // the bill amount keeps the new booking's "0".
        AppTest.type(bill, R.id.edt_bill_rs, "12,500");
        bill.findViewById(R.id.btn_done).performClick();
        AppTest.waitFor(() -> "Can't fetch Details".equals(ShadowToast.getTextOfLatestToast()) && !bill.dialog.isShowing());
        assertFalse(bill.isFinishing());
        assertEquals("0", data.first("bookings", "b2b_booking_id", page.bookingId).get("b2b_bill_amount"));
    }

    // the bill's checks: amount, delivery date and time required; no past follow-up date
    @Test
    public void billFormChecksStopTheBill() {
        AppTest.login();
        FrmServiceStatus page = newBooking("BC", "2014", "Omkar P");
        page.findViewById(R.id.toggle_vchready).performClick();
        // Started directly instead of through bill, so no delivery date or time is set and Done
        // finds three required fields empty.
        FrmBillActivity bill = AppTest.start(FrmBillActivity.class, AppTest.nextScreen(page));
        bill.findViewById(R.id.btn_done).performClick();
        assertEquals(Color.RED, ((EditText) bill.findViewById(R.id.edt_bill_rs)).getCurrentHintTextColor());
        assertEquals(Color.RED, ((TextView) bill.findViewById(R.id.edt_delivdate)).getCurrentHintTextColor());
        assertEquals(Color.RED, ((TextView) bill.findViewById(R.id.edt_delivtime)).getCurrentHintTextColor());

        bill.findViewById(R.id.img_follow).performClick();
        // A follow-up date three days in the past is refused with "Invalid Date", and the field
        // stays empty.
        pickDate(ShadowDialog.getLatestDialog(), -3);
        assertEquals("Invalid Date", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(bill, R.id.edt_follow));
        // After queued work has run, the bill is still open and no amount has been stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bill.isFinishing());
        assertEquals("0", data.first("bookings", "b2b_booking_id", page.bookingId).get("b2b_bill_amount"));
    }

    // no estimate, no tax invoice
    @Test
    public void taxInvoiceNeedsAnEstimate() {
        AppTest.login();
        FrmServiceStatus page = newBooking("NE", "2015", "Prabhu D");
        generate(page, "Tax Invoice");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTest.waitFor(() -> "Insufficient info to generate Tax Invoice".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.progressDialog.isShowing());
    }

    /** A new booking of the vehicle TN/08/{series}/{number}, made as in BookingsTest; its status page. */
    private static FrmServiceStatus newBooking(String series, String number, String name) {
        FrmBookingNew form = bookingForm("TN", "08", series, number);
        // The phone is "98765", then the four-digit number, then "0", which gives ten digits.
        fill(form, name, "98765" + number + "0");
        // save returns the intent fired after the booking is saved, and open starts the status
        // page from it.
        return open(save(form));
    }

    /** The check-in list icon opens the check-in screen, its list loaded and laid out. */
    private static FrmCheckInNew checkIn(FrmServiceStatus page) {
        page.findViewById(R.id.img_list_chkreport).performClick();
        FrmCheckInNew checkIn = AppTest.start(FrmCheckInNew.class, AppTest.nextScreen(page));
        ListView list = checkIn.findViewById(R.id.progresslist);
        AppTest.waitFor(() -> list.getAdapter() != null);
        // Lays out the list's rows as child views; row searches only children, so without this
        // step it would find none.
        shadowOf(list).populateItems();
        return checkIn;
    }

    /** A check-in of Jack and five floor mats at 12500 km; the status page it returns to. */
    private static FrmServiceStatus checkedIn(FrmServiceStatus page) {
        FrmCheckInNew checkIn = checkIn(page);
        tick(checkIn, "Jack");
        tick(checkIn, "Floor Mats");
        row(checkIn, "Floor Mats").findViewById(R.id.checkin_plus).performClick();
        AppTest.type(checkIn, R.id.edt_kmdriven, "12500");
        checkIn.findViewById(R.id.img_save).performClick();
        return open(AppTest.nextScreen(checkIn));
    }

    private static FrmCheckOut checkOut(FrmServiceStatus page) {
        page.findViewById(R.id.img_chkout_vchready).performClick();
        FrmCheckOut checkOut = AppTest.start(FrmCheckOut.class, AppTest.nextScreen(page));
        ListView list = checkOut.findViewById(R.id.progresslist);
        AppTest.waitFor(() -> list.getAdapter() != null);
        shadowOf(list).populateItems();
        return checkOut;
    }

    /** Repair description: the repairs typed in its first row and added rows, submitted. */
    private static FrmServiceStatus describeRepairs(FrmServiceStatus page, String... repairs) {
        page.findViewById(R.id.repairdesc).performClick();
        FrmRepairDesc describe = AppTest.start(FrmRepairDesc.class, AppTest.nextScreen(page));
        // The repair description screen loads behind a dialog, and typing waits until that dialog
        // is closed.
        AppTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        AppTest.type(describe, R.id.edt_descrip1, repairs[0]);
        for (int i = 1; i < repairs.length; i++) {
            describe.findViewById(R.id.btn_addMore).performClick();
            // Each Add More press adds one row to dynamicViewlist, so repair i goes into added row
            // i - 1.
            describe.dynamicViewlist.get(i - 1).setText(repairs[i]);
        }
        describe.findViewById(R.id.btn_submit).performClick();
        return open(AppTest.nextScreen(describe));
    }

    /**
     * The estimate screen: the booking's one repair fetched into the first row at the amount, a
     * line added with the description and amount, its quantity raised to 2, and summed.
     */
    private static FrmEstimateDate estimate(Intent opened, String amount, String line, String lineAmount) {
        FrmEstimateDate estimate = AppTest.start(FrmEstimateDate.class, opened);
        AppTest.waitFor(() -> !estimate.progressDialog.isShowing());
        estimate.findViewById(R.id.btn_fetch).performClick();
        // Fetch fills rows from the booking's repairs; the wait requires exactly one, so this
        // helper suits bookings with a single repair.
        AppTest.waitFor(() -> !estimate.progressDialog.isShowing() && estimate.repairNames.size() == 1);
        AppTest.type(estimate, R.id.edt_amount1, amount);
        estimate.findViewById(R.id.btn_addMore).performClick();
        estimate.descripEdits.get(0).setText(line);
        estimate.amountEdits.get(0).setText(lineAmount);
        // The added line's quantity goes from 1 to 2, so it counts as twice lineAmount in the
        // total.
        estimate.plusButtons.get(0).performClick();
        // Tapping amountsum writes the total into edt_finalEstimate.
        estimate.findViewById(R.id.amountsum).performClick();
        return estimate;
    }

    /** The bill screen with its amount loaded and a delivery date (in 2 days) and time (17:30) picked. */
    private static FrmBillActivity bill(Intent opened) {
        // The intent must target the bill screen; the ready toggle is what fires it.
        assertEquals(FrmBillActivity.class.getName(), opened.getComponent().getClassName());
        FrmBillActivity bill = AppTest.start(FrmBillActivity.class, opened);
        // The bill's amount loads behind a dialog, and picking waits until that dialog is closed.
        AppTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        bill.findViewById(R.id.img_delivdate).performClick();
        pickDate(ShadowDialog.getLatestDialog(), 2);
        AppTest.waitFor(() -> inDays(2, "dd-MMM-yyyy").equals(text(bill, R.id.edt_delivdate)));
        pickTime(bill, R.id.img_delivtime, 17, 30);
        // The 17:30 time is shown in 12-hour form as "05:30 PM".
        AppTest.waitFor(() -> "05:30 PM".equals(text(bill, R.id.edt_delivtime)));
        return bill;
    }

    /** Menu Generate PDF, then the item of that name. */
    private static void generate(FrmServiceStatus page, String item) {
        shadowOf(page).clickMenuItem(R.id.action_genpdf);
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = choose.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i))) {
                // The item is clicked by position with no view, and the position is also passed as
                // the id.
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /**
     * Waits for the PDF (built 4 s after the logo is asked for) to be offered for view and share,
     * chooses View Pdf and returns the text of the file the viewer is given.
     */
    private static String viewPdf(FrmServiceStatus page) throws IOException {
        AppTest.waitFor(() -> {
            // Each poll moves the main looper's clock on by one second, so the 4 s delay passes
            // after about four polls; the wait ends when the latest dialog is a list whose first
            // item is "View Pdf".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest instanceof AlertDialog && ((AlertDialog) latest).getListView() != null
                    && "View Pdf".equals(((AlertDialog) latest).getListView().getAdapter().getItem(0));
        });
        assertFalse(page.progressDialog.isShowing());
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Send Pdf", actions.getAdapter().getItem(1));
        actions.performItemClick(null, 0, 0);
        // View Pdf starts an ACTION_VIEW intent whose data Uri points to the generated file.
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        PdfReader reader = new PdfReader(view.getData().getPath());
        StringBuilder text = new StringBuilder();
        // iText numbers pages from 1, and each page's text is followed by a newline so that words
        // from adjacent pages never run together.
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, i)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    /** The laid-out row of the list showing the item. */
    private static View row(Activity screen, String name) {
        ListView list = screen.findViewById(R.id.progresslist);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Check-out and check-in rows use different checkbox ids; a row whose checkbox is
            // hidden or has a different text is skipped.
            CheckBox box = row.findViewById(screen instanceof FrmCheckOut ? R.id.checkout_check : R.id.checkin_check);
            if (box.getVisibility() == View.VISIBLE && name.equals(box.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static CheckBox checkBox(Activity screen, String name) {
        return row(screen, name).findViewById(screen instanceof FrmCheckOut ? R.id.checkout_check : R.id.checkin_check);
    }

    private static void tick(Activity screen, String name) {
        checkBox(screen, name).performClick();
    }

    private static CheckListInfo item(FrmCheckInNew checkIn, String name) {
        // Reads the adapter's data instead of the views, so it finds items that are not laid out
        // and sees their loaded state, such as isCheckbox and getSubOption.
        for (CheckListInfo item : checkIn.adapter.getAllData()) {
            if (name.equals(item.getName())) {
                return item;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    // Offline: the check-in list can't load -> back leads to the status page
    @Test
    public void backFromAnUnloadedCheckInListGoesToTheStatusPage() {
        AppTest.login();
        FrmServiceStatus page = newBooking("OF", "2016", "Ragul V");
        // The connection is dropped only after the booking is made, so what fails to load is the
        // check-in list.
        AppTest.offline();
        page.findViewById(R.id.img_list_chkreport).performClick();
        FrmCheckInNew checkIn = AppTest.start(FrmCheckInNew.class, AppTest.nextScreen(page));
        checkIn.onBackPressed();
        // Back from a list that never loaded must explicitly start the status page.
        assertEquals(FrmServiceStatus.class.getName(), AppTest.nextScreen(checkIn).getComponent().getClassName());
    }
}
