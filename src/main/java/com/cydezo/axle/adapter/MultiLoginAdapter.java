/*
 * Shows each string in the list as a shop name row. It inflates a fresh
 * activity_mult_login_list_item row on every getView call and styles the text with the segoeui
 * typeface.
 */
package com.cydezo.axle.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cydezo.axle.R;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;

public class MultiLoginAdapter extends ArrayAdapter<String> {

	private final Context context;
	/**
	 * The superclass holds this same list, so getCount and getView see the same contents.
	 */
	private final ArrayList<String> itemsArrayList;

	public MultiLoginAdapter(Context context, ArrayList<String> itemsArrayList) {

		super(context, R.layout.activity_mult_login_list_item, itemsArrayList);
		this.context = context;
		this.itemsArrayList = itemsArrayList;

	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 1. Create inflater
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 2. Get rowView from inflater

		View rowView = inflater.inflate(R.layout.activity_mult_login_list_item,
				parent, false);

		// 3. Get the shop name view from the rowView

		TextView shopName = (TextView) rowView
				.findViewById(R.id.multi_shopName);

		// 4. Set the text for textView;

		shopName.setText(itemsArrayList.get(position));
		// Because of this cast, the adapter must be built with an Activity context; any other
		// Context throws ClassCastException.
		shopName.setTypeface(CommonUtils.segoeui((Activity) context));

		// 5. return rowView
		return rowView;
	}

}
