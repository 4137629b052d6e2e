// Stand-in for material-calendarview 2.x's DotSpan (see MaterialCalendarView): a filled dot centred
// under the text of a day's label.
package com.prolificinteractive.materialcalendarview.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class DotSpan implements LineBackgroundSpan {

    private final float mRadius;
    private final int mColor;

    public DotSpan(float radius, int color) {
        mRadius = radius;
        mColor = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                               int bottom, CharSequence text, int start, int end, int lineNumber) {
        int oldColor = paint.getColor();
        if (mColor != 0) {
            paint.setColor(mColor);
        }
        canvas.drawCircle((left + right) / 2f, bottom + mRadius, mRadius, paint);
        paint.setColor(oldColor);
    }
}
