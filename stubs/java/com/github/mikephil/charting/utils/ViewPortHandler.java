/*
 * Stand-in for MPAndroidChart (not served by any registry here): the drawing area handed to value formatters (no state is needed here).
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
