// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: what a refresh or load-more listener is handed to report that
// its work has finished.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    /**
     * Finishes loading and reports that nothing is left: load-more stays off until setNoMoreData(false).
     */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);
}
