/*
 * Shows a page titled with the mTitle extra and renders the mContent extra as an HTML string.
 * intentActivity packs both strings into the Intent. onCreate reads them back, sets the toolbar
 * title and back button, and then loads the HTML. The extras must be read first, because both
 * later steps use the fields they fill.
 */
package com.sylerio.racerandroid.ui.other.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.base.ContentViewModel;

/**
 * 加载H5页面跳转
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.mWebView)
    WebView mWebView;


    private String mContent ;     // 展示内容
    private String mTitle ;       // 展示标题

    /**
     * The extra keys here must match the ones read in initIntentData.
     */
    public static void intentActivity(Context context,String title,String content){
        Intent intent = new Intent(context,WebViewActivity.class);
        intent.putExtra("mTitle",title);
        intent.putExtra("mContent",content);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_home_info_details, true, 1));
        ButterKnife.bind(this);


        // 初始化跳转过来的数据
        initIntentData();
        initToolBarLayout();
        initWebView();
    }


    /**
     * 初始化跳转过来的数据
     */
    private void initIntentData(){
        // A missing extra leaves the field null.
        mContent = getIntent().getStringExtra("mContent");
        mTitle = getIntent().getStringExtra("mTitle");
    }





    /**
     * 初始化标题
     */
    private void initToolBarLayout() {
        // Sets the toolbar's back icon with empty text; the listener below makes a tap on it close
        // the page.
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent(mTitle);
        // 点击退出
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化 WebView
     */
    private void initWebView(){
        mWebView.getSettings().setJavaScriptEnabled(true);   // 是否可以运行JavaScript脚本

        mWebView.getSettings().setSupportZoom(true);         // 是否支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true); // 是否使用内置缩放控件

        // SINGLE_COLUMN together with overview mode fits the loaded HTML to the screen width.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true); /*scalesPageToFit的效果*/

        // The content is HTML markup, not a URL. With a null base URL, relative links in it have
        // no base to resolve against.
        mWebView.loadDataWithBaseURL(null,mContent,"text/html", "utf-8",null);

    }




}
