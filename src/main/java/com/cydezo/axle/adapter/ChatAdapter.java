/*
 * Binds each ChatItems entry to a recycled row_chat view through a view holder, placing and
 * colouring the bubble by sender and formatting the note's log time for display.
 */
package com.cydezo.axle.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydezo.axle.POJO.ChatItems;
import com.cydezo.axle.R;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;

/**
 * One chat bubble per note of a booking. The garage's own notes (sent by this app as
 * b2b_mec_msg, which FrmChatActivity builds with isMe false) sit on the right; the customer's
 * notes (b2b_user_msg, isMe true) sit on the left.
 */
public class ChatAdapter extends ArrayAdapter<ChatItems> {

    private final Context context;
    /**
     * getView reads rows by position from this list, the same object handed to the ArrayAdapter
     * constructor.
     */
    private final ArrayList<ChatItems> chatMessages;

    public ChatAdapter(Context context, ArrayList<ChatItems> chatMessages) {
        super(context, R.layout.row_chat, chatMessages);
        this.context = context;
        this.chatMessages = chatMessages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list has no view to recycle; the holder stored as the
        // view's tag saves repeated findViewById calls on later binds.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_chat, parent, false);
            holder = new ViewHolder();
            holder.row = convertView.findViewById(R.id.chat_row);
            holder.bubble = convertView.findViewById(R.id.chat_bubble);
            holder.messageText = convertView.findViewById(R.id.chat_message);
            holder.timeText = convertView.findViewById(R.id.chat_time);
            // Fonts are applied only when the adapter was built with an Activity, since the font
            // helpers take one; with any other Context the layout's default font stays.
            if (context instanceof Activity) {
                holder.messageText.setTypeface(CommonUtils.segoeui((Activity) context));
                holder.timeText.setTypeface(CommonUtils.segoeui((Activity) context));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChatItems chatMessage = chatMessages.get(position);
        boolean garageNote = !chatMessage.getIsme();
        // Gravity and colour are set in both branches on every bind, so a recycled view never
        // keeps the side or colour of the note it showed before.
        holder.row.setGravity(garageNote ? Gravity.END : Gravity.START);
        holder.bubble.setBackgroundColor(garageNote ? Color.parseColor("#DCF1FF") : Color.parseColor("#EEEEEE"));
        holder.messageText.setText(chatMessage.getMessage());
        holder.timeText.setText(CommonUtils.getReportDateTimeFormat3(chatMessage.getLog()));
        return convertView;
    }

    private static class ViewHolder {
        LinearLayout row, bubble;
        TextView messageText, timeText;
    }
}
