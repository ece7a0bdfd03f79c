/*
 * Shows vehicle service entries (leads, enquiries, completed jobs) in a list with text filtering
 * and per-row navigation. The constructor copies the incoming list into originalList, which stays
 * fixed and is what RegNoFilter searches; itemsArrayList is what getView reads and is swapped for
 * each filter result. getView binds a recycled row through ViewHolder, shows a status line for
 * "Enquiry" entries built from the lead accept, deny and schedule-later flags, and sets a click
 * handler. A tap opens one of three screens depending on the entry's status and page fields, each
 * receiving the entry's fields as intent extras.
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
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.WordUtils;

public class EnquiryAdapter extends ArrayAdapter<VehicleInfo> {
	private final Context context;
	private RegNoFilter filter;
	private ArrayList<VehicleInfo> itemsArrayList;
	/**
	 * Snapshot taken once in the constructor; filtering always starts from it, so entries added to
	 * the adapter later are not searched.
	 */
	private ArrayList<VehicleInfo> originalList;
    LayoutInflater inflater;
	public EnquiryAdapter(Context context, ArrayList<VehicleInfo> itemsArrayList) {
		super(context, R.layout.activity_enquiry_list_item, itemsArrayList);
		this.context = context;
		this.itemsArrayList = itemsArrayList;
		this.originalList = new ArrayList<VehicleInfo>();
		this.originalList.addAll(itemsArrayList);
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Filter getFilter() {
		// Created lazily on first request and then reused, so repeated filter calls share one
		// RegNoFilter.
		if (filter == null)
			filter = new RegNoFilter();

		return filter;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public int getItemViewType(int position) {
		return position;
	}


	@SuppressLint({"ViewHolder", "NewApi"})
    @Override
     public View getView(final int position, View convertView, final ViewGroup parent) {
        try {
            ViewHolder holder = null;
            // Views are looked up and fonts applied only when a row is first inflated; recycled
            // rows reuse the holder stored in the tag.
            if (convertView == null) {
                convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.activity_enquiry_list_item, parent, false);
                holder = new ViewHolder();
                holder.vchNoText = convertView.findViewById(R.id.txtvchno);
                holder.dateText = convertView.findViewById(R.id.txtdate);
                holder.nameText = convertView.findViewById(R.id.txtname);
                holder.brandModelText = convertView.findViewById(R.id.txtbrandModel);
                holder.ratingBar = convertView.findViewById(R.id.Ratingbar);
                holder.background = convertView.findViewById(R.id.layout_background);
				holder.serviceDateText = convertView.findViewById(R.id.txt_servdate);
				holder.scheduleText = convertView.findViewById(R.id.txtShedule);
				holder.vchNoText.setTypeface(CommonUtils.segoeui((Activity) context));
				holder.dateText.setTypeface(CommonUtils.segoeui((Activity) context));
				holder.nameText.setTypeface(CommonUtils.segoeui((Activity) context));
				holder.brandModelText.setTypeface(CommonUtils.segoeui((Activity) context));
				holder.serviceDateText.setTypeface(CommonUtils.segoeui((Activity) context));
				holder.scheduleText.setTypeface(CommonUtils.segoeui((Activity) context));

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Text is rebound on every call because a recycled row still shows the previous
            // entry's values.
            holder.brandModelText.setText  (itemsArrayList.get(position).getBrand()+" "+itemsArrayList.get(position).getModel() );
            holder.vchNoText.setText(itemsArrayList.get(position).getVchNo());
            // Reset to visible on each bind because the Enquiry branch below can hide it on a row
            // that is later reused.
            holder.vchNoText.setVisibility(View.VISIBLE);
            holder.nameText.setText(WordUtils.capitalizeFully(itemsArrayList.get(position).getCustomerName()));

            Utils.getDateNew(itemsArrayList.get(position).getServiceDate());
            // Read entries get the plain background, unread ones the "new" background.
            if (itemsArrayList.get(position).isIsread()) {
                holder.background.setBackground(context.getResources().getDrawable(R.drawable.listitem_background));
            } else {
                holder.background.setBackground(context.getResources().getDrawable(R.drawable.listitem_backgroundnew));
            }
			// Exact, case-sensitive match; entries with any other status skip the whole
			// status-line block.
			if(itemsArrayList.get(position).getStatus().equals("Enquiry")){
				holder.scheduleText.setVisibility(View.VISIBLE);
				holder.serviceDateText.setVisibility(View.VISIBLE);
				// The log timestamp must match this pattern, e.g. "2020-05-01 14:30:00"; otherwise
				// parse throws and the elapsed-time text is cleared.
				String format = "yyyy-MM-dd HH:mm:ss";
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				try {
					Calendar cal = Calendar.getInstance();
					Date currentDate = cal.getTime();
					Date convertedDate = sdf.parse(itemsArrayList.get(position).getLog());
					holder.serviceDateText.setText(Utils.getDifferenceBtwTime(currentDate,convertedDate));
				} catch (Exception e){
					Log.d("Date Format Error",e.getMessage());
					holder.serviceDateText.setText("");
				}
				// Both flags "0" means the lead is still pending: the row shows "Requested On"
				// with the log time and hides the customer name and vehicle number.
				if(itemsArrayList.get(position).getLeadacptflag().equals(String.valueOf(0))
						&& itemsArrayList.get(position).getLeaddenyflag().equals(String.valueOf(0))){
					holder.scheduleText.setText(CommonUtils.getReportDateTimeFormat3(itemsArrayList.get(position).getLog()));
					holder.dateText.setText("Requested On");
					holder.nameText.setVisibility(View.GONE);
					holder.vchNoText.setVisibility(View.GONE);
					holder.dateText.setTextColor(Color.BLACK);
				}
				else{
					holder.nameText.setVisibility(View.VISIBLE);
				}
				// Accepted leads show the accept time in dark green; when the schedule-later flag
				// is also "1", the label and date are overwritten with "Scheduled Later On" and
				// the service date.
				if(itemsArrayList.get(position).getLeadacptflag().equals(String.valueOf(1))){
					holder.dateText.setText("Accepted On");
					holder.dateText.setTextColor(Color.parseColor("#006400"));
					holder.scheduleText.setText(CommonUtils.getReportDateTimeFormat3(itemsArrayList.get(position).getLeadacptlog()));
					if(itemsArrayList.get(position).getSchedllatrflag().equals(String.valueOf(1))){
						holder.dateText.setText("Scheduled Later On");
						holder.scheduleText.setText(Utils.getDateDDMMMYYYY(itemsArrayList.get(position).getServiceDate()));
					}
				}else if(itemsArrayList.get(position).getLeaddenyflag().equals(String.valueOf(1))){
					holder.dateText.setText("Declined On");
					holder.dateText.setTextColor(Color.RED);
					holder.scheduleText.setText(CommonUtils.getReportDateTimeFormat3(itemsArrayList.get(position).getLeaddenylog()));
					holder.nameText.setVisibility(View.GONE);
					holder.vchNoText.setVisibility(View.GONE);
				}
				System.out.println("Serv Date"+holder.serviceDateText.getText().toString());
				System.out.println("Schedule Date"+holder.scheduleText.getText().toString());
				System.out.println("Text Date"+holder.dateText.getText().toString());
			}

			// The handler reads the list at click time, so it uses whatever entry occupies this
			// position after any filtering.
			convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = null;

                    // Status "completed" (lower case, unlike "Enquiry" above) opens the
                    // completed-job screen with billing, rating and feedback extras.
                    if (itemsArrayList.get(position).getStatus().equals("completed")) {
                        intent = new Intent(context, FrmCompletedDetails.class);
                        intent.putExtra("vchNo", itemsArrayList.get(position).getVchNo());
                        intent.putExtra("servDate", itemsArrayList.get(position).getServiceDate());
                        intent.putExtra("delivDate", itemsArrayList.get(position).getDelivDate());
                        intent.putExtra("finalBill", itemsArrayList.get(position).getBillAmount());
                        intent.putExtra("rating", itemsArrayList.get(position).getRating());
                        intent.putExtra("servType", itemsArrayList.get(position).getServiceType());
                        intent.putExtra("feedback", itemsArrayList.get(position).getFeedback());
                        intent.putExtra("phone", itemsArrayList.get(position).getMobileNumber());
                        intent.putExtra("bookingid", itemsArrayList.get(position).getBookingID());
                        intent.putExtra("shopbookingid", itemsArrayList.get(position).getShopbookingID());
                        intent.putExtra("custName", itemsArrayList.get(position).getCustomerName());
                        intent.putExtra("pickAvail",itemsArrayList.get(position).getPickAvail());
                        intent.putExtra("pickDate",itemsArrayList.get(position).getPickDate());
                        intent.putExtra("pickTime",itemsArrayList.get(position).getPickTime());
                        intent.putExtra("pickPerson",itemsArrayList.get(position).getPickPerson());
                        intent.putExtra("brand", itemsArrayList.get(position).getBrand());
                        intent.putExtra("model", itemsArrayList.get(position).getModel());
                        intent.putExtra("followupdate", itemsArrayList.get(position).getFollowupDate());
                    } else {
                        // A page value of "page" opens the service status screen with pageProgress
                        // 1; any other value falls through to the lead details screen.
                        if(itemsArrayList.get(position).getPage().equals("page")) {
                            intent = new Intent(context, FrmServiceStatus.class);
                            intent.putExtra("vchno", itemsArrayList.get(position).getVchNo());
                            intent.putExtra("bookingid", itemsArrayList.get(position).getBookingID());
                            intent.putExtra("shop_bookingid", itemsArrayList.get(position).getShopbookingID());
                            intent.putExtra("servType", itemsArrayList.get(position).getServiceType());
                            intent.putExtra("name", itemsArrayList.get(position).getCustomerName());
                            intent.putExtra("phone", itemsArrayList.get(position).getMobileNumber());
                            intent.putExtra("servDate", itemsArrayList.get(position).getServiceDate());
                            intent.putExtra("pickAvail", itemsArrayList.get(position).getPickAvail());
                            intent.putExtra("pickDate", itemsArrayList.get(position).getPickDate());
                            intent.putExtra("pickTime", itemsArrayList.get(position).getPickTime());
                            intent.putExtra("pickPerson", itemsArrayList.get(position).getPickPerson());
                            intent.putExtra("brand", itemsArrayList.get(position).getBrand());
                            intent.putExtra("model", itemsArrayList.get(position).getModel());
							intent.putExtra("pageProgress",1);

                        } else {

                            // The lead details branch starts its own activity and returns, so the
                            // shared startActivity at the end of the handler runs only for the
                            // other two branches.
                            intent = new Intent(context, FrmLeadsDetails.class);

                            intent.putExtra("vchno", itemsArrayList.get(position).getVchNo());
                            intent.putExtra("bookingid", itemsArrayList.get(position).getBookingID());
                            intent.putExtra("shop_bookingid", itemsArrayList.get(position).getShopbookingID());

                            intent.putExtra("servType", itemsArrayList.get(position).getServiceType());

                            intent.putExtra("name", itemsArrayList.get(position).getCustomerName());
                            intent.putExtra("phone", itemsArrayList.get(position).getMobileNumber());
                            intent.putExtra("servDate", itemsArrayList.get(position).getServiceDate());
                            intent.putExtra("pickAvail", itemsArrayList.get(position).getPickAvail());
                            intent.putExtra("pickDate", itemsArrayList.get(position).getPickDate());
                            intent.putExtra("pickTime", itemsArrayList.get(position).getPickTime());
                            intent.putExtra("pickPerson", itemsArrayList.get(position).getPickPerson());
                            intent.putExtra("leadacceptfalg", itemsArrayList.get(position).getLeadacptflag());
                            intent.putExtra("leaddenyflag", itemsArrayList.get(position).getLeaddenyflag());
                            intent.putExtra("leadacceptlog", itemsArrayList.get(position).getLeadacptlog());
                            intent.putExtra("brand", itemsArrayList.get(position).getBrand());
                            intent.putExtra("model", itemsArrayList.get(position).getModel());
                            intent.putExtra("servType", itemsArrayList.get(position).getServiceType());
                            intent.putExtra("bookingid", itemsArrayList.get(position).getBookingID());
                            intent.putExtra("fuel", itemsArrayList.get(position).getFuel());
                            intent.putExtra("avgPerMonth", itemsArrayList.get(position).getAvgPerMonth());
                            intent.putExtra("credreduce", itemsArrayList.get(position).getCredreduce());
                            intent.putExtra("gbprbkngid",itemsArrayList.get(position).getGobmprbookingid());
							intent.putExtra("otp",itemsArrayList.get(position).getOtp());
                            context.startActivity(intent);

                            itemsArrayList.get(position).isIsread();

                            return;
                        }
                    }
                    context.startActivity(intent);
                }
            });

        }catch (Exception e){
            Log.d("com.gobumpr.axle",e.getMessage());
        }
		return convertView;
	}


	private class ViewHolder {
		TextView vchNoText;
		TextView dateText;
		TextView nameText;
		TextView brandModelText;
		RatingBar ratingBar;
		LinearLayout background;
		TextView serviceDateText;
		TextView scheduleText;
	}

	/**
	 * Matches entries whose toString text or customer name contains the typed text, ignoring case
	 * by lower-casing both sides.
	 */
	private class RegNoFilter extends Filter {

		@SuppressLint("DefaultLocale")
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// The constraint is lower-cased once here so each comparison in the loop only lowers
			// the entry text; typing "RAM" matches a customer named "Ramesh".
			constraint = constraint.toString().toLowerCase();
			FilterResults result = new FilterResults();
			try {
				if (constraint != null && constraint.toString().length() > 0) {
					ArrayList<VehicleInfo> filteredItems = new ArrayList<VehicleInfo>();

					for (int i = 0, l = originalList.size(); i < l; i++) {
						VehicleInfo custnames = originalList.get(i);
						// toString is checked first and the customer name only when it fails, so
						// an entry matching both is still added once.
						if (custnames.toString().toLowerCase()
								.contains(constraint))
							filteredItems.add(custnames);
						else if (custnames.getCustomerName().toLowerCase().contains(constraint)) {
							filteredItems.add(custnames);
						}
					}
					result.count = filteredItems.size();
					result.values = filteredItems;
				} else {
					// An empty constraint returns originalList itself rather than a copy,
					// restoring every entry loaded at construction.
					synchronized (this) {
						result.values = originalList;
						result.count = originalList.size();
					}
				}
			}catch (Exception e){
				Log.d("com.gobumpr.axle",e.getMessage());
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			try {
				// The result list becomes the list getView reads; it is either a new filtered list
				// or originalList, never the list ArrayAdapter holds.
				itemsArrayList = (ArrayList<VehicleInfo>) results.values;

				notifyDataSetChanged();
				// clear and add change ArrayAdapter's own list, which drives getCount, so after
				// this loop it holds the same entries in the same order as itemsArrayList; e.g. 3
				// matches out of 10 leave a count of 3.
				clear();
				for (int i = 0, l = itemsArrayList.size(); i < l; i++)
					add(itemsArrayList.get(i));
				notifyDataSetInvalidated();
			}catch (Exception e){
				Log.d("com.gobumpr.axle",e.getMessage());
			}
		}
	}
}
