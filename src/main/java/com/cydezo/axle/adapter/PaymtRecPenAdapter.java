/*
 * Shows payments in an expandable list where each Payment is a group with a single child holding
 * its pay id. The group row, from list_pmt_det_recvpen, shows name, phone, price and one date, and
 * has no status label. Views are recycled through convertView, so each bind rewrites every field
 * it uses.
 */
package com.cydezo.axle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class PaymtRecPenAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Overwritten by the constructor; the raw list is stored unchecked and must contain only
     * Payment objects.
     */
    private ArrayList<Payment> arrayList = new ArrayList<>();

    public PaymtRecPenAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the payment's id, while the child row shows its pay id.
        return arrayList.get(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Always 0, since each group has one child.
        return childPosition;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if(convertView==null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated only when nothing is recycled; a reused view keeps its layout and only its
            // text is replaced below.
            convertView = infalInflater.inflate(R.layout.list_pmnt_id, null);
        }
        final TextView expandedListTextView;
        expandedListTextView = convertView.findViewById(R.id.expandedListItem);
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
        // Positions serve as ids, which is why hasStableIds returns false.
        return groupPosition;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView==null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_pmt_det_recvpen, null);
        }

        final TextView name=convertView.findViewById(R.id.textView);
        final TextView phone=convertView.findViewById(R.id.textView2);
        final TextView date=convertView.findViewById(R.id.textView6);
        final TextView price=convertView.findViewById(R.id.textView3);
        final View separator = convertView.findViewById(R.id.separator);

        // Both branches are set because a recycled group view may carry the other state; the
        // separator is hidden while the child row is expanded below it.
        if(isExpanded){
            separator.setVisibility(View.GONE);
        }else{
            separator.setVisibility(View.VISIBLE);
        }

        name.setTypeface(null, Typeface.BOLD);
        name.setText(arrayList.get(groupPosition).getName());
        phone.setText(arrayList.get(groupPosition).getPhone());
        // Only when status_gen and status both equal 1 is the received date used; any other pair,
        // for example 1 and 0, shows date_gen as "Generated On".
        if(arrayList.get(groupPosition).getStatus_gen() == 1 && arrayList.get(groupPosition).getStatus() == 1){
            date.setText("Received On: " + Utils.getDateDDMMMYYYYHHSS(arrayList.get(groupPosition).getDate()));
        }else {
            date.setText("Generated On: " + Utils.getDateDDMMMYYYYHHSS(arrayList.get(groupPosition).getDate_gen()));
        }
        // The price follows the "Rs. " prefix unchanged, so 500 becomes "Rs. 500".
        price.setText("Rs. " + arrayList.get(groupPosition).getPrice());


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
