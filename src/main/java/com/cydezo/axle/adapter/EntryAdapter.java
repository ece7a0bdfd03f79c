/*
 * Renders a mixed list where each Item is either a section header or a follow-up entry, choosing
 * the row layout by isSection(). Headers show a formatted title and accept no clicks. Entry rows
 * fill in the vehicle number, follow-up date, customer name, brand and model, and service type,
 * each with the segoeui typeface. The context must be an Activity, because every typeface call
 * casts it.
 */
package com.cydezo.axle.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydezo.axle.POJO.FollowupEntry;
import com.cydezo.axle.POJO.Item;
import com.cydezo.axle.POJO.SectionItem;
import com.cydezo.axle.R;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;

import org.apache.commons.lang.WordUtils;

/** Custom Adapter class **/
public class EntryAdapter extends ArrayAdapter<Item> {
    private Context context;
    /**
     * The same list is handed to the superclass, and getView reads it directly by position.
     */
    private ArrayList<Item> items;
    private LayoutInflater inflater;

    public EntryAdapter(Context context, ArrayList<Item> items) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Starts from the recycled view, but each non-null item replaces it with a fresh
        // inflation, since a recycled row may carry the other layout. If the item is null, or an
        // exception fires before inflation, the recycled view, possibly null, is returned
        // unchanged.
        View view = convertView;
        try {
            final Item i = items.get(position);
            if (i != null) {
                if (i.isSection()) {
                    SectionItem si = (SectionItem) i;
                    // Inflating with a null parent means the XML root's layout params are not
                    // resolved against the list.
                    view = inflater.inflate(R.layout.list_item_section, null);
                    // Header rows get no click or long-click handling, so taps on them do nothing.
                    view.setOnClickListener(null);
                    view.setOnLongClickListener(null);
                    view.setLongClickable(false);
                    final TextView sectionView = view.findViewById(R.id.header);
                    sectionView.setText(Utils.getDateNew(si.getTitle()));
                    sectionView.setTypeface(CommonUtils.segoeui((Activity) context));

                } else {
                    // Any item whose isSection() is false is cast to FollowupEntry; another Item
                    // subtype would throw ClassCastException, which the catch below logs.
                    FollowupEntry ei = (FollowupEntry) i;
                    view = inflater.inflate(R.layout.activity_vehicle_listitem, null);
                    final TextView title = view.findViewById(R.id.txtvchno);
                    final TextView desc = view.findViewById(R.id.txtname);
                    final TextView bname = view.findViewById(R.id.txtbrandModel);
                    final TextView subtitle = view.findViewById(R.id.txtdate);
                    final TextView txtstatus = view.findViewById(R.id.txtstatus);
                    final LinearLayout shedule = view.findViewById(R.id.layout_shedule);

                    if (title != null) {
                        title.setText(ei.getVchNo());
                    }
                    title.setTypeface(CommonUtils.segoeui((Activity) context));
                    if (subtitle != null) {
                        subtitle.setText(Utils.getDateNew(ei.getFollowupDate()));
                    }
                    subtitle.setTypeface(CommonUtils.segoeui((Activity) context));
                    if (desc != null) {
                        // capitalizeFully lowercases and then capitalizes each word, so "aBC dEF"
                        // becomes "Abc Def".
                        desc.setText(WordUtils.capitalizeFully(ei.getCustomerName()));
                    }
                    desc.setTypeface(CommonUtils.segoeui((Activity) context));
                    if (bname != null) {

                        bname.setText(Utils.getDateNew(ei.getBrand() + " " + ei.getModel()));
                    }
                    bname.setTypeface(CommonUtils.segoeui((Activity) context));
                    if (txtstatus != null) {
                        txtstatus.setText(Utils.getDateNew(ei.getServType()));
                    }
                    txtstatus.setTypeface(CommonUtils.segoeui((Activity) context));
                    // The schedule block in this layout is hidden for every follow-up row.
                    shedule.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            // A failure while binding is only logged, and whatever view was reached so far is
            // still returned to the list.
            Log.d("com.cydezo.axle", e.getMessage());
        }
        return view;
    }
}
