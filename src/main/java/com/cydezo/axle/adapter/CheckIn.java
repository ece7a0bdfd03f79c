package com.cydezo.axle.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydezo.axle.POJO.CheckListInfo;
import com.cydezo.axle.R;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Check-in checklist. Rows with an empty name are category headings (the category text); the
 * others are items with a tick and a count (the sub option, a whole number). Ticks and counts are
 * written straight into the CheckListInfo items, which the screen reads back through getAllData
 * when it saves "name.count" for every ticked item.
 */
public class CheckIn extends ArrayAdapter<CheckListInfo> {

    private final Context context;
    private final ArrayList<CheckListInfo> itemsArrayList;

    public CheckIn(Context context, ArrayList<CheckListInfo> itemsArrayList) {
        super(context, R.layout.row_checkin, itemsArrayList);
        this.context = context;
        this.itemsArrayList = itemsArrayList;
        // A heading can carry the tick of the row built before it; it is not an item, so it is
        // never saved as one.
        for (CheckListInfo item : itemsArrayList) {
            if (isHeading(item))
                item.setCheckbox(false);
        }
    }

    public ArrayList<CheckListInfo> getAllData() {
        return itemsArrayList;
    }

    private static boolean isHeading(CheckListInfo item) {
        return item.getName() == null || item.getName().length() == 0;
    }

    private static int count(CheckListInfo item) {
        try {
            return Integer.parseInt(item.getSubOption().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_checkin, parent, false);
            holder = new ViewHolder();
            holder.headingText = convertView.findViewById(R.id.checkin_heading);
            holder.itemLayout = convertView.findViewById(R.id.checkin_item);
            holder.checkBox = convertView.findViewById(R.id.checkin_check);
            holder.minusButton = convertView.findViewById(R.id.checkin_minus);
            holder.countText = convertView.findViewById(R.id.checkin_count);
            holder.plusButton = convertView.findViewById(R.id.checkin_plus);
            if (context instanceof Activity) {
                holder.headingText.setTypeface(CommonUtils.segoeuiSemiBold((Activity) context));
                holder.checkBox.setTypeface(CommonUtils.segoeui((Activity) context));
                holder.countText.setTypeface(CommonUtils.segoeui((Activity) context));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CheckListInfo item = itemsArrayList.get(position);
        if (isHeading(item)) {
            holder.headingText.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.headingText.setText(item.getCategory());
            return convertView;
        }
        holder.headingText.setVisibility(View.GONE);
        holder.itemLayout.setVisibility(View.VISIBLE);

        // The listener is removed first, so setting the recycled box's state does not write into
        // this row's item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(item.getName());
        holder.checkBox.setChecked(item.isCheckbox());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setCheckbox(isChecked);
            }
        });

        holder.countText.setText(String.valueOf(count(item)));
        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = count(item);
                if (value > 0) {
                    item.setSubOption(String.valueOf(value - 1));
                    holder.countText.setText(item.getSubOption());
                }
            }
        });
        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSubOption(String.valueOf(count(item) + 1));
                holder.countText.setText(item.getSubOption());
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView headingText, countText;
        LinearLayout itemLayout;
        CheckBox checkBox;
        Button minusButton, plusButton;
    }
}
