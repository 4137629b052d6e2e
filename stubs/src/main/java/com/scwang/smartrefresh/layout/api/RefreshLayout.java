// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no registry serves
// here: the layout as its listeners see it, with the members the app calls on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a refresh the refresh listener started. */
    RefreshLayout finishRefresh();

    /** Ends a load the load-more listener started. */
    RefreshLayout finishLoadMore();
}
