/*
 * Binds Gallery items into a grid cell layout chosen by the caller, showing each item's file name
 * and loading its image path through Picasso. Cells are recycled: a new cell gets a ViewHolder
 * stored as its tag, and a reused cell fetches that holder instead of looking its views up again.
 */
package com.cydezo.axle.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydezo.axle.POJO.Gallery;
import com.cydezo.axle.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GalleryGridAdapter extends ArrayAdapter<Gallery> {
	private Context context;
	private int layoutResourceId;
	private ArrayList<Gallery> data = new ArrayList<>();

	public GalleryGridAdapter(Context context, int layoutResourceId,
			ArrayList<Gallery> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		try {
			ViewHolder holder = null;

			if (row == null) {
				// Casting the context to Activity means this adapter must be built with an
				// Activity.
				LayoutInflater inflater = ((Activity) context).getLayoutInflater();
				row = inflater.inflate(layoutResourceId, parent, false);
				holder = new ViewHolder();
				holder.titleView = row.findViewById(R.id.text);
				holder.imageView = row.findViewById(R.id.image);
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}

			// Binding runs for both new and recycled cells, so a reused cell always gets the
			// current position's text and image.
			Gallery item = data.get(position);
			holder.titleView.setText(item.getFileName());
			setProfile(item.getImagePath(), holder.imageView);
		} catch (Exception e) {
			Log.d("com.cydezo.axle", e.getMessage());
		}
		return row;
	}

	public void setProfile(String path, final ImageView imageView) {
		try {
			final String imagepath = path.replace(" ", "");

			// fit() waits until the ImageView is measured and resizes the image to its bounds;
			// spaces were already removed from the path.
			Picasso.with(context)
					.load(imagepath)
					.fit()
					.into(imageView);
		} catch (Exception e) {
			Log.d("com.cydezo.axle", e.getMessage());
		}
	}

	static class ViewHolder {
		TextView titleView;
		ImageView imageView;
	}

}
