/*
 * Binds VehicleInfo rows into list items and opens a detail screen when a row is tapped. Each row
 * shows the vehicle number, customer name, brand and model, and a date. Depending on the row's
 * status it also shows a rating, a schedule or a service-stage label. The adapter keeps two lists:
 * itemsArrayList, which is the list handed to ArrayAdapter and so holds the rows shown and
 * counted, and originalList, a separate full copy that RegNoFilter searches. add(ArrayList)
 * appends to both, and a filter pass rebuilds itemsArrayList from originalList. getView reuses row
 * views through ViewHolder tags and rebinds each row's text, visibility and click handler on every
 * call.
 */
package com.cydezo.axle.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydezo.axle.FrmCompletedDetails;
import com.cydezo.axle.FrmLeadsDetails;
import com.cydezo.axle.FrmServiceStatus;
import com.cydezo.axle.POJO.VehicleInfo;
import com.cydezo.axle.R;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.WordUtils;

public class VehicleDetailsAdapter extends ArrayAdapter<VehicleInfo> {

	/**
	 * Must be an Activity, because getView casts it to Activity to load the typeface; any other
	 * Context makes that cast throw, and getView's catch swallows it.
	 */
	private Context context;

	/**
	 * Same object as the ArrayAdapter's backing list, so getCount(), clear() and the single-row
	 * add() all act on it. getView reads rows by position from it directly.
	 */
	private ArrayList<VehicleInfo> itemsArrayList;
	/**
	 * Master copy of every row ever supplied. Filtering reads from it and never changes it.
	 */
	private ArrayList<VehicleInfo> originalList;
	private RegNoFilter filter;
	/**
	 * When this equals "progress" ignoring case, rows get a click handler regardless of the
	 * premium flag.
	 */
	String listMode;
	LayoutInflater inflater;

	public VehicleDetailsAdapter(Context context,
			ArrayList<VehicleInfo> itemsArrayList, String listmode) {

		// Passing the caller's list, not a copy, is what keeps itemsArrayList and the adapter's
		// contents the same object.
		super(context, R.layout.activity_vehicle_listitem, itemsArrayList);
		listMode = listmode;
		this.context = context;
		this.itemsArrayList = itemsArrayList;
		// A separate list, so the clear() in publishResults empties the shown rows without losing
		// the full set.
		originalList = new ArrayList<VehicleInfo>();
		originalList.addAll(itemsArrayList);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Appends to the shown list and the master list alike. While a filter is active, new rows
	 * therefore appear even if they do not match, until the next filter pass. It does not notify
	 * the view itself.
	 */
	public void add(ArrayList<VehicleInfo> vehiclelist) {
		itemsArrayList.addAll(vehiclelist);
		originalList.addAll(vehiclelist);
	}

	/**
	 * Returns the Filter object for this adapter. If the Filter object is not
	 * present yet it will be created.
	 * 
	 * @return the Filter object for this adapter
	 */
	@Override
	public Filter getFilter() {
		// Created lazily once and reused, so repeated filter calls share one RegNoFilter.
		if (filter == null)
			filter = new RegNoFilter();
		return filter;
	}

	/**
	 * We are using holders.
	 * 
	 * @param view
	 *            if it's not <code>null</code>, you can <i>convert</i> it
	 * @return the recycled or new view
	 */
	@SuppressLint({ "ViewHolder", "NewApi" })
	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		try {
			final ViewHolder holder;

			// A null view means there is nothing to recycle. The row is inflated, its child views
			// are looked up once into a holder, and the holder is stored as the view's tag.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				view = inflater.inflate(R.layout.activity_vehicle_listitem,
						parent, false);

				holder = new ViewHolder();

				holder.vchNoText = view.findViewById(R.id.txtvchno);
				holder.dateText = view.findViewById(R.id.txtdate);
				holder.statusText = view.findViewById(R.id.txtstatus);
				holder.nameText = view.findViewById(R.id.txtname);
				holder.brandModelText = (TextView) view
						.findViewById(R.id.txtbrandModel);
				holder.ratingBar = (RatingBar) view
						.findViewById(R.id.Ratingbar);

				holder.backgroundLayout = (LinearLayout) view
						.findViewById(R.id.layout_background);
				holder.servDateLabel = (TextView) view
						.findViewById(R.id.dispServDate);
				holder.servDateText = (TextView) view
						.findViewById(R.id.txt_servdate);
				holder.scheduleLabel = (TextView) view
						.findViewById(R.id.dispShedule);
				holder.scheduleText = (TextView) view
						.findViewById(R.id.txtShedule);
				holder.scheduleLayout = (LinearLayout) view
						.findViewById(R.id.layout_shedule);

				// Typefaces are set only on a newly inflated view; a recycled view keeps the ones
				// set here.
				holder.vchNoText.setTypeface(CommonUtils
						.segoeui((Activity) context));
				holder.dateText.setTypeface(CommonUtils
						.segoeui((Activity) context));
				holder.statusText.setTypeface(CommonUtils
						.segoeui((Activity) context));
				holder.nameText.setTypeface(CommonUtils
						.segoeui((Activity) context));
				holder.brandModelText.setTypeface(CommonUtils
						.segoeui((Activity) context));

				holder.servDateLabel.setTypeface(CommonUtils
						.segoeui((Activity) context));
				holder.servDateText.setTypeface(CommonUtils
						.segoeui((Activity) context));
				holder.scheduleLabel.setTypeface(CommonUtils
						.segoeui((Activity) context));
				holder.scheduleText.setTypeface(CommonUtils
						.segoeui((Activity) context));
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			// Brand and model are joined with one space, so a row with brand "X" and model "Y"
			// shows "X Y".
			holder.brandModelText.setText(itemsArrayList.get(position)
					.getBrand()
					+ " "
					+ itemsArrayList.get(position).getModel());
			holder.vchNoText.setText(itemsArrayList.get(position).getVchNo());
			holder.nameText.setText(WordUtils.capitalizeFully(itemsArrayList
					.get(position).getCustomerName()));

			// The choice hinges on the formatted service date. If it is empty, the row shows "To
			// be updated" even for completed rows. Otherwise completed rows show the formatted
			// delivery date and all other rows show the formatted service date.
			if (Utils.getDateNew(itemsArrayList.get(position).getServiceDate())
					.length() == 0)
				holder.dateText.setText("To be updated");
			else if (itemsArrayList.get(position).getStatus()
					.equals("completed")) {
				holder.dateText.setText(Utils.getDateNew(itemsArrayList.get(
						position).getDelivDate()));
			} else {
				holder.dateText.setText(Utils.getDateNew(itemsArrayList.get(
						position).getServiceDate()));
			}
			// Read rows get listitem_background and unread rows get listitem_backgroundnew. Both
			// branches set a background, so a recycled view never keeps the previous row's
			// background.
			if (itemsArrayList.get(position).isIsread()) {
				holder.backgroundLayout
						.setBackground(context.getResources().getDrawable(
								R.drawable.listitem_background));
			} else

				holder.backgroundLayout
						.setBackground(context.getResources().getDrawable(
								R.drawable.listitem_backgroundnew));
			// Status strings are compared case-sensitively: only "completed" and "Enquiry" get
			// their own layouts, and any other value falls through to the stage-label branch.
			if (itemsArrayList.get(position).getStatus().equals("completed")) {
				holder.ratingBar.setVisibility(LinearLayout.VISIBLE);
				holder.statusText.setVisibility(LinearLayout.GONE);
				// The rating must be a numeric string, for example "4.5" gives 4.5 stars. A
				// non-numeric value is shown as zero.
				try {
					holder.ratingBar.setRating(Float.parseFloat(itemsArrayList.get(
							position).getRating()));
				} catch (NumberFormatException e) {
					holder.ratingBar.setRating(0);
				}
				// Only this branch sets the date colour.
				holder.dateText.setTextColor(Color.BLACK);
				holder.scheduleLabel.setVisibility(LinearLayout.GONE);
				holder.scheduleText.setVisibility(LinearLayout.GONE);
				holder.servDateLabel.setVisibility(LinearLayout.GONE);
				holder.servDateText.setVisibility(LinearLayout.GONE);
			} else if (itemsArrayList.get(position).getStatus()
					.equals("Enquiry")) {
				// Enquiry rows show the schedule and service-date pair and hide the status label.
				// The rating bar's visibility is not changed here.
				holder.scheduleLayout.setVisibility(LinearLayout.VISIBLE);
				holder.statusText.setVisibility(LinearLayout.GONE);
				holder.scheduleLabel.setVisibility(LinearLayout.VISIBLE);
				holder.scheduleText.setVisibility(LinearLayout.VISIBLE);
				holder.servDateLabel.setVisibility(LinearLayout.VISIBLE);
				holder.servDateText.setVisibility(LinearLayout.VISIBLE);

				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// The parse result is discarded. A failure only logs the message and blanks
				// servDateText.
				try {
					// only checks that the log date can be parsed
					Calendar cal = Calendar.getInstance();
					cal.getTime();
					formatter.parse(itemsArrayList.get(position).getLog());
				} catch (Exception e) {
					Log.d("Date Format Error", e.getMessage());
					holder.servDateText.setText("");
				}
				// The date field is blanked for enquiries; the log timestamp appears in
				// scheduleText instead.
				holder.dateText.setText("");
				holder.scheduleText
						.setText(CommonUtils
								.getReportDateTimeFormat3(itemsArrayList.get(
										position).getLog()));
			} else {
				// Branch for in-service rows: the rating and schedule fields are hidden and the
				// status label shows the current stage.
				holder.scheduleLabel.setVisibility(LinearLayout.GONE);
				holder.scheduleText.setVisibility(LinearLayout.GONE);
				holder.servDateLabel.setVisibility(LinearLayout.GONE);
				holder.servDateText.setVisibility(LinearLayout.GONE);
				holder.ratingBar.setVisibility(LinearLayout.GONE);
				holder.statusText.setVisibility(LinearLayout.VISIBLE);
				// The five flag checks run in stage order and each overwrites the last. The label
				// therefore ends as the latest stage whose flag is "1". For example, atGarage "1"
				// and progress "1" with the rest "0" shows serv_progress. A null flag makes equals
				// throw, and getView's catch swallows it.
				if (itemsArrayList.get(position).getChkReport().equals("1")) {
					holder.statusText.setText(context.getResources().getString(
							R.string.chk_report));
				}
				if (itemsArrayList.get(position).getAtGarage().equals("1")) {
					holder.statusText.setText(context.getResources().getString(
							R.string.at_garage));
				}
				if (itemsArrayList.get(position).getProgress().equals("1")) {
					holder.statusText.setText(context.getResources().getString(
							R.string.serv_progress));
				}
				if (itemsArrayList.get(position).getVchReady().equals("1")) {
					holder.statusText.setText(context.getResources().getString(
							R.string.vch_ready));
				}
				if (itemsArrayList.get(position).getDelivered().equals("1")) {
					holder.statusText.setText(context.getResources().getString(
							R.string.vch_devivered));
				}
				// The queue label is used only when all five flags are exactly "0". Any other mix
				// with no "1" leaves the text the view already had.
				if (itemsArrayList.get(position).getChkReport().equals("0")
						&& itemsArrayList.get(position).getAtGarage()
								.equals("0")
						&& itemsArrayList.get(position).getProgress()
								.equals("0")
						&& itemsArrayList.get(position).getVchReady()
								.equals("0")
						&& itemsArrayList.get(position).getDelivered()
								.equals("0")) {
					holder.statusText.setText(context.getResources().getString(
							R.string.queuefrservice));
				}
			}

			// A click handler is attached only when the stored PREM_USER_FLAG preference is "0" or
			// the list mode is "progress". The preference defaults to "" when absent, so it alone
			// does not enable clicks.
			if (PreferenceConnector.readString(this.context,
					"PREM_USER_FLAG", "").equals("0")

					|| listMode.equalsIgnoreCase("progress"))
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The handler is rebuilt on each bind, so the captured position always
						// matches the row now shown in this view.
						Intent i = null;
						// Targets are tried in order. Completed rows open FrmCompletedDetails,
						// rows whose page is "page" open FrmServiceStatus, and all others open
						// FrmLeadsDetails. Extra keys differ between targets, e.g. "vchNo" here
						// but "vchno" in the other two.
						if (itemsArrayList.get(position).getStatus()
								.equals("completed")) {
							i = new Intent(context, FrmCompletedDetails.class);
							i.putExtra("vchNo", itemsArrayList.get(position)
									.getVchNo());
							i.putExtra("servDate",
									itemsArrayList.get(position)
											.getServiceDate());
							i.putExtra("delivDate",
									itemsArrayList.get(position)
											.getDelivDate());
							i.putExtra("finalBill",
									itemsArrayList.get(position)
											.getBillAmount());
							i.putExtra("rating", itemsArrayList.get(position)
									.getRating());
							i.putExtra("servType",
									itemsArrayList.get(position)
											.getServiceType());
							i.putExtra("feedback",
									itemsArrayList.get(position).getFeedback());
							i.putExtra("phone",
									itemsArrayList.get(position)
											.getMobileNumber());
							i.putExtra("cusemail",
									itemsArrayList.get(position).getEmailid());
							i.putExtra("bookingid",
									itemsArrayList.get(position).getBookingID());
							i.putExtra("shopbookingid",
									itemsArrayList.get(position)
											.getShopbookingID());
							i.putExtra("custName",
									itemsArrayList.get(position)
											.getCustomerName());
							i.putExtra("pickAvail",
									itemsArrayList.get(position).getPickAvail());
							i.putExtra("pickDate",
									itemsArrayList.get(position).getPickDate());
							i.putExtra("pickTime",
									itemsArrayList.get(position).getPickTime());
							i.putExtra("pickPerson",
									itemsArrayList.get(position)
											.getPickPerson());
							i.putExtra("brand",
									itemsArrayList.get(position).getBrand());
							i.putExtra("model",
									itemsArrayList.get(position).getModel());
							i.putExtra("fuel",
									itemsArrayList.get(position).getFuel());
							i.putExtra("avgPerMonth", itemsArrayList
									.get(position).getAvgPerMonth());
							i.putExtra("followupdate", itemsArrayList
									.get(position).getFollowupDate());
						} else if (itemsArrayList.get(position).getPage()
								.equals("page")) {
							// The service-status screen gets a subset of the completed-row extras
							// plus pageProgress set to 1.
							i = new Intent(context, FrmServiceStatus.class);

							i.putExtra("vchno", itemsArrayList.get(position)
									.getVchNo());
							i.putExtra("bookingid",
									itemsArrayList.get(position).getBookingID());
							i.putExtra("shop_bookingid",
									itemsArrayList.get(position)
											.getShopbookingID());
							i.putExtra("servType",
									itemsArrayList.get(position)
											.getServiceType());
							i.putExtra("name", itemsArrayList.get(position)
									.getCustomerName());
							i.putExtra("phone",
									itemsArrayList.get(position)
											.getMobileNumber());
							i.putExtra("cusemail",
									itemsArrayList.get(position).getEmailid());
							i.putExtra("servDate",
									itemsArrayList.get(position)
											.getServiceDate());
							i.putExtra("pickAvail",
									itemsArrayList.get(position).getPickAvail());
							i.putExtra("pickDate",
									itemsArrayList.get(position).getPickDate());
							i.putExtra("pickTime",
									itemsArrayList.get(position).getPickTime());
							i.putExtra("pickPerson",
									itemsArrayList.get(position)
											.getPickPerson());
							i.putExtra("brand",
									itemsArrayList.get(position).getBrand());
							i.putExtra("model",
									itemsArrayList.get(position).getModel());
							i.putExtra("fuel",
									itemsArrayList.get(position).getFuel());
							i.putExtra("avgPerMonth", itemsArrayList
									.get(position).getAvgPerMonth());
							i.putExtra("pageProgress", 1);
						} else {

							// This branch builds and starts its own Intent and returns. The shared
							// startActivity below runs only for the first two branches.
							Intent j = new Intent(context, FrmLeadsDetails.class);
							j.putExtra("vchno", itemsArrayList.get(position)
									.getVchNo());
							j.putExtra("bookingid",
									itemsArrayList.get(position).getBookingID());
							j.putExtra("shop_bookingid",
									itemsArrayList.get(position)
											.getShopbookingID());
							j.putExtra("servType",
									itemsArrayList.get(position)
											.getServiceType());
							j.putExtra("name", itemsArrayList.get(position)
									.getCustomerName());
							j.putExtra("phone",
									itemsArrayList.get(position)
											.getMobileNumber());
							j.putExtra("cusemail",
									itemsArrayList.get(position).getEmailid());
							j.putExtra("servDate",
									itemsArrayList.get(position)
											.getServiceDate());
							j.putExtra("pickAvail",
									itemsArrayList.get(position).getPickAvail());
							j.putExtra("pickDate",
									itemsArrayList.get(position).getPickDate());
							j.putExtra("pickTime",
									itemsArrayList.get(position).getPickTime());
							j.putExtra("pickPerson",
									itemsArrayList.get(position)
											.getPickPerson());
							j.putExtra("brand",
									itemsArrayList.get(position).getBrand());
							j.putExtra("model",
									itemsArrayList.get(position).getModel());
							j.putExtra("servType",
									itemsArrayList.get(position)
											.getServiceType());
							j.putExtra("bookingid",
									itemsArrayList.get(position).getBookingID());
							j.putExtra("leadacceptfalg",
									itemsArrayList.get(position).getLeadacptflag());
							j.putExtra("leaddenyflag",
									itemsArrayList.get(position).getLeaddenyflag());
							j.putExtra("leadacceptlog",
									itemsArrayList.get(position).getLeadacptlog());
							j.putExtra("fuel",
									itemsArrayList.get(position).getFuel());
							j.putExtra("avgPerMonth",
									itemsArrayList.get(position).getAvgPerMonth());
							j.putExtra("credreduce",
									itemsArrayList.get(position).getCredreduce());
							j.putExtra("gbprbkngid",
									itemsArrayList.get(position).getGobmprbookingid());
							j.putExtra("otp",
									itemsArrayList.get(position).getOtp());
							// Started here because the shared startActivity call below uses i,
							// which this branch leaves null.
							context.startActivity(j);
							itemsArrayList.get(position).isIsread();
							return;
						}
						// Reached only from the completed and page branches, each of which assigns
						// i.
						context.startActivity(i);
					}
				});
		} catch (Exception e) {
			// Any failure while binding is printed and the view is still returned, filled up to
			// the step that failed.
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Caches the row's child views so a recycled view skips repeated lookups. It lives in the
	 * view's tag.
	 */
	private class ViewHolder {
		TextView vchNoText;
		TextView dateText;
		TextView statusText;
		TextView nameText;
		TextView brandModelText;
		RatingBar ratingBar;
		LinearLayout backgroundLayout;
		TextView servDateLabel, servDateText;
		TextView scheduleLabel, scheduleText;
		LinearLayout scheduleLayout;

	}

	/**
	 * The Filter object used for filtering the rowlist by the vehicle text or
	 * the customer name.
	 * 
	 */
	private class RegNoFilter extends Filter {

		/**
		 * Runs on a background thread and reads originalList without copying it.
		 */
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			// NOTE: this function is *always* called from a background thread,
			// and
			// not the UI thread.
			prefix = prefix.toString().toLowerCase();
			FilterResults result = new FilterResults();

			try {
				// Matching is case-insensitive because both the prefix and the compared text are
				// lowercased.
				if (prefix != null && prefix.toString().length() > 0) {
					ArrayList<VehicleInfo> filt = new ArrayList<VehicleInfo>();
					// A row is kept if its toString() text or its customer name contains the
					// prefix. Each row is added at most once because the name test runs only when
					// the first test fails. For example, the prefix "Ab" becomes "ab" and matches
					// a customer named "Cabe".
					for (int i = 0, l = originalList.size(); i < l; i++) {
						VehicleInfo c = originalList.get(i);
						System.out.println("Country name" + c.toString());
						if (c.toString().toLowerCase().contains(prefix))
							filt.add(c);
						else if (c.getCustomerName().toLowerCase()
								.contains(prefix)) {
							filt.add(c);
						}

					}
					result.count = filt.size();
					result.values = filt;

				} else {
					// Add all values
					synchronized (this) {
						// An empty prefix returns originalList itself rather than a copy.
						// publishResults only reads it, so the master list stays intact.
						result.values = originalList;
						result.count = originalList.size();
					}
				}
			} catch (Exception e) {
				// If an exception occurs here, the returned result still has null values and a
				// count of zero.
				Log.d("com.cydezo.axle", e.getMessage());
			}
			return result;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// NOTE: this function is *always* called from the UI thread.
			try {
				// itemsArrayList stays the list handed to the ArrayAdapter constructor, so rows
				// added later by add(ArrayList) are shown and counted. The result list is never
				// that list (performFiltering returns a new list or originalList), so clear()
				// leaves it whole for the copy loop below.
				ArrayList<VehicleInfo> values = (ArrayList<VehicleInfo>) results.values;

				// Runs on the UI thread.
				notifyDataSetChanged();
				// clear() and the single-row add() are ArrayAdapter methods acting on
				// itemsArrayList. They are distinct from this class's add(ArrayList), which would
				// also append to originalList.
				clear();
				// Rows are copied one at a time in result order, so the shown order follows
				// originalList.
				for (int i = 0, l = values.size(); i < l; i++)
					add(values.get(i));

				// Sent after the list is rebuilt so the list view redraws from the new contents.
				notifyDataSetInvalidated();
			} catch (Exception e) {
				Log.d("com.cydezo.axle", e.getMessage());
			}

		}

	}
}
