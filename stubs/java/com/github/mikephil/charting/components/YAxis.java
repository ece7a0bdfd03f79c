/*
 * Stand-in for MPAndroidChart (not served by any registry here): a y axis and its minimum.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private float mAxisMinimum;
    private boolean mStartAtZero;

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }
}
