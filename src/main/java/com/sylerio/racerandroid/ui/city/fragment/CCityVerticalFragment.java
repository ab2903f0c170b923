/*
 * Lists a region's matches as pages of a vertical pager. onCreateView reads the region id, starts
 * the match request and installs an adapter over the still-empty fragment list. When the request
 * succeeds, one CCityCurrentFragment per match is added to that list and a new adapter is
 * installed so the pager sees the pages. The request runs on an IO thread and its callbacks on the
 * main thread, and the status view shows loading, content or empty to match.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.city.been.CityMatchDetailModel;
import com.sylerio.racerandroid.ui.city.view.VerticalPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市赛事 纵向滑动
 * */
public class CCityVerticalFragment extends BaseFragment {

    @BindView(R.id.mVerticalPager)
    VerticalPager mVerticalPager;

    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;

    /**
     * Pages behind the adapter. The list is filled only in the success callback, and the adapter
     * reads positions and the count straight from it.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private String regionId;

    /**
     * Stores the region id under "regionId" in the arguments, where onCreateView reads it back.
     */
    public static CCityVerticalFragment getInstance(String regionId){
        CCityVerticalFragment mCCityVerticalFragment = new CCityVerticalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("regionId", regionId);
        mCCityVerticalFragment.setArguments(bundle);
        return mCCityVerticalFragment;
    }
    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_city_match_vertical, false);
    }

    @Override
    public void onCreateView(View view) {
        ButterKnife.bind(this, view);
        regionId = getArguments().getString("regionId");
        // The request returns asynchronously, so the adapter set on the next line sees an empty
        // list and the pager starts with no pages.
        toGetRegionMatch();
        initViewPage();
    }


    /**
     * Requests page 0 with a size of 1 for the region; the loading state stays until a callback
     * replaces it.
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
                        mMultiStatusView.showContent();
                        if(result != null && result.size() > 0){
                            // Each match is turned into JSON and handed to its page together with
                            // its index and the last index, both as strings. For three matches the
                            // pages get "0", "1" and "2", each with "2".
                            Gson gson = new Gson();
                            for (int i = 0; i < result.size(); i++) {
                                String cityMatchStr = gson.toJson(result.get(i));
                                mFragments.add(CCityCurrentFragment.getInstance(cityMatchStr, i + "", (result.size() - 1) + ""));
                            }
                            // Installs a fresh adapter so the pager picks up the filled list.
                            initViewPage();
                        }else{
                            mMultiStatusView.showEmpty();
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel model) {
                        // Errors and failures show the empty state, and the page list stays empty.
                        mMultiStatusView.showEmpty();
                    }

                    @Override
                    public void onFailture(FailtureModel model) {
                        mMultiStatusView.showEmpty();
                    }
                });
    }

    private void initViewPage() {
        // The child fragment manager ties the pages to this fragment's lifecycle.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page and holds the others
        // at started.
        VAdapter vAdapter = new VAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mVerticalPager.setAdapter(vAdapter);
    }


    /**
     * Serves pages directly from mFragments; the list is read by reference, so items added later
     * show up in the count and items.
     */
    class VAdapter extends FragmentPagerAdapter {

        public VAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The pager passes only positions below getCount.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

}
