/*
 * Stand-in for MPAndroidChart (not served by any registry here): the enabled switch and text size shared by chart parts.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean mEnabled = true;
    private float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }
}
