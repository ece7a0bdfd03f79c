/*
 * Lists referral responses, one row per entry. Each row shows name, service type, the first ten
 * characters of the request log, and a status line and icon chosen by the success flag. Each row
 * is inflated anew, so nothing carries over between rows.
 */
package com.cydezo.axle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydezo.axle.R;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack.ReferralResponseList;

import java.util.ArrayList;

public class ReferralAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ReferralResponseList> groups;
    /**
     * These hold only the views of the most recently bound row; each getView call reassigns them.
     */
    TextView nameView;
    TextView dateView;
    TextView serviceTypeView;
    TextView descriptionView;
    ImageView iconView;

    public ReferralAdapter(Context context, ArrayList<ReferralResponseList> groups) {
        this.context = context;
        this.groups=groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ReferralResponseList entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = infalInflater.inflate(R.layout.refer_item, null);
            nameView = v.findViewById(R.id.name);
            dateView = v.findViewById(R.id.date_ref);
            serviceTypeView = v.findViewById(R.id.service_type) ;
            descriptionView = v.findViewById(R.id.desc);
            iconView = v.findViewById(R.id.gr_icon);

            // Keeps the first ten characters, so the log string must be at least ten characters
            // long.
            String rdate = groups.get(i).getB2bReqLog().substring(0,10);

            // The flag must be a numeric string. 0 shows "In Progress" with the pending icon, and
            // 1 shows "1 Credit Earned" with the completed icon. Any other number leaves every
            // field at the layout's defaults.
            if (Integer.parseInt(groups.get(i).getB2bScsFlag()) ==  0) {
                nameView.setText(groups.get(i).getName());
                serviceTypeView.setText(groups.get(i).getServiceType());
                descriptionView.setText("In Progress");
                dateView.setText(rdate);
                iconView.setImageResource(R.drawable.ref_pen_new);
                } else if(Integer.parseInt(groups.get(i).getB2bScsFlag()) ==  1){
                nameView.setText(groups.get(i).getName());
                serviceTypeView.setText(groups.get(i).getServiceType());
                dateView.setText(rdate);
                descriptionView.setText("1 Credit Earned");
                iconView.setImageResource(R.drawable.ref_comp_new);
                }
        return v;
    }

}
