/*
 * Stand-in for BlurDialogFragment (not served by any registry here): a plain android.app.DialogFragment
 * (the app shows its subclasses with the platform FragmentManager). The subclasses override the two
 * hooks a() and e(); this stand-in blurs nothing, so it reads neither and the dialog shows over the
 * unblurred screen.
 */
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.DialogFragment;

public class BlurDialogFragment extends DialogFragment {

    public BlurDialogFragment() {
    }

    /** Blur hook returning an int (the subclasses return 4). */
    protected int a() {
        return 0;
    }

    /** Blur hook returning a boolean (the subclasses return true). */
    protected boolean e() {
        return false;
    }
}
