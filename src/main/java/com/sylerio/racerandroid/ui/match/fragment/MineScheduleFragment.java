/*
 * Lists the current user's sign-ups page by page. Each request asks the server for 10 rows with
 * state "1", and the rows are then filtered on the client by the matchCourseType argument.
 * Pull-to-refresh reloads page 0 and replaces the list, while load-more advances mPage and
 * appends. Failed requests roll mPage back through finishLoading, so the same page is asked for
 * again next time. Tapping a row opens a sign-up, team, search or match-details screen, chosen
 * from the row's isEnd, type, pid and state.
 */
package com.sylerio.racerandroid.ui.match.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseFragment;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.ContentData;
import com.sylerio.racerandroid.model.MineSignModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.city.activity.MemberSearchActivity;
import com.sylerio.racerandroid.ui.city.activity.MemberSearchEndActivity;
import com.sylerio.racerandroid.ui.match.activity.MatchDetailsActivity;
import com.sylerio.racerandroid.ui.match.activity.SignUpDetailsActivity;
import com.sylerio.racerandroid.ui.match.activity.SignUpInfoActivity;
import com.sylerio.racerandroid.ui.mine.adapter.MineScheduleAdapter;
import com.sylerio.racerandroid.ui.racers.activity.RunGroupSignActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own load-more listener, refresh listener and row click listener, and it
 * wires all three up in onCreateView.
 */
public class MineScheduleFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, MineScheduleAdapter.OnClickListener {

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    /**
     * This list is handed to the adapter at construction. This code only clears or appends to it
     * in place and then notifies the adapter.
     */
    private List<MineSignModel> mMineSignModels = new ArrayList<>();
    /**
     * Filter mode read from the arguments: "1" keeps rows that have not ended, and any other value
     * keeps ended rows.
     */
    private String matchCourseType = "";
    private MineScheduleAdapter mMineScheduleAdapter;
    /**
     * Zero-based index of the page last requested by refresh or load-more.
     */
    private int mPage = 0;

    /**
     * The course type goes into the fragment arguments, which Android restores when it recreates
     * the fragment.
     */
    public static MineScheduleFragment getInstance(String matchCourseType) {
        MineScheduleFragment mineScheduleFragment = new MineScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("matchCourseType", matchCourseType);
        mineScheduleFragment.setArguments(bundle);
        return mineScheduleFragment;
    }

    @Override
    public ContentViewModel setContentView() {
        ContentViewModel model = new ContentViewModel(R.layout.fragment_schedule_mine);
        return model;
    }

    @Override
    public void onCreateView(View view) {
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        // Arguments are required here, so the fragment must be created through getInstance.
        matchCourseType = arguments.getString("matchCourseType");
        initRecycleView();
        initRefreshLayout();
        // The initial load uses page 0, which matches mPage's starting value.
        toGetCourseByUserId(0);
    }

    private void initRefreshLayout() {
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecycleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMineScheduleAdapter = new MineScheduleAdapter(getActivity(),mMineSignModels,matchCourseType);
        mRecycleView.setAdapter(mMineScheduleAdapter);
        mMineScheduleAdapter.setOnClickListener(this);
    }

    private void toGetCourseByUserId(final int page) {
        HashMap map = new HashMap();
        // A cached user model must exist; its id selects whose sign-ups are fetched.
        String userId = CacheUtils.getUserModel(getActivity()).getId();
        map.put("userId", userId);
        map.put("page", page + "");
        map.put("size", "10");
        map.put("state", "1");
        // The request runs on the io scheduler and results are observed on the main thread, so the
        // callbacks below can touch views directly.
        RetrofitService.getService(getActivity()).toGetUserJoinInfos(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ContentData<MineSignModel, Object>>(getActivity(),true) {
            @Override
            public void onSuccess(ContentData<MineSignModel, Object> contentData) {
                // A null response is treated as the end of the data. It closes load-more and stops
                // both spinners, and it shows the empty view only when no earlier rows are listed.
                if (null == contentData) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    if (mMineSignModels.size() == 0) {
                        mMultiStatusView.showEmpty();
                        mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toGetCourseByUserId(0);
                            }
                        });
                    }
                    return;
                }
                mMultiStatusView.showContent();
                // Page 0 replaces the list, and later pages append to it.
                if (page == 0) {
                    mMineSignModels.clear();
                }
                List<MineSignModel> content = contentData.getContent();
                if (null != content) {
                    // In mode "1", a row is kept if isEnd is not "2", the type is neither "3" nor
                    // "4", and the state is "1". For example, isEnd "0", type "1", state "1" is
                    // kept, while the same row with isEnd "2" or type "3" is dropped.
                    if (matchCourseType.equals("1")){
                        for (int i = 0; i < content.size(); i++) {
                            MineSignModel mineSignModel = content.get(i);
                            String isEnd = mineSignModel.getIsEnd();
                            String state = mineSignModel.getState();
                            String type = mineSignModel.getType();
                            if (!isEnd.equals("2") && !"3".equals(type) && !"4".equals(type) && "1".equals(state)){
                                mMineSignModels.add(content.get(i));
                            }
                        }
                    } else {
                        for (int i = 0; i < content.size(); i++) {
                            MineSignModel mineSignModel = content.get(i);
                            String isEnd = mineSignModel.getIsEnd();
                            String state = mineSignModel.getState();
                            String type = mineSignModel.getType();
                            // In the other mode, only rows with isEnd "2" are kept, types "3" and
                            // "4" are still dropped, and the state is not checked.
                            if (isEnd.equals("2") && !"3".equals(type) && !"4".equals(type)) {
                                mMineSignModels.add(content.get(i));
                            }
                        }
                    }
                }
                // If filtering removes every row, the empty view appears even though the server
                // returned data.
                if (mMineSignModels.size() == 0) {
                    mMultiStatusView.showEmpty();
                    mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toGetCourseByUserId(0);
                        }
                    });
                }
                mMineScheduleAdapter.notifyDataSetChanged();
                // Compares the rows requested so far (10 per page) with the server total, so rows
                // filtered out on the client do not keep load-more open.
                int totalElements = Integer.parseInt(contentData.getTotalElements());
                // With a total of 25: on page 0, 10 >= 25 is false and load-more stays open; on
                // page 2, 30 >= 25 is true and load-more is closed.
                if ((page + 1) * 10 >= totalElements) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // A no-more-data state set earlier, for example before a refresh, is cleared
                    // here so that pulling up loads again.
                    mSmartRefreshLayout.setNoMoreData(false);//恢复上拉状态
                }
                // Both indicators are stopped, since either a refresh or a load-more may have
                // started this request.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailture(FailtureModel model) {
                // mPage is rolled back before the failure is inspected.
                finishLoading(page);
                String failResult = model.getFailResult();
                // Only fail result "201" clears the cached sign list and shows the empty view;
                // other results leave the current rows on screen.
                if (failResult.equals("201")) {
                    CacheUtils.saveSignList(getActivity(), null);
                    mMultiStatusView.showEmpty();
                    mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toGetCourseByUserId(0);
                        }
                    });
                }
            }

            @Override
            public void onErrResult(ErrModel errModel) {
                finishLoading(page);
                // Any error result shows the error view, even when earlier pages are already
                // listed.
                mMultiStatusView.showError();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage is advanced before the request is sent, and finishLoading undoes the step if the
        // request fails.
        mPage += 1;
        toGetCourseByUserId(mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 0;
        toGetCourseByUserId(mPage);
    }

    private void finishLoading(int page) {
        // The rollback happens only when the failed page is still the current one and is above 0.
        // If page 3 fails while mPage is 3, mPage becomes 2 and the next load-more asks for page 3
        // again. If a refresh has already reset mPage to 0, the late failure leaves it alone.
        if (page > 0 && mPage == page) {
            mPage = page - 1;
        }
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onClickItem(int position) {
        // position indexes the same list the adapter displays.
        MineSignModel mineSignModel = mMineSignModels.get(position);
        String isEnd = mineSignModel.getIsEnd();
        String type = mineSignModel.getType();
        String matchId = mineSignModel.getMatchId();
        String matchMsgId = mineSignModel.getMatchTypeId();
        String id = mineSignModel.getId();
        String state = mineSignModel.getState();
        String pid = mineSignModel.getPid();
        // Only isEnd "0" chooses a screen by type and state; every other isEnd value opens match
        // details.
        if (isEnd.equals("0")) {
            if ("3".equals(type)) {
                // pid "0" passes the row's own id. Otherwise pid is passed, together with
                // "canEdit".
                if ("0".equals(pid)) {
                    RunGroupSignActivity.intentActivity(getActivity(), matchId, matchMsgId, id, 2);
                } else {
                    RunGroupSignActivity.intentActivity(getActivity(), matchId, matchMsgId, pid, 2, "canEdit");
                }
            } else if ("4".equals(type)) {
                if ("0".equals(pid)) {
                    MemberSearchActivity.intentActivity(getActivity(), matchId, matchMsgId);
                } else {
                    MemberSearchEndActivity.intentActivity(getActivity(), matchId, id, matchMsgId, true);
                }
            } else {
                // States "0" and "2" open the sign-up form with the match type id. States "1" and
                // "3" open the sign-up details with the row id.
                if ("0".equals(state)) {
                    SignUpInfoActivity.intentActivity(getActivity(), matchId, matchMsgId);
                } else if ("1".equals(state)) {
                    SignUpDetailsActivity.intentActivity(getActivity(), matchId, id);
                } else if ("2".equals(state)) {
                    SignUpInfoActivity.intentActivity(getActivity(), matchId, matchMsgId);
                } else if ("3".equals(state)) {
                    SignUpDetailsActivity.intentActivity(getActivity(), matchId, id);
                } else {
                    // Two join-info requests are sent for the match before the details screen is
                    // opened, the same as for rows with other isEnd values.
                    RacerApiUtils.toGetTeamJoinInfo(getActivity(), matchId);
                    RacerApiUtils.toGetGroupJoinInfo(getActivity(), matchId);
                    MatchDetailsActivity.intentActivity(getActivity(), matchId);
                }
            }
        } else {
            RacerApiUtils.toGetTeamJoinInfo(getActivity(), matchId);
            RacerApiUtils.toGetGroupJoinInfo(getActivity(), matchId);
            MatchDetailsActivity.intentActivity(getActivity(), matchId);
        }
    }
}
