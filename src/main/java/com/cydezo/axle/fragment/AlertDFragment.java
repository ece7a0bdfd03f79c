/*
 * Shows a modal offer to go premium over the background effect supplied by BlurDialogFragment.
 * onCreateDialog builds an AlertDialog from a custom layout with two buttons, each starting a
 * different activity. onStart then recolours those buttons, which exist only once the dialog has
 * been shown.
 */
package com.cydezo.axle.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.cydezo.axle.GoPremiumRes;
import com.cydezo.axle.MainActivityNew;
import com.cydezo.axle.R;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

public class AlertDFragment extends BlurDialogFragment {





    /**
     * Fixed values handed to the base class's overridable hooks.
     */
    @Override
    protected int a() {
        return 4;
    }

    @Override
    protected boolean e() {
        return true;
    }




    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog supplies its own container through
        // setView.
        final View dialogView = inflater.inflate(R.layout.my_dialog, null);

        return new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setPositiveButton(R.string.GO_PREM, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // AlertDialog closes itself after either button is clicked, so neither
                        // listener dismisses it.
                        Intent intent = new Intent(getActivity(), GoPremiumRes.class);
                        intent.putExtra("act_intent",1);
                        startActivity(intent);

                    }
                })
                .setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        Intent intent = new Intent(getActivity(), MainActivityNew.class);
                        startActivity(intent);

                    }
                })
                .setIcon(getResources().getDrawable(R.drawable.fullprem))
                .create();
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, and AlertDialog creates its buttons only then; before
        // this call getButton would return null.
        super.onStart();

        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.greydefault));
    }
}
