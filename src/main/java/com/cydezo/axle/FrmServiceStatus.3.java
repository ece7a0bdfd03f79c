package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.BadgeView;
import com.cydezo.axle.utils.CommonUtils;
import com.zcw.togglebutton.ToggleButton;
import java.util.Calendar;

import org.apache.commons.lang.WordUtils;

/**
 * NewApi covers ActivityOptions.makeCustomAnimation and the startActivity overload that takes an
 * options Bundle, both used for the screen transitions below.
 */
@SuppressLint({"NewApi", "SimpleDateFormat"})
public class FrmServiceStatus extends AppCompatActivity {

	String customerName, vehicleModel, customerPhone,
			customerEmail = "", serviceDate, serviceType, brand,
			fuel, avgPerMonth;
	// Stays 0 when the incoming intent has no "pageProgress" extra, and is passed on unchanged to
	// the check-in and gallery screens.
	int pageProgress = 0;
	String bookingId, shopBookingId, pickAvail, pickDate, pickTime, pickPerson;

	TextView customerNameText, statusTextA, progressText, extraText, checkReportText,
			 deliveryText, serviceTypeText, infoText, modelText, deliveryDateText, deliveryTimeText, garageText;
	Calendar calendar;
	ImageView checkInIcon, estimateAmtIcon, checkoutIcon, callButton, chatButton, estimateDateButton, deliveryDateIcon, deliveryTimeIcon,
			checkReportButton, checkReportListIcon, atGarageButton, imageR, imageS, repairDescButton,
			deliveredButton, checkOutButton, repairCheckButton, repairActionIcon, repairDescBadgeImage;
	BadgeView badgeP, chatBadge, badgeS, deliveryBadge, garageBadge, readyBadge, badgeV;
	ToggleButton checkInToggle, garageToggle, progressToggle, readyToggle, deliveredToggle;
	LinearLayout checkInLayout, garageLayout, deliveryLayout, atGarageLayout, detailsPanel;
	// Hour and minute are captured once in FromXML and are not refreshed afterwards.
	private int hour;
	private int minute;
	ConnectionDetector connectionDetector;
	ScrollView scrollContainer;

	/* Intent to get data from other activities */

	private void FromIntent() {
		// Must run after FromXML, because it writes into views that FromXML looks up. If one of
		// them is still null, the exception is caught here and every extra after that point is
		// left unread.
		try {
			customerName = getIntent().getStringExtra("vchno");
			System.out.println("Vccch no " + getIntent().getStringExtra("vchno"));
			statusTextA.setText(getIntent().getStringExtra("vchno"));
			System.out.println("Vch no "+ statusTextA.getText().toString());
			// getStringExtra returns null for a missing key, so this replaces the "" default with
			// null when no "cusemail" extra was sent.
			customerEmail = getIntent().getStringExtra("cusemail");
			System.out.println("cusemail " + customerEmail);

			bookingId = getIntent().getStringExtra("bookingid");
			System.out.println("Booking id frm Intent" + bookingId);

			shopBookingId = getIntent().getStringExtra("shop_bookingid");

			// The extra keys read here must match the ones GotoCheckinIntent and ImageDisplay put,
			// since those screens are given the same booking data and can open this one again with
			// it.
			pageProgress = getIntent().getIntExtra("pageProgress", 0);

			serviceType = getIntent().getStringExtra("servType");
			brand = getIntent().getStringExtra("brand");
			vehicleModel = getIntent().getStringExtra("model");
			fuel = getIntent().getStringExtra("fuel");
			System.out.println("Fuel Type : " + fuel);
			avgPerMonth = getIntent().getStringExtra("avgPerMonth");

			serviceTypeText.setText(serviceType);
			customerNameText.setText(WordUtils.capitalizeFully(getIntent().getStringExtra("name")));
			infoText.setText(brand);
			modelText.setText(vehicleModel);
			customerPhone = getIntent().getStringExtra("phone");
			serviceDate = getIntent().getStringExtra("servDate");
			pickAvail = getIntent().getStringExtra("pickAvail");
			pickDate = getIntent().getStringExtra("pickDate");
			pickTime = getIntent().getStringExtra("pickTime");
			pickPerson = getIntent().getStringExtra("pickPerson");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* Find components by id */

	private void FromXML() {

		// Everything in this block shares one catch, so a single missing view id stops all later
		// lookups and visibility changes.
		try {

			calendar = Calendar.getInstance();
			Calendar cal = Calendar.getInstance();
			hour = cal.get(Calendar.HOUR_OF_DAY);
			minute = cal.get(Calendar.MINUTE);
			connectionDetector = new ConnectionDetector(FrmServiceStatus.this);
			scrollContainer = findViewById(R.id.serv_scroll_lay);
			customerNameText = findViewById(R.id.txt_name);
			statusTextA = findViewById(R.id.txt_vchno);

			checkReportText = findViewById(R.id.txt_chkreport);
			garageText = findViewById(R.id.txt_at_garage);
			progressText = findViewById(R.id.txt_serv_progress);
			extraText = findViewById(R.id.txt_vchready);

			deliveryText = findViewById(R.id.txt_vchdeliv);

			deliveryDateText = findViewById(R.id.edt_delvDate);
			deliveryTimeText = findViewById(R.id.edt_delvtime);
			infoText = findViewById(R.id.txt_brand);
			modelText = findViewById(R.id.txt_model);
			deliveryDateIcon = findViewById(R.id.img_delvdate);
			deliveryTimeIcon = findViewById(R.id.img_delvtime);
			checkReportButton = findViewById(R.id.img_cam_chkreport);
			checkReportListIcon = findViewById(R.id.img_list_chkreport);
			atGarageButton = findViewById(R.id.img_cam_atgarage);
			imageR = findViewById(R.id.img_cam_serv);
			imageS = findViewById(R.id.img_cam_vchready);
			deliveredButton = findViewById(R.id.img_cam_vchdeliv);
			checkInLayout = findViewById(R.id.layout_chk_report);
			garageLayout = findViewById(R.id.layout_garage);
			atGarageLayout = findViewById(R.id.layout_progress);
			detailsPanel = findViewById(R.id.layout_ready);
			deliveryLayout = findViewById(R.id.layout_delivery);
			checkInToggle = findViewById(R.id.toggle_chk_report);
			garageToggle = findViewById(R.id.toggle_at_garage);
			progressToggle = findViewById(R.id.toggle_serv_progress);
			readyToggle = findViewById(R.id.toggle_vchready);
			deliveredToggle = findViewById(R.id.toggle_deliv);
			serviceTypeText = findViewById(R.id.txt_servtype);
			badgeP = findViewById(R.id.badge_chk);
			garageBadge = findViewById(R.id.badge_atgarage);
			readyBadge = findViewById(R.id.badge_vchready);
			badgeS = findViewById(R.id.badge_serv);
			deliveryBadge = findViewById(R.id.badge_vchdeliv);
			checkOutButton = findViewById(R.id.img_chkout_vchready);
			chatButton = findViewById(R.id.img_chat);
			callButton = findViewById(R.id.img_call);
			chatBadge = findViewById(R.id.badge_chat);
			estimateDateButton = findViewById(R.id.img_estimate);
			checkInIcon = findViewById(R.id.badge_chklist);
			estimateAmtIcon = findViewById(R.id.badge_estimateamt);
			checkoutIcon = findViewById(R.id.badge_vechready);

			repairDescButton = findViewById(R.id.repairdesc);
			repairCheckButton = findViewById(R.id.img_repaircheck);
			repairDescBadgeImage = findViewById(R.id.badge_repair_desc);
			repairActionIcon = findViewById(R.id.badge_repair_check);


			LinearLayout checkInToggleLayout = findViewById(R.id.layout_checkin_toggle);
			LinearLayout garageToggleLayout = findViewById(R.id.layout_atgarage_toggle);
			LinearLayout progressToggleLayout = findViewById(R.id.layout_inprogress_toggle);
			LinearLayout readyToggleLayout = findViewById(R.id.layout_ready_toggle);
			LinearLayout deliveredToggleLayout = findViewById(R.id.layout_deliv_toggle);
			View checkInView = findViewById(R.id.view_chekin);
			View garageView = findViewById(R.id.view_argarage);
			View progressView = findViewById(R.id.view_inprogress);
			View readyView = findViewById(R.id.view_vchready);
			View deliveredView = findViewById(R.id.view_delivery);

			// A missing preference reads as "" and keeps the full layout. Only the exact value "1"
			// switches to the car spa layout, which drops the at-garage stage and the repair,
			// checkout and delivery buttons.
			if(PreferenceConnector.readString(FrmServiceStatus.this, "CAR_SPA_FLAG", "").equals("1")) {
				checkReportText.setText("Check In(Pre Wash)");
				repairDescButton.setVisibility(View.GONE);
				repairDescBadgeImage.setVisibility(View.GONE);

				garageLayout.setVisibility(View.GONE);
				garageToggleLayout.setVisibility(View.GONE);
				garageView.setVisibility(View.GONE);

				repairCheckButton.setVisibility(View.GONE);
				repairActionIcon.setVisibility(View.GONE);

				checkOutButton.setVisibility(View.GONE);
				checkoutIcon.setVisibility(View.GONE);
				deliveredButton.setVisibility(View.GONE);
				deliveryBadge.setVisibility(View.GONE);
			}

			System.out.println("CheckinView"+ PreferenceConnector.readString(FrmServiceStatus.this, "CHECKIN_VIEW",""));
			System.out.println("atgarage"+ PreferenceConnector.readString(FrmServiceStatus.this, "ATGARAGE_VIEW",""));
			System.out.println("Progress"+ PreferenceConnector.readString(FrmServiceStatus.this, "INPROGRESS_VIEW",""));
			System.out.println("Ready"+ PreferenceConnector.readString(FrmServiceStatus.this, "VCHREADY_VIEW",""));
			System.out.println("DELIVERY"+ PreferenceConnector.readString(FrmServiceStatus.this, "DELIVERY_VIEW",""));

			// Each stage flag works on its own: "1" hides that stage's toggle, panel, divider and
			// buttons, and any other value leaves them as the layout defines them. Hiding the
			// check-in stage also hides the repair description button.
			if (PreferenceConnector.readString(FrmServiceStatus.this, "CHECKIN_VIEW", "").equals("1")) {
				checkInToggleLayout.setVisibility(View.GONE);
				checkInLayout.setVisibility(View.GONE);
				checkInView.setVisibility(View.GONE);
				checkReportButton.setVisibility(View.GONE);
				checkReportListIcon.setVisibility(View.GONE);

				repairDescButton.setVisibility(View.GONE);
				repairDescBadgeImage.setVisibility(View.GONE);
				System.out.println("chklayout");
			}
			if (PreferenceConnector.readString(FrmServiceStatus.this, "ATGARAGE_VIEW", "").equals("1")) {
				garageToggleLayout.setVisibility(View.GONE);
				garageLayout.setVisibility(View.GONE);
				garageView.setVisibility(View.GONE);
				atGarageButton.setVisibility(View.GONE);
				estimateDateButton.setVisibility(View.GONE);
				System.out.println("garlayout");
			}

			if (PreferenceConnector.readString(FrmServiceStatus.this, "INPROGRESS_VIEW", "").equals("1")) {
				progressToggleLayout.setVisibility(View.GONE);
				atGarageLayout.setVisibility(View.GONE);
				progressView.setVisibility(View.GONE);
				imageR.setVisibility(View.GONE);

				repairCheckButton.setVisibility(View.GONE);
				System.out.println("proglayout");
			}

			if (PreferenceConnector.readString(FrmServiceStatus.this, "VCHREADY_VIEW", "").equals("1")) {
				readyToggleLayout.setVisibility(View.GONE);
				detailsPanel.setVisibility(View.GONE);
				readyView.setVisibility(View.GONE);
				imageS.setVisibility(View.GONE);
				checkOutButton.setVisibility(View.GONE);
				System.out.println("readylayout");
			}
			if (PreferenceConnector.readString(FrmServiceStatus.this, "DELIVERY_VIEW", "").equals("1")) {
				deliveredToggleLayout.setVisibility(View.GONE);
				deliveryLayout.setVisibility(View.GONE);
				deliveredView.setVisibility(View.GONE);
				deliveredButton.setVisibility(View.GONE);
				System.out.println("delivlayout");
			}
			// The badges are hidden whatever the preference flags say, so they start out hidden on
			// every screen open.
			badgeP.setVisibility(View.GONE);
			garageBadge.setVisibility(View.GONE);
			readyBadge.setVisibility(View.GONE);
			badgeS.setVisibility(View.GONE);
			deliveryBadge.setVisibility(View.GONE);
			chatBadge.setVisibility(View.GONE);
			repairActionIcon.setVisibility(View.GONE);

			badgeV.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/* Redirects To CheckIn Screen */

	private void GotoCheckinIntent(String _from, String _type) {
		try {

			Intent intent = new Intent(FrmServiceStatus.this, FrmCheckInNew.class);
			Bundle bndlanimation =
					ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,
							R.anim.animation2).toBundle();
			// "chkType" is set only on this route. The gallery route sends the same extras without
			// it.
			intent.putExtra("chkType", "CheckIn");
			intent.putExtra("servType", _type);
			intent.putExtra("tblType", _from);
			intent.putExtra("bookingid", bookingId);
			// Vehicle number and name come from the views rather than the fields. The name
			// therefore goes out in the capitalised form FromIntent displayed, for example "JOHN
			// SMITH" becomes "John Smith".
			intent.putExtra("vchno", statusTextA.getText().toString());
			intent.putExtra("shop_bookingid", shopBookingId);
			intent.putExtra("pageProgress", pageProgress);
			intent.putExtra("name", customerNameText.getText().toString());
			intent.putExtra("phone", customerPhone);
			intent.putExtra("servDate", serviceDate);
			intent.putExtra("pickAvail", pickAvail);
			intent.putExtra("pickDate", pickDate);
			intent.putExtra("pickTime", pickTime);
			intent.putExtra("pickPerson", pickPerson);
			intent.putExtra("brand", brand);
			intent.putExtra("model", vehicleModel);
			intent.putExtra("fuel", fuel);
			intent.putExtra("avgPerMonth", avgPerMonth);

			startActivity(intent, bndlanimation);
			// finish() removes this screen from the back stack, so Back from the check-in screen
			// does not return here.
			finish();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/* Redirects To Image Display Screen */

	private void ImageDisplay(String _from, String _type) {
		try {
			Intent intent = new Intent(FrmServiceStatus.this, FrmGalleryView.class);
			Bundle bndlanimation =
					ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,
							R.anim.animation2).toBundle();
			intent.putExtra("servType", _type);
			intent.putExtra("tblType", _from);
			intent.putExtra("bookingid", bookingId);
			intent.putExtra("vchno", statusTextA.getText().toString());
			intent.putExtra("shop_bookingid", shopBookingId);
			intent.putExtra("pageProgress", pageProgress);
			intent.putExtra("name", customerNameText.getText().toString());
			intent.putExtra("phone", customerPhone);
			intent.putExtra("servDate", serviceDate);
			intent.putExtra("pickAvail", pickAvail);
			intent.putExtra("pickDate", pickDate);
			intent.putExtra("pickTime", pickTime);
			intent.putExtra("pickPerson", pickPerson);
			intent.putExtra("brand", brand);
			intent.putExtra("model", vehicleModel);
			intent.putExtra("fuel", fuel);
			intent.putExtra("avgPerMonth", avgPerMonth);

			startActivity(intent, bndlanimation);
			// As with check-in, this screen is finished, so the gallery screen is left to carry
			// the booking extras forward.
			finish();

		} catch (Exception e) {
			Log.e("com.gobumpr.axle", e.getMessage());
		}
	}

	// Depends on FromXML having found these views. Any null view ends the method at that point,
	// and the remaining texts keep their default typeface.
	private void SetFont() {
		try {
			statusTextA.setTypeface(CommonUtils.segoeui(this));
			checkReportText.setTypeface(CommonUtils.segoeui(this));
			garageText.setTypeface(CommonUtils.segoeui(this));
			progressText.setTypeface(CommonUtils.segoeui(this));
			extraText.setTypeface(CommonUtils.segoeui(this));
			deliveryText.setTypeface(CommonUtils.segoeui(this));

			deliveryDateText.setTypeface(CommonUtils.segoeui(this));
			deliveryTimeText.setTypeface(CommonUtils.segoeui(this));

			serviceTypeText.setTypeface(CommonUtils.segoeuiSemiBold(this));
			infoText.setTypeface(CommonUtils.segoeuiSemiBold(this));
			modelText.setTypeface(CommonUtils.segoeuiSemiBold(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// A number of zero or less adds nothing. Each blank line is a nested Paragraph holding a
	// single space, because an empty paragraph would take no vertical space.
	private static void addEmptyLine(Paragraph paragraph, int number) {
		for (int i = 0; i < number; i++) {
			paragraph.add(new Paragraph(" "));
		}
	}

	public static PdfPCell createImageCell(Image img, int padding) {
		// The true flag makes iText scale the image to fit the cell instead of keeping its natural
		// size.
		PdfPCell cell = new PdfPCell(img, true);
		cell.setBorderColor(BaseColor.LIGHT_GRAY);
		// setPadding sets all four sides to 10 and must come before setPaddingTop. In the other
		// order the caller's top padding would be overwritten with 10.
		cell.setPadding(10f);
		cell.setPaddingTop(padding);
		// With the right border at width 0, cells placed side by side show one light-grey divider
		// between them.
		cell.setBorderWidthRight(0);
		cell.setBorderWidthRight(0);
		return cell;
	}

	// Same as createImageCell, but with a fixed 10-unit padding on every side and no top-padding
	// argument.
	public static PdfPCell createImageCellBike(Image img) {
		PdfPCell cell = new PdfPCell(img, true);
		cell.setBorderColor(BaseColor.LIGHT_GRAY);

		cell.setBorderWidthRight(0);
		cell.setPadding(10f);
		return cell;
	}

	private PdfPCell createcell(Image image) {
		PdfPCell cell = new PdfPCell();
		// The row height is fixed at 13 units, so the image is not given more space than that.
		cell.setFixedHeight(13f);
		cell.setImage(image);
		return cell;
	}


}
