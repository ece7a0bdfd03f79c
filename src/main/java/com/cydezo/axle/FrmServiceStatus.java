package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.cydezo.axle.POJO.Gallery;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.EmployeeFragPack.EmployeeFragRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.EmployeeFragPack.EmployeeFragResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.BookDeleteRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivDateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivDateResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivDateResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivTimeReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivTimeResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivTimeResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.EnableToggleReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.EnableToggleResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardResult;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardResult2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardResult3;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardResult4;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardResult5;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardResult6;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenTaxInvReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenTaxInvResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenTaxInvResult2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenTaxInvResult3;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GentaxInvResult;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.SendSmsResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.SendTechReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.SendTechResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.ServStPgLoadList1;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.ServStPgLoadList2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.ServStatPageLoadReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.ServStatPageLoadRes;
import com.cydezo.axle.fragment.AlertDFragment;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.BadgeView;
import com.cydezo.axle.utils.CommonUtils;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.CMYKColor;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPCellEvent;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.zcw.togglebutton.ToggleButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.WordUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// Service status screen: view references, toggles, badges, state flags and PDF fonts.
/**
 * Screen that walks one booking through its service stages in order: check-in, at garage, in
 * progress, ready, delivered. Each stage has a toggle, and that toggle's click handler decides
 * from the *Done flags and two settings whether the stage may start.
 *
 * NewApi covers ActivityOptions.makeCustomAnimation and the startActivity overload that takes an
 * options Bundle, both used for the screen transitions below.
 *
 * The SimpleDateFormat lint warning is suppressed because the invoice date format below is built
 * without an explicit Locale.
 *
 * Screen state for one service booking; generatepdfjobcard renders it as an A4 job card PDF under
 * external storage, using the fonts below.
 *
 * Screen for one booking's service status. It lets the user pick a delivery date and time, flip
 * status toggles and delete the booking, each sent to the server through WholeApi. The
 * SimpleDateFormat lint warning is suppressed because the date formats in pickdateStart use the
 * default locale.
 *
 * Screen for one booking's service progress, keyed by bookingId. It loads stage flags and badge
 * counts, requests a job card and sends the booking SMS. Retrofit delivers these callbacks on the
 * Android main thread, so they touch views directly.
 */
@SuppressLint({"NewApi", "SimpleDateFormat"})
public class FrmServiceStatus extends AppCompatActivity {
    // Tapping this icon runs pickdateStart. deliveryDateText forwards its own clicks here through
    // performClick, so both views reach the date picker by the same path.
    ImageView deliveryDateIcon;
    String serviceDate;
    // Paired with deliveryTimeText the same way: this icon runs picktimeStart, and the text view
    // forwards its clicks to it.
    ImageView deliveryTimeIcon;
    // Read from the "servType" extra and shown in serviceTypeText. It is printed on every PDF and
    // passed to each child screen, where the gallery and check-in screens receive it as their
    // type.
    String serviceType;
    ImageView deliveredButton;
    // Overwritten by the last result row of the job card or tax invoice reply, then printed in the
    // PDFs as the odometer reading, in the form "<value> kms".
    String kmDriven;
    ImageView repairDescButton;
    String brand;
    ImageView repairDescBadgeImage;
    // Starts as the "fuel" extra, but retro_job_card replaces it with the last fuel type in its
    // reply. The PDF vehicle blocks treat null, "" and "0" alike as no fuel.
    String fuel;
    LinearLayout checkInLayout;
    // From the "phone" extra. The call button and the call menu item dial it, and every PDF prints
    // it under the customer name.
    String customerPhone;
    LinearLayout garageLayout;
    // Printed as the first vehicle line in the PDFs, while child screens receive the text of
    // vehicleNumberText instead. FromIntent fills both from the same "vchno" extra.
    String vehicleNumber;
    LinearLayout progressLayout;
    // Set only by the date picker's OK handler, as year-month-day without zero padding, so month 3
    // and day 5 give a value ending in "-3-5".
    String isoDate;
    LinearLayout deliveryLayout;
    String avgPerMonth;
    LinearLayout readyLayout;
    // Code in this class only ever switches these five toggles on, never off. Each toggle's click
    // handler decides whether its stage may start.
    ToggleButton checkInToggle;
    ToggleButton garageToggle;
    ToggleButton progressToggle;
    ToggleButton readyToggle;
    ToggleButton deliveredToggle;
    BadgeView checkInBadge;
    BadgeView garageBadge;
    BadgeView progressBadge;
    BadgeView readyBadge;
    BadgeView deliveryBadge;
    BadgeView chatBadge;
    BadgeView estimateBadge;
    // From the "bookingid" extra. Every request in this class sends it, and it is part of every
    // PDF file name.
    String bookingId;
    String vehicleModel;
    TextView statusText;
    TextView garageText;
    TextView progressText;
    TextView deliveryText;
    // Shared by the date, delete and toggle requests. Their callbacks read this field when they
    // run, so they act on whichever dialog was stored last.
    // Each request method replaces this field with a new dialog. The callbacks dismiss whichever
    // dialog the field holds when they arrive.
    Dialog progressDialog;
    TextView serviceTypeText;
    TextView customerNameText;
    ScrollView scrollContainer;
    TextView brandText;
    DatePicker datePicker;
    TextView checkReportText;
    TimePicker timePicker;
    TextView actionBarTitle;
    private int hour;
    TextView deliveryDateText;
    // From the "shop_bookingid" extra. Toggle requests send it, and child screens receive it under
    // two key spellings.
    String shopBookingId;
    ImageView headerImage;
    TextView deliveryTimeText;
    String pickedDate;
    ImageView footerImage;
    TextView modelText;
    String[] firstOptions;
    ConnectionDetector connectionDetector;
    TextView readyText;
    String[] secondOptions;
    ImageView homeButton;
    // Captured once in FromXML. pickdateStart therefore treats the moment this screen was built as
    // "today", not the moment the date is confirmed.
    Calendar calendar;
    // Built in onCreate after Actions has wired the listeners. Every retro_ method enqueues its
    // call on this one client.
    WholeApi api;
    private int minute;
    ImageView backButton;
    // Made non-cancelable in onCreate. retro_load_page shows it only for premium users whose
    // booking has gbBookingId "0".
    AlertDFragment alertFragment;
    ImageView checkReportButton;
    ImageView atGarageButton;
    ImageView callButton;
    ImageView chatButton;
    ImageView estimateDateButton;
    ImageView checkInIcon;
    String pickedTime;
    private Toolbar toolbar;
    ImageView checkOutButton;
    String remarks;
    ImageView estimateAmtIcon;
    ImageView checkReportListIcon;
    ImageView repairActionIcon;
    String estimateAmount;
    ImageView checkoutIcon;
    String reportPath;
    ImageView repairCheckButton;
    String invoicePath;
    // The empty initial values here and below keep these strings non-null before they are
    // assigned.
    // Only customerEmail starts as "". The other strings stay null until assigned, and they are
    // passed as extras in that state.
    // customerEmail starts as "" so the toggle request never carries a null email unless it is set
    // to null elsewhere.
    String customerEmail = "";
    Boolean dataLoaded = false;
    int imageCount = 0;
    int checkInImageCount = 0;
    // From the "pageProgress" extra, defaulting to 0. A value of 1 makes the back key and the back
    // arrow only finish this screen; any other value opens MainActivityNew. The value is passed on
    // unchanged to child screens.
    int pageProgress = 0;
    int progressCount = 0;
    boolean progressButtonSet = false;
    // These five flags pair with the five status toggles, from check-in to delivered. All start
    // false until the matching stage is marked.
    // Stage flags tested by the toggle handlers. Once a flag is true, a click on that toggle only
    // forces it back on and reveals its section; no handler here switches a finished stage off.
    // retro_load_page only ever sets these to true, when the matching server flag is "1".
    boolean checkInDone = false;
    boolean atGarageDone = false;
    boolean inProgressDone = false;
    boolean readyDone = false;
    boolean deliveredDone = false;
    // The display-format date chosen in pickdateStart. retro_deliv_date converts it with
    // Utils.getFormatDate before sending, and the text view changes only when the server answers.
    String deliveryDate = "";
    // Set to the picker's 12-hour text, then replaced by Utils.getTime applied to the time the
    // server echoes back.
    String deliveryTime = "";
    // Parsed from vehiReadfordelImgCount in retro_load_page. With GB_PARTNER_FLAG "2", a value of
    // 0 blocks the ready stage in the branches that test imgErr and opens the ready-photo gallery
    // instead.
    int billCount = 0;
    String firstOptionText = "";
    String secondOptionText = "";
    int retryCount = 0;
    ArrayList<Gallery> galleryList = new ArrayList<>();
    List<String> imagePaths = new ArrayList<>();
    List<String> imageUrls = new ArrayList<>();
    List<String> imageTitles = new ArrayList<>();
    List<String> partNames = new ArrayList<>();
    // retro_tax_inv fills descriptions, quantities and amounts side by side, one entry per invoice
    // line. It passes them to generatepdfjobbill as descriptions, quantities and unit prices, and
    // that method reads all three by the same index.
    List<String> descriptions = new ArrayList<>();
    List<String> quantities = new ArrayList<>();
    List<String> amounts = new ArrayList<>();
    List<String> statuses = new ArrayList<>();
    // 18-point font for the "Tax Invoice", "JOBCARD" and "Repairs Description" titles.
    Font titleFont = new Font(Font.FontFamily.TIMES_ROMAN, 18.0F, Font.NORMAL);
    Font headerFont = new Font(Font.FontFamily.TIMES_ROMAN, 14.0F, Font.BOLD);
    Font labelFont = new Font(Font.FontFamily.TIMES_ROMAN, 13.0F, Font.BOLD);
    // Underlined font for the shop name at the top of the job card.
    Font underlineFont = new Font(Font.FontFamily.TIMES_ROMAN, 13.0F, Font.UNDERLINE);
    // No style argument is passed here. bodyFont, declared further down, is the 10-point body
    // font of the invoice and repair description PDFs.
    Font regularFont = new Font(Font.FontFamily.TIMES_ROMAN, 12.0F);
    // 9-point font for the authorization paragraph that job cards for one shop id print above the
    // signatures.
    Font smallFont = new Font(Font.FontFamily.TIMES_ROMAN, 9.0F);
    Font detailFont = new Font(Font.FontFamily.TIMES_ROMAN, 11.0F);
    int pageNumber = 1;
    int scrollPosition = 0;
    boolean billStarted = false;
    // Pickup details read from the launching Intent. This class only passes them on, unchanged, to
    // the child screens and the edit screen.
    String pickAvail;
    String pickDate;
    String pickTime;
    String pickPerson;
    ImageView progressImage;
    ImageView readyImage;
    TextView vehicleNoText;
    BadgeView badgeView;
    // When set, each stage requires the previous one to be completed
    Boolean stagesMandatory = false;
    // Both counts gate stages only when GB_PARTNER_FLAG is "2". Check-in needs checkInImgCount
    // above 0, and ready needs billCount above 0.
    // Taken from checkRepImgCount in retro_load_page.
    int checkInImgCount = 0;
    // Set to true by retro_load_page when the server reports the service as under progress, or by
    // retro_send_technician once a technician is accepted. The ready toggle requires it when
    // stages are mandatory.
    boolean progressDone = false;
    int toggleCount = 0;
    // Set by the at-garage handler. The estimate screen receives it as tglCheck "true" or "false",
    // and a result from that screen can mark the at-garage stage only while it is true.
    boolean checkinToggled = false;

	TextView vehicleNumberText;
	// These buttons open the gallery for the in-progress and ready stages. The ready toggle also
	// clicks readyCameraButton when bill photos are missing.
	ImageView progressCameraButton, readyCameraButton;
	// Photo counts for check-in and in-progress. FromXML hides them, and retro_load_page shows
	// each one with its count text when that count is not "0".
	BadgeView checkInPhotoBadge, progressPhotoBadge, badgeV;

	// 1 adds the sub total and the CGST/SGST rows to the invoice
	int taxMode = 0;
	Font bodyFont = new Font(Font.FontFamily.TIMES_ROMAN, 10.0f);
	// 11-point font for the closing line printed near the bottom of the tax invoice.
	Font footerFont = new Font(Font.FontFamily.TIMES_ROMAN, 11.0f);
	// Font for the section headings ("Check In", "Repair Jobs", "Terms and Conditions") in the job
	// card and repair description PDFs.
	Font headingFont = new Font(Font.FontFamily.TIMES_ROMAN, 14,
			Font.BOLD);
	Font boldFont = new Font(Font.FontFamily.TIMES_ROMAN, 13,
			Font.BOLD);
    Font normalFont = new Font(Font.FontFamily.TIMES_ROMAN,	12);
    // 10-point font for the job card's service type, date, repair rows and delivery lines.
    Font cellFont = new Font(Font.FontFamily.TIMES_ROMAN,	10);
    // 11-point font for the job card's greeting, check-in item names and terms text.
    Font textFont = new Font(Font.FontFamily.TIMES_ROMAN,	11);
    Font subHeadingFont = new Font(Font.FontFamily.TIMES_ROMAN, 13, Font.BOLD);
    Font shopNameFont = new Font(Font.FontFamily.TIMES_ROMAN, 13, Font.UNDERLINE);
    Font paragraphFont = new Font(Font.FontFamily.TIMES_ROMAN, 11);
	TextView voucherNoText;
	// The name picked in the technician dialog; retro_send_technician sends it together with the
	// matching id.
	String selectedTechnician;
	// Reset to 0 each time the bill option is picked, and set to 1 only by the "Sure" answer.
	// generatepdfjobbill reads it to decide whether to add the Sub Total row and the two 9% tax
	// rows.
	Boolean stageMandatory=false; int gstFlag=0;

    ImageView statusImage;
    TextView titleText, subtitleText;
    ImageView headerIcon;
    // retro_get_technician rebuilds technicianNames and technicianIds together, so both lists have
    // the same length. A spinner position therefore picks a name from one list and its matching id
    // from the other.
    List<String> technicianNames=new ArrayList<>();
    List<String> technicianIds=new ArrayList<>();
    ImageView imageView;
    // The default logo address. It is replaced by the last logo URL in a job card or tax invoice
    // reply before the download check runs.
    String imageUrl = "https://static.garage-app.example/axle/axle.png";
    boolean technicianSent = false;
    // Starts at 1 and goes up each time a logo download starts. While it is above 1, the PDF
    // builders run after a 4000 ms delay. Nothing in this class lowers it, so after one download
    // every later PDF built from this screen also waits.
    int logoFetchCount = 1;
    // Filled by the retro_job_card callback and handed to generatepdfjobcard /
    // generatepdfrepairdesc: check-in items, repair names with their actions, and the names of
    // the check-in items present (taken from the b2b_checkin text).
    List<String> checkInList = new ArrayList<>();
    List<String> repairNames = new ArrayList<>();
    List<String> repairActions = new ArrayList<>();
    // Built from the text before the first "." in each "-"-separated piece. Each piece is inserted
    // at the front, so the list holds them in reverse order.
    List<String> checkinDateParts = new ArrayList<>();
    String[] checkinParts, checkinSubParts;
    // The last b2b_total_amt in the job card reply, passed as the third argument to both job card
    // PDF builders.
    String totalAmount;

    // Wires every click listener on the screen. It runs after FromXML, which finds the views it
    // uses, and after FromIntent, which fills the fields the handlers read when clicked. Buttons
    // that go through ImageDisplay or GotoCheckinIntent close this screen; the others leave it on
    // the back stack.
    private void Actions()
    {
        // Dials through CommonUtils.CallPerson with the customer's phone, passing the call label
        // and the displayed customer name.
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.CallPerson(customerPhone, FrmServiceStatus.this, getResources().getString(R.string.call), customerNameText.getText().toString());
            }
        });
        // Opens the gallery for check-in photos. ImageDisplay finishes this screen, so coming back
        // means opening it again.
        checkReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDisplay(getResources().getString(R.string.key_chkreport), serviceType);
            }
        });
        // Opens FrmRepairCheck. The booking id and the shop booking id each go under two key
        // spellings ("bookingId"/"bookingid" and "shopBookingID"/"shop_bookingid"), so the
        // receiving screen can read either.
        repairCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(FrmServiceStatus.this,FrmRepairCheck.class);
                i.putExtra("bookingId",bookingId);
                i.putExtra("shopBookingID",shopBookingId);
                i.putExtra("servType",serviceType);
                i.putExtra("bookingid", bookingId);
                i.putExtra("vchno",vehicleNumberText.getText().toString());
                i.putExtra("shop_bookingid",shopBookingId);
                i.putExtra("pageProgress",pageProgress );
                i.putExtra("name",customerNameText.getText().toString());
                i.putExtra("phone",customerPhone );
                i.putExtra("servDate", serviceDate);
                i.putExtra("pickAvail",pickAvail );
                i.putExtra("pickDate",pickDate );
                i.putExtra("pickTime",pickTime );
                i.putExtra("pickPerson",pickPerson );
                i.putExtra("brand",brand );
                i.putExtra("model",vehicleModel );
                i.putExtra("fuel",fuel );
                i.putExtra("avgPerMonth",avgPerMonth );
                startActivity(i);
            }
        });
        // Opens FrmRepairDesc with the same extras as the repair check screen.
        repairDescButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(FrmServiceStatus.this,FrmRepairDesc.class);
                i.putExtra("bookingId",bookingId);
                i.putExtra("shopBookingID",shopBookingId);
                i.putExtra("servType",serviceType);
                i.putExtra("servType",serviceType);
                i.putExtra("bookingid", bookingId);
                i.putExtra("vchno",vehicleNumberText.getText().toString());
                i.putExtra("shop_bookingid",shopBookingId);
                i.putExtra("pageProgress",pageProgress );
                i.putExtra("name",customerNameText.getText().toString());
                i.putExtra("phone",customerPhone );
                i.putExtra("servDate", serviceDate);
                i.putExtra("pickAvail",pickAvail );
                i.putExtra("pickDate",pickDate );
                i.putExtra("pickTime",pickTime );
                i.putExtra("pickPerson",pickPerson );
                i.putExtra("brand",brand );
                i.putExtra("model",vehicleModel );
                i.putExtra("fuel",fuel );
                i.putExtra("avgPerMonth",avgPerMonth );
                startActivity(i);
            }
        });
        // The camera icons for the at-garage, in-progress, ready and delivered stages each open
        // the gallery with their own stage key, and each of them closes this screen.
        atGarageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDisplay(getResources().getString(R.string.key_atgarage), serviceType);
            }
        });
        progressCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDisplay(getResources().getString(R.string.key_progress), serviceType);
            }
        });
        readyCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDisplay(getResources().getString(R.string.key_ready), serviceType);
            }
        });
        deliveredButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDisplay(getResources().getString(R.string.key_delivered), serviceType);
            }
        });
        // Opens FrmCheckOut with chkType "CheckOut". Unlike the gallery buttons, this leaves the
        // screen open underneath.
        checkOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(FrmServiceStatus.this,FrmCheckOut.class);
                i.putExtra("bookingid", bookingId);
                i.putExtra("chkType", "CheckOut");
                i.putExtra("servType",serviceType);
                i.putExtra("bookingid", bookingId);
                i.putExtra("vchno",vehicleNumberText.getText().toString());
                i.putExtra("shop_bookingid",shopBookingId);
                i.putExtra("pageProgress",pageProgress );
                i.putExtra("name",customerNameText.getText().toString());
                i.putExtra("phone",customerPhone );
                i.putExtra("servDate", serviceDate);
                i.putExtra("pickAvail",pickAvail );
                i.putExtra("pickDate",pickDate );
                i.putExtra("pickTime",pickTime );
                i.putExtra("pickPerson",pickPerson );
                i.putExtra("brand",brand );
                i.putExtra("model",vehicleModel );
                i.putExtra("fuel",fuel );
                i.putExtra("avgPerMonth",avgPerMonth );
                startActivity(i);
            }
        });
        // The chat screen receives only the booking id, under the key "bookindID".
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent chatIntent = new Intent(FrmServiceStatus.this, FrmChatActivity.class);
                chatIntent.putExtra("bookindID",bookingId);
                startActivity(chatIntent);
            }
        });
        // The list icon opens the check-in screen in CheckIn mode rather than the gallery; this
        // screen finishes here as well.
        checkReportListIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoCheckinIntent(getResources().getString(R.string.key_chkreport), serviceType);
            }
        });
        // Exceptions from building the date dialog are logged at debug level. The picker's own OK
        // handler sends the request.
        deliveryDateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pickdateStart();
                } catch (Exception ex) {
                    Log.d("Exception", ex.getMessage());
                }
            }
        });
        deliveryDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliveryDateIcon.performClick();
            }
        });
        deliveryTimeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picktimeStart();
            }
        });
        deliveryTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliveryTimeIcon.performClick();
            }
        });
        // Check-in handler. With GB_PARTNER_FLAG "2", the stage first needs at least one check-in
        // photo; otherwise both branches act alike. A finished stage is forced back on and its
        // section shown. A new one is switched on, posted through retro_enable_toggle when online,
        // and marked done.
        checkInToggle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                if ((PreferenceConnector.readString(FrmServiceStatus.this, "GB_PARTNER_FLAG", "").equals("2")))
                {
                    // checkInImgCount comes from the last retro_load_page, so photos taken since
                    // then are not counted. With none counted, the check-in gallery opens; because
                    // ImageDisplay finishes this screen, the toast appears over the next screen.
                    if (checkInImgCount <= 0) {
                        checkReportButton.performClick();
                        Toast.makeText(FrmServiceStatus.this, "At least one photo of the vehicle required", Toast.LENGTH_SHORT).show();
                    } else  {

                        if (checkInDone == true ) {
                            if(checkInDone)
                                checkInToggle.toggleOn();
                            checkInLayout.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            // The toggle turns on before any request is sent, and checkInDone is
                            // set below whether or not a request went out. A second click then
                            // takes the early-return branch above.
                            checkInToggle.toggleOn();
                            if (connectionDetector.isConnectingToInternet()) {
                                retro_enable_toggle(getResources().getString(R.string.chklist), "true");
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                            }
                        }
                        checkInDone = true;
                        checkInLayout.setVisibility(View.VISIBLE);
                        toggleCount = 0;
                    }
                }
                else {
                    if (checkInDone == true) {
                        if(checkInDone)
                            checkInToggle.toggleOn();
                        checkInLayout.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        checkInToggle.toggleOn();
                        if(connectionDetector.isConnectingToInternet())
                        {
                            retro_enable_toggle(getResources().getString(R.string.chklist),"true");
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(),getResources().getString(R.string.internet_connection_exception),Toast.LENGTH_SHORT).show();
                        }
                    }
                    checkInDone = true;
                    checkInLayout.setVisibility(View.VISIBLE);
                    toggleCount = 0;
                }
            }
        });
        // At-garage handler. When GB_PARTNER_FLAG is "2" or stages are mandatory, check-in must be
        // done first. Unlike check-in, atGarageDone is set only when online; offline, the handler
        // shows progressLayout and returns with the stage still open.
        garageToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String flag = PreferenceConnector.readString(FrmServiceStatus.this, "GB_PARTNER_FLAG", "");
                if(flag.equals("2") || stagesMandatory)
                {
                    if (checkInDone == true) {
                        // checkinToggled records that the check-in gate was passed. The estimate
                        // date button and its result in onActivityResult depend on it.
                        checkinToggled = true;
                        if (atGarageDone == true) {
                            if(atGarageDone)
                                garageToggle.toggleOn();
                            // A finished at-garage stage reveals progressLayout, the section of
                            // the next stage.
                            progressLayout.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            if(connectionDetector.isConnectingToInternet()) {
                                // atGarageDone and the toggle change before the reply arrives.
                                // retro_enable_toggle only dismisses its dialog and shows a
                                // message, so a refused request leaves both as set here.
                                atGarageDone = true;
                                garageToggle.toggleOn();
                                retro_enable_toggle(getResources().getString(R.string.atgarage),"true");
                            } else {
                                Toast.makeText(getApplicationContext(),getResources().getString(R.string.internet_connection_exception),Toast.LENGTH_SHORT).show();
                                progressLayout.setVisibility(View.VISIBLE);
                                toggleCount = 0;
                                return;
                            }
                        }
                        progressLayout.setVisibility(View.VISIBLE);
                        toggleCount = 0;
                    } else
                        Toast.makeText(FrmServiceStatus.this, "Check-In Report Mandatory", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Without the gate, at-garage may be marked even when check-in is not done,
                    // and checkinToggled is set in both branches.
                    if (atGarageDone == true) {
                        checkinToggled = true;
                        if(atGarageDone)
                            garageToggle.toggleOn();
                        progressLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    else
                    {
                        checkinToggled = true;
                        if(connectionDetector.isConnectingToInternet()) {
                            atGarageDone = true;
                            garageToggle.toggleOn();
                            retro_enable_toggle(getResources().getString(R.string.atgarage),"true");
                        }else
                        {
                            Toast.makeText(getApplicationContext(),getResources().getString(R.string.internet_connection_exception),Toast.LENGTH_SHORT).show();
                            progressLayout.setVisibility(View.VISIBLE);
                            toggleCount = 0;
                            return;
                        }
                    }
                    progressLayout.setVisibility(View.VISIBLE);
                    toggleCount = 0;
                }
            }
        });
        // In-progress handler. The prerequisite depends on two settings. With GB_PARTNER_FLAG "2"
        // and optional stages it is check-in; with mandatory stages it is at-garage, whatever the
        // partner flag; with neither there is none. A new stage is not marked here:
        // retro_get_technician opens the technician picker, and retro_send_technician marks the
        // stage once the server accepts the choice.
        progressToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceConnector.readString(FrmServiceStatus.this, "GB_PARTNER_FLAG", "").equals("2")) {
                    if (stagesMandatory == false) {
                        if (checkInDone == true) {
                            if (progressDone == true) {
                                if(progressDone)
                                    progressToggle.toggleOn();
                                readyLayout.setVisibility(View.VISIBLE);
                                progressLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (connectionDetector.isConnectingToInternet()) {
                                    try {
                                        // Only exceptions thrown while the call is enqueued land
                                        // here; network errors come back through the request's own
                                        // onFailure.
                                        retro_get_technician();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        else {
                            Toast.makeText(FrmServiceStatus.this, "Check-In Report Mandatory", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (atGarageDone == true) {
                            if (progressDone == true) {
                                if(progressDone)
                                    progressToggle.toggleOn();
                                readyLayout.setVisibility(View.VISIBLE);
                                progressLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (connectionDetector.isConnectingToInternet()) {
                                    try {
                                        retro_get_technician();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        else {
                            Toast.makeText(FrmServiceStatus.this, "All Stages are Mandatory", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else {
                    if (stagesMandatory == false) {
                        if (progressDone == true) {
                            if(progressDone)
                                progressToggle.toggleOn();
                            readyLayout.setVisibility(View.VISIBLE);
                            progressLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (connectionDetector.isConnectingToInternet()) {
                                try {
                                    retro_get_technician();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (atGarageDone == true) {
                            if (progressDone == true) {
                                if(progressDone)
                                    progressToggle.toggleOn();
                                readyLayout.setVisibility(View.VISIBLE);
                                progressLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (connectionDetector.isConnectingToInternet()) {
                                    try {
                                        retro_get_technician();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(FrmServiceStatus.this, "All Stages are Mandatory", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        // Ready handler. With GB_PARTNER_FLAG "2", check-in must be done, and in the branches that
        // test imgErr, billCount must be above 0. With mandatory stages, in-progress must be done
        // as well. A new stage opens FrmBillActivity with request code 2, and the stage is marked
        // only when onActivityResult receives MESSAGE "1".
        readyToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imgErr can become true only under partner flag "2"; the branches for other
                // partner values never test it.
                boolean imgErr = false;
                if (PreferenceConnector.readString(FrmServiceStatus.this, "GB_PARTNER_FLAG", "").equals("2")) {
                    if (billCount == 0)
                        imgErr = true;
                }

                if (PreferenceConnector.readString(FrmServiceStatus.this, "GB_PARTNER_FLAG", "").equals("2")) {
                    if (checkInDone) {
                        if (stagesMandatory){
                            if (progressDone){
                                if (!imgErr){
                                    if (readyDone) {
                                        if (progressDone)
                                            readyToggle.toggleOn();
                                        deliveryLayout.setVisibility(View.VISIBLE);
                                        readyLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        billStarted = true;
                                        toggleCount = 0;
                                        if (connectionDetector.isConnectingToInternet()) {
                                            // The bill screen gets the current delivery date and
                                            // time text. onActivityResult writes the returned
                                            // values back into both text views.
                                            Intent z = new Intent(FrmServiceStatus.this, FrmBillActivity.class);
                                            z.putExtra("bookingID",bookingId);
                                            z.putExtra("delivDate",deliveryDateText.getText().toString());
                                            z.putExtra("delivTime",deliveryTimeText.getText().toString());
                                            z.putExtra("vchNo",vehicleNumberText.getText().toString());
                                            z.putExtra("custName",customerNameText.getText().toString());
                                            z.putExtra("servType",serviceType);
                                            z.putExtra("custPhone", customerPhone);
                                            z.putExtra("brand",brand);
                                            z.putExtra("model",vehicleModel);
                                            z.putExtra("fuel",fuel);
                                            z.putExtra("avgPerMonth",avgPerMonth);
                                            z.putExtra("shopBookingID",shopBookingId);
                                            startActivityForResult(z, 2);
                                        } else {
                                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    // With no bill photos counted, the ready-stage gallery opens;
                                    // ImageDisplay finishes this screen.
                                    readyCameraButton.performClick();
                                    Toast.makeText(FrmServiceStatus.this, "At least one photo of the vehicle required", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(FrmServiceStatus.this, "All Stages are Mandatory", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (!imgErr){
                                if (readyDone){
                                    if (progressDone){
                                        // When ready is already done, a click only turns the
                                        // ready toggle back on and reveals the delivery and
                                        // details sections.
                                        readyToggle.toggleOn();
                                        deliveryLayout.setVisibility(View.VISIBLE);
                                        readyLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        deliveryLayout.setVisibility(View.VISIBLE);
                                        readyLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    billStarted = true;
                                    toggleCount = 0;
                                    if (connectionDetector.isConnectingToInternet()) {
                                        Intent z = new Intent(FrmServiceStatus.this, FrmBillActivity.class);
                                        z.putExtra("bookingID",bookingId);
                                        z.putExtra("delivDate",deliveryDateText.getText().toString());
                                        z.putExtra("delivTime",deliveryTimeText.getText().toString());
                                        z.putExtra("vchNo",vehicleNumberText.getText().toString());
                                        z.putExtra("custName",customerNameText.getText().toString());
                                        z.putExtra("servType",serviceType);
                                        z.putExtra("custPhone", customerPhone);
                                        z.putExtra("cusemail",customerEmail);
                                        z.putExtra("brand",brand);
                                        z.putExtra("model",vehicleModel);
                                        z.putExtra("fuel",fuel);
                                        z.putExtra("avgPerMonth",avgPerMonth);
                                        z.putExtra("shopBookingID",shopBookingId);
                                        startActivityForResult(z, 2);
                                    } else {
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                readyCameraButton.performClick();
                                Toast.makeText(FrmServiceStatus.this, "At least one photo of the vehicle required", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(FrmServiceStatus.this, "Check-In report mandatory", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Without partner flag "2", the ready stage needs in-progress only when stages
                    // are mandatory, and no photo count is checked.
                    if (stagesMandatory){
                        if (progressDone){
                            if (readyDone){
                                if (progressDone){
                                    readyToggle.toggleOn();
                                    deliveryLayout.setVisibility(View.VISIBLE);
                                    readyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    deliveryLayout.setVisibility(View.VISIBLE);
                                    readyLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                billStarted = true;
                                toggleCount = 0;
                                if (connectionDetector.isConnectingToInternet()) {
                                    Intent z = new Intent(FrmServiceStatus.this, FrmBillActivity.class);
                                    z.putExtra("bookingID",bookingId);
                                    z.putExtra("delivDate",deliveryDateText.getText().toString());
                                    z.putExtra("delivTime",deliveryTimeText.getText().toString());
                                    z.putExtra("vchNo",vehicleNumberText.getText().toString());
                                    z.putExtra("custName",customerNameText.getText().toString());
                                    z.putExtra("servType",serviceType);
                                    z.putExtra("custPhone", customerPhone);
                                    z.putExtra("brand",brand);
                                    z.putExtra("model",vehicleModel);
                                    z.putExtra("fuel",fuel);
                                    z.putExtra("avgPerMonth",avgPerMonth);
                                    z.putExtra("shopBookingID",shopBookingId);
                                    startActivityForResult(z, 2);
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(FrmServiceStatus.this, "All Stages are Mandatory", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (readyDone){
                            if (progressDone){
                                readyToggle.toggleOn();
                                deliveryLayout.setVisibility(View.VISIBLE);
                                readyLayout.setVisibility(View.VISIBLE);
                            } else {
                                deliveryLayout.setVisibility(View.VISIBLE);
                                readyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            billStarted = true;
                            toggleCount = 0;
                            if (connectionDetector.isConnectingToInternet()) {
                                Intent z = new Intent(FrmServiceStatus.this, FrmBillActivity.class);
                                z.putExtra("bookingID",bookingId);
                                z.putExtra("delivDate",deliveryDateText.getText().toString());
                                z.putExtra("delivTime",deliveryTimeText.getText().toString());
                                z.putExtra("vchNo",vehicleNumberText.getText().toString());
                                z.putExtra("custName",customerNameText.getText().toString());
                                z.putExtra("servType",serviceType);
                                z.putExtra("custPhone", customerPhone);
                                z.putExtra("cusemail",customerEmail);
                                z.putExtra("brand",brand);
                                z.putExtra("model",vehicleModel);
                                z.putExtra("fuel",fuel);
                                z.putExtra("avgPerMonth",avgPerMonth);
                                z.putExtra("shopBookingID",shopBookingId);
                                startActivityForResult(z, 2);
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });
        // Delivered handler. A new stage switches the toggle on, posts it, reveals the ready and
        // delivery sections and opens MainActivityNew. Ready must be done first, except when
        // stages are optional and GB_PARTNER_FLAG is not "2".
        deliveredToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stagesMandatory == false) {
                    if (PreferenceConnector.readString(FrmServiceStatus.this, "GB_PARTNER_FLAG", "").equals("2")) {
                        if (readyDone == true) {
                            if (deliveredDone == true) {
                                if(deliveredDone)
                                    deliveredToggle.toggleOn();
                                deliveryLayout.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                deliveredDone=false;
                                deliveredToggle.toggleOn();
                                toggleCount = 0;
                                if (connectionDetector.isConnectingToInternet()) {
                                    retro_enable_toggle(getResources().getString(R.string.delivered), "true");
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                                }
                            }
                            readyLayout.setVisibility(View.VISIBLE);
                            deliveryLayout.setVisibility(View.VISIBLE);
                            // MainActivityNew starts right after the request is queued, without
                            // finishing this screen. The callback still dismisses this activity's
                            // dialog when the reply arrives.
                            Intent i = new Intent(FrmServiceStatus.this, MainActivityNew.class);
                            startActivity(i);
                        } else
                            Toast.makeText(FrmServiceStatus.this, "Vehicle Ready is Mandatory", Toast.LENGTH_SHORT).show();
                    } else {
                        if (deliveredDone == true) {
                            if(deliveredDone)
                                deliveredToggle.toggleOn();
                            deliveryLayout.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            deliveredDone=false;
                            deliveredToggle.toggleOn();
                            toggleCount = 0;
                            if (connectionDetector.isConnectingToInternet()) {
                                retro_enable_toggle(getResources().getString(R.string.delivered), "true");
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                            }
                        }
                        readyLayout.setVisibility(View.VISIBLE);
                        deliveryLayout.setVisibility(View.VISIBLE);
                        Intent i = new Intent(FrmServiceStatus.this, MainActivityNew.class);
                        startActivity(i);
                    }
                } else {
                    if (readyDone == true) {
                        if (deliveredDone == true) {
                            if(deliveredDone)
                                deliveredToggle.toggleOn();
                            deliveryLayout.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            deliveredDone=false;
                            deliveredToggle.toggleOn();
                            toggleCount = 0;
                            if (connectionDetector.isConnectingToInternet()) {
                                retro_enable_toggle(getResources().getString(R.string.delivered), "true");
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                            }
                        }
                        readyLayout.setVisibility(View.VISIBLE);
                        deliveryLayout.setVisibility(View.VISIBLE);
                        Intent i = new Intent(FrmServiceStatus.this, MainActivityNew.class);
                        startActivity(i);
                    } else
                        Toast.makeText(FrmServiceStatus.this, "Vehicle Ready is Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Opens FrmEstimateDate with request code 3. tglCheck tells that screen whether check-in
        // was passed, and onActivityResult reads the "toggle" extra it returns.
        estimateDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String flag = "";
                if(checkinToggled)
                    flag = "true";
                else
                    flag = "false";

                Intent i=new Intent(FrmServiceStatus.this,FrmEstimateDate.class);
                i.putExtra("tglCheck",flag);
                i.putExtra("bookingId",bookingId);
                i.putExtra("shopBookingID",shopBookingId);
                i.putExtra("servType",serviceType);
                i.putExtra("bookingid", bookingId);
                i.putExtra("vchno", vehicleNumberText.getText().toString());
                i.putExtra("shop_bookingid",shopBookingId);
                i.putExtra("pageProgress",pageProgress );
                i.putExtra("name",customerNameText.getText().toString());
                i.putExtra("phone",customerPhone );
                i.putExtra("servDate", serviceDate);
                i.putExtra("pickAvail",pickAvail );
                i.putExtra("pickDate",pickDate );
                i.putExtra("pickTime",pickTime );
                i.putExtra("pickPerson",pickPerson );
                i.putExtra("brand",brand );
                i.putExtra("model",vehicleModel );
                i.putExtra("fuel",fuel );
                i.putExtra("avgPerMonth",avgPerMonth );
                startActivityForResult(i, 3);
            }
        });
    }

	/* Intent to get data from other activities */

	private void FromIntent() {
		// Reads the booking from the launching Intent. All reads share one try, so an exception
		// stops the remaining assignments and leaves those fields at their defaults.
		try {
			vehicleNumber = getIntent().getStringExtra("vchno");
			System.out.println("Vccch no " + getIntent().getStringExtra("vchno"));
			vehicleNumberText.setText(getIntent().getStringExtra("vchno"));
			System.out.println("Vch no "+ vehicleNumberText.getText().toString());
			// getStringExtra returns null when "cusemail" is absent, and that null replaces the
			// field's initial empty string.
			customerEmail = getIntent().getStringExtra("cusemail");
			System.out.println("cusemail " + customerEmail);

			bookingId = getIntent().getStringExtra("bookingid");
			System.out.println("Booking id frm Intent" + bookingId);

			shopBookingId = getIntent().getStringExtra("shop_bookingid");

			pageProgress = getIntent().getIntExtra("pageProgress", 0);

			serviceType = getIntent().getStringExtra("servType");
			brand = getIntent().getStringExtra("brand");
			vehicleModel = getIntent().getStringExtra("model");
			fuel = getIntent().getStringExtra("fuel");
			System.out.println("Fuel Type : " + fuel);
			avgPerMonth = getIntent().getStringExtra("avgPerMonth");

			serviceTypeText.setText(serviceType);
			// capitalizeFully lowercases each word and then capitalizes its first letter, so
			// "aLPHA bETA" is shown as "Alpha Beta". A missing name extra leaves the view empty.
			customerNameText.setText(WordUtils.capitalizeFully(getIntent().getStringExtra("name")));
			brandText.setText(brand);
			modelText.setText(vehicleModel);
			customerPhone = getIntent().getStringExtra("phone");
			serviceDate = getIntent().getStringExtra("servDate");
			pickAvail = getIntent().getStringExtra("pickAvail");
			pickDate = getIntent().getStringExtra("pickDate");
			pickTime = getIntent().getStringExtra("pickTime");
			pickPerson = getIntent().getStringExtra("pickPerson");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* Find components by id */

	private void FromXML() {

		// Finds the views and applies the initial visibility from settings. onCreate runs it first
		// because FromIntent, SetFont and Actions all use the views found here.
		try {

			calendar = Calendar.getInstance();
			Calendar cal = Calendar.getInstance();
			hour = cal.get(Calendar.HOUR_OF_DAY);
			minute = cal.get(Calendar.MINUTE);
			// Every network action checks this before sending; when offline, the handlers show the
			// internet message instead.
			connectionDetector = new ConnectionDetector(FrmServiceStatus.this);
			scrollContainer = findViewById(R.id.serv_scroll_lay);
			customerNameText = findViewById(R.id.txt_name);
			vehicleNumberText = findViewById(R.id.txt_vchno);

			checkReportText = findViewById(R.id.txt_chkreport);
			garageText = findViewById(R.id.txt_at_garage);
			progressText = findViewById(R.id.txt_serv_progress);
			readyText = findViewById(R.id.txt_vchready);

			deliveryText = findViewById(R.id.txt_vchdeliv);

			deliveryDateText = findViewById(R.id.edt_delvDate);
			deliveryTimeText = findViewById(R.id.edt_delvtime);
			brandText = findViewById(R.id.txt_brand);
			modelText = findViewById(R.id.txt_model);
			deliveryDateIcon = findViewById(R.id.img_delvdate);
			deliveryTimeIcon = findViewById(R.id.img_delvtime);
			checkReportButton = findViewById(R.id.img_cam_chkreport);
			checkReportListIcon = findViewById(R.id.img_list_chkreport);
			atGarageButton = findViewById(R.id.img_cam_atgarage);
			progressCameraButton = findViewById(R.id.img_cam_serv);
			readyCameraButton = findViewById(R.id.img_cam_vchready);
			deliveredButton = findViewById(R.id.img_cam_vchdeliv);
			checkInLayout = findViewById(R.id.layout_chk_report);
			garageLayout = findViewById(R.id.layout_garage);
			progressLayout = findViewById(R.id.layout_progress);
			readyLayout = findViewById(R.id.layout_ready);
			deliveryLayout = findViewById(R.id.layout_delivery);
			checkInToggle = findViewById(R.id.toggle_chk_report);
			garageToggle = findViewById(R.id.toggle_at_garage);
			progressToggle = findViewById(R.id.toggle_serv_progress);
			readyToggle = findViewById(R.id.toggle_vchready);
			deliveredToggle = findViewById(R.id.toggle_deliv);
			serviceTypeText = findViewById(R.id.txt_servtype);
			checkInPhotoBadge = findViewById(R.id.badge_chk);
			garageBadge = findViewById(R.id.badge_atgarage);
			readyBadge = findViewById(R.id.badge_vchready);
			progressPhotoBadge = findViewById(R.id.badge_serv);
			deliveryBadge = findViewById(R.id.badge_vchdeliv);
			checkOutButton = findViewById(R.id.img_chkout_vchready);
			chatButton = findViewById(R.id.img_chat);
			callButton = findViewById(R.id.img_call);
			chatBadge = findViewById(R.id.badge_chat);
			estimateDateButton = findViewById(R.id.img_estimate);
			checkInIcon = findViewById(R.id.badge_chklist);
			estimateAmtIcon = findViewById(R.id.badge_estimateamt);
			checkoutIcon = findViewById(R.id.badge_vechready);

			repairDescButton = findViewById(R.id.repairdesc);
			repairCheckButton = findViewById(R.id.img_repaircheck);
			repairDescBadgeImage = findViewById(R.id.badge_repair_desc);
			repairActionIcon = findViewById(R.id.badge_repair_check);


			// These toggle rows and divider views are needed only to hide whole stages below, so
			// they stay local.
			LinearLayout checkInToggleLayout = findViewById(R.id.layout_checkin_toggle);
			LinearLayout garageToggleLayout = findViewById(R.id.layout_atgarage_toggle);
			LinearLayout progressToggleLayout = findViewById(R.id.layout_inprogress_toggle);
			LinearLayout readyToggleLayout = findViewById(R.id.layout_ready_toggle);
			LinearLayout deliveredToggleLayout = findViewById(R.id.layout_deliv_toggle);
			View checkInView = findViewById(R.id.view_chekin);
			View garageView = findViewById(R.id.view_argarage);
			View progressView = findViewById(R.id.view_inprogress);
			View readyView = findViewById(R.id.view_vchready);
			View deliveredView = findViewById(R.id.view_delivery);

			// CAR_SPA_FLAG "1" renames the check-in label and hides the at-garage stage along with
			// the repair, checkout and delivery photo controls.
			if(PreferenceConnector.readString(FrmServiceStatus.this, "CAR_SPA_FLAG", "").equals("1")) {
				checkReportText.setText("Check In(Pre Wash)");
				repairDescButton.setVisibility(View.GONE);
				repairDescBadgeImage.setVisibility(View.GONE);

				garageLayout.setVisibility(View.GONE);
				garageToggleLayout.setVisibility(View.GONE);
				garageView.setVisibility(View.GONE);

				repairCheckButton.setVisibility(View.GONE);
				repairActionIcon.setVisibility(View.GONE);

				checkOutButton.setVisibility(View.GONE);
				checkoutIcon.setVisibility(View.GONE);
				deliveredButton.setVisibility(View.GONE);
				deliveryBadge.setVisibility(View.GONE);
			}

			System.out.println("CheckinView"+ PreferenceConnector.readString(FrmServiceStatus.this, "CHECKIN_VIEW",""));
			System.out.println("atgarage"+ PreferenceConnector.readString(FrmServiceStatus.this, "ATGARAGE_VIEW",""));
			System.out.println("Progress"+ PreferenceConnector.readString(FrmServiceStatus.this, "INPROGRESS_VIEW",""));
			System.out.println("Ready"+ PreferenceConnector.readString(FrmServiceStatus.this, "VCHREADY_VIEW",""));
			System.out.println("DELIVERY"+ PreferenceConnector.readString(FrmServiceStatus.this, "DELIVERY_VIEW",""));

			// A *_VIEW setting of exactly "1" hides that stage's toggle row, section, divider and
			// camera control; any other value, including an unset one, leaves the stage visible.
			if (PreferenceConnector.readString(FrmServiceStatus.this, "CHECKIN_VIEW", "").equals("1")) {
				checkInToggleLayout.setVisibility(View.GONE);
				checkInLayout.setVisibility(View.GONE);
				checkInView.setVisibility(View.GONE);
				checkReportButton.setVisibility(View.GONE);
				checkReportListIcon.setVisibility(View.GONE);

				repairDescButton.setVisibility(View.GONE);
				repairDescBadgeImage.setVisibility(View.GONE);
				System.out.println("chklayout");
			}
			if (PreferenceConnector.readString(FrmServiceStatus.this, "ATGARAGE_VIEW", "").equals("1")) {
				garageToggleLayout.setVisibility(View.GONE);
				garageLayout.setVisibility(View.GONE);
				garageView.setVisibility(View.GONE);
				atGarageButton.setVisibility(View.GONE);
				// Hiding the at-garage stage also hides the estimate date button, which belongs to
				// that stage.
				estimateDateButton.setVisibility(View.GONE);
				System.out.println("garlayout");
			}

			if (PreferenceConnector.readString(FrmServiceStatus.this, "INPROGRESS_VIEW", "").equals("1")) {
				progressToggleLayout.setVisibility(View.GONE);
				progressLayout.setVisibility(View.GONE);
				progressView.setVisibility(View.GONE);
				progressCameraButton.setVisibility(View.GONE);

				repairCheckButton.setVisibility(View.GONE);
				System.out.println("proglayout");
			}

			if (PreferenceConnector.readString(FrmServiceStatus.this, "VCHREADY_VIEW", "").equals("1")) {
				readyToggleLayout.setVisibility(View.GONE);
				readyLayout.setVisibility(View.GONE);
				readyView.setVisibility(View.GONE);
				readyCameraButton.setVisibility(View.GONE);
				checkOutButton.setVisibility(View.GONE);
				System.out.println("readylayout");
			}
			if (PreferenceConnector.readString(FrmServiceStatus.this, "DELIVERY_VIEW", "").equals("1")) {
				deliveredToggleLayout.setVisibility(View.GONE);
				deliveryLayout.setVisibility(View.GONE);
				deliveredView.setVisibility(View.GONE);
				deliveredButton.setVisibility(View.GONE);
				System.out.println("delivlayout");
			}
			// All count badges and the repair action icon start hidden; retro_load_page shows the
			// ones whose counts are not "0".
			checkInPhotoBadge.setVisibility(View.GONE);
			garageBadge.setVisibility(View.GONE);
			readyBadge.setVisibility(View.GONE);
			progressPhotoBadge.setVisibility(View.GONE);
			deliveryBadge.setVisibility(View.GONE);
			chatBadge.setVisibility(View.GONE);
			repairActionIcon.setVisibility(View.GONE);

			badgeV.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/* Redirects To CheckIn Screen */

	private void GotoCheckinIntent(String _from, String _type) {
		// Opens FrmCheckInNew in CheckIn mode with the booking extras and a custom enter and exit
		// animation, then finishes this screen, so the check-in screen decides where to go next.
		try {

			Intent intent = new Intent(FrmServiceStatus.this, FrmCheckInNew.class);
			Bundle bndlanimation =
					ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,
							R.anim.animation2).toBundle();
			intent.putExtra("chkType", "CheckIn");
			intent.putExtra("servType", _type);
			intent.putExtra("tblType", _from);
			intent.putExtra("bookingid", bookingId);
			intent.putExtra("vchno", vehicleNumberText.getText().toString());
			intent.putExtra("shop_bookingid", shopBookingId);
			intent.putExtra("pageProgress", pageProgress);
			intent.putExtra("name", customerNameText.getText().toString());
			intent.putExtra("phone", customerPhone);
			intent.putExtra("servDate", serviceDate);
			intent.putExtra("pickAvail", pickAvail);
			intent.putExtra("pickDate", pickDate);
			intent.putExtra("pickTime", pickTime);
			intent.putExtra("pickPerson", pickPerson);
			intent.putExtra("brand", brand);
			intent.putExtra("model", vehicleModel);
			intent.putExtra("fuel", fuel);
			intent.putExtra("avgPerMonth", avgPerMonth);

			startActivity(intent, bndlanimation);
			finish();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/* Redirects To Image Display Screen */

	private void ImageDisplay(String _from, String _type) {
		// Same pattern as GotoCheckinIntent, but for FrmGalleryView. _from is the table key of the
		// stage whose photos are shown and _type is the service type.
		try {
			Intent intent = new Intent(FrmServiceStatus.this, FrmGalleryView.class);
			Bundle bndlanimation =
					ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,
							R.anim.animation2).toBundle();
			intent.putExtra("servType", _type);
			intent.putExtra("tblType", _from);
			intent.putExtra("bookingid", bookingId);
			intent.putExtra("vchno", vehicleNumberText.getText().toString());
			intent.putExtra("shop_bookingid", shopBookingId);
			intent.putExtra("pageProgress", pageProgress);
			intent.putExtra("name", customerNameText.getText().toString());
			intent.putExtra("phone", customerPhone);
			intent.putExtra("servDate", serviceDate);
			intent.putExtra("pickAvail", pickAvail);
			intent.putExtra("pickDate", pickDate);
			intent.putExtra("pickTime", pickTime);
			intent.putExtra("pickPerson", pickPerson);
			intent.putExtra("brand", brand);
			intent.putExtra("model", vehicleModel);
			intent.putExtra("fuel", fuel);
			intent.putExtra("avgPerMonth", avgPerMonth);

			startActivity(intent, bndlanimation);
			finish();

		} catch (Exception e) {
			Log.e("com.gobumpr.axle", e.getMessage());
		}
	}

	// Applies the regular and semi-bold typefaces from CommonUtils. onCreate calls it after
	// FromXML, once the views exist.
	private void SetFont() {
		try {
			vehicleNumberText.setTypeface(CommonUtils.segoeui(this));
			checkReportText.setTypeface(CommonUtils.segoeui(this));
			garageText.setTypeface(CommonUtils.segoeui(this));
			progressText.setTypeface(CommonUtils.segoeui(this));
			readyText.setTypeface(CommonUtils.segoeui(this));
			deliveryText.setTypeface(CommonUtils.segoeui(this));

			deliveryDateText.setTypeface(CommonUtils.segoeui(this));
			deliveryTimeText.setTypeface(CommonUtils.segoeui(this));

			serviceTypeText.setTypeface(CommonUtils.segoeuiSemiBold(this));
			brandText.setTypeface(CommonUtils.segoeuiSemiBold(this));
			modelText.setTypeface(CommonUtils.segoeuiSemiBold(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Appends number paragraphs that each hold one space, so the PDF flow moves down that many
	// lines. A count of 0 or less adds nothing; the job card passes counts such as 8 minus the job
	// count.
	private static void addEmptyLine(Paragraph paragraph, int number) {
		for (int i = 0; i < number; i++) {
			paragraph.add(new Paragraph(" "));
		}
	}

	// Image cell for the customer and vehicle icons. The image is scaled to fit the cell, padding
	// is 10 on every side and then the top padding is replaced by padding (13, 15 or 25 in the
	// callers), and the right border is removed so the cell joins the text cell beside it.
	public static PdfPCell createImageCell(Image img, int padding) {
		PdfPCell cell = new PdfPCell(img, true);
		cell.setBorderColor(BaseColor.LIGHT_GRAY);
		cell.setPadding(10f);
		cell.setPaddingTop(padding);
		cell.setBorderWidthRight(0);
		cell.setBorderWidthRight(0);
		return cell;
	}

	// Checkbox cell used on the job card for "2w" vehicles: scaled to fit, light gray border
	// without the right side, padding 10. The callers then remove the border.
	public static PdfPCell createImageCellBike(Image img) {
		PdfPCell cell = new PdfPCell(img, true);
		cell.setBorderColor(BaseColor.LIGHT_GRAY);

		cell.setBorderWidthRight(0);
		cell.setPadding(10f);
		return cell;
	}

	// Checkbox cell for other vehicle types. The image is set on a cell fixed at 13 points high,
	// which limits how large it is drawn.
	private PdfPCell createcell(Image image) {
		PdfPCell cell = new PdfPCell();
		cell.setFixedHeight(13f);
		cell.setImage(image);
		return cell;
	}

	// Closes the PDF output stream on the error paths. A null stream is ignored, and a failure to
	// close is only printed.
	private static void closeQuietly(FileOutputStream out) {
		if (out == null)
			return;
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Builds the tax invoice PDF in Axle/Tax Invoice. list1 holds descriptions, list2 unit prices
	// and list3 quantities, all read by the same index, so list2 and list3 need at least
	// list1.size() entries of integer strings. vchOdo2 is the odometer reading. On success the
	// method closes the document, dismisses progressDialog and offers the file through
	// promptfornextaction.
	private void generatepdfjobbill(final List<String> list1,
			final List<String> list2, List<String> list3, String vchOdo2) {

        String path = Environment.getExternalStorageDirectory().getPath();
		Font boldTitleFont = new Font(Font.FontFamily.TIMES_ROMAN, 18.0f,
				Font.BOLD);
		Font haedingFont = new Font(Font.FontFamily.TIMES_ROMAN, 15.0f);
		Font hFont = new Font(Font.FontFamily.TIMES_ROMAN, 14.0f,
				Font.UNDERLINE);
		Font fontAddr = new Font(Font.FontFamily.TIMES_ROMAN, 12.0f);

		// For one shop id, a stored invoice counter is seeded with bookingId the first time. The
		// invoice number below then comes from that counter instead of from the booking.
		if (PreferenceConnector.readString(FrmServiceStatus.this,
                "USER_SHOPID", "").equals("1613") &&
                PreferenceConnector.readString(FrmServiceStatus.this,
                        "XPERTZINV", "").length() == 0) {
            PreferenceConnector.writeString(FrmServiceStatus.this,
                    "XPERTZINV", bookingId);
        }
		File file = null;
		FileOutputStream fOut = null;
		try {
			// mkdirs creates both Axle and its Tax Invoice subfolder when they are missing. Its
			// result is not checked, so a failure shows up at createNewFile.
			File dir = new File(path, "Axle/Tax Invoice");
			if (!dir.exists()) {
				dir.mkdirs();
			}

			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyyMMdd_HHmmss", Locale.getDefault());
			Date now = new Date();
			String fileName = formatter.format(now);
			// The file name joins the customer name, "-TAX INVOICE-", the booking id and a
			// yyyyMMdd_HHmmss stamp, so two runs within the same second reuse one name.
			String dest = (dir.getAbsolutePath() + File.separator
					+ customerNameText.getText().toString() + "-TAX INVOICE-"
					+ bookingId + "-" + fileName + ".pdf");
			file = new File(dest);
			file.createNewFile();
			fOut = new FileOutputStream(file);

			Document document = new Document(PageSize.A4);
			// The writer sends its output straight to fOut. Linear page mode and full compression
			// are set before the document is opened.
			PdfWriter writer = PdfWriter.getInstance(document, fOut);
			writer.setLinearPageMode();
			writer.setFullCompression();
			document.open();

			PdfPTable logotable = new PdfPTable(1);
			logotable.setHorizontalAlignment(Element.ALIGN_CENTER);
			logotable.setWidthPercentage(100.5f);
			PdfPCell logocell;
			String shopname;
			// The shop heading depends on USER_SHOPID. One id appends a suffix to the stored shop
			// name, another prints a fixed name in the default font, and all other ids print
			// USER_SHOPNAME underlined.
			if (PreferenceConnector.readString(FrmServiceStatus.this,
                    "USER_SHOPID", "").equals("1326")) {
				shopname = PreferenceConnector.readString(
                        FrmServiceStatus.this, "USER_SHOPNAME",
                        "")+" (Bosch Authorized)";
				Phrase shopnamephrase = new Phrase(shopname, hFont);
				logocell = new PdfPCell(shopnamephrase);
			} else if (PreferenceConnector.readString(FrmServiceStatus.this,
                    "USER_SHOPID", "").equals("1613")) {
				shopname = "EXAMPLE AUTO WORKS";
				Phrase shopnamephrase = new Phrase(shopname);
				logocell = new PdfPCell(shopnamephrase);
			} else {
				shopname = PreferenceConnector.readString(
                        FrmServiceStatus.this, "USER_SHOPNAME", "");
				Phrase shopnamephrase = new Phrase(shopname, hFont);
				logocell = new PdfPCell(shopnamephrase);
			}
			logocell.setBorder(Rectangle.NO_BORDER);
			logotable.addCell(logocell);
			// shopname is reused for the address and then for the phone and email line; each is
			// added as its own borderless row of logotable.
			shopname = PreferenceConnector.readString(FrmServiceStatus.this,
                    "USER_SHOPADDRESS", "");
			Phrase shopaddrphrase = new Phrase(shopname, fontAddr);
			PdfPCell shopaddrcell = new PdfPCell(shopaddrphrase);
			shopaddrcell.setBorder(Rectangle.NO_BORDER);
			logotable.addCell(shopaddrcell);
			shopname = "Ph: "
					+ PreferenceConnector.readString(FrmServiceStatus.this,
                    "USER_SHOPPHONE", "")
					 + " \t Email:"
					+ PreferenceConnector.readString(FrmServiceStatus.this,
                    "USER_SHOPEMAILADDRESS", "");
			Phrase shopphonephrase = new Phrase(shopname, fontAddr);
			PdfPCell shopphonecell = new PdfPCell(shopphonephrase);
			shopphonecell.setBorder(Rectangle.NO_BORDER);
			logotable.addCell(shopphonecell);
			document.add(logotable);

			final ByteArrayOutputStream stream = new ByteArrayOutputStream();

			// The logo is the file getTarget saved as Axle/<shop name>_logo.jpg. It is re-encoded
			// as PNG for iText, pinned at (490, 745) and scaled to 40%, so it sits in the top
			// right corner whatever the text flow does. When the file is missing, the logo is
			// simply left out.
			File logodir = new File(path, "Axle");
			if (!logodir.exists()) {
				logodir.mkdirs();
			}
			try {

				String logodest = logodir.getAbsolutePath() + File.separator
						+ PreferenceConnector.readString(FrmServiceStatus.this,
                        "USER_SHOPNAME", "") + "_logo.jpg";
				File logofile = new File(logodest);
				if (logofile.exists()) {

					Bitmap logoimage = BitmapFactory.decodeFile(logofile
							.getAbsolutePath());
					logoimage.compress(Bitmap.CompressFormat.PNG, 100, stream);
					Image image2 = Image.getInstance(stream.toByteArray());
					image2.setAbsolutePosition(490f, 745f);
					image2.scalePercent(40);
					document.add(image2);

				}

			} catch (IOException e) {
				e.printStackTrace();
			} catch (DocumentException e) {
				e.printStackTrace();
			}

			// page border
			PdfContentByte cb = writer.getDirectContent();
			// The frame spans (25, 30) to (570, 810) in points. On the 595 by 842 point A4 page
			// this leaves 25 points at the sides and bottom and 32 at the top.
			cb.setColorStroke(new CMYKColor(0.f, 0.f, 0.f, 1f));
			cb.moveTo(25, 30);
			cb.lineTo(570, 30);
			cb.lineTo(570, 810);
			cb.lineTo(25, 810);
			cb.lineTo(25, 30);

			cb.closePathStroke();

			// separator line below the shop header
			PdfContentByte lb = writer.getDirectContent();
			// A light gray line at y 730 separates the shop header from the invoice body.
			lb.setColorStroke(new CMYKColor(0.16f, 0.12f, 0.13f, 0.00f));
			lb.moveTo(25, 730);
			lb.lineTo(570, 730);
			lb.closePathStroke();

			// Two blank lines push the title below the separator line.
			document.add(new Paragraph("\n\n"));
			Paragraph cat = new Paragraph();
			cat.setSpacingBefore(3f);
			cat.setAlignment(Element.ALIGN_CENTER);
			cat.setFont(titleFont);
			cat.add("Tax Invoice");
			document.add(cat);

			// Two-column table: the invoice number and invoice date on the first row, then a blank
			// cell and the service date on the second.
			PdfPTable userinfomaintable = new PdfPTable(2);
			userinfomaintable.setSpacingBefore(3f);
			userinfomaintable.setFooterRows(2);
			userinfomaintable.setWidths(new int[] { 50, 50 });
			String invNo = "Invoice# : " + "INV"+bookingId;
            if (PreferenceConnector.readString(FrmServiceStatus.this,
                    "USER_SHOPID", "").equals("1613")){
                // Integer.parseInt needs a numeric counter. The value after the one used is
                // stored, so a counter of 120 prints INV120 and saves 121. A non-numeric counter
                // ends in the outer catch.
                int refno = Integer.parseInt(PreferenceConnector.readString(FrmServiceStatus.this,
                        "XPERTZINV", ""));
                invNo = "Invoice# : " + "INV"+String.valueOf(refno);
                PreferenceConnector.writeString(FrmServiceStatus.this,
                        "XPERTZINV", String.valueOf(refno+1));
            }
			Font smallerBold = new Font(Font.FontFamily.TIMES_ROMAN, 10.0f,
					Font.BOLD);

			Phrase fphrase = new Phrase(invNo, smallerBold);
			PdfPCell fphase = new PdfPCell(fphrase);

			fphase.setBorder(Rectangle.NO_BORDER); // no table border
			fphase.setHorizontalAlignment(Element.ALIGN_LEFT);
			userinfomaintable.addCell(fphase);

			Calendar c = Calendar.getInstance();
			System.out.println("Current time => " + c.getTime());

			// The invoice date is the current time as day, short month name and year.
			SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
			String formattedDate = df.format(c.getTime());

			String value = "Invoice Date : " + formattedDate;
			Phrase phraseob = new Phrase(value, smallerBold);
			PdfPCell pobcell = new PdfPCell(phraseob);
			pobcell.setBorder(Rectangle.NO_BORDER); // no table border
			pobcell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			userinfomaintable.addCell(pobcell);
			Phrase spaceptr = new Phrase(" ", smallerBold);
			PdfPCell spacecell = new PdfPCell(spaceptr);
			spacecell.setBorder(Rectangle.NO_BORDER);
			spacecell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			userinfomaintable.addCell(spacecell);

			String value2 = "Service Date : " + Utils.getDateNew(serviceDate);
			Phrase phraseob1 = new Phrase(value2, smallerBold);
			PdfPCell pobcell2 = new PdfPCell(phraseob1);
			pobcell2.setBorder(Rectangle.NO_BORDER); // no table border
			pobcell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
			userinfomaintable.addCell(pobcell2);

			document.add(userinfomaintable);
			// Four-column block with widths 15/35/15/35: customer icon, then name and phone, then
			// vehicle icon, then vehicle number with brand and model and an optional fuel or
			// odometer line.
			PdfPTable cutmaintable = new PdfPTable(4);
			cutmaintable.setSpacingBefore(10f);
			cutmaintable.setHorizontalAlignment(Element.ALIGN_CENTER);
			Bitmap bitmap = BitmapFactory.decodeResource(getBaseContext()
					.getResources(), R.drawable.user_128);
			ByteArrayOutputStream stream4 = new ByteArrayOutputStream();

			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream4);
			Image image4 = Image.getInstance(stream4.toByteArray());
			ByteArrayOutputStream stream3 = new ByteArrayOutputStream();
			Bitmap bitmap3 = null;
			// VCHTYPE picks the bike icon for "2w" and the car icon for "4w", ignoring case.
			if (PreferenceConnector.readString(FrmServiceStatus.this,
                    "VCHTYPE", "").equalsIgnoreCase("2w")) {
				bitmap3 = BitmapFactory.decodeResource(getBaseContext()
						.getResources(), R.drawable.bike_128);
			} else if (PreferenceConnector.readString(FrmServiceStatus.this,
                    "VCHTYPE", "").equalsIgnoreCase("4w")) {
				bitmap3 = BitmapFactory.decodeResource(getBaseContext()
						.getResources(), R.drawable.car_pdf);
			}
			bitmap3.compress(Bitmap.CompressFormat.PNG, 100, stream3);
			Image image3 = Image.getInstance(stream3.toByteArray());
			cutmaintable.setWidths(new int[] { 15, 35, 15, 35 });
			// 1 when a fuel or odometer line is shown, which needs larger images
			int cutSize = 2;
			// && binds tighter than ||, so the test reads: fuel is non-empty and not "0", or the
			// odometer is non-null, non-empty and not "0". For example, fuel "Diesel" with
			// odometer "0" still gives cutSize 1.
			if ((fuel != null && !fuel.equals(""))
					&& (!fuel.equals(String.valueOf(0))) && !(fuel.length() == 0)
					|| (vchOdo2 != null && !vchOdo2.equals(String.valueOf(0)) && !(vchOdo2
							.length() == 0))) {
				cutSize = 1;
			}

			Paragraph cell3ph = new Paragraph("Cell 3");
			PdfPCell cell3 = new PdfPCell(cell3ph);
			cell3.setBorderColor(BaseColor.LIGHT_GRAY);

			PdfPTable userprofmaintable = new PdfPTable(1);
			// With the extra line, the icon gets top padding 25 instead of 13, and the text column
			// gets a leading blank row so that icon and text stay aligned.
			if (cutSize > 1) {
				cutmaintable.addCell(createImageCell(image4, 13));
			} else {
				cutmaintable.addCell(createImageCell(image4, 25));
				userprofmaintable.addCell(getCell("\n", PdfPCell.ALIGN_MIDDLE));
			}

			userprofmaintable.addCell(getCell("\n"
					+ customerNameText.getText().toString(), PdfPCell.ALIGN_MIDDLE));
			userprofmaintable.addCell(getCell("\n" + customerPhone,
                    PdfPCell.ALIGN_MIDDLE));
			userprofmaintable.addCell(getCell("\n", PdfPCell.ALIGN_MIDDLE));
			cell3.addElement(userprofmaintable);
			cell3.setBorderWidthLeft(0f);
			cutmaintable.addCell(cell3);

			PdfPCell imagecell2 = null;
			if (cutSize > 1) {
				imagecell2 = createImageCell(image3, 13);
			} else {
				imagecell2 = createImageCell(image3, 25);
			}
			cutmaintable.addCell(imagecell2);
			Paragraph cell4ph = new Paragraph("Cell4");
			PdfPCell cell4 = new PdfPCell(cell4ph);
			cell4.setBorderColor(BaseColor.LIGHT_GRAY);

			PdfPTable userprofmaintable2 = new PdfPTable(1);

			userprofmaintable2.addCell(getCell("\n" + vehicleNumber,
                    PdfPCell.ALIGN_MIDDLE));
			userprofmaintable2.addCell(getCell("\n" + brand + " "
					+ vehicleModel, PdfPCell.ALIGN_MIDDLE));
			// The third vehicle line holds fuel and odometer together, fuel alone, or the odometer
			// alone. Fuel "Diesel" with odometer "4500" prints "Diesel, 4500 kms".
			if (!(cutSize > 1)) {

				if (((fuel != null && !fuel.equals("")) && (!fuel
						.equals(String.valueOf(0))) && !(fuel.length() == 0))) {
					if (((vchOdo2 != null && !vchOdo2.equals(""))
							&& (!vchOdo2.equals(String.valueOf(0))) && !(vchOdo2
							.length() == 0))) {
						PdfPCell cellph4 = getCell("\n" + fuel + ", " + vchOdo2
								+ " kms", PdfPCell.ALIGN_MIDDLE);
						userprofmaintable2.addCell(cellph4);
					} else {
						PdfPCell cellph2 = getCell("\n" + fuel,
								PdfPCell.ALIGN_MIDDLE);
						userprofmaintable2.addCell(cellph2);
					}
				} else {
					PdfPCell cellph3 = getCell("\n" + vchOdo2 + " kms",
							PdfPCell.ALIGN_MIDDLE);
					userprofmaintable2.addCell(cellph3);
				}
			}
			userprofmaintable2.addCell(getCell("\n", PdfPCell.ALIGN_MIDDLE));
			cell4.addElement(userprofmaintable2);
			cell4.setBorderWidthLeft(0f);
			cutmaintable.addCell(cell4);
			document.add(cutmaintable);

			Paragraph services = new Paragraph();
			services.setSpacingBefore(7f);
			services.setAlignment(Element.ALIGN_CENTER);
			services.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 11.0f,
					Font.NORMAL));
			services.add("Services Performed");
			document.add(services);

			// Five columns with widths 15/50/15/25/40: S.No, Description, Qty, Unit Price and
			// Amount. The header row below uses 9-point bold cells without borders.
			PdfPTable paymentmaintable = new PdfPTable(5);
			paymentmaintable.setWidths(new int[] { 15, 50, 15, 25, 40 });
			paymentmaintable.setHorizontalAlignment(Element.ALIGN_CENTER);

			final Chunk sno = new Chunk("S.No");
			sno.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9.0f,
					Font.BOLD));
			Phrase sno1 = new Phrase(sno);
			PdfPCell snob = new PdfPCell(sno1);
			snob.setPadding(4.0f);
			snob.setBorder(Rectangle.NO_BORDER);
			snob.setHorizontalAlignment(Element.ALIGN_CENTER);
			snob.setVerticalAlignment(Element.ALIGN_MIDDLE);
			paymentmaintable.addCell(snob);

			final Chunk description = new Chunk("Description");
			description.setFont(new Font(Font.FontFamily.TIMES_ROMAN,
					9.0f, Font.BOLD));
			Phrase description1 = new Phrase(description);
			PdfPCell descriptionb = new PdfPCell(description1);
			descriptionb.setPadding(4.0f);
			descriptionb.setBorder(Rectangle.NO_BORDER);
			descriptionb.setHorizontalAlignment(Element.ALIGN_CENTER);
			descriptionb.setVerticalAlignment(Element.ALIGN_MIDDLE);
			paymentmaintable.addCell(descriptionb);

			final Chunk qty = new Chunk("Qty");
			qty.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9.0f,
					Font.BOLD));
			Phrase qty1 = new Phrase(qty);
			PdfPCell qtyb = new PdfPCell(qty1);
			qtyb.setPadding(4.0f);
			qtyb.setBorder(Rectangle.NO_BORDER);
			qtyb.setHorizontalAlignment(Element.ALIGN_CENTER);
			qtyb.setVerticalAlignment(Element.ALIGN_MIDDLE);
			paymentmaintable.addCell(qtyb);
			final Chunk unitprice = new Chunk("Unit Price");
			unitprice.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9.0f,
					Font.BOLD));
			Phrase unitprice1 = new Phrase(unitprice);
			PdfPCell unitpriceb = new PdfPCell(unitprice1);
			unitpriceb.setPadding(4.0f);
			unitpriceb.setBorder(Rectangle.NO_BORDER);
			unitpriceb.setHorizontalAlignment(Element.ALIGN_CENTER);
			unitpriceb.setVerticalAlignment(Element.ALIGN_MIDDLE);
			paymentmaintable.addCell(unitpriceb);
			final Chunk amount = new Chunk("Amount");
			amount.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9.0f,
					Font.BOLD));
			Phrase amount1 = new Phrase(amount);
			PdfPCell amountb = new PdfPCell(amount1);
			amountb.setPadding(4.0f);
			amountb.setBorder(Rectangle.NO_BORDER);
			amountb.setHorizontalAlignment(Element.ALIGN_CENTER);
			amountb.setVerticalAlignment(Element.ALIGN_MIDDLE);
			paymentmaintable.addCell(amountb);

			// subTotal accumulates the line amounts; x counts item rows, and z counts the rows
			// past the 25th.
			double subTotal = 0;
			int x = 0, z = 0;

			// The loop runs list1.size() + 1 times. Each ordinary pass adds one item row, and the
			// extra last pass writes the totals, closes the document and returns.
			for (int i = 0; i <= list1.size(); i++) {
				if (i == list1.size()) {

					final Chunk blank = new Chunk(" ");
					Phrase blank1 = new Phrase(blank);
					PdfPCell blankb = new PdfPCell(blank1);
					blankb.setPadding(4.0f);
					blankb.setBorder(Rectangle.NO_BORDER);
					blankb.setHorizontalAlignment(Element.ALIGN_CENTER);
					blankb.setVerticalAlignment(Element.ALIGN_MIDDLE);

					// With gstFlag 1, each summary row starts with three blank cells, then a label
					// and a value. CGST and SGST are each 9% of the item sum, and both are added
					// to it: a sum of 1000 prints 1000.0, 90.0 and 90.0, then a grand total of
					// 1180.
					if (gstFlag == 1) {
						paymentmaintable.addCell(blankb);
						paymentmaintable.addCell(blankb);
						paymentmaintable.addCell(blankb);

						final Chunk subtotal = new Chunk("Sub Total");
						subtotal.setFont(new Font(
								Font.FontFamily.TIMES_ROMAN, 9.0f,
								Font.NORMAL));
						Phrase subtotal1 = new Phrase(subtotal);
						PdfPCell subtotalb = new PdfPCell(subtotal1);
						subtotalb.setPadding(4.0f);
						subtotalb.setBorder(Rectangle.NO_BORDER);
						subtotalb
								.setHorizontalAlignment(Element.ALIGN_CENTER);
						subtotalb
								.setVerticalAlignment(Element.ALIGN_MIDDLE);
						paymentmaintable.addCell(subtotalb);

						final Chunk subtotalprice = new Chunk(
								String.valueOf(subTotal));
						subtotalprice.setFont(new Font(
								Font.FontFamily.TIMES_ROMAN, 9.0f,
								Font.NORMAL));
						Phrase subtotalprice1 = new Phrase(subtotalprice);
						PdfPCell subtotalpriceb = new PdfPCell(subtotalprice1);
						subtotalpriceb.setPadding(4.0f);
						subtotalpriceb.setBorder(Rectangle.NO_BORDER);
						subtotalpriceb
								.setHorizontalAlignment(Element.ALIGN_CENTER);
						subtotalpriceb
								.setVerticalAlignment(Element.ALIGN_MIDDLE);
						paymentmaintable.addCell(subtotalpriceb);
						paymentmaintable.addCell(blankb);
						paymentmaintable.addCell(blankb);
						paymentmaintable.addCell(blankb);

						final Chunk cgst = new Chunk("CGST@9%");
						cgst.setFont(new Font(Font.FontFamily.TIMES_ROMAN,
								9.0f, Font.NORMAL));
						Phrase cgst1 = new Phrase(cgst);
						PdfPCell cgstb = new PdfPCell(cgst1);
						cgstb.setPadding(4.0f);
						cgstb.setBorder(Rectangle.NO_BORDER);
						cgstb.setHorizontalAlignment(Element.ALIGN_CENTER);
						cgstb.setVerticalAlignment(Element.ALIGN_MIDDLE);
						paymentmaintable.addCell(cgstb);

						double amt = (subTotal * 9) / 100;

						final Chunk cgstamt = new Chunk(String.valueOf(amt));
						cgstamt.setFont(new Font(Font.FontFamily.TIMES_ROMAN,
								9.0f, Font.NORMAL));
						Phrase cgstamt1 = new Phrase(cgstamt);
						PdfPCell cgstamtb = new PdfPCell(cgstamt1);
						cgstamtb.setPadding(4.0f);
						cgstamtb.setBorder(Rectangle.NO_BORDER);
						cgstamtb.setHorizontalAlignment(Element.ALIGN_CENTER);
						cgstamtb.setVerticalAlignment(Element.ALIGN_MIDDLE);
						paymentmaintable.addCell(cgstamtb);

						paymentmaintable.addCell(blankb);
						paymentmaintable.addCell(blankb);
						paymentmaintable.addCell(blankb);

						final Chunk gst = new Chunk("SGST@9%");
						gst.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9.0f,
								Font.NORMAL));
						Phrase gst1 = new Phrase(gst);
						PdfPCell gstb = new PdfPCell(gst1);
						gstb.setPadding(4.0f);
						gstb.setBorder(Rectangle.NO_BORDER);
						gstb.setHorizontalAlignment(Element.ALIGN_CENTER);
						gstb.setVerticalAlignment(Element.ALIGN_MIDDLE);
						paymentmaintable.addCell(gstb);

						final Chunk gstamt = new Chunk(String.valueOf(amt));
						gstamt.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 9.0f,
								Font.NORMAL));
						Phrase gstamt1 = new Phrase(gstamt);
						PdfPCell gstamtb = new PdfPCell(gstamt1);
						gstamtb.setPadding(4.0f);
						gstamtb.setBorder(Rectangle.NO_BORDER);
						gstamtb.setHorizontalAlignment(Element.ALIGN_CENTER);
						gstamtb.setVerticalAlignment(Element.ALIGN_MIDDLE);
						paymentmaintable.addCell(gstamtb);

						subTotal += amt + amt;
						System.out.println(" Tax amt = " + amt +"");
					}

					paymentmaintable.addCell(blankb);
					paymentmaintable.addCell(blankb);
					paymentmaintable.addCell(blankb);

					final Chunk grandtotal = new Chunk("Grand Total");
					grandtotal.setFont(new Font(Font.FontFamily.TIMES_ROMAN,
							9.0f, Font.BOLD));
					Phrase grandtotal1 = new Phrase(grandtotal);
					PdfPCell grandtotalb = new PdfPCell(grandtotal1);
					grandtotalb.setPadding(4.0f);
					grandtotalb.setBorderColor(BaseColor.LIGHT_GRAY);
					grandtotalb.setBorderWidthRight(0f);
					grandtotalb.setBorderWidthLeft(0f);
					grandtotalb.setHorizontalAlignment(Element.ALIGN_CENTER);
					grandtotalb.setVerticalAlignment(Element.ALIGN_MIDDLE);
					paymentmaintable.addCell(grandtotalb);

					// The grand total is cast to int, dropping any fraction. A sum of 1005 plus
					// two taxes of 90.45 gives 1185.9, printed as 1185.
					final Chunk grandtotalprice = new Chunk(String
                            .valueOf((int)subTotal));
					grandtotalprice.setFont(new Font(
							Font.FontFamily.TIMES_ROMAN, 9.0f, Font.BOLD));
					Phrase grandtotalprice1 = new Phrase(grandtotalprice);
					PdfPCell grandtotalpriceb = new PdfPCell(grandtotalprice1);
					grandtotalpriceb.setPadding(4.0f);
					grandtotalpriceb.setBorderColor(BaseColor.LIGHT_GRAY);
					grandtotalpriceb.setBorderWidthRight(0f);
					grandtotalpriceb.setBorderWidthLeft(0f);
					grandtotalpriceb
							.setHorizontalAlignment(Element.ALIGN_CENTER);
					grandtotalpriceb.setVerticalAlignment(Element.ALIGN_MIDDLE);
					paymentmaintable.addCell(grandtotalpriceb);

					paymentmaintable.setSpacingBefore(3f);
					document.add(paymentmaintable);

					Font cellfont = new Font(Font.FontFamily.TIMES_ROMAN,
							11.0f, Font.BOLD);
					Phrase purpose = new Phrase("Customer Signature", cellfont);
					// The signature labels and the closing line are drawn at fixed positions,
					// measured from the page margins on the current page, outside the text flow. A
					// long table can therefore run underneath them.
					ColumnText.showTextAligned(writer.getDirectContent(),
							Element.ALIGN_LEFT, purpose,
							(document.leftMargin() + 60),
							(document.bottom() + 70), 0);

					Font cellfont1 = new Font(Font.FontFamily.TIMES_ROMAN,
							11.0f, Font.BOLD);
					Phrase toWhom = new Phrase(
							"Service Advisory Signature", cellfont1);
					// For the same shop id as the fixed heading above, the right-hand label reads
					// "Authorized Sign".
					if (PreferenceConnector.readString(FrmServiceStatus.this,
                            "USER_SHOPID", "").equals("1613")) {
						Font cellfont2 = new Font(Font.FontFamily.TIMES_ROMAN,
								11.0f, Font.BOLD);
						toWhom = new Phrase("     Authorized Sign", cellfont2);
					}
					ColumnText.showTextAligned(writer.getDirectContent(),
							Element.ALIGN_LEFT, toWhom,
							(document.rightMargin() + 330),
							(document.bottom() + 70), 0);

					Phrase openingLine = new Phrase(
							"Goods once sold will not be taken back. Thank you for your business.",
							footerFont);
					ColumnText.showTextAligned(writer.getDirectContent(),
							Element.ALIGN_LEFT, openingLine,
							(document.leftMargin() + 110),
							(document.bottom() + 20), 0);

					// The document is closed before the prompt, so the file is complete by the
					// time it is viewed or sent.
					document.close();

					// progressDialog must already be set by the caller; it is dismissed on this
					// success path and in the catch below.
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(),
                            "Pdf Created successfully", Toast.LENGTH_LONG).show();
					promptfornextaction(file, "TAX INVOICE");
					return;

				} else {

					// past the first page's rows: continue the table on a new bordered page
					if ( x >25) {
						if (z == 0) {
							// On the first row past the 25th, the rows so far are written, the
							// table body is emptied and a new page begins. Later rows go into the
							// same table, which the final pass writes.
							document.add(paymentmaintable);
							paymentmaintable.deleteBodyRows();
							document.newPage();
							Paragraph head = new Paragraph("");
							addEmptyLine(head, 1);
							document.add(head);
						}

						// The frame is stroked again for every overflow row; the repeated strokes
						// land on the same rectangle of the current page.
						cb.setColorStroke(new CMYKColor(0.f, 0.f, 0.f, 1f));
						cb.moveTo(25, 30);
						cb.lineTo(570, 30);
						cb.lineTo(570, 810);
						cb.lineTo(25, 810);
						cb.lineTo(25, 30);
						cb.closePathStroke();
						z++;
					}

				}

				x++;
				// Serial numbers count from 1, taken from the list index.
				final Chunk sno2 = new Chunk(String.valueOf((i + 1)));
				sno2.setFont(bodyFont);
				Phrase sno2b = new Phrase(sno2);
				PdfPCell snoc = new PdfPCell(sno2b);
				snoc.setBorderColor(BaseColor.LIGHT_GRAY);
				snoc.setHorizontalAlignment(Element.ALIGN_CENTER);
				snoc.setVerticalAlignment(Element.ALIGN_MIDDLE);
				snoc.setPadding(2.0f);

				int quantity = 0, sp = 0;

				// Quantity and unit price must be integer strings. A NumberFormatException ends in
				// the outer catch, which releases the file, dismisses the dialog and shows a
				// message; no prompt follows.
				quantity = Integer.parseInt(list3.get(i));
				final Chunk descp2 = new Chunk(list1.get(i));
				descp2.setFont(bodyFont);
				Phrase descp2b = new Phrase(descp2);
				PdfPCell descpc = new PdfPCell(descp2b);
				descpc.setHorizontalAlignment(Element.ALIGN_CENTER);
				descpc.setVerticalAlignment(Element.ALIGN_MIDDLE);
				descpc.setBorderColor(BaseColor.LIGHT_GRAY);
				descpc.setPadding(2.0f);

				final Chunk qty2 = new Chunk(String.valueOf(quantity));
				qty2.setFont(bodyFont);
				Phrase qty2b = new Phrase(qty2);
				PdfPCell qtyc = new PdfPCell(qty2b);
				qtyc.setHorizontalAlignment(Element.ALIGN_CENTER);
				qtyc.setVerticalAlignment(Element.ALIGN_MIDDLE);
				qtyc.setBorderColor(BaseColor.LIGHT_GRAY);
				qtyc.setPadding(2.0f);

				final Chunk sp2 = new Chunk(list2.get(i));
				sp2.setFont(bodyFont);
				Phrase sp2b = new Phrase(sp2);
				PdfPCell spc = new PdfPCell(sp2b);
				spc.setHorizontalAlignment(Element.ALIGN_CENTER);
				spc.setVerticalAlignment(Element.ALIGN_MIDDLE);
				spc.setBorderColor(BaseColor.LIGHT_GRAY);
				spc.setPadding(2.0f);

				// The unit price is parsed as an integer too. The row amount is quantity times
				// price, for example 2 × 350 = 700, and it is added to subTotal.
				sp = Integer.parseInt(list2.get(i));

				int unityTotal = 0;
				unityTotal = quantity * sp;

				subTotal += unityTotal;

				final Chunk unitytotalprice = new Chunk(
						String.valueOf(unityTotal));
				unitytotalprice.setFont(bodyFont);
				Phrase unitytotalprice2 = new Phrase(unitytotalprice);
				PdfPCell unitytotalprice3 = new PdfPCell(unitytotalprice2);
				unitytotalprice3.setHorizontalAlignment(Element.ALIGN_CENTER);
				unitytotalprice3.setVerticalAlignment(Element.ALIGN_MIDDLE);
				unitytotalprice3.setBorderColor(BaseColor.LIGHT_GRAY);
				unitytotalprice3.setPadding(2.0f);
				// rows after the first share the border of the row above
				if (i >= 1 && z != 1) {

					// z is 1 only on the first row of the new page, so that row keeps its top
					// border.
					snoc.setBorderWidthTop(0f);
					descpc.setBorderWidthTop(0f);
					qtyc.setBorderWidthTop(0f);
					spc.setBorderWidthTop(0f);
					unitytotalprice3.setBorderWidthTop(0f);

				}
				paymentmaintable.addCell(snoc);
				paymentmaintable.addCell(descpc);
				paymentmaintable.addCell(qtyc);
				paymentmaintable.addCell(spc);
				paymentmaintable.addCell(unitytotalprice3);

			}
		} catch (final Exception e) {
			// Any failure, a malformed number included, closes the stream and deletes the partial
			// file before the user is told.
			e.printStackTrace();
			Log.e("PDF--->", "exception", e);
			closeQuietly(fOut);
			if (file != null)
				file.delete();
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Toast.makeText(getApplicationContext(),
                    "Something isn't right", Toast.LENGTH_SHORT).show();
		}

	}

	// Builds the job card PDF in Axle/Jobcard from the retro_job_card reply. SelectedListItems
	// lists every check-in item and SelectedListItemsTemp names the items present. bjtext and
	// ajtext hold repair names and actions, read by the same index, and kilometerstext is the
	// odometer reading.
	final void generatepdfjobcard(List<String> SelectedListItems, String kilometerstext, String fueltext,
			List<String> bjtext, List<String> ajtext,
			List<String> SelectedListItemsTemp) {
		String root = Environment.getExternalStorageDirectory().getPath();

		System.out.println("hellohello1");
		// Both folders are created up front: Jobcard for the PDF, and Axle for the logo read
		// below.
		File folder = new File(root, "Axle/Jobcard");
		if (!folder.exists()) {
			folder.mkdirs();
		}

		File folderi = new File(root, "Axle");
		if (!folderi.exists()) {
			folderi.mkdirs();
		}

		Date date = new Date();
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale
				.getDefault()).format(date);
		// The file name joins the customer name, "-JOBCARD-", the booking id and a yyyyMMdd_HHmmss
		// stamp.
		File file = new File(folder.getAbsolutePath() + File.separator + customerNameText.getText().toString()+"-JOBCARD"+"-"+bookingId+"-"+ timeStamp + ".pdf");
		 
		FileOutputStream fOut = null;
		try {
			file.createNewFile();

			fOut = new FileOutputStream(file);
			// Page size and margin mirroring are set before open, which is when they take effect
			// for the first page.
			Document document = new Document();

			PdfWriter writer = PdfWriter.getInstance(document, fOut);
			writer.setLinearPageMode();
			writer.setFullCompression();
			document.addAuthor("Axle");
			document.addCreationDate();
			document.addProducer();
			document.addCreator("www.pdfmaker.example/Axle");
			document.addTitle("JOB CARD");
			document.setPageSize(PageSize.A4);
			document.setMarginMirroring(true);
			
			document.open();
			Paragraph shopnamPp = new Paragraph();
			shopnamPp.setAlignment(Element.ALIGN_LEFT);
			shopnamPp.setFont(underlineFont);
		 		// Same shop-id choice as the tax invoice heading, with a different fixed name for
		 		// one id and no space before the suffix.
		 		shopnamPp.add(PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPID","").equals("1326")?PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPNAME", "")+"(Bosch Authorized)"
						:(PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPID","").equals("1613")?"ACME MOTORS":PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPNAME", "")));

			document.add(shopnamPp);
			
			Paragraph shopAddress = new Paragraph();
			shopAddress.setAlignment(Element.ALIGN_LEFT);
			shopAddress.setFont(normalFont);
			shopAddress.add(PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPADDRESS", ""));
			
			document.add(shopAddress);
			
			Paragraph shopContact = new Paragraph();
			shopContact.setAlignment(Element.ALIGN_LEFT);
			shopContact.setFont(normalFont);
			shopContact.add("Ph: "+PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPPHONE", "")+"\t"+" Email: "+PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPEMAILADDRESS", ""));
			addEmptyLine(shopContact, 1);
			document.add(shopContact);
			
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
			try {
				File file1;
					 file1 = new File(folderi.getAbsolutePath() + File.separator + PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPNAME", "")+"_logo.jpg");
				// The logo is added only when the file exists and decodes to a bitmap.
				if(file1.exists()){	 
					Bitmap bitmap = BitmapFactory.decodeFile(file1.getAbsolutePath());
					if (bitmap != null) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100 , bos);
					Image img = Image.getInstance(bos.toByteArray());
					img.setAbsolutePosition(490, 745);
					img.scalePercent(40);
					System.out.println("hellohello");
					
					document.add(img);
					}
					
					}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (DocumentException e) { 
				e.printStackTrace();
			}
			
			// The black frame and the gray separator use the same coordinates as on the tax
			// invoice.
			PdfContentByte cbframe = writer.getDirectContent();
			cbframe.setColorStroke(new CMYKColor(0.0f, 0.0f, 0.0f, 1.0f));
			cbframe.moveTo(25, 30);
			cbframe.lineTo(570,30);
			cbframe.lineTo(570,810);
			cbframe.lineTo(25,810);
			cbframe.lineTo(25,30);
			cbframe.closePathStroke();
			
			PdfContentByte cb = writer.getDirectContent();
			cb.setColorStroke(new CMYKColor(0.16f, 0.12f, 0.13f, 0.00f));
			cb.moveTo(25, 730);
			cb.lineTo(570,730);
			cb.closePathStroke();
			
			
			// Header Paragraph
			Paragraph HeaderP = new Paragraph();
			HeaderP.setSpacingBefore(15);
			HeaderP.setAlignment(Element.ALIGN_CENTER);
			HeaderP.setFont(titleFont);
			HeaderP.add("JOBCARD");
			document.add(HeaderP);

			Paragraph bodyP = new Paragraph();
			bodyP.setFont(textFont);
			bodyP.add("Dear Customer,\n"+"    Thank you for choosing us. Please find below the description of the services/repairs to be carried out on your\n    vehicle along with the list of items present in your vehicle at the time of check-in.");
			bodyP.setAlignment(Element.ALIGN_LEFT);
			addEmptyLine(bodyP, 1);
			document.add(bodyP);
		
			//Creating a table for service type and date
			PdfPTable tabledate = new PdfPTable(2);
			// Service type on the left (70%) and service date on the right (30%), both without
			// borders.
			tabledate.setHorizontalAlignment(Element.ALIGN_CENTER);
			tabledate.setWidths(new int[] { 70,30});
			PdfPCell cellservtype = new PdfPCell(new Phrase("Service Type : " + serviceType, cellFont));
			cellservtype.setBorder(Rectangle.NO_BORDER);
		     tabledate.addCell(cellservtype);
		     PdfPCell cellservdate = new PdfPCell((new Phrase("Date: "+Utils.getDateNew(serviceDate),  cellFont)));
		     cellservdate.setHorizontalAlignment(Element.ALIGN_RIGHT);
		     cellservdate.setBorder(Rectangle.NO_BORDER);
		     tabledate.addCell(cellservdate);
		     document.add(tabledate);
		     
		     Paragraph vdP = new Paragraph("");
				addEmptyLine(vdP, 1);
				document.add(vdP);

			//Creating a table for customer and vehicle details
			PdfPTable table11 = new PdfPTable(4);
			// The same four-cell customer and vehicle block as on the tax invoice, with top
			// padding 15 or 25.
			table11.setHorizontalAlignment(Element.ALIGN_CENTER);
			ByteArrayOutputStream vstream = new ByteArrayOutputStream();
			BitmapFactory
				.decodeResource(getBaseContext().getResources(),
						R.drawable.user_128).compress(
						Bitmap.CompressFormat.PNG, 100, vstream);
			Image  customer = 	Image.getInstance (vstream.toByteArray());
			
			ByteArrayOutputStream vstream1 = new ByteArrayOutputStream();
			Bitmap bitmap = null;
		     
					 if(PreferenceConnector.readString(FrmServiceStatus.this,
									"VCHTYPE", "").equalsIgnoreCase("2w"))
							{
								bitmap = BitmapFactory
										.decodeResource(getBaseContext().getResources(),
												R.drawable.bike_128);
							}
							else 
						if(PreferenceConnector.readString(FrmServiceStatus.this,
								"VCHTYPE", "")	.equalsIgnoreCase("4w") )
						{
							bitmap = BitmapFactory
									.decodeResource(getBaseContext().getResources(), R.drawable.car_pdf);
						}
						
					 bitmap.compress(Bitmap.CompressFormat.PNG, 100, vstream1);
					 Image chassisNo = Image.getInstance(vstream1.toByteArray());
		    	     table11.setWidths(new int[]{15,35,15,35});
			  
		    	     // 2 when neither fuel nor kilometers are available, so no extra row is shown
		    	     int FULL_ROW =(((fuel == null || fuel.equals("") || fuel.equals(String.valueOf(0)) || fuel.length() == 0) &&
		    	    		 (kilometerstext ==null || kilometerstext.equals(String.valueOf(0)) || kilometerstext.length() == 0) )
		    	    		 ? 2 : 1 );
		    		 System.out.println("hellohello2");

		    	      PdfPCell catchimg1 = new PdfPCell(new Paragraph("Cell 3"));
		    	      catchimg1.setBorderColor(BaseColor.LIGHT_GRAY);
		    	      PdfPTable details2 = new PdfPTable(1);

		                // With FULL_ROW 1, the icon gets more top padding and the text column a
		                // leading blank row, to balance the extra fuel or kilometer line.
		                if( FULL_ROW > 1){
		    	    	 table11.addCell((createImageCell(customer,15)));
		                }else{
		                 table11.addCell((createImageCell(customer,25)));
		                 details2.addCell(getCell("\n", PdfPCell.ALIGN_MIDDLE));	 
		                }
		                 details2.addCell(getCell("\n"+customerNameText.getText().toString(), PdfPCell.ALIGN_MIDDLE));
						 details2.addCell(getCell("\n"+customerPhone, PdfPCell.ALIGN_MIDDLE));
						 details2.addCell(getCell("\n", PdfPCell.ALIGN_MIDDLE));
                  		
                  		catchimg1.addElement(details2);
                  		catchimg1.setBorderWidthLeft(0);
		    	 		 table11.addCell(catchimg1);
		    	    	 if(FULL_ROW > 1){
			    	    	 table11.addCell((createImageCell(chassisNo,15)));
			                }else{
			                 table11.addCell((createImageCell(chassisNo,25)));
			                }
		    	    	
		    	                 PdfPCell catchimg2 = new PdfPCell(new Paragraph("Cell4"));
		    	                 catchimg2.setBorderColor(BaseColor.LIGHT_GRAY);
		    	                 PdfPTable details3 = new PdfPTable(1);
			                   
		    	                details3.addCell(getCell("\n" + vehicleNumber, PdfPCell.ALIGN_MIDDLE));
		    	                details3.addCell(getCell("\n"+brand + " "+vehicleModel, PdfPCell.ALIGN_MIDDLE));
								 if(FULL_ROW <= 1){
				                // Missing fuel prints the kilometers alone, missing kilometers
				                // print the fuel alone, and otherwise both are printed. Fuel null
				                // with kilometers "12000" prints "12000 kms".
				                details3.addCell(fuel == null || fuel.equals("") || fuel.equals(String.valueOf(0)) || fuel.length() == 0
										? getCell("\n"+kilometerstext+" kms" , PdfPCell.ALIGN_MIDDLE)
										: (kilometerstext == null || kilometerstext.equals("") || kilometerstext.equals(String.valueOf(0)) || kilometerstext.length() == 0
										? getCell("\n"+fuel, PdfPCell.ALIGN_MIDDLE)
										: getCell("\n"+fuel+", "+kilometerstext+" kms", PdfPCell.ALIGN_MIDDLE)));
							 }
								 details3.addCell(getCell("\n", PdfPCell.ALIGN_MIDDLE));
		    	 				 
		    	 				 catchimg2.addElement(details3);
		    	 				 catchimg2.setBorderWidthLeft(0);
		    	 				 table11.addCell(catchimg2);
		    		    	 
		    	 				
		    	  document.add(table11);
			 
		     
			  // VCHTYPE is compared case-sensitively here: only an exact "2w" switches to the
			  // wider item columns and the bike-style checkbox cells.
			  int padding_options = 1; 
			  if(PreferenceConnector.readString(FrmServiceStatus.this,
						"VCHTYPE", "").equals("2w")) padding_options = 2;
		
		    //Creating a table for the check-in items
			PdfPTable table = new PdfPTable(6);
			// Six columns hold three checkbox-and-name pairs per row. For "2w" the checkbox
			// columns shrink to 10 and the name columns widen to 50.
			table.setHorizontalAlignment(Element.ALIGN_CENTER);
			 if(padding_options == 1){
					table.setWidths(new int[] { 20, 40, 20, 40, 20, 40 });
				 }else if(padding_options > 1){
					 table.setWidths(new int[] { 10, 50, 10, 50, 10, 50 });
					 table.setHorizontalAlignment(Element.ALIGN_CENTER);
				 }
			//adding images
			ByteArrayOutputStream bos1 = new ByteArrayOutputStream();
			Bitmap bitmap1 = BitmapFactory.decodeResource(getBaseContext()
					.getResources(), R.drawable.unchecked_checkbox);
			
                if(padding_options == 1)
                	bitmap1.compress(Bitmap.CompressFormat.PNG, 100, bos1);
                else if(padding_options > 1)
                	bitmap1.compress(Bitmap.CompressFormat.PNG, 50, bos1);
        		
			
			Image img = Image.getInstance(bos1.toByteArray());

			//adding images
			ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
			Bitmap bitmap2 = BitmapFactory.decodeResource(getBaseContext()
					.getResources(), R.drawable.checked_checkbox);
             
       
            if(padding_options == 1)
            	bitmap2.compress(Bitmap.CompressFormat.PNG, 100, bos2); 
            else if(padding_options > 1)
            	bitmap2.compress(Bitmap.CompressFormat.PNG, 50, bos2);
            
			Image checked_image = Image.getInstance(bos2.toByteArray());
		
                
			
			System.out.println("hellohello4");
			String Temp = "";
			 // For each check-in item, every matching entry in the present list adds a checked box
			 // and the name, and Temp remembers the match. If the item differs from Temp
			 // afterwards, an unchecked box and the name follow. Items [Jack, Toolkit] with
			 // present [Jack] give a checked Jack and an unchecked Toolkit.
			 for(int i=0; i<SelectedListItems.size(); i++) {
		        	
		         	  for (int j = 0; j < SelectedListItemsTemp.size(); j++){
		             		 if (SelectedListItems.get(i).equals(SelectedListItemsTemp.get(j))) {
		             			 
		             				
			        				 PdfPCell pcell1;
			        				 if(padding_options == 2)
			                    		 pcell1= createImageCellBike(checked_image);
			        				 else   
			                    	 pcell1= createcell(checked_image);
			             			  
			        			     pcell1.setPaddingLeft(3);	
			                	     pcell1.setBorder(PdfPCell.NO_BORDER);
			            	         pcell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
			            	         table.addCell(pcell1); 
			                	  
			            	         PdfPCell pcell2 = new PdfPCell(new Phrase(SelectedListItems.get(i),textFont));
			            	         pcell2.setBorder(PdfPCell.NO_BORDER);
			            	         pcell2.setHorizontalAlignment(Element.ALIGN_LEFT);
			            	    	 table.addCell(pcell2);
		                        	Temp = SelectedListItemsTemp.get(j);
		 
		        			System.out.println("Temp"+Temp);
		                     
		             	}

		             	  }
		         	 
		         	// Temp carries over from earlier items, so the unchecked branch is skipped
		         	// whenever the item equals the most recent match.
		         	if(!SelectedListItems.get(i).equals(Temp)){
		         		
		         			  PdfPCell pcell3;
		        			 if(padding_options == 2)
		                		 pcell3 = createImageCellBike(img);
		        			 else   
		                		 pcell3= createcell(img);
		                		 pcell3.setBorder(PdfPCell.NO_BORDER);
		        			     pcell3.setPaddingLeft(3);	
		                	     pcell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
		                	     table.addCell(pcell3); 
		                	 
		            	         PdfPCell pcell4 = new PdfPCell(new Phrase(SelectedListItems.get(i),textFont));
		            	         pcell4.setBorder(PdfPCell.NO_BORDER);
		            	         pcell4.setHorizontalAlignment(Element.ALIGN_LEFT);
		            	    	 table.addCell(pcell4);
		            	    	 
		            	    	
		         	}
			       }
			 
			 Paragraph P1 = new Paragraph("Check In",headingFont);
			P1.setFont(headingFont);
			P1.setSpacingAfter(7);
			P1.setAlignment(Element.ALIGN_JUSTIFIED);
			P1.setAlignment(Element.ALIGN_CENTER);
			document.add(P1);
			 // completeRow fills a partial last row with empty cells. iText does not render an
			 // incomplete row, so without this up to two trailing items would disappear.
			 table.completeRow();
			 document.add(table);
		
		      
			// The repair section appears only when there are repair names, and ajtext.get(i) needs
			// an action for each of them.
			if(bjtext.size() >0 ){
			
		Paragraph P2 = new Paragraph("Repair Jobs",headingFont);
		P2.setSpacingBefore(7);
		P2.setAlignment(Element.ALIGN_JUSTIFIED);
		P2.setAlignment(Element.ALIGN_CENTER);
		
		document.add(P2);
		 
		document.add(new Paragraph("\n"));
		
		PdfPTable table1 = new PdfPTable(2);
		table1.setHorizontalAlignment(Element.ALIGN_CENTER);
		
		
			Chunk Hc1 = new Chunk("Repair Description");
			Hc1.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 11,
					Font.BOLD));
			Phrase HeaderP1 = new Phrase(Hc1);
			PdfPCell c1 = new PdfPCell(HeaderP1);
			c1.setPadding(4);
			c1.setBorderColor(BaseColor.LIGHT_GRAY);
			c1.setHorizontalAlignment(Element.ALIGN_CENTER);
			c1.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table1.addCell(c1);
			
			Chunk Hc2 = new Chunk("Actions Taken");
			Hc2.setFont(boldFont);
			Phrase headerP2 = new Phrase(Hc2);
			headerP2.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 11,
					Font.BOLD));
			PdfPCell c2 = new PdfPCell(headerP2);
			c2.setPadding(4);
			c2.setBorderColor(BaseColor.LIGHT_GRAY);
			c2.setHorizontalAlignment(Element.ALIGN_CENTER);
			c2.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table1.addCell(c2);
			
			
		for (int i=0; i<bjtext.size(); i++) {
			
			Chunk text1 = new Chunk(bjtext.get(i));
			text1.setFont(cellFont);
			Phrase p3 = new Phrase(text1);
			PdfPCell cc1 = new PdfPCell(p3);
			cc1.setBorderColor(BaseColor.LIGHT_GRAY);
			cc1.setHorizontalAlignment(Element.ALIGN_CENTER);
			cc1.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cc1.setPadding(4);
			

			Chunk text2 = new Chunk(ajtext.get(i));
			text2.setFont(cellFont);
			Phrase p4 = new Phrase(text2);
			PdfPCell cc2 = new PdfPCell(p4);
			cc2.setHorizontalAlignment(Element.ALIGN_CENTER);
			cc2.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cc2.setBorderColor(BaseColor.LIGHT_GRAY);
			cc2.setPadding(4);
			
			cc1.setBorderWidthRight(0);
			cc2.setBorderWidthLeft(0);
			
			// Rows after the first drop their top border so that neighbouring rows share one line.
			if(i>=1){
				  cc1.setBorderWidthTop(0);
				  cc2.setBorderWidthTop(0);
				 }
			
			table1.addCell(cc1);
			table1.addCell(cc2);
			
		}
        document.add(table1);
			}

		//To add delivery Date and Time
		int NO_OF_DATE_TIME_TEXTVIEWS = 0;
		// NO_OF_DATE_TIME_TEXTVIEWS counts the delivery lines printed: 1 for a date, 2 when a time
		// follows. The time is printed only when a date exists.
		if( !( deliveryDateText.getText().toString().equals("") || deliveryDateText.length() == 0 || deliveryDateText == null || deliveryDateText.getText().equals(String.valueOf(0)) )){
			NO_OF_DATE_TIME_TEXTVIEWS = 1;
		
		PdfPTable details = new PdfPTable(1);
		details.setSpacingBefore(5);
		details.setHorizontalAlignment(Element.ALIGN_CENTER);
		  PdfPCell detaildate = new PdfPCell(new Phrase("Est Delivery Date:  "+deliveryDateText.getText().toString(), cellFont));
		  detaildate.setBorder(Rectangle.NO_BORDER);
		  details.addCell(detaildate);
		  if( !( deliveryTimeText.getText().toString().equals("") || deliveryTimeText.length() == 0 || deliveryTimeText == null || deliveryTimeText.getText().equals(String.valueOf(0)) )){
		  NO_OF_DATE_TIME_TEXTVIEWS = 2;
		  PdfPCell detailtime = new PdfPCell(new Phrase("Est Delivery Time:  "+deliveryTimeText.getText().toString(), cellFont));
		  detailtime.setBorder(Rectangle.NO_BORDER);
		  details.addCell(detailtime);
		  }
		  document.add(details);
		}
		//End Date and Time Addition
		//Spacing Options in '\n' according to whether delivery date and time added or not	
		int SPACING_BFR_FOOTER = 0;
       // Blank lines before the footer: with no jobs, 8 minus the delivery lines; with fewer than
       // 6 jobs, 8 minus the jobs and the delivery lines; with 6 or more, none. Three jobs with a
       // date and a time give 3 blank lines.
       if (bjtext.size()==0)
    	   SPACING_BFR_FOOTER = 8 - NO_OF_DATE_TIME_TEXTVIEWS;
       else if (bjtext.size()<6)
    	   SPACING_BFR_FOOTER = 8 - bjtext.size() - NO_OF_DATE_TIME_TEXTVIEWS;
                 Paragraph Paraemp = new Paragraph("");
	    		 addEmptyLine(Paraemp , SPACING_BFR_FOOTER);
	    		 document.add(Paraemp);
	     
     	// For one shop id an authorization paragraph is added, spaced 20 points when nothing was
     	// printed above it and 10 when delivery lines were.
     	if (PreferenceConnector.readString(FrmServiceStatus.this,
				"USER_SHOPID", "").equals("1326")) {
			Paragraph FooterP1 = new Paragraph();
			if(bjtext.size()==0 && NO_OF_DATE_TIME_TEXTVIEWS == 0)
			FooterP1.setSpacingBefore(20);
			else
				if(NO_OF_DATE_TIME_TEXTVIEWS >0)
					FooterP1.setSpacingBefore(10);
			
			FooterP1.setFont(smallFont);
			FooterP1.add("       I hereby authorize for the above repairs to be executed using necessary materials and I am affixing my signature below in evidence\n"+
			      "       of agreeing to the terms and conditions given in the reverse side of this job order absolutely and unconditionally. If work is major,\n"+
			      "       I agree to pay 50% of estimate amount as advance.\n");

			FooterP1.setAlignment(Element.ALIGN_LEFT);
			FooterP1.setAlignment(Element.ALIGN_JUSTIFIED);
			addEmptyLine(FooterP1, 1);
			document.add(FooterP1);
	    }
	    //	    Signature
		
		int SPACING_BFR_CSTSIGN= 0;
		// The signatures sit 20 points above the bottom margin when there are more than 6 jobs and
		// 40 otherwise, so exactly 6 jobs still uses 40.
		if (bjtext.size()>6)
			SPACING_BFR_CSTSIGN= 20;
	    	   else 
	    		   SPACING_BFR_CSTSIGN= 40;
	    	   
	    	   

		
		Phrase phrase = new Phrase("Customer Signature",new Font(Font.FontFamily.TIMES_ROMAN, 11,
				Font.BOLD));
        PdfContentByte canvas = writer.getDirectContent();

        // showTextAligned draws on the current page at a fixed position, independent of the
        // flowing content.
        ColumnText.showTextAligned(canvas, Element.ALIGN_LEFT,
        phrase, document.leftMargin() + 60	,
        document.bottom() + SPACING_BFR_CSTSIGN, 0);
        
        

        Phrase Servadvi = new Phrase("Service Advisory Signature",new Font(Font.FontFamily.TIMES_ROMAN, 11,
				Font.BOLD));
		Phrase def= Servadvi;
		// The same shop id as on the invoice replaces the right-hand label with "Authorized Sign".
		if(PreferenceConnector.readString(FrmServiceStatus.this,
				"USER_SHOPID", "").equals("1613"))
		{
			Phrase Servadvi1 = new Phrase("      Authorized Sign",new Font(Font.FontFamily.TIMES_ROMAN, 11,
				Font.BOLD));
			
			def = Servadvi1;
		}
		
		ColumnText.showTextAligned(writer.getDirectContent(),
				Element.ALIGN_LEFT, def, document.rightMargin() + 330,
				document.bottom() + SPACING_BFR_CSTSIGN, 0);
		
        
		System.out.println("hellohello213");
		//Signature end 
		
		
//terms&conditions
		if (PreferenceConnector.readString(FrmServiceStatus.this,
				"USER_SHOPID", "").equals("1326")) {
			// For the shop id that gets the authorization paragraph, the terms go on a new framed
			// page.
			document.newPage();
			PdfContentByte cbframe9 = writer.getDirectContent();
			cbframe.setColorStroke(new CMYKColor(0.0f, 0.0f, 0.0f, 1.0f));
			cbframe9.moveTo(25, 30);
			cbframe9.lineTo(570,30);
			cbframe9.lineTo(570,810);
			cbframe9.lineTo(25,810);
			cbframe9.lineTo(25,30);
			cbframe9.closePathStroke();
		Paragraph Heading99 = new Paragraph("Terms and Conditions",headingFont);
		Heading99.setSpacingBefore(15);
		P1.setFont(headingFont);
		P1.setAlignment(Element.ALIGN_CENTER);
		document.add(Heading99);
		Paragraph paratc = new Paragraph();
		paratc.setSpacingBefore(10);
		paratc.setFont(textFont);
		paratc.add("1. All sales tax local or Central (wherever applicable) which may be levied or become leviable under any legislation now in force or enacted hereafter shall be payable by the purchaser in addition to the price quoted / charged by us.\n"+
		"2. In addition handling charges at appropriate rates not included in the price quoted / charged will also be payable.\n"+
		"3. Our risk and responsibility ceases on delivery of the goods from our premises or to the carriers. Customers are kindly requested to examine the goods before taking delivery.\n"+
		"4. The company is not liable for delays or non-delivery due to contingencies arising from War, Strikes - Labour or Political Agitation, Lockouts, Fire, Flood, Drought, Break down or other causes beyond the control of the sellers, whether in course of transit or delivery. The sale is without responsibility on the part of the sellers for any loss arising there from.\n"+
		"5. Terms, Prices, Discounts and Special Quotations are not subject to repetition.\n"+
		"6. Interest at 18% per annum will be charged on overdue accounts and this will be followed from the date of the invoice.\n"+
		"7. The company reserves the right to withhold delivery and detain the vehicle / spares entrusted to it for repairs by the customer till its entire repair bills including repair charges, value of parts and accessories and garage rent at appropriate rate are paid by the customer before effecting delivery of the repaired vehicles / spares to him/her.\n"+
		"8. In case of any dispute it is mutually agreed that only the courts of Udumalpet will have jurisdiction.\n"+
		"9. The company (Seller / Repairer) is entitled to bring to sale of any vehicle / spares entrusted to it for repairs by customers by public action or private contract or otherwise in case its entire bills including repair charges and value of parts and accessories supplied, are not fully paid by the customer with in a period of 3 months from the date of the company advice the customer that the repaired vehicle / spare is ready for delivery, and further reserves its right to proceed against the customer for any shortfall ascertained to be due to the company after adjusting the sale proceeds less sale expenses.\n"+
		"10. The vehicle shall be driven and tested by a trained staff member at vehicle owner\u2019s risk and costs.\n");

		paratc.setAlignment(Element.ALIGN_LEFT);
		paratc.setAlignment(Element.ALIGN_JUSTIFIED);
//End Terms & conditions
		addEmptyLine(paratc, 1);
		document.add(paratc);
		}
	     
		// Closing writes out the PDF before the dialog is dismissed and the view-or-send prompt
		// opens.
		document.close();
		
		if(progressDialog.isShowing())
			progressDialog.dismiss();
		Toast.makeText(FrmServiceStatus.this, "Pdf created successfully.", Toast.LENGTH_LONG).show();			
		 promptfornextaction(file, "JOB CARD");

		} catch (IOException | DocumentException e) {
			// IO and document errors close the stream and dismiss the dialog; no toast or prompt
			// follows.
			e.printStackTrace();
			Log.e("PDF--->", "exception", e);
			closeQuietly(fOut);
			if(progressDialog.isShowing())
				progressDialog.dismiss();

		} 
	}

    // Builds the repair job card PDF in Axle/Repair_Desc under external storage and passes the
    // file to promptfornextaction. repairDescriptions and actionsTaken are read by the same index,
    // so actionsTaken needs at least as many entries as repairDescriptions. An IOException or
    // DocumentException is logged, the stream is closed and the dialog dismissed, and then neither
    // the toast nor the prompt appears.
    final void generatepdfrepairdesc(List<String> jobItems, String odometer, String description, List<String> repairDescriptions, List<String> actionsTaken, List<String> partNames) {

        String path = Environment.getExternalStorageDirectory().getPath();
        System.out.println("hellohello1");
        // Same folder layout as the job card, with the PDF under Axle/Repair_Desc.
        File dir = new File(path, "Axle/Repair_Desc");
        if (!dir.exists())
            dir.mkdirs();

        File dirlogo = new File(path, "Axle");
        if (!dirlogo.exists())
            dirlogo.mkdirs();

        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String timeStamp = "" + formatter.format(date);

        // The file name joins the customer name, "-RepairJob-", the booking id and a
        // yyyyMMdd_HHmmss stamp.
        File f = new File(dir.getAbsolutePath() + File.separator + customerNameText.getText().toString() + "-RepairJob-" + bookingId + "-" + timeStamp + ".pdf");

        FileOutputStream output = null;
        try {
            f.createNewFile();
            output = new FileOutputStream(f);
            Document document = new Document();

            PdfWriter writer = PdfWriter.getInstance(document, output);
            writer.setLinearPageMode();
            writer.setFullCompression();
            document.addAuthor("Axle");
            document.addCreationDate();
            document.addProducer();
            document.addCreator("www.workshop-tools.example/Axle");
            document.addTitle("Repair Description");
            document.setPageSize(PageSize.A4);
            document.setMarginMirroring(true);
            document.open();


            Paragraph paragraph = new Paragraph();
            paragraph.setAlignment(Element.ALIGN_LEFT);
            paragraph.setFont(shopNameFont);
            // The shop heading is chosen by USER_SHOPID as in the other PDFs, with its own fixed
            // name for one id.
            String shopname = PreferenceConnector.readString(this, "USER_SHOPID", "").equals("1326") ? (PreferenceConnector.readString(this, "USER_SHOPNAME", "") + "(Bosch Authorized)") : (PreferenceConnector.readString(this, "USER_SHOPID", "").equals("1613") ? "KESTREL MOTOR WORKS" : PreferenceConnector.readString(this, "USER_SHOPNAME", ""));

            paragraph.add(shopname);
            document.add(paragraph);

            Paragraph paragraph2 = new Paragraph();
            paragraph2.setAlignment(Element.ALIGN_LEFT);
            paragraph2.setFont(normalFont);
            paragraph2.add(PreferenceConnector.readString(this, "USER_SHOPADDRESS", ""));
            document.add(paragraph2);


            Paragraph paragraph3 = new Paragraph();
            paragraph3.setAlignment(Element.ALIGN_LEFT);
            paragraph3.setFont(normalFont);
            paragraph3.add("Ph: " + PreferenceConnector.readString(this, "USER_SHOPPHONE", "") + "\t" + " Email: " + PreferenceConnector.readString(this, "USER_SHOPEMAILADDRESS", ""));
            addEmptyLine(paragraph3, 1);
            document.add(paragraph3);

            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            try {
                Bitmap bmp = BitmapFactory.decodeFile(new File(dirlogo.getAbsolutePath() + File.separator + PreferenceConnector.readString(this, "USER_SHOPNAME", "") + "_logo.jpg").getAbsolutePath());
                // The shop logo is optional; skip it when the file cannot be decoded
                if (bmp != null) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, bs);
                    Image img = Image.getInstance(bs.toByteArray());
                    img.setAbsolutePosition(490, 745);
                    img.scalePercent(40);
                    System.out.println("hellohello");
                    document.add(img);
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            } catch (DocumentException ex) {
                ex.printStackTrace();
            }


            PdfContentByte canvas = writer.getDirectContent();
            canvas.setColorStroke(new CMYKColor(0.0f, 0.0f, 0.0f, 1.0f));
            canvas.moveTo(25, 30);
            canvas.lineTo(570, 30);
            canvas.lineTo(570, 810);
            canvas.lineTo(25, 810);
            canvas.lineTo(25, 30);
            canvas.closePathStroke();

            PdfContentByte canvas2 = writer.getDirectContent();
            canvas2.setColorStroke(new CMYKColor(0.16f, 0.12f, 0.13f, 0.00f));
            canvas2.moveTo(25, 730);
            canvas2.lineTo(570, 730);

            canvas2.closePathStroke();

            Paragraph paragraph6 = new Paragraph();
            paragraph6.setSpacingBefore(15);
            paragraph6.setAlignment(Element.ALIGN_CENTER);
            paragraph6.setFont(titleFont);
            paragraph6.add("Repairs Description");
            document.add(paragraph6);

            Paragraph paragraph7 = new Paragraph();
            paragraph7.setFont(paragraphFont);
            paragraph7.add("Dear Customer,\n    Thank you for choosing us. Please find below the description of the services/repairs to be carried out on your\n    vehicle.");
            paragraph7.setAlignment(Element.ALIGN_LEFT);

            addEmptyLine(paragraph7, 1);
            document.add(paragraph7);

            PdfPTable table = new PdfPTable(2);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.setWidths(new int[]{70, 30});

            // Service type and date use the 10-point body font here, while the job card uses
            // cellFont, which has the same size.
            PdfPCell cell = new PdfPCell(new Phrase("Service Type : " + serviceType, bodyFont));
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);
            PdfPCell cell2 = new PdfPCell(new Phrase("Date: " + Utils.getDateNew(serviceDate), bodyFont));
            cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell2.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell2);
            document.add(table);


            Paragraph paragraph8 = new Paragraph("");
            addEmptyLine(paragraph8, 1);
            document.add(paragraph8);

            PdfPTable tablea = new PdfPTable(4);
            tablea.setHorizontalAlignment(Element.ALIGN_CENTER);
            PdfPCell cellupdated;

            ByteArrayOutputStream userimage = new ByteArrayOutputStream();
            BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.user_128).compress(Bitmap.CompressFormat.PNG, 100, userimage);
            Image sampleImage = Image.getInstance(userimage.toByteArray());

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap vehicleBitmap = null;
            // The vehicle icon is chosen by VCHTYPE ignoring case: bike for "2w", car for "4w".
            if (PreferenceConnector.readString(this, "VCHTYPE", "").equalsIgnoreCase("2w"))
                vehicleBitmap = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.bike_128);
            else if (PreferenceConnector.readString(this, "VCHTYPE", "").equalsIgnoreCase("4w"))
                vehicleBitmap = BitmapFactory.decodeResource(getBaseContext().getResources(), R.drawable.car_pdf);
            vehicleBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image imgSrc = Image.getInstance(stream.toByteArray());

            tablea.setWidths(new int[]{15, 35, 15, 35});

            // A single visible line means fuel or odometer is shown in the vehicle block
            int visiblelinecount = 2;
            if (((this.fuel != null && !this.fuel.equals("") && !this.fuel.equals(String.valueOf(0)) && this.fuel.length() != 0) || (odometer != null && !odometer.equals(String.valueOf(0)) && odometer.length() != 0)))
                visiblelinecount = 1;


            System.out.println("hellohello2");
            PdfPCell addcell = new PdfPCell(new Paragraph("Cell 3"));
            addcell.setBorderColor(BaseColor.LIGHT_GRAY);

            PdfPTable nestedTable = new PdfPTable(1);

            // As on the job card, the extra fuel or odometer line raises the icon padding from 15
            // to 25 and adds a leading blank row to the customer column.
            if (visiblelinecount > 1)
                tablea.addCell(createImageCell(sampleImage, 15));
            else {
                tablea.addCell(createImageCell(sampleImage, 25));
                nestedTable.addCell(getCell("\n", PdfPCell.ALIGN_MIDDLE));
            }

            nestedTable.addCell(getCell("\n" + customerNameText.getText().toString(), PdfPCell.ALIGN_MIDDLE));
            nestedTable.addCell(getCell("\n" + customerPhone, PdfPCell.ALIGN_MIDDLE));
            nestedTable.addCell(getCell("\n", PdfPCell.ALIGN_MIDDLE));

            addcell.addElement(nestedTable);
            addcell.setBorderWidthLeft(0f);

            tablea.addCell(addcell);
            tablea.addCell((visiblelinecount > 1 ? createImageCell(imgSrc, 15) : createImageCell(imgSrc, 25)));


            PdfPCell addcell2 = new PdfPCell(new Paragraph("Cell4"));
            addcell2.setBorderColor(BaseColor.LIGHT_GRAY);

            PdfPTable nestedTable2 = new PdfPTable(1);
            nestedTable2.addCell(getCell("\n" + vehicleNumber, PdfPCell.ALIGN_MIDDLE));
            nestedTable2.addCell(getCell("\n" + brand + " " + vehicleModel, PdfPCell.ALIGN_MIDDLE));

            if (visiblelinecount <= 1) {
                // Fuel with an odometer reading prints "fuel, N kms", fuel alone prints only the
                // fuel, and otherwise the odometer reading is printed alone.
                cellupdated = (this.fuel != null && !this.fuel.equals("") && !this.fuel.equals(String.valueOf(0)) && this.fuel.length() != 0) ? ((odometer != null && !odometer.equals("") && !odometer.equals(String.valueOf(0)) && odometer.length() != 0) ? getCell("\n" + this.fuel + ", " + odometer + " kms", PdfPCell.ALIGN_MIDDLE) : getCell("\n" + this.fuel, PdfPCell.ALIGN_MIDDLE)) : getCell("\n" + odometer + " kms", PdfPCell.ALIGN_MIDDLE);
                nestedTable2.addCell(cellupdated);
            }

            nestedTable2.addCell(getCell("\n", PdfPCell.ALIGN_MIDDLE));

            addcell2.addElement(nestedTable2);
            addcell2.setBorderWidthLeft(0f);
            tablea.addCell(addcell2);


            document.add(tablea);

            // Each row pairs repairDescriptions[i] with actionsTaken[i] under an 11-point bold
            // header.
            if (repairDescriptions.size() > 0) {
                Paragraph femplabel = new Paragraph("Repair Jobs", headingFont);
                femplabel.setSpacingBefore(7);
                femplabel.setAlignment(Element.ALIGN_JUSTIFIED);
                femplabel.setAlignment(Element.ALIGN_CENTER);
                document.add(femplabel);
                document.add(new Paragraph("\n"));

                PdfPTable table2 = new PdfPTable(2);
                table2.setHorizontalAlignment(Element.ALIGN_CENTER);

                Chunk chunk1a = new Chunk("Repair Description");
                chunk1a.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 11, Font.BOLD));
                Phrase fphrase = new Phrase(chunk1a);
                PdfPCell fcell = new PdfPCell(fphrase);
                fcell.setPadding(4);
                fcell.setBorderColor(BaseColor.LIGHT_GRAY);
                fcell.setHorizontalAlignment(Element.ALIGN_CENTER);
                fcell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table2.addCell(fcell);
                chunk1a = new Chunk("Actions Taken");
                chunk1a.setFont(subHeadingFont);
                fphrase = new Phrase(chunk1a);
                fphrase.setFont(new Font(Font.FontFamily.TIMES_ROMAN, 11, Font.BOLD));
                fcell = new PdfPCell(fphrase);
                fcell.setPadding(4);
                fcell.setBorderColor(BaseColor.LIGHT_GRAY);
                fcell.setHorizontalAlignment(Element.ALIGN_CENTER);
                fcell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table2.addCell(fcell);


                for (int i = 0; i < repairDescriptions.size(); i++) {
                    chunk1a = new Chunk(repairDescriptions.get(i));
                    chunk1a.setFont(bodyFont);
                    fphrase = new Phrase(chunk1a);
                    fcell = new PdfPCell(fphrase);
                    fcell.setBorderColor(BaseColor.LIGHT_GRAY);
                    fcell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    fcell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    fcell.setPadding(4);

                    Chunk chunk2a = new Chunk(actionsTaken.get(i));
                    chunk2a.setFont(bodyFont);
                    fphrase = new Phrase(chunk2a);
                    PdfPCell fcellStyle = new PdfPCell(fphrase);
                    fcellStyle.setHorizontalAlignment(Element.ALIGN_CENTER);
                    fcellStyle.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    fcellStyle.setBorderColor(BaseColor.LIGHT_GRAY);
                    fcellStyle.setPadding(4);

                    fcell.setBorderWidthRight(0f);
                    fcellStyle.setBorderWidthLeft(0f);
                    if (i >= 1) {
                        fcell.setBorderWidthTop(0f);
                        fcellStyle.setBorderWidthTop(0f);
                    }


                    table2.addCell(fcell);
                    table2.addCell(fcellStyle);
                }

                document.add(table2);
            }

            // Blank lines that push the signature block down on short job cards
            int valuelimit = 8;
            int remaining;
            if (repairDescriptions.size() == 0)
                remaining = valuelimit;
            else if (repairDescriptions.size() < 6)
                remaining = valuelimit - repairDescriptions.size();
            else
                remaining = 0;

            Paragraph paragraph9 = new Paragraph("");
            addEmptyLine(paragraph9, remaining);
            document.add(paragraph9);

            if (PreferenceConnector.readString(this, "USER_SHOPID", "").equals("1326")) {
                Paragraph paragraph10 = new Paragraph();
                if (repairDescriptions.size() == 0)
                    paragraph10.setSpacingBefore(20);
                paragraph10.setFont(smallFont);
                paragraph10.add("       I hereby authorize for the above repairs to be executed using necessary materials and I am affixing my signature below in evidence\n       of agreeing to the terms and conditions given in the reverse side of this job order absolutely and unconditionally. If work is major,\n       I agree to pay 50% of estimate amount as advance.\n");
                paragraph10.setAlignment(Element.ALIGN_LEFT);
                paragraph10.setAlignment(Element.ALIGN_JUSTIFIED);
                addEmptyLine(paragraph10, 1);
                document.add(paragraph10);
            }

            // The signature row moves from 40 down to 20 points above the bottom margin when there
            // are more than 6 repairs.
            int setlocation = 40;

            if (repairDescriptions.size() > 6)
                setlocation = 20;

            Phrase servicephrase = new Phrase("Customer Signature", new Font(Font.FontFamily.TIMES_ROMAN, 11, Font.BOLD));
            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT, servicephrase, document.leftMargin() + 60, document.bottom() + setlocation, 0);

            servicephrase = new Phrase("Service Advisory Signature", new Font(Font.FontFamily.TIMES_ROMAN, 11, Font.BOLD));
            if (PreferenceConnector.readString(this, "USER_SHOPID", "").equals("1613"))
                servicephrase = new Phrase("      Authorized Sign", new Font(Font.FontFamily.TIMES_ROMAN, 11, Font.BOLD));

            ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT, servicephrase, document.rightMargin() + 330, document.bottom() + setlocation, 0);

            System.out.println("hellohello213");

            // For the same shop id as the authorization paragraph, a framed terms page is
            // appended.
            if (PreferenceConnector.readString(this, "USER_SHOPID", "").equals("1326")) {
                document.newPage();

                PdfContentByte pdfcanvas = writer.getDirectContent();
                canvas.setColorStroke(new CMYKColor(0.0f, 0.0f, 0.0f, 1.0f));
                pdfcanvas.moveTo(25, 30);
                pdfcanvas.lineTo(570, 30);
                pdfcanvas.lineTo(570, 810);
                pdfcanvas.lineTo(25, 810);
                pdfcanvas.lineTo(25, 30);
                pdfcanvas.closePathStroke();

                Paragraph termcondition = new Paragraph("Terms and Conditions", headingFont);
                termcondition.setSpacingBefore(15);
                document.add(termcondition);

                Paragraph paragraph10 = new Paragraph();
                paragraph10.setSpacingBefore(10);
                paragraph10.setFont(paragraphFont);
                paragraph10.add("1. All sales tax local or Central (wherever applicable) which may be levied or become leviable under any legislation now in force or enacted hereafter shall be payable by the purchaser in addition to the price quoted / charged by us.\n" +
                        "2. In addition handling charges at appropriate rates not included in the price quoted / charged will also be payable.\n" +
                        "3. Our risk and responsibility ceases on delivery of the goods from our premises or to the carriers. Customers are kindly requested to examine the goods before taking delivery.\n" +
                        "4. The company is not liable for delays or non-delivery due to contingencies arising from War, Strikes - Labour or Political Agitation, Lockouts, Fire, Flood, Drought, Break down or other causes beyond the control of the sellers, whether in course of transit or delivery. The sale is without responsibility on the part of the sellers for any loss arising there from.\n" +
                        "5. Terms, Prices, Discounts and Special Quotations are not subject to repetition.\n" +
                        "6. Interest at 18% per annum will be charged on overdue accounts and this will be followed from the date of the invoice.\n" +
                        "7. The company reserves the right to withhold delivery and detain the vehicle / spares entrusted to it for repairs by the customer till its entire repair bills including repair charges, value of parts and accessories and garage rent at appropriate rate are paid by the customer before effecting delivery of the repaired vehicles / spares to him/her.\n" +
                        "8. In case of any dispute it is mutually agreed that only the courts of Udumalpet will have jurisdiction.\n" +
                        "9. The company (Seller / Repairer) is entitled to bring to sale of any vehicle / spares entrusted to it for repairs by customers by public action or private contract or otherwise in case its entire bills including repair charges and value of parts and accessories supplied, are not fully paid by the customer with in a period of 3 months from the date of the company advice the customer that the repaired vehicle / spare is ready for delivery, and further reserves its right to proceed against the customer for any shortfall ascertained to be due to the company after adjusting the sale proceeds less sale expenses.\n" +
                        "10. The vehicle shall be driven and tested by a trained staff member at vehicle owner\u2019s risk and costs.\n");
                paragraph10.setAlignment(Element.ALIGN_LEFT);
                paragraph10.setAlignment(Element.ALIGN_JUSTIFIED);
                addEmptyLine(paragraph10, 1);
                document.add(paragraph10);
            }

            // Closed before the prompt, as in the other PDF builders.
            document.close();

            if (progressDialog.isShowing())
                progressDialog.dismiss();
            Toast.makeText(this, "Pdf created successfully.", Toast.LENGTH_LONG).show();
            promptfornextaction(f, "JOB CARD");

        } catch (IOException | DocumentException e) {
            e.printStackTrace();
            Log.e("PDF--->", "exception", e);
            closeQuietly(output);
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }

    }

    // Returns a Picasso Target that saves the downloaded bitmap as Axle/<fileName> on external
    // storage. The write runs on a new thread because Picasso calls onBitmapLoaded on the main
    // thread. The bytes are PNG even though callers name the file _logo.jpg; BitmapFactory
    // identifies the format from the file's content.
    final Target getTarget(final String fileName) {
        return new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        String path = Environment.getExternalStorageDirectory().getPath();
                        File dir = new File(path, "Axle");
                        if (!dir.exists())
                            dir.mkdirs();

                        Date date = new Date();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                        String timeStamp = "" + formatter.format(date);

                        // The same name is used every time, so a new logo replaces the old file.
                        File f = new File(dir.getAbsolutePath() + File.separator + fileName);

                        try {
                            f.createNewFile();
                            FileOutputStream fos = new FileOutputStream(f);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, fos);
                            fos.flush();
                            fos.close();

                        } catch (IOException e) {
                            // A failed write is only logged; the PDFs then find no logo file and
                            // leave the logo out.
                            Log.e("IOException", e.getLocalizedMessage());

                        }


                    }
                }).start();


            }

            // A failed download writes nothing, and PDFs built afterwards simply omit the logo.
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
    }

		 // Hides the soft keyboard for the focused view. When nothing has focus, the resulting
		 // exception is caught and logged.
		 public static void hideSoftKeyboard(Activity activity) {
			  try {
					InputMethodManager inputMethodManager = 
					    (InputMethodManager) activity.getSystemService(
					        Activity.INPUT_METHOD_SERVICE);

					inputMethodManager.hideSoftInputFromWindow(
					    activity.getCurrentFocus().getWindowToken(), 0);
			  }catch(Exception e){ Log.e("com.gobumpr.axle", e.getMessage()); }
			}
	 
		private void promptfornextaction(final File file,String message){
			final String[] items = {"View Pdf", "Send Pdf"};
			AlertDialog.Builder ab = new AlertDialog.Builder(FrmServiceStatus.this);
			ab.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent i;
					if (items[which].equals("View Pdf")) {
						i = new Intent(Intent.ACTION_VIEW);
						i.setDataAndType(Uri.fromFile(file),"application/pdf");
						i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(i);
					}
					else if (items[which].equals("Send Pdf")) {
						i = new Intent();
						i.setAction(Intent.ACTION_SEND);
						i.setType("application/pdf");
						i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
						startActivity(i);
					}
				}
			});
			ab.show();
		}

       // Installs the toolbar with the status title and a back arrow, and hides the home icon. The
       // back arrow finishes the screen, first opening MainActivityNew unless pageProgress is 1.
       private void setActionBar() {
            try{
            	toolbar = findViewById(R.id.toolbar);
        		actionBarTitle = findViewById(R.id.actionbar_title1);
            	backButton = findViewById(R.id.img_back);
            	homeButton = findViewById(R.id.img_home);
            	actionBarTitle.setText(getResources().getString(R.string.servStatus));
            	setSupportActionBar(toolbar);
            	homeButton.setVisibility(View.GONE);
        		
        		actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(FrmServiceStatus.this));
        		String title = actionBarTitle.getText().toString(); 
        		WordUtils.capitalizeFully(title);

        		backButton.setOnClickListener(new View.OnClickListener() {
            		@Override
            		public void onClick(View v) {
            			if(pageProgress != 1){
            				Intent intent = new Intent(FrmServiceStatus.this, MainActivityNew.class);
						    startActivity(intent);
            			}
            			FrmServiceStatus.this.finish();
            		}
            	});
        		homeButton.setOnClickListener(new View.OnClickListener() {
            		@Override
            		public void onClick(View v) {
            			Intent intent = new Intent(FrmServiceStatus.this, MainActivityNew.class);
	            	    startActivity(intent);
            		}
            	});
            }catch (Exception e) {
			e.printStackTrace();
		}
            
    }

	// Asks for confirmation before deleting the booking. Yes calls retro_delete_booking when
	// online, and No only closes the dialog; setCancelable(false) stops the back key from closing
	// it.
	public void DeleteDialog(Activity context){
		try{
			AlertDialog.Builder ab = new AlertDialog.Builder(context);
			ab.setTitle("Axle");
			ab.setCancelable(false);
			ab.setIcon(R.drawable.ic_launcher);
			ab.setMessage("Do you want to Delete this item.");
			ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					if(connectionDetector.isConnectingToInternet())
						retro_delete_booking();
					else
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
				}
			});

			ab.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});

			ab.create().show();
		}catch(Exception e){ Log.e("com.gobumpr.axle", e.getMessage()); }
	}

	// CUSTOM ALERT DIALOG FOR ASSIGNING TECHNICIAN.
	public void LoadTechnician(final List<String> techList){
		// Shows a non-cancelable dialog with a spinner of technician names, and tapping anywhere
		// in its layout opens the spinner. Done sends the choice through retro_send_technician;
		// the close icon dismisses without sending, so the stage stays unmarked.
		try {
			final Dialog techDialog = new Dialog(this);
			techDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			techDialog.setContentView(R.layout.popup_technician);
			techDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			techDialog.show();
			techDialog.setCancelable(false);
			techDialog.setCanceledOnTouchOutside(false);
			
			final Spinner techListSpinn = techDialog.findViewById(R.id.spinnTech);
			final TextView techTitle = techDialog.findViewById(R.id.tech_title);
			final ImageView imgClose = techDialog.findViewById(R.id.img_close);
			
			LinearLayout techLay = techDialog.findViewById(R.id.layoutTech);
			Button btnDone =techDialog.findViewById(R.id.btn_done);
			techTitle.setTypeface(CommonUtils.segoeui(FrmServiceStatus.this));
			btnDone.setTypeface(CommonUtils.segoeui(FrmServiceStatus.this));
	      
	            // Spinner positions follow techList's order, which matches technicianIds because
	            // retro_get_technician fills both in the same loop.
	            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, techList);
	            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	            techListSpinn.setAdapter(dataAdapter);
			// By clicking anywhere spinner will open
			techLay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					techListSpinn.performClick();
				}
			});
				btnDone.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						 techDialog.dismiss();
						 // If nothing is selected, for example with an empty techList, the position
						 // is -1, which has no id, and nothing is sent.
						 if (techListSpinn.getSelectedItemPosition() < 0)
							 return;
						 selectedTechnician = String.valueOf(techListSpinn.getSelectedItem());
						 // The server gets the chosen employee's id alongside the name. The
						 // position indexes technicianIds as it does techList.
						 retro_send_technician(technicianIds.get(techListSpinn.getSelectedItemPosition()),selectedTechnician);
					}
		    	});
				imgClose.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						techDialog.dismiss();
					}
		    	});
	   
		}catch(Exception e){ Log.e("com.gobumpr.axle", e.getMessage()); }
	}
	
	
	// Centered cell using the default font.
	public PdfPCell createCell(String content){
        PdfPCell cell = new PdfPCell();
        cell.setPhrase(new Phrase(content));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        return cell;
    }
    // Borderless cell with zero padding and 12-point Times text. The PDF customer and vehicle
    // columns stack these cells, and a leading "\n" in each value adds a line of space above it.
    public PdfPCell getCell(String heading, int align){
        PdfPCell cell = new PdfPCell();
        Font font = new Font(Font.FontFamily.TIMES_ROMAN, 12);
        cell.setPhrase(new Phrase(heading,font));
        cell.setPadding(0);
        cell.setHorizontalAlignment(align);
        cell.setBorder(Rectangle.NO_BORDER);
        return cell;
    }
	public PdfPCell getcell(String heading){
        PdfPCell cell = new PdfPCell();
        cell.setPhrase(new Phrase(heading));
        cell.setPadding(0);
        cell.setBorder(Rectangle.NO_BORDER);
        return cell;
    }
	
	// Handles results from the bill screen (code 2) and the estimate date screen (code 3). For
	// code 2 the returned date and time are written into the text views whatever MESSAGE is, and
	// MESSAGE "1" marks the ready stage and posts it. A result that carries no data Intent ends in
	// the catch below, leaving the flags unchanged.
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try{
			if(requestCode == 2){
				
				System.out.println("On Activity result");
				String message = data.getStringExtra("MESSAGE");
							
				String pickupDate = data.getStringExtra("selectDate");
				String pickupTime = data.getStringExtra("selectTime");
				deliveryDateText.setText(pickupDate);
				deliveryTimeText.setText(pickupTime);
				
				if (message.equals("1")) {
					readyDone = true;
					readyToggle.toggleOn();
					if(connectionDetector.isConnectingToInternet())
						retro_enable_toggle(getResources().getString(R.string.ready), "true");
					else
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
					
					deliveryLayout.setVisibility(View.VISIBLE);
					readyLayout.setVisibility(View.VISIBLE);
				}	
	
			}
			
			// Code 3 marks at-garage on the device only, with no request sent here. It does so
			// only when the estimate screen returned a nonzero "toggle", check-in was passed and
			// the stage is not already done.
			if(requestCode == 3 && data.getIntExtra("toggle", 0)!=0){
				if(!atGarageDone && checkinToggled){ atGarageDone = true; garageToggle.toggleOn();}
			}
		}catch(Exception e){ e.printStackTrace(); }
	}

	// Back finishes the screen when it was opened with pageProgress 1; otherwise it opens
	// MainActivityNew and leaves this screen on the stack.
	@Override
	public void onBackPressed() { try{ if(pageProgress == 1){ FrmServiceStatus.this.finish();}else{ startActivity(new Intent(this, MainActivityNew.class)); }}catch(Exception e){ Log.e("com.gobumpr.axle", e.getMessage()); }}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// From here on, uncaught exceptions on any thread go to ExceptionHandler.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		// The thread policy only logs disk and network use on the main thread. The PDF writes and
		// the file checks in the callbacks are therefore reported but not stopped.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		setContentView(R.layout.activity_servicestatus);
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		try{
			
			// STAGE_MAND_FLAG "1" makes every stage require the one before it in the toggle
			// handlers; any other value, including unset, leaves stagesMandatory false.
			String userType = PreferenceConnector.readString(this, "STAGE_MAND_FLAG", "");
			if(userType.equals("1")){
				stagesMandatory = true;
			}else stagesMandatory = false;
			
			alertFragment=new AlertDFragment();
			alertFragment.setCancelable(false);
			// Order matters here: the views are found first, the Intent then fills them, and the
			// fonts, toolbar and listeners follow.
			FromXML();
			FromIntent();
			SetFont();
			setActionBar();
			Actions();
        // The listeners use api only when clicked, and no click can arrive before onCreate
        // returns, so the client exists before any request.
        api=new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl)).
				addConverterFactory(GsonConverterFactory.create()).build().create(WholeApi.class);
			// When offline, the screen keeps its layout defaults, and every stage flag stays false
			// until the screen is opened again.
			if(connectionDetector.isConnectingToInternet()){
				try {
					retro_load_page();
				} catch (Exception e) {
					e.printStackTrace(); }
			}
			else
		        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();

		}catch(Exception e){ e.printStackTrace(); }
		

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		MenuItem it = menu.findItem(R.id.action_call);
		MenuItem sm = menu.findItem(R.id.action_sms);
		
		// The call item is hidden unconditionally. The booking SMS item stays visible only when
		// USER_COUNTRY is India, ignoring case.
		it.setVisible(false);
		
		String getCountry=PreferenceConnector.readString(this, "USER_COUNTRY","");
		if (!(getCountry.equalsIgnoreCase("India"))) {
			sm.setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the toolbar menu. Each case handles its own item, and super is still called after
        // the switch.
        try{
            Intent it;
            AlertDialog.Builder builder;
            switch (item.getItemId()) {
        	case android.R.id.home:
        		it = new Intent(this, MainActivityNew.class);
                startActivity(it);
                break;

        	case R.id.action_home:
        		 it = new Intent(this, MainActivityNew.class);
                 startActivity(it);
        		break;
        	case R.id.action_call:
        		 String customerName = customerNameText.getText().toString();
        		 CommonUtils.CallPerson(customerPhone, FrmServiceStatus.this, getResources().getString(R.string.call), customerName);
        		break;
        		
        	// Asks before sending the booking SMS through retro_send_sms.
        	case R.id.action_sms:
        		 builder = new AlertDialog.Builder(this);
        		builder.setTitle("Axle");
             	builder.setMessage("Would you like to send Booking SMS?");
             	builder.setCancelable(false);
             	builder.setIcon(R.drawable.ic_launcher);
            	builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
             	    public void onClick(DialogInterface dialog, int which) {
             	    	if(connectionDetector.isConnectingToInternet())
             	    		retro_send_sms();
             	    	else
             	    		Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
             	    }
             	});
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
             	    public void onClick(DialogInterface dialog, int which) {
             	    }
                });
         
                AlertDialog alert11 = builder.create();
                alert11.show();
            break;
           
        		
        	// Opens FrmBookingNew in update mode (update 1) with every booking field filled in.
        	case R.id.action_edit:
        		it = new Intent(this,FrmBookingNew.class);
        		it.putExtra("vchNo",vehicleNumberText.getText().toString());
        		it.putExtra("custName",customerNameText.getText().toString());
        		it.putExtra("custPhone",customerPhone);
        		it.putExtra("servType",serviceTypeText.getText().toString());
        		it.putExtra("cusemail",customerEmail);
        		it.putExtra("servDate",serviceDate);        		
        		it.putExtra("pickAvail",pickAvail);
        		it.putExtra("pickDate",pickDate);
        		it.putExtra("pickTime",pickTime);
        		it.putExtra("pickPerson",pickPerson);
        		it.putExtra("bookingID",bookingId);
        		it.putExtra("brand",brand);
        		it.putExtra("model",vehicleModel);
        		it.putExtra("fuel",fuel);
        		it.putExtra("avgPerMonth",avgPerMonth);
        		it.putExtra("update",1);
                startActivity(it);
        		break;
            case R.id.action_delete:
                DeleteDialog(FrmServiceStatus.this);
                break;
            // One shop id gets a third "Repair Description" option. Job card calls
            // retro_job_card(0), and repair description calls retro_job_card(1).
            case R.id.action_genpdf:
            
                String[] items = {getString(R.string.jobcard),getString(R.string.bill)};
                String[] extraOptions = {getString(R.string.jobcard),getString(R.string.bill),"Repair Description"};

                if(PreferenceConnector.readString(this, "USER_SHOPID","").equals("1089"))	items = extraOptions;

                builder = new AlertDialog.Builder(this);
                    builder.setTitle("Generate PDF For");
                final String[] finalItems = items;
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                            if(finalItems[which].equals(getString(R.string.jobcard))){
                                try {
                                	retro_job_card(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else if(finalItems[which].equals(getString(R.string.bill))){
                                // gstFlag is reset for each bill. In India the user is asked, and
                                // only "Sure" sets it to 1 before retro_tax_inv; everywhere else
                                // the invoice is built without the tax rows.
                                gstFlag = 0;
                                AlertDialog.Builder ab = new AlertDialog.Builder(FrmServiceStatus.this);
                                ab.setTitle("Tax Query");
                                ab.setMessage("Do you want to add 18% GST to the final bill amount");
                                ab.setPositiveButton("Sure", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        gstFlag = 1;
                                        try {
                                        	retro_tax_inv();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                ab.setNegativeButton("No need",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        try {
                                        	retro_tax_inv();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                String getCountry = PreferenceConnector.readString(FrmServiceStatus.this, "USER_COUNTRY", "");
                                if (getCountry.equalsIgnoreCase("India")) {
                                    ab.show();
                                }
                                else{
                                    try {
                                    	retro_tax_inv();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            else if(finalItems[which].equalsIgnoreCase("Repair Description")){
                                try {
                                	retro_job_card(1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                    }
                });
                builder.show();

                break;
		}
        }catch(Exception e){ Log.e("com.gobumpr.axle", e.getMessage()); }
		return super.onOptionsItemSelected(item);
	}

    // Shows the date picker dialog, preset to the current delivery date or to today. OK rejects
    // dates before today and otherwise sends the chosen date through retro_deliv_date; the text
    // view changes only when the server answers.
    public void pickdateStart() {
        try {
            // Both formats come from string resources and use the default locale. simpleDateFormat
            // parses the day-month-year strings built in the OK handler, and
            // simpleDateFormatDisplay formats the parsed date for deliveryDate.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMyyyy));
            final SimpleDateFormat simpleDateFormatDisplay = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMMyyy));

            Calendar dateCalendar = Calendar.getInstance();
            final Dialog datedialog = new Dialog(FrmServiceStatus.this);
            datedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datedialog.setContentView(R.layout.date_time_layout);
            datedialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            datedialog.show();
            Button iv = datedialog.findViewById(R.id.btn_Ok);
            Button iv1 = datedialog.findViewById(R.id.btn_Cancel);

            datePicker = datedialog.findViewById(R.id.datePicker1);

            if (deliveryDateText.getText().toString().length() != 0) {
                // The converted text is split on "-" as year, month, day. The month is 1-based in
                // the text and is shifted down when stored in the Calendar.
                String date = Utils.getFormatDate(deliveryDateText.getText().toString());
                String s[] = date.split("-");
                int year = Integer.parseInt(s[0]);

                int month = Integer.parseInt(s[1]);
                int day = Integer.parseInt(s[2]);
                dateCalendar.set(Calendar.YEAR, year);
                dateCalendar.set(Calendar.MONTH, month - 1);
                dateCalendar.set(Calendar.DAY_OF_MONTH, day);
            }
            datePicker.updateDate(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH));
            if (deliveryDateText.getText().toString().length() == 0) {

                datePicker.init(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), null);
            } else {
                // The Calendar month stored above is already 0-based, as DatePicker months are.
                datePicker.init(dateCalendar.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH), dateCalendar.get(Calendar.DAY_OF_MONTH), null);
            }
            // The picker month counts from 0, so 1 is added before building the day-month-year
            // string. Today and the chosen day are parsed with the same format and compared; today
            // itself passes, because before() is false for equal dates.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    int year = datePicker.getYear();
                    int month = datePicker.getMonth() + 1; // January is 0 and not 1
                    int day = datePicker.getDayOfMonth();
                    String myDate = day + "-" + month + "-" + year;
                    Date date = null;
                    Date current = null;
                    isoDate = year + "-" + month + "-" + day;

                    String todayDate = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) + "-" + String.valueOf((calendar.get(Calendar.MONTH) + 1)) + "-"
                            + String.valueOf(calendar.get(Calendar.YEAR));

                    try {
                        date = simpleDateFormat.parse(todayDate);
                        current = simpleDateFormat.parse(myDate);
                    } catch (ParseException e) {
                        Log.w("Date Error", e.getMessage());
                        e.printStackTrace();
                    }


                    if (current.before(date)) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.DateException), Toast.LENGTH_SHORT).show();

                    } else {
                        try {
                            Date date1 = simpleDateFormat.parse(myDate);
                            String dateToDisplay = simpleDateFormatDisplay.format(date1).toString();

                            // deliveryDate holds the display string, which retro_deliv_date
                            // converts back for the request.
                            deliveryDate = dateToDisplay;
                            if (connectionDetector.isConnectingToInternet()) {
                                retro_deliv_date();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                            }
                        } catch (ParseException e) {
                            Log.w("Parse Error", e.getMessage());
                        }
                    }
                    datedialog.dismiss();

                }
            });
            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datedialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    // Shows the time picker, preset from the current delivery time text or from the current time.
    // OK converts the choice to 12-hour text, writes it to the view and to deliveryTime, and sends
    // it through retro_deliv_time.
    public void picktimeStart() {
        try {

            Calendar timeCalendar = Calendar.getInstance();
            int hm = timeCalendar.get(Calendar.HOUR_OF_DAY);
            int mm = timeCalendar.get(Calendar.MINUTE);
            final Dialog datedialog = new Dialog(FrmServiceStatus.this);
            datedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datedialog.setContentView(R.layout.time_layout);
            datedialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            datedialog.show();
            Button iv = datedialog.findViewById(R.id.btn_Ok);
            Button iv1 = datedialog.findViewById(R.id.btn_Cancel);
            timePicker = datedialog.findViewById(R.id.timePicker1);

            if (deliveryTimeText.getText().toString().length() != 0) {
                // The text is read as "h:m AM/PM". "3:05 PM" splits into hour 3 and "05 PM",
                // giving 15:05 on the 24-hour picker, and "12:30 AM" becomes 0:30.
                String time = deliveryTimeText.getText().toString();
                String s[] = time.split(":");
                String s1[] = s[1].split(" ");
                int hourOfDay = Integer.parseInt(s[0]);
                if (s1.length > 1 && s1[1].equalsIgnoreCase("PM") && hourOfDay < 12)
                    hourOfDay += 12;
                else if (s1.length > 1 && s1[1].equalsIgnoreCase("AM") && hourOfDay == 12)
                    hourOfDay = 0;
                timePicker.setCurrentHour(hourOfDay);
                timePicker.setCurrentMinute(Integer.parseInt(s1[0]));
            } else {
                timePicker.setCurrentHour(hm);
                timePicker.setCurrentMinute(mm);
            }


            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int hours = timePicker.getCurrentHour();
                    int minutes = timePicker.getCurrentMinute();
                    // Convert the 24-hour picker value to 12-hour form with AM/PM
                    switch (hours) {
                        case 0:
                            hours += 12;
                            Timeformat = "AM";
                            break;
                        case 12:
                            Timeformat = "PM";
                            break;
                        default:
                            if (hours <= 12) {
                                Timeformat = "AM";
                            } else {
                                hours -= 12;
                                Timeformat = "PM";
                            }
                            break;
                    }
                    // Minutes are not zero-padded, so hour 9 and minute 5 give "9:5 AM";
                    // retro_deliv_time still parses that with "hh:mm a" into "09:05".
                    deliveryTimeText.setText(hours + ":" + minutes + " " + Timeformat);

                    deliveryTime = hours + ":" + minutes + " " + Timeformat;
                    if (connectionDetector.isConnectingToInternet()) {
                        try {
                            retro_deliv_time();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                    }
                    datedialog.dismiss();

                }
            });


            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datedialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    // The AM/PM suffix chosen in the time picker's OK handler; it is a field because the anonymous
    // listener assigns to it.
    private String Timeformat = "";

    // Deletes the booking on the server, reusing the page-load request body with only the booking
    // id set. Success opens MainActivityNew without finishing this screen; every other outcome
    // dismisses the dialog and shows a toast.
    public void retro_delete_booking() {
        progressDialog = new Dialog(FrmServiceStatus.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();


        ServStatPageLoadReq request = new ServStatPageLoadReq();
        request.setB2bBookingId(bookingId);

        System.out.println("Page Load Request : " + request.toString());

        Call<BookDeleteRes> callApi = api.deleteBooking(request);
        callApi.enqueue(new Callback<BookDeleteRes>() {

            @Override
            public void onFailure(Call<BookDeleteRes> call, Throwable t) {
                // Log error here since request failed
                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println("Page Load failed : " + t.toString());

                Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(Call<BookDeleteRes> call, Response<BookDeleteRes> response) {

                int statusCode = response.code();
                System.out.println("Page load Stat Code : " + statusCode);

                // Status 500 or a missing body takes the error branch. Every other code goes on to
                // read the body.
                if (statusCode != 500 && response.body() != null) {
                    BookDeleteRes resObj = response.body();
                    String status = resObj.getStatus();
                    System.out.println("Page Load Status : " + status);
                    // Only a status equal to "success", ignoring case, counts; anything else is
                    // reported as a failed delete.
                    if (status.equalsIgnoreCase("success")) {
                        response.body().getResults();

                        Intent intent = new Intent(FrmServiceStatus.this, MainActivityNew.class);
                        FrmServiceStatus.this.startActivity(intent);

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Can't Delete Booking", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    // Sends the chosen delivery date, converted by Utils.getFormatDate, and shows the date the
    // server returns.
    public void retro_deliv_date() {
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();


        DelivDateReq request = new DelivDateReq();
        request.setB2bBookingId(bookingId);
        request.setB2bDateOfDelivery(Utils.getFormatDate(deliveryDate));

        System.out.println("Page Load Request : " + request.toString());

        Call<DelivDateResponse> callApi = api.getDelivDate(request);
        callApi.enqueue(new Callback<DelivDateResponse>() {

            @Override
            public void onFailure(Call<DelivDateResponse> call, Throwable t) {
                // Log error here since request failed
                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println("Page Load failed : " + t.toString());

                Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(Call<DelivDateResponse> call, Response<DelivDateResponse> response) {

                int statusCode = response.code();
                System.out.println("Page load Stat Code : " + statusCode);

                if (statusCode != 500 && response.body() != null) {
                    DelivDateResponse resObj = response.body();
                    String status = resObj.getStatus();
                    System.out.println("Page Load Status : " + status);

                    if (status.equalsIgnoreCase("success")) {
                        List<DelivDateResList> results = response.body().getResults();

                        // Each result overwrites the text, so the last row wins; an empty result
                        // list leaves the text unchanged.
                        for (int i = 0; i < results.size(); i++) {
                            String dateOfDeliv = results.get(i).getB2bDateOfDelivery();
                            deliveryDateText.setText(Utils.getDateDDMMMYYYY(dateOfDeliv));
                        }

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    // Sends the delivery time in 24-hour form and shows the time the server echoes back.
    public void retro_deliv_time() {
        // Unlike the other requests this uses a local dialog, so a later request that replaces the
        // field cannot change which dialog these callbacks dismiss.
        final Dialog progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();

        String DelivTime = "";
        // ENGLISH keeps the AM/PM markers parseable whatever the device locale. "3:05 PM" parses
        // with input12 and formats as "15:05"; text that fails to parse sends an empty time.
        SimpleDateFormat input24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        SimpleDateFormat input12 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

        try {
            Date pDate12 = input12.parse(deliveryTimeText.getText().toString()); // In 12

            System.out.println(input12.format(pDate12) + " = " + input24.format(pDate12));
            DelivTime = input24.format(pDate12);
        } catch (Exception e) {
            DelivTime = "";
        }
        DelivTimeReq request = new DelivTimeReq();

        request.setB2bBookingId(bookingId);
        request.setB2bTimeOfDelivery(DelivTime);

        System.out.println("Page Load Request : " + request.toString());

        Call<DelivTimeResponse> callApi = api.getDelivTime(request);


        callApi.enqueue(new Callback<DelivTimeResponse>() {
            @Override
            public void onResponse(Call<DelivTimeResponse> call, Response<DelivTimeResponse> response) {

                int statusCode = response.code();
                System.out.println("Page load Stat Code : " + statusCode);

                if (statusCode != 500 && response.body() != null) {
                    DelivTimeResponse resObj = response.body();
                    String status = resObj.getStatus();
                    System.out.println("Page Load Status : " + status);
                    if (status.equalsIgnoreCase("success")) {
                        List<DelivTimeResList> results = response.body().getResults();

                        for (int i = 0; i < results.size(); i++) {
                            String dateOfDeliv = results.get(i).getB2bTimeOfDelivery();
                            deliveryTime = Utils.getTime(dateOfDeliv);
                            // Any periods in Utils.getTime's output are removed before display.
                            deliveryTimeText.setText(deliveryTime.replace(".", ""));
                        }

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DelivTimeResponse> call, Throwable t) {
                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println("Page Load failed : " + t.toString());

                Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });


    }

    // Posts one stage change to the endpoint that matches toggleName: check list, at garage,
    // progress, ready or delivered. Callers set the local flag and the toggle beforehand; this
    // method only dismisses its dialog and reports refusals.
    public void retro_enable_toggle(String toggleName, String toggleStatus) {
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();

        String flag = "";
        if (toggleName.equals(getResources().getString(R.string.chklist)) || toggleName.equals(getResources().getString(R.string.atgarage))
                || toggleName.equals(getResources().getString(R.string.progress)) || toggleName.equals(getResources().getString(R.string.ready)) ||
                toggleName.equals(getResources().getString(R.string.delivered))) {
            // toggleStatus "true" sends the flag_off resource value and anything else sends
            // flag_on; every caller in this class passes "true". For any other toggle name the
            // flag stays empty.
            flag = toggleStatus.equals("true") ? getResources().getString(R.string.flag_off) : getResources().getString(R.string.flag_on);

        }

        EnableToggleReq request = new EnableToggleReq();

        request.setB2bBookingId(bookingId);
        request.setB2bFlag(flag);
        request.setB2bShopBookingId(shopBookingId);
        // customerEmail comes from the launching Intent and is null when that extra was absent.
        request.setB2bCustEmail(customerEmail);

        System.out.println(" In Req " + request.toString());

        Call<EnableToggleResponse> callApi = null;
        if (toggleName.equals(getResources().getString(R.string.chklist))) {

            callApi = api.enabletoggchecklist(request);
        } else if (toggleName.equals(getResources().getString(R.string.atgarage))) {

            callApi = api.enabletoggatgarage(request);
        } else if (toggleName.equals(getResources().getString(R.string.progress))) {

            callApi = api.enabletoggservprogress(request);
        } else if (toggleName.equals(getResources().getString(R.string.ready))) {

            callApi = api.enabletoggready(request);
        } else if (toggleName.equals(getResources().getString(R.string.delivered))) {

            callApi = api.enabletoggvehdeliv(request);
        }


        System.out.println("Toggle Request : " + request.toString());

        callApi.enqueue(new Callback<EnableToggleResponse>() {

            // A failed call only dismisses the dialog; unlike the other requests, it shows no
            // toast.
            @Override
            public void onFailure(Call<EnableToggleResponse> call, Throwable t) {
                // Log error here since request failed
                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println("Page Load failed : " + t.toString());
            }

            @Override
            public void onResponse(Call<EnableToggleResponse> call, Response<EnableToggleResponse> response) {

                int statusCode = response.code();
                System.out.println("Toggle Stat Code : " + statusCode);

                if (statusCode != 500 && response.body() != null) {
                    EnableToggleResponse resObj = response.body();
                    String status = resObj.getStatus();
                    System.out.println("Toggle Status : " + status);
                    if (status.equalsIgnoreCase("success")) {
                        response.body().getResults();


                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(FrmServiceStatus.this.getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    // Fetches the employees of the shop stored under USER_SHOPID (empty string if unset). The name
    // of each employee is appended to technicianNames and its id to technicianIds, and the names
    // are then passed to LoadTechnician.
    public void retro_get_technician()
    {
        // The request carries only the shop id read from settings.
        BookingProgRequest mApi = new BookingProgRequest();
        mApi.setB2bShopId(PreferenceConnector.readString(getApplicationContext(),"USER_SHOPID",""));
        System.out.println("Get Technician Request : "+mApi.toString());
        // No progress dialog is shown for this call; the picker opens when the reply arrives.
        api.getEmpDetails(mApi).enqueue(new Callback<EmployeeFragRes>() {
            @Override
            public void onResponse(Call<EmployeeFragRes> call, Response<EmployeeFragRes> response) {

                int statusCode=response.code();
                System.out.println("GEt TEch Stat Code : "+statusCode);
                // HTTP 500 or a missing body counts as a server error here. Every other code goes
                // on to read the body's status.
                if(statusCode!=500 && response.body()!=null) {
                    String status = response.body().getStatus();
                    System.out.println("GEt TEch Status : "+status);
                    if(status.equalsIgnoreCase("success")) {
                        System.out.println("GEt TEch Retrofit Response : "+response.body().toString());
                        List<EmployeeFragResList> results=response.body().getResults();
                        // Both lists are cleared first, so repeated clicks do not add duplicates.
                        technicianNames.clear();
                        technicianIds.clear();

                            for(int i=0;i<results.size();i++)
                            {
                                String b2bEmpId=results.get(i).getB2bEmpId();
                                String b2bShopId=results.get(i).getB2bShopId();
                                String b2bShopName=results.get(i).getB2bShopName();
                                String b2bEmpName=results.get(i).getB2bEmpName();
                                String b2bEmpMobile=results.get(i).getB2bEmpMobileNumber();
                                String b2bEmpJobType=results.get(i).getB2bEmpJobType();

                                // The employee name and id are kept from each result, at the
                                // same position.
                                technicianNames.add(b2bEmpName);
                                technicianIds.add(b2bEmpId);
                            }
                        LoadTechnician(technicianNames);
                    }
                    else{
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EmployeeFragRes> call, Throwable t) {
                t.printStackTrace();
                System.out.println(getApplicationContext()+" failed : "+t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });

    }
    // Requests a job card for this booking, shop and vehicle type. On success it builds the job
    // card PDF (val1 0) or the repair description PDF (any other val1) from the reply.
    public void retro_job_card(final int val1)
    {
        progressDialog = new Dialog(FrmServiceStatus.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The request names the booking, the shop and the vehicle type from settings; VCHTYPE also
        // picks the vehicle icon in the PDF.
        GenJobCardReq mApi = new GenJobCardReq();
        mApi.setB2bBookingId(bookingId);
        mApi.setB2bShopId(PreferenceConnector.readString(FrmServiceStatus.this,"USER_SHOPID",""));
        mApi.setB2bVehicleType(PreferenceConnector.readString(FrmServiceStatus.this,"VCHTYPE",""));
        System.out.println("Page Load Request : "+mApi.toString());
        /*
         * Handles the job card data response. val1 picks the PDF: 0 for the job card, anything
         * else for the repair description.
         */
        api.genJobCard(mApi).enqueue(new Callback<GenJobCardResponse>() {
            public void onFailure(Call<GenJobCardResponse> arg0, Throwable arg1) {
                arg1.printStackTrace();

                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                System.out.println("Page Load failed : "+arg1.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }

            public void onResponse(Call<GenJobCardResponse> arg0, Response<GenJobCardResponse> arg1) {
                int stat = arg1.code();
                System.out.println("Page load Stat Code : "+stat);
                // Status 500 or a missing body is treated as a server error; every other code reads the body.
                if (stat != 500 && arg1.body() != null) {
                    String message = arg1.body().getStatus();
                    System.out.println("Page Load Status : "+message);

                    if(message.equalsIgnoreCase("success")) {
                        List<GenJobCardResult> emp = arg1.body().getResults();
                        List<GenJobCardResult2> emp1 = arg1.body().getResults2();
                        List<GenJobCardResult3> emp2= arg1.body().getResults3();
                        List<GenJobCardResult4> emp3 = arg1.body().getResults4();
                        List<GenJobCardResult5> emp4 = arg1.body().getResults5();
                        List<GenJobCardResult6> emp5= arg1.body().getResults6();
                        checkInList.clear();
                        repairNames.clear();
                        repairActions.clear();
                        checkinDateParts.clear();

                        // Only the last logo URL in the results is kept.
                        for (int i = 0; i < emp5.size(); i++) {
                            imageUrl = emp5.get(i).getB2bLogo();
                        }

                        String logoName = "Axle/" + PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPNAME", "") + "_logo.jpg";
                        String path = Environment.getExternalStorageDirectory().getPath();
                        File Logo = new File(path, logoName);
                        // Spaces are removed from the URL before it is compared with LOGO_URL and
                        // loaded.
                        String urlLogo = imageUrl.replace(" ", "");

                        // The stored logo is reused only when the file exists and the URL matches
                        // the one saved at its last download. Otherwise the old file is deleted, a
                        // new download starts, the URL is saved and logoFetchCount rises so that
                        // the PDF waits.
                        if(Logo.exists() && urlLogo.equals(PreferenceConnector.readString(getApplicationContext(), "LOGO_URL",""))){
                            System.out.println(" Logo here");
                        }else{
                            if(Logo.exists()){
                                boolean logo = Logo.delete();
                                System.out.println(" logo boolean delete"+logo);
                            }

                            Picasso.with(FrmServiceStatus.this).load(urlLogo).into(getTarget(PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPNAME", "") + "_logo.jpg"));

                            System.out.println("hehheheh");
                            PreferenceConnector.writeString(getApplicationContext(), "LOGO_URL", urlLogo);
                            logoFetchCount++;
                        }

                        // The fuel field is replaced here by the last fuel type, and the PDF
                        // builders read it from the field.
                        for (int i = 0; i < emp4.size(); i++) {
                            fuel = emp4.get(i).getFuelType();
                            System.out.println("Fuel Type : " + fuel);
                        }

                        for (int i = 0; i < emp.size(); i++) {
                            String data = emp.get(i).getB2bCheckInList();
                            checkInList.add(data);
                            System.out.println("Check In List" + checkInList.get(i));
                        }

                        for (int i = 0; i < emp1.size(); i++) {
                            String repairName = emp1.get(i).getB2bRepairName();
                            repairNames.add(repairName);

                            String repairDes = emp1.get(i).getB2bRepairAction();
                            repairActions.add(repairDes);
                        }

                        // kmDriven and the check-in text come from the last row, because each row
                        // overwrites checkinParts.
                        for (int i = 0; i < emp3.size(); i++) {
                            kmDriven = emp3.get(i).getB2bKmDriven();
                            String chkin = emp3.get(i).getB2bCheckin();
                            checkinParts = chkin.split("-");
                        }

                        // Each "-" piece is cut at its first "." and inserted at index 0, which
                        // reverses the order: "Jack.1-Toolkit.0" gives [Toolkit, Jack]. The job
                        // card matches items by name, so the order does not change the checkboxes.
                        for (int i = 0; checkinParts != null && i < checkinParts.length; i++) {
                            Log.d("aaray ", checkinParts[i]);
                            checkinSubParts = checkinParts[i].split("\\.");
                            for (int j = 0; j < 1; j++) {
                                checkinDateParts.add(j, checkinSubParts[0]);
                            }

                        }

                        System.out.println("LOGO_URL"+imageUrl);

                        for (int i = 0; i < emp2.size(); i++) {
                            totalAmount = emp2.get(i).getB2bTotalAmt();
                        }

                        // Without a new download the PDF is built at once. Otherwise a Handler on
                        // the main thread builds it after 4000 ms, giving getTarget's background
                        // write time to finish.
                        if (logoFetchCount == 1) {
                            if (val1 == 0) {
                                generatepdfjobcard(checkInList, kmDriven, totalAmount, repairNames, repairActions, checkinDateParts);
                            } else {
                                generatepdfrepairdesc(checkInList, kmDriven, totalAmount, repairNames, repairActions, checkinDateParts);
                            }

                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (val1 == 0) {
                                        generatepdfjobcard(checkInList, kmDriven, totalAmount, repairNames, repairActions, checkinDateParts);
                                        return;
                                    }

                                    generatepdfrepairdesc(checkInList, kmDriven, totalAmount, repairNames, repairActions, checkinDateParts);
                                }
                            }, 4000);
                        }

                    }else{
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Can't Fetch Details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    // Loads the screen state: photo and badge counts come from results2, and the stage flags and
    // the delivery date and time from results1. It only switches stages on; no flag goes back to
    // false here.
    public void retro_load_page()
    {
        progressDialog = new Dialog(FrmServiceStatus.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ServStatPageLoadReq mApi = new ServStatPageLoadReq();
        mApi.setB2bBookingId(bookingId);
        System.out.println("Page Load Request : "+mApi.toString());
        api.loadServPage(mApi).enqueue(new Callback<ServStatPageLoadRes>() {
            @Override
            public void onResponse(Call<ServStatPageLoadRes> call, Response<ServStatPageLoadRes> response) {
                int statusCode=response.code();
                System.out.println("Page load Stat Code : "+statusCode);
                if(statusCode!=500 && response.body()!=null) {
                    String status = response.body().getStatus();
                    System.out.println("Page Load Status : "+status);
                    if(status.equalsIgnoreCase("success")) {

                        List<ServStPgLoadList1> results1=response.body().getResults();
                        List<ServStPgLoadList2> results2=response.body().getResults2();
                        for(int i=0;i<results2.size();i++)
                        {
                            String checkRepImgCount=results2.get(i).getCheckRepImgCount();
                            String vehiAtGarImgCount=results2.get(i).getVehiAtGarImgCount();
                            String serUnderProImgCount=results2.get(i).getSerUnderProImgCount();
                            String vehiReadfordelImgCount=results2.get(i).getVehiReadfordelImgCount();
                            String vehiDelImgCount=results2.get(i).getVehiDelImgCount();
                            String chatCount=results2.get(i).getChatCount();
                            String b2bCheckinBadge=results2.get(i).getB2bCheckinBadge();
                            String b2bVehicleAtGarageBadge=results2.get(i).getB2bVehicleAtGarageBadge();
                            String b2bCheckoutBadge=results2.get(i).getB2bCheckoutBadge();
                            String b2bRepairBadge=results2.get(i).getB2bRepairBadge();
                            String b2bRepairBadgeAction=results2.get(i).getB2bRepairBadgeAction();

                            // These counts gate check-in and ready for partner shops. They are
                            // parsed as integers, so the server has to send numeric strings.
                            checkInImgCount =Integer.parseInt(checkRepImgCount);
                            billCount = Integer.parseInt(vehiReadfordelImgCount);

                            // Each stage's badges are updated only when its *_VIEW setting is
                            // exactly "0". An unset setting leaves them hidden, as FromXML left
                            // them.
                            if(PreferenceConnector.readString(FrmServiceStatus.this,"INPROGRESS_VIEW","").equals("0")) {
                                if(Integer.parseInt(b2bRepairBadgeAction)==1)
                                {
                                    if(PreferenceConnector.readString(FrmServiceStatus.this,"CAR_SPA_FLAG","").equals("0"))
                                        repairActionIcon.setVisibility(View.VISIBLE);
                                }
                                else {
                                    // INVISIBLE followed by GONE ends as GONE, so the icon takes
                                    // no space.
                                    repairActionIcon.setVisibility(View.INVISIBLE);
                                    repairActionIcon.setVisibility(View.GONE);
                                }
                                if (serUnderProImgCount.equals("0"))
                                    progressPhotoBadge.setVisibility(View.GONE);
                                else {
                                    progressPhotoBadge.setVisibility(View.VISIBLE);
                                    progressPhotoBadge.setText(serUnderProImgCount);
                                }
                            }
                            if(PreferenceConnector.readString(FrmServiceStatus.this,"CHECKIN_VIEW","").equals("0")) {
                                // The repair and checkout icons also need CAR_SPA_FLAG "0"; with
                                // that setting unset they stay hidden even when the badge is 1.
                                if(Integer.parseInt(b2bRepairBadge)==1) {
                                    if(PreferenceConnector.readString(FrmServiceStatus.this,"CAR_SPA_FLAG","").equals("0"))
                                        repairDescBadgeImage.setVisibility(View.VISIBLE);
                                }
                                else {
                                    repairDescBadgeImage.setVisibility(View.INVISIBLE);
                                    repairDescBadgeImage.setVisibility(View.GONE);
                                }
                                if (checkRepImgCount.equals("0"))
                                    checkInPhotoBadge.setVisibility(View.GONE);
                                else {
                                    checkInPhotoBadge.setVisibility(View.VISIBLE);
                                    checkInPhotoBadge.setText(checkRepImgCount);
                                }

                                if(Integer.parseInt(b2bCheckinBadge)==1)
                                    checkInIcon.setVisibility(View.VISIBLE);
                                else {
                                    checkInIcon.setVisibility(View.INVISIBLE);
                                    checkInIcon.setVisibility(View.GONE);
                                }
                            }

                            if(PreferenceConnector.readString(FrmServiceStatus.this,"ATGARAGE_VIEW","").equals("0")) {
                                if(Integer.parseInt(b2bVehicleAtGarageBadge)==1)
                                    estimateAmtIcon.setVisibility(View.VISIBLE);
                                else {
                                    estimateAmtIcon.setVisibility(View.INVISIBLE);
                                    estimateAmtIcon.setVisibility(View.GONE);
                                }
                                if (vehiAtGarImgCount.equals("0")) {
                                    garageBadge.setVisibility(View.GONE);
                                } else {
                                    garageBadge.setVisibility(View.VISIBLE);
                                    garageBadge.setText(vehiAtGarImgCount);
                                }
                            }
                            if(PreferenceConnector.readString(FrmServiceStatus.this,"VCHREADY_VIEW","").equals("0")) {
                                if(Integer.parseInt(b2bCheckoutBadge)==1) {
                                    if(PreferenceConnector.readString(FrmServiceStatus.this,"CAR_SPA_FLAG","").equals("0"))
                                        checkoutIcon.setVisibility(View.VISIBLE);
                                }
                                else {
                                    checkoutIcon.setVisibility(View.INVISIBLE);
                                    checkoutIcon.setVisibility(View.GONE);
                                }

                                if (vehiReadfordelImgCount.equals("0")) {
                                    readyBadge.setVisibility(View.GONE);
                                } else {
                                    readyBadge.setVisibility(View.VISIBLE);
                                    readyBadge.setText(vehiReadfordelImgCount);
                                }
                            }
                            // The chat badge is updated whatever the view settings are.
                            if(chatCount.equals("0"))
                            {
                                chatBadge.setVisibility(View.GONE);
                            }
                            else
                            {
                                chatBadge.setVisibility(View.VISIBLE);
                                chatBadge.setText(chatCount);
                            }
                            if(PreferenceConnector.readString(FrmServiceStatus.this,"DELIVERY_VIEW","").equals("0")) {
                                if (vehiDelImgCount.equals("0"))
                                    deliveryBadge.setVisibility(View.GONE);
                                else {
                                    deliveryBadge.setVisibility(View.VISIBLE);
                                    deliveryBadge.setText(vehiDelImgCount);
                                }
                            }
                        }
                        for(int i=0;i<results1.size();i++)
                        {
                            String b2bBookingId=results1.get(i).getB2bBookingId();
                            String b2bShopBookingId=results1.get(i).getB2bShopBookingId();
                            String b2bDateOfDelivery=results1.get(i).getB2bDateOfDelivery();
                            String b2bTimeOfDelivery=results1.get(i).getB2bTimeOfDelivery();
                            String b2bCheckInReport=results1.get(i).getB2bCheckInReport();
                            String b2bVehicleAtGarage=results1.get(i).getB2bVehicleAtGarage();
                            String b2bServiceUnderProgress=results1.get(i).getB2bServiceUnderProgress();
                            String b2bVehicleReady=results1.get(i).getB2bVehicleReady();
                            String b2bVehicleDelivered=results1.get(i).getB2bVehicleDelivered();
                            String gbBookingId=results1.get(i).getGbBookingId();

                            // An all-zero date, or the time "00: 00: 00" with those spaces, means
                            // nothing is set, and the text keeps its current content.
                            if(!b2bDateOfDelivery.equals("0000-00-00")) {
                                String dt = Utils.getDateDDMMMYYYY(b2bDateOfDelivery);
                                deliveryDateText.setText(dt);
                            }
                            if(!b2bTimeOfDelivery.equals("00: 00: 00")) {
                                String time24 = Utils.getTime(b2bTimeOfDelivery);
                                String CurrentTime = time24.replace(".", "");
                                deliveryTimeText.setText(CurrentTime);
                            }

                            // The check-in section is shown for every booking; each later section
                            // appears only once the stage before it is done.
                            checkInLayout.setVisibility(View.VISIBLE);

                            if(b2bCheckInReport.equals("1")) {
                                checkInToggle.toggleOn();
                                checkInDone = true;
                                checkInLayout.setVisibility(View.VISIBLE);
                            }

                            if(b2bVehicleAtGarage.equals("1")) {
                                atGarageDone = true;
                                garageToggle.toggleOn();
                                progressLayout.setVisibility(View.VISIBLE);
                            }
                            // A later stage also reveals the layout of the stage before it:
                            // in-progress opens progressLayout, and ready opens readyLayout.
                            if(b2bServiceUnderProgress.equals("1")) {
                                progressDone =true;
                                progressToggle.toggleOn();
                                readyLayout.setVisibility(View.VISIBLE);
                                progressLayout.setVisibility(View.VISIBLE);
                            }

                            if(b2bVehicleReady.equals("1")) {
                                readyDone =true;
                                readyToggle.toggleOn();
                                deliveryLayout.setVisibility(View.VISIBLE);
                                readyLayout.setVisibility(View.VISIBLE);
                            }
                            if(b2bVehicleDelivered.equals("1")) {
                                deliveredDone=true;
                                deliveredToggle.toggleOn();
                                deliveryLayout.setVisibility(View.VISIBLE);
                            }

                            // For premium users whose booking has gbBookingId "0", the dialog is
                            // closed early and the non-cancelable alert fragment is shown. The
                            // touch listener returns false and so consumes nothing; scrolling
                            // still works.
                            if(PreferenceConnector.readString(getApplicationContext(),"PREM_USER_FLAG","").equals("1")) {
                                if(gbBookingId.equals("0"))
                                {
                                    if(progressDialog.isShowing())
                                        progressDialog.dismiss();
                                    alertFragment.show(getFragmentManager(), "Service Stauts");
                                    scrollContainer.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            return false;
                                        }
                                    });
                                }
                            }
                        }
                        if(progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                    else{
                        if(progressDialog.isShowing())
                            progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ServStatPageLoadRes> call, Throwable t) {
                t.printStackTrace();
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
                System.out.println("Page Load failed : "+t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Asks the server to send the booking SMS. Success shows a long "Booking SMS sent" toast, and
    // the other outcomes dismiss the dialog and show a short toast.
    public void retro_send_sms()
    {
        progressDialog = new Dialog(FrmServiceStatus.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ServStatPageLoadReq mApi = new ServStatPageLoadReq();
        mApi.setB2bBookingId(bookingId);
        System.out.println("Page Load Request : "+mApi.toString());
        api.sendSms(mApi).enqueue(new Callback<SendSmsResponse>() {
            @Override
            public void onResponse(Call<SendSmsResponse> call, Response<SendSmsResponse> response) {
                int statusCode=response.code();
                System.out.println("Page load Stat Code : "+statusCode);
                if(statusCode!=500 && response.body()!=null) {
                    String status = response.body().getStatus();
                    System.out.println("Page Load Status : "+status);
                    if(status.equalsIgnoreCase("success")) {
                        Toast.makeText(getApplicationContext(), "Booking SMS sent", Toast.LENGTH_LONG).show();
                        if(progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                    else{
                        if(progressDialog.isShowing())
                            progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Can't Delete Booking", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendSmsResponse> call, Throwable t) {
                t.printStackTrace();
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
                System.out.println("Page Load failed : "+t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Assigns the chosen technician to the booking. On success it marks in-progress on the device,
    // switches that toggle on, posts the progress stage through retro_enable_toggle and reveals
    // the progress and ready sections. No dialog is shown for this call.
    public void retro_send_technician(String employeeId, String employeeName) {
        SendTechReq sendTechReq = new SendTechReq();

        sendTechReq.setB2bBookingId(bookingId);
        sendTechReq.setB2bEmpId(employeeId);
        sendTechReq.setB2bEmpName(employeeName);

        System.out.println("Get Technician Request : " + sendTechReq.toString());

        Call<SendTechResponse> sendTechResponseCall = api.sendEmployee(sendTechReq);

        sendTechResponseCall.enqueue(new Callback<SendTechResponse>() {
            @Override
            public void onResponse(Call<SendTechResponse> call, Response<SendTechResponse> response) {

                int checkCode = response.code();

                System.out.println("GEt TEch Stat Code : " + checkCode);

                // HTTP 500 or a missing body is treated as a server error; every other code goes on
                // to read the body.
                if (checkCode != 500 && response.body() != null) {
                    String checkStatus = response.body().getStatus();

                    System.out.println("Send TEch Status : " + checkStatus);

                    if (checkStatus.equalsIgnoreCase("success")) {

                        System.out.println("Send TEch Retrofit Response : " + response.body().toString());

                        response.body().getResults();

                        // progressDone is set before the stage request goes out, so the ready
                        // toggle unlocks even if that second request is refused.
                        progressDone = true;
                        progressToggle.toggleOn();
                        toggleCount = 0;
                        if (connectionDetector.isConnectingToInternet()) {
                            retro_enable_toggle(getResources().getString(R.string.progress), "true");
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                        }
                        readyLayout.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.VISIBLE);

                    } else {
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendTechResponse> call, Throwable t) {
                t.printStackTrace();

                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Fetches the invoice lines and odometer reading for this booking, refreshes the logo when
    // needed and builds the tax invoice PDF. An empty line list stops with a toast instead.
    public void retro_tax_inv() {
        progressDialog = new Dialog(FrmServiceStatus.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final GenTaxInvReq genTaxInvReq = new GenTaxInvReq();

        genTaxInvReq.setB2bBookingId(bookingId);
        genTaxInvReq.setB2bShopId(PreferenceConnector.readString(getApplicationContext(), "USER_SHOPID", ""));

        System.out.println("Page Load Request : " + genTaxInvReq);

        api.genTax(genTaxInvReq).enqueue(new Callback<GenTaxInvResponse>() {

            @Override
            public void onResponse(Call<GenTaxInvResponse> call, Response<GenTaxInvResponse> response) {

                int checkCode = response.code();
                System.out.println("Page load Stat Code : " + checkCode);

                if (checkCode != 500 && response.body() != null) {
                    String checkStatus = response.body().getStatus();
                    System.out.println("Page Load Status : " + checkStatus);

                    if (checkStatus.equalsIgnoreCase("success")) {

                        List<GentaxInvResult> mGentaxinv = response.body().getResults();
                        List<GenTaxInvResult2> mGentaxinv2 = response.body().getResults2();
                        List<GenTaxInvResult3> mGentaxInv3 = response.body().getResults3();
                        String str = null;
                        descriptions.clear();
                        amounts.clear();
                        quantities.clear();
                        // As in retro_job_card, the last logo URL in the results wins.
                        for (int i = 0; i < mGentaxInv3.size(); i++) {

                            imageUrl = mGentaxInv3.get(i).getB2bLogo();                         // get the image through url
                        }

                        str = PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPNAME", "");
                        String image_name = "Axle/" + str + "_logo.jpg";

                        File path = Environment.getExternalStorageDirectory();
                        File file = new File(path, image_name);
                        String logoUrl = imageUrl.replace(" ", "");
                        System.out.println("logo new " + logoUrl + " prefer " + PreferenceConnector.readString(getApplicationContext(), "LOGO_URL", ""));
                        // Same logo check as retro_job_card: the file is reused when it exists and
                        // the URL matches LOGO_URL; otherwise it is deleted and downloaded again,
                        // and logoFetchCount rises.
                        if (file.exists() && logoUrl.equals(PreferenceConnector.readString(getApplicationContext(), "LOGO_URL", ""))) {
                        } else {
                            if (file.exists()) {
                                boolean d = file.delete();
                                System.out.println(" logo boolean delete" + d);
                            }
                            Picasso .with(FrmServiceStatus.this)
                                    .load(logoUrl)
                                    .into(getTarget(PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPNAME", "")+"_logo.jpg"));
                            PreferenceConnector.writeString(getApplicationContext(), "LOGO_URL", logoUrl);
                            logoFetchCount++;
                            System.out.println(" Here IN Inisde");
                        }

                        // The three lists grow together, one entry per invoice line: description,
                        // unit amount and quantity.
                        for (int i = 0; i < mGentaxinv.size(); i++) {

                            String desc = mGentaxinv.get(i).getB2bDescription();
                            descriptions.add(desc);
                            System.out.println("Rate Description" + descriptions.get(i));

                            String amt = mGentaxinv.get(i).getB2bAmount();
                            amounts.add(amt);
                            String list = mGentaxinv.get(i).getB2bQuantity();
                            quantities.add(list);
                            System.out.println("Rate Amt" + amounts.get(i));

                        }

                        for (int i = 0; i < mGentaxinv2.size(); i++) {

                            kmDriven = mGentaxinv2.get(i).getB2bKmDriven();
                        }

                        if (descriptions.size() != 0) {
                            // wait for a freshly requested logo before building the PDF
                            if (logoFetchCount == 1) {
                                // amounts is passed as the unit prices and quantities as list3;
                                // generatepdfjobbill multiplies them row by row.
                                generatepdfjobbill(descriptions, amounts, quantities, kmDriven);
                            } else {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        generatepdfjobbill(descriptions, amounts, quantities, kmDriven);
                                    }
                                }, 4000);
                            }

                        } else {
                            Toast.makeText(FrmServiceStatus.this, "Insufficient info to generate Tax Invoice", Toast.LENGTH_SHORT).show();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                        }

                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Can't Fetch Details", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GenTaxInvResponse> call, Throwable t) {
                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                System.out.println("Page Load failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Cell border with rounded top corners
    class SpecialRoundedCell implements PdfPCellEvent {

        @Override
        public void cellLayout(PdfPCell cell, Rectangle rect, PdfContentByte[] canvas) {
            // Draws on the table's line canvas, 2 points inside the cell, with square bottom
            // corners and rounded top corners of radius 4. Each top corner is a cubic curve whose
            // control points sit r × b, about 1.79 points, from the corner: the top right curve
            // runs from (x2, y2 - 4) to (x2 - 4, y2).
            final PdfContentByte canvasCb = canvas[PdfPTable.LINECANVAS];
            final float x1 = rect.getLeft() + 2;
            final float y1 = rect.getBottom() + 2;
            final float x2 = rect.getRight() - 2;
            final float y2 = rect.getTop() - 2;
            final float r = 4;
            final float b = 0.4477f;
            canvasCb.moveTo(x1, y1);
            canvasCb.lineTo(x2, y1);
            canvasCb.lineTo(x2, y2 - r);
            canvasCb.curveTo(x2, y2 - r * b, x2 - r * b, y2, x2 - r, y2);
            canvasCb.lineTo(x1 + r, y2);
            canvasCb.curveTo(x1 + r * b, y2, x1, y2 - r * b, x1, y2 - r);
            canvasCb.lineTo(x1, y1);
            // The last lineTo returns to the starting point, so a single stroke draws a closed
            // outline.
            canvasCb.stroke();
        }
    }
}
