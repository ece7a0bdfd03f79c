/*
 * Shows a completion screen for a finished service, built from intent extras, and asks for a
 * follow-up date and a service type before submitting. onCreate binds views in FromXML, fills the
 * title in FromIntent, sets up the toolbar, then attaches listeners in Actions; later steps use
 * views that FromXML binds, so this order matters. pickdateStart opens a dialog picker whose OK
 * handler compares the pick with the calendar captured in onCreate and writes an accepted date
 * into followDateText. The submit handler then checks that text and the spinner. The skip button
 * and both toolbar icons leave through home().
 */
package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.WordUtils;

@SuppressLint("SimpleDateFormat")
public class FrmCongrats extends AppCompatActivity {
	TextView titleText;
	TextView followLabel;
	TextView followDateText;
	TextView servTypeLabel;
	ImageView followImage;
	ImageView servTypeImage;
	Button submitButton;
	Button skipButton;
	String serviceType;
	String vehicleNo;
	String customerName;
	String customerPhone;
	String vehicleBrand;
	String vehicleModel;
	Dialog dateDialog;
	DatePicker datePicker;
	/**
	 * Year-first form of the latest pick; the OK handler writes it before the date check, so it
	 * holds even a refused pick.
	 */
	String selectedDate;
	/**
	 * Captured once in onCreate and used by the picker's OK handler as today; only its day, month
	 * and year are read, so the time of capture does not affect the comparison.
	 */
	Calendar calendar;
	ConnectionDetector connectionDetector;
	LinearLayout servTypeLayout;
	Spinner servTypeSpinner;
	private Toolbar toolbar;
	/**
	 * Either validation check in the submit handler can set this, and each click clears it first,
	 * so one click's result never carries into the next.
	 */
	boolean hasError;
	List<String> errorList = new ArrayList<>();
	TextView actionBarTitle;
	ImageView backImage;
	ImageView homeImage;

	private void Actions() {
		try {
			submitButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (hasError == true)
						hasError = false;
					// The spinner's prompt entry counts as no selection. The error is shown on the
					// spinner's own selected view by recoloring and replacing its text, which
					// relies on that view being a TextView.
					if (servTypeSpinner.getSelectedItem().toString()
							.equals(getResources().getString(R.string.selectService))) {
						TextView errorText = (TextView) servTypeSpinner
								.getSelectedView();
						errorText.setError("");
						errorText.setTextColor(Color.RED);
						errorText
								.setText(getResources().getString(R.string.servicetypeException));
						hasError = true;
					}
					// An empty or blank follow-up date is flagged by clearing the text and turning
					// its hint red rather than by a message.
					if (followDateText.getText().toString().trim().length() == 0) {
						followDateText.setText(null);
						followDateText.setHintTextColor(Color.RED);
						hasError = true;
					}
					if (hasError == false) {
						hasError = false;
						// With both checks passed, the only effect is a toast when there is no
						// connection.
						if (connectionDetector.isConnectingToInternet()) {
						} else {
							Toast.makeText(
									getApplicationContext(),
									getResources()
											.getString(
													R.string.internet_connection_exception),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
			followImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						pickdateStart();
					} catch (Exception e) {
						e.getMessage();
					}

				}
			});
			// Tapping the date text acts exactly like tapping the calendar icon, so both paths
			// open the same picker.
			followDateText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					followImage.performClick();
				}
			});
			// The icon beside the spinner opens the spinner's dropdown.
			servTypeImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					servTypeSpinner.performClick();
				}
			});
			skipButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					home();
				}
			});
		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}

	@SuppressLint("DefaultLocale")
	private void FromIntent() {
		try {
			// Each extra is read by key, and a missing key gives null. A missing vchNo makes
			// toUpperCase throw; the catch logs it and the title stays empty from the setText("")
			// above.
			serviceType = getIntent().getStringExtra("servType");
			vehicleNo = getIntent().getStringExtra("vchNo");
			customerName = getIntent().getStringExtra("custName");
			customerPhone = getIntent().getStringExtra("custPhone");
			vehicleBrand = getIntent().getStringExtra("brand");
			vehicleModel = getIntent().getStringExtra("model");
			titleText.setText("");
			// For example, serviceType "Wash" and vehicleNo "ka01" give "Wash for KA01 is
			// completed successfully."
			titleText.setText(serviceType + " for " + vehicleNo.toUpperCase()
					+ " is completed successfully.");
		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}

	private void FromXML() {
		try {
			connectionDetector = new ConnectionDetector(this);
			titleText = findViewById(R.id.tech_title);
			followLabel = findViewById(R.id.txt_follow);
			followDateText = findViewById(R.id.edt_follow);
			followImage = findViewById(R.id.img_follow);
			servTypeImage = findViewById(R.id.img_servtype);
			submitButton = findViewById(R.id.btn_submit);
			servTypeLabel = findViewById(R.id.txt_servtype);
			servTypeSpinner = findViewById(R.id.spinn_servtype);
			servTypeLayout = findViewById(R.id.layout_servtype);
			skipButton = findViewById(R.id.btn_skip);
			titleText.setTypeface(CommonUtils.segoeui(this));
			followLabel.setTypeface(CommonUtils.segoeui(this));
			followDateText.setTypeface(CommonUtils.segoeui(this));
			submitButton.setTypeface(CommonUtils.segoeui(this));
			skipButton.setTypeface(CommonUtils.segoeui(this));

		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}

	public void pickdateStart() {
		try {
			// Both patterns come from string resources. dateFormat must parse the day-month-year
			// strings built in the OK handler, and displayFormat decides how an accepted date
			// appears in followDateText.
			SimpleDateFormat dateFormat = new SimpleDateFormat(getResources()
					.getString(R.string.ConfirmBookDate_ddMMyyyy));
			SimpleDateFormat displayFormat = new SimpleDateFormat(getResources()
					.getString(R.string.ConfirmBookDate_ddMMMyyy));
			final Calendar c = Calendar.getInstance();
			// A new dialog is made on each call. The OK and Cancel handlers dismiss whatever
			// dialog this field holds when they are clicked, which is the latest one.
			dateDialog = new Dialog(this);
			dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dateDialog.setContentView(R.layout.date_time_layout);
			dateDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			dateDialog.show();
			Button btnOk = dateDialog.findViewById(R.id.btn_Ok);
			Button btnCancel = dateDialog.findViewById(R.id.btn_Cancel);
			datePicker = dateDialog.findViewById(R.id.datePicker1);
			// When a date is already shown, Utils.getFormatDate turns it into a dash-separated
			// year, month and day, and the picker reopens on that date; otherwise it opens on
			// today. The month in that string is 1-based, so 3 becomes Calendar index 2.
			if (followDateText.getText().toString().length() != 0) {
				String[] date = Utils.getFormatDate(followDateText.getText().toString())
						.split("-");
				c.set(Calendar.YEAR, Integer.parseInt(date[0]));
				c.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1);
				c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[2]));
			}
			// init attaches no listener, and the updateDate call right after replaces the date it
			// set. The picker therefore shows c's year, zero-based month and day.
			datePicker.init(c.get(Calendar.YEAR),c.get(Calendar.MONTH) - 1, c.get(Calendar.DAY_OF_MONTH), null);

			datePicker.updateDate(c.get(Calendar.YEAR),c.get(Calendar.MONTH) , c.get(Calendar.DAY_OF_MONTH));
			btnOk.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// DatePicker months are zero-based, hence the +1: a picker month of 0 becomes
					// 1.
					int currentyear = datePicker.getYear();
					int currentMonth = datePicker.getMonth()+1;
					int currentDay = datePicker.getDayOfMonth();
					// date and strCurrentDate use the same day-month-year order so both parse with
					// dateFormat.
					String date = currentDay + "-" + currentMonth + "-" + currentyear;
					selectedDate = currentyear	+"-"+ currentMonth +"-"+ currentDay;
					// Today's string is built from the calendar captured in onCreate without its
					// time. Picking today is therefore not before today and is accepted; only
					// earlier days get the DateException toast.
					String strCurrentDate = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
							+ "-" + String.valueOf(calendar.get(Calendar.MONTH) + 1)
							+ "-" + String.valueOf(calendar.get(Calendar.YEAR));
					Date currentDate = null, pickDate = null;
					try {
						currentDate = dateFormat.parse(strCurrentDate);
						pickDate = dateFormat.parse(date);
					} catch (ParseException e) {
						Log.w("Date Error", e.getMessage());
						e.printStackTrace();
					}if (pickDate.before(currentDate)) {
						Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.DateException),
								Toast.LENGTH_SHORT).show();
					} else {
						try {
							// An accepted pick is parsed again and reformatted with displayFormat
							// for display. The dialog is dismissed below whether the pick was
							// accepted or not.
							Date conFollow = dateFormat.parse(date);
							followDateText.setText(
									displayFormat.format(conFollow).toString());
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					dateDialog.dismiss();
				}
			});
			btnCancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dateDialog.dismiss();
				}
			});
		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}

	}

	private void setActionBar() {
		try {
			toolbar = findViewById(R.id.toolbar);
			actionBarTitle = findViewById(R.id.actionbar_title1);
			backImage = findViewById(R.id.img_back);
			homeImage = findViewById(R.id.img_home);
			actionBarTitle.setText(getResources().getString(R.string.congratz));
			// Installs the bound toolbar as this activity's action bar; the title text and icons
			// inside it are handled separately.
			setSupportActionBar(toolbar);
			actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(this));
			WordUtils.capitalizeFully(actionBarTitle.getText().toString());
			backImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					home();
				}
			});
			homeImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					home();
				}
			});
		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}

	}
	/**
	 * Starts the main screen and finishes this one so it does not stay on the back stack. The skip
	 * button, back icon and home icon all use it.
	 */
	public void home(){
		Intent homeIntent = new Intent(FrmCongrats.this, MainActivityNew.class);
		startActivity(homeIntent);
		finish();
	}
	@Override
	public void onBackPressed() {
		// The system back key only finishes this screen, which returns to whatever activity lies
		// below it, unlike the toolbar controls, which open the main screen.
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installs the app's handler as the default for threads without their own. It also sets a
		// StrictMode policy on this thread that only logs disk reads, disk writes and network
		// access.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		setContentView(R.layout.activity_congratz);
		try {
			// The calendar must be set before any date is picked, since the OK handler reads it.
			calendar = Calendar.getInstance();
			// FromXML must run first: FromIntent, setActionBar and Actions use views it binds, and
			// the check below uses the connectionDetector it creates.
			FromXML();
			FromIntent();
			setActionBar();
			Actions();
			// Connectivity is checked once when the screen opens, with a toast warning when
			// offline.
			if (connectionDetector.isConnectingToInternet()) {
			} else {
				Toast.makeText(getApplicationContext(),
						getResources()
								.getString(
										R.string.internet_connection_exception),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}

}
