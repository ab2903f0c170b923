/*
 * Shows the theme image of one region's match. A factory packs the region id into the arguments,
 * and onCreateView binds the views, reads the id back and requests the first match of that region.
 * The request runs on an IO thread and its callbacks run on the main thread. There the status view
 * switches between loading, content and empty, and the match's theme image is loaded into the logo
 * with rounded corners.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.sylerio.racerandroid.ui.city.been.CityMatchDetailModel;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 主题赛事
 * */
public class CCityThemeFragment extends BaseFragment {

    @BindView(R.id.mThemeLogo)
    ImageView mThemeLogo;

    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;

    /**
     * Read from the arguments in onCreateView and sent as the request's regionId.
     */
    private String regionId;

    /**
     * Stores the region id in the arguments so it is kept when the fragment is re-created;
     * onCreateView reads it back under the same "regionId" key.
     */
    public static CCityThemeFragment getInstance(String regionId) {
        CCityThemeFragment cCityThemeFragment = new CCityThemeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("regionId", regionId);
        cCityThemeFragment.setArguments(bundle);
        return cCityThemeFragment;
    }

    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_city_theme, false);
    }

    @Override
    public void onCreateView(View view) {
        ButterKnife.bind(this, view);
        // getArguments is set only when the fragment came from getInstance, and the id must be
        // read before the request below uses it.
        regionId = getArguments().getString("regionId");
        toGetRegionMatch();
    }
    /**
     * Asks for page 0 with a size of 1, so at most the region's first match is expected; the
     * status view stays in loading until a callback runs.
     */
    private void toGetRegionMatch(){
        mMultiStatusView.showLoading();
        //3 地区赛事信息
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("regionId", regionId);
        hashMap.put("pageIndex", "0");
        hashMap.put("size", "1");
        RetrofitService.getService(getActivity())
                .toGetRegionMatch(hashMap)
                .subscribeOn(Schedulers.io())//线程调度
                .observeOn(AndroidSchedulers.mainThread())//线程调度
                .subscribe(new BaseObserver<List<CityMatchDetailModel>>(getActivity(), false) {

                    @Override
                    public void onSuccess(List<CityMatchDetailModel> result) {
                        // Content is shown first and then replaced with the empty state when the
                        // list is null or has no items.
                        mMultiStatusView.showContent();
                        if(result != null && result.size() > 0){
                            CityMatchDetailModel cityMatchDetailModel = result.get(0);
                            // Only the first element's theme image is used; its path goes through
                            // RacerUtils.getImageUrl before Glide loads it into the logo.
                            GlideUtils.withCorner(getActivity(),
                                    RacerUtils.getImageUrl(cityMatchDetailModel.getThemeImg()),
                                    3,
                                    mThemeLogo,
                                    1);
                        }else{
                            mMultiStatusView.showEmpty();
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel model) {
                        // Server errors and transport failures both end in the empty state, the
                        // same as an empty list.
                        mMultiStatusView.showEmpty();
                    }

                    @Override
                    public void onFailture(FailtureModel model) {
                        mMultiStatusView.showEmpty();
                    }
                });
    }
}
