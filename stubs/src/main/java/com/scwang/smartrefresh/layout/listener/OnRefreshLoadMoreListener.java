// Stand-in for SmartRefreshLayout 1.1.x's combined listener (see SmartRefreshLayout).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
