/*
 * Collects the pickup person, date and time for a vehicle service booking, sends them to the
 * server, and then opens FrmServiceStatus with the booking the server returns. onCreate looks up
 * the views, puts today's date in the date field, reads the booking details from the launching
 * intent, and loads the pickup person names into the spinner with a Retrofit call. Tapping the
 * date or time field opens a dialog with a picker, and its OK handler writes formatted text back
 * into that field. Confirm checks that both fields are filled, may ask about SMS, and then
 * retro_booking sends a new or an update request, depending on the intent's update flag.
 */
package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.BookNewPack.BookNewRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookNewPack.BookNewResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.PIckUpPack.PIckUpNewReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.PIckUpPack.PickPersResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.PIckUpPack.PickUpPersonRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.PIckUpPack.PickUpUpdateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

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

@SuppressLint({"SimpleDateFormat", "ClickableViewAccessibility"})
public class FrmPickup extends AppCompatActivity implements View.OnClickListener {
	/* Pickup details */

	LinearLayout personLayout;
	// Filled from the pickup person response. Its selected item is sent as the pick person in the
	// booking request, and in update mode it is preselected to match pickPerson.
	Spinner personSpinner;
	TextView personLabel, dateLabel, timeLabel, dateText, timeText;
	Button confirmButton;
	ImageView pickDateIcon, pickTimeIcon;
	// Shared by the date dialog, the time dialog and the booking progress dialog in retro_booking.
	// Each of these replaces it when it opens, and the booking callbacks dismiss whatever dialog
	// it refers to at the moment they run.
	Dialog dialog;
	DatePicker datePicker;
	TimePicker timePicker;
	// Booking details copied from the launching intent in FrmIntent and passed on into the pickup
	// request. serviceDate goes through Utils.getFormatDate before it is sent.
	String phone, customerEmail = "", serviceDate, pickAvailable, serviceType;
	// sendSms is "1" or "0" and is set by the confirm flow. bookingId and pickPerson are read from
	// the intent only in update mode.
	String customerName, avgKm = "", sendSms, bookingId, vehicleNo, pickPerson,
			isoDate;
	String brand, model, fuel;

	private Toolbar toolbar;
	TextView actionBarTitle;
	ImageView backImage, homeImage;
	ConnectionDetector connectionDetector;
	Calendar calendar;
	// AM or PM. The time dialog's OK handler picks it from the picker's 24-hour value and appends
	// it to the time text it builds.
	private String Timeformat = "";
	WholeApi api;

	// Read from the integer extra "update". Any nonzero value means an existing booking is being
	// edited: the request switches to updateBookingPick, the fields are filled from the intent,
	// and the stored person is preselected.
	int updateMode = 0;

	// variable which indicates if there are validation errors with both text
	// fields
	boolean hasValidationError = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// From here on, any thread without a handler of its own reports uncaught exceptions to
		// ExceptionHandler.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		// Under this policy, disk and network access on the main thread is only logged, not
		// stopped.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		setContentView(R.layout.activity_pickup);

		// FromXML runs first because setDate, FrmIntent and SetFont write to the views it looks
		// up, and it also creates the connectionDetector used below.
		try {
			FromXML();
			setActionBar();
			// One client serves the activity and is used by both the person list call and the
			// booking call.
			api = new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl))
					.addConverterFactory(GsonConverterFactory.create()).build()
					.create(WholeApi.class);

			calendar = Calendar.getInstance();
			// dateText starts at today's date, formatted the way pickdateStart writes it, so
			// confirming without opening the picker sends today. In update mode FrmIntent then
			// puts the booking's pickup date in its place.
			setDate();
			FrmIntent();
			SetFont();
			// Without a connection the spinner gets no adapter, so it has no selected item.
			// confirm then sends String.valueOf of that null selection, which is the text "null".
			if (connectionDetector.isConnectingToInternet()) {
				// Called after FrmIntent, so pickPerson is already set when the list arrives and
				// the matching entry can be selected.
				retro_pickup_person();
			} else {
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(
								R.string.internet_connection_exception),
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}

	// Copies the booking fields from the intent extras. In update mode it also fills in the stored
	// pickup date, person and booking id, and converts the stored time to the 12-hour text the
	// time field uses.
	private void FrmIntent() {
		try {
			vehicleNo = getIntent().getStringExtra("vchNo");
			phone = getIntent().getStringExtra("phone");
			serviceDate = getIntent().getStringExtra("servDate");
			pickAvailable = getIntent().getStringExtra("pickavail");

			serviceDate = getIntent().getStringExtra("servDate");
			serviceType = getIntent().getStringExtra("servType");
			customerName = getIntent().getStringExtra("name");

			brand = getIntent().getStringExtra("brand");
			model = getIntent().getStringExtra("model");
			fuel = getIntent().getStringExtra("fuel");
			customerEmail = getIntent().getStringExtra("cusemail");
			System.out.println(" cusemail " + customerEmail);

			System.out.println("Fuel type in pickup" + fuel);
			avgKm = getIntent().getStringExtra("avgKm");

			updateMode = getIntent().getIntExtra("update", 0);
			if (updateMode != 0) {
				pickPerson = getIntent().getStringExtra("pickPerson");
				dateText.setText((getIntent().getStringExtra("pickDate")));
				bookingId = getIntent().getStringExtra("bookingID");

				// The stored time arrives as 24-hour HH:mm:ss and is shown as hh:mm a, so
				// "15:05:00" becomes "03:05 PM". retro_booking uses the same two patterns in
				// reverse. If parsing fails, the time field stays empty and confirm flags it.
				SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm:ss");
				SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");

				try {
					Date _24HourDt = _24HourSDF.parse(getIntent()
							.getStringExtra("pickTime"));

					System.out.println(_24HourSDF.format(_24HourDt) + " = "
							+ _12HourSDF.format(_24HourDt));
					String timestamp = _12HourSDF.format(_24HourDt);
					timeText.setText(timestamp);
				} catch (Exception ex) {
					ex.getMessage();
				}
			}

		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}

	}

	// Looks up the views and routes clicks on the person row, both icons, both text fields and the
	// confirm button to onClick.
	private void FromXML() {
		try {
			connectionDetector = new ConnectionDetector(FrmPickup.this);

			personSpinner = findViewById(R.id.spinnPerson);
			personLayout = findViewById(R.id.layoutPerson);
			personLabel = findViewById(R.id.txt_picPerson);
			dateLabel = findViewById(R.id.txt_pickdate);
			timeLabel = findViewById(R.id.txt_pictime);

			confirmButton = findViewById(R.id.btn_confirm);
			dateText = findViewById(R.id.edt_picDate);
			timeText = findViewById(R.id.edt_pictime);

			pickDateIcon = findViewById(R.id.img_picdate);
			pickTimeIcon = findViewById(R.id.img_pictime);

			personLayout.setOnClickListener(FrmPickup.this);
			pickDateIcon.setOnClickListener(FrmPickup.this);
			pickTimeIcon.setOnClickListener(FrmPickup.this);
			confirmButton.setOnClickListener(FrmPickup.this);
			dateText.setOnClickListener(FrmPickup.this);
			timeText.setOnClickListener(FrmPickup.this);
		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}

	// Applies one typeface to the three labels, the button and both fields. It runs after
	// FrmIntent has filled the fields.
	private void SetFont() {
		try {
			personLabel.setTypeface(CommonUtils.segoeui(FrmPickup.this));
			dateLabel.setTypeface(CommonUtils.segoeui(FrmPickup.this));
			timeLabel.setTypeface(CommonUtils.segoeui(FrmPickup.this));
			confirmButton.setTypeface(CommonUtils.segoeui(FrmPickup.this));
			dateText.setTypeface(CommonUtils.segoeui(FrmPickup.this));
			timeText.setTypeface(CommonUtils.segoeui(FrmPickup.this));
		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}

	// Back finishes the activity. Home starts MainActivityNew and then finishes this activity, so
	// this screen is not left on the back stack.
	private void setActionBar() {
		try {
			toolbar = findViewById(R.id.toolbar);
			actionBarTitle = findViewById(R.id.actionbar_title1);
			actionBarTitle.setText(getResources().getString(R.string.pickUp));
			actionBarTitle.setTypeface(CommonUtils
					.segoeuiSemiBold(FrmPickup.this));
			WordUtils.capitalizeFully(actionBarTitle.getText().toString());
			backImage = findViewById(R.id.img_back);
			homeImage = findViewById(R.id.img_home);
			setSupportActionBar(toolbar);

			backImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});

			homeImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					Intent it = new Intent(FrmPickup.this,
							MainActivityNew.class);
					startActivity(it);
					finish();
				}
			});

		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		try {
			// The date and time text fields forward their clicks to the icons, so each field and
			// its icon open the same dialog through one path.
			switch (v.getId()) {
			case R.id.img_picdate:
				try {
					pickdateStart();

				} catch (Exception ex) {
					ex.getMessage();
				}
				break;

			case R.id.edt_picDate:
				pickDateIcon.performClick();
				break;

			case R.id.img_pictime:
				try {
					picktimeStart();
				} catch (Exception ex) {
					ex.getMessage();
				}
				break;

			case R.id.edt_pictime:
				pickTimeIcon.performClick();
				break;

			case R.id.btn_confirm:

				// The flag is cleared at the start of every confirm, so an earlier failed attempt
				// does not block this one.
				if (hasValidationError == true) {
					hasValidationError = false;
				}

				/* DateText Validation */

				if (dateText.getText().toString().trim().length() == 0) {

					// An empty or whitespace-only field is cleared so its hint shows, and the hint
					// turns red to mark the missing value.
					dateText.setText(null);
					dateText.setHintTextColor(Color.RED);

					// setting the variable to true because there was a
					// validation error
					hasValidationError = true;
				}

				/* TimeText Validation */

				if (timeText.getText().toString().trim().length() == 0) {

					timeText.setText(null);
					timeText.setHintTextColor(Color.RED);

					// setting the variable to true because there was a
					// validation error
					hasValidationError = true;
				}

				if (!hasValidationError) {
					hasValidationError = false;

					// The user is asked about SMS only when the stored country is India, compared
					// ignoring case; otherwise sendSms is "0" and there is no prompt. Either
					// dialog button sends "1" or "0" to retro_booking after its own connection
					// check.
					if (PreferenceConnector.readString(FrmPickup.this,
							"USER_COUNTRY", "").equalsIgnoreCase("India")) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								FrmPickup.this);
						builder.setTitle("Axle");
						builder.setMessage("Would you like to send Pickup Details via SMS?");
						builder.setCancelable(false);
						builder.setIcon(R.drawable.ic_launcher);

						builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								sendSms = "1";

								if (connectionDetector.isConnectingToInternet()) {
									retro_booking(sendSms);
								} else {
									Toast.makeText(
											getApplicationContext(),
											getResources()
													.getString(
															R.string.internet_connection_exception),
											Toast.LENGTH_SHORT).show();
								}
							}
						});

						builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								sendSms = "0";

								if (connectionDetector.isConnectingToInternet()) {
									retro_booking(sendSms);
								} else {
									Toast.makeText(
											getApplicationContext(),
											getResources()
													.getString(
															R.string.internet_connection_exception),
											Toast.LENGTH_SHORT).show();
								}
							}
						});

						builder.show();
					} else {
						sendSms = "0";
						if (connectionDetector.isConnectingToInternet()) {
							retro_booking(sendSms);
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
				break;

			case R.id.layoutPerson:
				// Tapping the row around the spinner opens the spinner's drop-down.
				personSpinner.performClick();
				break;
			}
		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	// Opens a dialog whose date picker starts at the date in dateText, or at today if the field is
	// empty. OK accepts the picked date only if it is not before today.
	public void pickdateStart() {
		try {
			SimpleDateFormat ddMMyyyy = new SimpleDateFormat(getResources()
					.getString(R.string.ConfirmBookDate_ddMMyyyy));
			SimpleDateFormat dateformat = new SimpleDateFormat(getResources()
					.getString(R.string.ConfirmBookDate_ddMMMyyy));

			final Calendar calendar = Calendar.getInstance();

			dialog = new Dialog(FrmPickup.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.date_time_layout);

			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			dialog.show();

			Button btnOK = dialog.findViewById(R.id.btn_Ok);
			Button btnCancel = dialog.findViewById(R.id.btn_Cancel);
			datePicker = dialog.findViewById(R.id.datePicker1);

			// The text is turned back into year, month and day through Utils.getFormatDate and
			// split on "-". str[0] is read as the year, and str[1] goes into Calendar.MONTH
			// less one, since Calendar months are 0-based.
			if (dateText.getText().toString().length() != 0) {
				String date = Utils.getFormatDate(dateText.getText().toString());
				String[] str = date.split("-");

				calendar.set(Calendar.YEAR, Integer.parseInt(str[0]));
				calendar.set(Calendar.MONTH, Integer.parseInt(str[1]) - 1);
				calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(str[2]));

			}

			// updateDate and init set the same year, month and day. init with a null listener
			// leaves no date-change listener on the picker.
			datePicker.updateDate(calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));

			if (dateText.getText().toString().length() == 0) {
				datePicker.init(calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH), null);

			} else {

				// Calendar.MONTH already holds the 0-based month set above. For month part "3",
				// Calendar.MONTH holds 2, the picker's 0-based index for March.
				datePicker.init(calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH), null);

			}

			btnOK.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// getMonth is 0-based, so one is added. Day 5 at month index 2 gives a
					// dateString of "5-3-" followed by the year, and isoDate gets the same parts
					// in year-month-day order without padding.
					int year = datePicker.getYear();
					int month = datePicker.getMonth() + 1;
					int day = datePicker.getDayOfMonth();

					String dateString = day + "-" + month + "-" + year;

					isoDate = (year + "-" + month + "-" + day);

					// Date Current, taken at the click

					FrmPickup.this.calendar = Calendar.getInstance();
					// Today is built in the same day-month-year shape and parsed with the same
					// format, so the time of day drops out. Picking today is therefore allowed,
					// because a date is not before an equal date.
					String strDate = String.valueOf(FrmPickup.this.calendar
							.get(Calendar.DAY_OF_MONTH))
							+ "-"
							+ String.valueOf((FrmPickup.this.calendar.get(Calendar.MONTH)) + 1)
							+ "-"
							+ String.valueOf(FrmPickup.this.calendar.get(Calendar.YEAR));

					java.util.Date currentDate = null;

					java.util.Date fromDate = null;

					try {

						currentDate = ddMMyyyy.parse(strDate);

						fromDate = ddMMyyyy.parse(dateString);

					} catch (ParseException parseError) {
						Log.w("Date Error", parseError.getMessage());
						parseError.printStackTrace();

					}

					// A rejected date leaves dateText unchanged and shows DateException. In both
					// cases the dialog closes afterwards.
					if (fromDate.before(currentDate)) {
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(
										R.string.DateException),
								Toast.LENGTH_SHORT).show();
					} else {
						try {
							java.util.Date orderDate = ddMMyyyy
									.parse(dateString);

							// The accepted date is reformatted with the same pattern resource that
							// setDate uses, so the field keeps one text shape for
							// Utils.getFormatDate to read later.
							String formattedDate = dateformat.format(orderDate)
									.toString();
							dateText.setText(formattedDate);

						} catch (ParseException e) {
							e.printStackTrace();
						}
					}

					dialog.dismiss();
				}
			});

			btnCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});

		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}

	// Time

	public void picktimeStart() {
		try {

			// The picker starts at the time in timeText, or at the current hour and minute if the
			// field is empty. OK writes the new time back into the field.
			final Calendar c = Calendar.getInstance();
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);

			dialog = new Dialog(FrmPickup.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.time_layout);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			dialog.show();

			Button btnOK = dialog.findViewById(R.id.btn_Ok);
			Button btnCancel = dialog.findViewById(R.id.btn_Cancel);
			timePicker = dialog.findViewById(R.id.timePicker1);

			// timeText holds 12-hour text such as "09:30 PM". Splitting on ":" gives "09" and "30
			// PM", so the hour is 9 % 12 + 12 = 21. For "12:15 AM" the hour is 12 % 12 + 0 = 0,
			// midnight. The minute is the part before the space.
			if (timeText.getText().toString().length() != 0) {
				String time = timeText.getText().toString();
				String[] str = time.split(":");

				timePicker.setCurrentHour(Integer.parseInt(str[0]) % 12
						+ (str[1].toUpperCase(Locale.ENGLISH).contains("PM") ? 12 : 0));

				String[] str2 = str[1].split(" ");

				timePicker.setCurrentMinute(Integer.parseInt(str2[0]));
			} else {
				timePicker.setCurrentHour(hour);
				timePicker.setCurrentMinute(minute);
			}

			btnOK.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					int hour = timePicker.getCurrentHour();
					int min = timePicker.getCurrentMinute();

					// The picker's 24-hour value is mapped to 12-hour with a suffix: 0 becomes 12
					// AM, 12 stays 12 PM, 15 becomes 3 PM, and 1 to 11 stay AM.
					if (hour == 0) {

						hour += 12;
						Timeformat = "AM";

					} else if (hour == 12) {

						Timeformat = "PM";

					} else if (hour > 12) {

						hour -= 12;

						Timeformat = "PM";

					} else {

						Timeformat = "AM";
					}

					SimpleDateFormat _24HourSDF = new SimpleDateFormat(
							"HH:mm", Locale.ENGLISH);
					SimpleDateFormat _12HourSDF = new SimpleDateFormat(
							"hh:mm a", Locale.ENGLISH);

					try {
						Date _24HourDt = _12HourSDF.parse(hour + ":" + min
								+ " " + Timeformat);

						System.out.println(_12HourSDF.format(_24HourDt) + " = "
								+ _24HourSDF.format(_24HourDt));

						_24HourSDF.format(_24HourDt);

					} catch (Exception ex) {
						ex.getMessage();
					}

					// Hour and minute are joined without padding, as in "3:5 PM", and passed
					// through Utils.getTime1 and then Utils.getTime. Any dots are removed from the
					// result before it is shown.
					String time = Utils.getTime1(hour + ":" + min + " "
							+ Timeformat);
					time = Utils.getTime(time);
					timeText.setText(time.replace(".", ""));

					dialog.dismiss();
				}

			});

			btnCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dialog.dismiss();
				}
			});

		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}

	// Sends the pickup to the server and, on success, opens FrmServiceStatus once for each booking
	// in the results. The progress dialog is stored in the shared dialog field and cannot be
	// cancelled, so it stays up until a callback dismisses it.
	public void retro_booking(String sendSms) {

		dialog = new Dialog(FrmPickup.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.show();

		// The 12-hour field text is sent as 24-hour HH:mm:ss, for example "03:05 PM" becomes
		// "15:05:00". If the text does not parse, pickTimeNew stays empty and the request still
		// goes out.
		SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
		SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm:ss");
		String pickTimeNew = "";
		try {
			Date _24HourDt = _12HourSDF.parse(timeText.getText().toString());
			System.out.println(_12HourSDF.format(_24HourDt) + " = "
					+ _24HourSDF.format(_24HourDt));
			pickTimeNew = _24HourSDF.format(_24HourDt);

		} catch (Exception e) {
			e.getMessage();
		}
		
		Call<BookNewRes> paramJsonObjectCall = null;
		
		// Both requests carry the same fields in the same order, except that the update request
		// also carries bookingId between customerName and brand. The shop id and user id come from
		// stored preferences and are empty if unset.
		if (updateMode != 0) {

			PickUpUpdateReq pickUpUpdateReq = new PickUpUpdateReq(
					PreferenceConnector.readString(FrmPickup.this,
							"USER_SHOPID", ""), vehicleNo, phone,
					customerEmail, serviceType, Utils.getFormatDate(serviceDate),
					pickAvailable,
					Utils.getFormatDate(dateText.getText().toString()),
					String.valueOf(personSpinner.getSelectedItem()),
					pickTimeNew, PreferenceConnector.readString(
							FrmPickup.this, "USER_ID", ""), customerName,
					bookingId, brand, model, fuel, "", sendSms);
			System.out.println(pickUpUpdateReq.toString());

			paramJsonObjectCall = api.updateBookingPick(pickUpUpdateReq);

		} else {

			PIckUpNewReq pickUpNewReq = new PIckUpNewReq(PreferenceConnector
					.readString(FrmPickup.this, "USER_SHOPID", ""), vehicleNo,
					phone, customerEmail, serviceType,
					Utils.getFormatDate(serviceDate), pickAvailable,
					Utils.getFormatDate(dateText.getText().toString()),
					String.valueOf(personSpinner.getSelectedItem()),
					pickTimeNew, PreferenceConnector.readString(
							FrmPickup.this, "USER_ID", ""), customerName,
					brand, model, fuel, "", sendSms);

			System.out.println(pickUpNewReq.toString());
			paramJsonObjectCall = api.newBookingPick(pickUpNewReq);

		}

		// enqueue runs the call off the main thread and delivers onResponse or onFailure back on
		// the main thread on Android, so the callbacks can touch views and the dialog.
		paramJsonObjectCall.enqueue(new Callback<BookNewRes>() {

			public void onResponse(Call<BookNewRes> call,
					Response<BookNewRes> response) {

				String sStatcode = String.valueOf(response.code());
				System.out.println(FrmPickup.this.getApplicationContext()
						+ " Stat Code : " + sStatcode);

				// A 500 or a response without a body is handled as a server error here. Any other
				// code goes on to read a status from the body.
				if (!sStatcode.equals("500") && response.body() != null) {
					String Status = response.body().getStatus();

					System.out.println(FrmPickup.this.getApplicationContext()
							+ " Status : " + Status);

					if (Status.equalsIgnoreCase("success")) {

						System.out
								.println(FrmPickup.this.getApplicationContext()
										+ " Retrofit Response : "
										+ response.body().toString());
						List<BookNewResList> bookNewResLists = response.body()
								.getResults();

						// Each result starts its own FrmServiceStatus. The name extra is the name
						// this screen received, not one from the result, and this activity is not
						// finished.
						for (int i = 0; i < bookNewResLists.size(); i++) {

							String b2bBookingId = bookNewResLists.get(i)
									.getB2bBookingId();

							String b2bShopBookingId = bookNewResLists.get(i)
									.getB2bShopBookingId();

							String b2bShopId = bookNewResLists.get(i)
									.getB2bShopId();

							String b2bVehicleNo = bookNewResLists.get(i)
									.getB2bVehicleNo();

							String b2bCustPhone = bookNewResLists.get(i)
									.getB2bCustPhone();

							String b2bCustEmail = bookNewResLists.get(i)
									.getB2bCustEmail();

							String b2bServiceDate = bookNewResLists.get(i)
									.getB2bServiceDate();

							String b2bPickUp = bookNewResLists.get(i)
									.getB2bPickUp();

							String b2bPickPerson = bookNewResLists.get(i)
									.getB2bPickPerson();

							String b2bPickDate = bookNewResLists.get(i)
									.getB2bPickDate();

							String b2bPickTime = bookNewResLists.get(i)
									.getB2bPickTime();

							String b2bServiceType = bookNewResLists.get(i)
									.getB2bServiceType();

							String b2bCustomerName = bookNewResLists.get(i)
									.getB2bCustomerName();

							String brand = bookNewResLists.get(i).getBrand();

							String model = bookNewResLists.get(i).getModel();

							String fuelType = bookNewResLists.get(i)
									.getFuelType();

							String b2bAvgKmMonth = bookNewResLists.get(i)
									.getB2bAvgKmMonth();

							Intent it = new Intent(FrmPickup.this,
									FrmServiceStatus.class);
							it.putExtra("vchno", b2bVehicleNo);
							it.putExtra("bookingid", b2bBookingId);
							it.putExtra("shop_bookingid", b2bShopBookingId);
							it.putExtra("servType", b2bServiceType);
							it.putExtra("name", customerName);
							it.putExtra("phone", b2bCustPhone);
							it.putExtra("servDate", b2bServiceDate);
							it.putExtra("pickAvail", b2bPickUp);
							it.putExtra("pickDate", b2bPickDate);
							it.putExtra("pickTime", b2bPickTime);
							it.putExtra("pickPerson", b2bPickPerson);
							it.putExtra("brand", brand);
							it.putExtra("model", model);
							it.putExtra("fuel", fuelType);
							it.putExtra("cusemail", b2bCustEmail);
							it.putExtra("avgPerMonth", b2bAvgKmMonth);
							startActivity(it);
						}

						if (dialog.isShowing())
							dialog.dismiss();

					} else {

						// A status other than success, compared ignoring case, only closes the
						// dialog and shows a fetch error, so the form stays as it was.
						if (dialog.isShowing())
							dialog.dismiss();

						Toast.makeText(
								FrmPickup.this.getApplicationContext(),
								"Can't fetch Details",
								Toast.LENGTH_SHORT).show();
					}

				} else {

					if (dialog.isShowing())
						dialog.dismiss();

					Toast.makeText(
							FrmPickup.this.getApplicationContext(),
							"Something isn't right.",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<BookNewRes> call, Throwable t) {
				// A network failure or a response that cannot be read lands here. The form stays
				// filled, so confirm can be tried again.
				t.printStackTrace();
				if (dialog.isShowing())
					dialog.dismiss();
				System.out.println(FrmPickup.this.getApplicationContext()
						+ " failed : " + t.toString());
				Toast.makeText(FrmPickup.this.getApplicationContext(),
						"Something isn't right", Toast.LENGTH_SHORT).show();
			}
		});

	}

	// Loads the shop's employees by shop id and puts their names into the spinner. It uses its own
	// local progress dialog, so a date or time dialog opened meanwhile does not change which
	// dialog this call closes.
	public void retro_pickup_person() {

		final Dialog progressDialog = new Dialog(FrmPickup.this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.custom_dialog);
		progressDialog.setCancelable(false);
		progressDialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(0));
		progressDialog.show();

		BookingProgRequest bookingProgRequest = new BookingProgRequest();

		bookingProgRequest.setB2bShopId(PreferenceConnector.readString(
				getApplicationContext(), "USER_SHOPID", ""));

		System.out.println(getApplicationContext() + " Request : "
				+ bookingProgRequest.toString());

		Call<PickUpPersonRes> paramJsonObjectCall = api
				.getPickupPerson(bookingProgRequest);

		paramJsonObjectCall.enqueue(new Callback<PickUpPersonRes>() {

			public void onResponse(Call<PickUpPersonRes> call,
					Response<PickUpPersonRes> response) {

				String sStatcode = String.valueOf(response.code());
				System.out.println(FrmPickup.this.getApplicationContext()
						+ " Stat Code : " + sStatcode);

				if (!sStatcode.equals("500") && response.body() != null) {
					String Status = response.body().getStatus();

					System.out.println(FrmPickup.this.getApplicationContext()
							+ " Status : " + Status);

					if (Status.equalsIgnoreCase("success")) {

						System.out
								.println(FrmPickup.this.getApplicationContext()
										+ " Retrofit Response : "
										+ response.body().toString());

						// Names are added in response order, and duplicates are kept as separate
						// entries.
						List<String> list = new ArrayList<String>();
						List<PickPersResList> pickPersResLists = response
								.body().getResults();

						for (int i = 0; i < pickPersResLists.size(); i++) {
							String b2bPickPerson = pickPersResLists.get(i)
									.getB2bEmpName();
							list.add(b2bPickPerson);

						}

						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
								FrmPickup.this,
								android.R.layout.simple_spinner_item, list);

						// Drop down layout style - list view with radio button
						dataAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						// attaching data adapter to spinner
						personSpinner.setAdapter(dataAdapter);

						if (updateMode != 0) {
							// Every matching entry is selected in turn, so with duplicate names
							// the last one wins. With no match, the spinner keeps its first entry.
							for (int j = 0; j < list.size(); j++) {
								if (list.get(j).equals(pickPerson)) {
									personSpinner.setSelection(j);
								}
							}
						}

						if (progressDialog.isShowing())
							progressDialog.dismiss();

					} else {

						if (progressDialog.isShowing())
							progressDialog.dismiss();

						Toast.makeText(
								FrmPickup.this.getApplicationContext(),
								"Can't fetch Details",
								Toast.LENGTH_SHORT).show();
					}

				} else {

					if (progressDialog.isShowing())
						progressDialog.dismiss();

					Toast.makeText(
							FrmPickup.this.getApplicationContext(),
							"Something isn't right.",
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<PickUpPersonRes> call, Throwable t) {
				t.printStackTrace();
				if (progressDialog.isShowing())
					progressDialog.dismiss();
				System.out.println(FrmPickup.this.getApplicationContext()
						+ " failed : " + t.toString());
				Toast.makeText(FrmPickup.this.getApplicationContext(),
						"Something isn't right", Toast.LENGTH_SHORT).show();
			}
		});

	}

	// Writes today's date into dateText using the ConfirmBookDate_ddMMMyyy pattern, the same one
	// pickdateStart writes with, and stores the same day in isoDate using the
	// ConfirmBookDate_yyyyMMdd pattern.
	public void setDate() {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(getResources()
					.getString(R.string.ConfirmBookDate_ddMMMyyy));
			SimpleDateFormat dateFormatISO = new SimpleDateFormat(getResources()
					.getString(R.string.ConfirmBookDate_yyyyMMdd));
			Date date = Calendar.getInstance().getTime();
			isoDate = dateFormatISO.format(date);

			dateText.setText(dateFormat.format(date));

			Calendar cal = Calendar.getInstance();

			cal.setTime(date);

		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}

}
