/*
 * Stand-in for MPAndroidChart (not served by any registry here): a pie slice entry holding its value (as y) and the object given with it.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private Object mData;

    public PieEntry(float value, Object data) {
        super(0f, value);
        mData = data;
    }
}
