/*
 * Shows a caller card for an incoming call. onCreate fills its text views from the launching
 * Intent's extras: cname, phone_no, status, cbrand, cmodel, ctype and cdate. onResume sets window
 * flags so the card can appear over the lock screen. The close icon or a wide horizontal swipe
 * slides the card off, and 500 ms later finishes the activity and calls System.exit(0). The swipe
 * test keeps the down position in touchStartX until the matching up event arrives.
 */
package com.cydezo.axle.CallerID;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydezo.axle.R;
import com.cydezo.axle.support.Utils;

public class MyCustomDialog extends Activity {

	/**
	 * Bound in initializeContent; onCreate writes each one once from the matching extra.
	 */
	TextView customerNameView, phoneView, carDetailView, serviceTypeView,
			serviceDateView, statusView;
	/**
	 * X positions in pixels of the last ACTION_DOWN and ACTION_UP, compared in onTouchEvent to
	 * detect a swipe.
	 */
	float touchStartX, touchEndX;
	FrameLayout cardLayout;
	ImageView closeIcon;
	/**
	 * Loaded in onCreate after initializeContent; the close listener reads rightSlideAnimation
	 * only when clicked, so loading it after the listener is set works.
	 */
	Animation leftSlideAnimation, rightSlideAnimation;
	ImageView axleImageView;
	String customerName, phoneNumber, status, brand, model, serviceType,
			serviceDate;
	/**
	 * Static reference to the most recently created instance, set in onCreate and not cleared in
	 * this class.
	 */
	public static Activity mActivity;
	/**
	 * Cached by onResume on each resume; null before the first resume.
	 */
	private Window wind = null;

	/**
	 * Must run after setContentView, since findViewById searches the content view set there.
	 */
	private void initializeContent() {
		cardLayout = findViewById(R.id.card);
		closeIcon = findViewById(R.id.close_ic);
		customerNameView = findViewById(R.id.cus_name);
		phoneView = findViewById(R.id.cus_ph);
		carDetailView = findViewById(R.id.car_det);
		serviceTypeView = findViewById(R.id.serv_type);
		serviceDateView = findViewById(R.id.serv_date);
		statusView = findViewById(R.id.stat);
		axleImageView = findViewById(R.id.img_axle);
		closeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delayed close gives the slide animation 500 ms to play before the activity
				// finishes.
				cardLayout.startAnimation(rightSlideAnimation);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						MyCustomDialog.this.finish();
						System.exit(0);
						ExitActivity.exitApplication(MyCustomDialog.this
								.getApplicationContext());
					}
				}, 500L);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// requestWindowFeature has to come before setContentView, so it is the first call.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// A touch outside the dialog window finishes the activity directly, without the slide
			// animation or the System.exit path.
			this.setFinishOnTouchOutside(true);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.caller_dialog);
			mActivity = this;
			initializeContent();
			leftSlideAnimation = AnimationUtils.loadAnimation(this,
					R.anim.lslide);
			rightSlideAnimation = AnimationUtils.loadAnimation(this,
					R.anim.rslide);
			// getExtras() returns null when the Intent carries no extras; the resulting
			// NullPointerException lands in the catch below and the views keep their layout text.
			customerName = getIntent().getExtras().getString("cname");
			phoneNumber = getIntent().getExtras().getString("phone_no");
			status = getIntent().getExtras().getString("status");
			brand = getIntent().getExtras().getString("cbrand");
			model = getIntent().getExtras().getString("cmodel");
			serviceType = getIntent().getExtras().getString("ctype");
			serviceDate = getIntent().getExtras().getString("cdate");
			System.out.println(" Contact Info" + customerName + phoneNumber
					+ status + serviceDate);

			customerNameView.setText(customerName);
			phoneView.setText(phoneNumber);
			// Brand and model are joined with one space; a null part is concatenated as "null",
			// e.g. brand "X" with no model shows "X null".
			carDetailView.setText(brand + " " + model);
			serviceTypeView.setText(serviceType);
			// Only the service date passes through Utils.getDateNew; the other extras are shown as
			// received.
			serviceDateView.setText(Utils.getDateNew(serviceDate));
			statusView.setText(status);

		} catch (Exception e) {
			// Any setup failure is logged and the activity stays open with whatever was filled
			// before it.
			Log.d("Exception", e.toString());
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Flags are added again on every resume; setLayout then spans the full width with the
		// height wrapped to the card.
		wind = this.getWindow();
		wind.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		wind.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		wind.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		wind.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			// Example: down at 100 and up at 300 gives 200, more than 150, so the card slides
			// right; down at 300 and up at 200 gives 100 and nothing happens; exactly 150 does not
			// count.
			touchEndX = event.getX();
			// A horizontal swipe slides the card out in the swipe direction and closes
			if ((Math.abs(touchEndX - touchStartX)) > 150.0F) {
				if (touchEndX > touchStartX) {
					cardLayout.startAnimation(rightSlideAnimation);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							MyCustomDialog.this.finish();
							System.exit(0);
							ExitActivity.exitApplication(MyCustomDialog.this
									.getApplicationContext());
						}
					}, 500);
				}
				// A leftward swipe uses the left slide animation with the same 500 ms delayed
				// close.
				if (touchEndX < touchStartX) {
					cardLayout.startAnimation(leftSlideAnimation);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							MyCustomDialog.this.finish();
							System.exit(0);
							ExitActivity.exitApplication(MyCustomDialog.this
									.getApplicationContext());
						}
					}, 500);
				}
			}
			break;
		}
		// The event always goes on to Activity.onTouchEvent, whatever this handler did with it.
		return super.onTouchEvent(event);
	}
}
