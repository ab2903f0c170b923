/*
 * Stand-in for the SmartRefreshLayout 1.x library, which no registry serves here: only the members
 * this app calls.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Load-more callback with the 1.x layout type. It is a 2.x listener too, so the 2.x kernel calls
 * it.
 */
public interface OnLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);

    /**
     * The kernel passes the layout itself, which is a 1.x SmartRefreshLayout.
     */
    @Override
    default void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }
}
