/*
 * Gives each grid cell its spacing offsets from values set through chained builder methods, which
 * convert dp to pixels. getItemOffsets gets the cell's adapter position and the item count. It
 * then sets top and bottom from the cell's row via offsetV, and left and right from its column via
 * offsetH when horizontal spacing is set.
 */
package com.cybetix.mvp.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybetix.moduleutils.utils.UiUtils;

/**
 * 网格分割线
 */

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * All spacing fields hold pixels. A start or end value left at 0 makes that outer edge fall
     * back to half of the inner gap.
     */
    private int mHSpace, mVSpace, mHSpaceStart, mHSpaceEnd, mVSpaceStart, mVSpaceEnd;
    private int mSpanCount;

    public GridItemDecoration() {
    }

    public GridItemDecoration(int spanCount) {
        this.mSpanCount = spanCount;
    }


    /**
     * 设置垂直和水平方向的间距
     */
    public GridItemDecoration space(int vSpace, int hSpace) {
        mVSpace = UiUtils.dip2px(vSpace);
        mHSpace = UiUtils.dip2px(hSpace);
        return this;
    }

    public GridItemDecoration spaceH(int hStart, int hEnd) {
        mHSpaceStart = UiUtils.dip2px(hStart);
        mHSpaceEnd = UiUtils.dip2px(hEnd);
        return this;
    }

    public GridItemDecoration spaceV(int vStart, int vEnd) {
        mVSpaceStart = UiUtils.dip2px(vStart);
        mVSpaceEnd = UiUtils.dip2px(vEnd);
        return this;
    }


    public GridItemDecoration spanCount(int spanCount) {
        this.mSpanCount = spanCount;
        return this;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) return;
        int childPos = parent.getChildAdapterPosition(view);
        int count=layoutManager.getItemCount();
        // offsetV must run first: its rect.set overwrites all four sides, so running it after
        // offsetH would wipe out left and right.
        offsetV(outRect, childPos,count);
        if (mHSpace != 0) offsetH(outRect, childPos);

    }


    //控制垂直方向间距
    private void offsetV(Rect rect, int childPos,int count) {

        boolean lastRow = false;
        // mSpanCount must be positive before layout, since at 0 this modulo throws
        // ArithmeticException. With 3 columns, 9 items put 6 to 8 in the last row (9 minus 3),
        // while 10 items put only item 9 there (3 times 3).
        if (count % mSpanCount == 0) {
            //最后一排
            if (childPos < count - mSpanCount)
                lastRow = false;
            else
                lastRow = true;
        } else {
            //最后一排
            if (childPos < mSpanCount * (count / mSpanCount))
                lastRow = false;
            else
                lastRow = true;
        }
        //第一行
        if (childPos < mSpanCount) {
            // The first-row test runs before lastRow, so in a single-row grid, such as 2 items
            // over 3 columns, no bottom offset is added.
            rect.set(0, mVSpaceStart == 0 ? mVSpace / 2 : mVSpaceStart, 0, 0);
            //最后一行
        } else if (lastRow) {
            rect.set(0, mVSpace, 0, mVSpaceEnd == 0 ? mVSpace / 2 : mVSpaceEnd);
            //中间的行
        } else {
            rect.set(0, mVSpace, 0, 0);
        }
    }

    //控制水平方向间距
    private void offsetH(Rect outRect, int childPos) {
        //左列
        if (childPos % mSpanCount == 0) {
            outRect.left = mHSpaceStart == 0 ? mHSpace / 2 : mHSpaceStart;
            // Inner sides get half of mHSpace each, so two neighbours add up to the full gap. With
            // spanCount 1 every item takes this branch, and mHSpaceEnd is never applied.
            outRect.right = mHSpace / 2;
            //右列
        } else if (childPos % mSpanCount == mSpanCount - 1) {
            outRect.right = mHSpaceEnd == 0 ? mHSpace / 2 : mHSpaceEnd;
            outRect.left = mHSpace / 2;
            //中间列
        } else {
            outRect.left = mHSpace / 2;
            outRect.right = mHSpace / 2;
        }
    }


}
