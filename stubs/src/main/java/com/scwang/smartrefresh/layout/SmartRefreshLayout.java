// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.1.x), which no
// registry serves here. A small working pull-to-refresh layout around its content view (a
// RecyclerView, usually its only child): a downward drag while the content cannot scroll up calls the
// refresh listener; an upward drag while it cannot scroll down, or scrolling the content to its end,
// calls the load-more listener. No header or footer art: the content moves with the finger and stays
// moved while the work runs, until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** The content follows the finger at this fraction of the drag. */
    private static final float DRAG_RATE = 0.5f;
    /** How far (dp) the content must be pulled for the gesture to start its work. */
    private static final int TRIGGER_DP = 60;

    private final int mTouchSlop;
    private final int mTriggerDistance;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    /** Set once setEnableLoadMore is called; from then on a listener no longer switches load-more on. */
    private boolean mManualLoadMore;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private View mContent;
    private View mScrollTarget;
    private float mDownX;
    private float mDownY;
    /** 0 = no drag, 1 = pulling down (refresh), -1 = pulling up (load more). */
    private int mDragDirection;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    private final View.OnScrollChangeListener mScrollChangeListener = new View.OnScrollChangeListener() {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (scrollY > oldScrollY && !v.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * Ends the refresh and puts the content straight back with no animation, unlike the library,
     * whose finishRefresh animates its header closed.
     */
    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        moveContent(0);
        return this;
    }

    /**
     * Puts the content straight back with no animation, where the library animates its footer
     * closed.
     */
    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        moveContent(0);
        return this;
    }

    /** Ends the load and takes load-more away until the next refresh. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore();
    }

    private boolean canStartRefresh() {
        return mEnableRefresh && mRefreshListener != null && !mRefreshing && !mLoading;
    }

    private boolean canStartLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null && !mLoading && !mRefreshing && !mNoMoreData;
    }

    private void startRefresh() {
        if (!canStartRefresh()) {
            return;
        }
        mRefreshing = true;
        // a refresh starts the list over, so its end is not known any more
        mNoMoreData = false;
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!canStartLoadMore()) {
            return;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
    }

    private void moveContent(float offset) {
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View target = mScrollTarget != null ? mScrollTarget : mContent;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragDirection = 0;
                // the layout keeps the gesture even when no child takes it (an empty or hidden list),
                // so that a pull still reaches it
                super.dispatchTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                // a mostly sideways move stays with the content (or a pager around the layout)
                if (mDragDirection == 0 && target != null && Math.abs(dy) > Math.abs(event.getX() - mDownX)) {
                    if (dy > mTouchSlop && canStartRefresh() && !target.canScrollVertically(-1)) {
                        mDragDirection = 1;
                    } else if (dy < -mTouchSlop && canStartLoadMore() && !target.canScrollVertically(1)) {
                        mDragDirection = -1;
                    }
                    if (mDragDirection != 0) {
                        // the content gives the gesture up: it does not scroll while the layout is pulled
                        mDownY += mDragDirection * mTouchSlop;
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragDirection != 0) {
                    moveContent(pulled(event.getY()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    int direction = mDragDirection;
                    float offset = pulled(event.getY());
                    mDragDirection = 0;
                    boolean trigger = event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(offset) >= mTriggerDistance;
                    if (trigger) {
                        moveContent(direction * mTriggerDistance);
                        if (direction > 0) {
                            startRefresh();
                        } else {
                            startLoadMore();
                        }
                    } else {
                        moveContent(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private float pulled(float y) {
        float offset = (y - mDownY) * DRAG_RATE;
        return mDragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
    }

    /**
     * The first child added becomes the content. Any later child is measured and laid out at the
     * top-left like the content, over it. The library instead can take header and footer views
     * among its children and place them above and below the content.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null) {
            mContent = child;
            setScrollTarget(findScrollTarget(child));
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            setScrollTarget(null);
            mContent = getChildCount() > 0 ? getChildAt(0) : null;
            if (mContent != null) {
                setScrollTarget(findScrollTarget(mContent));
            }
        }
    }

    private void setScrollTarget(View target) {
        if (mScrollTarget instanceof RecyclerView) {
            ((RecyclerView) mScrollTarget).removeOnScrollListener(mScrollListener);
        } else if (mScrollTarget != null) {
            mScrollTarget.setOnScrollChangeListener(null);
        }
        mScrollTarget = target;
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(mScrollListener);
        } else if (target != null) {
            target.setOnScrollChangeListener(mScrollChangeListener);
        }
    }

    /** The content itself, or the first scrolling view inside it. */
    private static View findScrollTarget(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollTarget(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        width = Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        height = Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
