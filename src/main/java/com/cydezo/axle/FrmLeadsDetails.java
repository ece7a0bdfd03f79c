/*
 * Shows one lead passed in through intent extras and lets the shop accept or decline it, change
 * its service and pickup dates, add a booking and send an SMS. onCreate runs FromXML, FromIntent,
 * setActionBar and setupServiceReceiver, builds the Retrofit api, then calls Actions to wire the
 * click listeners. Dialogs opened by those listeners write shared fields such as pickDate,
 * pickTime, serviceDate, pickUpFlag and scheduleLetterFlag, and the retro_* methods read those
 * fields to build their requests. On success most calls open another screen, and the pickup and
 * service-date updates reopen this activity with refreshed extras. The dialog field is shared by
 * the date and time pickers and by the accept and reject loading spinners.
 */
package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadAcceptReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadDenyReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadPickDateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadRNRSMSReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadRNRSMSRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadServUpdateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadsAcceptRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadsBookReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadsBookRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadsBookResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.MyBroadcastReceiver;
import com.cydezo.axle.support.MyIntentService;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity for a single lead; all state lives in instance fields filled from the launching intent
 * and from stored preferences, so a relaunch with new extras is how this screen shows updated
 * values.
 */
public class FrmLeadsDetails extends AppCompatActivity
{

	/**
	 * Edit fields inside the pickup and service-date dialogs; they are reassigned each time such a
	 * dialog is inflated, and the picker methods write their results into whichever instance was
	 * inflated last.
	 */
	TextView serviceDateEdit,pickDateEdit,pickTimeEdit;
	ImageView serviceEditIcon,pickEditIcon;
	Button addBookingButton;
	FloatingActionButton acceptButton,declineButton;
	TimePicker timePicker;
	DatePicker datePicker;
	/**
	 * Captured once in FromXML, so it holds the moment the screen was created; both date pickers
	 * use its day, month and year as the earliest date they accept.
	 */
	Calendar calendar;
	/**
	 * Shared by the date picker, the time picker and the accept and reject loading spinners; each
	 * of these replaces the field, so dismiss calls act on the most recently created dialog.
	 */
	Dialog dialog;
	/**
	 * Created in setupServiceReceiver and handed to MyIntentService as the "receiver" extra by
	 * onStartService.
	 */
	public MyBroadcastReceiver mailResultReceiver;
	/**
	 * Set only by the service-date picker's OK handler: 0 when the chosen date is the same day as
	 * calendar, 1 when it is later; retro_service_date_update sends it.
	 */
	Integer scheduleLetterFlag;
	TextView serviceDateLabel,serviceTypeLabel,pickupLabel,bookingIdText;
	TextView serviceDateText,serviceTypeText,pickupText;
	LinearLayout serviceEditLayout,pickupEditLayout,acceptDenyLayout,serviceDateLayout,pickupLayout,bookingIdLayout
	,customerNameLayout,vehicleNumLayout;

	TextView customerNameLabel,customerPhoneLabel,vehicleNoLabel,brandLabel,modelLabel;
	TextView customerNameText,customerPhoneText,vehicleNoText,brandText,modelText;

	/**
	 * Raw extras from the launching intent; pickDate and pickTime are later overwritten by the
	 * pickup dialogs, so their format depends on which code last wrote them.
	 */
	String bookingId,pickAvail,pickPerson,pickDate;
	String serviceDate,serviceType;
	String pickTime;
	String customerName,customerPhone;
	String brand;
	String model,fuel;
	/**
	 * pickerDate is written by both date pickers as year-month-day without zero padding and is not
	 * read elsewhere in this class.
	 */
	String vehicleNo,pickerDate;
	/**
	 * Filled by the pickup confirm handler (converted date, 24-hour HH:mm:ss time) or set to the
	 * zero values when pickup is turned off, then passed to retro_pickup_date_update.
	 */
	String formattedPickDate,formattedPickTime;
	/**
	 * Remaining credits parsed from the "CREDREM" preference; the accept handler lowers it and
	 * writes it back.
	 */
	Float credits;
	/**
	 * Remaining cash parsed from the "CASHREM" preference; lowered by the whole credReduce amount
	 * on accept.
	 */
	Integer cash;
	/**
	 * String form of credits after an accept, with a trailing ".0" removed; retro_accept_lead
	 * sends it as the credits value.
	 */
	String remainingCredits;
	String avgPerMonth;
	/**
	 * Cost of accepting this lead as a string extra; the accept handler parses it both as an
	 * Integer (subtracted from cash) and as a Float divided by 100 (subtracted from credits).
	 */
	String credReduce;
	String displayBookingId;

	/**
	 * Counts successful OTP resends; it is incremented only in retro_accept_lead when mode is not
	 * 0.
	 */
	int resendCount=0;
	/**
	 * "1" when the pickup dialog's Yes option is confirmed, "0" for No; sent as the pickup flag
	 * and passed on as pickAvail when the screen reopens.
	 */
	String pickUpFlag;
	/**
	 * String flags from the intent; "0"/"1" values of leadAcceptFlag and leadDenyFlag pick which
	 * layouts FromIntent shows and whether the call and SMS menu actions are allowed.
	 */
	String leadAcceptFlag,leadDenyFlag,leadAcceptLog;

	TextView actionBarTitle;
	ImageView backImage,homeImage;
	private Toolbar toolbar;
	/**
	 * AM or PM suffix worked out by the time picker's OK handler from the selected 24-hour hour.
	 */
	private String Timeformat = "";

	private static final int NUM_PAGES = 2;
	/**
	 * OTP extra from the intent, forwarded when retro_service_date_update reopens this screen;
	 * retro_accept_lead builds its request from its own local code of the same name instead.
	 */
	String otp;
	ConnectionDetector connectionDetector;

	/**
	 * Retrofit service interface, created in onCreate before Actions wires any listener that calls
	 * it.
	 */
	WholeApi api;

	/**
	 * Opens the lead list and then lets the default back handling finish this screen.
	 */
	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent(FrmLeadsDetails.this,FrmLeadsNew.class);
		startActivity(intent);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Installs ExceptionHandler as the default handler for every thread in the process that
		// has none of its own.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		// Only logs disk reads, disk writes and network access on the main thread; penaltyLog does
		// not stop the app.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
		.detectDiskReads()
		.detectDiskWrites()
		.detectNetwork()
		.penaltyLog()
		.build());

		setContentView(R.layout.activity_leads_details);


		// Order matters: FromXML binds the views that FromIntent fills and hides, and Actions
		// needs both the views and api in place. Any exception aborts the remaining steps and is
		// only logged.
		try
		{
			FromXML();
			FromIntent();
			setActionBar();
			setupServiceReceiver();

			// Read and connect timeouts of 60 seconds each apply to every call made through api.
			OkHttpClient client = new OkHttpClient.Builder()
					.readTimeout(60, TimeUnit.SECONDS)
					.connectTimeout(60, TimeUnit.SECONDS).
					build();

			// The base URL comes from the BaseUrl string resource, and Gson converts the request
			// and response objects to and from JSON.
			Retrofit retrofit = new Retrofit.Builder()
					.baseUrl(getString(R.string.BaseUrl))
					.client(client)
					.addConverterFactory(GsonConverterFactory.create())
					.build();
			api = retrofit.create(WholeApi.class);
			Actions();
		}
		catch (Exception e)
		{
			Log.e("com.example.axle", e.getMessage());
		}
	}

	/**
	 * Binds the toolbar views, sets the title text and font, installs the toolbar as the action
	 * bar and hides the home icon.
	 */
	private void setActionBar()
	{
		try
		{
			toolbar = findViewById(R.id.toolbar);
			actionBarTitle=findViewById(R.id.actionbar_title1);
			backImage=findViewById(R.id.img_back);
			homeImage=findViewById(R.id.img_home);
			actionBarTitle.setText(getResources().getString(R.string.detailsLeads));
			setSupportActionBar(toolbar);


			actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(FrmLeadsDetails.this));

			String getdata=actionBarTitle.getText().toString();
			WordUtils.capitalizeFully(getdata);


			homeImage.setVisibility(View.GONE);


			// The back arrow opens the lead list but, unlike onBackPressed, does not finish this
			// activity.
			backImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					Intent intent=new Intent(FrmLeadsDetails.this,FrmLeadsNew.class);
					startActivity(intent);
				}
			});
		}

		catch (Exception e)
		{
			Log.e("com.example.axle",e.getMessage());
		}
	}

	/**
	 * Looks up every view used later and applies the custom font; it must run before FromIntent
	 * and Actions because both dereference these fields.
	 */
	private void FromXML()
	{
		try {
			// The time captured here becomes the lower limit for both date pickers.
			calendar = Calendar.getInstance();
			connectionDetector = new ConnectionDetector(this);

			customerNameLabel=findViewById(R.id.txt_disp_custname);
			customerNameText=findViewById(R.id.txt_custname);

			customerPhoneLabel=findViewById(R.id.txt_disp_custPhone);
			customerPhoneText=findViewById(R.id.txt_custPhone);

			vehicleNoLabel=findViewById(R.id.txt_disp_vchno);
			vehicleNoText=findViewById(R.id.txt_vchno);
			addBookingButton = findViewById(R.id.btn_add_booking);

			brandLabel=findViewById(R.id.txt_disp_brand);
			brandText=findViewById(R.id.txt_brand);

			modelLabel=findViewById(R.id.txt_disp_model);
			modelText=findViewById(R.id.txt_model);

			acceptButton = findViewById(R.id.accept_button);

			declineButton = findViewById(R.id.decline_button);

			acceptDenyLayout=findViewById(R.id.ldacptdeny);
			serviceDateLayout=findViewById(R.id.layout_serv_dat);
			pickupLayout=findViewById(R.id.layout_pickup);

			customerNameLayout=findViewById(R.id.cus_name_lay);
			vehicleNumLayout=findViewById(R.id.veh_num_lay);

			bookingIdLayout = findViewById(R.id.gbpr_id);

			serviceEditLayout = findViewById(R.id.layout_serv_edit);
			pickupEditLayout = findViewById(R.id.layout_pickup_edit);

			serviceEditIcon = findViewById(R.id.edt_serv_date);
			pickEditIcon = findViewById(R.id.edt_pick_date);

			serviceDateLabel = findViewById(R.id.txt_disp_servDate);
			serviceTypeLabel = findViewById(R.id.txt_disp_servType);

			serviceDateText = findViewById(R.id.txt_service_date);
			serviceTypeText = findViewById(R.id.txt_service_type);

			pickupLabel = findViewById(R.id.txt_disp_pickup);
			pickupText = findViewById(R.id.txt_pickup);

			bookingIdText = findViewById(R.id.txt_bkng_id);

			customerNameLabel.setTypeface(CommonUtils.segoeui(FrmLeadsDetails.this));
			customerNameText.setTypeface(CommonUtils.segoeui(FrmLeadsDetails.this));
			vehicleNoLabel.setTypeface(CommonUtils.segoeui(FrmLeadsDetails.this));
			vehicleNoText.setTypeface(CommonUtils.segoeui(FrmLeadsDetails.this));
			customerPhoneLabel.setTypeface(CommonUtils.segoeui(FrmLeadsDetails.this));
			customerPhoneText.setTypeface(CommonUtils.segoeui(FrmLeadsDetails.this));
			brandLabel.setTypeface(CommonUtils.segoeui(FrmLeadsDetails.this));
			brandText.setTypeface(CommonUtils.segoeui(FrmLeadsDetails.this));
			modelLabel.setTypeface(CommonUtils.segoeui(FrmLeadsDetails.this));
			modelText.setTypeface(CommonUtils.segoeui(FrmLeadsDetails.this));
			serviceDateLabel.setTypeface(CommonUtils.segoeui(FrmLeadsDetails.this));

			serviceTypeLabel.setTypeface(CommonUtils.segoeui(FrmLeadsDetails.this));
			serviceDateText.setTypeface(CommonUtils.segoeui(FrmLeadsDetails.this));
			serviceTypeText.setTypeface(CommonUtils.segoeui(FrmLeadsDetails.this));
			pickupLabel.setTypeface(CommonUtils.segoeui(FrmLeadsDetails.this));
			pickupText.setTypeface(CommonUtils.segoeui(FrmLeadsDetails.this));

			addBookingButton.setTypeface(CommonUtils.segoeui(FrmLeadsDetails.this));
		}
		catch (Exception e)
		{
			Log.e("com.example.axle", e.getMessage());
		}

	}

	/**
	 * Copies every extra into fields, loads the stored credit and cash balances, then chooses
	 * visible layouts from the accept and deny flags and fills the text views.
	 */
	@SuppressLint("NewApi")
	private void FromIntent()
	{
		try
		{

			customerName=getIntent().getStringExtra("name");
			vehicleNo=getIntent().getStringExtra("vchno");
			customerPhone=getIntent().getStringExtra("phone");
			brand=getIntent().getStringExtra("brand");
			model=getIntent().getStringExtra("model");
			serviceDate=getIntent().getStringExtra("servDate");
			pickAvail=getIntent().getStringExtra("pickAvail");
			serviceType=getIntent().getStringExtra("servType");
			bookingId=getIntent().getStringExtra("bookingid");
			pickDate=getIntent().getStringExtra("pickDate");
			pickTime=getIntent().getStringExtra("pickTime");
			pickPerson=getIntent().getStringExtra("pickPerson");
			fuel=getIntent().getStringExtra("fuel");
			avgPerMonth=getIntent().getStringExtra("avgPerMonth");
			leadAcceptFlag=getIntent().getStringExtra("leadacceptfalg");
			leadDenyFlag=getIntent().getStringExtra("leaddenyflag");
			leadAcceptLog=getIntent().getStringExtra("leadacceptlog");
			credReduce=getIntent().getStringExtra("credreduce");
			displayBookingId=getIntent().getStringExtra("gbprbkngid");

			otp = getIntent().getStringExtra("otp");

			// With the empty-string defaults, a missing preference makes parseFloat or parseInt
			// throw; the catch below then skips all layout and text setup that follows.
			String CredRem = PreferenceConnector.readString(this,"CREDREM","");
			credits = Float.parseFloat(CredRem);

			String CashRem = PreferenceConnector.readString(this,"CASHREM","");
			cash = Integer.parseInt(CashRem);

			System.out.println("Credits Rem"+ credits + "Cash Rem" + cash);

			// Three states: both flags "0" means a new lead, where only the accept/decline buttons
			// show and customer name and vehicle number stay hidden; accept "1" shows add-booking
			// and the booking id; deny "1" hides every action. Any other combination leaves the
			// layouts as inflated.
			if(leadAcceptFlag.equals(String.valueOf(0)) && leadDenyFlag.equals(String.valueOf(0)))
			{
				this.addBookingButton.setVisibility(View.GONE);
				serviceDateLayout.setVisibility(View.GONE);
				pickupLayout.setVisibility(View.GONE);
				bookingIdLayout.setVisibility(View.GONE);
				acceptDenyLayout.setVisibility(View.VISIBLE);

				customerNameLayout.setVisibility(View.GONE);
				vehicleNumLayout.setVisibility(View.GONE);
			}
			else
			{
				if(leadAcceptFlag.equals(String.valueOf(1)))
				{
					addBookingButton.setVisibility(View.VISIBLE);
					acceptDenyLayout.setVisibility(View.GONE);
					bookingIdLayout.setVisibility(View.VISIBLE);
				}
				else if(leadDenyFlag.equals(String.valueOf(1)))
				{
					serviceDateLayout.setVisibility(View.GONE);
					pickupLayout.setVisibility(View.GONE);
					acceptDenyLayout.setVisibility(View.GONE);
					addBookingButton.setVisibility(View.GONE);
					bookingIdLayout.setVisibility(View.GONE);

					customerNameLayout.setVisibility(View.GONE);
					vehicleNumLayout.setVisibility(View.GONE);
				}
			}

			customerNameText.setText(WordUtils.capitalizeFully(customerName));
			vehicleNoText.setText(vehicleNo);
			customerPhoneText.setText(customerPhone);
			brandText.setText(brand);
			modelText.setText(model);
			serviceTypeText.setText(serviceType);
			// The display id is shown after a fixed prefix, for example id 57 shows as the prefix
			// followed by 57.
			bookingIdText.setText("GBPR"+displayBookingId);

			// Utils.getDateDDMMMYYYY turns the stored service date into the display form used by
			// the edit dialogs.
			serviceDateText.setText(Utils.getDateDDMMMYYYY(serviceDate));

			// Only the exact string "1" shows Yes; null would throw here, and every other value
			// shows No.
			if(pickAvail.equals("1"))
				pickupText.setText("Yes");
			else
				pickupText.setText("No");
		}
		catch (Exception e)
		{
			Log.e("com.example.axle",e.getMessage());
		}
	}

	/**
	 * Attaches every click listener; each path that makes a network call first checks
	 * ConnectionDetector and shows a toast instead when offline.
	 */
	private void Actions()
	{
		try
		{
			addBookingButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					if(connectionDetector.isConnectingToInternet())
					{
						try {
							retro_booking();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					else
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
				}
			});

			// Tapping the service row or the pickup row forwards to the icon's listener with
			// performClick, so each action has a single handler.
			serviceEditLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					serviceEditIcon.performClick();

				}
			});

			pickupEditLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					pickEditIcon.performClick();

				}
			});
			// Pickup edit is a two-step flow: a Yes/No dialog, then for Yes a second dialog with
			// date and time fields and a confirm button.
			pickEditIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					AlertDialog.Builder dialog = new AlertDialog.Builder(FrmLeadsDetails.this);
					LayoutInflater inflater = getLayoutInflater();
					final View view1 = inflater.inflate(R.layout.accept_dialog, null);

					final RadioButton yesButton = view1.findViewById(R.id.radio_yes);
					final RadioButton noButton = view1.findViewById(R.id.radio_no);

					// Preselects the radio matching the current pickAvail value, "1" for Yes.
					if (pickAvail.equals("1")) {
						yesButton.setChecked(true);
						noButton.setChecked(false);
					} else {
						yesButton.setChecked(false);
						noButton.setChecked(true);
					}
					// Each radio clears the other by hand, so exactly one stays checked.
					yesButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							yesButton.setChecked(true);
							noButton.setChecked(false);
						}
					});

					noButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							noButton.setChecked(true);
							yesButton.setChecked(false);
						}
					});

					dialog.setView(view1);
					dialog.setTitle("Axle");
					dialog.setIcon(R.drawable.ic_launcher);

					// The confirm button belongs to the inflated layout, not to the AlertDialog,
					// so tapping it does not dismiss this first dialog.
					Button btnok = view1.findViewById(R.id.btn_next);
					btnok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (yesButton.isChecked()) {
								pickUpFlag = String.valueOf(1);

								AlertDialog.Builder dialog = new AlertDialog.Builder(FrmLeadsDetails.this);
								LayoutInflater inflater = getLayoutInflater();
								final View view1 = inflater.inflate(R.layout.accept_dialog_1, null);

								pickDateEdit = view1.findViewById(R.id.edt_picDate);
								pickTimeEdit = view1.findViewById(R.id.edt_pictime);
								ImageView pickDateImage = view1.findViewById(R.id.img_picdate);
								ImageView pickTimeImage = view1.findViewById(R.id.img_pictime);
								Button confirm = view1.findViewById(R.id.btn_confirm);

								// When the converted stored pickup date equals the literal
								// described by the existing comment, the date field is prefilled
								// with today in the ddMMMyyy resource format instead.
								String dateConvert = Utils.getDateDDMMMYYYY(pickDate);

								String pickupDate = "30-Nov-0002";   // value shown when no pickup date is set
								if (dateConvert.equals(pickupDate))
								{
									SimpleDateFormat dateFormat = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMMyyy));
									SimpleDateFormat parseDateToddMMyyyy = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_yyyyMMdd));
									Date now = Calendar.getInstance().getTime();
									String date=parseDateToddMMyyyy.format(now);
									String dateString = dateFormat.format(now);
									pickDateEdit.setText(dateString);

									Calendar cal = Calendar.getInstance();
									cal.setTime(now);
								}
								else
									pickDateEdit.setText(Utils.getDateDDMMMYYYY(pickDate));

								// Periods are stripped from Utils.getTime's output before display;
								// the confirm handler later parses this text with the hh:mm a
								// pattern.
								String timeConvert = Utils.getTime(pickTime);
								timeConvert = timeConvert.replace(".", "");
								pickTimeEdit.setText(timeConvert);

								// Tapping either the text field or its icon opens the same picker.
								pickTimeEdit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										picktimeStart();
									}
								});

								pickDateEdit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										pickdate1Start();
									}
								});

								pickDateImage.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										pickdate1Start();
									}
								});

								pickTimeImage.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										picktimeStart();
									}
								});

								// An empty time only turns the hint red and sends nothing;
								// otherwise date and time are converted, stored in the fields and
								// sent.
								confirm.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										if (pickTimeEdit.getText().toString().length() == 0) {

											pickTimeEdit.setHintTextColor(getResources().getColor(R.color.red));
										} else if (pickTimeEdit.getText().toString().length() != 0) {
											// Stores the converted date in pickDate too, so a
											// later add-booking request uses the new value.
											formattedPickDate = Utils.getFormatDate(pickDateEdit.getText().toString());
											pickDate = formattedPickDate;
											try {
												// Converts the 12-hour display time to 24-hour, for
												// example "04:30 PM" becomes "16:30:00"; a parse
												// failure returns before any request is made.
												SimpleDateFormat spf = new SimpleDateFormat("HH:mm:ss");
												Date d1 = new SimpleDateFormat("hh:mm a").parse(pickTimeEdit.getText().toString());
												String time = spf.format(d1);
												formattedPickTime = time;
												pickTime = formattedPickTime;

											} catch (Exception e) {
												e.printStackTrace();
												return;
											}

											if (connectionDetector.isConnectingToInternet()) {
												retro_pickup_date_update(formattedPickDate, formattedPickTime);
											} else
												Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
										}
									}
								});

								dialog.setView(view1);
								dialog.setTitle("Axle");
								dialog.setIcon(R.drawable.ic_launcher);
								AlertDialog alertDialog = dialog.create();
								alertDialog.show();
							} else if (noButton.isChecked()) {
								pickUpFlag = String.valueOf(0);
								formattedPickDate = "0000-00-00";
								formattedPickTime = "00:00:00";

								if (connectionDetector.isConnectingToInternet()) {
									retro_pickup_date_update(formattedPickDate, formattedPickTime);
								} else
									Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
							}
						}
					});

					AlertDialog alertDialog = dialog.create();
					alertDialog.show();
				}
			});
			
			// Service date edit opens a dialog prefilled from serviceDate; the picker updates
			// serviceDate, and the OK button sends it.
			serviceEditIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					AlertDialog.Builder dialog=new AlertDialog.Builder(FrmLeadsDetails.this);
					LayoutInflater inflater = getLayoutInflater();
					final View view1 = inflater.inflate(R.layout.servedit_dialog, null);
					serviceDateEdit = view1.findViewById(R.id.edt_servdate);
					ImageView serviceDateImage = view1.findViewById(R.id.img_servdate);

					serviceDateEdit.setText(Utils.getDateDDMMMYYYY(serviceDate));

					serviceDateEdit.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							try
							{
								pickdateStart();
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					});

					serviceDateImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							pickdateStart();
						}
					});

					dialog.setView(view1);
					dialog.setTitle("Axle");
					dialog.setIcon(R.drawable.ic_launcher);

					Button btnok=view1.findViewById(R.id.btn_next);
					btnok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if(connectionDetector.isConnectingToInternet())
							{
								// serviceDate here is either the original extra or the value the
								// picker wrote, shown through the same conversion used in
								// FromIntent.
								serviceDateText.setText(Utils.getDateDDMMMYYYY(serviceDate));
								retro_service_date_update();
							}
							else
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
						}
					});
					AlertDialog alertDialog = dialog.create();
					alertDialog.show();
				}
			});
			 // Accept asks for confirmation, checks and deducts the lead cost, stores the new
			 // balances, then sends the accept request with mode 0.
			 acceptButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					AlertDialog.Builder dialog=new AlertDialog.Builder(FrmLeadsDetails.this);
					dialog.setTitle("Axle");
					dialog.setMessage("Are you sure you want to accept this lead?");
					dialog.setCancelable(true);
					dialog.setIcon(R.drawable.ic_launcher);
					dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int id)
						{
							// credReduce "250" gives cp 250 and credps 2.5, so cash drops by 250
							// and credits by 2.5; a non-integer string throws at parseInt.
							Integer cp = Integer.parseInt(credReduce);
							Float credps = Float.parseFloat(credReduce);
							credps = credps / 100;
							System.out.println("Credits to Reduce"+ credps);

							// When the balance is below the cost only a toast is shown, and
							// nothing is deducted or sent.
							if (credits<credps)
							{
								Toast.makeText(FrmLeadsDetails.this,"Please recharge your credits to accept leads",Toast.LENGTH_LONG).show();
							}
							else
							{
								// Balances are lowered and written to preferences before the
								// connectivity check, so they stay lowered even when no request is
								// sent.
								credits = credits - credps;
								cash = cash - cp;

								remainingCredits =  String.valueOf(credits);

								// Turns a whole value such as "12.0" into "12" before it is stored
								// and sent.
								if (remainingCredits.endsWith(".0"))
								{
									remainingCredits = remainingCredits.replace(".0", "");
								}

								System.out.println("Credit Remaining after acept"+remainingCredits);
								System.out.println("Cash Remaining after acept"+cash);
								System.out.println("Remaining Credits"+credits);
								System.out.println("Remaining Cash"+cash);

								PreferenceConnector.writeString(FrmLeadsDetails.this,"CREDREM",String.valueOf(remainingCredits));
								PreferenceConnector.writeString(FrmLeadsDetails.this,"CASHREM",String.valueOf(cash));

								if (connectionDetector.isConnectingToInternet())
									retro_accept_lead(0);
								else
									Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
							}
						}
					});
					dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id)
						{
						}
					});
					dialog.show();
				}
			});

			// Decline asks for confirmation in a dialog that cannot be cancelled, then opens a
			// second dialog asking for the reason.
			declineButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					AlertDialog.Builder dialog=new AlertDialog.Builder(FrmLeadsDetails.this);
					dialog.setTitle("Axle");
					dialog.setMessage("Are you sure you want to decline this Lead?");
					dialog.setCancelable(false);
					dialog.setIcon(R.drawable.ic_launcher);
					dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {

							AlertDialog.Builder reasonDialog=new AlertDialog.Builder(FrmLeadsDetails.this);
							LayoutInflater inflater = getLayoutInflater();
							View view1 = inflater.inflate(R.layout.decline_dialog, null);
							reasonDialog.setView(view1);
							reasonDialog.setTitle("Axle");
							reasonDialog.setIcon(R.drawable.ic_launcher);

							final RadioButton brand_makeButton=view1.findViewById(R.id.radio_veh_make);
							final RadioButton not_availButton=view1.findViewById(R.id.radio_ntavail);
							final Button next_button=view1.findViewById(R.id.btn_next);

							LinearLayout radioLayoutYes = view1.findViewById(R.id.layout_yes);
							LinearLayout radioLayoutNo = view1.findViewById(R.id.layout_no);

							// The two reason radios clear each other by hand, and tapping either
							// row forwards the click to its radio.
							brand_makeButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {

									brand_makeButton.setChecked(true);
									not_availButton.setChecked(false);
								}
							});

							not_availButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {

									not_availButton.setChecked(true);
									brand_makeButton.setChecked(false);
								}
							});

							radioLayoutYes.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {

									brand_makeButton.performClick();
								}
							});

							radioLayoutNo.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {

									not_availButton.performClick();
								}
							});

							// The brand reason sends brand flag "1" and availability flag "0"; the
							// not-available reason sends the reverse; with neither checked only a
							// toast is shown.
							next_button.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {

									if(brand_makeButton.isChecked())
									{
										String brandFlag = String.valueOf(1);
										String ntavailFlag = String.valueOf(0);

										if (connectionDetector.isConnectingToInternet()) {
											retro_reject_lead(brandFlag,ntavailFlag);
										}
										else
											Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
									}
									else if(not_availButton.isChecked())
									{
										String brandFlag = String.valueOf(0);
										String ntavailFlag = String.valueOf(1);
										retro_reject_lead(brandFlag,ntavailFlag);
									}

									else
									{
										Toast.makeText(FrmLeadsDetails.this,"Please Select one of the Radio Buttons",Toast.LENGTH_LONG).show();
									}
								}
							});
							AlertDialog alertDialog=reasonDialog.create();
							alertDialog.show();

						}
					});
					dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
						}
					});
					dialog.show();
				}
			});
		}
		catch (Exception e)
		{
			Log.e("com.example.axle", e.getMessage());
		}
	}

	/**
	 * Hides the edit, delete, SMS and PDF items; the SMS item for the customer is made visible
	 * only for an accepted lead.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);

		MenuItem edit=menu.findItem(R.id.action_edit);
		MenuItem delete=menu.findItem(R.id.action_delete);
		MenuItem sms = menu.findItem(R.id.action_sms);
		MenuItem genpdf = menu.findItem(R.id.action_genpdf);
		MenuItem rnr = menu.findItem(R.id.send_rnr);
		delete.setVisible(false);
		edit.setVisible(false);
		sms.setVisible(false);
		genpdf.setVisible(false);

		if(leadAcceptFlag.equals("1"))
		{
			rnr.setVisible(true);
		}
		return true;
	}

	/**
	 * Handles toolbar actions; after any branch, the result of the default handling is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try
		{
			switch (item.getItemId()) {

				case R.id.action_home:
					Intent in = new Intent(this,MainActivityNew.class);
					startActivity(in);
					break;

				case android.R.id.home:
					Intent intent = new Intent(FrmLeadsDetails.this,MainActivityNew.class);
					startActivity(intent);
					break;

				case R.id.action_delete:

					DeleteDialog(FrmLeadsDetails.this);
					break;

				// Calling the customer is allowed only when the lead is accepted; otherwise a
				// toast explains why.
				case R.id.action_call:

					if (leadAcceptFlag.equals(String.valueOf(1)))
					{
						CommonUtils.CallPerson(customerPhone, FrmLeadsDetails.this, getResources().getString(R.string.call), WordUtils.capitalizeFully(customerName));
					}
					else
						Toast.makeText(this, "You cannot contact the customer unless you accept the lead", Toast.LENGTH_LONG).show();
					break;

				// Asks for confirmation before sending the SMS, and checks connectivity only after
				// Yes is tapped.
				case R.id.send_rnr:

					AlertDialog.Builder dialog = new AlertDialog.Builder(this);
					dialog.setTitle("Axle");
					dialog.setCancelable(true);
					dialog.setMessage("Do you want to Send RNR SMS to this Customer?");
					dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {

							if (connectionDetector.isConnectingToInternet())
							{
								retro_rnr_sms();
							}
							else
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();

						}
					});

					dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {

						}
					});

					dialog.create().show();
					break;

			}

		}
		catch (Exception e)
		{
			Log.e("com.example.axle", e.getMessage());
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows a Yes/No delete confirmation; Yes only shows the offline toast when there is no
	 * connection.
	 */
	public void DeleteDialog(Activity activity)
	{
		try
		{
			AlertDialog.Builder dialog=new AlertDialog.Builder(activity);
			dialog.setTitle("Delete");
			dialog.setCancelable(true);
			dialog.setMessage("Do you want to Delete this item.");
			dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id)
				{
					if (!connectionDetector.isConnectingToInternet())
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
				}
			});
			dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {

				}
			});
			dialog.create().show();
		}
		catch (Exception e)
		{
			Log.e("com.example.axle", e.getMessage());
		}
	}

	/**
	 * Unregistering in onPause pairs with registering in onResume, so broadcasts are handled only
	 * while this screen is in the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mailBroadcastReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Listens only for MyIntentService.ACTION on the local broadcast manager, so broadcasts
		// from other apps are not received.
		IntentFilter intentFilter = new IntentFilter(MyIntentService.ACTION);
		LocalBroadcastManager.getInstance(this).registerReceiver(mailBroadcastReceiver, intentFilter);
	}

	/**
	 * A missing resultCode defaults to RESULT_CANCELED; only RESULT_OK results are logged.
	 */
	private BroadcastReceiver mailBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			int resultCode = intent.getIntExtra("resultCode", RESULT_CANCELED);
			if (resultCode == RESULT_OK) {
				String resultValue = intent.getStringExtra("resultValue");
				System.out.println(" Broadcast receiver " + resultValue);
			}
		}
	};

	/**
	 * Starts MyIntentService with the booking id, the shop id and a flag name, which is "accept"
	 * or "deny" at the callers here, together with mailResultReceiver for the reply.
	 */
	public void onStartService(String BookingId, String ShopId, String FlagName) {

		try
		{
			System.out.println(" On start service");
			Intent startIntent = new Intent(this, MyIntentService.class);
			startIntent.putExtra("foo", "giv");
			startIntent.putExtra("shop_id", ShopId);
			startIntent.putExtra("book_id", BookingId);
			startIntent.putExtra("flg", FlagName);
			startIntent.putExtra("receiver", mailResultReceiver);
			startService(startIntent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}


	/**
	 * Opens the pickup date picker, starting at the date in the pickup field when it holds one,
	 * and on OK writes the chosen date into the field and pickDate unless it is before the
	 * screen's creation day.
	 */
	public void pickdate1Start() {

		try
		{

			final SimpleDateFormat dateFormat = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMyyyy));
			final SimpleDateFormat parseDateToddMMMyyyy = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMMyyy));
			final Calendar cal = Calendar.getInstance();

			dialog = new Dialog(FrmLeadsDetails.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.date_time_layout);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
					android.graphics.Color.TRANSPARENT));
			dialog.show();
			final Button okBBt = dialog.findViewById(R.id.btn_Ok);
			final Button cancelBBt = dialog.findViewById(R.id.btn_Cancel);
			datePicker = dialog.findViewById(R.id.datePicker1);

			// keep today's date when no pickup date is set
			if (!pickDateEdit.getText().toString().equals("30-Nov-0002") && pickDateEdit.getText().toString().length() != 0)
			{
				String serdate = pickDateEdit.getText().toString();

				String pickerdate = Utils.getFormatDate(serdate);

				String dateSplit[] = pickerdate.split("-");
				int year = Integer.parseInt(dateSplit[0]);
				int month = Integer.parseInt(dateSplit[1]);
				int day = Integer.parseInt(dateSplit[2]);

				cal.set(Calendar.YEAR, year);
				cal.set(Calendar.MONTH, month - 1);
				cal.set(Calendar.DAY_OF_MONTH, day);
			}

			// updateDate and then init both set the same date; init also passes a null listener,
			// so the picker reports nothing until OK reads it.
			datePicker.updateDate(cal.get(Calendar.YEAR),
					cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH),null);

			okBBt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// DatePicker months are 0-based, so 1 is added before the day-month-year
					// string is built.
					int year = datePicker.getYear();
					int month = datePicker.getMonth() + 1;
					int day = datePicker.getDayOfMonth();

					String date02 = day + "-" + month + "-" + year;

					pickerDate = year + "-" + month + "-" + day;

					StringBuilder strBuBefore = new StringBuilder();
					// Today's date comes from the calendar field set in FromXML, not from the
					// current time.
					strBuBefore.append(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))
							.append("-")
							.append(String.valueOf(calendar.get(Calendar.MONTH) + 1))
							.append("-")
							.append(String.valueOf(calendar.get(Calendar.YEAR)));

					Date date01 = null;
					Date date02Obj = null;

					try {
						date01 = dateFormat.parse(strBuBefore.toString());
						date02Obj = dateFormat.parse(date02);

					} catch (ParseException e1) {
						Log.w("Date Error", e1.getMessage());
						e1.printStackTrace();

					}
					// Both values are parsed from day-month-year text at the same time of day, so
					// a same-day pick is not before today and is accepted; only earlier days are
					// rejected.
					if (date02Obj.before(date01))
					{
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.DateException1), Toast.LENGTH_SHORT).show();
					}
					else {
						try {
							Date enquiryfromdate = dateFormat.parse(date02);
							// The display text and pickDate both take the ddMMMyyy resource format
							// here, which the confirm handler converts again with
							// Utils.getFormatDate.
							pickDateEdit.setText(parseDateToddMMMyyyy
									.format(enquiryfromdate).toString());
							pickDate = parseDateToddMMMyyyy.format(
									enquiryfromdate).toString();
						} catch (ParseException e) {
							e.printStackTrace();

						}

					}

					// The picker closes after OK whether the date was accepted or rejected.
					dialog.dismiss();
				}
			});

			cancelBBt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});
		} catch (Exception e) {
			Log.e("com.example.axle",e.getMessage());
		}
	}

	/**
	 * Service date picker: same flow as pickdate1Start, but it starts from the service date field
	 * and also sets scheduleLetterFlag.
	 */
	private void pickdateStart() {

		try
		{

			final SimpleDateFormat dateFormat = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMyyyy));
			final SimpleDateFormat parseDateToddMMMyyyy = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMMyyy));
			final Calendar cal = Calendar.getInstance();

			dialog = new Dialog(FrmLeadsDetails.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.date_time_layout);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
					android.graphics.Color.TRANSPARENT));
			dialog.show();
			final Button okBBt = dialog.findViewById(R.id.btn_Ok);
			final Button cancelBBt = dialog.findViewById(R.id.btn_Cancel);
			datePicker = dialog.findViewById(R.id.datePicker1);

			// Only an empty field falls back to today; any text is converted and split into year,
			// month and day.
			if (serviceDateEdit.getText().toString().length() != 0)
			{
				String serdate = serviceDateEdit.getText().toString();

				String pickerdate = Utils.getFormatDate(serdate);

				String dateSplit[] = pickerdate.split("-");
				int year = Integer.parseInt(dateSplit[0]);
				int month = Integer.parseInt(dateSplit[1]);
				int day = Integer.parseInt(dateSplit[2]);

				cal.set(Calendar.YEAR, year);
				cal.set(Calendar.MONTH, month - 1);
				cal.set(Calendar.DAY_OF_MONTH, day);
			}

			datePicker.updateDate(cal.get(Calendar.YEAR),
					cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH),null);

			okBBt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					int year = datePicker.getYear();
					int month = datePicker.getMonth() + 1;
					int day = datePicker.getDayOfMonth();

					String date02 = day + "-" + month + "-" + year;

					pickerDate = year + "-" + month + "-" + day;

					StringBuilder strBuBefore = new StringBuilder();
					strBuBefore.append(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))
							.append("-")
							.append(String.valueOf(calendar.get(Calendar.MONTH) + 1))
							.append("-")
							.append(String.valueOf(calendar.get(Calendar.YEAR)));

					Date date01 = null;
					Date date02Obj = null;

					try {
						date01 = dateFormat.parse(strBuBefore.toString());
						date02Obj = dateFormat.parse(date02);

					} catch (ParseException e1) {
						Log.w("Date Error", e1.getMessage());
						e1.printStackTrace();

					}

					if (date02Obj.before(date01)) {

						Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.DateException1), Toast.LENGTH_SHORT).show();
					} else {
						try {
							Date enquiryfromdate = dateFormat.parse(date02);
							serviceDateEdit.setText(parseDateToddMMMyyyy
									.format(enquiryfromdate).toString());
							serviceDate = parseDateToddMMMyyyy.format(
									enquiryfromdate).toString();

							// A chosen date equal to today's parsed date gives flag 0, any later
							// date gives flag 1.
							if (date02Obj.equals(date01)) {
								scheduleLetterFlag = 0;
							} else {
								scheduleLetterFlag = 1;
							}
						} catch (ParseException e) {
							e.printStackTrace();

						}

					}

					dialog.dismiss();
				}
			});

			cancelBBt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a time picker starting at the pickup field's time, or 9:30 when the field is empty,
	 * and on OK writes the chosen time into the field and pickTime.
	 */
	public void picktimeStart() {

		try
		{
			final Calendar cal = Calendar.getInstance();

			int HourGMT=cal.get(Calendar.HOUR_OF_DAY);
			int MinuteGMT=cal.get(Calendar.MINUTE);

			dialog = new Dialog(FrmLeadsDetails.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.time_layout);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.show();
			final Button okBBt = dialog.findViewById(R.id.btn_Ok);
			final Button cancelBBt = dialog.findViewById(R.id.btn_Cancel);
			timePicker = (TimePicker) dialog
					.findViewById(R.id.timePicker1);

			if (pickTimeEdit.getText().toString().length() == 0)
			{
				timePicker.setCurrentHour(9);
				timePicker.setCurrentMinute(30);
			}
			else {


				String timeData = pickTimeEdit.getText().toString();

				// Parses text like "04:30 pm": the hour part is 4, a suffix starting with P moves
				// hours 1 to 11 up by 12 to give 16, and "12:15 am" gives hour 0; without a suffix
				// the hour is used as written.
				String[] counseling = timeData.split(":");

				int firstspace = Integer.parseInt(counseling[0]);

				String add=counseling[1];

				String addsecond[]=add.split(" ");
				if (addsecond.length > 1 && addsecond[1].toUpperCase(Locale.ENGLISH).startsWith("P") && firstspace < 12)
					firstspace += 12;
				else if (addsecond.length > 1 && addsecond[1].toUpperCase(Locale.ENGLISH).startsWith("A") && firstspace == 12)
					firstspace = 0;
				timePicker.setCurrentHour(firstspace);

				int secondspace = Integer.parseInt(addsecond[0]);
				timePicker.setCurrentMinute(secondspace);

			}

			okBBt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Maps 24-hour to 12-hour: 0 becomes 12 AM, 12 stays 12 PM, 13 to 23 lose 12
					// and become PM, and 1 to 11 are AM. For 16:05 the string built below is "4:5
					// PM", unpadded.
					int int_selectedhour = timePicker.getCurrentHour();
					int int_selectedminute = timePicker.getCurrentMinute();

					if (int_selectedhour == 0) {
						int_selectedhour = 12;
						Timeformat = "AM";
					} else if (int_selectedhour == 12) {
						Timeformat = "PM";
					} else if (int_selectedhour > 12) {
						int_selectedhour = int_selectedhour - 12;
						Timeformat = "PM";
					} else {
						Timeformat = "AM";
					}

					SimpleDateFormat displayFormat24 = new SimpleDateFormat(
							"HH:mm", Locale.ENGLISH);
					SimpleDateFormat parseFormat12 = new SimpleDateFormat(
							"hh:mm a", Locale.ENGLISH);
					String time24 = null;
					try {
						Date date = parseFormat12.parse(int_selectedhour + ":"
								+ int_selectedminute + " " + Timeformat);
						System.out.println(parseFormat12.format(date) + " = "
								+ displayFormat24.format(date));
						time24 = displayFormat24.format(date);
					} catch (Exception e) {
						e.getMessage();
					}

					String timeSelectedString = int_selectedhour + ":"
							+ int_selectedminute + " " + Timeformat;

					// The 12-hour string goes through Utils.getTime1 and then Utils.getTime, and
					// periods are removed so the confirm handler can parse it with hh:mm a.
					String time_formated = Utils.getTime1(timeSelectedString);


					String timefinal = Utils.getTime(time_formated);

					pickTimeEdit.setText(timefinal.replace(".", ""));
					pickTime = timefinal.replace(".", "");
					dialog.dismiss();
				}
			});

			cancelBBt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});
		} catch (Exception e) {
			Log.e("com.example.axle",e.getMessage());
		}
	}

	/**
	 * Sends the accept request; mode 0 calls acceptLead and opens the lead list on success, any
	 * other mode calls resend_otp_accept and stays here. The request needs cash and
	 * remainingCredits already set by the accept handler.
	 */
	public void retro_accept_lead(final int mode)
	{
		// The loading spinner is stored in the shared dialog field; a picker opened before the
		// reply arrives would replace it, so the callbacks dismiss whatever dialog the field then
		// holds.
		dialog=new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		dialog.show();

		// four-digit one-time code sent to the customer
		String otp = String.valueOf(new SecureRandom().nextInt(9000) + 1000);

		LeadAcceptReq req = new LeadAcceptReq();
		req.setB2bBookingId(bookingId);
		req.setB2bShopId(PreferenceConnector.readString(this, "USER_SHOPID", ""));
		req.setB2bAcptFlag("1");
		req.setB2bCashRemaining(String.valueOf(cash));
		req.setB2bCredits(remainingCredits);
		req.setB2bOtp(otp);
		req.setB2bPhone(customerPhone);

		System.out.println(getApplicationContext() + " Request : " + req.toString());

		Call<LeadsAcceptRes> callApi = null;

		if(mode==0)
		{
			callApi = api.acceptLead(req);
		}
		else
			callApi = api.resend_otp_accept(req);

		callApi.enqueue(new Callback<LeadsAcceptRes>(){
			@Override
			public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {

				int val = response.code();
				System.out.println(getApplicationContext() + " Stat Code : " + val);

				// A non-success HTTP reply leaves the body null in Retrofit, so both a 500 and any
				// other error code end in the generic toast.
				if (val != 500 && response.body() != null) {

					String retStatus = response.body().getStatus();
					System.out.println(getApplicationContext() + " Status : " + retStatus);

					// "success" notifies the service with flag "accept"; "accepted" means the
					// server already holds this lead as accepted and goes to the list; any other
					// status re-shows the accept and decline buttons.
					if (retStatus.equalsIgnoreCase("success")) {

						System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());

						if(mode==0) {

						Intent intent = new Intent(FrmLeadsDetails.this,FrmLeadsNew.class);
						intent.putExtra("goto", "accept");
						startActivity(intent);
						}
						else
						{
							Toast.makeText(FrmLeadsDetails.this,"Otp sent to Customer",Toast.LENGTH_SHORT).show();
							resendCount++;
						}

						if (dialog.isShowing()) {
							dialog.dismiss();
						}

						onStartService(bookingId, PreferenceConnector.readString(FrmLeadsDetails.this, "USER_SHOPID", ""), "accept");

					} else if (retStatus.equalsIgnoreCase("accepted")) {

						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						Toast.makeText(FrmLeadsDetails.this, "Lead Accepted already", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(FrmLeadsDetails.this,FrmLeadsNew.class);
						intent.putExtra("goto", "accept");
						startActivity(intent);

					} else {
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();

						acceptButton.setVisibility(View.VISIBLE);
						declineButton.setVisibility(View.VISIBLE);

					}

				} else {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
				}
			}

			// Network or conversion failures reach here; only the spinner is dismissed and a toast
			// shown, and the balances deducted earlier stay deducted.
			@Override
			public void onFailure(Call<LeadsAcceptRes> call, Throwable t)
			{
				t.printStackTrace();
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				System.out.println(getApplicationContext() + " failed : " + t.toString());
				Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
			}

		});
	}



	/**
	 * Sends the booking built from the current fields, so pickup and service values edited in the
	 * dialogs are included; the spinner is a local dialog, so the shared dialog field cannot
	 * replace it.
	 */
	public void retro_booking()
	{
		final Dialog dialog1;
		dialog1 = new Dialog(this);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.custom_dialog);
		dialog1.setCancelable(false);
		dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));

		dialog1.show();
		System.out.println("Hete hete1");
		LeadsBookReq req = new LeadsBookReq();
		try
		{
			System.out.println("Hete hete2");
			req.setB2bBookingId(bookingId);
			req.setB2bShopId(PreferenceConnector.readString(FrmLeadsDetails.this, "USER_SHOPID", ""));
			// The average-per-month value is sent as an empty string, not the avgPerMonth extra.
			req.setB2bAvgKmMonth("");
			req.setB2bCustomerName(customerName);
			req.setB2bCustPhone(customerPhone);
			req.setB2bLoginId(PreferenceConnector.readString(this, "USER_ID", ""));
			req.setB2bPickDate(pickDate);
			req.setB2bPickPerson(pickPerson);
			req.setB2bPickTime(pickTime);
			req.setB2bServiceDate(serviceDate);
			req.setB2bServiceType(serviceType);
			req.setModel(model);
			req.setBrand(brand);
			req.setFuelType(fuel);
			req.setB2bVehicleNo(vehicleNo);
			req.setB2bPickUp(pickAvail);
		}
		catch (Exception e)
		{
			Toast.makeText(this,"Here Error",Toast.LENGTH_SHORT).show();
		}

		System.out.println("Hete hete3");

		System.out.println(getApplicationContext() + " Request : " + req.toString());
		System.out.println("Hete hete4");
		Call<LeadsBookRes> callApi = api.addbooking(req);

		callApi.enqueue(new Callback<LeadsBookRes>(){
			@Override
			public void onResponse(Call<LeadsBookRes> call, Response<LeadsBookRes> response) {

				int val = response.code();
				System.out.println(getApplicationContext() + " Stat Code : " + val);

				// errorBody is null on a successful reply, so this logging throws and falls into
				// the catch, which prints a fixed line.
				try
				{
					System.out.println(" Stat Error: " + response.errorBody().toString());
				}
				catch(Exception e)
				{
					System.out.println(" un nnnn");
				}

				if (val != 500 && response.body() != null) {

					String retStatus = response.body().getStatus();
					System.out.println(getApplicationContext() + " Status : " + retStatus);

					if (retStatus.equalsIgnoreCase("success")) {

						System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());

						List<LeadsBookResList> resultList = response.body().getResults();

						// One FrmServiceStatus screen is started per returned result, so an empty
						// list starts none and only closes the spinner.
						for (int i = 0; i < resultList.size(); i++) {

							String aLLbookingId = resultList.get(i).getB2bBookingId();
							String aShopbookingId = resultList.get(i).getB2bShopBookingId();
							String shopid = resultList.get(i).getB2bShopId();
							String bVechNo = resultList.get(i).getB2bVehicleNo();
							String bcustPhone = resultList.get(i).getB2bCustPhone();
							String bServiceDate = resultList.get(i).getB2bServiceDate();
							String bPickUp = resultList.get(i).getB2bPickUp();
							String bPickPerson = resultList.get(i).getB2bPickPerson();
							String bPickDate = resultList.get(i).getB2bPickDate();
							String bPicktime = resultList.get(i).getB2bPickTime();
							String bServiceType = resultList.get(i).getB2bServiceType();
							String bcustomerName = resultList.get(i).getB2bCustomerName();
							String bbrand = resultList.get(i).getBrand();
							String bmodel = resultList.get(i).getModel();
							String bfuel = resultList.get(i).getFuelType();
							String bFlag = resultList.get(i).getB2bFlag();
							System.out.println("b2b_flag " + bFlag);
							String bavgkmpm = resultList.get(i).getB2bAvgKmMonth();

							Intent intent = new Intent(FrmLeadsDetails.this,FrmServiceStatus.class);
							intent.putExtra("vchno", bVechNo);
							intent.putExtra("bookingid", aLLbookingId);
							intent.putExtra("shop_bookingid", aShopbookingId);
							intent.putExtra("servType", bServiceType);
							intent.putExtra("name", bcustomerName);
							intent.putExtra("phone", bcustPhone);
							intent.putExtra("servDate", bServiceDate);
							intent.putExtra("pickAvail", bPickUp);
							intent.putExtra("pickDate", bPickDate);
							intent.putExtra("pickTime", bPicktime);
							intent.putExtra("pickPerson", bPickPerson);
							intent.putExtra("brand", bbrand);
							intent.putExtra("model", bmodel);
							intent.putExtra("fuel", bfuel);
							intent.putExtra("avgPerMonth", bavgkmpm);
							startActivity(intent);
						}
						if (dialog1.isShowing()) {
							dialog1.dismiss();
						}

					} else {
						if (dialog1.isShowing()) {
							dialog1.dismiss();
						}
						Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
					}

				} else {
					if (dialog1.isShowing()) {
						dialog1.dismiss();
					}
					Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<LeadsBookRes> call, Throwable t)
			{
				t.printStackTrace();
				if (dialog1.isShowing()) {
					dialog1.dismiss();
				}
				System.out.println(getApplicationContext() + " failed : " + t.toString());
				Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
			}

		});
	}


	/**
	 * Sends the pickup flag, date and time; this call shows no spinner. On success it reopens this
	 * activity with the new pickup values so FromIntent redraws the screen from them.
	 */
	public void retro_pickup_date_update(final String pickDate1,final String pickTime1)
	{
		LeadPickDateReq req = new LeadPickDateReq();
		req.setB2bBookingId(bookingId);
		req.setB2bShopId(PreferenceConnector.readString(this, "USER_SHOPID", ""));
		req.setB2bPickDate(pickDate1);
		req.setB2bPickTime(pickTime1);
		req.setB2bPickUp(pickUpFlag);

		System.out.println(getApplicationContext() + " Request : " + req.toString());

		Call<LeadsAcceptRes> callApi = api.pickupdateupdate(req);

		callApi.enqueue(new Callback<LeadsAcceptRes>(){
			@Override
			public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {

				int val = response.code();
				System.out.println(getApplicationContext() + " Stat Code : " + val);

				if (val != 500 && response.body() != null) {

					String retStatus = response.body().getStatus();
					System.out.println(getApplicationContext() + " Status : " + retStatus);

					if (retStatus.equalsIgnoreCase("success")) {

						System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());

						// The new screen gets pickAvail, pickDate and pickTime from this update
						// and the rest from the current fields; this activity is not finished.
						Intent intent = new Intent(FrmLeadsDetails.this, FrmLeadsDetails.class);
						intent.putExtra("vchno", vehicleNo);
						intent.putExtra("bookingid",bookingId);
						intent.putExtra("servType",serviceType);
						intent.putExtra("name",customerName);
						intent.putExtra("phone",customerPhone);
						intent.putExtra("servDate",serviceDate);
						intent.putExtra("pickAvail",pickUpFlag);
						intent.putExtra("pickDate",pickDate1);
						intent.putExtra("pickTime", pickTime1);
						intent.putExtra("pickPerson", pickPerson);
						intent.putExtra("leadacceptfalg",leadAcceptFlag);
						intent.putExtra("leaddenyflag",leadDenyFlag);
						intent.putExtra("leadacceptlog",leadAcceptLog);
						intent.putExtra("brand",brand);
						intent.putExtra("model",model);
						intent.putExtra("servType",serviceType);
						intent.putExtra("gbprbkngid", displayBookingId);
						intent.putExtra("fuel", fuel);
						intent.putExtra("avgPerMonth", avgPerMonth);

						startActivity(intent);


					} else {

						Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
					}

				} else {

					Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<LeadsAcceptRes> call, Throwable t)
			{
				t.printStackTrace();

				System.out.println(getApplicationContext() + " failed : " + t.toString());
				Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
			}

		});
	}


	/**
	 * Sends the deny request with the chosen reason flags and deny flag "1"; on success it opens
	 * the lead list and notifies the service with flag "deny".
	 */
	public void retro_reject_lead(String brandFlag, String ntavailFlag)
	{

		dialog=new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		dialog.show();

		LeadDenyReq req = new LeadDenyReq();
		req.setB2bBookingId(bookingId);
		req.setB2bShopId(PreferenceConnector.readString(this, "USER_SHOPID", ""));
		req.setB2bBrndFlag(brandFlag);
		req.setB2bDenyFlag("1");
		req.setB2bNtavailFlag(ntavailFlag);

		System.out.println(getApplicationContext() + " Request : " + req.toString());

		Call<LeadsAcceptRes> callApi = api.denyLead(req);

		callApi.enqueue(new Callback<LeadsAcceptRes>(){
			@Override
			public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {

				int val = response.code();
				System.out.println(getApplicationContext() + " Stat Code : " + val);

				if (val != 500 && response.body() != null) {

					String retStatus = response.body().getStatus();
					System.out.println(getApplicationContext() + " Status : " + retStatus);

					if (retStatus.equalsIgnoreCase("success")) {

						System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());

						Intent intent = new Intent(FrmLeadsDetails.this, FrmLeadsNew.class);
						startActivity(intent);

						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						onStartService(bookingId, PreferenceConnector.readString(FrmLeadsDetails.this, "USER_SHOPID", ""), "deny");


					} else {
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
					}

				} else {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<LeadsAcceptRes> call, Throwable t)
			{
				t.printStackTrace();
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				System.out.println(getApplicationContext() + " failed : " + t.toString());
				Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
			}

		});

	}

	/**
	 * Asks the server to send the SMS for this booking; on success it shows a toast and opens the
	 * lead list. The spinner is a local dialog.
	 */
	public void retro_rnr_sms()
	{
		final Dialog loadingDialog;
		loadingDialog = new Dialog(this);
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setContentView(R.layout.custom_dialog);
		loadingDialog.setCancelable(false);
		loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		loadingDialog.show();

		LeadRNRSMSReq req = new LeadRNRSMSReq();
		req.setB2bBookingId(bookingId);
		req.setB2bShopId(PreferenceConnector.readString(this, "USER_SHOPID", ""));

		System.out.println(getApplicationContext() + " Request : " + req.toString());

		Call<LeadRNRSMSRes> callApi = api.sendRnrSms(req);

		callApi.enqueue(new Callback<LeadRNRSMSRes>(){
			@Override
			public void onResponse(Call<LeadRNRSMSRes> call, Response<LeadRNRSMSRes> response) {

				int val = response.code();
				System.out.println(getApplicationContext() + " Stat Code : " + val);

				if (val != 500 && response.body() != null) {

					String retStatus = response.body().getStatus();
					System.out.println(getApplicationContext() + " Status : " + retStatus);

					if (retStatus.equalsIgnoreCase("success")) {

						System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());

						Toast.makeText(FrmLeadsDetails.this,"RNR SMS has been sent to the customer.",Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(FrmLeadsDetails.this, FrmLeadsNew.class);
						startActivity(intent);

						if (loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}

					} else {
						if (loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
					}

				} else {
					if (loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<LeadRNRSMSRes> call, Throwable t)
			{
				t.printStackTrace();
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				System.out.println(getApplicationContext() + " failed : " + t.toString());
				Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
			}

		});
	}

	/**
	 * Sends the service date, converted with Utils.getFormatDate, along with scheduleLetterFlag;
	 * on success it reopens this activity with the converted date and every other current field,
	 * including credreduce and otp.
	 */
	public void retro_service_date_update()
	{
		LeadServUpdateReq req = new LeadServUpdateReq();
		req.setB2bBookingId(bookingId);
		req.setB2bShopId(PreferenceConnector.readString(this, "USER_SHOPID", ""));
		req.setB2bSchdlLtrFlag(scheduleLetterFlag);
		req.setB2bServiceDate(Utils.getFormatDate(serviceDate));

		System.out.println(getApplicationContext() + " Request : " + req.toString());

		Call<LeadsAcceptRes> callApi = api.servicedateupdate(req);

		callApi.enqueue(new Callback<LeadsAcceptRes>(){
			@Override
			public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {

				int val = response.code();
				System.out.println(getApplicationContext() + " Stat Code : " + val);

				if (val != 500 && response.body() != null) {

					String retStatus = response.body().getStatus();
					System.out.println(getApplicationContext() + " Status : " + retStatus);

					if (retStatus.equalsIgnoreCase("success")) {

						System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());

						// The text view is updated here, though the reopened screen draws its own
						// from the extras.
						serviceDateText.setText(serviceDate);
						Intent intent = new Intent(FrmLeadsDetails.this, FrmLeadsDetails.class);
						intent.putExtra("vchno", vehicleNo);
						intent.putExtra("bookingid",bookingId);
						intent.putExtra("servType",serviceType);
						intent.putExtra("name",customerName);
						intent.putExtra("phone",customerPhone);
						intent.putExtra("servDate",Utils.getFormatDate(serviceDate));
						intent.putExtra("pickAvail",pickAvail);
						intent.putExtra("pickDate",pickDate);
						intent.putExtra("pickTime", pickTime);
						intent.putExtra("pickPerson", pickPerson);
						intent.putExtra("leadacceptfalg",leadAcceptFlag);
						intent.putExtra("leaddenyflag",leadDenyFlag);
						intent.putExtra("leadacceptlog",leadAcceptLog);
						intent.putExtra("brand",brand);
						intent.putExtra("model",model);
						intent.putExtra("servType",serviceType);
						intent.putExtra("gbprbkngid",displayBookingId);
						intent.putExtra("fuel",fuel);
						intent.putExtra("avgPerMonth",avgPerMonth);
						intent.putExtra("credreduce",credReduce);
						intent.putExtra("otp",otp);

						startActivity(intent);

					} else {
						Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<LeadsAcceptRes> call, Throwable t)
			{
				t.printStackTrace();
				System.out.println(getApplicationContext() + " failed : " + t.toString());
				Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
			}

		});
	}

	/**
	 * Builds the receiver handed to MyIntentService, with a Handler created on the thread running
	 * onCreate; it only logs the result value when the code is RESULT_OK.
	 */
	public void setupServiceReceiver() {
		mailResultReceiver = new MyBroadcastReceiver(new Handler());
		// This is where we specify what happens when data is received from the service
		mailResultReceiver.setReceiver(new MyBroadcastReceiver.Receiver() {
			@Override
			public void onReceiveResult(int resultCode, Bundle resultData) {
				if (resultCode == RESULT_OK) {
					String resultValue = resultData.getString("resultValue");
					System.out.println(" Receiver for Test " + resultValue);
				}
			}
		});
	}

}
