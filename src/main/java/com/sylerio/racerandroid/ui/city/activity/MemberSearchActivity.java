/*
 * Screen for inviting members into the user's team for one match: it pages through a server-side
 * member list filtered by city and a typed keyword, and sends an invite when a row's commit action
 * fires. The match and match-type ids arrive as intent extras and go into every request. The first
 * load waits for a sticky EventBus event, which reads the cached team to choose the city; later
 * loads come from typing, picking a city, pull-to-refresh and load-more. mPage, mCity and mBlurry
 * are the shared query state, and mCityMemberModels is the list the adapter displays, so it is
 * changed in place and followed by a notify call.
 */
package com.sylerio.racerandroid.ui.city.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.sylerio.racerandroid.ui.racers.adapter.MemberSearchAdapter;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.pick.PickDataUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberSearchActivity extends BaseActivity implements
        MemberSearchAdapter.OnClickItemListener,
        OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mCityView)
    TextView mCityView;
    @BindView(R.id.mEditText)
    EditText mEditText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private List<CityMemberModel> mCityMemberModels = new ArrayList<>();
    private MemberSearchAdapter mMemberSearchAdapter;
    /**
     * Empty until initMineTeam sets it; mBlurry holds the current keyword and mPage the zero-based
     * index of the last page requested.
     */
    private String mCity = "";
    private String mBlurry = "";
    private int mPage = 0;
    private String mMatchId;
    private String mMatchTypeId;

    /**
     * Only events whose status is 18 start the city lookup and first list load; other statuses are
     * ignored. Because the subscription is sticky, an event posted before register() in onCreate
     * is still delivered at registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) //sticky 为true表示可以接收到已发送的粘性事件
    public void onGetStickyEvent(EventBusMessage event) {
        if (18 == event.getmStatus()) {
            initMineTeam();
        }
    }

    /**
     * Both ids are passed as extras under the same key strings onCreate reads back, so the keys
     * must stay in step.
     */
    public static void intentActivity(Context context, String matchId, String matchTypeId) {
        Intent intent = new Intent(context, MemberSearchActivity.class);
        intent.putExtra("mMatchId", matchId);
        intent.putExtra("mMatchTypeId", matchTypeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_member_search, true, 2));
        ButterKnife.bind(this);
        mMatchId = getIntent().getStringExtra("mMatchId");
        mMatchTypeId = getIntent().getStringExtra("mMatchTypeId");
        // Registering after ButterKnife.bind matters: a pending sticky event is delivered during
        // register() and its handler writes to mCityView. The isRegistered check avoids EventBus's
        // exception on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initToolBarLayout();
        initRecycleView();
        initRefrashLayout();
        initEditTextView();

        // No member list is requested in onCreate; the list waits for the status-18 event handled
        // above.
        RacerApiUtils.toGetTeamInfoByUserId(this, mMatchId,mMatchTypeId);
    }

    /**
     * 输入框
     */
    private void initEditTextView() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips the request when the keyword was already empty and stays empty, so an
                // empty box does not trigger a reload. Any other change, including each keystroke,
                // restarts at page 0 with the new text.
                if (StringUtils.isEmpty(mBlurry) && StringUtils.isEmpty(s.toString())) {
                    return;
                }
                mPage = 0;
                mBlurry = s.toString();
                toGetUnNormalSignMemberList(mPage, mCity, mBlurry);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取我的车队
     */
    private void initMineTeam() {
        // The city comes from the cached team for this match, falling back to a fixed default city
        // when no team is cached.
        TeamCreatModel teamCreatModel = CacheUtils.getTeamCreatModel(this,mMatchId,mMatchTypeId);
        if (teamCreatModel != null) {
            mCity = teamCreatModel.getCityname();
        } else {
            mCity = "成都市";
        }
        mCityView.setText("" + mCity);
        toGetUnNormalSignMemberList(0, mCity, mBlurry);
    }

    /**
     * 刷新控件 设置
     */
    private void initRefrashLayout() {
        // The activity itself handles both gestures through onLoadMore and onRefresh.
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
    }


    private void initToolBarLayout() {
        getToolBarLayout().setFinish("上一步", getResources().getDrawable(R.drawable.icon_racer_back_white));
        getToolBarLayout().setContent("邀请成员");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecycleView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets mCityMemberModels itself, so later edits to that list appear only after
        // a notify call and the list must never be reassigned.
        mMemberSearchAdapter = new MemberSearchAdapter(this, mCityMemberModels);
        mRecyclerView.setAdapter(mMemberSearchAdapter);
        mMemberSearchAdapter.setClickListener(this);
    }

    /**
     * 获取 成员
     *
     * @param page
     * @param city
     * @param blurry
     */
    private void toGetUnNormalSignMemberList(final int page, final String city, final String blurry) {
        // Sends a fixed page size of 10 with the zero-based page, city, keyword and both match
        // ids. page, city and blurry are final, so the callbacks see this request's values rather
        // than later field changes.
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("size", "" + 10);
        map.put("city", city);
        map.put("blurry", blurry);
        map.put("matchId",mMatchId);
        map.put("matchTypeId",mMatchTypeId);
        RetrofitService.getService(this)
                .toGetUnNormalSignMemberList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ContentData<CityMemberModel, Object>>(this, true) {

                    @Override
                    public void onSuccess(ContentData<CityMemberModel, Object> contentData) {
                        // With a keyword, the list is emptied when page 0 arrives, so load-more
                        // appends rows.
                        if (!StringUtils.isEmpty(blurry) && page == 0) {
                            mCityMemberModels.clear();
                        }
                        mMultiStatusView.showContent();
                        // With a keyword, a null body means no more results: paging is closed and
                        // earlier rows stay. On page 0 (already cleared above) the empty view then
                        // shows; on later pages the loaded rows remain.
                        if (contentData == null && !StringUtils.isEmpty(blurry)){
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            if (mCityMemberModels.size() == 0) {
                                mMultiStatusView.showEmpty();
                            }
                            return;
                        }
                        // Page 0 replaces the list for a refresh, a city change or a keyword
                        // without results; later pages append.
                        if (page == 0) {
                            mCityMemberModels.clear();
                        }

                        if (contentData != null){
                            mCityMemberModels.addAll(contentData.getContent());
                        }
                        if (mCityMemberModels.size() == 0) {
                            mMultiStatusView.showEmpty();
                            // Retry reloads page 0 with this request's city and keyword, not the
                            // current fields.
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toGetUnNormalSignMemberList(0, city, blurry);
                                }
                            });
                        }
                        mMemberSearchAdapter.notifyDataSetChanged();

                        if (contentData != null){
                            // Paging ends once the accumulated rows reach the server's total. For
                            // example, 10 rows against a total of 10 closes load-more, while 20 of
                            // 25 calls setNoMoreData(false) to reopen it after an earlier no-more
                            // state.
                            int totalElements = Integer.parseInt(contentData.getTotalElements());
                            if (mCityMemberModels.size() >= totalElements) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mSmartRefreshLayout.setNoMoreData(false);
                            }
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                        }else {
                            // A null body without a keyword appends nothing and just closes paging
                            // and both spinners.
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        // A server-side error shows the error view, then reuses the failure path
                        // to roll back the page and stop the spinners.
                        mMultiStatusView.showError();
                        onFailture(null);
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        // Rolls back a failed load-more so the next one asks for the same page: if
                        // a request for page 2 fails, mPage becomes 1 and the next onLoadMore
                        // requests 2 again. If mPage has already moved on, for example to 0 after
                        // a refresh, it is left alone.
                        if (page > 0 && mPage == page) {
                            mPage = page - 1;
                        }
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * 邀请加入车队
     */
    private void toCreate(final int position, CityMemberModel item) {
        // Requires a cached team for this match; without one nothing is sent.
        TeamCreatModel teamCreatModel = CacheUtils.getTeamCreatModel(this,mMatchId,mMatchTypeId);
        if (teamCreatModel == null) {
            return;
        }
        // The invite pairs the chosen member's user id and sex with the cached team's team id and
        // join id; id is sent empty and state as "0".
        CityMemberSignModel model = new CityMemberSignModel();
        model.setId("");
        model.setUserId(item.getUserId());
        model.setSex(item.getSex());
        model.setState("0");
        model.setTeamId(teamCreatModel.getTeamid());
        model.setTeamJoinId(teamCreatModel.getTeamJoinId());

        RetrofitService.getService(this)
                .toTeamSignNewCreate(RacerUtils.getRequestBody(model))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CityMemberSignModel>(this, true) {

                    @Override
                    public void onSuccess(CityMemberSignModel noteObjectData) {
                        // On success only the tapped row changes: its join state becomes "0" and
                        // just that position is redrawn, without reloading the list.
                        mCityMemberModels.get(position).setTeamJoinState("0");
                        mMemberSearchAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        // Errors show the screen-wide error view over the list.
                        mMultiStatusView.showError();
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    @OnClick({R.id.mCityView})
    void click(View v) {
        switch (v.getId()) {
            case R.id.mCityView:
                // Hides the keyboard before the picker opens. A picked city restarts paging at
                // page 0 and keeps the current keyword; getCode is left empty, so only the city
                // name is used.
                RacerUtils.hideSoftKeyboard(this, v);
                PickDataUtils.getCityPick(this, mCityView, new PickDataUtils.OnCityListener() {
                    @Override
                    public void getCity(String city) {
                        mPage = 0;
                        mCity = city;
                        mCityView.setText(city);
                        toGetUnNormalSignMemberList(mPage, mCity, mBlurry);
                    }

                    @Override
                    public void getCode(String code) {

                    }
                });
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request; if the request fails, onFailture moves mPage back.
        mPage++;
        toGetUnNormalSignMemberList(mPage, mCity, mBlurry);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 0 with the current city and keyword, and onSuccess then
        // replaces the list.
        mPage = 0;
        toGetUnNormalSignMemberList(mPage, mCity, mBlurry);
    }

    @OnClick({R.id.mGetView})
    void get(View view) {
        // Like toCreate, this needs a cached team. The next screen receives the team's join id
        // rather than the team id, and a false flag passed through unchanged.
        TeamCreatModel teamCreatModel = CacheUtils.getTeamCreatModel(this,mMatchId,mMatchTypeId);
        if (teamCreatModel == null) {
            return;
        }
        MemberSearchEndActivity.intentActivity(this, mMatchId,teamCreatModel.getTeamJoinId(),mMatchTypeId, false);
    }


    @Override
    public void onClickCommit(int position) {
        // position indexes mCityMemberModels, the same list the adapter shows.
        toCreate(position, mCityMemberModels.get(position));
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching this activity
        // after it ends.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


}
