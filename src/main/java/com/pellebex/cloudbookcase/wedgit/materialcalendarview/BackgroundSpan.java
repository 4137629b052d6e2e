/*
 * Draws DotSpan's dot and then a circle in its own colour behind a calendar day, after filling the
 * canvas white.
 */
package com.pellebex.cloudbookcase.wedgit.materialcalendarview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.prolificinteractive.materialcalendarview.spans.DotSpan;

public class BackgroundSpan extends DotSpan {
    private static final float sDefaultRadius = 36f;
    private static final int sDefaultColor = Color.parseColor("#FFFFFF");
    private float mRadius;
    private int mColor;

    public BackgroundSpan() {
        this(sDefaultRadius, sDefaultColor);
    }

    public BackgroundSpan(int color) {
        this(sDefaultRadius, color);
    }

    public BackgroundSpan(float radius) {
        this(radius, sDefaultColor);
    }

    /**
     * 圆形背景
     */
    public BackgroundSpan(float radius, int color) {
        super(radius, color);
        this.mColor = color;
        this.mRadius = radius;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, int lineNum) {
        super.drawBackground(canvas, paint, left, right, top, baseline, bottom, charSequence, start, end, lineNum);

        // The paint is shared with text drawing, so its colour is saved here and restored at the
        // end; a colour of 0 keeps the current one.
        final int oldColor = paint.getColor();
        if (mColor != 0) {
            paint.setColor(mColor);
        }
        // Radius 36 and bottom 50 give (72 - 50) / 2 = 11, so the canvas shifts up 11 and back
        // afterwards.
        float circleChaJu = (mRadius * 2 - bottom) / 2;
        canvas.translate(0, -circleChaJu); // 向上移动
        canvas.drawColor(Color.WHITE); // 白色背景

        // Overwritten with half the canvas height before drawing, e.g. 100 gives 50, so the
        // constructor radius only feeds the superclass dot and the first draw's offset.
        mRadius = canvas.getHeight() / 2;
        canvas.drawCircle((left + right) / 2, canvas.getHeight() / 2, mRadius, paint);
        canvas.translate(0, circleChaJu);
        paint.setColor(oldColor);
    }
}
