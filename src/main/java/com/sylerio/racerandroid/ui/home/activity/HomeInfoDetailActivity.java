/*
 * Shows one news item. The static launcher passes a news id through the Intent, and onCreate binds
 * views and sets up a toolbar with back and share buttons. It then requests the item by that id.
 * The reply arrives on the main thread, where its HTML body is rendered into the WebView and its
 * title is placed in the toolbar.
 */
package com.sylerio.racerandroid.ui.home.activity;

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
import com.sylerio.racerandroid.baseview.BottomShareDialog;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.home.been.NewsDetailModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class HomeInfoDetailActivity extends BaseActivity {
    @BindView(R.id.mWebView)
    WebView mWebView;
    private String newsID="";
    /**
     * Any caller with a Context can open this screen; the id travels under the "newsID" extra,
     * which onCreate reads back.
     */
    public static void intentActivity(Context context, String newsID){
        Intent intent = new Intent(context,HomeInfoDetailActivity.class);
        intent.putExtra("newsID",newsID);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentViewModel contentViewModel = new ContentViewModel(R.layout.activity_home_info_details,true, 1);
        setContentView(contentViewModel);
        // Binding has to happen after setContentView so that mWebView exists, and before the
        // network reply tries to use it.
        ButterKnife.bind(this);
        initToolBarLayout();
        // getStringExtra returns null when the extra is absent, and that null is then sent as the
        // "id" value of the request.
        newsID = getIntent().getStringExtra("newsID");
        toGetViewNewsById(newsID);
    }

    private void initToolBarLayout(){
        getToolBarLayout().setFinish("",getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getToolBarLayout().setUse("",getResources().getDrawable(R.drawable.icon_racer_share_gray));
        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BottomShareDialog(HomeInfoDetailActivity.this,"").show();
            }
        });
    }
    private void initWebView(String content){
        mWebView.getSettings().setJavaScriptEnabled(true);//开启JavaScript支持
        mWebView.getSettings().setSupportZoom(true);//支持缩放
        // A wide viewport together with overview mode lays the page out at its own width and then
        // zooms out so it fits the screen width.
        mWebView.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // The HTML string from the response is rendered directly rather than fetched, with no base
        // URL for resolving its relative links.
        mWebView.loadDataWithBaseURL(null,content,"text/html","utf-8",null);
    }

    private void toGetViewNewsById(String newsID){
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("id",newsID);
        // The request runs on the IO scheduler and its callbacks are delivered on the main thread,
        // which is needed because onSuccess touches the WebView and the toolbar.
        RetrofitService.getService(this).toGetViewNewsById(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NewsDetailModel>(HomeInfoDetailActivity.this,false) {
                    @Override
                    public void onSuccess(NewsDetailModel res) {
                        // A null response leaves both the WebView and the toolbar title untouched.
                        if(res!=null){
                            initWebView(res.getContent());
                            getToolBarLayout().setContent(res.getTitle());
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel err) {

                    }

                    @Override
                    public void onFailture(FailtureModel fail) {

                    }
                });

    }
}
