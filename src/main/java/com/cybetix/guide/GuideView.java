/*
 * Draws a guide overlay from a list of Guide objects whose rectangles are in window coordinates.
 * reset shows the view and empties the list, addGuide appends guides, and clearGuide empties the
 * list and hides the view again. onDraw paints all background rectangles into an offscreen layer,
 * clears rounded holes for the focus guides, then draws bitmaps on top; onTouchEvent consumes
 * touches while guides exist and hands a release to a guide's listener. Guide.Builder collects
 * rectangles directly or from target views when createGuide is called.
 */
package com.cybetix.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 新手引导蒙层。三种引导：背景（半透明黑色，可响应点击）、聚焦（在背景上挖出圆角矩形的洞）和图片（在区域内画一张图）。
 * 区域用窗口坐标（getLocationInWindow）给出。
 */
public class GuideView extends View {

    /**
     * Kept in insertion order; onTouchEvent scans from the end, so a later guide wins a click over
     * an earlier one.
     */
    private final List<Guide> mGuides = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * CLEAR mode, set in the constructor, makes each drawn shape erase pixels instead of painting
     * them.
     */
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused buffer for getLocationInWindow in both drawing and touch handling.
     */
    private final int[] mLocation = new int[2];

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Starts hidden; reset makes it visible.
        setVisibility(GONE);
    }

    /**
     * 清掉已有的引导并显示蒙层，之后用 addGuide 逐个加入
     */
    public GuideView reset() {
        mGuides.clear();
        setVisibility(VISIBLE);
        invalidate();
        return this;
    }

    public GuideView addGuide(Guide guide) {
        mGuides.add(guide);
        invalidate();
        return this;
    }

    /**
     * 移除所有引导并隐藏蒙层
     */
    public void clearGuide() {
        mGuides.clear();
        setVisibility(GONE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mGuides.isEmpty()) {
            return;
        }
        // Translating by the negative window position lets window-coordinate rects be drawn as
        // given; for a view at window (0, 75), a rect with top 100 lands at local y 25.
        getLocationInWindow(mLocation);
        canvas.save();
        canvas.translate(-mLocation[0], -mLocation[1]);
        // The offscreen layer confines the CLEAR holes to the background drawn into it, so content
        // behind this view shows through the holes.
        int layer = canvas.saveLayer(null, null);
        for (Guide guide : mGuides) {
            if (guide.mBackground) {
                // Alpha 0 to 255 over black; the default 160 gives a dark translucent cover.
                mPaint.setColor(Color.argb(guide.mBackgroundAlpha, 0, 0, 0));
                for (RectF rect : guide.mRects) {
                    canvas.drawRect(rect, mPaint);
                }
            }
        }
        List<Guide> focus = new ArrayList<>();
        for (Guide guide : mGuides) {
            if (guide.mFocus) {
                focus.add(guide);
            }
        }
        // Focus guides are sorted by layer ascending; Collections.sort is stable, so equal layers
        // keep insertion order.
        Collections.sort(focus, new Comparator<Guide>() {
            @Override
            public int compare(Guide a, Guide b) {
                return Integer.compare(a.mLayer, b.mLayer);
            }
        });
        for (Guide guide : focus) {
            for (RectF rect : guide.mRects) {
                RectF hole = new RectF(rect);
                // A negative inset grows the hole: margin 10 turns (100,100,200,150) into
                // (90,90,210,160).
                hole.inset(-guide.mMargin, -guide.mMargin);
                canvas.drawRoundRect(hole, guide.mRadius, guide.mRadius, mClearPaint);
            }
        }
        // Restoring the layer composites background and holes onto the canvas before bitmaps are
        // drawn, so holes never cut into bitmaps.
        canvas.restoreToCount(layer);
        for (Guide guide : mGuides) {
            // Recycled bitmaps are skipped because drawing one throws.
            if (guide.mBitmap != null && !guide.mBitmap.isRecycled()) {
                for (RectF rect : guide.mRects) {
                    // A null source rect scales the whole bitmap to fill each target rect.
                    canvas.drawBitmap(guide.mBitmap, null, rect, null);
                }
            }
        }
        // Undoes the translation saved before the layer.
        canvas.restore();
    }

    /**
     * 有引导时吃掉所有触摸；抬起时交给最上面一个包含触点且设置了监听的引导
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no guides, touches pass through to the views below.
        if (mGuides.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            getLocationInWindow(mLocation);
            // Touch positions are local to this view, so the window offset is added before
            // comparing with the rects.
            float x = event.getX() + mLocation[0];
            float y = event.getY() + mLocation[1];
            // Scans from the last added guide; the first rect that contains the point fires its
            // listener and ends the scan.
            for (int i = mGuides.size() - 1; i >= 0; i--) {
                Guide guide = mGuides.get(i);
                if (guide.mListener == null) {
                    continue;
                }
                for (RectF rect : guide.mRects) {
                    if (rect.contains(x, y)) {
                        guide.mListener.onClick(guide, rect, this);
                        return true;
                    }
                }
            }
        }
        // Returning true for every event, ACTION_DOWN included, is what lets this view receive the
        // later ACTION_UP; it also keeps touches from reaching the views below.
        return true;
    }

    public static class Guide {
        private final boolean mFocus;
        private final boolean mBackground;
        private final List<RectF> mRects = new ArrayList<>();
        private Bitmap mBitmap;
        /**
         * Out of 255; only background guides use it.
         */
        private int mBackgroundAlpha = 160;
        private int mRadius;
        private int mMargin;
        /**
         * Sort key for focus holes, 0 by default.
         */
        private int mLayer;
        private OnFocusClickListener mListener;

        private Guide(boolean focus, boolean background) {
            mFocus = focus;
            mBackground = background;
        }

        public interface OnFocusClickListener {
            void onClick(Guide guide, RectF rectF, View view);
        }

        /**
         * focus：在背景上挖洞；background：画半透明背景。两者都为 false 时是图片引导。
         */
        public static class Builder {
            private final Guide mGuide;
            /**
             * Used by createGuide only when no rect was added.
             */
            private View[] mTargetViews;

            public Builder(boolean focus, boolean background) {
                mGuide = new Guide(focus, background);
            }

            public Builder addRectF(RectF rectF) {
                // Copies the rect, so later changes to the caller's object do not move the guide.
                mGuide.mRects.add(new RectF(rectF));
                return this;
            }

            public Builder addRectF(int left, int top, int right, int bottom) {
                mGuide.mRects.add(new RectF(left, top, right, bottom));
                return this;
            }

            public Builder setRectF(int left, int top, int right, int bottom) {
                // Drops all earlier rects and leaves only this one.
                mGuide.mRects.clear();
                return addRectF(left, top, right, bottom);
            }

            public Builder setTargetView(View... views) {
                mTargetViews = views;
                return this;
            }

            public Builder setBitmap(Bitmap bitmap) {
                mGuide.mBitmap = bitmap;
                return this;
            }

            public Builder setBackgroundAlpha(int alpha) {
                mGuide.mBackgroundAlpha = alpha;
                return this;
            }

            public Builder setRadius(int radius) {
                mGuide.mRadius = radius;
                return this;
            }

            public Builder setMargin(int margin) {
                mGuide.mMargin = margin;
                return this;
            }

            public Builder setLayer(int layer) {
                mGuide.mLayer = layer;
                return this;
            }

            public Builder setOnFocusClickListener(OnFocusClickListener listener) {
                mGuide.mListener = listener;
                return this;
            }

            /**
             * 没有给出区域时，用目标 View 在窗口中的位置
             */
            public Guide createGuide() {
                // Target views must already be laid out, since before layout their width and
                // height are 0 and the rect is empty. Once rects exist, a later createGuide call
                // adds nothing and returns the same Guide.
                if (mGuide.mRects.isEmpty() && mTargetViews != null) {
                    int[] xy = new int[2];
                    for (View view : mTargetViews) {
                        view.getLocationInWindow(xy);
                        addRectF(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
                    }
                }
                return mGuide;
            }
        }
    }
}
