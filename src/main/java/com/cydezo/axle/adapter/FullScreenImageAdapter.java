/*
 * Pages through gallery images full screen in a ViewPager. instantiateItem inflates a page for a
 * position, loads its image path through Picasso and attaches the page to the pager, and
 * destroyItem detaches it again. The object returned for each page is the layout root itself,
 * which isViewFromObject and destroyItem both rely on.
 */
package com.cydezo.axle.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydezo.axle.POJO.Gallery;
import com.cydezo.axle.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter {

	private Activity _activity;
	private ArrayList<Gallery> _imagePaths;
	private LayoutInflater inflater;

	// constructor
	public FullScreenImageAdapter(Activity activity,
			ArrayList<Gallery> imagePaths) {
		this._activity = activity;
		this._imagePaths = imagePaths;
	}

	@Override
	public int getCount() {
		return this._imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This is an identity check against the key returned by instantiateItem; the cast requires
		// layout_fullscreen_image to have a RelativeLayout root.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		ImageView imgDisplay;
		inflater = (LayoutInflater) _activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image,
				container, false);

		imgDisplay = viewLayout.findViewById(R.id.imgDisplay);
		// Spaces are stripped before loading, so a path "a b.jpg" is requested as "ab.jpg".
		String imgaepaths = _imagePaths.get(position).getImagePath()
				.replace(" ", "");
		Picasso.with(_activity).load(imgaepaths).into(imgDisplay);

		((ViewPager) container).addView(viewLayout);

		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}

}
