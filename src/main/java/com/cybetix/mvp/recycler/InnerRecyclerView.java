/*
 * RecyclerView fixed to a three-column grid with nested scrolling off. How it handles touches
 * depends on its enabled and clickable flags.
 */
package com.cybetix.mvp.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在列表项里的图片网格（3 列，不单独滚动）。不可点击时自身不处理触摸，禁用时连子项也不响应，点击都交给外层的列表项。
 */
public class InnerRecyclerView extends RecyclerView {

    public InnerRecyclerView(Context context) {
        this(context, null);
    }

    public InnerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InnerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, 3));
        setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When disabled, intercepting takes every gesture away from the cells. onTouchEvent then
        // returns false, so the touch goes up to the parent view.
        return !isEnabled() || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // If enabled but not clickable this also returns false, so taps on empty grid space reach
        // the parent while the cells still get their own taps.
        return isEnabled() && isClickable() && super.onTouchEvent(e);
    }
}
