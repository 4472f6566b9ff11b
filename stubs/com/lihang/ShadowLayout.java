package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ShadowLayout library, which no registry serves: a FrameLayout that draws a
 * rounded shadow of one colour behind its children. The app calls only setShadowColor(int).
 */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shadowRect = new RectF();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        shadowPaint.setColor(Color.TRANSPARENT);
    }

    /** Sets the shadow colour; a transparent colour hides the shadow. */
    public void setShadowColor(int color) {
        shadowPaint.setColor(color);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 8 * getResources().getDisplayMetrics().density;
        shadowRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(shadowRect, radius, radius, shadowPaint);
        super.onDraw(canvas);
    }
}
