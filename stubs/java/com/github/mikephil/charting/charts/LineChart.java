/*
 * Stand-in for MPAndroidChart (not served by any registry here): a line chart View; draws each data set as a polyline in its colour.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Joins consecutive entries of each set with straight lines in its first colour, stretched so the
 * largest x meets the right edge; unlike MPAndroidChart it draws no circles or values.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float stepX = getWidth() / Math.max(1f, maxX());
        float scale = getHeight() / maxY();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            mPaint.setColor(set.getColor(0));
            for (int j = 1; j < set.getEntryCount(); j++) {
                Entry a = set.getEntryForIndex(j - 1);
                Entry b = set.getEntryForIndex(j);
                canvas.drawLine(a.getX() * stepX, getHeight() - a.getY() * scale,
                        b.getX() * stepX, getHeight() - b.getY() * scale, mPaint);
            }
        }
    }
}
