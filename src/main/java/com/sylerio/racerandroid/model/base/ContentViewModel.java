/*
 * Describes how a page is set up: a layout resource id, whether a tool bar is shown and a header
 * layout style.
 */
package com.sylerio.racerandroid.model.base;

/**
 * activity 页面
 */
public class ContentViewModel {

    /**
     * Kept as a raw int; nothing checks that it is a valid resource id.
     */
    private int mLayoutResId; // 布局ID
    private boolean isShowToolBar; // 是否包含标题
    private int mLayoutStyle; // 头部布局

    /**
     * Defaults to no tool bar and style 1; the two-argument constructor also keeps style 1, so
     * only the three-argument form sets another style.
     */
    public ContentViewModel(int mLayoutResId) {
        this.mLayoutResId = mLayoutResId;
        this.isShowToolBar = false;
        this.mLayoutStyle = 1;
    }

    public ContentViewModel(int mLayoutResId, boolean isShowToolBar) {
        this.mLayoutResId = mLayoutResId;
        this.isShowToolBar = isShowToolBar;
        this.mLayoutStyle = 1;
    }

    public ContentViewModel(int mLayoutResId, boolean isShowToolBar, int mLayoutStyle) {
        this.mLayoutResId = mLayoutResId;
        this.isShowToolBar = isShowToolBar;
        this.mLayoutStyle = mLayoutStyle;
    }

    public int getmLayoutResId() {
        return mLayoutResId;
    }

    public void setmLayoutResId(int mLayoutResId) {
        this.mLayoutResId = mLayoutResId;
    }

    public boolean isShowToolBar() {
        return isShowToolBar;
    }

    public void setShowToolBar(boolean showToolBar) {
        isShowToolBar = showToolBar;
    }

    public int getmLayoutStyle() {
        return mLayoutStyle;
    }

    public void setmLayoutStyle(int mLayoutStyle) {
        this.mLayoutStyle = mLayoutStyle;
    }
}
