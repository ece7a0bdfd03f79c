/*
 * Activity that downloads an image from the URL passed in its launching intent and shows it in a
 * zoomable ImageViewTouch. onCreate installs a crash handler and StrictMode policy, inflates the
 * layout, then runs FrmIntent, FromXML and setTitle in that order; FrmIntent must run first
 * because FromXML passes the url it reads to setProfile. setProfile queues a Volley request whose
 * success or error callback calls ViewImage, which either shows the bitmap or toasts a failure.
 * The toolbar's back button and the system back key both finish the activity, and the delete menu
 * item checks connectivity.
 */
package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.utils.CommonUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang.WordUtils;

@SuppressLint("NewApi")
public class FrmImageViewer extends AppCompatActivity {

	/**
	 * Tag for the image-loading debug and verbose logs, kept apart from the package tag used when
	 * exceptions are caught.
	 */
	private static final String LOG_TAG = "image-test";

	private Toolbar toolbar;
	TextView titleText;
	ImageView backButton;
	ImageView homeButton;
	ImageView profileView;
	String vehicleNo, shopBookingId, serviceType, personName, phone,
			serviceDate, pickupAvailable, pickupDate, pickupTime, pickupPerson,
			brand, model, fuel, averagePerMonth;
	String bookingId, tableType, imageColumnType, url;

	ConnectionDetector connectionDetector;

	/**
	 * Stays 0 when the intent has no "pageProgress" extra.
	 */
	int pageProgress = 0;

	ImageViewTouch imageViewer;

	/**
	 * Copies the intent extras into fields; getStringExtra yields null for any key the caller did
	 * not set, so later code must cope with null fields.
	 */
	private void FrmIntent() {
		try {
			url = getIntent().getStringExtra("Url");
			tableType = getIntent().getStringExtra("tblType");
			imageColumnType = getIntent().getStringExtra("ImgColumnType");
			bookingId = getIntent().getStringExtra("bookingId");
			vehicleNo = getIntent().getStringExtra("vchno");
			shopBookingId = getIntent().getStringExtra("shop_bookingid");
			pageProgress = getIntent().getIntExtra("pageProgress", 0);
			serviceType = getIntent().getStringExtra("servType");
			personName = getIntent().getStringExtra("name");
			phone = getIntent().getStringExtra("phone");
			serviceDate = getIntent().getStringExtra("servDate");
			pickupAvailable = getIntent().getStringExtra("pickAvail");
			pickupDate = getIntent().getStringExtra("pickDate");
			pickupTime = getIntent().getStringExtra("pickTime");
			pickupPerson = getIntent().getStringExtra("pickPerson");
			brand = getIntent().getStringExtra("brand");
			model = getIntent().getStringExtra("model");
			fuel = getIntent().getStringExtra("fuel");
			averagePerMonth = getIntent().getStringExtra("avgPerMonth");
		} catch (Exception ex) {
			Log.e("com.cydezo.axle", ex.getMessage());
		}
	}

	private void FromXML() {
		try {
			connectionDetector = new ConnectionDetector(FrmImageViewer.this);

			// Display type is set before the image is requested, so the bitmap set later in
			// ViewImage is fitted to the screen when first shown.
			imageViewer =   findViewById(R.id.image);
			imageViewer.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

			// A null url makes replace in setProfile throw, which setProfile's own catch logs, so
			// no image and no toast appear in that case.
			setProfile(url, profileView);

		} catch (Exception ex) {
			Log.e("com.cydezo.axle", ex.getMessage());
		}
	}

	/**
	 * Loads the named overlay bitmap from the assets, or a random one if no name is given.
	 *
	 * @return the loaded bitmap
	 */
	private Bitmap getOverlayBitmap(String fileName) {
		// With no name given, one file from the "images" asset folder is picked at random;
		// Math.random() is in [0,1), so with 3 files 0.9 * 3 = 2.7 truncates to index 2.
		if (TextUtils.isEmpty(fileName)) {
			try {
				final String[] files = getAssets().list("images");

				if (null != files && files.length > 0) {
					// pick the name of a random file
					fileName = files[(int) (Math.random() * files.length)];
				} else {
					fileName = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
				// Listing failures and open or decode failures both yield null instead of
				// throwing.
				return null;
			}
		}

		try {
			// request the stream of an asset
			final InputStream is = getAssets().open("images/" + fileName);

			try {
				// decode the stream
				return BitmapFactory.decodeStream(is);
			} finally {
				// close it
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private void setTitle() {
		try {
			toolbar = findViewById(R.id.toolbar);
			titleText = findViewById(R.id.actionbar_title1);
			backButton = findViewById(R.id.img_back);
			homeButton = findViewById(R.id.img_home);

			titleText.setText(getResources().getString(R.string.servStatus));
			titleText.setTypeface(CommonUtils.segoeuiSemiBold(this));
			WordUtils.capitalizeFully(titleText.getText()
					.toString());
			// The toolbar becomes the support action bar, so the menu inflated in
			// onCreateOptionsMenu appears on it.
			setSupportActionBar(toolbar);

			homeButton.setVisibility(View.GONE);

			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

		} catch (Exception ex) {
			Log.e("com.cydezo.axle", ex.getMessage());
		}

	}

	/**
	 * Called from the Volley callbacks, which Volley delivers on the main thread, so the view can
	 * be updated here directly.
	 */
	public void ViewImage(Bitmap bitmap) {
		final DisplayMetrics dm = getResources().getDisplayMetrics();
		final int min = Math.min(dm.widthPixels, dm.heightPixels);


		getOverlayBitmap("circle-black-medium.png");

		if (bitmap != null) {
			Log.d(LOG_TAG, "screen size: " + dm.widthPixels + "x" + dm.heightPixels);
			Log.d(LOG_TAG, "bitmap size: " + bitmap.getWidth() + "x" + bitmap.getHeight());

			imageViewer.setOnDrawableChangedListener(new ImageViewTouchBase.OnDrawableChangeListener() {
				@Override
				public void onDrawableChanged(final Drawable drawable) {
					Log.v(LOG_TAG, "image scale: " + imageViewer.getScale() + "/" + imageViewer.getMinScale());
					Log.v(LOG_TAG, "scale type: " + imageViewer.getDisplayType() + "/" + imageViewer.getScaleType());
				}
			});

			// The drawable-changed listener is set first so it logs the scale and display type for
			// this bitmap.
			imageViewer.setImageBitmap(bitmap, null, -1, -1);

		} else {

			Toast.makeText(this, "Failed to load the image",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installed before any setup so an uncaught exception during the rest of onCreate reaches
		// ExceptionHandler.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(FrmImageViewer.this));

		// penaltyLog only logs disk and network access on the main thread; it does not crash the
		// app.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		// Must precede FromXML and setTitle, whose findViewById calls need the inflated layout.
		setContentView(R.layout.activity_imageviewer);

		try {
			FrmIntent();
			FromXML();
			setTitle();

		} catch (Exception ex) {
			Log.e("com.cydezo.axle", ex.getMessage());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.delete, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			if (item.getItemId() == R.id.action_delete) {

				// connectionDetector is created in FromXML, so this depends on onCreate having run
				// it; when offline a short toast is shown.
				if (!connectionDetector.isConnectingToInternet()) {
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.internet_connection_exception),
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception ex) {
			Log.e("com.cydezo.axle", ex.getMessage());
		}
		return super.onOptionsItemSelected(item);
	}

	public void setProfile(String url, final ImageView profileView) {
		try {
			// Strips every space from the URL, e.g. "a b.jpg" becomes "ab.jpg", before it is
			// requested.
			url = url.replace(" ", "");
			// A new request queue is built on each call.
			RequestQueue queue = Volley.newRequestQueue(this);
			// Volley scales the decoded bitmap down to fit 1024x1024, keeping its aspect ratio.
			// A failed request reaches ViewImage with a null bitmap, so the toast there is shown.
			queue.add(new ImageRequest(url,
					new Response.Listener<Bitmap>() {

						@Override
						public void onResponse(Bitmap bitmap) {
							ViewImage(bitmap);
						}

					}, 1024, 1024, null, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e(LOG_TAG, "image request failed", error);
							ViewImage(null);
						}

					}));

		} catch (Exception ex) {
			Log.e("com.cydezo.axle", ex.getMessage());
		}
	}

}
