/*
 * Splits each grid cell's left and right offsets so that every column ends up the same width and
 * every gap equals the spacing, and adds top and bottom spacing by row.
 */
package com.cybetix.moduleutils.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格等间距；includeEdge 为 true 时四周也留出间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, keep their offsets
        // unchanged.
        if (position < 0) {
            return;
        }
        // The column is taken as position modulo span count, which holds only while every item
        // spans one cell.
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            // With 3 columns and spacing 30, lefts are 30, 20, 10 and rights are 10, 20, 30. Each
            // inner gap is 10 + 20 = 30, and every column gives up 40 px.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // With 3 columns and spacing 30, lefts are 0, 10, 20 and rights are 20, 10, 0, giving
            // 30 between columns and none at the outer edges.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
