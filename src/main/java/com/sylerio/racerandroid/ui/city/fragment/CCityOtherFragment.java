/*
 * Lists other matches ten at a time and opens a match's detail screen on tap. onCreateView sets up
 * the list and requests page 0. Each load-more gesture advances mPageOther and requests that page.
 * A page 0 response replaces the shared list, later pages append to it, and the total element
 * count decides whether load-more stays enabled. Tapping an item fires the team and group
 * join-info requests and opens MatchDetailsActivity for that item's match id.
 */
package com.sylerio.racerandroid.ui.city.fragment;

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
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivity;
import com.sylerio.racerandroid.ui.match.adapter.MatchOtherAdapter;
import com.sylerio.racerandroid.ui.match.been.MatchOtherData;
import com.sylerio.racerandroid.ui.match.been.MatchOtherModel;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 省市赛其他赛
 * =====================
 */
public class CCityOtherFragment extends BaseFragment implements OnLoadMoreListener, MatchOtherAdapter.OnClickItemListener {

    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mOtherMatchRecycle)
    RecyclerView mOtherMatchRecycle;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Shared with the adapter; onClickOtherItem indexes it with the adapter's position.
     */
    private List<MatchOtherModel> mMatchOtherModels = new ArrayList<>();

    private MatchOtherAdapter mMatchOtherAdapter;
    /**
     * Index of the last page requested by load-more. The first request passes 0 directly and
     * leaves this at 0.
     */
    private int mPageOther = 0;

    @Override
    public ContentViewModel setContentView() {
        return new ContentViewModel(R.layout.fragment_city_match_other, false);
    }

    @Override
    public void onCreateView(View _view) {
        ButterKnife.bind(this, _view);
        initRecycleView();
        toGetOtherMatchs(0);
    }

    private void toGetOtherMatchs(int _mPage) {
        HashMap<String, String> mParameters = new HashMap<>();
        // Pages start at 0 and hold 10 items each; matchType is fixed at 1.
        mParameters.put("pageIndex", _mPage + "");
        mParameters.put("size", "10");
        mParameters.put("matchType", "1");
        RetrofitService.getService(getActivity())
                .toGetOtherMatchs(mParameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchOtherData>(getActivity(), false) {
                    @Override
                    public void onSuccess(MatchOtherData _data) {
                        mMultiStatusView.showContent();
                        // Clearing only for page 0 lets later pages add to what is already shown.
                        if (_mPage == 0) {
                            mMatchOtherModels.clear();
                        }
                        if (_data != null) {
                            List<MatchOtherModel> mData = _data.getContent();
                            mMatchOtherModels.addAll(mData);
                            // The empty state depends on the whole accumulated list, not on this
                            // page alone.
                            if (mMatchOtherModels.size() == 0) {
                                mMultiStatusView.showEmpty();
                            }
                            mMatchOtherAdapter.notifyDataSetChanged();
                            // totalElements arrives as text and is parsed here. Example: after
                            // pages 0 and 1 hold 20 of 23 items, load-more stays on. Page 2 then
                            // brings the count to 23, and 23 >= 23 ends loading with the
                            // no-more-data state.
                            int totalCounts = Integer.parseInt(_data.getTotalElements());
                            if (mMatchOtherModels.size() >= totalCounts) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mSmartRefreshLayout.setNoMoreData(false);
                            }
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                        } else {
                            // A null body ends both loading indicators and shows the empty state,
                            // even when earlier pages are already on screen.
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            mMultiStatusView.showEmpty();
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel _result) {
                        // Both error callbacks end the loading state. Only a failed first page
                        // switches to the error view; a failed later page is requested again.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore(false);
                        if (_mPage == 0) {
                            mMultiStatusView.showError();
                        } else {
                            // Example: if page 3 fails, mPageOther drops back to 2, so the next
                            // load-more asks for page 3 again.
                            mPageOther = _mPage - 1;
                        }
                    }

                    @Override
                    public void onFailture(FailtureModel _result) {
                        // Failures share the error path; _result is not read there, so null is
                        // passed.
                        onErrResult(null);
                    }
                });
    }


    private void initRecycleView() {
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so load-more is the only trigger for requests after the first
        // page.
        mSmartRefreshLayout.setEnableRefresh(false);
        mMatchOtherAdapter = new MatchOtherAdapter(getActivity(), mMatchOtherModels);
        mOtherMatchRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOtherMatchRecycle.setAdapter(mMatchOtherAdapter);
        mMatchOtherAdapter.setOnClickItemListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter advances before the request, and is moved back if the request fails.
        mPageOther++;
        toGetOtherMatchs(mPageOther);
    }

    @Override
    public void onClickOtherItem(int _position) {
        // Positions come from the adapter built over this same list, so they index
        // mMatchOtherModels directly.
        MatchOtherModel mMatchOtherModel = mMatchOtherModels.get(_position);
        RacerApiUtils.toGetTeamJoinInfo(getActivity(), mMatchOtherModel.getMatchId());
        RacerApiUtils.toGetGroupJoinInfo(getActivity(), mMatchOtherModel.getMatchId());
        MatchDetailsActivity.intentActivity(getActivity(), mMatchOtherModel.getMatchId());
    }
}
