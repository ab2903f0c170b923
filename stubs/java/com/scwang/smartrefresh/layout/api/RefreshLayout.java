/*
 * Stand-in for the SmartRefreshLayout 1.x library, which no registry serves here: only the members
 * this app calls.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The 1.x name of the layout interface. It adds nothing to the 2.x one.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
