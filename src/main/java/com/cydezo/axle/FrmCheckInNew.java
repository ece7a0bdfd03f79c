/*
 * Loads a vehicle's check-in checklist from the server, shows it as a list of category headings
 * and options, and sends the user's choices back. onCreate wires the views, reads the booking
 * details from the launching intent, builds the Retrofit API and starts retro_get_checkin, whose
 * callback builds the CheckIn adapter. The save and back handlers read the checked rows from that
 * adapter into selectedItems and hand them to retro_insert. Both leaving the screen and a
 * successful save go through sendback, which opens FrmServiceStatus with the same booking extras
 * and closes this screen. The km-driven field is required only when the CAR_SPA_FLAG preference is
 * "0"; when it is "1" the dent and scratch checkboxes are shown instead.
 */
package com.cydezo.axle;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.POJO.CheckListInfo;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckInPack.CheckInInsReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckInPack.CheckInRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckInPack.CheckInResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckInPack.CheckInResList2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckInPack.CheckInResList3;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack.CheckOutInsRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack.CheckOutReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.adapter.CheckIn;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrmCheckInNew extends AppCompatActivity {
	ListView progressList;

	LinearLayout mainLayout, dentLayout, scratchLayout;
	private Toolbar toolbar;
	TextView kmDrivenLabel;

	ImageView backButton, saveButton;
	TextView titleView;
	EditText kmDrivenInput, otherCheckinInput;
	View dentView;
	CheckBox dentCheck, scratchCheck;

	String checkType;
	String bookingId;
	String vehicleNo;
	String shopBookingId;
	String customerName, phone;
	String serviceDate;
	/**
	 * Category names in the order the server lists them; the build loop reads categories.get(i) as
	 * the heading just added, which holds only because this list starts empty and the load runs
	 * once from onCreate.
	 */
	ArrayList<String> categories = new ArrayList<String>();
	/**
	 * Number of "-"-separated entries in the saved check-in string; stays 0 when nothing was
	 * saved, and the back handlers compare against it.
	 */
	int totalItems;

	String pickupAvailable;
	String pickupDate;
	String pickupTime;
	String pickupPerson;
	String serviceType;
	String tableType;
	/**
	 * Copied from the free-text box just before each save, and read by retro_insert when it builds
	 * the request.
	 */
	String otherCheckinDesc = "";
	String brand, model;
	/**
	 * Set when km driven is required but blank; it is reset at the start of every save attempt, so
	 * a previous failed attempt does not block the next one.
	 */
	boolean kmMissing = false;

	Dialog progressDialog;
	ConnectionDetector connectionDetector;
	/**
	 * Rebuilt from scratch on every save or back press, with one "name.subOption" entry per
	 * checked row, plus "text.0" for non-empty free text on save.
	 */
	List<String> selectedItems;

	WholeApi api;
	CheckIn adapter;
	/**
	 * Taken from the intent with a default of 0 and passed on unchanged by sendback.
	 */
	int pageProgress = 0;

	/**
	 * Heading and option rows in display order; the same list object is handed to the CheckIn
	 * adapter once the load finishes.
	 */
	ArrayList<CheckListInfo> checkListItems = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the default handler for uncaught exceptions on every thread that has no handler
		// of its own.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		// Only logs disk and network access made on the main thread; with penaltyLog nothing is
		// stopped or thrown.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		setContentView(R.layout.activity_checklist);
		try {
			selectedItems = new ArrayList<String>();

			// FromXML must run first, because it creates connectionDetector, which is used below;
			// setActionBar runs before Actions so that the listeners Actions sets on the same
			// buttons replace the earlier ones.
			FromXML();
			setActionBar();
			FromIntent();
			// The API must exist before retro_get_checkin queues its call; the base URL comes from
			// a string resource.
			api = new Retrofit.Builder()
					.baseUrl(getString(R.string.BaseUrl))
					.addConverterFactory(GsonConverterFactory.create())
					.build().create(WholeApi.class);

			// With no connection no list is loaded and adapter stays null, so the save button does
			// nothing and back leaves at once.
			if (connectionDetector.isConnectingToInternet()) {

				retro_get_checkin();
			} else {
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(
								R.string.internet_connection_exception),
						Toast.LENGTH_SHORT).show();
			}

			// The load is asynchronous, so categories is normally still empty when this loop runs.
			for (int i = 0; i < categories.size(); i++) {
				System.out.println("Category" + categories.get(i));
			}

			selectedItems.clear();

			Actions();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		if (adapter == null) {
			sendback();
			return;
		}
		// Example: if the saved combination had three entries, totalItems is 3 and the screen
		// closes silently when two rows are checked; with nothing saved, totalItems is 0 and the
		// dialog is shown every time.
		selectedItems.clear();
		for (CheckListInfo item : adapter.getAllData()) {
			if (item.isCheckbox()) {
				selectedItems.add(item.getName() + "." + item.getSubOption());
			}

		}
		System.out.println("Selected Item size" + selectedItems.size());
		// The screen closes without a prompt only when the checked count is exactly one less than
		// the count last loaded from the server. The list is cleared first, so earlier presses do
		// not add to the count.
		if (selectedItems.size() == totalItems - 1) {
			System.out.println("Selected Item size" + selectedItems.size());
			sendback();
		} else {
			// The dialog cannot be cancelled, so the user has to pick Yes or No.
			final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					this);

			// Setting Dialog Title
			alertDialog.setTitle("Axle");

			// Setting Dialog Message
			alertDialog.setMessage("Would you like to save the changes??");

			alertDialog.setCancelable(false);
			// Setting Icon to Dialog
			alertDialog.setIcon(R.drawable.ic_launcher);

			// Yes runs the same save steps as the save button in Actions: collect the rows, add
			// the free text, check km, then insert.
			alertDialog.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							selectedItems.clear();
							for (CheckListInfo item : adapter.getAllData()) {
								if (item.isCheckbox()) {
									selectedItems.add(item.getName() + "."
											+ item.getSubOption());
								}
							}

							otherCheckinDesc = otherCheckinInput.getText()
									.toString();
							// Free text is sent as one more entry with sub-option "0", for example
							// "Wiper noise" becomes "Wiper noise.0".
							if (!otherCheckinDesc.equals("")) {
								selectedItems.add(otherCheckinDesc + "." + "0");
							}

							if (kmMissing) {
								kmMissing = false;
							}

							// The km check applies only when the flag is exactly "0"; with "1" or
							// an unset preference the save goes ahead without it.
							if (PreferenceConnector.readString(
									FrmCheckInNew.this, "CAR_SPA_FLAG", "")
									.equals("0")) {
								if (kmDrivenInput.getText().toString().trim()
										.length() == 0) {
									// Clearing the text brings back the hint, which is then shown
									// in red as the only sign that the field is required.
									kmDrivenInput.setText(null);
									kmDrivenInput
											.setHintTextColor(Color.RED);
									kmMissing = true;
								}
							}

							// When km is missing nothing is sent and the dialog is already closed,
							// so the user stays on the screen to fill it in.
							if (kmMissing) {

							} else {
								kmMissing = false;

								if (connectionDetector
										.isConnectingToInternet()) {

									retro_insert();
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
			// No skips saving and leaves through sendback.
			alertDialog.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							sendback();
						}
					});

			// Showing Alert Message
			alertDialog.show();
		}

	}

	/**
	 * Reads the booking details passed in by the previous screen; a missing string extra is left
	 * null.
	 */
	private void FromIntent() {
		try {
			bookingId = getIntent().getStringExtra("bookingid");
			checkType = getIntent().getStringExtra("chkType");
			vehicleNo = getIntent().getStringExtra("vchno");
			shopBookingId = getIntent().getStringExtra("shop_bookingid");
			pageProgress = getIntent().getIntExtra("pageProgress", 0);
			serviceType = getIntent().getStringExtra("servType");
			tableType = getIntent().getStringExtra("tblType");
			customerName = getIntent().getStringExtra("name");
			phone = getIntent().getStringExtra("phone");
			serviceDate = getIntent().getStringExtra("servDate");
			pickupAvailable = getIntent().getStringExtra("pickAvail");
			pickupDate = getIntent().getStringExtra("pickDate");
			pickupTime = getIntent().getStringExtra("pickTime");
			pickupPerson = getIntent().getStringExtra("pickPerson");
			brand = getIntent().getStringExtra("brand");
			model = getIntent().getStringExtra("model");
		} catch (Exception ex) {
			Log.e("com.cydezo.axle", ex.getMessage());
		}
	}

	/**
	 * Binds the views and adjusts which fields are shown, based on the CAR_SPA_FLAG and
	 * USER_COUNTRY preferences.
	 */
	private void FromXML() {
		try {

			connectionDetector = new ConnectionDetector(this);

			progressList = findViewById(R.id.progresslist);

			kmDrivenLabel = findViewById(R.id.txt_kmdriven);
			kmDrivenInput = findViewById(R.id.edt_kmdriven);
			kmDrivenInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
			// For users in the USA only the label and hint change to miles; the value is still
			// sent in the same km field.
			if ((PreferenceConnector.readString(FrmCheckInNew.this,
					"USER_COUNTRY", "")).equalsIgnoreCase("USA")) {

				kmDrivenLabel.setText("Miles Driven");
				kmDrivenInput.setHint("Miles Driven");
			}
			otherCheckinInput = findViewById(R.id.checkintext);

			dentCheck = findViewById(R.id.dent_check);
			scratchCheck = findViewById(R.id.scratch_check);
			dentLayout = findViewById(R.id.dent_lay);
			scratchLayout = findViewById(R.id.scratch_lay);
			dentView = findViewById(R.id.dent_view);
			// Dent, scratch and their divider start hidden and are shown only for the flag value
			// "1", which also hides the km input.
			dentLayout.setVisibility(View.GONE);
			scratchLayout.setVisibility(View.GONE);
			dentView.setVisibility(View.GONE);

			if (PreferenceConnector.readString(FrmCheckInNew.this,
					"CAR_SPA_FLAG", "").equals("1")) {
				dentLayout.setVisibility(View.VISIBLE);
				scratchLayout.setVisibility(View.VISIBLE);
				dentView.setVisibility(View.VISIBLE);

				kmDrivenLabel.setVisibility(View.GONE);
				kmDrivenInput.setVisibility(View.GONE);

			}
			kmDrivenLabel.setTypeface(CommonUtils.segoeui(this));
			kmDrivenInput.setTypeface(CommonUtils.segoeui(this));

			HideSoftKeyboard();
		} catch (Exception ex) {
			Log.e("com.cydezo.axle", ex.getMessage());
		}
	}

	private void HideSoftKeyboard() {
		try {
			mainLayout = findViewById(R.id.layout_main);

			// The listener returns false, so touches still reach the layout's other handling after
			// the keyboard is hidden.
			mainLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Utils.hideSoftKeyboard(FrmCheckInNew.this);
					return false;
				}
			});
		} catch (Exception ex) {
			Log.e("com.cydezo.axle", ex.getMessage());
		}
	}

	/**
	 * Sends the booking details on to FrmServiceStatus under the same keys FromIntent read, except
	 * chkType and tblType.
	 */
	private void sendback() {
		try {
			Intent intent = new Intent(FrmCheckInNew.this, FrmServiceStatus.class);

			intent.putExtra("servType", serviceType);
			intent.putExtra("bookingid", bookingId);
			intent.putExtra("vchno", vehicleNo);
			intent.putExtra("shop_bookingid", shopBookingId);
			intent.putExtra("pageProgress", pageProgress);
			intent.putExtra("name", customerName);
			intent.putExtra("phone", phone);
			intent.putExtra("servDate", serviceDate);
			intent.putExtra("pickAvail", pickupAvailable);
			intent.putExtra("pickDate", pickupDate);
			intent.putExtra("pickTime", pickupTime);
			intent.putExtra("pickPerson", pickupPerson);
			intent.putExtra("brand", brand);
			intent.putExtra("model", model);

			startActivity(intent);
			// finish() removes this screen, so going back from FrmServiceStatus does not return
			// here.
			finish();
		} catch (Exception ex) {
			Log.e("com.cydezo.axle", ex.getMessage());
		}
	}

	private void setActionBar() {
		try {
			toolbar = findViewById(R.id.toolbarchecklist);
			titleView = findViewById(R.id.actionbar_title1);
			backButton = findViewById(R.id.img_back1);
			saveButton = findViewById(R.id.img_save);

			titleView.setText(getResources().getString(R.string.chkList));
			setSupportActionBar(toolbar);
			titleView.setTypeface(CommonUtils.segoeuiSemiBold(this));
			WordUtils.capitalizeFully(titleView.getText().toString());
			// This finish-only back action and the save-to-main action below are replaced when
			// Actions sets new listeners on both buttons.
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});

			saveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(FrmCheckInNew.this,
							MainActivityNew.class);
					startActivity(intent);
					finish();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void Actions() {
		try {
			saveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Nothing happens until the checklist has loaded and built the adapter.
					if (adapter == null) {
						return;
					}
					selectedItems.clear();
					for (CheckListInfo item : adapter.getAllData()) {

						if (item.isCheckbox()) {
							selectedItems.add(item.getName() + "."
									+ item.getSubOption());
						}
					}

					// The text is stored in the field because retro_insert reads it from there.
					otherCheckinDesc = otherCheckinInput.getText().toString();
					if (!otherCheckinDesc.equals("")) {
						selectedItems.add(otherCheckinDesc + "." + "0");
					}

					if (kmMissing) {
						kmMissing = false;
					}
					if (PreferenceConnector.readString(FrmCheckInNew.this,
							"CAR_SPA_FLAG", "").equals("0")) {
						if (kmDrivenInput.getText().toString().trim().length() == 0) {
							kmDrivenInput.setText(null);
							kmDrivenInput.setHintTextColor(Color.RED);
							kmMissing = true;
						}
					}

					// An empty branch: when km is missing, the red hint set above is the only
					// response.
					if (kmMissing) {

					} else {
						kmMissing = false;

						if (connectionDetector.isConnectingToInternet()) {

							retro_insert();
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

			// Repeats onBackPressed so the toolbar back button and the system back key behave the
			// same.
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (adapter == null) {
						sendback();
						return;
					}
					selectedItems.clear();
					for (CheckListInfo item : adapter.getAllData()) {
						if (item.isCheckbox()) {
							selectedItems.add(item.getName() + "."
									+ item.getSubOption());
						}

					}
					System.out.println("Selected Item  size"
							+ selectedItems.size());
					// Same rule as onBackPressed: a checked count one less than totalItems closes
					// silently, any other count prompts.
					if (selectedItems.size() == totalItems - 1) {
						System.out.println("Selected Item  size"
								+ selectedItems.size());
						sendback();
					} else {
						final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
								FrmCheckInNew.this);

						// Setting Dialog Title
						alertDialog.setTitle("Axle");

						// Setting Dialog Message
						alertDialog
								.setMessage("Would you like to save the changes??");

						alertDialog.setCancelable(false);
						// Setting Icon to Dialog
						alertDialog.setIcon(R.drawable.ic_launcher);

						alertDialog.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										selectedItems.clear();
										for (CheckListInfo item : adapter
												.getAllData()) {
											if (item.isCheckbox()) {
												selectedItems.add(item.getName()
														+ "."
														+ item.getSubOption());
											}
										}
										otherCheckinDesc = otherCheckinInput
												.getText().toString();
										if (!otherCheckinDesc.equals("")) {
											selectedItems.add(otherCheckinDesc
													+ "." + "0");
										}
										if (kmMissing) {
											kmMissing = false;
										}
										if (PreferenceConnector.readString(
												FrmCheckInNew.this,
												"CAR_SPA_FLAG", "").equals("0")) {
											if (kmDrivenInput.getText()
													.toString().trim()
													.length() == 0) {
												kmDrivenInput.setText(null);
												kmDrivenInput
														.setHintTextColor(Color.RED);
												kmMissing = true;
											}
										}

										if (kmMissing) {

										} else {
											kmMissing = false;

											if (connectionDetector
													.isConnectingToInternet()) {

												retro_insert();
											} else {
												Toast.makeText(
														getApplicationContext(),
														getResources()
																.getString(
																		R.string.internet_connection_exception),
														Toast.LENGTH_SHORT)
														.show();
											}

										}

									}
								});
						alertDialog.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										sendback();
									}
								});

						// Showing Alert Message
						alertDialog.show();
					}

				}
			});

		} catch (Exception ex) {
			Log.e("com.cydezo.axle", ex.getMessage());
		}
	}

	/**
	 * Shows a blocking progress dialog, asks the server for this booking's checklist, and fills
	 * checkListItems and the adapter on success. Every outcome dismisses the dialog.
	 */
	public void retro_get_checkin() {

		progressDialog = new Dialog(FrmCheckInNew.this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.custom_dialog);
		progressDialog.setCancelable(false);
		progressDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		progressDialog.show();

		// Uses the check-out request type to carry the shop id from preferences and the booking
		// id.
		CheckOutReq req = new CheckOutReq();
		req.setB2bShopId(PreferenceConnector.readString(FrmCheckInNew.this,
				"USER_SHOPID", ""));
		req.setB2bBookingId(bookingId);

		Call<CheckInRes> call = api.getCheckin(req);

		call.enqueue(new retrofit2.Callback<CheckInRes>() {

			@Override
			public void onResponse(Call<CheckInRes> call, Response<CheckInRes> response) {

				int statusCode = response.code();
				System.out.println(getApplicationContext()
						+ " Stat Code : " + statusCode);
				// A 500 or a missing body is handled before the body is read.
				if (statusCode == 500 || response.body() == null) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(),
							"Something isn't right.", Toast.LENGTH_SHORT)
							.show();
				} else {
					String status = response.body().getStatus();
					System.out.println(getApplicationContext() + " Status : "
							+ status);

					// Only a status of "success", ignoring case, builds the list; any other status
					// shows a toast and leaves adapter null.
					if (status.equalsIgnoreCase("success")) {
						String[] checkinCombination = null;
						System.out.println(getApplicationContext()
								+ " Retrofit Response : "
								+ response.body().toString());
						// Get the lists from retrofit response
						List<CheckInResList> allOptions = response.body()
								.getResults();
						// getResults holds every option, getResults2 the values saved before, and
						// getResults3 the category headings.
						List<CheckInResList2> savedOptions = response.body()
								.getResults2();
						List<CheckInResList3> categoryList = response.body()
								.getResults3();
						String items = "";
						boolean checkedFlag = false;

						// items is overwritten on each pass, so with several saved rows only the
						// last row's combination is used; the checkbox, text and km fields are set
						// from every row in turn.
						for (int i = 0; i < savedOptions.size(); i++) {
							items = savedOptions.get(i).getB2bCheckin();

							String kmDriven = savedOptions.get(i)
									.getB2bKmDriven();
							String otherCheckinString = savedOptions.get(i)
									.getB2bOtherCheckinDesc();
							System.out.println(" dent scratch "
									+ savedOptions.get(i).getB2bDentFlag()
									+ " "
									+ savedOptions.get(i).getB2bScratchFlag());
							// The flags only ever turn the boxes on; a "0" leaves them as they
							// were.
							if (savedOptions.get(i).getB2bDentFlag()
									.equals("1")) {
								dentCheck.setChecked(true);
							}

							if (savedOptions.get(i).getB2bScratchFlag()
									.equals("1")) {
								scratchCheck.setChecked(true);
							}
							if (!otherCheckinString.equals("")) {
								otherCheckinInput.setText(otherCheckinString);
							}

							System.out.println("Other Checkin"
									+ otherCheckinInput.getText().toString());

							// A saved km of "0" is treated as not entered, so the field keeps its
							// hint.
							int loWest = Integer.parseInt(kmDriven);

							if (loWest != 0) {
								kmDrivenInput.setText(kmDriven);
							}

						}

						// Example: "Brake.1-Oil.0" splits into ["Brake.1", "Oil.0"], giving
						// totalItems 2; an empty string leaves checkinCombination null and
						// totalItems at 0.
						if (items.length() != 0) {
							checkinCombination = items.split("-");
						}

						if (checkinCombination != null) {
							totalItems = checkinCombination.length;
							System.out.println(checkinCombination.length);
						}

						for (int i = 0; i < categoryList.size(); i++) {
							String category = categoryList.get(i)
									.getB2bCategory();

							System.out.println("Hello Heading" + category);
							categories.add(category);
							// The heading row is always added unchecked
							checkListItems.add(new CheckListInfo("", "", "",
									category, "", false, "0"));

							// Every option is scanned for every category, and an option is added
							// under the heading whose name it matches exactly.
							for (int j = 0; j < allOptions.size(); j++) {
								if (categories.get(i).toString()
										.equals(allOptions.get(j).getB2bCategory())) {

									String item = allOptions.get(j)
											.getB2bCheckInList();
									String id = allOptions.get(j).getId();
									String standardValue = allOptions.get(j)
											.getB2bSubOption();
									String iCategory = allOptions.get(j)
                                            .getB2bCategory();
									String flag = allOptions.get(j).getB2bLog();

									if (checkinCombination != null) {
										checkedFlag = false;
										// Each saved entry is split at its dots; an option is
										// checked when its name equals the part before the first
										// dot, and it takes the part after as its sub-option.
										// Example: "Oil.0" checks "Oil" with sub-option "0", and
										// if two entries match, the later one wins.
										for (int k = 0; k < checkinCombination.length; k++) {
											String[] itemVal = checkinCombination[k]
													.toString().split("\\.");
											if (item
													.equals(itemVal[0]
															.toString())) {
												standardValue = itemVal[1];
												checkedFlag = true;
											}
										}
									} else {
										checkedFlag = false;
									}

									checkListItems
											.add(new CheckListInfo(id, item,
													standardValue, iCategory,
													flag, checkedFlag, "0"));
								} else {
									// Options from other categories clear the flag. Its value
									// after the inner loop is not used by the next heading row.
									checkedFlag = false;
								}

							}

						}

						// The adapter is created only after the whole list is built; the save and
						// back handlers depend on it not being null.
						adapter = new CheckIn(FrmCheckInNew.this, checkListItems);
						progressList.setAdapter(adapter);

						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}

					} else {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}

						Toast.makeText(getApplicationContext(),
								"Can't fetch Details", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}

			@Override
			public void onFailure(Call<CheckInRes> call, Throwable t) {
				t.printStackTrace();
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				System.out.println(getApplicationContext() + " failed : "
						+ t.toString());
				Toast.makeText(getApplicationContext(),
						"Something isn't right", Toast.LENGTH_SHORT).show();
			}

		});
	}

	/**
	 * Sends the current selections, which the caller must have gathered first into selectedItems
	 * and otherCheckinDesc, and leaves through sendback on success.
	 */
	public void retro_insert() {
		System.out.println(" In Insert");

		progressDialog = new Dialog(FrmCheckInNew.this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.custom_dialog);
		progressDialog.setCancelable(false);
		progressDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		progressDialog.show();
		// Joins the entries with "-" by trimming the list's printed form; for example [Brake.1,
		// Oil.0] becomes "Brake.1-Oil.0", the same format the load splits apart.
		String requiredValue = selectedItems.toString().replace("[", "")
				.replace("]", "").replace(", ", "-");

		CheckInInsReq req = new CheckInInsReq();
		req.setB2bBookingId(bookingId);
		req.setB2bCheckin(requiredValue);
		// The km text is sent as typed, and it is empty when the field is hidden by the
		// CAR_SPA_FLAG setting.
		req.setB2bKmDriven(kmDrivenInput.getText().toString());
		req.setB2bOtherCheckinDesc(otherCheckinDesc);
		System.out.println(" Boook " + bookingId);
		// Checkbox states become "1" or "0", matching the flags that retro_get_checkin reads back.
		if (dentCheck.isChecked()) {

			req.setB2bDentFlag("1");
		} else {
			req.setB2bDentFlag("0");
		}
		if (scratchCheck.isChecked()) {

			req.setB2bScratchFlag("1");
		} else {
			req.setB2bScratchFlag("0");
		}

		System.out.println(getApplicationContext() + " Request : "
                +req.toString());
		Call<CheckOutInsRes> call = api.insertCheckIn(req);

		call.enqueue(new retrofit2.Callback<CheckOutInsRes>() {

			@Override
			public void onResponse(Call<CheckOutInsRes> call, Response<CheckOutInsRes> response) {
				int statusCode = response.code();
				System.out.println(getApplicationContext()
						+ " Stat Code : " + statusCode);
				// A 500 status or a missing body shows a toast and keeps the screen open with its
				// selections.
				if (statusCode == 500 || response.body() == null) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(getApplicationContext(),
							"Something isn't right.", Toast.LENGTH_SHORT)
							.show();
				} else {
					String status = response.body().getStatus();
					System.out.println(getApplicationContext() + " Status : "
							+ status);

					if (status.equalsIgnoreCase("success")) {

						System.out.println(getApplicationContext()
								+ " Retrofit Response : "
								+ response.body().toString());

						// sendback starts FrmServiceStatus and finishes this screen before the
						// dialog is dismissed.
						sendback();
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					} else {
						// A status other than "success" shows the same toast text as a failed
						// load, and the user stays on the screen.
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}

						Toast.makeText(getApplicationContext(),
								"Can't fetch Details", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}

			@Override
			public void onFailure(Call<CheckOutInsRes> call, Throwable t) {
				// A network or parsing failure dismisses the dialog and keeps the screen, so the
				// user can try saving again.
				t.printStackTrace();
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				System.out.println(getApplicationContext() + " failed : "
						+ t.toString());
				Toast.makeText(getApplicationContext(),
						"Something isn't right", Toast.LENGTH_SHORT).show();
			}

		});
	}
}
