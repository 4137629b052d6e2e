package com.pellebex.common.widget.recycleview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A RecyclerView inside a SmartRefreshLayout (pull down to refresh, pull up or scroll to the end
 * to load more), with an empty and an error notice shown in place of the list (a pull still
 * refreshes). The RecyclerView calls go straight to the inner list.
 * <p>
 * The refresh and load-more listeners go through this view: it keeps the "no more data" state
 * itself (cleared by the next refresh), can switch refreshing off, and with setEnableAutoLoadMore
 * (false) loads more only on a pull, not when a scroll reaches the end. setAutoLoadMore with an
 * OnAutoLoadMoreListener is a separate, plain trigger: the listener runs whenever a scroll reaches
 * the end of the list.
 */
public class RefreshRecyclerView extends FrameLayout {
    private final SmartRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final TextView mEmptyView;
    private final TextView mErrorView;

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnAutoLoadMoreListener mOnAutoLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mAutoLoadMore;
    private boolean mNoMoreData;

    private final OnRefreshListener mRefreshProxy = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            mNoMoreData = false;
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh(refreshLayout);
            }
        }
    };

    private final OnLoadMoreListener mLoadMoreProxy = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // A load started by scrolling (the list is moving) is refused without auto load more;
            // a pull stops the list first.
            boolean byScroll = mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
            if (mNoMoreData || mOnLoadMoreListener == null || (byScroll && !mEnableAutoLoadMore)) {
                refreshLayout.finishLoadMore();
                return;
            }
            mOnLoadMoreListener.onLoadMore(refreshLayout);
        }
    };

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshLayout = new SmartRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEmptyView = notice(context, "暂无数据");
        mErrorView = notice(context, "加载失败，下拉重试");
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (mAutoLoadMore && mOnAutoLoadMoreListener != null && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    mOnAutoLoadMoreListener.onAutoLoadMore();
                }
            }
        });
    }

    private TextView notice(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.ItemAnimator getItemAnimator() {
        return mRecyclerView.getItemAnimator();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void clearDecorations() {
        while (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
    }

    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    // ---------------- refresh / load more ----------------

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
        mRefreshLayout.setOnRefreshListener(mEnableRefresh ? mRefreshProxy : null);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        mOnLoadMoreListener = listener;
        mRefreshLayout.setOnLoadMoreListener(mLoadMoreProxy);
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        mRefreshLayout.setEnableRefresh(enable);
        mRefreshLayout.setOnRefreshListener(enable && mOnRefreshListener != null ? mRefreshProxy : null);
    }

    public void setEnableLoadMore(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    public void setEnableAutoLoadMore(boolean enable) {
        mEnableAutoLoadMore = enable;
    }

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (noMoreData) {
            mRefreshLayout.finishLoadMore();
        }
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        setNoMoreData(!hasMoreItems);
    }

    public void finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
    }

    /**
     * Ends a running refresh and a running load.
     */
    public void finish() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setOnAutoLoadMoreListener(OnAutoLoadMoreListener listener) {
        mOnAutoLoadMoreListener = listener;
    }

    // ---------------- states ----------------

    public void showData() {
        show(mRecyclerView);
    }

    /**
     * The list when there is data, else the empty notice.
     */
    public void showData(boolean hasData) {
        if (hasData) {
            showData();
        } else {
            showEmpty();
        }
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showError() {
        show(mErrorView);
    }

    private void show(View view) {
        mRecyclerView.setVisibility(view == mRecyclerView ? VISIBLE : GONE);
        mEmptyView.setVisibility(view == mEmptyView ? VISIBLE : GONE);
        mErrorView.setVisibility(view == mErrorView ? VISIBLE : GONE);
    }

    public interface OnAutoLoadMoreListener {
        void onAutoLoadMore();
    }
}
