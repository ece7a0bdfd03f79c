/*
 * Shows the completed service bookings of the shop whose id is stored under USER_SHOPID in
 * preferences, loaded page by page from the WholeApi service. onCreate builds the views and the
 * Retrofit client, then, when online, loads page 0 of a wide date range through retro_fun, which
 * replaces the list and its adapter. Reaching the bottom of the list calls retro_scroll for the
 * next page of that same range and appends the rows. The calendar popup picks a new range and
 * restarts at page 0, the search action calls retro_search for an unpaged query, and the
 * SearchView only filters rows already loaded. The callbacks share itemList, adapter, pageNumber,
 * the fromDate/toDate range and lastLastitem.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.POJO.VehicleInfo;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmCompletedRetro.CompSearchRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmCompletedRetro.CompSearchResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmCompletedRetro.CompSearchResponseList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmCompletedRetro.FrmCompletedRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmCompletedRetro.FrmCompletedResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmCompletedRetro.FrmCompletedResult1;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmCompletedRetro.FrmCompletedResult2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.adapter.VehicleDetailsAdapter;
import com.cydezo.axle.fragment.AlertDFragment;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrmCompleted extends AppCompatActivity {
	private Toolbar toolbar;
	TextView actionBarTitle,emptyText;
	/**
	 * Rebuilt on every full load and every search, and null until the first successful response,
	 * which is why the SearchView listeners check it before filtering.
	 */
	private com.cydezo.axle.adapter.VehicleDetailsAdapter adapter;
	ConnectionDetector connectionDetector;
	ImageView backButton;
	ListView progressList;
	/**
	 * Backing list of the current adapter; retro_fun and retro_search clear it and refill it
	 * before wrapping it in a new adapter.
	 */
	private ArrayList<VehicleInfo> itemList = new ArrayList<>();
	/**
	 * Replaced with a fresh list for each scroll page, so each list handed to adapter.add holds
	 * only that page's rows.
	 */
	private ArrayList<VehicleInfo> itemList1 = new ArrayList<>();
	/**
	 * Formats every date bound sent to the server and todayString, for example a day written as
	 * year, month, day with dashes.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	WholeApi api;
	/**
	 * The bottom row count that last started a page load; onScroll only loads when the count
	 * differs, so repeated scroll events at the same bottom ask for one page, not many.
	 */
	private int lastLastitem;
	Date todayDate;
	/**
	 * Held as a field so the retro_fun callbacks, and the empty-page branch of retro_scroll, can
	 * dismiss the spinner shown by the most recent full load.
	 */
	Dialog progressDialog;
	private int bootCounter = 0;
	Calendar calendar;
	private int maxRecords = 362;
	AlertDFragment alertFragment;
	/**
	 * fromDate and toDate hold the range of the latest full load; todayString is the upper bound
	 * for the preset ranges and for the search.
	 */
	String todayString,fromDate,toDate;
	/**
	 * Zero on every full load and raised by one before each scroll request, so it names the page
	 * retro_scroll asks for.
	 */
	int pageNumber = 0;

	/**
	 * Fills todayString from the current date; onCreate calls it before the first load so the menu
	 * ranges and the search have their upper bound ready.
	 */
	private void Actions() {
		try{
			calendar = Calendar.getInstance();
			calendar.add(Calendar.DATE, 0);
			todayDate = calendar.getTime();
			todayString = dateFormat.format(todayDate);
			System.out.println("Current date"+ todayString);
		} catch (Exception e) {
			Log.e("com.example.axle", e.getMessage());
		}
	}

	/**
	 * Binds the list and empty-state views and creates the connectivity checker; onCreate must run
	 * this before its network check and before any response touches emptyText or progressList.
	 */
	private void FromXML() {
		try{
			connectionDetector = new ConnectionDetector(FrmCompleted.this);
			progressList = findViewById(R.id.progresslist);
			emptyText = findViewById(R.id.empty_txt);
			emptyText.setText("No service completed yet.");
		} catch (Exception e) {
			Log.e("com.example.axle", e.getMessage());
		}
	}
	/**
	 * Binds the custom toolbar title and back arrow; the back arrow only finishes this screen,
	 * unlike the system back key handled in onBackPressed.
	 */
	private void setActionBar() {
		try{
			toolbar=findViewById(R.id.toolbar);
			actionBarTitle = findViewById(R.id.actionbar_title1);
			backButton = findViewById(R.id.img_back);
			actionBarTitle.setText(getResources().getString(R.string.completedbooking));
			setSupportActionBar(toolbar);
			actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(this));
			String name = actionBarTitle.getText().toString();
			WordUtils.capitalizeFully(name);
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		} catch (Exception e) {
			Log.e("com.example.axle", e.getMessage());
		}
	}

	/**
	 * Opens MainActivityNew and then finishes, so the system back key always lands on that screen
	 * rather than on whatever activity was below.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(FrmCompleted.this, MainActivityNew.class));
		finish();
	}
	/**
	 * The order matters: the views and connectionDetector must exist before the first load and the
	 * scroll listener, and api must be built before retro_fun enqueues a call.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installed before any other setup so that crashes during the rest of onCreate also reach
		// ExceptionHandler.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		// Violations of disk and network access on the main thread are only written to the log;
		// nothing is stopped.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		setContentView(R.layout.activity_progressing);
		try{
			alertFragment = new AlertDFragment();
			alertFragment.setCancelable(false);
			setActionBar();
			FromXML();
			// The base address comes from the BaseUrl string resource, and Gson turns the JSON
			// bodies into the response classes.
			Retrofit adapter = new Retrofit.Builder()
					.baseUrl(getString(R.string.BaseUrl))
					.addConverterFactory(GsonConverterFactory.create())
					.build();
			api = adapter.create(WholeApi.class);
			Actions();
			if (connectionDetector.isConnectingToInternet()) {
				// The initial range starts at a fixed early date, so page 0 covers every booking
				// up to the upper bound.
				fromDate = "1947-08-15";
				try {
					Calendar calendar = Calendar.getInstance();
					// The upper bound is one year past today, so bookings dated in the coming year
					// also fall in range; the popup's lifetime entry builds the same range.
					calendar.add(Calendar.YEAR, 1);
					Date todayFromDate = calendar.getTime();
					retro_fun(dateFormat.format(todayFromDate), fromDate, String.valueOf(pageNumber));
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Unable to Load Data", Toast.LENGTH_SHORT).show();

				}
			} else {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
			}
			// Endless paging: when the last row becomes visible, the next page of the current
			// range is requested.
			progressList.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {

				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// For example, first 15, visible 10 and total 25 gives 25, equal to the total,
					// so the last row is on screen and a page may load.
					final int lastItem = firstVisibleItem + visibleItemCount;
					if (lastItem == totalItemCount) {
						// When a page arrives, the total grows, say from 25 to 35, and the next
						// load happens only when the bottom count reaches 35.
						if (lastLastitem != lastItem) {
							lastLastitem = lastItem;
							if (connectionDetector.isConnectingToInternet()) {
								// Raised before the request, so page 1 is the first one asked for
								// after the page 0 load.
								pageNumber++;
								// Scroll pages use the range of the last full load, so every
								// page is an offset into the same result set as page 0.
								retro_scroll(toDate, fromDate, String.valueOf(pageNumber));
							} else {
								Toast.makeText(FrmCompleted.this, "Please Connect to the Internet", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			});
		} catch (Exception e) {
			Log.e("com.example.axle", e.getMessage());
		}
	}

	/**
	 * Wires the toolbar menu: a server search, a popup of preset date ranges, a home shortcut and
	 * local filtering through the SearchView.
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		try{
			getMenuInflater().inflate(R.menu.listing_menu, menu);
			MenuItem searchItem = menu.findItem(R.id.action_search);
			MenuItem home = menu.findItem(R.id.action_home);
			MenuItem cal = menu.findItem(R.id.action_cal);
			final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
			searchItem.setVisible(true);
			searchItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem menuItem) {
					// Searches from the current fromDate up to today; the call's parameters run
					// from, then to, the reverse of retro_fun's order.
					retro_search(fromDate, todayString);
					// Returning false lets the framework go on with its normal handling of the
					// item, such as expanding the SearchView.
					return false;
				}
			});
			cal.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem menuItem) {
					View view = findViewById(R.id.action_cal);
					// The popup is anchored to the view with the calendar item's id.
					PopupMenu popup = new PopupMenu(FrmCompleted.this, view);
					MenuInflater inflater = popup.getMenuInflater();
					inflater.inflate(R.menu.popupmenu, popup.getMenu());
					popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(MenuItem item) {
							switch (item.getItemId()) {
								case R.id.item_today: {
									// Each preset resets the page to 0, and retro_fun stores the
									// new range, so later scroll pages come from the chosen range.
									pageNumber = 0;
									// Today only: both bounds are todayString, and retro_fun then
									// also sets fromDate to today.
									retro_fun(todayString, todayString, String.valueOf(pageNumber));
									break;
								}
								case R.id.item_yesterday: {
									pageNumber = 0;
									Calendar calendarYesterday = Calendar.getInstance();
									// From one day back to today, for example from yesterday's
									// date to today's date, both formatted with dateFormat.
									calendarYesterday.add(Calendar.DATE, -1);
									Date yesterDate = calendarYesterday.getTime();
									fromDate = dateFormat.format(yesterDate);
									System.out.println("To date fr  yesterday" + fromDate);
									retro_fun(todayString, fromDate, String.valueOf(pageNumber));
									break;
								}
								// The 7, 14 and 30 day presets below follow the yesterday pattern,
								// only moving the lower bound further back.
								case R.id.item_7days: {
									pageNumber = 0;
									Calendar week = Calendar.getInstance();
									week.add(Calendar.DATE, -7);
									Date weekDate = week.getTime();
									fromDate = dateFormat.format(weekDate);
									System.out.println("To date fr 7 days" + fromDate);
									retro_fun(todayString, fromDate, String.valueOf(pageNumber));
									break;
								}
								case R.id.item_14days: {
									pageNumber = 0;
									Calendar calendar = Calendar.getInstance();
									calendar.add(Calendar.DATE, -14);
									Date fortnightToDate = calendar.getTime();
									fromDate = dateFormat.format(fortnightToDate);
									System.out.println("To date fr 14 days" + fromDate);
									retro_fun(todayString, fromDate, String.valueOf(pageNumber));
									break;
								}
								case R.id.item_30days: {
									pageNumber = 0;
									Calendar month = Calendar.getInstance();
									month.add(Calendar.DATE, -30);
									Date monthlyDate = month.getTime();
									fromDate = dateFormat.format(monthlyDate);
									System.out.println("To date fr 30 days" + fromDate);
									retro_fun(todayString, fromDate, String.valueOf(pageNumber));
									break;
								}
								// Rebuilds the same wide range as onCreate: the fixed start date
								// up to one year after today.
								case R.id.item_lifetime: {
									pageNumber = 0;
									Calendar calendar = Calendar.getInstance();
									calendar.add(Calendar.YEAR, 1);
									Date todayFromDate = calendar.getTime();
									String toDateLifetime = dateFormat.format(todayFromDate);
									fromDate = "1947-08-15";
									retro_fun(toDateLifetime, fromDate, String.valueOf(pageNumber));
									break;
								}
									default:
										break;
							}
							return false;
						}
					});
					popup.show();
					return false;
				}
			});
			home.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem menuItem) {
					Intent i = new Intent(FrmCompleted.this,MainActivityNew.class);
					startActivity(i);
					return false;
				}
			});
			// Filtering runs on every keystroke and on submit, and only narrows the rows the
			// adapter already holds; it sends no request.
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(String s) {
					if(adapter!=null) {
						adapter.getFilter().filter(s);
					}
					return false;
				}

				@Override
				public boolean onQueryTextChange(String s) {
					if(adapter!=null) {
						adapter.getFilter().filter(s);
					}
					return false;
				}
			});
		} catch (Exception e) {
			Log.e("com.example.axle",e.getMessage());
		}
		return true;
	}

	/**
	 * Full load of page `page` for the range between fromDate and toDate. It shows a spinner,
	 * sends the request, and on success replaces the list with a new adapter built from the
	 * results. Call it with page "0" for any new range, because it discards the rows already
	 * shown.
	 */
	public void retro_fun(String toDate , String fromDate, String page)
	{
		// Kept for the scroll pages, which ask for the later pages of this same range.
		this.toDate = toDate;
		this.fromDate = fromDate;
		// A fresh dialog with the custom spinner layout and a transparent window; its reference
		// replaces the previous one in progressDialog.
		progressDialog = new Dialog(FrmCompleted.this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.custom_dialog);
		progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		progressDialog.show();
		System.out.println(" Inside retro Function");
		FrmCompletedRequest request = new FrmCompletedRequest();
		// An empty shop id is sent when none has been stored.
		request.setB2bShopId(PreferenceConnector.readString(getApplicationContext(), "USER_SHOPID", ""));
		request.setB2bFrom(fromDate);
		request.setB2bTo(toDate);
		request.setPage(page);
		System.out.println(getApplicationContext() + " Request : " + request.toString());
		System.out.println(" Inside retro Function");
		// Retrofit delivers the callbacks on the main thread on Android, so they can update the
		// views directly.
		api.getCompleted(request).enqueue(new Callback<FrmCompletedResponseGS>() {
			@Override
			public void onResponse(Call<FrmCompletedResponseGS> call, Response<FrmCompletedResponseGS> response) {
				String status;
				int stat = response.code();
				System.out.println(getApplicationContext() + " Stat Code : " + stat );
				// A 500 or a missing body is handled as a failure. Any other response is read as a
				// body carrying a status string.
				if (stat == 500 || response.body() == null) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					Toast.makeText(
							getApplicationContext(),
							"Something isn't right.",
							Toast.LENGTH_SHORT).show();
				} else {
					status = response.body().getStatus();
					System.out.println(getApplicationContext() + " Status : " + status);
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// The rows of the previous range are dropped as soon as a body arrives, before
					// the status is checked.
					itemList.clear();
					if (status.equalsIgnoreCase("success")) {
						System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
						List<FrmCompletedResult1> result1List = response.body().getResults();
						List<FrmCompletedResult2> result2List = response.body().getResults2();
						// An empty first page hides the list and shows the "No service completed
						// yet." text; any rows bring the list back.
						if (result1List.size() == 0 ) {
							emptyText.setVisibility(View.VISIBLE);
							progressList.setVisibility(View.GONE);
						} else {
							emptyText.setVisibility(View.GONE);
							progressList.setVisibility(View.VISIBLE);
						}
						// When several count entries arrive, the value from the last one is kept.
						for (int i=0;i < result2List.size();i++) {
							maxRecords = Integer.parseInt(result2List.get(i).getBookCount());
						}
						// Each result is copied field by field into a VehicleInfo, the same
						// mapping used in retro_scroll and retro_search.
						for (int i = 0; i < result1List.size(); i++) {
							VehicleInfo info;
							String vehicleNo = result1List.get(i).getB2bVehicleNo();
							String serviceType = result1List.get(i).getB2bServiceType();
							String serviceDate = result1List.get(i).getB2bServiceDate();
							String review = result1List.get(i).getB2bRating();
							String billamount = result1List.get(i).getB2bBillAmount();
							String shopId = result1List.get(i).getB2bBookingId();
							String sbookId = result1List.get(i).getB2bShopBookingId();
							String sdate = result1List.get(i).getB2bDateOfDelivery();
							String stime = result1List.get(i).getB2bTimeOfDelivery();
							String checkin = result1List.get(i).getB2bCheckInReport();
							String garage = result1List.get(i).getB2bVehicleAtGarage();
							String underprgress = result1List.get(i).getB2bServiceUnderProgress();
							String ready = result1List.get(i).getB2bVehicleReady();
							String delivey = result1List.get(i).getB2bVehicleDelivered();
							String rating = result1List.get(i).getB2bFeedback();
							String cus_phone = result1List.get(i).getB2bCustPhone();
							String cus_name = result1List.get(i).getB2bCustomerName();
							String cus_email = result1List.get(i).getB2bCustEmail();
							System.out.println("cus_email 2 : " + cus_email);
							String cus_pickup = result1List.get(i).getB2bPickUp();
							String cus_date = result1List.get(i).getB2bPickDate();
							String cus_time = result1List.get(i).getB2bPickTime();
							String cus_person = result1List.get(i).getB2bPickPerson();
							String veh_brand = result1List.get(i).getBrand();
							String veh_model = result1List.get(i).getModel();
							String veh_fuel = result1List.get(i).getFuelType();
							String kilomts_month = result1List.get(i).getB2bAvgKmMonth();
							String followUpDate = result1List.get(i).getB2bFollowUpDate();
							// Every row is built with the "completed" status string and the true
							// flag, whatever the server sent.
							info = new VehicleInfo(vehicleNo, serviceType, serviceDate, shopId, sbookId, sdate, stime, checkin, garage, underprgress, ready, delivey, "completed", review, billamount,rating, cus_phone, cus_email, cus_name,cus_pickup,cus_date,cus_time,cus_person, veh_brand, veh_model, true,
									followUpDate, veh_fuel, kilomts_month);
							itemList.add(info);
						}
						// A new adapter is set, rather than the old one notified, so the list
						// restarts at the top with just this page.
						adapter = new VehicleDetailsAdapter(FrmCompleted.this, itemList, "completed");
						// Resetting to 0 lets the first bottom reach of the new list start loading
						// page 1.
						lastLastitem = 0;
						progressList.setAdapter(adapter);
						// A stored PREM_USER_FLAG of "1" opens the alert dialog after each
						// successful full load; it was made non-cancelable in onCreate.
						if (PreferenceConnector.readString(getApplicationContext(), "PREM_USER_FLAG", "").equals("1")) {
							alertFragment.show(getFragmentManager(), "Completed");
						}
						// success
					} else {

						Toast.makeText(
								getApplicationContext(),
								"Can't fetch your Account Details",
								Toast.LENGTH_SHORT).show();
						// error message
					}
				}
			}
			// Runs on network or parsing errors; the spinner is closed so the screen does not stay
			// blocked.
			@Override
			public void onFailure(Call<FrmCompletedResponseGS> call, Throwable t) {
				t.printStackTrace();
				System.out.println(getApplicationContext() + " failed : " + t.toString());
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(
						getApplicationContext(),
						"Something isn't right",
						Toast.LENGTH_SHORT).show();
			}

		});

	}
	/**
	 * Fetches one more page of the stored range and appends it to the current adapter. It shows no
	 * spinner of its own and never clears the rows already shown.
	 */
	public void retro_scroll(String toDate,String fromDate,String page) {
		FrmCompletedRequest request = new FrmCompletedRequest();
		request.setB2bShopId(PreferenceConnector.readString(getApplicationContext(), "USER_SHOPID", ""));
		request.setB2bFrom(fromDate);
		request.setB2bTo(toDate);
		request.setPage(page);
		System.out.println(getApplicationContext() + " Request : " + request.toString());
		api.getCompleted(request).enqueue(new Callback<FrmCompletedResponseGS>() {
			@Override
			public void onResponse(Call<FrmCompletedResponseGS> call, Response<FrmCompletedResponseGS> response) {
				String status;
				int stat = response.code();
				System.out.println(getApplicationContext() + " Stat Code : " + stat );
				// Same failure test as retro_fun, with no dialog to dismiss.
				if (stat == 500 || response.body() == null) {
					Toast.makeText(
							getApplicationContext(),
							"Something isn't right.",
							Toast.LENGTH_SHORT).show();
				} else {
					status = response.body().getStatus();
					System.out.println(getApplicationContext() + " Status : " + status);
					if (status.equalsIgnoreCase("success")) {
						// A fresh list per page keeps each page's rows apart from the rows the
						// adapter already holds.
						itemList1 = new ArrayList<>();
						System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
						List<FrmCompletedResult1> result1List = response.body().getResults();
						List<FrmCompletedResult2> result2List = response.body().getResults2();
						for (int i=0;i < result2List.size();i++) {
							maxRecords = Integer.parseInt(result2List.get(i).getBookCount());
						}
						// An empty page means the range is used up; the list does not grow, so
						// lastLastitem blocks another request at the same bottom.
						if (result1List.size() == 0) {
							if (progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
							Toast.makeText(FrmCompleted.this,"Reached The End Of The List",Toast.LENGTH_LONG).show();
						} else {
							for (int i = 0; i < result1List.size(); i++) {
									VehicleInfo info;
									String vehicleNo = result1List.get(i).getB2bVehicleNo();
									String serviceType = result1List.get(i).getB2bServiceType();
									String serviceDate = result1List.get(i).getB2bServiceDate();
									String review = result1List.get(i).getB2bRating();
									String billamount = result1List.get(i).getB2bBillAmount();
									String shopId = result1List.get(i).getB2bBookingId();
									String sbookId = result1List.get(i).getB2bShopBookingId();
									String sdate = result1List.get(i).getB2bDateOfDelivery();
									String stime = result1List.get(i).getB2bTimeOfDelivery();
									String checkin = result1List.get(i).getB2bCheckInReport();
									String garage = result1List.get(i).getB2bVehicleAtGarage();
									String underprgress = result1List.get(i).getB2bServiceUnderProgress();
									String ready = result1List.get(i).getB2bVehicleReady();
									String delivey = result1List.get(i).getB2bVehicleDelivered();
									String rating = result1List.get(i).getB2bFeedback();
									String cus_phone = result1List.get(i).getB2bCustPhone();
									String cus_name = result1List.get(i).getB2bCustomerName();
									String cus_email = result1List.get(i).getB2bCustEmail();
									System.out.println("cus_email " + cus_email);
									String cus_pickup = result1List.get(i).getB2bPickUp();
									String cus_date = result1List.get(i).getB2bPickDate();
									String cus_time = result1List.get(i).getB2bPickTime();
									String cus_person = result1List.get(i).getB2bPickPerson();
									String veh_brand = result1List.get(i).getBrand();
									String veh_model = result1List.get(i).getModel();
									String veh_fuel = result1List.get(i).getFuelType();
									String kilomts_month = result1List.get(i).getB2bAvgKmMonth();
									String followUpDate = result1List.get(i).getB2bFollowUpDate();
									info = new VehicleInfo(vehicleNo, serviceType, serviceDate, shopId, sbookId, sdate, stime, checkin, garage, underprgress, ready, delivey, "completed", review, billamount,rating, cus_phone, cus_email, cus_name,cus_pickup,cus_date,cus_time,cus_person, veh_brand, veh_model, true,
											followUpDate, veh_fuel,kilomts_month);
									itemList1.add(info);
							}
							// Appends the page through the adapter, then asks the list to redraw
							// with the added rows.
							adapter.add(itemList1);
							adapter.notifyDataSetChanged();
						}
						// success
					} else {
						Toast.makeText(
								getApplicationContext(),
								"Can't fetch your Account Details",
								Toast.LENGTH_SHORT).show();
						// error message
					}
				}
			}
			@Override
			public void onFailure(Call<FrmCompletedResponseGS> call, Throwable t) {
				t.printStackTrace();
				System.out.println(getApplicationContext() + " failed : " + t.toString());
				Toast.makeText(
						getApplicationContext(),
						"Something isn't right",
						Toast.LENGTH_SHORT).show();
			}

		});

	}


	/**
	 * Server search for completed bookings between fromDate and toDate. The request carries no
	 * page number, and on success the list is replaced by a new adapter, as in retro_fun.
	 */
	public void retro_search(String fromDate , String toDate)
	{
		// A local, non-cancelable dialog, so a search does not disturb progressDialog from the
		// paged loads.
		final Dialog dialog = new Dialog(FrmCompleted.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.show();
		System.out.println(" Inside retro Function");
		// The search request uses its own request and response classes and the getCompletedSearch
		// endpoint.
		CompSearchRequest request = new CompSearchRequest();
		request.setB2bShopId(PreferenceConnector.readString(getApplicationContext(), "USER_SHOPID", ""));
		request.setB2bFrom(fromDate);
		request.setB2bTo(toDate);
		System.out.println(getApplicationContext() + " Request : " + request.toString());
		System.out.println(" Inside retro Function");
		api.getCompletedSearch(request).enqueue(new Callback<CompSearchResponseGS>() {
			@Override
			public void onResponse(Call<CompSearchResponseGS> call, Response<CompSearchResponseGS> response) {
				String status;
				int stat = response.code();
				System.out.println(getApplicationContext() + " Stat Code : " + stat );
				// A 500 status or a missing body ends the search with a toast, and the dialog is
				// closed first.
				if (stat == 500 || response.body() == null) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					Toast.makeText(
							getApplicationContext(),
							"Something isn't right.",
							Toast.LENGTH_SHORT).show();
				} else {
					status = response.body().getStatus();
					System.out.println(getApplicationContext() + " Status : " + status);
					// The backing list is emptied before the status check, as in retro_fun.
					itemList.clear();
					if (status.equalsIgnoreCase("success")) {
						System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
						List<CompSearchResponseList> result1List = response.body().getResults();
						if (result1List.size() == 0 ){
							emptyText.setVisibility(View.VISIBLE);
							progressList.setVisibility(View.GONE);
						} else {
							emptyText.setVisibility(View.GONE);
							progressList.setVisibility(View.VISIBLE);
						}
						itemList.clear();
						// With no results the dialog closes here; the later isShowing check keeps
						// the second dismiss from acting again.
						if (result1List.size() == 0 ) {
							if (dialog.isShowing()) {
								dialog.dismiss();
							}
						}
						for (int i = 0; i < result1List.size(); i++) {
							VehicleInfo info;
							String vehicleNo = result1List.get(i).getB2bVehicleNo();
							String serviceType = result1List.get(i).getB2bServiceType();
							String serviceDate = result1List.get(i).getB2bServiceDate();
							String review = result1List.get(i).getB2bRating();
							String billamount = result1List.get(i).getB2bBillAmount();
							String shopId = result1List.get(i).getB2bBookingId();
							String sbookId = result1List.get(i).getB2bShopBookingId();
							String sdate = result1List.get(i).getB2bDateOfDelivery();
							String stime = result1List.get(i).getB2bTimeOfDelivery();
							String checkin = result1List.get(i).getB2bCheckInReport();
							String garage = result1List.get(i).getB2bVehicleAtGarage();
							String underprgress = result1List.get(i).getB2bServiceUnderProgress();
							String ready = result1List.get(i).getB2bVehicleReady();
							String delivey = result1List.get(i).getB2bVehicleDelivered();
							String rating = result1List.get(i).getB2bFeedback();
							String cus_phone = result1List.get(i).getB2bCustPhone();
							String cus_name = result1List.get(i).getB2bCustomerName();
							String cus_email = result1List.get(i).getB2bCustEmail();
							String cus_pickup = result1List.get(i).getB2bPickUp();
							String cus_date = result1List.get(i).getB2bPickDate();
							String cus_time = result1List.get(i).getB2bPickTime();
							String cus_person = result1List.get(i).getB2bPickPerson();
							String veh_brand = result1List.get(i).getBrand();
							String veh_model = result1List.get(i).getModel();
							String veh_fuel = result1List.get(i).getFuelType();
							String kilomts_month = result1List.get(i).getB2bAvgKmMonth();
							String followUpDate = result1List.get(i).getB2bFollowUpDate();
							info = new VehicleInfo(vehicleNo, serviceType, serviceDate, shopId, sbookId, sdate, stime, checkin, garage, underprgress, ready, delivey, "completed", review, billamount,rating, cus_phone, cus_email, cus_name,cus_pickup,cus_date,cus_time,cus_person, veh_brand, veh_model, true ,
									followUpDate, veh_fuel,kilomts_month);
							itemList.add(info);
						}
						// The new adapter wraps the refilled itemList; pageNumber and lastLastitem
						// keep their values from the last paged load.
						adapter = new VehicleDetailsAdapter(FrmCompleted.this, itemList, "completed");
						progressList.setAdapter(adapter);
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						// success
					} else {
						// A non-success status closes the dialog before the error toast.
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						Toast.makeText(
								getApplicationContext(),
								"Can't fetch Details",
								Toast.LENGTH_SHORT).show();
						// error message
					}
				}
			}
			// Network or parsing failure: the dialog closes and a toast is shown; the rows already
			// listed stay as they were.
			@Override
			public void onFailure(Call<CompSearchResponseGS> call, Throwable t) {
				t.printStackTrace();
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				System.out.println(getApplicationContext() + " failed : " + t.toString());
				Toast.makeText(
						getApplicationContext(),
						"Something isn't right",
						Toast.LENGTH_SHORT).show();
			}

		});

	}
}
