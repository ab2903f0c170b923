package com.sylerio.racerandroid.ui.other.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;

/**
 * Shows an HTML string in a WebView, without a toolbar.
 */
public class WebFragment extends BaseFragment {

    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * The HTML goes into the arguments Bundle under "content" so it survives recreation.
     */
    public static WebFragment getInstance(String content) {
        WebFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_web);
    }

    @Override
    public void onCreateView(View view) {
        ButterKnife.bind(this, view);
        initWebView(getArguments().getString("content"));
    }

    /**
     * Same settings as the other HTML screens: the page fits the view width, and images are
     * centred and kept within it by RacerUtils.getNewData. Empty content leaves the view blank.
     */
    private void initWebView(String content) {
        if (StringUtils.isEmpty(content)) {
            return;
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.loadDataWithBaseURL(null, RacerUtils.getNewData(getActivity(), content), "text/html", "utf-8", null);
    }
}
