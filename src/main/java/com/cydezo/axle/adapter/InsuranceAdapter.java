/*
 * Lists insurance records with customer name, formatted renewal date, and brand and model, and
 * marks each row with an active or expired icon by comparing its renewal date to the start of
 * today. When the stored PREM_USER_FLAG preference is "0", tapping a row opens
 * InsuranceDetailsPage with the record's fields as extras, including the computed status.
 */
package com.cydezo.axle.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydezo.axle.InsuranceDetailsPage;
import com.cydezo.axle.R;
import com.cydezo.axle.RetroPacks.RetrofitResponses.InsuranceDetailsPack.InsuranceResponseList;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class InsuranceAdapter extends BaseAdapter {
    private Context context;
    /**
     * These view fields are reassigned on every getView call, so they hold only the views of the
     * row bound most recently.
     */
    TextView nameView;
    TextView dateView;
    TextView modelView;
    ImageView statusIcon;

    ArrayList<InsuranceResponseList> items;

    public InsuranceAdapter(Context context, ArrayList<InsuranceResponseList> arrlist) {
        this.context = context;

        this.items = arrlist;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the record at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 1. Create inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 2. Get rowView from inflater
        convertView = inflater.inflate(R.layout.insurance_item, null);

        // The row is always inflated anew and any recycled convertView is discarded; with a null
        // parent, the root's XML layout params are not applied.
        statusIcon = convertView.findViewById(R.id.stat_ins);
        nameView = convertView.findViewById(R.id.ins_name);
        dateView = convertView.findViewById(R.id.ins_date);
        modelView = convertView.findViewById(R.id.ins_model);

        nameView.setText(items.get(position).getB2bCustomerName());

        dateView.setText("Renewal Date : " + Utils.getDateDDMMMYYYY(items.get(position).getB2bInsRenwDte()));
        modelView.setText(items.get(position).getBrand() + " " + items.get(position).getModel());

        System.out.println(" Insurance item : " + items.get(position).toString());


        String compare = items.get(position).getB2bInsRenwDte();
        System.out.println("  Date Out " + compare);

        // Renewal dates are parsed as year-month-day text in the device's default time zone,
        // giving midnight of that day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // Zeroing every time field moves the calendar to midnight at the start of today, so the
        // comparison works in whole days.
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);

        Date today = cal.getTime();

        System.out.println("today:    " + today);

        Date d = null;
        boolean flag = false;
        try {
            d = sdf.parse(compare);

            // A row counts as expired only when its renewal midnight is strictly earlier than
            // today's. A renewal dated yesterday sets flag; a renewal dated today compares equal
            // and stays active.
            if (today.getTime() > d.getTime()) {
                System.out.println("Date Format Greater " + d.toString());
                flag = true;

            } else if (new Date().before(d)) {
                System.out.println("Date Format Lower");
                flag = false;
            }

        } catch (ParseException e) {
            // An unparsable date leaves flag at false, so the row shows the active icon.
            System.out.println("Error parsing");
        }

        if (flag == false) {
            statusIcon.setImageResource(R.drawable.active);
        } else {
            statusIcon.setImageResource(R.drawable.expired);
        }


        // Define on Click Listner

        if (PreferenceConnector.readString(context, "PREM_USER_FLAG", "")
                .equals("0")) {
            // The click handler is attached only when the preference reads exactly "0"; with
            // nothing stored, the default "" leaves the row without one. The flag is copied into a
            // final local so the anonymous listener can capture it.
            final boolean finalFlag = flag;
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,
                            InsuranceDetailsPage.class);
                    // The extras are read from items at click time using the captured position, so
                    // they reflect the list as it is when the row is tapped.
                    intent.putExtra("name", items.get(position).getB2bCustomerName());
                    intent.putExtra("phone", items.get(position).getB2bCustPhone());
                    intent.putExtra("company", items.get(position).getB2bInsCompnyName());
                    intent.putExtra("jobtype", items.get(position).getB2bInsJobtyp());
                    intent.putExtra("notes", items.get(position).getB2bInsNotes());
                    intent.putExtra("policyno", items.get(position).getB2bInsPolicyNo());
                    intent.putExtra("renewdate", items.get(position).getB2bInsRenwDte());
                    intent.putExtra("startdate", items.get(position).getB2bInsStartDte());
                    intent.putExtra("survey", items.get(position).getB2bInsSurveyor());
                    intent.putExtra("brand", items.get(position).getBrand());
                    intent.putExtra("fuel", items.get(position).getFuelType());
                    intent.putExtra("model", items.get(position).getModel());
                    // status is sent as "1" when expired, "0" otherwise
                    intent.putExtra("status", String.valueOf(finalFlag ? 1 : 0));
                    intent.putExtra("avgkm", items.get(position).getB2bAvgKmMonth());
                    intent.putExtra("regno", items.get(position).getB2bVehicleNo());
                    context.startActivity(intent);


                }
            });
        }

        return convertView;
    }
}
