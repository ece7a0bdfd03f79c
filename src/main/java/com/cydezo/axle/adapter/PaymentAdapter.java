/*
 * Shows payments in an expandable list where each Payment is one group with exactly one child. The
 * group row shows name, phone, one date, price and a received or pending status; the child row
 * shows only the payment's pay id. Group and child views are recycled through convertView. Each
 * bind therefore sets every field and style in both branches, to overwrite what an earlier payment
 * left behind.
 */
package com.cydezo.axle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cydezo.axle.POJO.Payment;
import com.cydezo.axle.R;
import com.cydezo.axle.support.Utils;

import java.util.ArrayList;

public class PaymentAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Replaced by the constructor's list; the raw ArrayList parameter is stored unchecked, so it
     * must hold only Payment objects.
     */
    private ArrayList<Payment> arrayList = new ArrayList<>();

    public PaymentAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the payment's id, while the child row displays its pay id.
        return arrayList.get(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group this is always 0.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if(convertView==null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated only when there is no recycled view; a reused child view keeps its layout
            // and only its text is replaced.
            convertView = infalInflater.inflate(R.layout.list_pmnt_id, null);
        }

        final TextView expandedListTextView = convertView.findViewById(R.id.expandedListItem);
        View view = convertView.findViewById(R.id.separator1);

        expandedListTextView.setText("Payment Id : " + arrayList.get(groupPosition).getPay_id());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return arrayList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return arrayList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so they shift when the list changes; hasStableIds below reports false
        // to match.
        return groupPosition;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView==null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_pmnt_det, null);
        }

        final TextView name=convertView.findViewById(R.id.textView);
        final TextView phone=convertView.findViewById(R.id.textView2);
        final TextView date=convertView.findViewById(R.id.textView6);
        final TextView price=convertView.findViewById(R.id.textView3);
        final TextView status=convertView.findViewById(R.id.status);
        final View separator = convertView.findViewById(R.id.separator);


        // Set in both branches because a recycled view may come from a group in the other state;
        // the separator is hidden while the child row shows beneath.
        if(isExpanded){
            separator.setVisibility(View.GONE);
        }else{
            separator.setVisibility(View.VISIBLE);
        }



        name.setTypeface(null, Typeface.BOLD);
        name.setText(arrayList.get(groupPosition).getName());
        phone.setText(arrayList.get(groupPosition).getPhone());
        // The received date is used only when both flags equal 1; for example, status_gen 1 with
        // status 0 shows "Generated On" with date_gen.
        if(arrayList.get(groupPosition).getStatus_gen() == 1 && arrayList.get(groupPosition).getStatus() == 1){
            date.setText("Received On: " + Utils.getDateDDMMMYYYYHHSS(arrayList.get(groupPosition).getDate()));
        }else {
            date.setText("Generated On: " + Utils.getDateDDMMMYYYYHHSS(arrayList.get(groupPosition).getDate_gen()));
        }
        price.setText("Rs. " + arrayList.get(groupPosition).getPrice());
        // Only status picks the label, so status 1 with status_gen 0 reads "Received" while the
        // date line still says "Generated On".
        if(arrayList.get(groupPosition).getStatus() == 1) {
            status.setTypeface(null, Typeface.NORMAL);
            status.setText("Received");
            status.setTextColor(Color.parseColor("#006400"));
        }else{
            status.setTypeface(null, Typeface.ITALIC);
            status.setText("Pending");
            status.setTextColor(Color.RED);
        }

        return  convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
