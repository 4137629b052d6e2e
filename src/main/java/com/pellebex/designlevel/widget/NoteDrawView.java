/*
 * Custom view that keeps every finger stroke in one Path and paints it in black over a white
 * background. Touch events extend the path and invalidate the view, onDraw repaints the path, and
 * clear resets it. isBlank lets a caller test for strokes, and toBitmap renders the page into a
 * bitmap.
 */
package com.pellebex.designlevel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A white page the finger draws on: each stroke is a line following the finger.
 */
public class NoteDrawView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public NoteDrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is 6 dp turned into pixels; for example, density 3 gives an 18 px
        // stroke.
        mPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // moveTo starts a new contour without erasing, so earlier strokes stay in the same
                // path.
                mPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            // UP also adds its point, so the last stretch of the stroke is drawn.
            case MotionEvent.ACTION_UP:
                mPath.lineTo(event.getX(), event.getY());
                break;
            default:
                // For any other action, such as CANCEL or extra pointers, the method skips the
                // redraw and reports the event as not handled.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
    }

    /** Nothing drawn yet. */
    public boolean isBlank() {
        return mPath.isEmpty();
    }

    public void clear() {
        mPath.reset();
        invalidate();
    }

    /** The page as a picture of the view's size. */
    public Bitmap toBitmap() {
        // The max with 1 keeps createBitmap from getting a zero size, which it rejects, when the
        // view has not been laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        // draw runs onDraw, so the bitmap gets the white page as well as the strokes.
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
