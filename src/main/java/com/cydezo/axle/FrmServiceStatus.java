package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import com.itextpdf.text.Font;
import com.cydezo.axle.POJO.Gallery;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.fragment.AlertDFragment;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.utils.BadgeView;
import com.zcw.togglebutton.ToggleButton;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// Service status screen: view references, toggles, badges, state flags and PDF fonts.
@SuppressLint({"NewApi", "SimpleDateFormat"})
public class FrmServiceStatus extends AppCompatActivity {
    ImageView deliveryDateIcon;
    String serviceDate;
    ImageView deliveryTimeIcon;
    String serviceType;
    ImageView deliveredButton;
    String kmDriven;
    ImageView repairDescButton;
    String brand;
    ImageView repairDescBadgeImage;
    String fuel;
    LinearLayout checkInLayout;
    String customerPhone;
    LinearLayout garageLayout;
    String customerName;
    LinearLayout atGarageLayout;
    String isoDate;
    LinearLayout deliveryLayout;
    String avgPerMonth;
    LinearLayout detailsPanel;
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
    String bookingId;
    String vehicleModel;
    TextView statusText;
    TextView garageText;
    TextView progressText;
    TextView deliveryText;
    Dialog progressDialog;
    TextView serviceTypeText;
    TextView customerNameText;
    ScrollView scrollContainer;
    TextView infoText;
    DatePicker datePicker;
    TextView checkReportText;
    TimePicker timePicker;
    TextView actionBarTitle;
    private int hour;
    TextView deliveryDateText;
    String shopBookingId;
    ImageView headerImage;
    TextView deliveryTimeText;
    String pickedDate;
    ImageView footerImage;
    TextView modelText;
    String[] firstOptions;
    ConnectionDetector connectionDetector;
    TextView extraText;
    String[] secondOptions;
    ImageView homeButton;
    Calendar calendar;
    WholeApi api;
    private int minute;
    ImageView backButton;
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
    String customerEmail = "";
    // This is a boxed Boolean. The false initializer keeps it non-null, so unboxing it in a
    // condition cannot throw unless something later assigns null.
    Boolean dataLoaded = false;
    int imageCount = 0;
    int checkInImageCount = 0;
    int pageProgress = 0;
    int progressCount = 0;
    String imageUrl = "https://static.assets.example/axle/axle.png";
    boolean progressButtonSet = false;
    // These five flags pair with the five status toggles, from check-in to delivered. All start
    // false until the matching stage is marked.
    boolean checkInDone = false;
    boolean atGarageDone = false;
    boolean inProgressDone = false;
    boolean readyDone = false;
    boolean deliveredDone = false;
    String deliveryDate = "";
    String deliveryTime = "";
    int billCount = 0;
    String firstOptionText = "";
    String secondOptionText = "";
    int retryCount = 0;
    // The collections start empty rather than null, so they can be appended to or iterated before
    // any data arrives.
    ArrayList<Gallery> galleryList = new ArrayList<>();
    List<String> imagePaths = new ArrayList<>();
    List<String> imageUrls = new ArrayList<>();
    List<String> imageTitles = new ArrayList<>();
    List<String> partNames = new ArrayList<>();
    List<String> descriptions = new ArrayList<>();
    List<String> quantities = new ArrayList<>();
    List<String> amounts = new ArrayList<>();
    List<String> statuses = new ArrayList<>();
    // The third argument is the iText style bitmask: 0 is NORMAL, 1 is BOLD and 4 is UNDERLINE.
    // Flags can be ORed, so 5 would give bold underlined text.
    Font titleFont = new Font(Font.FontFamily.TIMES_ROMAN, 18.0F, 0);
    Font headerFont = new Font(Font.FontFamily.TIMES_ROMAN, 14.0F, 1);
    Font bodyFont = new Font(Font.FontFamily.TIMES_ROMAN, 12.0F, 0);
    Font labelFont = new Font(Font.FontFamily.TIMES_ROMAN, 13.0F, 1);
    Font underlineFont = new Font(Font.FontFamily.TIMES_ROMAN, 13.0F, 4);
    // No style argument is passed here, so this font is not declared identical to bodyFont, which
    // sets style 0 explicitly at the same 12-point size.
    Font regularFont = new Font(Font.FontFamily.TIMES_ROMAN, 12.0F);
    Font smallFont = new Font(Font.FontFamily.TIMES_ROMAN, 9.0F);
    Font footerFont = new Font(Font.FontFamily.TIMES_ROMAN, 10.0F);
    Font detailFont = new Font(Font.FontFamily.TIMES_ROMAN, 11.0F);
    // Page numbering starts at 1, not 0.
    int pageNumber = 1;
    int scrollPosition = 0;
    private String Timeformat = "";
    boolean billStarted = false;
}
