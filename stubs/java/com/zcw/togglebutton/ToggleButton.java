/*
 * Stand-in for zcw ToggleButton (not served by any registry here): an on/off switch View, inflatable
 * from XML. It starts off; its own click listener flips it, and an OnClickListener set by the app
 * replaces that one, so from then on only the app changes it (toggleOn()). The state is the View's
 * activated state (isActivated() reads it); drawn as a green track with the knob right when on, a
 * grey track with the knob left when off.
 */
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {

    private static final int COLOR_ON = Color.rgb(76, 175, 80);
    private static final int COLOR_OFF = Color.rgb(189, 189, 189);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ToggleButton(Context context) {
        super(context);
        init();
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setActivated(!isActivated());
                invalidate();
            }
        });
    }

    /** Shows the "on" state. No listener is told. */
    public void toggleOn() {
        setActivated(true);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0)
            return;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        boolean on = isActivated();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(on ? COLOR_ON : COLOR_OFF);
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float knobX = on ? left + w - radius : left + radius;
        canvas.drawCircle(knobX, top + radius, radius * 0.8f, paint);
    }
}
