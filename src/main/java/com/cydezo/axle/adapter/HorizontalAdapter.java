/*
 * Feeds a RecyclerView one row_rating cell per string in the ratings list: each holder finds its
 * text view once, and each bind appends a space and a star to the raw string.
 */
package com.cydezo.axle.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydezo.axle.R;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Horizontal strip of customer ratings, one cell per rating text (e.g. "4" shows "4 ★").
 */
public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

    private final Context context;
    private final ArrayList<String> ratings;

    public HorizontalAdapter(Context context, ArrayList<String> ratings) {
        this.context = context;
        this.ratings = ratings;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView ratingText;

        public MyViewHolder(View view) {
            super(view);
            ratingText = view.findViewById(R.id.rating_value);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, leaving the RecyclerView to
        // add the cell itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rating, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        // The semibold font is set once per holder at creation, not per bind, and only when the
        // given context is an Activity.
        if (context instanceof Activity) {
            holder.ratingText.setTypeface(CommonUtils.segoeuiSemiBold((Activity) context));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.ratingText.setText(ratings.get(position) + " \u2605");
    }

    @Override
    public int getItemCount() {
        // The count follows the list size, so an empty ratings list shows no cells.
        return ratings.size();
    }
}
