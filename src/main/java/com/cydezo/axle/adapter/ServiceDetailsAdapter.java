/*
 * Binds each VehicleInfo in a list to a row of the vehicle list item layout, and sends a tap on a
 * row to one of three detail screens. getView reuses recycled rows through a ViewHolder kept as
 * the row's tag. It fills in brand, model, vehicle number, name and date. It then branches on the
 * record's status string: "completed" rows show a rating and a bill, "Enquiry" rows show a
 * schedule, and every other status shows a progress label built from five "1"/"0" flags. The click
 * listener set on each bind chooses the target activity by the same status test and then by the
 * page field, and copies the record's fields into intent extras.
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

/**
 * The adapter and its ArrayAdapter superclass share one list, so getCount follows that list's size
 * while getView reads elements from it by position.
 */
public class ServiceDetailsAdapter extends ArrayAdapter<VehicleInfo> {
    /**
     * This is the list object given to the constructor, read on every bind and every click, so
     * each position used must be below its size.
     */
    private ArrayList<VehicleInfo> itemsArrayList;
    private Context context;
    /**
     * A separate list taken once in the constructor, holding the same element references; later
     * adds or removes on itemsArrayList do not reach it.
     */
    private ArrayList<VehicleInfo> originalList;
    LayoutInflater inflater;

    /**
     * The context must be an Activity, because getView casts it to Activity to fetch typefaces and
     * calls startActivity on it for taps.
     */
    public ServiceDetailsAdapter(Context context, ArrayList<VehicleInfo> itemsArrayList) {
        super(context, R.layout.activity_vehicle_listitem, itemsArrayList);
        this.context = context;
        this.itemsArrayList = itemsArrayList;
        originalList = new ArrayList<VehicleInfo>();
        originalList.addAll(itemsArrayList);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * NewApi is silenced for setBackground, which exists only from API 16; ViewHolder is silenced
     * for the lint check on row recycling.
     */
    @SuppressLint({"ViewHolder", "NewApi"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any exception thrown while binding is caught at the end and printed, and the row is
        // returned as it stands; if inflation itself fails with no recycled view, null is
        // returned.
        try {
            ViewHolder viewHolder;

            // A null convertView means no row is free to reuse. Inflating with attachToRoot false
            // applies the parent's layout params but leaves adding the row to the ListView.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // This local inflater shadows the field of the same name inside this block.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_vehicle_listitem, parent, false);

                viewHolder.vchNoText = convertView.findViewById(R.id.txtvchno);
                viewHolder.dateText = convertView.findViewById(R.id.txtdate);
                viewHolder.statusText = convertView.findViewById(R.id.txtstatus);
                viewHolder.customerNameText = convertView.findViewById(R.id.txtname);
                viewHolder.brandModelText = convertView.findViewById(R.id.txtbrandModel);
                viewHolder.ratingBar = convertView.findViewById(R.id.Ratingbar);
                viewHolder.backgroundLayout = convertView.findViewById(R.id.layout_background);

                viewHolder.serviceDateLabel = convertView.findViewById(R.id.dispServDate);
                viewHolder.serviceDateText = convertView.findViewById(R.id.txt_servdate);
                viewHolder.scheduleLabel = convertView.findViewById(R.id.dispShedule);
                viewHolder.scheduleText = convertView.findViewById(R.id.txtShedule);
                viewHolder.scheduleLayout = convertView.findViewById(R.id.layout_shedule);

                // Each cast throws ClassCastException when the adapter was built with a
                // non-Activity context, and that exception ends binding through the outer catch.
                viewHolder.vchNoText.setTypeface(CommonUtils.segoeui((Activity) context));
                viewHolder.dateText.setTypeface(CommonUtils.segoeui((Activity) context));
                viewHolder.statusText.setTypeface(CommonUtils.segoeui((Activity) context));
                viewHolder.customerNameText.setTypeface(CommonUtils.segoeui((Activity) context));
                viewHolder.brandModelText.setTypeface(CommonUtils.segoeui((Activity) context));
                viewHolder.serviceDateLabel.setTypeface(CommonUtils.segoeui((Activity) context));
                viewHolder.serviceDateText.setTypeface(CommonUtils.segoeui((Activity) context));
                viewHolder.scheduleLabel.setTypeface(CommonUtils.segoeui((Activity) context));
                viewHolder.scheduleText.setTypeface(CommonUtils.segoeui((Activity) context));
                // Keeping the holder as the tag lets later binds of this row skip every
                // findViewById lookup.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // String concatenation turns a null brand or model into the text "null", for example
            // "null Swift".
            viewHolder.brandModelText.setText(itemsArrayList.get(position).getBrand() + " " + itemsArrayList.get(position).getModel());
            viewHolder.vchNoText.setText(itemsArrayList.get(position).getVchNo());
            // capitalizeFully lowercases each word and then capitalises its first letter, so "ABC
            // dEF" becomes "Abc Def".
            viewHolder.customerNameText.setText(WordUtils.capitalizeFully(itemsArrayList.get(position).getCustomerName()));
            // The emptiness test always uses the service date, even for completed rows, which then
            // show the delivery date in its place.
            if (Utils.getDateNew(itemsArrayList.get(position).getServiceDate()).length() == 0)
                viewHolder.dateText.setText("To be updated");
            else {
                if ((itemsArrayList.get(position).getStatus()).equals("completed"))
                    viewHolder.dateText.setText(Utils.getDateNew(itemsArrayList.get(position).getDelivDate()));
                else
                    viewHolder.dateText.setText(Utils.getDateNew(itemsArrayList.get(position).getServiceDate()));
            }
            // The isread flag picks the row background: listitem_background when read,
            // listitem_backgroundnew when not.
            if (itemsArrayList.get(position).isIsread()) {
                viewHolder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.listitem_background));
            } else {
                viewHolder.backgroundLayout.setBackground(context.getResources().getDrawable(R.drawable.listitem_backgroundnew));
            }
            // Status matching is exact and case-sensitive: "completed" is lowercase while
            // "Enquiry" is capitalised, and any other value, including "Completed", falls to the
            // progress branch.
            if (itemsArrayList.get(position).getStatus().equals("completed")) {
                viewHolder.ratingBar.setVisibility(View.VISIBLE);
                viewHolder.statusText.setVisibility(View.GONE);
                // The rating string must parse as a float. Otherwise the rating is shown as zero.
                try {
                    viewHolder.ratingBar.setRating(Float.parseFloat(itemsArrayList.get(position).getRating()));
                } catch (NumberFormatException e) {
                    viewHolder.ratingBar.setRating(0);
                }
                // Only this branch sets a date colour; the other branches leave whatever colour
                // the view already has.
                viewHolder.dateText.setTextColor(Color.BLACK);
                viewHolder.scheduleLabel.setVisibility(View.GONE);
                viewHolder.scheduleText.setVisibility(View.GONE);
                viewHolder.serviceDateLabel.setVisibility(View.GONE);
                viewHolder.serviceDateText.setVisibility(View.GONE);
                // In completed rows the name line is overwritten with the service type, and the
                // number line with the rupee string followed by the bill amount, for example a
                // bill of "1500" showing as that symbol then 1500.
                viewHolder.customerNameText.setText(itemsArrayList.get(position).getServiceType());
                viewHolder.vchNoText.setText(context.getResources().getString(R.string.rupee) + itemsArrayList.get(position).getBillAmount());
            } else if (itemsArrayList.get(position).getStatus().equals("Enquiry")) {
                // Enquiry rows make the schedule layout and both label pairs visible and hide the
                // rating and status views.
                viewHolder.scheduleLayout.setVisibility(View.VISIBLE);
                viewHolder.ratingBar.setVisibility(View.GONE);
                viewHolder.statusText.setVisibility(View.GONE);
                viewHolder.scheduleLabel.setVisibility(View.VISIBLE);
                viewHolder.scheduleText.setVisibility(View.VISIBLE);
                viewHolder.serviceDateLabel.setVisibility(View.VISIBLE);
                viewHolder.serviceDateText.setVisibility(View.VISIBLE);

                // The log value is checked against this pattern. If it fails to parse, the failure
                // is logged and the service-date text is blanked.
                String inputPattern = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);

                try {
                    Calendar c = Calendar.getInstance();

                    Date date = c.getTime();

                    date = inputFormat.parse(itemsArrayList.get(position).getLog());

                } catch (Exception e) {
                    Log.d("Date Format Error", e.getMessage());
                    viewHolder.serviceDateText.setText(""); // serviceDate text
                }
                // The top date line stays empty for enquiries; their time shows in the schedule
                // text instead.
                viewHolder.dateText.setText("");

                // The schedule text is the log timestamp passed through
                // CommonUtils.getReportDateTimeFormat3. It is set even when the parse above
                // failed.
                viewHolder.scheduleText.setText(CommonUtils.getReportDateTimeFormat3(itemsArrayList.get(position).getLog()));
            } else {
                // The flags are tested in a fixed order and each match overwrites the label, so
                // the last "1" wins. If atGarage and progress are both "1", the serv_progress text
                // shows.
                viewHolder.customerNameText.setText(itemsArrayList.get(position).getServiceType());
                viewHolder.scheduleLabel.setVisibility(View.GONE);
                viewHolder.scheduleText.setVisibility(View.GONE);
                viewHolder.serviceDateLabel.setVisibility(View.GONE);
                viewHolder.serviceDateText.setVisibility(View.GONE);
                viewHolder.ratingBar.setVisibility(View.GONE);
                viewHolder.statusText.setVisibility(View.VISIBLE);
                // equals is called on each flag, so a null flag throws and ends binding through
                // the outer catch.
                if (itemsArrayList.get(position).getChkReport().equals("1")) {
                    viewHolder.statusText.setText(context.getResources().getString(R.string.chk_report));
                }
                if (itemsArrayList.get(position).getAtGarage().equals("1")) {
                    viewHolder.statusText.setText(context.getResources().getString(R.string.at_garage));
                }
                if (itemsArrayList.get(position).getProgress().equals("1")) {
                    viewHolder.statusText.setText(context.getResources().getString(R.string.serv_progress));
                }
                if (itemsArrayList.get(position).getVchReady().equals("1")) {
                    viewHolder.statusText.setText(context.getResources().getString(R.string.vch_ready));
                }
                if (itemsArrayList.get(position).getDelivered().equals("1")) {
                    viewHolder.statusText.setText(context.getResources().getString(R.string.vch_devivered));
                }

                // The queue label is used only when all five flags are exactly "0". When no flag
                // is "1" but not all are "0", this branch sets no text at all.
                if (itemsArrayList.get(position).getChkReport().equals("0") && itemsArrayList.get(position).getAtGarage().equals("0") && itemsArrayList.get(position).getProgress().equals("0") && itemsArrayList.get(position).getVchReady().equals("0") && itemsArrayList.get(position).getDelivered().equals("0")) {
                    viewHolder.statusText.setText(context.getResources().getString(R.string.queuefrservice));
                }
            }
            // A new listener replaces the old one on every bind, and it captures the final
            // position. A recycled row therefore opens the record it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent;
                    // Completed records open FrmCompletedDetails with billing, rating, feedback
                    // and follow-up extras. Extra keys differ in spelling across branches, for
                    // example "vchNo" here and "vchno" below, so each target activity reads its
                    // own keys.
                    if (itemsArrayList.get(position).getStatus().equals("completed")) {
                        intent = new Intent(context, FrmCompletedDetails.class);
                        intent.putExtra("vchNo", itemsArrayList.get(position).getVchNo());
                        intent.putExtra("servDate", (itemsArrayList.get(position).getServiceDate()));
                        intent.putExtra("delivDate", (itemsArrayList.get(position).getDelivDate()));
                        intent.putExtra("finalBill", (itemsArrayList.get(position).getBillAmount()));
                        intent.putExtra("rating", (itemsArrayList.get(position).getRating()));
                        intent.putExtra("servType", (itemsArrayList.get(position).getServiceType()));
                        intent.putExtra("feedback", (itemsArrayList.get(position).getFeedback()));
                        intent.putExtra("phone", (itemsArrayList.get(position).getMobileNumber()));
                        intent.putExtra("bookingid", (itemsArrayList.get(position).getBookingID()));
                        intent.putExtra("cusemail", (itemsArrayList.get(position).getEmailid()));
                        intent.putExtra("shopbookingid", (itemsArrayList.get(position).getShopbookingID()));
                        intent.putExtra("custName", (itemsArrayList.get(position).getCustomerName()));
                        intent.putExtra("pickAvail", (itemsArrayList.get(position).getPickAvail()));
                        intent.putExtra("pickDate", (itemsArrayList.get(position).getPickDate()));
                        intent.putExtra("pickTime", (itemsArrayList.get(position).getPickTime()));
                        intent.putExtra("pickPerson", (itemsArrayList.get(position).getPickPerson()));

                        intent.putExtra("brand", (itemsArrayList.get(position).getBrand()));
                        intent.putExtra("model", (itemsArrayList.get(position).getModel()));
                        intent.putExtra("fuel", (itemsArrayList.get(position).getFuel()));
                        intent.putExtra("avgPerMonth", (itemsArrayList.get(position).getAvgPerMonth()));
                        intent.putExtra("followupdate", (itemsArrayList.get(position).getFollowupDate()));
                    } else if (itemsArrayList.get(position).getPage().equals("page")) {
                        intent = new Intent(context, FrmServiceStatus.class);
                        intent.putExtra("vchno", (itemsArrayList.get(position).getVchNo()));
                        intent.putExtra("bookingid", (itemsArrayList.get(position).getBookingID()));
                        intent.putExtra("shop_bookingid", (itemsArrayList.get(position).getShopbookingID()));
                        intent.putExtra("servType", (itemsArrayList.get(position).getServiceType()));
                        intent.putExtra("name", (itemsArrayList.get(position).getCustomerName()));
                        intent.putExtra("phone", (itemsArrayList.get(position).getMobileNumber()));
                        intent.putExtra("servDate", (itemsArrayList.get(position).getServiceDate()));
                        intent.putExtra("pickAvail", (itemsArrayList.get(position).getPickAvail()));
                        intent.putExtra("pickDate", (itemsArrayList.get(position).getPickDate()));
                        intent.putExtra("pickTime", (itemsArrayList.get(position).getPickTime()));
                        intent.putExtra("pickPerson", (itemsArrayList.get(position).getPickPerson()));
                        intent.putExtra("cusemail", (itemsArrayList.get(position).getEmailid()));
                        intent.putExtra("brand", (itemsArrayList.get(position).getBrand()));
                        intent.putExtra("model", (itemsArrayList.get(position).getModel()));
                        intent.putExtra("fuel", (itemsArrayList.get(position).getFuel()));
                        intent.putExtra("avgPerMonth", (itemsArrayList.get(position).getAvgPerMonth()));
                        // pageProgress is put as an int extra, not a string, so the receiver must
                        // read it with an int getter.
                        intent.putExtra("pageProgress", 1);
                    } else {
                        // All other records open FrmLeadsDetails, which gets no fuel or
                        // average-per-month extras.
                        intent = new Intent(context, FrmLeadsDetails.class);
                        intent.putExtra("vchno", (itemsArrayList.get(position).getVchNo()));
                        intent.putExtra("bookingid", (itemsArrayList.get(position).getBookingID()));
                        intent.putExtra("shop_bookingid", (itemsArrayList.get(position).getShopbookingID()));
                        intent.putExtra("servType", (itemsArrayList.get(position).getServiceType()));
                        intent.putExtra("name", (itemsArrayList.get(position).getCustomerName()));
                        intent.putExtra("cusemail", (itemsArrayList.get(position).getEmailid()));
                        intent.putExtra("phone", (itemsArrayList.get(position).getMobileNumber()));
                        intent.putExtra("servDate", (itemsArrayList.get(position).getServiceDate()));
                        intent.putExtra("pickAvail", (itemsArrayList.get(position).getPickAvail()));
                        intent.putExtra("pickDate", (itemsArrayList.get(position).getPickDate()));
                        intent.putExtra("pickTime", (itemsArrayList.get(position).getPickTime()));
                        intent.putExtra("pickPerson", (itemsArrayList.get(position).getPickPerson()));
                        intent.putExtra("brand", (itemsArrayList.get(position).getBrand()));
                        intent.putExtra("model", (itemsArrayList.get(position).getModel()));
                        // Putting a key that already exists replaces the earlier value in the
                        // intent's extras, so servType and bookingid each end up holding one
                        // value.
                        intent.putExtra("servType", (itemsArrayList.get(position).getServiceType()));
                        intent.putExtra("bookingid", (itemsArrayList.get(position).getBookingID()));
                        // This branch starts its activity itself and returns, so the shared start
                        // call after the if-chain is not reached a second time.
                        context.startActivity(intent);
                        itemsArrayList.get(position).isIsread();
                        return;
                    }
                    // The completed and service status branches both reach this single start call.
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            // Only the stack trace is printed; the row is still returned, so a failed bind can
            // show stale values from a recycled row.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Holds the looked-up child views of one row so binds can reach them without searching. As a
     * non-static inner class, each holder also keeps a reference to this adapter.
     */
    private class ViewHolder {
        TextView vchNoText;
        TextView dateText;
        TextView statusText;
        RatingBar ratingBar;
        TextView customerNameText, brandModelText;
        LinearLayout backgroundLayout;
        TextView serviceDateLabel, serviceDateText;
        TextView scheduleLabel, scheduleText;
        LinearLayout scheduleLayout;
    }
}
