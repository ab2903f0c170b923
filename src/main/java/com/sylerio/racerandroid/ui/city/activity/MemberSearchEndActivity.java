/*
 * Shows a paged list of members for one team-join id, with pull-to-refresh and load-more, plus a
 * commit button that checks the loaded members before it opens the team sign-up details screen.
 * onCreate reads the launch extras, sets up the views, registers on EventBus (a sticky event can
 * arrive during register), asks for page 0 and requests team info. Each page result is written
 * into mCityMemberModels, the same list the adapter displays. mPage holds the last page asked for
 * by load-more and is stepped back when that page fails. commit reads the sign model from the
 * cache and, if there is none, starts a lookup instead of opening the next screen.
 */
package com.sylerio.racerandroid.ui.city.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.CityMemberModel;
import com.sylerio.racerandroid.model.CityMemberSignModel;
import com.sylerio.racerandroid.model.ContentData;
import com.sylerio.racerandroid.model.TeamCreatModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.match.been.MatchSignTModel;
import com.sylerio.racerandroid.ui.racers.adapter.MemberSearchAdapter;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own refresh and load-more listener (registered in initRefrashLayout) and its
 * own adapter click listener (registered in initRecycleView).
 */
public class MemberSearchEndActivity extends BaseActivity implements MemberSearchAdapter.OnClickItemListener, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mBottomView)
    LinearLayout mBottomView;
    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The adapter gets this same list object, so it is only changed in place (clear/addAll) and
     * never reassigned. Each change is followed by notifyDataSetChanged.
     */
    private List<CityMemberModel> mCityMemberModels = new ArrayList<>();

    private MemberSearchAdapter mMemberSearchAdapter;
    /**
     * Minimum number of loaded members that commit requires.
     */
    private int minMember = 6;
    /**
     * Minimum number of loaded members whose sex is "2" that commit requires.
     */
    private int womanMember = 1;
    private boolean isStaff = false ; //是否为领队代表
    private String mMatchId;
    private String mTeamJoinId;
    /**
     * Last page asked for by load-more, counted from 0. Refresh resets it, and onLoadFailed steps
     * it back when that page fails.
     */
    private int mPage = 0;
    private String mMatchTypeId;

    /**
     * Because the subscription is sticky, the last posted event is delivered inside register() in
     * onCreate, after the intent extras are read and the views are set up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetStickyEvent(EventBusMessage eventBusMessage) {
        // Status 18 reloads the first page, and status 21 reads the cached sign model for
        // mMatchId. Other statuses are ignored.
        if (18 == eventBusMessage.getmStatus()) {
            initMineTeam();
        } else if (21 == eventBusMessage.getmStatus()) {
            CacheUtils.getCitySignModel(this,mMatchId);
        }
    }

    /**
     * The extra keys written here must match the ones onCreate reads back.
     */
    public static void intentActivity(Context context, String mMatchId, String teamJoinId, String matchTypeId,boolean isStaff) {
        Intent intent = new Intent(context, MemberSearchEndActivity.class);
        intent.putExtra("mMatchId", mMatchId);
        intent.putExtra("mTeamJoinId", teamJoinId);
        intent.putExtra("mMatchTypeId", matchTypeId);
        intent.putExtra("isStaff", isStaff);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_member_search_end, true, 2));
        // Binding must happen before the init methods below, because they use the bound views.
        ButterKnife.bind(this);
        mMatchId = getIntent().getStringExtra("mMatchId");
        mTeamJoinId = getIntent().getStringExtra("mTeamJoinId");
        mMatchTypeId = getIntent().getStringExtra("mMatchTypeId");
        isStaff = getIntent().getBooleanExtra("isStaff",false);
        initToolBarLayout();
        initRecycleView();
        initRefrashLayout();
        // EventBus throws if a subscriber registers twice, so the check guards against that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Loads the first page. mPage is already 0, so a later load-more asks for page 1.
        toGetNormalSignMemberList(0);
        RacerApiUtils.toGetTeamInfoByUserId(this, mMatchId,mMatchTypeId);
    }

    private void initMineTeam() {
        toGetNormalSignMemberList(0);
    }

    private void initRefrashLayout() {


        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back_white));
        getToolBarLayout().setContent("已邀请");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 初始化recycleview
     */
    private void initRecycleView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMemberSearchAdapter = new MemberSearchAdapter(this, mCityMemberModels);
        mRecyclerView.setAdapter(mMemberSearchAdapter);
        mMemberSearchAdapter.setClickListener(this);
    }


    /**
     * Asks for one page of 10 rows for mTeamJoinId, sending the numbers as strings. The result is
     * handled on the main thread so that it can touch the views and the shared list.
     */
    private void toGetNormalSignMemberList(int _mPage) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", "" + _mPage);
        paramsMap.put("size", "" + 10);
        paramsMap.put("teamJoinId", mTeamJoinId);
        RetrofitService.getService(this).toGetNormalSignMemberList(paramsMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ContentData<CityMemberModel, Object>>(this, true) {
            @Override
            public void onSuccess(ContentData<CityMemberModel, Object> data) {
                mMultiStatusView.showContent();
                // A null body is treated as the end of the data. Load-more is switched off, both
                // refresh animations stop, and the empty view shows only if nothing was loaded
                // earlier.
                if (null == data){
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    if (mCityMemberModels.size() == 0) {
                        mMultiStatusView.showEmpty();
                    }
                    return;
                }
                List<CityMemberModel> mList = data.getContent();
                // Page 0 replaces the list and later pages append to it. Example: page 0 returns
                // 10 rows and page 1 returns 4, giving 14 rows.
                if (_mPage == 0) {
                    mCityMemberModels.clear();
                }
                if (mList != null && mList.size() > 0) {
                    mCityMemberModels.addAll(mList);
                }
                if (mCityMemberModels.size() == 0) {
                    mMultiStatusView.showEmpty();
                    // The empty view's retry button reloads from page 0.
                    mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toGetNormalSignMemberList(0);
                        }
                    });
                }
                mMemberSearchAdapter.notifyDataSetChanged();
                // Integer.parseInt throws on a null or non-numeric total.
                int totalElements = Integer.parseInt(data.getTotalElements());
                // Example: 14 loaded of 14 in total ends load-more. 10 loaded of 14 calls
                // setNoMoreData(false), which turns load-more back on after an earlier end.
                if (mCityMemberModels.size() >= totalElements) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    mSmartRefreshLayout.setNoMoreData(false);
                }
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onErrResult(ErrModel errModel) {
                // Both failure callbacks roll back the page counter, stop the animations and show
                // the error view. Rows that were already loaded stay in the list.
                onLoadFailed(_mPage);
                mMultiStatusView.showError();
            }

            @Override
            public void onFailture(FailtureModel failtureModel) {
                onLoadFailed(_mPage);
                mMultiStatusView.showError();
            }
        });
    }

    /**
     * Example: load-more raised mPage to 2 and page 2 failed, so mPage goes back to 1 and the next
     * load-more asks for page 2 again. Requiring _mPage > 0 keeps a failed refresh from making it
     * negative. Requiring mPage == _mPage makes a failure for an older page leave the current
     * counter alone.
     */
    private void onLoadFailed(int _mPage) {
        if (_mPage > 0 && mPage == _mPage) {
            mPage--;
        }
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onClickCommit(int position) {

    }


    /**
     * Builds a sign record with an empty id. The user id comes from the cached user, the team id
     * from the cached team-create model for this match and type, and the join id, sex and state
     * come from the chosen member. The record is posted as a request body. Only an error result
     * changes the screen, by showing the error view.
     */
    private void toCreate(CityMemberModel cityMemberModel) {
        TeamCreatModel cacheTeamCreatModel = CacheUtils.getTeamCreatModel(this, mMatchId,mMatchTypeId);
        CityMemberSignModel cityMemberSignModel = new CityMemberSignModel();
        cityMemberSignModel.setId("");
        cityMemberSignModel.setUserId(CacheUtils.getUserModel(this).getId());
        cityMemberSignModel.setTeamId(cacheTeamCreatModel.getTeamid());
        cityMemberSignModel.setTeamJoinId(cityMemberModel.getTeamJoinId());
        cityMemberSignModel.setSex(cityMemberModel.getSex());
        cityMemberSignModel.setState(cityMemberModel.getTeamJoinState());
        RetrofitService.getService(this).toTeamSignNewCreate(RacerUtils.getRequestBody(cityMemberSignModel)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<CityMemberSignModel>(this,true) {
            @Override
            public void onErrResult(ErrModel errModel) {
                mMultiStatusView.showError();
            }

            @Override
            public void onFailture(FailtureModel failtureModel) {

            }

            @Override
            public void onSuccess(CityMemberSignModel taskGetStatusModel) {
            }
        });
    }


    /**
     * Only the rows loaded so far are counted. Example: with 5 loaded and minMember 6, the toast
     * says 1 more is needed.
     */
    @OnClick(R.id.mCommitView)
    void commit(View view) {
        // Only the rows loaded so far are counted, so members on pages not yet loaded are not
        // included.
        int size = mCityMemberModels.size();
        int woman = 0;
        for (int i = 0; i < mCityMemberModels.size(); i++) {
            if ("2".equals(mCityMemberModels.get(i).getSex())) {
                woman++;
            }
        }
        if (minMember > size) {
            ToastUtils.show(this, "团队报名至少需要" + minMember + "人参加，还差" + (minMember - size) + "人");
            return;
        }
        if (womanMember > woman) {
            ToastUtils.show(this, "团队报名需要至少" + womanMember + "名女性参加");
            return;
        }
        MatchSignTModel cityMatchModel = CacheUtils.getCitySignModel(this, mMatchId);
        // With no cached model, a server lookup is started and commit returns without opening the
        // next screen.
        if (null == cityMatchModel){//没有缓存时发起请求查询报名状态
            RacerApiUtils.toGetTeamJoinInfo(this, mMatchId);
            return;
        }
        SignUpTeamDetailsActivity.intentActivity(this, mMatchId, cityMatchModel.getMatchTypeId());

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage is raised before the request, so onLoadFailed can match the failed page to the
        // current counter.
        mPage++;
        toGetNormalSignMemberList(mPage);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always starts again from page 0, and that result replaces the whole list.
        mPage = 0;
        toGetNormalSignMemberList(mPage);
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the bus from holding on to and calling into the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
