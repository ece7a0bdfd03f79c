/*
 * Formats chart values as whole numbers with digit grouping, for the chart library's value labels.
 */
package com.cydezo.axle.support;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class MyValueFormatter implements IValueFormatter {

    private DecimalFormat mFormat;

    public MyValueFormatter() {
        // Groups digits by three and drops fractions, e.g. 1234.6f prints "1,235"; separators
        // follow the default locale.
        mFormat = new DecimalFormat("###,###,###,##0"); // use no decimal
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }
}
