/*
 * Lets a user pick running-team members for a match type and submit or amend the team's entry, or
 * view the submitted roster read-only. onCreate reads the match id, type id, join id, display mode
 * and edit flag from the intent, fills the header and type selector from CacheUtils, and loads
 * members through toGetSignMemberList. That call rebuilds three lists from the server response;
 * the shown list, which the adapter holds by reference, is filtered and pre-checked according to
 * mDisPlayState. The commit button turns checked rows into TeamJoinInfoModel entries and checks
 * the minimum head count and the count of members with sex "2". It then calls the create or update
 * endpoint, after which the screen switches to the roster mode and reloads.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.CustomRadioGroup;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.MatchModel;
import com.sylerio.racerandroid.model.MatchTypeModel;
import com.sylerio.racerandroid.model.MemberJoinModel;
import com.sylerio.racerandroid.model.MemberSignData;
import com.sylerio.racerandroid.model.MemberSignModel;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.model.SignMemberListModel;
import com.sylerio.racerandroid.model.TeamJoinInfoModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.racers.adapter.RunGroupSignAdapter;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跑团报名
 */
public class RunGroupSignActivity extends BaseActivity implements RunGroupSignAdapter.OnCheckedListener {
    private String TAG = "MatchDetailsActivity";
    /**
     * Display modes kept in mDisPlayState. ALL lists every member unchecked with the type selector
     * shown. SEL lists only members whose join state is "1" or "0". CACHE lists everyone, with
     * those members pre-checked for editing.
     */
    public static final int STATE_DISPLAY_ALL = 1;//报名
    public static final int STATE_DISPLAY_SEL = 2;//名单
    public static final int STATE_DISPLAY_CACHE = 3;//修改名单

    @BindView(R.id.mSignProject)
    TextView mSignProject;
    @BindView(R.id.mHeadLineView)
    TextView mHeadLineView;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.mCommitView)
    TextView mCommitView;
    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mCustomRadioGroup)
    CustomRadioGroup mCustomRadioGroup;
    @BindView(R.id.mSelectAll)
    TextView mSelectAll;

    //列表
    private List<MemberSignModel> mMemberSignModels_all = new ArrayList<>();
    /**
     * Refilled on each successful load from mMemberSignModels_all, keeping only members whose
     * getTeamJoinState() is "1" or "0".
     */
    private List<MemberSignModel> mMemberSignModels_sel = new ArrayList<>();
    /**
     * The list handed to the adapter. It is only cleared and refilled in place, never reassigned,
     * because the adapter keeps this same instance.
     */
    private List<MemberSignModel> mMemberSignModels = new ArrayList<>();
    //适配器
    private RunGroupSignAdapter mRunGroupSignAdapter;
    private String mMatchId;//赛事ID
    /**
     * Last type passed to toGetSignMemberList. The modify action, the retry buttons and the
     * reloads after submitting all reuse it.
     */
    private String matchTypeId = "";//赛事类型ID
    /**
     * Taken from the intent, then overwritten in commit with the join id of the last load.
     */
    private String mJoinId = "";//团队报名ID
    /**
     * Both this and mMemberJoinModel hold the getTeamJoinInfo() of the last successful load;
     * commit reads the join id from this one.
     */
    private MemberJoinModel teamJoinInfo;//团队报名信息
    /**
     * Lower bound on the number of checked members that create and update accept. With 8, a pick
     * of 7 is rejected before any request is sent.
     */
    private int mMaxNumber = 8;//报名最少人数
    /**
     * Lower bound on the number of checked members whose sex is "2".
     */
    private int mWomanNumber = 2;//报名最少女性人数
    private int mDisPlayState = STATE_DISPLAY_ALL;//界面展示状态
    private MemberJoinModel mMemberJoinModel;
    /**
     * Becomes "1" whenever the intent carries a canEdit extra, whatever its value. "1" hides the
     * type selector and the commit and select-all buttons, and the flag is passed to the adapter.
     */
    private String canEdit = "-1";


    /**
     * Starts the screen with only a match id and a mode. matchTypeId and mJoinId then keep their
     * empty defaults, so initMatchTypeView loads the first cached type.
     */
    public static void intentActivity(Context context, String mMatchId, int displayState) {
        Intent mIntent = new Intent(context, RunGroupSignActivity.class);
        mIntent.putExtra("mMatchId", mMatchId);
        mIntent.putExtra("mDisPlayState", displayState);
        context.startActivity(mIntent);
    }

    public static void intentActivity(Context context, String mMatchId, String matchTypeId, String mJoinId, int displayState) {
        Intent mIntent = new Intent(context, RunGroupSignActivity.class);
        mIntent.putExtra("mMatchId", mMatchId);
        mIntent.putExtra("matchTypeId", matchTypeId);
        mIntent.putExtra("mJoinId", mJoinId);
        mIntent.putExtra("mDisPlayState", displayState);
        context.startActivity(mIntent);
    }

    /**
     * This overload always puts the canEdit extra, and onCreate only checks that the key exists.
     * The screen therefore opens read-only even when the passed string is not "1".
     */
    public static void intentActivity(Context context, String mMatchId, String matchTypeId, String mJoinId, int displayState, String canEdit) {
        Intent mIntent = new Intent(context, RunGroupSignActivity.class);
        mIntent.putExtra("mMatchId", mMatchId);
        mIntent.putExtra("matchTypeId", matchTypeId);
        mIntent.putExtra("mJoinId", mJoinId);
        mIntent.putExtra("mDisPlayState", displayState);
        mIntent.putExtra("canEdit", canEdit);
        context.startActivity(mIntent);
    }

    /**
     * EventBus delivers the latest sticky EventBusMessage as soon as register runs in onCreate,
     * and again on each later post. Status 9 redraws the match name from cache; status 5 rebuilds
     * the type selector and reloads members; other statuses are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(EventBusMessage event) {
        if (9 == event.getmStatus()) {
            getMatchData();
        } else if (5 == event.getmStatus()) {
            getMatchTypeData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_rungroup_signup, true, 1));
        ButterKnife.bind(this);
        // Defaults to STATE_DISPLAY_ALL when the caller passed no mode.
        mDisPlayState = getIntent().getIntExtra("mDisPlayState", STATE_DISPLAY_ALL);
        mMatchId = getIntent().getStringExtra("mMatchId");
        if (getIntent().hasExtra("matchTypeId")) {
            matchTypeId = getIntent().getStringExtra("matchTypeId");
            Log.i(TAG, "matchTypeId--------------" + matchTypeId);

        }
        if (getIntent().hasExtra("mJoinId")) {
            mJoinId = getIntent().getStringExtra("mJoinId");
        }
        if (getIntent().hasExtra("canEdit")) {
            canEdit = "1";
        }
        // The guard stops EventBus from throwing on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initToolBarLayout();
        // Both reads use only what is already cached. If the type list is not cached yet, no
        // members are loaded here, and the selector stays unfilled until a status 5 event arrives.
        getMatchData();
        getMatchTypeData();
        // Built after the loads above are requested. Their results come through the main-thread
        // scheduler after onCreate returns, and by then the adapter used in onSuccess exists.
        initRecycleView();
        //获取赛事下 赛事类型
        RacerApiUtils.toGetTypeByMatchId(this, mMatchId, "1");
        RacerApiUtils.toGetTypeByMatchId(this, mMatchId, "2");
    }

    private void getMatchData() {
        Log.i(TAG, "getMatchData--------------");
        // Null when the match is not cached; the header then keeps its layout text.
        MatchModel matchModel = CacheUtils.getMatchModel(this, mMatchId);
        if (matchModel != null) {
            initMatchView(matchModel);
        }
    }

    private void getMatchTypeData() {
        Log.i(TAG, "getMatchTypeData--------------");
        List<MatchTypeModel> mMatchTypeModels = CacheUtils.getMatchTypeList(this, mMatchId, "1");
        if (mMatchTypeModels != null && mMatchTypeModels.size() > 0) {
            initMatchTypeView(mMatchTypeModels);
        }
    }

    /**
     * Fills the radio group, then loads members for the preselected type. The listener uses the
     * checked id directly as an index into mMatchTypeModels, so CustomRadioGroup's ids must match
     * list positions; for example, id 1 loads the second type.
     */
    private void initMatchTypeView(final List<MatchTypeModel> mMatchTypeModels) {
        if (mMatchTypeModels != null && mMatchTypeModels.size() > 0) {
            mCustomRadioGroup.setContent(matchTypeId, mMatchTypeModels);
            mCustomRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int position) {
                    MatchTypeModel itemModel = mMatchTypeModels.get(position);
                    toGetSignMemberList(itemModel.getId());
                    Log.i(TAG, "151");
                }
            });
            // With no type from the intent, the first cached type is loaded, otherwise the given
            // one. Either way, toGetSignMemberList stores it in matchTypeId.
            if (StringUtils.isEmpty(matchTypeId)) {
                toGetSignMemberList(mMatchTypeModels.get(0).getId());
                Log.i(TAG, "156");
            } else {
                toGetSignMemberList(matchTypeId);
                Log.i(TAG, "158");
            }
            setStateView();
        }
    }

    private void initMatchView(MatchModel mMatchModel) {
        mHeadLineView.setText(mMatchModel.getMatchName());
    }

    /**
     * 初始化标题栏
     */
    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getToolBarLayout().setContent("跑团报名");
        // The right-hand action enters CACHE mode and reloads the current type, so the full member
        // list returns with already entered members pre-checked.
        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDisPlayState = STATE_DISPLAY_CACHE;
                setStateView();
                toGetSignMemberList(matchTypeId);
                Log.i(TAG, "153");
            }
        });
    }

    /**
     * 更新界面展示状态
     */
    private void setStateView() {
        // Read-only mode takes precedence over mDisPlayState. Every control that changes the entry
        // is hidden, and the action label is cleared.
        if (canEdit.equals("1")) {
            MatchTypeModel matchTypeModel = CacheUtils.getMatchTypeModel(this, mMatchId, matchTypeId);
            mSignProject.setText(matchTypeModel.getMatchTypeName());
            mCustomRadioGroup.setVisibility(View.GONE);
            getToolBarLayout().setContent("跑团对抗赛名单");
            getToolBarLayout().setUse("", null);
            mCommitView.setVisibility(View.GONE);
            mSelectAll.setVisibility(View.GONE);
        } else {
            // SEL shows the submitted roster for matchTypeId, puts a modify label on the toolbar
            // action and hides commit. It leaves the visibility of select-all as it was.
            if (mDisPlayState == STATE_DISPLAY_SEL) {
                MatchTypeModel matchTypeModel = CacheUtils.getMatchTypeModel(this, mMatchId, matchTypeId);
                mSignProject.setText(matchTypeModel.getMatchTypeName());
                mCustomRadioGroup.setVisibility(View.GONE);
                getToolBarLayout().setContent("跑团对抗赛名单");
                getToolBarLayout().setUse("修改", null);
                mCommitView.setVisibility(View.GONE);
            } else if (mDisPlayState == STATE_DISPLAY_CACHE) {
                MatchTypeModel matchTypeModel = CacheUtils.getMatchTypeModel(this, mMatchId, matchTypeId);
                mSignProject.setText(matchTypeModel.getMatchTypeName());
                mCustomRadioGroup.setVisibility(View.GONE);
                getToolBarLayout().setContent("跑团对抗赛名单");
                getToolBarLayout().setUse("", null);
                mCommitView.setVisibility(View.VISIBLE);
                mSelectAll.setVisibility(View.VISIBLE);
            } else {
                getToolBarLayout().setContent("跑团报名");
                mSignProject.setText("报名项目");
                mCustomRadioGroup.setVisibility(View.VISIBLE);
                getToolBarLayout().setUse("", null);
                mCommitView.setVisibility(View.VISIBLE);
                mSelectAll.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initRecycleView() {
        // The adapter gets mMemberSignModels itself, so an in-place change plus a notify call
        // refreshes it. Row toggles come back to this activity through onCheckedChanged.
        mRunGroupSignAdapter = new RunGroupSignAdapter(this, mMemberSignModels, canEdit.equals("1"));
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mRunGroupSignAdapter);
        mRunGroupSignAdapter.setOnCheckedChangeListener(this);
    }

    //============================跑团对抗赛事报名============================

    /**
     * 获取报名列表
     *
     * @param matchTypeId 赛事类型ID
     */
    private void toGetSignMemberList(String matchTypeId) {
        // Stored first, so retries, the modify action and the reloads after submitting all use the
        // same type.
        this.matchTypeId = matchTypeId;
        Log.i(TAG, this.matchTypeId);
        SignMemberListModel mSignMemberListModel = new SignMemberListModel();
        mSignMemberListModel.setMatchId(mMatchId);
        mSignMemberListModel.setMatchTypeId(this.matchTypeId);
        // The team id is sent only when a running team is cached; otherwise the request carries
        // just the match and type.
        RunningTeamModel mRunningTeamModel = CacheUtils.getRunningTeamModel(this);
        if (mRunningTeamModel != null) {
            mSignMemberListModel.setTeamId(mRunningTeamModel.getTeamid());
        }

        RetrofitService.getService(this).toGetSignMemberList(RacerUtils.getRequestBody(mSignMemberListModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MemberSignData>(this, true) {
                    @Override
                    public void onSuccess(MemberSignData data) {
                        mMultiStatusView.showContent();
                        // All three lists are emptied before refilling, so switching type or mode
                        // never leaves rows from the previous load.
                        mMemberSignModels.clear();
                        mMemberSignModels_all.clear();
                        mMemberSignModels_sel.clear();
                        if (data != null) {
                            teamJoinInfo = data.getTeamJoinInfo();
                            mMemberJoinModel = data.getTeamJoinInfo();
                            List<MemberSignModel> mMemberSignModelList = data.getTeamJoinMemberList();
                            if (mMemberSignModelList != null && mMemberSignModelList.size() > 0) {
                                mMemberSignModels_all.addAll(mMemberSignModelList);
                            }
                            for (int i = 0; i < mMemberSignModels_all.size(); i++) {
                                // A join state of "1" or "0" counts as already entered; an empty
                                // or any other state does not.
                                if (!StringUtils.isEmpty(mMemberSignModels_all.get(i).getTeamJoinState()) && (mMemberSignModels_all.get(i).getTeamJoinState().equals("1") || mMemberSignModels_all.get(i).getTeamJoinState().equals("0"))) {
                                    mMemberSignModels_sel.add(mMemberSignModels_all.get(i));
                                }
                            }
                        }
                        // Example with three members in states "1", "" and "2": ALL shows three
                        // unchecked rows, SEL shows one checked row, and CACHE shows three rows
                        // with only the first checked.
                        if (mMemberSignModels_all.size() > 0) {
                            // ALL clears the flag even on members who are already entered, so the
                            // user starts from an empty pick.
                            if (mDisPlayState == STATE_DISPLAY_ALL) {
                                for (int i = 0; i < mMemberSignModels_all.size(); i++) {
                                    mMemberSignModels_all.get(i).setChecked(false);
                                    mMemberSignModels.add(mMemberSignModels_all.get(i));
                                }
                            } else if (mDisPlayState == STATE_DISPLAY_SEL) {
                                // SEL shows only the filtered list, all checked.
                                for (int i = 0; i < mMemberSignModels_sel.size(); i++) {
                                    mMemberSignModels_sel.get(i).setChecked(true);
                                    mMemberSignModels.add(mMemberSignModels_sel.get(i));
                                }
                            } else if (mDisPlayState == STATE_DISPLAY_CACHE) {
                                // CACHE keeps every member and checks only those in state "1" or
                                // "0".
                                for (int i = 0; i < mMemberSignModels_all.size(); i++) {
                                    if (!StringUtils.isEmpty(mMemberSignModels_all.get(i).getTeamJoinState())) {
                                        if (mMemberSignModels_all.get(i).getTeamJoinState().equals("1") || mMemberSignModels_all.get(i).getTeamJoinState().equals("0")) {
                                            MemberSignModel mMemberSignModel = mMemberSignModels_all.get(i);
                                            mMemberSignModel.setChecked(true);
                                            mMemberSignModels.add(mMemberSignModel);
                                        } else {
                                            MemberSignModel mMemberSignModel = mMemberSignModels_all.get(i);
                                            mMemberSignModel.setChecked(false);
                                            mMemberSignModels.add(mMemberSignModel);
                                        }
                                    } else {
                                        MemberSignModel mMemberSignModel = mMemberSignModels_all.get(i);
                                        mMemberSignModel.setChecked(false);
                                        mMemberSignModels.add(mMemberSignModel);
                                    }
                                }
                            }
                        }
                        // The empty view, with a retry that reloads the last type, appears only
                        // when nothing is shown; otherwise the showContent call above stays in
                        // effect.
                        if (mMemberSignModels.size() == 0) {
                            mMultiStatusView.showEmpty();
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    toGetSignMemberList(RunGroupSignActivity.this.matchTypeId);
                                    Log.i(TAG, "280");
                                }
                            });
                        }
                        // A full refresh is used because the whole list may have changed.
                        mRunGroupSignAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailture(FailtureModel failture) {
                        // On failure the lists are cleared and the empty view is shown with the
                        // same retry as above.
                        mMemberSignModels.clear();
                        mMemberSignModels_all.clear();
                        mMemberSignModels_sel.clear();
                        mMultiStatusView.showEmpty();
                        mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                toGetSignMemberList(RunGroupSignActivity.this.matchTypeId);
                                Log.i(TAG, "296");
                            }
                        });
                    }

                    @Override
                    public void onErrResult(ErrModel err) {
                        // Errors show the error view; no retry listener is set here.
                        mMultiStatusView.showError();
                    }
                });
    }

    /**
     * 跑团报名
     *
     * @param mTeamJoinInfoModels 选中的报名成员
     */
    private void toRunningTeamSignCreate(List<TeamJoinInfoModel> mTeamJoinInfoModels) {
        // Checks run in order. A null list or fewer than mMaxNumber rows is rejected first, then
        // fewer than mWomanNumber rows with sex "2". For example, nine picks with one "2" fail the
        // second check, and no request is sent.
        if (mTeamJoinInfoModels != null) {
            if (mTeamJoinInfoModels.size() < mMaxNumber) {
                ToastUtils.show(this, "团队报名至少需要" + mMaxNumber + "人参加");
                return;
            } else {
                int mInta = 0;
                for (int i = 0; i < mTeamJoinInfoModels.size(); i++) {
                    if (mTeamJoinInfoModels.get(i).getSex().equals("2")) {
                        mInta++;
                    }
                }
                if (mInta < mWomanNumber) {
                    ToastUtils.show(this, "团队报名需要至少" + mWomanNumber + "名女性参加");
                    return;
                }
            }
            // The create request is sent only after both checks pass.
            RetrofitService.getService(this).toRunningTeamSignCreate(RacerUtils.getTeamRequestBody(mTeamJoinInfoModels))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Object>(this, true) {
                        @Override
                        public void onSuccess(Object data) {
                            // On success the screen moves to SEL, so the reload shows only entered
                            // members, checked.
                            mDisPlayState = STATE_DISPLAY_SEL;
                            setStateView();
                            toGetSignMemberList(matchTypeId);
                            Log.i(TAG, "318");
                            ToastUtils.show(RunGroupSignActivity.this, "报名成功");
                        }

                        @Override
                        public void onErrResult(ErrModel err) {
                            mMultiStatusView.showError();
                        }

                        @Override
                        public void onFailture(FailtureModel failture) {
                        }
                    });
        } else {
            ToastUtils.show(this, "团队报名至少需要" + mMaxNumber + "人参加");
        }
    }

    /**
     * 跑团报名修改
     *
     * @param mTeamJoinInfoModels 选中的报名成员
     */
    private void toRunningTeamSignUpdate(List<TeamJoinInfoModel> mTeamJoinInfoModels) {
        // Runs the same checks and messages as toRunningTeamSignCreate; only the endpoint and the
        // success toast differ.
        if (mTeamJoinInfoModels != null) {
            if (mTeamJoinInfoModels.size() < mMaxNumber) {
                ToastUtils.show(this, "团队报名至少需要" + mMaxNumber + "人参加");
                return;
            } else {
                int mInta = 0;
                for (int i = 0; i < mTeamJoinInfoModels.size(); i++) {
                    if (mTeamJoinInfoModels.get(i).getSex().equals("2")) {
                        mInta++;
                    }
                }
                if (mInta < mWomanNumber) {
                    ToastUtils.show(this, "团队报名需要至少" + mWomanNumber + "名女性参加");
                    return;
                }
            }
            RetrofitService.getService(this).toRunningTeamSignUpdate(RacerUtils.getTeamRequestBody(mTeamJoinInfoModels))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Object>(this, true) {
                        @Override
                        public void onSuccess(Object data) {
                            // Returns to SEL after the change, as after a fresh entry.
                            mDisPlayState = STATE_DISPLAY_SEL;
                            setStateView();
                            toGetSignMemberList(matchTypeId);
                            Log.i(TAG, "345");
                            ToastUtils.show(RunGroupSignActivity.this, "修改成功");
                        }

                        @Override
                        public void onErrResult(ErrModel err) {
                            mMultiStatusView.showError();
                        }

                        @Override
                        public void onFailture(FailtureModel failture) {
                        }
                    });
        } else {
            ToastUtils.show(this, "团队报名至少需要" + mMaxNumber + "人参加");
        }
    }


    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.mCommitView, R.id.mSelectAll})
    void commit(View view) {
        switch (view.getId()) {
            case R.id.mSelectAll:
                // Select-all only sets flags and never unchecks. It affects only the rows
                // currently shown.
                for (int i = 0; i < mMemberSignModels.size(); i++) {
                    mMemberSignModels.get(i).setChecked(true);
                }
                mRunGroupSignAdapter.notifyDataSetChanged();
                break;
            case R.id.mCommitView:
                List<TeamJoinInfoModel> mTeamJoinInfoModels = new ArrayList<>();
                // Only checked rows of the shown list are sent, and each carries its current join
                // state.
                for (int i = 0; i < mMemberSignModels.size(); i++) {
                    if (mMemberSignModels.get(i).isChecked()) {
                        MemberSignModel mMemberSignModel = mMemberSignModels.get(i);
                        TeamJoinInfoModel mTeamJoinInfoModel = new TeamJoinInfoModel();
                        mTeamJoinInfoModel.setTeamId(mMemberSignModel.getTeamid());
                        mTeamJoinInfoModel.setTeamMemberId(mMemberSignModel.getMemberid());
                        mTeamJoinInfoModel.setSex(mMemberSignModel.getSex());
                        mTeamJoinInfoModel.setUserId(mMemberSignModel.getUserid());
                        mTeamJoinInfoModel.setState(mMemberSignModel.getTeamJoinState());
                        // The join id comes from the last loaded getTeamJoinInfo(). When that was
                        // null, entries are sent without one and mJoinId keeps its previous value.
                        if (teamJoinInfo != null) {
                            mTeamJoinInfoModel.setTeamJoinId(teamJoinInfo.getId());
                            mJoinId = teamJoinInfo.getId();
                        }
                        mTeamJoinInfoModels.add(mTeamJoinInfoModel);
                    }
                }
                // ALL creates a new entry; every other mode sends an update.
                if (mDisPlayState == STATE_DISPLAY_ALL) {
                    toRunningTeamSignCreate(mTeamJoinInfoModels);
                } else {
                    toRunningTeamSignUpdate(mTeamJoinInfoModels);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(int position) {
        boolean checked = mMemberSignModels.get(position).isChecked();
        mMemberSignModels.get(position).setChecked(!checked);
        mRunGroupSignAdapter.notifyItemChanged(position);
    }

    @Override
    protected void onDestroy() {
        // Unregisters so EventBus no longer holds this finished activity as a subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
