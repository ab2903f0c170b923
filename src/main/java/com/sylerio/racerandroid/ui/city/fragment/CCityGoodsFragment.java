/*
 * Shows a vertical list of equipment images for the city match. initRecycleView builds the adapter
 * over the mImages list. toMatchsRegion then requests the static data, refills that same list and
 * tells the adapter to redraw. Request errors and failures are ignored, and the list stays as it
 * was.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.city.adapter.CityGoodsAdapter;
import com.sylerio.racerandroid.ui.city.been.CityStaticModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市赛专属装备
 * =====================
 */
public class CCityGoodsFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private CityGoodsAdapter mCityGoodsAdapter;
    /**
     * Handed to the adapter once and never reassigned; updates work by clearing and refilling it
     * in place.
     */
    private List<String> mImages = new ArrayList<>();

    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_city_goods, false);
    }

    @Override
    public void onCreateView(View _view) {
        ButterKnife.bind(this, _view);
        // The adapter must exist before the response arrives, because onSuccess calls
        // notifyDataSetChanged on it.
        initRecycleView();
        toMatchsRegion();
    }

    /**
     * Loads three image URLs into mImages. Each successful response replaces the earlier
     * entries. Null fields from the model are appended as they are.
     */
    private void toMatchsRegion() {
        RetrofitService.getService(getActivity())
                .toGetStatic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CityStaticModel>(getActivity(), true) {
                    @Override
                    public void onSuccess(CityStaticModel _data) {
                        if (_data != null) {
                            mImages.clear();
                            mImages.add(_data.getCity_spe_1());
                            mImages.add(_data.getCity_spe_2());
                            mImages.add(_data.getCity_spe_3());
                        }
                        // Runs even when _data is null, in which case the list is redrawn
                        // unchanged.
                        mCityGoodsAdapter.notifyDataSetChanged();
                    }

                    // An error result leaves both the list and the screen untouched.
                    @Override
                    public void onErrResult(ErrModel _result) {
                    }

                    @Override
                    public void onFailture(FailtureModel _result) {
                    }
                });
    }


    private void initRecycleView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCityGoodsAdapter = new CityGoodsAdapter(getActivity(), mImages);
        mRecyclerView.setAdapter(mCityGoodsAdapter);
    }
}
