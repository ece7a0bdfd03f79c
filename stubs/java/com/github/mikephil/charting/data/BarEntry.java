/*
 * Stand-in for MPAndroidChart (not served by any registry here): a bar entry; with several values (a stacked bar) its y is their sum and getYVals() returns them, with one value getYVals() is null.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private float[] mYVals;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float v : vals)
                sum += v;
        }
        return sum;
    }

    public float[] getYVals() {
        return mYVals;
    }
}
