/*
 * Stand-in for the SmartRefreshLayout 1.x library, which no registry serves here: only the members
 * this app calls.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Pull-to-refresh callback with the 1.x layout type. It is a 2.x listener too, so the 2.x kernel
 * calls it.
 */
public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);

    /**
     * The kernel passes the layout itself, which is a 1.x SmartRefreshLayout.
     */
    @Override
    default void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}
