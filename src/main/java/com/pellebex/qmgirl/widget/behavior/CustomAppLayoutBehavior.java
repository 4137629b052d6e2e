/*
 * Layout behavior for a scrolling view in a CoordinatorLayout. It keeps the usual app-bar
 * scrolling and also shows or hides the view with id iv_top. It only accepts vertical nested
 * scrolls. On each pre-scroll it adds dy to a running distance that cannot drop below zero. It
 * then shows iv_top while that distance is at least a tenth of the screen height and hides it
 * otherwise. setScrollDistance lets the owner seed or reset that distance, which otherwise changes
 * only through pre-scroll events.
 */
package com.pellebex.qmgirl.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.UiUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.pellebex.qmgirl.R;

public class CustomAppLayoutBehavior extends AppBarLayout.ScrollingViewBehavior {

    /**
     * Total vertical pre-scroll in pixels since the last reset, kept at zero or more; downward
     * scrolling (positive dy) raises it and upward scrolling lowers it.
     */
    private int mScrollDistance = 0;


    public CustomAppLayoutBehavior() {
        super();
    }

    public CustomAppLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Sets the counter directly; the new value takes effect on the next pre-scroll event, not
     * right away.
     */
    public void setScrollDistance(int scrollDistance) {
        this.mScrollDistance = scrollDistance;
    }

    /**
     * 是否开启嵌套滑动
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Compares the whole axes bitmask for equality, so a scroll reporting horizontal and
        // vertical together is refused, and no pre-scroll events arrive for it.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    /**
     * 开始嵌套滑动
     */
    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout,
                                       View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Only delegates; accepting needs no extra setup because the distance lives in a field
        // that outlasts each scroll gesture.
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    /**
     * 嵌套滑动中
     *
     * @param dx       水平滑动距离
     * @param dy       垂直滑动距离
     * @param consumed 传入的时候是0,如果我们移动了，我们就要消耗这些移动了的距离，consumed[0] = dx, consumed[1] = dy;
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  View child,
                                  View target,
                                  int dx,
                                  int dy,
                                  int[] consumed,
                                  int type) {
        // The parent runs first, and the counter then adds the full dy, not just what the parent
        // consumed.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // For example, pre-scrolls of 100 and 150 give 250, and a following dy of -300 gives -50,
        // which the clamp below raises to 0.
        mScrollDistance += dy;
        if (mScrollDistance < 0) {
            mScrollDistance = 0;
        }

        QLog.e("TAG", dy);
        QLog.e("TAG", mScrollDistance);
        // Searches the whole coordinator on every event. If the view is absent, the method returns
        // only after the counter has been updated, so the distance keeps counting.
        View view = coordinatorLayout.findViewById(R.id.iv_top);
        if (view == null) {
            return;
        }

        // The threshold uses integer division. On a 1920-pixel screen it is 192, so a distance of
        // 250 shows the view and 0 hides it. Since the clamp keeps the distance non-negative,
        // Math.abs does not change the result.
        if (Math.abs(mScrollDistance) >= UiUtils.getScreenHeight() / 10) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * 嵌套滑动中
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               View child,
                               View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {

        // Only delegates; visibility is decided earlier in onNestedPreScroll from the raw dy,
        // which arrives before the scrolling child uses any of it.
        super.onNestedScroll(coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type);

    }

}
