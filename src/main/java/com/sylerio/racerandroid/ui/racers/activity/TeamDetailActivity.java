/*
 * Shows one running team's details, decoded from a JSON team passed in the launching intent, and
 * lets the viewer join, leave or edit that team. onCreate reads the intent into mRunningTeamModel
 * and the hasTeam and isMineTeam flags, then initBasicData combines them with the cached user to
 * fill the header and pick which action buttons appear. onResume reloads the member grid every
 * time the screen comes to the front. One button, mCreateView, serves for both joining and
 * leaving, and teamCreate tells the two apart by its current label. Leaving posts a sticky event
 * with status 17, and the same status received in onGetStickyEvent refreshes the header when the
 * cached team is this one.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.model.TeamMemberData;
import com.sylerio.racerandroid.model.TeamMemberModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.EventBusMessage;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.racers.adapter.RunMemberAdapter;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.DialogUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.sylerio.racerandroid.utils.glide.GlideUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跑团详情
 * 1.判断自己是否有团 无团实现 申请加入跑团
 */

public class TeamDetailActivity extends BaseActivity implements RunMemberAdapter.OnClickItemListener {
    @BindView(R.id.mLogoView)
    ImageView mLogoView;
    @BindView(R.id.mTeamNameView)
    TextView mTeamNameView;
    @BindView(R.id.mTeamIDView)
    TextView mTeamIDView;
    @BindView(R.id.mCreateTimeView)
    TextView mCreateTimeView;
    @BindView(R.id.mGroupAuth)
    TextView mGroupAuth;
    @BindView(R.id.mTeamCreatedView)
    TextView mTeamCreatedView;
    @BindView(R.id.mTeamNumberView)
    TextView mTeamNumberView;
    @BindView(R.id.mTeamIntroduceView)
    TextView mTeamIntroduceView;
    @BindView(R.id.mEditView)
    TextView mEditView;
    @BindView(R.id.mCreateView)
    TextView mCreateView;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    /**
     * The adapter holds mTeamMemberDatas itself, so the list must be changed in place and then
     * followed by notifyDataSetChanged rather than replaced.
     */
    private RunMemberAdapter mRunMemberAdapter;
    private List<TeamMemberData> mTeamMemberDatas = new ArrayList<>();
    /**
     * The raw JSON is kept so it can be passed unchanged to MemberMoreActivity.
     */
    private String mJsonRunningTeam;
    private RunningTeamModel mRunningTeamModel;
    /**
     * The current user's membership id in this team is found by toRunningGetTeamMemberList and
     * sent in the leave request. It stays "" until a member list containing the user has loaded.
     */
    private String mMemberID = "";
    private boolean isMineTeam = false;//是否是自己所属的跑团
    private boolean hasTeam = false;//是否有团

    /**
     * runningTeamModel must be a Gson-encoded RunningTeamModel, and the extra keys must match the
     * ones read in initIntentData.
     */
    public static void intentActivity(Context context, String runningTeamModel, boolean hasTeam, boolean isMineTeam) {
        Intent it = new Intent(context, TeamDetailActivity.class);
        it.putExtra("mJsonRunningTeam", runningTeamModel);
        it.putExtra("hasTeam", hasTeam);
        it.putExtra("isMineTeam", isMineTeam);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_team_detail, true, 1));
        ButterKnife.bind(this);
        // EventBus delivers any sticky events during register, before initIntentData runs.
        // onGetStickyEvent can therefore see mRunningTeamModel still null, and its null check
        // skips that case.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initIntentData has to run first because initBasicData, the toolbar and the member
        // request all read mRunningTeamModel.
        initIntentData();
        initBasicData();
        initToolBarLayout();
        initRecycleView();
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent(mRunningTeamModel.getTeamname());
        getToolBarLayout().setUse("", getResources().getDrawable(R.drawable.icon_racer_share_gray));
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate as well, so this covers the first load and refreshes the
        // grid after returning from other screens.
        toRunningGetTeamMemberList();
    }

    /**
     * A creator gets the edit button. Any user who is not the creator, and any visitor who is not
     * logged in, gets no edit button. The block further down then decides the final state of
     * mCreateView.
     */
    private void initBasicData() {
        UserModel userModel = CacheUtils.getUserModel(this);
        if (userModel != null) {
            if (userModel.getId().equals(mRunningTeamModel.getUserid())) {
                mCreateView.setVisibility(View.GONE);
                mEditView.setVisibility(View.VISIBLE);
            } else {
                mEditView.setVisibility(View.GONE);
            }
        } else {
            mEditView.setVisibility(View.GONE);
        }
        mTeamNameView.setText(mRunningTeamModel.getTeamname());//跑团名称
        mTeamIDView.setText("团号:" + mRunningTeamModel.getTeamid());
        // createtime is a millisecond timestamp kept as a string, and Long.parseLong throws if it
        // is not numeric.
        mCreateTimeView.setText("成立时间:" + DateUtils.longToStringYMD(Long.parseLong(mRunningTeamModel.getCreatetime())));
        // The authentication badge appears only when authState is exactly "1".
        if (mRunningTeamModel.getAuthState().equals("1")) {
            mGroupAuth.setVisibility(View.VISIBLE);
        } else {
            mGroupAuth.setVisibility(View.GONE);
        }
        mTeamNumberView.setText(mRunningTeamModel.getTeammembercount());
        mTeamIntroduceView.setText(mRunningTeamModel.getTeamIntroduction());
        // The months between creation and now are shown with a suffix; for example, 5 becomes
        // "5个月".
        Long monthCount = DateUtils.getDifferMonth(Long.parseLong(mRunningTeamModel.getCreatetime()), System.currentTimeMillis());
        mTeamCreatedView.setText(monthCount + "个月");
        GlideUtils.withCorner(this, RacerUtils.getImageUrl(mRunningTeamModel.getTeamLogo()), 3, mLogoView, 1);
        // A logged-in user with a team who opens their own team gets no button if they are the
        // creator, or "退出跑团" if they are not. The same user opening another team gets no button. A
        // visitor who is not logged in, or has no team, always gets "申请加入跑团".
        if (userModel != null && hasTeam) {
            if (isMineTeam) {//是自己的跑团
                if (userModel.getId().equals(mRunningTeamModel.getUserid())) {
                    mCreateView.setVisibility(View.GONE);
                } else {
                    mCreateView.setVisibility(View.VISIBLE);
                    mCreateView.setText("退出跑团");
                }
            } else {
                mCreateView.setVisibility(View.GONE);
            }
        } else {
            mCreateView.setVisibility(View.VISIBLE);
            mCreateView.setText("申请加入跑团");
        }
    }


    private void initIntentData() {
        mJsonRunningTeam = getIntent().getStringExtra("mJsonRunningTeam");
        mRunningTeamModel = new Gson().fromJson(mJsonRunningTeam, RunningTeamModel.class);
        hasTeam = getIntent().getBooleanExtra("hasTeam", false);
        isMineTeam = getIntent().getBooleanExtra("isMineTeam", false);
    }

    private void initRecycleView() {
        mRunMemberAdapter = new RunMemberAdapter(this, mTeamMemberDatas);
        // The grid has five columns.
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecycleView.setAdapter(mRunMemberAdapter);
        mRunMemberAdapter.setOnClickItemListener(this);
    }

    /**
     * 获取跑团成员
     */
    private void toRunningGetTeamMemberList() {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("status", "1");
        requestMap.put("teamId", mRunningTeamModel.getTeamid());
        RetrofitService.getService(this).toRunningGetTeamMemberList(requestMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<TeamMemberData>>(this, true) {
                    @Override
                    public void onSuccess(List<TeamMemberData> model) {
                        // The list is cleared only on success, so a failed request leaves the
                        // previous members on screen.
                        mTeamMemberDatas.clear();
                        if (model != null) {
                            UserModel userModel = CacheUtils.getUserModel(TeamDetailActivity.this);
                            // The whole response is scanned, not just the first four entries, so
                            // mMemberID is found even when the user is further down the list.
                            for (TeamMemberData teamMemberData : model) {
                                if (userModel != null && teamMemberData.getTeamMember().getUserid().equals(userModel.getId()))

                                {
                                    mMemberID = teamMemberData.getTeamMember().getMemberid();
                                }
                            }
                            // At most four members are shown. With 7 members, only indices 0 to 3
                            // are copied.
                            if (model.size() <= 4) {
                                mTeamMemberDatas.addAll(model);
                            } else {
                                mTeamMemberDatas.add(model.get(0));
                                mTeamMemberDatas.add(model.get(1));
                                mTeamMemberDatas.add(model.get(2));
                                mTeamMemberDatas.add(model.get(3));
                            }
                        }
                        // The adapter is notified even when the model is null, so an empty result
                        // clears the grid.
                        mRunMemberAdapter.notifyDataSetChanged();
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
     * This sends a join request with status "0" for the logged-in user, and does nothing when no
     * user is cached.
     */
    private void toRunningMemberCreate() {
        UserModel userModel = CacheUtils.getUserModel(this);
        if (userModel == null) {
            return;
        } else {
            TeamMemberModel teamMemberModel = new TeamMemberModel();
            teamMemberModel.setTeamid(mRunningTeamModel.getTeamid());
            teamMemberModel.setUserid(userModel.getId());
            teamMemberModel.setStatus("0");
            RetrofitService.getService(this).toRunningMemberCreate(RacerUtils.getRequestBody(teamMemberModel)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Object>(this, true) {
                        @Override
                        public void onSuccess(Object model) {
                            // A null result is taken to mean the user has already applied. Any
                            // other result shows the review dialog, and confirming it closes this
                            // screen.
                            if (model == null) {
                                ToastUtils.show(TeamDetailActivity.this, "您已申请过该跑团，等待团长审核");
                            } else {
                                DialogUtils.showDialog(TeamDetailActivity.this, "你的申请需要经过跑团管理员审核，请耐心等待！"
                                        , "确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        });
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
    }

    /**
     * This sends a leave request with status "3" and mMemberID, so it depends on the member list
     * having found the user's entry first.
     */
    private void toRunningMemberEdit() {
        UserModel userModel = CacheUtils.getUserModel(this);
        if (userModel == null) {
            return;
        } else {
            TeamMemberModel teamMemberModel = new TeamMemberModel();
            teamMemberModel.setStatus("3");
            teamMemberModel.setMemberid(mMemberID);
            teamMemberModel.setUserid(userModel.getId());
            if (mRunningTeamModel != null) {
                teamMemberModel.setTeamid(mRunningTeamModel.getTeamid());
            }
            RetrofitService.getService(this).toRunningMemberEdit(RacerUtils.getRequestBody(teamMemberModel)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Object>(this, true) {
                        @Override
                        public void onSuccess(Object model) {
                            ToastUtils.show(TeamDetailActivity.this, "您已退出该团");
                            // After leaving, the user's team and the team list are fetched again
                            // and the cached team is cleared.
                            RacerApiUtils.toRunningGetTeamInfoByUserId(TeamDetailActivity.this);//获取用户所在团
                            RacerApiUtils.toRunningGetTeamList(TeamDetailActivity.this);//获取团列表
                            CacheUtils.saveRunningTeamModel(TeamDetailActivity.this, null);
                            // The event is sticky, so screens that register later still receive
                            // it. This activity's own handler finds no cached team and does
                            // nothing.
                            EventBus.getDefault().postSticky(new EventBusMessage(17));
                            mCreateView.setText("申请加入跑团");
                            finish();
                        }

                        @Override
                        public void onErrResult(ErrModel errModel) {
                        }

                        @Override
                        public void onFailture(FailtureModel failtureModel) {
                        }
                    });
        }
    }

    @OnClick({R.id.mEditView, R.id.mCreateView})
    void teamCreate(View v) {
        switch (v.getId()) {
            case R.id.mEditView:
                // The edit screen takes its team from CacheUtils rather than from an intent, so
                // this screen can close before it opens.
                finish();
                TeamEditActivity.intentActivity(this);
                break;
            case R.id.mCreateView:
                if (isLogin(this)) {
                    // The action depends on the button label, so this text must stay identical to
                    // the label set in initBasicData.
                    if (mCreateView.getText().toString().trim().equals("退出跑团")) {
                        DialogUtils.showDialog(TeamDetailActivity.this, "确认退出跑团？", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, "确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                toRunningMemberEdit();
                            }
                        });
                    } else {
                        toRunningMemberCreate();
                    }
                }
                break;
        }
    }

    /**
     * 点击更多
     */
    @Override
    public void onClickMore() {
        MemberMoreActivity.intentActivity(this, mJsonRunningTeam);
    }

    @Override
    public void onClickItem(int position) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetStickyEvent(EventBusMessage eventBusMessage) {
        // The header is refreshed only when the cached team has the same teamid as this one.
        // Setting both flags makes initBasicData show the leave button, or hide it for the
        // creator.
        if (17 == eventBusMessage.getmStatus()) {
            RunningTeamModel runningTeamModel = CacheUtils.getRunningTeamModel(this);
            if (runningTeamModel != null && mRunningTeamModel != null && runningTeamModel.getTeamid().equals(mRunningTeamModel.getTeamid())) {
                mRunningTeamModel = runningTeamModel;
                isMineTeam = true;
                hasTeam = true;
                initBasicData();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The check avoids unregistering when this activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


}
