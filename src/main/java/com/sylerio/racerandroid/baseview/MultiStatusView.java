/*
 * A FrameLayout that wraps at most one content child and switches between it and four status
 * screens: empty, error, loading and no network. The constructor reads which layout to use for
 * each status, and onFinishInflate inflates those layouts, adds them as children and shows the
 * content. Each show method records the status in mViewStatus and calls showViewByStatus, which
 * leaves only the matching view visible. A retry click listener is stored once and attached to a
 * status screen's retry view when that screen is shown.
 */
package com.sylerio.racerandroid.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sylerio.racerandroid.R;

/**
 * 功能：用于切换View（无网络、错误、空白、加载中等）
 */
public class MultiStatusView extends FrameLayout {
    /**
     * Status codes kept in mViewStatus and matched in showViewByStatus; each show method sets
     * exactly one of them.
     */
    public static final int STATUS_CONTENT = 0x00;
    public static final int STATUS_LOADING = 0x01;
    public static final int STATUS_EMPTY = 0x02;
    public static final int STATUS_ERROR = 0x03;
    public static final int STATUS_NO_NETWORK = 0x04;

    private View mLoadingView;
    private View mErrorView;
    private View mErrorRetryView;
    private View mNoNetworkView;
    private View mNoNetworkRetryView;
    private View mEmptyView;
    private View mEmptyRetryView;
    private View mEmptyTextView;
    private View mContentView;
    /**
     * Layout resource ids for the status screens, taken from attributes or from the built-in
     * default layouts.
     */
    private int mLoadingViewResId;
    private int mErrorViewResId;
    private int mEmptyViewResId;
    private int mNoNetworkViewResId;

    private LayoutInflater mInflater;
    private OnClickListener mOnRetryClickListener;
    /**
     * One shared match-parent params object is used for every status view, so each one fills this
     * layout.
     */
    private final ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private int mViewStatus;

    public MultiStatusView(Context context) {
        this(context, null);
    }

    public MultiStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The indexes 0 to 3 are positions in the R.styleable.MultiStatusView array, so they must
        // line up with that array's attribute order.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MultiStatusView, defStyle, 0);
        mEmptyViewResId = array.getResourceId(0, R.layout.empty_view);
        mErrorViewResId = array.getResourceId(1, R.layout.error_view);
        mLoadingViewResId = array.getResourceId(2, R.layout.loading_view);
        mNoNetworkViewResId = array.getResourceId(3, R.layout.no_network_view);
        // The TypedArray goes back to the system pool here and must not be read after this.
        array.recycle();

    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        // The status views are built only here, which runs after this view is inflated from XML;
        // until then they stay null, and the null checks in showViewByStatus skip them.
        mInflater = LayoutInflater.from(getContext());
        init();
    }

    private void init() {

        final int childCount = getChildCount();
        // More than one child throws; exactly one child becomes the content view; with none,
        // mContentView stays null and showContent hides everything.
        if (childCount > 1)
            throw new RuntimeException("最多只支持1个子View");
        else if (childCount == 1) {
            mContentView = getChildAt(0);
        }

        // Inflated with a null parent, so mLayoutParams decides the size. Each status view is
        // inserted at index 0, which pushes the content child to the end: the final order is no
        // network, loading, error, empty, content.
        mEmptyView = mInflater.inflate(mEmptyViewResId, null);
        mEmptyRetryView = mEmptyView.findViewById(R.id.empty_retry_view);
        mEmptyTextView = mEmptyView.findViewById(R.id.empty_view_tv);
        addView(mEmptyView, 0, mLayoutParams);

        mErrorView = mInflater.inflate(mErrorViewResId, null);
        mErrorRetryView = mErrorView.findViewById(R.id.error_retry_view);
        addView(mErrorView, 0, mLayoutParams);

        mLoadingView = mInflater.inflate(mLoadingViewResId, null);
        addView(mLoadingView, 0, mLayoutParams);

        mNoNetworkView = mInflater.inflate(mNoNetworkViewResId, null);
        mNoNetworkRetryView = mNoNetworkView.findViewById(R.id.no_network_retry_view);
        addView(mNoNetworkView, 0, mLayoutParams);

        // Starts on the content, so all four status screens begin as GONE.
        showContent();
    }

    public int getViewStatus() {
        return mViewStatus;
    }

    /**
     * Attached to the empty retry view right away; the error and no-network retry views get it
     * only when showError or showNoNetwork runs.
     */
    public void setOnRetryClickListener(final OnClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
        if (mEmptyRetryView != null) {
            mEmptyRetryView.setOnClickListener(mOnRetryClickListener);
        }
    }

    /**
     * Both views are cast to TextView, so the empty layout must use TextViews for the
     * empty_view_tv and empty_retry_view ids.
     */
    public final void setEmptyWhite() {
        ((TextView) mEmptyTextView).setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
        ((TextView) mEmptyRetryView).setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
    }

    public final void showEmpty() {
        mViewStatus = STATUS_EMPTY;
        if (mOnRetryClickListener != null && mEmptyRetryView != null) {
            mEmptyRetryView.setOnClickListener(mOnRetryClickListener);
        }
        showViewByStatus(mViewStatus);
    }

    /**
     * The tag marks a view that has already been swapped in. Only the first non-null view replaces
     * the default; later calls just show it. A null argument still sets the status to EMPTY but
     * returns before anything on screen changes.
     */
    public final void showEmptyView(final View emptyView) {
        mViewStatus = STATUS_EMPTY;

        if (emptyView == null) return;
        if (mEmptyView.getTag() == null) {
            removeView(mEmptyView);
            mEmptyView = emptyView;
            mEmptyView.setTag("1");
            addView(mEmptyView, 0, mLayoutParams);
        }
        showViewByStatus(mViewStatus);
    }

    public final void showError() {
        mViewStatus = STATUS_ERROR;
        if (mOnRetryClickListener != null && mErrorRetryView != null) {
            mErrorRetryView.setOnClickListener(mOnRetryClickListener);
        }
        showViewByStatus(mViewStatus);
    }

    public final void showLoading() {
        mViewStatus = STATUS_LOADING;
        showViewByStatus(mViewStatus);
    }

    public final void showNoNetwork() {
        mViewStatus = STATUS_NO_NETWORK;
        if (mOnRetryClickListener != null && mNoNetworkRetryView != null) {
            mNoNetworkRetryView.setOnClickListener(mOnRetryClickListener);
        }
        showViewByStatus(mViewStatus);
    }

    public final void showContent() {
        mViewStatus = STATUS_CONTENT;
        showViewByStatus(mViewStatus);
    }

    /**
     * Each non-null view becomes VISIBLE only when its status matches and GONE otherwise, so
     * exactly one stays visible.
     */
    private void showViewByStatus(int status) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        }

        if (mEmptyView != null) {
            mEmptyView.setVisibility(status == STATUS_EMPTY ? VISIBLE : GONE);
        }

        if (mErrorView != null) {
            mErrorView.setVisibility(status == STATUS_ERROR ? VISIBLE : GONE);
        }

        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(status == STATUS_NO_NETWORK ? VISIBLE : GONE);
        }

        if (mContentView != null) {
            mContentView.setVisibility(status == STATUS_CONTENT ? VISIBLE : GONE);
        }

    }

}
