/*
 * Shows one image per Gallery item. The image comes from a local file when the item has a file
 * name, and otherwise is downloaded from its image path with Volley. Each getView inflates a new
 * row; local files are bound at once, while remote images arrive later through setProfile, whose
 * listener sets the bitmap on that row's ImageView.
 */
package com.cydezo.axle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.cydezo.axle.POJO.Gallery;
import com.cydezo.axle.R;

import java.util.ArrayList;

public class GalleryArrayAdapter extends ArrayAdapter<Gallery> {
	private final Context context;
	private final ArrayList<Gallery> itemsArrayList;
	private RequestQueue requestQueue;

	public GalleryArrayAdapter(Context context, ArrayList<Gallery> itemsArrayList) {

		super(context, R.layout.custom_data_view, itemsArrayList);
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
		View rowView = inflater.inflate(R.layout.custom_data_view, parent,
				false);

		// The holder is created per call and never stored as a tag, so rows are not reused. A null
		// file name or path throws here, is logged, and leaves the row without an image.
		try {
			// 3. Get Image
			ViewHolder holder = new ViewHolder();
			holder.galleryImg = (ImageView) rowView
					.findViewById(R.id.img_gallery);

			if (itemsArrayList.get(position).getFileName().length() != 0) {

				// With a non-empty file name, the bitmap is decoded from getImagePath() as a local
				// file path, not from the file name itself.
				Bitmap bitmap = BitmapFactory.decodeFile(itemsArrayList.get(
						position).getImagePath());
				holder.galleryImg.setImageBitmap(bitmap);

			} else if (itemsArrayList.get(position).getImagePath().length() != 0) {

				String imagePath = itemsArrayList.get(position).getImagePath();
				setProfile(imagePath, holder.galleryImg);
			}

		} catch (Exception e) {
			Log.d("com.cydezo.axle", e.getMessage());
		}

		return rowView;
	}

	public void setProfile(String path, final ImageView imageView) {

		try {
			final String imagepath = path.replace(" ", "");
			// All calls share one Volley request queue, created on first use.
			if (requestQueue == null) {
				requestQueue = Volley.newRequestQueue(context);
			}
			// Volley scales the download to fit within 1024 by 1024 pixels. No error listener is
			// passed, so a failed download leaves the view unchanged.
			ImageRequest imgRequest = new ImageRequest(imagepath,
					new Response.Listener<Bitmap>() {

						public void onResponse(Bitmap image) {

							imageView.setImageBitmap(image);

						}
					}, 1024, 1024, null, null);
			requestQueue.add(imgRequest);
		} catch (Exception e) {
			Log.d("com.cydezo.axle", e.getMessage());
		}
	}

	static class ViewHolder {
		public ImageView galleryImg;
	}

}
