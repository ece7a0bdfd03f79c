/*
 * Shows the shop's enquiry leads in a searchable list along with its remaining lead credits.
 * onCreate finds the views, builds a Retrofit client for WholeApi from the BaseUrl string, and
 * calls retro_progress only if a connection is detected. retro_progress posts the stored shop id,
 * then fills itemList and the credits label inside the asynchronous callback. The search box
 * filters the EnquiryAdapter that a successful response creates, so typing has no effect until one
 * arrives. Back, the toolbar back icon and the home menu item each start MainActivityNew, and the
 * recharge button picks its screen from the stored VCHTYPE preference.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.POJO.VehicleInfo;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadsPackage.LeadsResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadsPackage.LeadsResponseList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadsPackage.LeadsResponseList2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.adapter.EnquiryAdapter;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrmEnquiry extends AppCompatActivity {

	/**
	 * Stays null until the first successful response. Both search listeners check for null so that
	 * typing before then does nothing.
	 */
	private EnquiryAdapter adapter;
	/**
	 * This same list instance is handed to the adapter. retro_progress clears it before each
	 * request and refills it in the callback, so repeated calls do not pile up duplicate rows.
	 */
	private ArrayList<VehicleInfo> itemList = new ArrayList<>();
	ListView progressList;
	TextView actionBarTitle,creditsRemainText;
	Button rechargeButton;
	LinearLayout leadCreditsLayout;
	private Toolbar toolbar;
	ConnectionDetector connectionDetector;
	ImageView backImage;
	WholeApi api;
	public SearchView searchView;


	private void Actions() {
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String s) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String s) {

				if(adapter!=null)
				{
					adapter.getFilter().filter(s);
				}

				return false;
			}


		});

	}

	private void FromXML() {

		// This must be created here, before onCreate's connectivity check, which dereferences it.
		connectionDetector = new ConnectionDetector(FrmEnquiry.this);
		progressList = findViewById(R.id.progresslist);
		rechargeButton= findViewById(R.id.rchrg);
		leadCreditsLayout = findViewById(R.id.lead_credits);
		creditsRemainText = findViewById(R.id.creditsremain);

	}

	private void setActionBar() {
		toolbar = findViewById(R.id.toolbar);
		actionBarTitle = findViewById(R.id.actionbar_title1);
		backImage = findViewById(R.id.img_back);
		actionBarTitle.setText(getResources().getString(R.string.enquiry));
		setSupportActionBar(toolbar);
		actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(this));
		WordUtils.capitalizeFully(actionBarTitle.getText().toString());
		// Each tap pushes a new MainActivityNew. This activity is not finished first.
		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FrmEnquiry.this, MainActivityNew.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * super.onBackPressed is not called, so the default back behaviour is replaced by opening
	 * MainActivityNew.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(FrmEnquiry.this, MainActivityNew.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installs the handler as the process-wide default for uncaught exceptions on any thread
		// that has no handler of its own.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(FrmEnquiry.this));

		// Disk and network access on the main thread are only logged (penaltyLog), not turned into
		// crashes.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);

		setContentView(R.layout.activity_progressing);

		// Views must be looked up before the request is sent, because the response callback writes
		// to progressList, leadCreditsLayout and creditsRemainText.
		setActionBar();
		FromXML();

		// The client has to exist before retro_progress runs, since that method calls api.getLeads
		// directly.
		api = new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl))
				.addConverterFactory(GsonConverterFactory.create())
				.build()
				.create(WholeApi.class);

		if (connectionDetector.isConnectingToInternet()) {
			retro_progress();
		} else {
			// Without a connection no request is made, so the list stays empty and the search
			// filter stays inactive.
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
		}

		rechargeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent ;

				// For example, a stored VCHTYPE of "2w" opens FrmCreditsRecharge and "4w" opens
				// FrmCreditsRecharge4w. Any other value, including the "" default, makes the tap
				// do nothing.
				if(PreferenceConnector.readString(FrmEnquiry.this,"VCHTYPE","").equals("2w")) {
					intent = new Intent(FrmEnquiry.this,FrmCreditsRecharge.class);
					startActivity(intent);
				}

				else if(PreferenceConnector.readString(FrmEnquiry.this,"VCHTYPE","").equals("4w"))
				{
					intent = new Intent(FrmEnquiry.this,FrmCreditsRecharge4w.class);
					startActivity(intent);
				}
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.listing_menu, menu);

		MenuItem item = menu.findItem(R.id.action_search);
		MenuItem item1 = menu.findItem(R.id.action_home);

		MenuItem menuCalendar = menu.findItem(R.id.action_cal);
		// The shared listing_menu has a calendar action that this screen hides.
		menuCalendar.setVisible(false);

		item.setVisible(true);

		// This local SearchView comes from the menu's action view and is separate from the
		// searchView field.
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


			@Override
			public boolean onQueryTextSubmit(String query) {

				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Each keystroke re-runs the adapter's filter over the loaded leads.
				if (adapter != null) {
					adapter.getFilter().filter(newText);
					System.out.println(newText);
				}

				Log.i("well", "This worked");
				// Returning false leaves the SearchView's default handling in place.
				return false;
			}


		});

		item1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Intent intent = new Intent(FrmEnquiry.this, MainActivityNew.class);
				startActivity(intent);
				// Returning false means the click is not consumed, so the activity's normal menu
				// handling still runs after MainActivityNew starts.
				return false;
			}
		});

		// Returning true makes the inflated menu visible.
		return true;
	}

	/**
	 * Fetches the shop's leads and credit balances in one request and rebuilds the list from the
	 * response.
	 */
	public void retro_progress() {

		// The dialog cannot be cancelled by the user, so it stays up until the callback dismisses
		// it. Each outcome branch below dismisses it if it is still showing.
		final Dialog dialog = new Dialog(FrmEnquiry.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new
				ColorDrawable(Color.TRANSPARENT));
		dialog.show();

		BookingProgRequest bookingProgRequest = new BookingProgRequest();
		// If no USER_SHOPID has been stored, the request is sent with an empty shop id.
		bookingProgRequest.setB2bShopId(PreferenceConnector.readString(FrmEnquiry.this, "USER_SHOPID", ""));

		System.out.println(getApplicationContext() + " Request : " + bookingProgRequest.toString());
		itemList.clear();
		Call<com.cydezo.axle.RetroPacks.RetrofitResponses.LeadsPackage.LeadsResponseGS> call = api.getLeads(bookingProgRequest);
		// Retrofit on Android runs these callbacks on the main thread, which is why they can touch
		// views directly.
		call.enqueue(new Callback<LeadsResponseGS>() {
			@Override
			public void onResponse(Call<LeadsResponseGS> call, Response<LeadsResponseGS> response) {

				int statCode = response.code();
				System.out.println(FrmEnquiry.this.getApplicationContext() + " Stat Code : " + statCode);

				// HTTP 500 and responses without a body take the generic error toast. Every other
				// response goes on to read the body's status field.
				if (statCode != 500 && response.body() != null) {
					String stat_code = response.body().getStatus();
					System.out.println(FrmEnquiry.this.getApplicationContext() + " Status : " + stat_code);
					// The comparison ignores case, so "SUCCESS" is also accepted.
					if (stat_code.equalsIgnoreCase("success")) {

						System.out.println(FrmEnquiry.this.getApplicationContext() + " Retrofit Response : " + response.body().toString());

						List<LeadsResponseList> results = response.body().getResults();
						List<LeadsResponseList2> results2 = response.body().getResults2();

						String creditsbalRemaining,cashBalRemaining;
						// Each entry overwrites CREDREM and CASHREM, so the last entry wins. With
						// credits "10" then "4", the label ends as "4 Credits". An empty results2
						// leaves both the label and its visibility unchanged.
						for(int i=0;i<results2.size();i++)
						{


							creditsbalRemaining = results2.get(i).getB2bCredits();
							PreferenceConnector.writeString(FrmEnquiry.this,"CREDREM",creditsbalRemaining);

							cashBalRemaining = results2.get(i).getB2bCashRemaining();
							PreferenceConnector.writeString(FrmEnquiry.this,"CASHREM",cashBalRemaining);

							System.out.println("Credit bal"+creditsbalRemaining+" Cash "+cashBalRemaining);
							leadCreditsLayout.setVisibility(View.VISIBLE);
							// The label is read back from preferences rather than taken from the
							// local variable, so it shows exactly what was just stored.
							creditsRemainText.setText(PreferenceConnector.readString(FrmEnquiry.this,"CREDREM","")+" Credits");

						}


						// Builds one VehicleInfo per lead, keeping the server's order.
						for (int i = 0; i < results.size(); i++) {


							String b2bSource = results.get(i).getB2bSource();
							String b2bVehicleNo = results.get(i).getB2bVehicleNo();
							String b2bServiceType = results.get(i).getB2bServiceType();
							String b2bServiceDate = results.get(i).getB2bServiceDate();
							String b2bBookingId = results.get(i).getB2bBookingId();
							String b2bShopBookingId = results.get(i).getB2bShopBookingId();

							String b2bDateOfDelivery = results.get(i).getB2bDateOfDelivery();
							String b2bTimeOfDelivery = results.get(i).getB2bTimeOfDelivery();

							String b2bCheckInReport = results.get(i).getB2bCheckInReport();
							String b2bVehicleAtGarage = results.get(i).getB2bVehicleAtGarage();
							String b2bServiceUnderProgress = results.get(i).getB2bServiceUnderProgress();
							String b2bVehicleReady = results.get(i).getB2bVehicleReady();
							String b2bVehicleDelivered = results.get(i).getB2bVehicleDelivered();

							String b2bCustomerName = results.get(i).getB2bCustomerName();
							String b2bCustPhone = results.get(i).getB2bCustPhone();

							String b2bPickUp = results.get(i).getB2bPickUp();
							String b2bPickDate = results.get(i).getB2bPickDate();
							String b2bPickTime = results.get(i).getB2bPickTime();
							String b2bPickPerson = results.get(i).getB2bPickPerson();

							String brand = results.get(i).getBrand();
							String model = results.get(i).getModel();
							String fuelType = results.get(i).getFuelType();
							String b2bAvgKmMonth = results.get(i).getB2bAvgKmMonth();
							String b2bLog = results.get(i).getB2bLog();
							String b2bAcptFlag = results.get(i).getB2bAcptFlag();
							String b2bAcptLog = results.get(i).getB2bAcptLog();
							String b2bDenyFlag = results.get(i).getB2bDenyFlag();
							String b2bDenyLog = results.get(i).getB2bDenyLog();
							String b2bSchdlLtrFlag = results.get(i).getB2bSchdlLtrFlag();
							String b2bCreditAmt = results.get(i).getB2bCreditAmt();
							String gbBookingId = results.get(i).getGbBookingId();


							itemList.add(new VehicleInfo(b2bVehicleNo, b2bServiceType, b2bServiceDate, b2bBookingId, b2bShopBookingId, b2bDateOfDelivery, b2bTimeOfDelivery, b2bCheckInReport, b2bVehicleAtGarage, b2bServiceUnderProgress, b2bVehicleReady, b2bVehicleDelivered, "Enquiry", b2bCustomerName, b2bCustPhone, b2bPickUp, b2bPickDate, b2bPickTime, b2bPickPerson, brand, model, "Enquirypage",true,b2bSource,b2bLog, fuelType, b2bAvgKmMonth, b2bAcptFlag
									, b2bAcptLog, b2bDenyFlag, b2bDenyLog, b2bSchdlLtrFlag, b2bCreditAmt, gbBookingId,""));

						}




						// A fresh adapter is built over itemList on each success, replacing any
						// earlier one. That also drops any filter the user had typed.
						adapter = new EnquiryAdapter(FrmEnquiry.this, itemList);
						progressList.setAdapter(adapter);

						if (dialog.isShowing())
							dialog.dismiss();
					} else {
						if (dialog.isShowing())
							dialog.dismiss();
						Toast.makeText(FrmEnquiry.this.getApplicationContext(), "Can't fetch your Account Details", Toast.LENGTH_SHORT).show();
					}
				} else {
					if (dialog.isShowing())
						dialog.dismiss();
					Toast.makeText(FrmEnquiry.this.getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Call<LeadsResponseGS> call, Throwable t) {
				// Reached on network errors or when the body cannot be converted. No list or
				// credit data is changed.
				t.printStackTrace();
				if (dialog.isShowing())
					dialog.dismiss();
				System.out.println(FrmEnquiry.this.getApplicationContext() + " failed : " + t.toString());
				Toast.makeText(FrmEnquiry.this.getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
			}
		});
	}


}
