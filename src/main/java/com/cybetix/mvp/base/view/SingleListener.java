/*
 * Only accepted clicks update mLastClickTime, so rejected taps do not extend the wait. Clicks at
 * 1000, 1300 and 1600 ms run at 1000 and 1600 and skip 1300.
 */
package com.cybetix.mvp.base.view;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：同一个监听在 500ms 内只响应第一次点击
 */
public abstract class SingleListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY = 500;
    /**
     * Starting at -500 lets the first click pass, since any now of 0 or more gives a gap of at
     * least 500.
     */
    private long mLastClickTime = -MIN_CLICK_DELAY;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < MIN_CLICK_DELAY) {
            return;
        }
        mLastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
