/*
 * Behavior that shows an ImageView in a CoordinatorLayout only after the content has scrolled a
 * total of one full screen height. It accepts every nested scroll, whatever the axis. On each
 * nested scroll it adds the vertical distance the target consumed to a running sum. It then sets
 * the child VISIBLE or GONE based on that sum.
 */
package com.pellebex.qmgirl.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.UiUtils;

public class FloatingImageViewScrollBehavior extends CoordinatorLayout.Behavior<ImageView> {
    /**
     * Running sum of dyConsumed with no clamp, so scrolling back up lowers it and it can go
     * negative.
     */
    private int mScrollDisance = 0;


    public FloatingImageViewScrollBehavior() {
        super();
    }

    public FloatingImageViewScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, ImageView child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, ImageView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        mScrollDisance += dyConsumed;
        QLog.e("TAG", dyConsumed);
        QLog.e("TAG", mScrollDisance);
        // For example, on a 1920-pixel screen, consumed steps of 1000 and 1000 make 2000 and show
        // the image. A later -200 makes 1800 and hides it again.
        if (mScrollDisance >= UiUtils.getScreenHeight()) {
            child.setVisibility(View.VISIBLE);
        } else {
            child.setVisibility(View.GONE);
        }
    }


}
