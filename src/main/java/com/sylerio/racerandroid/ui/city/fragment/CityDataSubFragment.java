/*
 * Shows a list of regional statistics in one of two modes, picked by an integer type: member
 * counts or match mileage. The factory stores the type and the region code in the arguments.
 * onCreateView reads them, attaches the adapter to the shared list and then calls the request for
 * that type. Each request runs on an IO thread, appends its results to the list on the main thread
 * and refreshes the adapter, so the adapter must exist before any result arrives.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.sylerio.racerandroid.ui.city.adapter.CityDataSubAdapter;
import com.sylerio.racerandroid.ui.city.been.CityDataSubModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 二级类目
 * */
public class CityDataSubFragment extends BaseFragment {
    /**
     * Mode values stored under "mType". Any value other than TYPE_SUB_MEMBER takes the mileage
     * path in onCreateView.
     */
    public static final int TYPE_SUB_MEMBER = 1; //会员
    public static final int TYPE_SUB_DISTANCE = 2; //里程

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;

    private CityDataSubAdapter mCityDataSubAdapter;
    /**
     * Shared with the adapter by reference. Results are appended here and the adapter is then told
     * to redraw.
     */
    private List<CityDataSubModel> mCityDataSubModels = new ArrayList<>(); //统计数据
    /**
     * Default used until onCreateView reads the type from the arguments.
     */
    private int mType = TYPE_SUB_MEMBER;
    private String regionPid; //地区编号


    /**
     * Puts both values in the arguments so they survive re-creation; the keys must match the ones
     * read in onCreateView.
     */
    public static CityDataSubFragment getInstance(int mType, String regionPid){
        CityDataSubFragment cityDataSubFragment = new CityDataSubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mType", mType);
        bundle.putString("regionPid", regionPid);
        cityDataSubFragment.setArguments(bundle);
        return cityDataSubFragment;
    }
    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_city_data_sub, false);
    }

    @Override
    public void onCreateView(View view) {
        ButterKnife.bind(this, view);
        // getInt returns 0 when the key is absent, and 0 is not TYPE_SUB_MEMBER, so such a
        // fragment would make the mileage request.
        mType = getArguments().getInt("mType");
        regionPid = getArguments().getString("regionPid");
        // The adapter is built before the request so the callbacks can notify it, and it is given
        // mType as well.
        initRecycleView();
        if(mType == TYPE_SUB_MEMBER){
            toGetUserCount();
        }else{
            toGetMatchMileage();
        }
    }

    private void initRecycleView() {
        mCityDataSubAdapter = new CityDataSubAdapter(getActivity(), mCityDataSubModels, mType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mCityDataSubAdapter);
    }

    /**
     * 各级别会员统计
     * */
    private void toGetUserCount() {
        // Sends only the region code. The response is appended to the list, not swapped in, so a
        // second call would add rows after the first ones.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("regionPid", regionPid);
        RetrofitService.getService(getActivity())
                .toGetUserCount(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<CityDataSubModel>>(getActivity(), false) {
                    @Override
                    public void onSuccess(List<CityDataSubModel> result) {
                        // Content is shown, then swapped for the empty state if the list is still
                        // empty after adding. For example, a null result on the first load ends in
                        // the empty state.
                        mMultiStatusView.showContent();
                        if(result != null){
                            mCityDataSubModels.addAll(result);
                        }
                        if(mCityDataSubModels.size() == 0){
                            mMultiStatusView.showEmpty();
                        }
                        mCityDataSubAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrResult(ErrModel model) {

                    }

                    @Override
                    public void onFailture(FailtureModel model) {

                    }
                });
    }

    /**
     * 各赛事里程统计
     * */
    private void toGetMatchMileage() {
        // Same flow as the member-count request, but it calls toGetMatchMileage.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("regionPid", regionPid);
        RetrofitService.getService(getActivity())
                .toGetMatchMileage(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<CityDataSubModel>>(getActivity(), false) {
                    @Override
                    public void onSuccess(List<CityDataSubModel> result) {
                        mMultiStatusView.showContent();
                        if(result != null){
                            mCityDataSubModels.addAll(result);
                        }
                        // The emptiness check looks at the whole shared list, not only this
                        // response.
                        if(mCityDataSubModels.size() == 0){
                            mMultiStatusView.showEmpty();
                        }
                        mCityDataSubAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrResult(ErrModel model) {

                    }

                    @Override
                    public void onFailture(FailtureModel model) {

                    }
                });
    }

}
