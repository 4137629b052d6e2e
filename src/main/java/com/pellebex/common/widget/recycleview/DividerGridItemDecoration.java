/*
 * Spaces grid cells evenly and paints the divider drawable into those spaces. getItemOffsets works
 * out each cell's column and gives it a slice of the gap on the left and right, so every cell in a
 * row gives up the same total width. onDraw then fills the strips right of and below each visible
 * child. The gap size comes from gap(), which prefers the explicit spacing and otherwise uses the
 * divider's height, so setDivider and setSpacing both change the layout and the drawing.
 */
package com.pellebex.common.widget.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gaps between the cells of a grid, filled with the divider drawable. The gap is the spacing
 * given, else the divider's own size. With includeEdge the outer edges get the gap too; the
 * horizontal margin adds room left of the first and right of the last column.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    /**
     * A value of -1 means no spacing was given, so gap() falls back to the divider height; any
     * value of 0 or more is used as is.
     */
    private int mSpacing = -1;
    private boolean mIncludeEdge;
    private int mHorizontalMargin;

    public DividerGridItemDecoration(Context context) {
    }

    /**
     * The two constructors differ only in setting spacing and edge mode; the context is not kept.
     */
    public DividerGridItemDecoration(Context context, int spacing, boolean includeEdge) {
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    public void setDivider(Drawable divider) {
        mDivider = divider;
    }

    public void setSpacing(int spacing) {
        mSpacing = spacing;
    }

    public void setHorizontalMargin(int margin) {
        mHorizontalMargin = margin;
    }

    /**
     * Returns 0 when neither spacing nor divider is set, so cells then touch.
     */
    private int gap() {
        if (mSpacing >= 0) {
            return mSpacing;
        }
        // A drawable with no intrinsic size reports -1, which max clamps to 0.
        return mDivider == null ? 0 : Math.max(0, mDivider.getIntrinsicHeight());
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) manager).getSpanCount();
        }
        // Any other layout manager, such as a linear one, is treated as a single column.
        return 1;
    }

    private static int column(View view, int position, int spanCount) {
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            return ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // For a GridLayoutManager the column is position modulo span count, which is right only
        // while every item spans one column; with 3 spans, position 7 is column 1.
        return position % spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that no longer has an adapter position, such as one being removed, gets no
        // offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        int column = column(view, position, spanCount);
        int gap = gap();
        // Shares the gaps so every cell of a row gets the same width
        if (mIncludeEdge) {
            // Example with 3 columns and a 30px gap: left/right are 30/10, 20/20 and 10/30, so
            // each cell loses 40px, and the outer edges get a full 30.
            outRect.left = gap - column * gap / spanCount;
            outRect.right = (column + 1) * gap / spanCount;
            // The first row is positions 0 to spanCount-1, which holds only while each item spans
            // one column.
            outRect.top = position < spanCount ? gap : 0;
        } else {
            // Same 3 columns and 30px gap: left/right are 0/20, 10/10 and 20/0, so each cell loses
            // 20 and the outer edges get nothing.
            outRect.left = column * gap / spanCount;
            outRect.right = gap - (column + 1) * gap / spanCount;
            outRect.top = position < spanCount ? 0 : gap;
        }
        // In edge mode every cell gets the gap below it; otherwise the vertical gap is carried by
        // the next row's top offset.
        outRect.bottom = mIncludeEdge ? gap : 0;
        // The margin goes on only one side of the edge columns, so they come out narrower than the
        // middle ones; with a single column the lone cell gets it on both sides.
        if (column == 0) {
            outRect.left += mHorizontalMargin;
        }
        if (column == spanCount - 1) {
            outRect.right += mHorizontalMargin;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Without a drawable only the offsets apply and nothing is painted.
        if (mDivider == null) {
            return;
        }
        int gap = gap();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // the gap right of the cell, then the one below it
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + gap, child.getBottom() + gap);
            mDivider.draw(c);
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + gap);
            mDivider.draw(c);
        }
    }
}
