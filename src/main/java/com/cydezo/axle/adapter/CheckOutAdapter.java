package com.cydezo.axle.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cydezo.axle.POJO.CheckListInfo;
import com.cydezo.axle.R;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Check-out checklist. The category of each row tells its kind: "out" (check-out item) and "In"
 * (an item noted at check-in, to be handed back) are tickable, "Head" is the heading above the
 * check-in items and "Empty" stands for a check-in with nothing noted. Ticks are written into the
 * CheckListInfo items; the screen saves the names of the ticked ones from getAllData.
 */
public class CheckOutAdapter extends ArrayAdapter<CheckListInfo> {

    private final Context context;
    private final ArrayList<CheckListInfo> itemsArrayList;

    public CheckOutAdapter(Context context, ArrayList<CheckListInfo> itemsArrayList) {
        super(context, R.layout.row_checkout, itemsArrayList);
        this.context = context;
        this.itemsArrayList = itemsArrayList;
    }

    public ArrayList<CheckListInfo> getAllData() {
        return itemsArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_checkout, parent, false);
            holder = new ViewHolder();
            holder.headingText = convertView.findViewById(R.id.checkout_heading);
            holder.checkBox = convertView.findViewById(R.id.checkout_check);
            if (context instanceof Activity) {
                holder.headingText.setTypeface(CommonUtils.segoeuiSemiBold((Activity) context));
                holder.checkBox.setTypeface(CommonUtils.segoeui((Activity) context));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CheckListInfo item = itemsArrayList.get(position);
        String category = item.getCategory();
        if ("Head".equals(category) || "Empty".equals(category)) {
            holder.checkBox.setVisibility(View.GONE);
            holder.headingText.setVisibility(View.VISIBLE);
            holder.headingText.setText("Head".equals(category) ? "Check-In Items" : "No items noted at check-in");
            return convertView;
        }
        holder.headingText.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.VISIBLE);
        // Cleared first so the recycled box's old listener does not write into this item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(item.getName());
        holder.checkBox.setChecked(item.isCheckbox());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setCheckbox(isChecked);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView headingText;
        CheckBox checkBox;
    }
}
