/*
 * Lists running teams page by page, ten per request, with pull-to-refresh, load-more and a toolbar
 * search that filters the list by text. mPage and mBlurry hold the current page and search text,
 * shared by the search watcher, the refresh and load-more callbacks and the retry buttons.
 * toRunningGetTeamList replaces the list on page 0 and appends to it on later pages. The user's
 * own team is fetched separately and cached. That cached model sets the entrance label, chooses
 * between the create and detail screens, and sets the flags passed to TeamDetailActivity. Sticky
 * EventBus messages trigger reloads of the own team, the list or the message badge.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.CustomRunEntrance;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.ContentData;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.other.activity.MessageActivity;
import com.sylerio.racerandroid.ui.racers.adapter.RunGroupAdapter;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.StringUtils;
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
 * 跑团列表
 */
public class RunGroupActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, RunGroupAdapter.OnClickItemListener {
    private static final String TAG = "RunGroupActivity";
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.mCustomRunEntrance)
    CustomRunEntrance mCustomRunEntrance;
    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The adapter's list. It grows across pages, and after each unfiltered page the whole list is
     * saved to the cache.
     */
    private List<RunningTeamModel> mRunningTeamModels = new ArrayList<>();
    private RunGroupAdapter mRunGroupAdapter;
    /**
     * Zero-based index of the last requested page. It is moved back by one when a later page
     * fails.
     */
    private int mPage = 0;
    /**
     * Current search text. An empty value means the unfiltered list.
     */
    private String mBlurry = "";
    /**
     * Passed to BaseObserver for each list request. Refresh and load-more set it to false, and a
     * successful list response sets it back to true.
     */
    private boolean showProgress = true;


    /**
     * Starts the screen with no extras and no transition options.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, RunGroupActivity.class);
        ActivityCompat.startActivity(
                activity,
                intent,
                null);
    }


    /**
     * Sticky and delivered on the main thread, so the last posted message of this type also
     * arrives when onCreate registers. Status codes other than 17, 20 and 22 are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(EventBusMessage eventBusMessage) {
        //刷新自己的跑团信息
        if (17 == eventBusMessage.getmStatus()) {
            toRunningGetTeamInfoByUserId();
            //刷新跑团列表
        } else if (20 == eventBusMessage.getmStatus()) {
            // A list reload also drops the search text and goes back to page 0 of the unfiltered
            // list.
            getRunGroupList();
            //更新消息数量
        } else if (22 == eventBusMessage.getmStatus()) {
            String rNumber = CacheUtils.getRNumber(RunGroupActivity.this);
            if (!StringUtils.isEmpty(rNumber)) {
                getToolBarLayout().setMessageN(rNumber);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_rungroup, true));
        ButterKnife.bind(this);
        // The isRegistered check avoids a second register call, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The loading state stays until the first list response switches it to content, empty or
        // no-network.
        mMultiStatusView.showLoading();
        initToolBarLayout();
        initRefreshLayout();
        initRcycleView();
        initEntranceView();
        // The own team and the first page are requested one after the other without waiting, so
        // their responses may arrive in either order.
        toRunningGetTeamInfoByUserId();
        getRunGroupList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is read again from the cache on every resume, so a count changed on another
        // screen shows on return. An empty value leaves the badge as it was.
        String rNumber = CacheUtils.getRNumber(RunGroupActivity.this);
        if (!StringUtils.isEmpty(rNumber)) {
            getToolBarLayout().setMessageN(rNumber);
        }
    }

    //获取自己的跑团信息
    public void toRunningGetTeamInfoByUserId() {
        // With no cached user, no request is made and the entrance keeps the label from its
        // layout.
        UserModel userModel = CacheUtils.getUserModel(RunGroupActivity.this);
        if (userModel == null) {
            return;
        }
        RetrofitService.getService(RunGroupActivity.this)
                .toRunningGetTeamInfoByUserId(userModel.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RunningTeamModel>(RunGroupActivity.this, false) {
                    @Override
                    public void onSuccess(RunningTeamModel runningTeamModel) {
                        // The result, even null, goes to CacheUtils.saveRunningTeamModel. The
                        // entrance clicks and onClickItem read it back from the cache.
                        CacheUtils.saveRunningTeamModel(RunGroupActivity.this, runningTeamModel);
                        if (runningTeamModel != null) {
                            mCustomRunEntrance.setEntranceName("我的跑团");
                        } else {
                            mCustomRunEntrance.setEntranceName("创建跑团");
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    /**
     * Resets to the first page and clears the search filter before fetching.
     */
    private void getRunGroupList() {
        mPage = 0;
        mBlurry = "";
        toRunningGetTeamList(mPage, mBlurry);
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("跑团");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        getToolBarLayout().setUse("", getResources().getDrawable(R.drawable.icon_racer_message_sys_gray));
        getToolBarLayout().setSearch("搜索跑团");
        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MessageActivity opens with the list "3","4" only when isLogin passes.
                if (isLogin(RunGroupActivity.this)) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add("3");
                    strings.add("4");
                    MessageActivity.intentActivity(RunGroupActivity.this, strings);
                }
            }
        });
        getToolBarLayout().setOnSearchTextWatch(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips the request when both the old and the new search text are empty. Clearing
                // a non-empty search still fetches page 0 without a filter. Example: typing "a"
                // fetches page 0 for "a", and deleting it fetches page 0 unfiltered.
                if (StringUtils.isEmpty(mBlurry) && StringUtils.isEmpty(s.toString())) {
                    return;
                }
                mPage = 0;
                // Every text change resets to page 0 and sends a new request with the new text.
                mBlurry = s.toString();
                toRunningGetTeamList(mPage, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initEntranceView() {
        mCustomRunEntrance.setOnCreatListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user with no cached own team goes to team creation. Otherwise their own team
                // opens in detail with both flags set to true.
                if (isLogin(RunGroupActivity.this)) {
                    RunningTeamModel runningTeamModel = CacheUtils.getRunningTeamModel(RunGroupActivity.this);
                    if (runningTeamModel == null) {
                        TeamCreateActivity.intentActivity(RunGroupActivity.this);
                    } else {
                        String json = new Gson().toJson(runningTeamModel);
                        TeamDetailActivity.intentActivity(RunGroupActivity.this, json, true, true);
                    }
                }
            }
        });
        mCustomRunEntrance.setOnManagerListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin(RunGroupActivity.this)) {
                    // Management needs a cached own team. Without one, only a toast is shown.
                    RunningTeamModel runningTeamModel = CacheUtils.getRunningTeamModel(RunGroupActivity.this);
                    if (runningTeamModel == null) {
                        ToastUtils.show(RunGroupActivity.this, "您还没有自己的跑团");
                    } else {
                        String json = new Gson().toJson(runningTeamModel);
                        TeamManagerActivity.intentActivity(RunGroupActivity.this, json);
                    }
                }
            }
        });
    }

    private void initRefreshLayout() {
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);

    }

    private void initRcycleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRunGroupAdapter = new RunGroupAdapter(this, mRunningTeamModels);
        mRecycleView.setAdapter(mRunGroupAdapter);
        mRunGroupAdapter.setOnClickItemListener(this);
    }

    //获取跑团列表
    private void toRunningGetTeamList(int page, String blurry) {
        // page is zero-based. size is sent as the string "10", and blurry is sent only when it is
        // not empty.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", "10");
        if (!StringUtils.isEmpty(blurry)) {
            map.put("blurry", blurry);
        }
        RetrofitService.getService(RunGroupActivity.this)
                .toRunningGetTeamList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ContentData<RunningTeamModel, Object>>(RunGroupActivity.this, showProgress) {
                    @Override
                    public void onSuccess(ContentData<RunningTeamModel, Object> runningTeamModelObjectContentData) {
                        // While searching, the first page replaces the list and later pages are
                        // appended.
                        if (!StringUtils.isEmpty(blurry) && page == 0) {
                            mRunningTeamModels.clear();
                        }
                        // Turns the progress flag back on for the next request after a refresh or
                        // load-more that had it off.
                        showProgress = true;
                        mMultiStatusView.showContent();
                        //处理搜索结果
                        if (runningTeamModelObjectContentData == null && !StringUtils.isEmpty(blurry)) {

                            // A null body during a search ends refresh and load-more and turns off
                            // further loading. The empty view appears only if nothing is listed.
                            // Example: searching with no match on page 0 clears the list above,
                            // then shows empty with a retry of page 0.
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据;
                            mSmartRefreshLayout.finishRefresh();//完成刷新;
                            mSmartRefreshLayout.finishLoadMore();//完成加载;

                            if (mRunningTeamModels.size() == 0) {
                                mMultiStatusView.showEmpty();
                                mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toRunningGetTeamList(0, blurry);
                                    }
                                });
                            }
                            return;
                        }
                        // Page 0 replaces the list. Later pages are appended.
                        if (page == 0) {
                            mRunningTeamModels.clear();
                        }
                        if (runningTeamModelObjectContentData != null) {
                            // Appends this page's content. Only unfiltered results are cached, and
                            // the cache gets the whole list so far, not just this page.
                            mRunningTeamModels.addAll(runningTeamModelObjectContentData.getContent());
                            if (StringUtils.isEmpty(blurry)) {
                                CacheUtils.saveRunGroupList(RunGroupActivity.this, mRunningTeamModels);
                            }
                        }
                        // The retry button reruns page 0 with this call's blurry parameter, not
                        // the current mBlurry.
                        if (mRunningTeamModels.size() == 0) {
                            mMultiStatusView.showEmpty();
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toRunningGetTeamList(0, blurry);
                                }
                            });
                        }
                        mRunGroupAdapter.notifyDataSetChanged();
                        if (runningTeamModelObjectContentData != null) {
                            // totalElements arrives as a string and is parsed. Once the list holds
                            // at least that many teams, load-more is turned off. Example: total
                            // "23" with pages of 10 gives 10, 20, then 23 after page 2; 23 >= 23,
                            // so there is no more data.
                            int totalElements = Integer.parseInt(runningTeamModelObjectContentData.getTotalElements());
                            if (mRunningTeamModels.size() >= totalElements) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            mSmartRefreshLayout.finishRefresh();//完成刷新;
                            mSmartRefreshLayout.finishLoadMore();//完成加载;
                        } else {
                            // A null body with no search text also ends both indicators and turns
                            // off further loading.
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据;
                            mSmartRefreshLayout.finishRefresh();//完成刷新;
                            mSmartRefreshLayout.finishLoadMore();//完成加载;
                        }
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        // mPage moves back only if this failed request is still the latest page
                        // asked for, so the next load-more asks for the same page again. Example:
                        // load-more to page 3 fails, mPage returns to 2, and the next load-more
                        // asks for 3. Page 0 is never moved back.
                        if (page > 0 && page == mPage) {
                            mPage--;
                        }
                        mSmartRefreshLayout.finishRefresh();//完成刷新;
                        mSmartRefreshLayout.finishLoadMore();//完成加载;
                        // After an error, teams already listed stay on screen. Only an empty list
                        // switches to the empty view.
                        if (mRunningTeamModels.size() == 0) {
                            mMultiStatusView.showEmpty();
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toRunningGetTeamList(0, blurry);
                                }
                            });
                        } else {
                            mMultiStatusView.showContent();
                        }
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        if (page > 0 && page == mPage) {
                            mPage--;
                        }
                        // Only a fail result of "-1" is handled here. It ends refresh and
                        // load-more and shows the no-network view with a page-0 retry. Other fail
                        // results leave the indicators unchanged.
                        if (failtureModel.getFailResult().equals("-1")) {
                            mSmartRefreshLayout.finishRefresh();//完成刷新;
                            mSmartRefreshLayout.finishLoadMore();//完成加载;
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toRunningGetTeamList(0, blurry);
                                }
                            });
                            mMultiStatusView.showNoNetwork();
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more moves mPage forward before the request, keeps the current search text, and
        // turns off the progress flag for this request.
        showProgress = false;
        mPage++;
        toRunningGetTeamList(mPage, mBlurry);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reloads page 0 of the current search and the user's own team, with the progress
        // flag turned off.
        showProgress = false;
        mPage = 0;
        toRunningGetTeamInfoByUserId();
        toRunningGetTeamList(mPage, mBlurry);
    }

    @Override
    public void onClickItem(int position) {
        // The tapped team is passed as JSON. The second argument is true when the user has a
        // cached own team, and the third when that team's id equals the tapped team's id.
        RunningTeamModel runningTeamModel = mRunningTeamModels.get(position);
        String json = new Gson().toJson(runningTeamModel);
        RunningTeamModel runningTeamModel1 = CacheUtils.getRunningTeamModel(this);
        if (runningTeamModel1 == null) {
            TeamDetailActivity.intentActivity(this, json, false, false);
        } else {
            TeamDetailActivity.intentActivity(this, json, true, runningTeamModel1.getTeamid().equals(mRunningTeamModels.get(position).getTeamid()));
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters so that EventBus stops holding and calling this destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//解绑
        }
        super.onDestroy();

    }
}
