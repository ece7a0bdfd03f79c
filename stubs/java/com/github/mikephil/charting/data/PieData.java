/*
 * Stand-in for MPAndroidChart (not served by any registry here): the one data set of a pie chart.
 */
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }
}
