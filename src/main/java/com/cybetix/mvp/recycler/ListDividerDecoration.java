/*
 * Opens a gap above every item except the first and paints it in one color. getItemOffsets
 * reserves the space and onDraw fills the same band. Both test the adapter position the same way,
 * so a change to one must be matched in the other.
 */
package com.cybetix.mvp.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybetix.moduleutils.utils.UiUtils;

/**
 * 纵向列表的分割线：每两项之间一条 height（dp）高、color 颜色的线
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final int mHeight;
    private final Paint mPaint = new Paint();

    public ListDividerDecoration(float height, int color) {
        // Kept at 1 px or more in case the dp conversion gives 0 for a very small height.
        mHeight = Math.max(1, UiUtils.dip2px(height));
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 gets no gap. NO_POSITION (-1), which a child without a current adapter
        // position reports, also fails the test.
        if (position > 0) {
            outRect.top = mHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) > 0) {
                // The band runs from mHeight above the child's top down to that top, inset by the
                // parent's left and right padding.
                c.drawRect(parent.getPaddingLeft(), child.getTop() - mHeight, parent.getWidth() - parent.getPaddingRight(), child.getTop(), mPaint);
            }
        }
    }
}
