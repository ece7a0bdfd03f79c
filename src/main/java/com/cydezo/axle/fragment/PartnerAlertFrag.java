package com.cydezo.axle.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cydezo.axle.R;
import com.cydezo.axle.utils.CommonUtils;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

public class PartnerAlertFrag extends BlurDialogFragment {
    @Override
    protected boolean e() {
        return true;
    }

    @Override
    protected int a() {
        return 4;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.partner_dialog, null);
        TextView tv = dialogView.findViewById(R.id.switch_txt);
        try {
            Spannable wordtoSpan = new SpannableString(getResources().getString(R.string.switch_to_gb));
            // Coloring covers characters 10 to 16 (end index 17 is exclusive), and bolding runs
            // from 10 to the end. For a 30-character string that means 10–16 colored and 10–29
            // bold. The string needs at least 17 characters for these offsets.
            wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 10, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 10, wordtoSpan.length(), 0);
            tv.setText(wordtoSpan);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setPositiveButton("Switch Now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        final String partnerAppUrl = "market://details?id=com.cydezo.axlepartner";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(partnerAppUrl)));
                    }
                })
                .setNegativeButton("Log Out", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        CommonUtils.Logout_withoutDialog(getActivity());
                    }
                })
                .create();
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, and getButton returns null before that, so this call
        // must come first.
        super.onStart();
        final AlertDialog dialog = (AlertDialog) getDialog();
        Button okayButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okayButton.setTextColor(getResources().getColor(R.color.colorPrimary));
        Button bt = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        bt.setTextColor(getResources().getColor(R.color.greydefault));
    }
}
