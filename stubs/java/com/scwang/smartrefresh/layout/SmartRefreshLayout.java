/*
 * Stand-in for the SmartRefreshLayout 1.x library, which no registry serves here: only the members
 * this app calls. The served 2.x kernel does the pulling, refreshing and loading.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The 1.x layout is the 2.x layout under its old name. The 1.x listeners extend the 2.x ones, so
 * setOnRefreshListener and setOnLoadMoreListener take them as they are, and the kernel calls
 * them with this layout. The kernel refreshes and loads only with a header and a footer, which
 * 1.x brought along, so a plain text header and footer are added when none was set.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout
        implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        if (getRefreshHeader() == null) {
            setRefreshHeader(new TextHeader(getContext()));
        }
        if (getRefreshFooter() == null) {
            setRefreshFooter(new TextFooter(getContext()));
        }
        super.onAttachedToWindow();
    }

    /**
     * A line of text for the pull state.
     */
    private abstract static class TextComponent extends SimpleComponent {

        final TextView mTextView;

        TextComponent(Context context) {
            super(context, null, 0);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setPadding(0, padding, 0, padding);
            addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static class TextHeader extends TextComponent implements RefreshHeader {

        TextHeader(Context context) {
            super(context);
            mTextView.setText("下拉刷新");
        }

        @Override
        public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                                   @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            switch (newState) {
                case ReleaseToRefresh:
                    mTextView.setText("释放立即刷新");
                    break;
                case Refreshing:
                case RefreshReleased:
                    mTextView.setText("正在刷新...");
                    break;
                case RefreshFinish:
                    mTextView.setText("刷新完成");
                    break;
                default:
                    mTextView.setText("下拉刷新");
                    break;
            }
        }
    }

    private static class TextFooter extends TextComponent implements RefreshFooter {

        private boolean mNoMoreData;

        TextFooter(Context context) {
            super(context);
            mTextView.setText("上拉加载更多");
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            mNoMoreData = noMoreData;
            mTextView.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            return true;
        }

        @Override
        public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                                   @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            if (mNoMoreData) {
                return;
            }
            switch (newState) {
                case ReleaseToLoad:
                    mTextView.setText("释放立即加载");
                    break;
                case Loading:
                case LoadReleased:
                    mTextView.setText("正在加载...");
                    break;
                case LoadFinish:
                    mTextView.setText("加载完成");
                    break;
                default:
                    mTextView.setText("上拉加载更多");
                    break;
            }
        }
    }
}
