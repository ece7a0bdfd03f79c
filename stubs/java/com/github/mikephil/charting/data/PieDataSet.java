/*
 * Stand-in for MPAndroidChart (not served by any registry here): a data set of pie slices with its slice settings.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition {
        INSIDE_SLICE
    }

    private float mSelectionShift;
    private float mSliceSpace;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSelectionShift(float shift) {
        mSelectionShift = shift;
    }

    public void setSliceSpace(float space) {
        mSliceSpace = space;
    }

    public void setXValuePosition(ValuePosition position) {
        mXValuePosition = position;
    }
}
