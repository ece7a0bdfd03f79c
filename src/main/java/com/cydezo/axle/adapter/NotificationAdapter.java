/*
 * Binds each VehicleInfo in the list to a freshly inflated review row, and opens
 * FrmCompletedDetails when the row is tapped. getView reads the record at the given position for
 * each field, and reads it again inside the click listener. The list given to the constructor is
 * shared with the ArrayAdapter base. Any exception while binding is logged, and the row is
 * returned as far as it got.
 */
package com.cydezo.axle.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydezo.axle.FrmCompletedDetails;
import com.cydezo.axle.POJO.VehicleInfo;
import com.cydezo.axle.R;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;

//Arraylist adapter for reviewList of notification
public class NotificationAdapter extends ArrayAdapter<VehicleInfo> {
    /**
     * Used for inflation and for the font lookup, which casts it to Activity, so the adapter must
     * be created with an Activity.
     */
    private final Context context;
    private final ArrayList<VehicleInfo> itemsArrayList;
    public NotificationAdapter(Context context, ArrayList<VehicleInfo> itemsArrayList) {
        super(context, R.layout.activity_review_list_item, itemsArrayList);
        this.context = context;
        this.itemsArrayList = itemsArrayList;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so nothing from an
        // earlier row carries over; the view-holder lint warning is suppressed for this reason.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Get rowView from inflater
        View rowView = inflater.inflate(R.layout.activity_review_list_item, parent, false);

        try {
            TextView vchNo = rowView.findViewById(R.id.txt_vchno);
            TextView servDate = rowView.findViewById(R.id.txtservdate);
            RatingBar revRatingBar = rowView.findViewById(R.id.revRatingbar);
            TextView vchDesc = rowView.findViewById(R.id.txt_revDiscrip);
            vchNo.setText(itemsArrayList.get(position).getVchNo());
            // The rating arrives as a string. If it does not parse as a float, the rating bar
            // stays at its default, and the rest of the row is still bound.
            try {
                // For example, "4.5" fills four and a half stars, while "" or "n/a" throws and is
                // logged below.
                revRatingBar.setRating(Float.parseFloat(itemsArrayList.get(position).getRating()));
            } catch (NumberFormatException nfe) {
                Log.d("com.example.axle", "Invalid rating: " + itemsArrayList.get(position).getRating());
            }
            servDate.setText(Utils.getDateNew(itemsArrayList.get(position).getServiceDate()));
            vchDesc.setText(itemsArrayList.get(position).getFeedback());

            // If context is not an Activity this cast throws; the outer catch logs it, and the row
            // keeps its text but gets no typeface and no click listener.
            vchNo.setTypeface(CommonUtils.segoeui(((Activity) context)));
            vchDesc.setTypeface(CommonUtils.segoeui(((Activity) context)));
            servDate.setTypeface(CommonUtils.segoeui(((Activity) context)));
            // position is final, so the listener reads the record at this position when tapped,
            // not when bound.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // Each field goes as its own extra under a fixed string key, so the
                        // receiving activity must read these same keys.
                        Intent intent = new Intent(context, FrmCompletedDetails.class);
                        intent.putExtra("vchNo", itemsArrayList.get(position).getVchNo());
                        intent.putExtra("servDate", itemsArrayList.get(position).getServiceDate());
                        intent.putExtra("delivDate", itemsArrayList.get(position).getDelivDate());
                        intent.putExtra("finalBill", itemsArrayList.get(position).getBillAmount());
                        intent.putExtra("rating", itemsArrayList.get(position).getRating());
                        intent.putExtra("servType", itemsArrayList.get(position).getServiceType());
                        intent.putExtra("feedback", itemsArrayList.get(position).getFeedback());
                        intent.putExtra("custName", itemsArrayList.get(position).getCustomerName());
                        intent.putExtra("phone", itemsArrayList.get(position).getMobileNumber());

                        context.startActivity(intent);

                }
            });

        } catch (Exception ex) {
            // Catches anything thrown above, so a failed bind still returns a row instead of
            // stopping the list.
            Log.d("com.example.axle", ex.getMessage());
        }

        return rowView;
    }
    }
