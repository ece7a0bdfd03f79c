/*
 * Stand-in for MPAndroidChart (not served by any registry here): the description text of a chart (only switched on or off).
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
