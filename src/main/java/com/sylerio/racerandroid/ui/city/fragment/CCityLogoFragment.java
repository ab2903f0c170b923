/*
 * Shows a city region's name and HTML introduction for the region id passed in the arguments.
 * onCreateView reads the id, and toGetRegionDesc requests the description while switching the
 * status view between loading, content and empty. On success the name goes into a TextView. The
 * introduction is passed through RacerUtils.getNewData and then loaded into the WebView.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.city.been.CityLogoModel;
import com.sylerio.racerandroid.utils.RacerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 省市赛LOGO
 * =====================
 */
public class CCityLogoFragment extends BaseFragment {

    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mCityName)
    TextView mCityName;

    private String regionId;

    /**
     * Stores the region id under the key that onCreateView reads back before the request is made.
     */
    public static CCityLogoFragment getInstance(String _regionId) {
        CCityLogoFragment fragment = new CCityLogoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("regionId", _regionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_city_logo, false);
    }

    @Override
    public void onCreateView(View _view) {
        ButterKnife.bind(this, _view);
        // Must be read before toGetRegionDesc, which puts it into the request parameters.
        regionId = getArguments().getString("regionId");
        toGetRegionDesc();
    }

    private void toGetRegionDesc() {
        // The loading state stays until a result arrives. Errors and failures switch to the empty state.
        mMultiStatusView.showLoading();
        HashMap<String, String> mParameters = new HashMap<>();
        mParameters.put("regionId", regionId);
        RetrofitService.getService(getActivity())
                .toGetRegionDesc(mParameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CityLogoModel>(getActivity(), false) {
                    @Override
                    public void onSuccess(CityLogoModel _data) {
                        // Content is shown first and is replaced by the empty state when the
                        // response body is null.
                        mMultiStatusView.showContent();
                        if (_data != null) {
                            // Concatenating with "" turns whatever getName returns into text, so a
                            // null name appears as the word null.
                            mCityName.setText("" + _data.getName());
                            initWebView(_data.getIntroduce());
                        } else {
                            mMultiStatusView.showEmpty();
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel _result) {
                        mMultiStatusView.showEmpty();
                    }

                    @Override
                    public void onFailture(FailtureModel _result) {
                        mMultiStatusView.showEmpty();
                    }
                });
    }

    /**
     * Turns on JavaScript, zoom, wide viewport and overview mode so the page scales to the view
     * width. It then loads the processed HTML as UTF-8 with no base URL and no history URL.
     */
    private void initWebView(String mHtml) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.loadDataWithBaseURL(null, RacerUtils.getNewData(getActivity(), mHtml), "text/html", "utf-8", null);
    }
}
