/*
 * Binds each VehicleInfo to a freshly inflated review row showing customer name, vehicle number,
 * brand and model, service date, rating and feedback. When the stored PREM_USER_FLAG preference is
 * "0", tapping a row opens FrmCompletedDetails with the record's fields as extras; otherwise rows
 * take no tap action. Binding failures are logged, and the partly bound row is still returned.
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
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;

//Arraylist adapter for reviewList

public class ReviewListAdapter extends ArrayAdapter<VehicleInfo> {
    /**
     * Must be an Activity: it is cast to one for the font lookup, and it is also used to read
     * preferences and to start the details screen.
     */
    private final Context context;
    /**
     * Shared with the ArrayAdapter base, which counts rows from it, while getView reads it by
     * position.
     */
    private final ArrayList<VehicleInfo> itemsArrayList;

    public ReviewListAdapter(Context context, ArrayList<VehicleInfo> itemsArrayList) {
        super(context, R.layout.activity_review_list_item, itemsArrayList);
        this.context = context;
        this.itemsArrayList = itemsArrayList;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is ignored, which is what the
        // suppressed view-holder lint warning is about.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Get rowView from inflater
        View rowView = inflater.inflate(R.layout.activity_review_list_item, parent, false);

        try{
            TextView name = rowView.findViewById(R.id.txt_name);
            TextView vchNo = rowView.findViewById(R.id.txt_vchno);
                TextView servDate = rowView.findViewById(R.id.txtservdate);
                RatingBar revRatingBar = rowView.findViewById(R.id.revRatingbar);
                TextView vchDesc = rowView.findViewById(R.id.txt_revDiscrip);
                TextView vchBrandModel = rowView.findViewById(R.id.txt_brandmodel);

                name.setText(itemsArrayList.get(position).getCustomerName());
                vchNo.setText(itemsArrayList.get(position).getVchNo());
                // A rating string that does not parse as a float leaves the rating bar at its
                // default, and the rest of the row is still bound.
                try {
                    // For example, "3" shows three stars; a blank or non-numeric string is caught
                    // below.
                    revRatingBar.setRating(Float.parseFloat(itemsArrayList.get(position).getRating()));
                } catch (NumberFormatException nfe) {
                    Log.d("com.example.axle", "Invalid rating: " + itemsArrayList.get(position).getRating());
                }
                servDate.setText(Utils.getDateNew(itemsArrayList.get(position).getServiceDate()));
                vchDesc.setText(itemsArrayList.get(position).getFeedback());
                // Joined with a comma and no space, so brand "A" and model "B" give "A,B"; a null
                // part prints as "null".
                vchBrandModel.setText(itemsArrayList.get(position).getBrand()+","+itemsArrayList.get(position).getModel());

                // If context is not an Activity the cast throws; the outer catch logs it, and the
                // row keeps its text but has no fonts and no click listener.
                name.setTypeface(CommonUtils.segoeui(((Activity) context)));
                vchNo.setTypeface(CommonUtils.segoeui(((Activity) context)));
                vchDesc.setTypeface(CommonUtils.segoeui(((Activity) context)));
                servDate.setTypeface(CommonUtils.segoeui(((Activity) context)));
                vchBrandModel.setTypeface(CommonUtils.segoeui(((Activity) context)));


                // The preference defaults to an empty string, so if it was never written no
                // listener is set and the row does nothing on tap; only the exact value "0"
                // enables it.
                if (PreferenceConnector.readString(context, "PREM_USER_FLAG", "").equals("0")){
                    rowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each extra uses a fixed string key, so the receiving activity must
                            // read these same keys. Besides the basic fields, they carry brand,
                            // model, follow-up date, fuel, monthly average and booking id.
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
                            intent.putExtra("brand",itemsArrayList.get(position).getBrand());
                            intent.putExtra("model",itemsArrayList.get(position).getModel());
                            intent.putExtra("followupdate",itemsArrayList.get(position).getFollowupDate());
                            intent.putExtra("fuel",itemsArrayList.get(position).getFuel());
                            intent.putExtra("avgPerMonth",itemsArrayList.get(position).getAvgPerMonth());
                            intent.putExtra("bookingid",itemsArrayList.get(position).getBookingID());
                            context.startActivity(intent);
                        }
                    });
                }


        } catch (Exception ex) {
            // Any exception above, including the cast, ends binding early, but the row is still
            // returned so the list keeps drawing.
            Log.d("com.example.axle", ex.getMessage());
        }



        return rowView;


    }
}
