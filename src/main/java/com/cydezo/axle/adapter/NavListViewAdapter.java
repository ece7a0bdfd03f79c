package com.cydezo.axle.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydezo.axle.MainActivityNew;
import com.cydezo.axle.POJO.NavMenuList;
import com.cydezo.axle.R;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Drawer menu rows: icon and name of each NavMenuList entry. A tap opens the entry's screen
 * through MainActivityNew.updateMainLayout with the entry's own position code, which differs from
 * the list index when the India-only entries are left out.
 */
public class NavListViewAdapter extends ArrayAdapter<NavMenuList> {

    private final Context context;
    private final int layoutResourceId;
    private final ArrayList<NavMenuList> itemsArrayList;

    public NavListViewAdapter(Context context, int layoutResourceId, ArrayList<NavMenuList> itemsArrayList) {
        super(context, layoutResourceId, itemsArrayList);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.itemsArrayList = itemsArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.iconImage = convertView.findViewById(R.id.nav_item_icon);
            holder.nameText = convertView.findViewById(R.id.nav_item_name);
            if (context instanceof Activity) {
                holder.nameText.setTypeface(CommonUtils.segoeui((Activity) context));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NavMenuList item = itemsArrayList.get(position);
        holder.iconImage.setImageResource(item.getImageId());
        holder.nameText.setText(item.getName());
        // The list's own item-click listener acts only on the shop list, so menu rows handle
        // their taps here.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof MainActivityNew) {
                    ((MainActivityNew) context).updateMainLayout(item.getPosition());
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView iconImage;
        TextView nameText;
    }
}
