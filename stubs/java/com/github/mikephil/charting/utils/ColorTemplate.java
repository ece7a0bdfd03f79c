/*
 * Stand-in for MPAndroidChart (not served by any registry here): a ready set of soft colours for chart data.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] PASTEL_COLORS = {
            Color.rgb(120, 170, 220), Color.rgb(240, 150, 120), Color.rgb(150, 210, 150),
            Color.rgb(230, 200, 110), Color.rgb(190, 150, 210)
    };
}
