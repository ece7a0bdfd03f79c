/*
 * Stand-in for MPAndroidChart (not served by any registry here): a bar chart View; draws each entry as a bar
 * (a stacked entry as one segment per value) in its data set's colours.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws every entry as a bar standing on the bottom edge, stacked values in turn; unlike
 * MPAndroidChart, the shadow, value-label, fit and highlight settings and the bar width are
 * ignored.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars;
    private boolean mHighlightFullBarEnabled;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float slot = getWidth() / (maxX() + 1f);
        float scale = getHeight() / maxY();
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                // The bar always takes the middle 60% of its x slot: with width 1000 and largest x
                // 4, the slot is 200 and x 1 spans 240 to 360.
                float left = e.getX() * slot + slot * 0.2f;
                float right = left + slot * 0.6f;
                float bottom = getHeight();
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                for (int k = 0; k < vals.length; k++) {
                    mPaint.setColor(set.getColor(e.getYVals() != null ? k : j));
                    float top = bottom - vals[k] * scale;
                    canvas.drawRect(left, top, right, bottom, mPaint);
                    bottom = top;
                }
            }
        }
    }
}
