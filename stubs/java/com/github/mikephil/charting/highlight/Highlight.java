/*
 * Stand-in for MPAndroidChart (not served by any registry here): a selected value; this stand-in selects nothing, so the stack index stays -1.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private int mStackIndex = -1;

    public int getStackIndex() {
        return mStackIndex;
    }
}
