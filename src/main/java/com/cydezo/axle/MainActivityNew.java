/*
 * Main screen that shows one fragment at a time in a container, chosen from a navigation drawer,
 * and lets a user with several stored shop logins switch between them. onCreate sets things up in
 * a fixed order: the renew-date check, the runtime permission request, the login check, the view
 * lookup, the toolbar, and then the drawer, which also opens the first screen from the "page"
 * extra. Settings are read from PreferenceConnector and stored shops from DatabaseHandler. The
 * drawer list switches between the menu adapter and the shop adapter through multiLoginMode.
 * updateMainLayout picks screens, and onBackPressed sends every screen other than Home back to
 * Home.
 */
package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.POJO.NavMenuList;
import com.cydezo.axle.adapter.MultiLoginAdapter;
import com.cydezo.axle.adapter.NavListViewAdapter;
import com.cydezo.axle.fragment.AccountFragment;
import com.cydezo.axle.fragment.AnalyticsFragment;
import com.cydezo.axle.fragment.EmployeeFragment;
import com.cydezo.axle.fragment.FeedbackFragment;
import com.cydezo.axle.fragment.FollowupFragmentNew;
import com.cydezo.axle.fragment.HomeFragment;
import com.cydezo.axle.fragment.InsuranceListFrag;
import com.cydezo.axle.fragment.PaymentFragment;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.WordUtils;
import org.json.JSONObject;

@SuppressLint({"InflateParams", "DefaultLocale"})
public class MainActivityNew extends AppCompatActivity {

	// Static, so one list is shared by every instance of this activity for the life of the
	// process.
	public static ArrayList<String> hotlineinfo = new ArrayList<String>();
	public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	public int partner_flg=0;
	// Request code passed with the runtime permission request in RequestPermission.
	private static final int PERMISSION_REQUEST_CODE = 1;

	ImageView profileImage;
    ImageView notifyIcon;
	ImageView calendarIcon;
	TextView titleView, shopNameView, addressView;
    private DrawerLayout drawerLayout;
    private Menu mToolbarMenu;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;
    private ArrayList<NavMenuList> navList;
	private NavListViewAdapter adapter;
	MultiLoginAdapter multiLoginAdapter;

	private ListView listView;
	RelativeLayout mainLayout;
	ImageView navArrow;
	int unusedCounter = 0, unusedIndex = 0, unusedTotal = 0;
	boolean unusedFlagO = false;
	// True while the drawer list shows the stored shop logins instead of the menu; the arrow
	// toggles it and the item click listener checks it.
	boolean multiLoginMode = false;
	// Stays empty unless the database holds multi-login rows; while it is empty the arrow is
	// hidden and the toggle does nothing.
	ArrayList<String> shopNames = new ArrayList<String>();
	DatabaseHandler dbHandler;
	boolean unusedFlagX = false;
	String shopName;
	String jobType;
	String shortMobileNo;
	String employeeName;
	String mobileNo;
	ConnectionDetector connectionDetector;
	// Passed as the "response" argument to every fragment that switchFragment shows.
	String response;


	// Checks six permissions and asks, in one request, only for those not yet granted; for
	// example, if only camera and call are denied, the request carries just those two names.
	// Internet and network state are install-time permissions on Android, so they normally pass
	// the check and are not asked for.
	private void RequestPermission() {

		int mCameraPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(),
				"android.permission.CAMERA");

		int mWriteStoragePermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(),
				"android.permission.WRITE_EXTERNAL_STORAGE");
        int mReadStoragePermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(),
                "android.permission.READ_EXTERNAL_STORAGE");
        int mInternetPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(),
                "android.permission.INTERNET");
        int mCallPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(),
                "android.permission.CALL_PHONE");
        int mNetworkPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(),
                "android.permission.ACCESS_NETWORK_STATE");


		List<String> listPermissionsNeeded = new ArrayList<>();

		// 0 means the permission is granted
		if (mCameraPermissionResult != 0) {
			listPermissionsNeeded.add("android.permission.CAMERA");
		}
		if (mWriteStoragePermissionResult != 0) {
			listPermissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
		}
		if (mReadStoragePermissionResult != 0) {
			listPermissionsNeeded.add("android.permission.READ_EXTERNAL_STORAGE");
		}
		if (mInternetPermissionResult != 0) {
			listPermissionsNeeded.add("android.permission.INTERNET");
		}
		if (mCallPermissionResult != 0) {
			listPermissionsNeeded.add("android.permission.CALL_PHONE");
		}
        if (mNetworkPermissionResult != 0) {
            listPermissionsNeeded.add("android.permission.ACCESS_NETWORK_STATE");
        }

		// Nothing is requested when every check passed.
		if (!listPermissionsNeeded.isEmpty()) {
			ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
					(new String[listPermissionsNeeded.size()]), PERMISSION_REQUEST_CODE);
		}
	}

	// Results from started activities are ignored here.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	// Must run before setActionBar and initDrawerLayout, which use listView and drawerLayout; a
	// failure is only logged and leaves these fields null.
	private void findViewById() {
		try {
			connectionDetector = new ConnectionDetector(this);
			listView = findViewById(R.id.list);
			mainLayout = findViewById(R.id.main_layout);
			drawerLayout = findViewById(R.id.drawerLayout);
        } catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}


	// Reads the login details from the launching intent. The mobileno extra must be present and at
	// least two characters long, because substring(2) drops the first two (so "ab1234" becomes
	// "1234"); this method catches no exception.
	private void getFromIntent() {
		employeeName = getIntent().getStringExtra("employeename");
		shopName = getIntent().getStringExtra("shopname");
		mobileNo = getIntent().getStringExtra("mobileno");
		jobType = getIntent().getStringExtra("jobtype");
		shortMobileNo = mobileNo.substring(2);
		System.out.println("Mobile number" +shortMobileNo);

	}


    // Builds the drawer: the menu data (which also opens the first screen), the header, the cover
    // image, the shop name, the menu adapter, the shop-switch adapter and the toggle. It needs
    // navList, dbHandler, toolbar and the views from findViewById to be set first. An exception
    // stops the rest of this setup and is only logged.
    private void initDrawerLayout() {
        try {
			setListViewData();
			// The header is added before setAdapter, which older ListView versions require. It
			// also shifts every item position by one, so the first real row is position 1.
			setListViewHeader();
			System.out.println(" Here inside drawer");
			addressView = findViewById(R.id.txt_address1);
			shopNameView = findViewById(R.id.txt_shopname);
			profileImage = findViewById(R.id.img_profile);
			navArrow = findViewById(R.id.img_navArrow);

			System.out.println("Nav Cover Image"+PreferenceConnector.readString(MainActivityNew.this, "USER_SHOPIMAGE", ""));

			// With IMGSET "1" the cover is decoded from a fixed file on external storage; any
			// other value loads the USER_SHOPIMAGE URL through setProfile.
			if(PreferenceConnector.readString(MainActivityNew.this, "IMGSET", "").equals("1")){
				Bitmap mBitmap = BitmapFactory.decodeFile("/storage/emulated/0/Axle/Nav_Cover/nav_cover.png");
				Utils.scaleImage(profileImage, mBitmap);
				System.out.println("Profile image has been set from Local Image");

			}else{
				setProfile(PreferenceConnector.readString(MainActivityNew.this, "USER_SHOPIMAGE", ""), profileImage);
			}

			shopNameView.setText(PreferenceConnector.readString(MainActivityNew.this, "USER_SHOPNAME",""));


            // Adding the list of menus to the ArrayList
            adapter = new NavListViewAdapter(MainActivityNew.this, R.layout.item_listview, navList);
            listView.setAdapter(adapter);


			// shopNames is replaced only when the multi-login table has rows, so the adapter below
			// may wrap the initial empty list.
			if (dbHandler.getMultiTableCount() > 0) {
				shopNames = dbHandler.getShopName();
			}
			multiLoginAdapter = new MultiLoginAdapter(MainActivityNew.this, shopNames);
			if (shopNames.size() == 0) {
				navArrow.setVisibility(View.GONE);
			}

            // Making ActionBar Drawer Toggle
            drawerToggle = new ActionBarDrawerToggle(MainActivityNew.this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
                // Called when a drawer has settled in a completely closed state
                public void onDrawerClosed(View view) {
                    super.onDrawerClosed(view);

                }

                // Called when a drawer has settled in a completely open state
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
				}
			};

			// Lets the toggle follow drawer slides and open/close events so the toolbar icon stays
			// in step with the drawer.
			drawerLayout.setDrawerListener(drawerToggle);

			navArrow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

                    // Each tap swaps the list between the menu and the shop adapter and turns the
                    // arrow a further 180 degrees from its current angle, so two taps bring it
                    // back to where it started.
                    if (shopNames.size() != 0) {
						if (multiLoginMode) {
							multiLoginMode = false;
							listView.setAdapter(null);
							listView.setAdapter(adapter);
							navArrow.animate().rotation(navArrow.getRotation() + 180).setInterpolator(new AccelerateDecelerateInterpolator());
						} else {
							multiLoginMode = true;
							listView.setAdapter(null);
							listView.setAdapter(multiLoginAdapter);
							navArrow.animate().rotation(navArrow.getRotation() + 180).setInterpolator(new AccelerateDecelerateInterpolator());
						}
					}

                }
            });

			shopNameView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Tapping the shop name acts exactly like tapping the arrow.
					navArrow.performClick();
				}
			});


            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only taps in shop mode do anything here. The position still counts the
                    // header, so the first shop arrives as 1. mainCall then starts a new instance
                    // of this activity.
                    if (multiLoginMode) {
						dbHandler.set_multi_details(position);
						mainCall();
					}
                }
            });




        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }


    // Sets the toolbar as the action bar and fills its title from USER_SHOPNAME. The notify and
    // calendar icons are hidden, but their listeners are still attached: notify opens screen 6 and
    // calendar shows a date-range popup.
    private void setActionBar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
			titleView = findViewById(R.id.txt_title);
			notifyIcon = findViewById(R.id.img_notify);
			calendarIcon = findViewById(R.id.img_calender);
			titleView.setText(PreferenceConnector.readString(this, "USER_SHOPNAME", ""));
			setSupportActionBar(toolbar);


			titleView.setTypeface(CommonUtils.segoeuiSemiBold(this));
			WordUtils.capitalizeFully(titleView.getText().toString());
			calendarIcon.setVisibility(View.GONE);
			notifyIcon.setVisibility(View.GONE);

			notifyIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					updateMainLayout(6);

				}
			});

			calendarIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					PopupMenu dropDownMenu = new PopupMenu(MainActivityNew.this, calendarIcon);
					MenuInflater inflater = dropDownMenu.getMenuInflater();
					inflater.inflate(R.menu.popupmenu, dropDownMenu.getMenu());
					dropDownMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(MenuItem menuItem) {
							// Each item stores its label string under SELECTED_RANGE; an unmatched
							// id leaves the stored range unchanged, and returning true marks the
							// click as handled.
							switch (menuItem.getItemId()) {
								case R.id.item_today:
									PreferenceConnector.writeString(MainActivityNew.this, "SELECTED_RANGE", getResources().getString(R.string.today));
									break;

								case R.id.item_yesterday:
									PreferenceConnector.writeString(MainActivityNew.this, "SELECTED_RANGE", getResources().getString(R.string.yesterday));
									break;

								case R.id.item_7days:
									PreferenceConnector.writeString(MainActivityNew.this, "SELECTED_RANGE", getResources().getString(R.string.svndays));
									break;

								case R.id.item_14days:
									PreferenceConnector.writeString(MainActivityNew.this, "SELECTED_RANGE", getResources().getString(R.string.frtndays));
									break;
								case R.id.item_30days:
									PreferenceConnector.writeString(MainActivityNew.this, "SELECTED_RANGE", getResources().getString(R.string.thrydays));
									break;
								case R.id.item_lifetime:
									PreferenceConnector.writeString(MainActivityNew.this, "SELECTED_RANGE", getResources().getString(R.string.lifetime));
									break;
							}
							return true;
						}
					});
					dropDownMenu.show();
				}
			});


		} catch (Exception e) {
			e.printStackTrace();
		}
    }


	// Titles and icons of the ListView items
	private void setListViewData() {
		try {
			// The last argument runs from 0 to 8 in the same order as the cases of
			// updateMainLayout. Entries 4 and 7 are added only when USER_COUNTRY is India in any
			// letter case, so outside India the list positions after Analytics no longer match
			// those numbers.
			navList.add(new NavMenuList(R.drawable.navhome, R.drawable.navhome, "Home", "Home", 0));

			navList.add(new NavMenuList(R.drawable.navfeedback, R.drawable.navfeedback, "Feedback", "Feedback", 1));

			navList.add(new NavMenuList(R.drawable.navfollowup, R.drawable.navfollowup, "Service Reminders", "Service Follow-up", 2));

			navList.add(new NavMenuList(R.drawable.navanalytics, R.drawable.navanalytics, "Analytics", "Analytics", 3));

			if (PreferenceConnector.readString(this, "USER_COUNTRY", "").equalsIgnoreCase("India")) {
				navList.add(new NavMenuList(R.drawable.slide_car, R.drawable.navemployee, "Insurance Reminders", "Insurance Reminders", 4));
			}

			navList.add(new NavMenuList(R.drawable.navemployee, R.drawable.navemployee, "Employees", "Employees", 5));

			navList.add(new NavMenuList(R.drawable.navaccount, R.drawable.navaccount, "Settings", "Settings", 6));

			if (PreferenceConnector.readString(this, "USER_COUNTRY", "").equalsIgnoreCase("India")) {
				navList.add(new NavMenuList(R.drawable.navpmt, R.drawable.navpmt, "Payments (Beta) ", "Payments (Beta) ", 7));
			}

			navList.add(new NavMenuList(R.drawable.navemployee, R.drawable.navemployee, "Referrals", "Referrals", 8));

			// The "page" extra picks the first screen: 0 (also the default when the extra is
			// absent) shows HomeFragment, 1 FeedbackFragment and 2 FollowupFragmentNew; any other
			// value opens nothing.
			int page = getIntent().getIntExtra("page",0);

			if(page==1) {
				updateMainLayout(1);
			}
			if(page==2) {
				updateMainLayout(2);
			}
			if(page==0) {
				updateMainLayout(0);
			}

		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}

	private void setListViewHeader() {
		try {
			final View listViewHeader = getLayoutInflater().inflate(R.layout.header_listview, listView, false);
			listView.addHeaderView(listViewHeader, null, false);
		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}

	// Every fragment gets the current response string under "response". replace removes whatever
	// the container held and nothing goes on the back stack, so Back is handled by onBackPressed
	// rather than by the fragment manager. commit is asynchronous, so the new fragment appears
	// only once the transaction runs.
	private void switchFragment(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Bundle bundle = new Bundle();
		bundle.putString("response",response);
		fragment.setArguments(bundle);
		fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
	}

	// Starts this activity again with an intent that has no extras, so page reads as 0 and the new
	// instance opens on Home.
	public void mainCall(){
		startActivity(new Intent(MainActivityNew.this, MainActivityNew.class));
	}



	@Override
	public void onBackPressed() {
		// Back leaves only from Home; from any other screen it returns to Home. For example,
		// Feedback then Back shows Home, and a second Back leaves.
		if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment) {
			super.onBackPressed();
		} else {
			updateMainLayout(0);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		drawerToggle.onConfigurationChanged(newConfig);
	}



	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

		try {
			dbHandler = new DatabaseHandler(this);
			Branch.getAutoInstance(getApplicationContext());
			Branch.getInstance(getApplicationContext()).setIdentity(PreferenceConnector.readString(this, "USER_SHOPID", ""));

			// RENEW_DATE is parsed as yyyy-MM-dd. An empty or unparsable value throws
			// ParseException, which is caught and leaves PREM_USER_FLAG unchanged.
			String dateServer = PreferenceConnector.readString(MainActivityNew.this, "RENEW_DATE", "");
			System.out.println("  Date Out " + dateServer);

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// Gives today at midnight: both HOUR and HOUR_OF_DAY are zeroed, so the result is
			// midnight in the device time zone whatever the AM/PM field held.
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.MILLISECOND, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.HOUR, 0);
			calendar.set(Calendar.HOUR_OF_DAY, 0);

			Date today = calendar.getTime();
			System.out.println("today:    " + today);

			try {
				Date serverDate = sdf.parse(dateServer);

				// A renew date before today, or the literal 0000-00-00, sets PREM_USER_FLAG to
				// "1". A renew date equal to today does not, because both times are midnight and
				// the test is strict. The else branch only logs.
				if ((today.getTime() > serverDate.getTime()) || dateServer.equals("0000-00-00")) {

					System.out.println("Date Format Greater " + serverDate.toString());
					PreferenceConnector.writeString(MainActivityNew.this, "PREM_USER_FLAG", "1");
				} else {

					Date today2 = new Date();
					if (today2.before(serverDate)) {
						System.out.println("Date Format Lower");
					}
				}
			} catch (ParseException e) {
				System.out.println("Error parsing");


			}
		}catch (Exception e){
			System.out.println(" Main except");
		}

		// Runtime permissions exist from Android 6 (API 23); on older versions they are granted at
		// install.
		int currentapiVersion = Build.VERSION.SDK_INT;
		if (currentapiVersion >= Build.VERSION_CODES.M){
			RequestPermission();
		}

        try {
            // Initializing
            navList = new ArrayList<NavMenuList>();

            // Check for Version Update


			try {
				// No stored user id sends the user to login. With a user id but no UPDATE_FLAG3,
				// stored multi-logins are cleared first. In both cases this screen finishes, so
				// no empty home stays under the login screen.
				if (PreferenceConnector.readString(MainActivityNew.this, "USER_ID", "").equals("") || PreferenceConnector.readString(MainActivityNew.this, "USER_ID", "").isEmpty() ||
						PreferenceConnector.readString(MainActivityNew.this, "USER_ID", "").length() == 0) {
					Intent intent = new Intent(this, FrmLogin.class);
					startActivity(intent);
					finish();
				} else {
					if (PreferenceConnector.readString(MainActivityNew.this, "UPDATE_FLAG3", "").equals("") || PreferenceConnector.readString(MainActivityNew.this, "UPDATE_FLAG3", "").isEmpty() ||
							PreferenceConnector.readString(MainActivityNew.this, "UPDATE_FLAG3", "").length() == 0) {
						dbHandler.truncate_multi_user_table();
						System.out.println(" Here inside Update");
						Intent intent = new Intent(MainActivityNew.this, FrmLogin.class);
						startActivity(intent);
						finish();
					}
				}
			} catch ( Exception e){
				e.printStackTrace();
			}


            // finish() does not end this method, so the view setup below still runs even after the
            // login screen was started.
            findViewById();

            setActionBar();

            // Must come after setActionBar, because the drawer toggle is built around the toolbar
            // found there.
            initDrawerLayout();

        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }





	// Returning true shows the options menu, though nothing is inflated into it.
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        return true;
	}



	// Replaces the stored intent so that onStart and later getIntent calls see the newest launch
	// data.
	@Override
	public void onNewIntent(Intent intent) {
		this.setIntent(intent);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		if (drawerToggle != null) drawerToggle.syncState();
	}

    // Starts a Branch session on every start using the data URI of the current intent; errors are
    // only logged, and referringParams is not used here.
    @Override
    public void onStart() {
        super.onStart();
        Branch branch = Branch.getInstance();

        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error != null) {
                    Log.i("MyApp", error.getMessage());
                }
            }
        }, this.getIntent().getData(), this);
    }


	// Spaces are removed from the URL first. If nothing is left, a built-in cover string is used
	// instead, the 2w one when VCHTYPE is "2w". Picasso shows the wheel drawable while the image
	// loads.
	public void setProfile(String imgString, ImageView profileImage) {
		try {
			System.out.println("Img Set" + PreferenceConnector.readString(MainActivityNew.this, "IMGSET", ""));
			String url_initial = imgString.replace(" ", "");
			if (url_initial.equals("")) {
				if (PreferenceConnector.readString(this, "VCHTYPE", "").equals("2w")) {
					url_initial = getResources().getString(R.string.nav_cover_2w);
				} else {
					url_initial = getResources().getString(R.string.nav_cover);
				}
			}

			Picasso.with(this).load(url_initial).placeholder(R.drawable.wheel).into(profileImage);
		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}


	// Shows the message for the short duration in a custom toast layout at the bottom centre,
	// using the Segoe UI typeface from CommonUtils.
	public void showCustomAlert(String message) {
		try {
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.toast_view, null);
			Toast toast = new Toast(getApplicationContext());
			TextView text = layout.findViewById(R.id.tv_text);
			text.setText(message);
			text.setTypeface(CommonUtils.segoeui(this));
			toast.setView(layout);
			toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}


	// type picks the screen, 0 to 8. Any other value swaps nothing but still closes the drawer.
	public void updateMainLayout(int type) {
		Fragment fragment = null;
		try {
			switch (type) {
			case 0:
				fragment = new HomeFragment();
				break;
			case 1:
				fragment = new FeedbackFragment();
				break;
				case 2:
					fragment = new FollowupFragmentNew();
					break;
			case 3:
				fragment = new AnalyticsFragment();
				break;
			case 4:
				fragment = new InsuranceListFrag();
				break;
			case 5:
				fragment = new EmployeeFragment();
				break;
			case 6:
				fragment = new AccountFragment();
				break;
			case 7:
				fragment = new PaymentFragment();
				break;
			case 8:
				// Referrals is a separate activity, so fragment stays null and the container keeps
				// its current screen.
				startActivity(new Intent(this, FrmReferrals.class));
				break;
			default:
				break;
			}
			if (fragment != null) {
				switchFragment(fragment);
			}

            // Runs for every type, so choosing the screen already shown still closes the drawer.
            drawerLayout.closeDrawers();

		} catch (Exception e) {
			Log.e("com.cydezo.axle", e.getMessage());
		}
	}

}
