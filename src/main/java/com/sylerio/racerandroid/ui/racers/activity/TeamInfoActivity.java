/*
 * Shows a running team's profile screen. The header fields come from the team model cached by
 * CacheUtils, and they are filled only when a sticky EventBus message with status 17 arrives.
 * onCreate also starts two requests: one for the member list and one for open matches. The header
 * button mCreateView gets its label from whether the team is the user's own and whether the user
 * leads it, and teamCreate later picks its action by comparing that exact label text, so the label
 * strings and the dispatch must change together. Leader-only paths compare the cached user's id
 * with the team's userid.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.BottomShareDialog;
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
import com.sylerio.racerandroid.ui.match.been.MatchListData;
import com.sylerio.racerandroid.ui.match.been.MatchListModel;
import com.sylerio.racerandroid.ui.racers.adapter.RunMemberAdapter;
import com.sylerio.racerandroid.ui.racers.adapter.TeamSignAdapter;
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
 * 跑团资料
 * */
public class TeamInfoActivity extends BaseActivity implements RunMemberAdapter.OnClickItemListener , TeamSignAdapter.OnClickSignListener {

    @BindView(R.id.mLogoView)
    ImageView mLogoView;
    @BindView(R.id.mTeamNameView) TextView mTeamNameView;
    @BindView(R.id.mTeamIDView) TextView mTeamIDView;
    @BindView(R.id.mCreateTimeView) TextView mCreateTimeView;
    @BindView(R.id.mTeamCreatedView) TextView mTeamCreatedView;
    @BindView(R.id.mCreateCountView) TextView mCreateCountView;
    @BindView(R.id.mTeamNumberView) TextView mTeamNumberView;
    @BindView(R.id.mTeamIntroduceView) TextView mTeamIntroduceView;
    @BindView(R.id.mEditView) TextView mEditView;
    @BindView(R.id.mCreateView) TextView mCreateView;
    @BindView(R.id.mCertificationView) TextView mCertificationView;
    @BindView(R.id.mRecycleView) RecyclerView mRecycleView;
    @BindView(R.id.mRecycleSign) RecyclerView mRecycleSign;

    private RunMemberAdapter mRunMemberAdapter;
    /**
     * The member adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<TeamMemberData> mTeamMemberDatas = new ArrayList<>();
    /**
     * The sign-up adapter shares this list, and onClickSign indexes into it with adapter
     * positions, so both must keep the same order.
     */
    private List<MatchListModel> mMatchListModels = new ArrayList<>();
    private TeamSignAdapter mTeamSignAdapter;

    /**
     * Read from the "isMineTeam" extra. When it is false, initBasicData offers joining the team;
     * when it is true, it offers certification or leaving.
     */
    private boolean isMineTeam = false;

    /**
     * The subscription is sticky, so a message posted before registration is still delivered when
     * register() runs. Only status 17 refreshes the header, and every other status is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(EventBusMessage cn){
        switch (cn.getmStatus()) {
            case 17: // 跑团资料
                initBasicData();
                break;
            default:
                break;
        }
    }

    /**
     * Callers choose the mode of the screen; the extra key here must match the one read in
     * onCreate.
     */
    public static void intentActivity(Context context , boolean isMineTeam){
        Intent intent = new Intent(context , TeamInfoActivity.class);
        intent.putExtra("isMineTeam" , isMineTeam);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_team_info, true , 1));
        // The views are bound before EventBus registration, because a pending sticky message can
        // reach initBasicData during register(), and that method writes into the bound views.
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        isMineTeam = getIntent().getBooleanExtra("isMineTeam" , false);

        RacerApiUtils.toRunningGetTeamInfoByUserId(this);

        initToolBarLayout();
        initRecycleView();
        // Lists and adapters are set up before their requests start, so each success callback
        // finds its adapter ready to notify.
        toRunningGetTeamMemberList();

        initRecycleSign();
        // Only the first page is requested; see toGetMatchList for which matches are kept.
        toGetMatchList(0);
    }

    private void initRecycleSign(){
        mRecycleSign.setLayoutManager(new LinearLayoutManager(this));
        mTeamSignAdapter = new TeamSignAdapter(this , mMatchListModels);
        mRecycleSign.setAdapter(mTeamSignAdapter);
        mTeamSignAdapter.setOnSignClickListener(this);
    }

    /**
     * 初始化导航条
     */
    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("跑团资料");
        // The right-hand toolbar icon opens the share dialog below.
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
                BottomShareDialog bottomShareModel = new BottomShareDialog(TeamInfoActivity.this , "");
                bottomShareModel.show();
            }
        });
    }

    /**
     * 初始化基本数据
     * */
    private void initBasicData(){
        // The team is read from the cache on every refresh, so this shows whatever was last saved
        // there, including changes made by toRunningEdit.
        RunningTeamModel runningTeamModel = CacheUtils.getRunningTeamModel(this);

        // 判断跑团是否认证
        if(runningTeamModel.getAuthState().equals("1")){
            // The certified badge is shown only when authState is "1".
            mCertificationView.setVisibility(View.VISIBLE);
        }else{
            mCertificationView.setVisibility(View.GONE);
        }

        UserModel userModel = CacheUtils.getUserModel(this);
        // When no user is cached, mEditView keeps its current visibility.
        if(userModel!=null){
            // 只有团长可以编辑
            if(userModel.getId().equals(runningTeamModel.getUserid())){
                // The edit button appears only when the cached user's id equals the team's userid,
                // which marks the leader.
                mEditView.setVisibility(View.VISIBLE);
            }else{
                mEditView.setVisibility(View.GONE);
            }
        }

        mTeamNameView.setText(runningTeamModel.getTeamname());
        mTeamIDView.setText("团号:"+runningTeamModel.getTeamid());
        // createtime is parsed as a long before it is formatted, so it must be a numeric string.
        mCreateTimeView.setText("成立时间:"+DateUtils.longToStringYMD(Long.valueOf(Long.parseLong(runningTeamModel.getCreatetime()))));
        mCreateCountView.setText("人数:"+runningTeamModel.getTeammembercount());
        mTeamNumberView.setText(runningTeamModel.getTeammembercount());
        mTeamIntroduceView.setText(runningTeamModel.getTeamIntroduction());

        // The age is the month difference between createtime and System.currentTimeMillis(), shown
        // with the suffix "个月".
        Long l = DateUtils.getDifferMonth(Long.parseLong(runningTeamModel.getCreatetime()) , System.currentTimeMillis());
        mTeamCreatedView.setText(l+"个月");

        GlideUtils.withCorner(this , RacerUtils.getImageUrl(runningTeamModel.getTeamLogo()) , 3 ,mLogoView, 1);

        // 如果是我的跑团则显示认证状态或退出跑团
        // 如果不是我的跑团则显示申请加入
        if(isMineTeam){
            // On the user's own team, the leader sees certification states and any other member
            // sees the option to leave.
            if(userModel!=null && userModel.getId().equals(runningTeamModel.getUserid())){
                // 我们团队 如果管理员
                mCreateView.setVisibility(View.VISIBLE);
                // authState "0" means pending, and "1" means certified; either label makes the
                // button do nothing in teamCreate. Any other value, for example "2", shows
                // "申请田协认证", which the button maps to toRunningEdit.
                if(runningTeamModel.getAuthState().equals("0")){
                    mCreateView.setText("田协认证中...");
                }else if(runningTeamModel.getAuthState().equals("1")){
                    mCreateView.setText("田协已认证");
                }else{
                    mCreateView.setText("申请田协认证");
                }
            }else{
                // 我们团队 非管理员
                mCreateView.setVisibility(View.VISIBLE);
                // This exact text is what teamCreate matches to call toRunningMemberEdit.
                mCreateView.setText("退出跑团");
            }
        }else{

            mCreateView.setVisibility(View.VISIBLE);
            // This exact text is what teamCreate matches to call toRunningMemberCreate.
            mCreateView.setText("申请加入跑团");
        }
    }

    private void initRecycleView(){
        mRunMemberAdapter = new RunMemberAdapter(this , mTeamMemberDatas);
        // Members are laid out five per row.
        mRecycleView.setLayoutManager(new GridLayoutManager(this ,5));
        mRecycleView.setAdapter(mRunMemberAdapter);
        mRunMemberAdapter.setOnClickItemListener(this);
    }

    /**
     * 查询跑团成员列表
     */
    private void toRunningGetTeamMemberList() {
        RunningTeamModel runningTeamModel = CacheUtils.getRunningTeamModel(this);

        HashMap<String , Object> hashMap = new HashMap<>();
        // The request asks for status "1" members of the cached team's id.
        hashMap.put("status" , "1");
        hashMap.put("teamId" , runningTeamModel.getTeamid());

        RetrofitService.getService(this)
                .toRunningGetTeamMemberList(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<TeamMemberData>>(this , true) {
                    @Override
                    public void onSuccess(List<TeamMemberData> teamMemberData) {
                        mTeamMemberDatas.clear();
                        if(teamMemberData!=null){
                            // At most four members are shown. For example, a response with 7
                            // members keeps entries 0 to 3, and one with 3 members keeps all of
                            // them.
                            if(teamMemberData.size()<=4){
                                mTeamMemberDatas.addAll(teamMemberData);
                            }else{
                                mTeamMemberDatas.add(teamMemberData.get(0));
                                mTeamMemberDatas.add(teamMemberData.get(1));
                                mTeamMemberDatas.add(teamMemberData.get(2));
                                mTeamMemberDatas.add(teamMemberData.get(3));
                            }
                            mRunMemberAdapter.notifyDataSetChanged();
                        }
                    }

                    // On error or failure the list is left as it was.
                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    @Override
    public void onClickItem(int position) {
    }

    @Override
    public void onClickMore() {
        // 查看成员列表
        RunningTeamModel runningTeamModel = CacheUtils.getRunningTeamModel(this);
        // The full team model is handed to the member list screen as a JSON string.
        MemberMoreActivity.intentActivity(this ,new Gson().toJson(runningTeamModel));
    }

    /**
     * 申请加入跑团
     * */
    private void toRunningMemberCreate() {

        RunningTeamModel runningTeamModel = CacheUtils.getRunningTeamModel(this);
        UserModel userModel = CacheUtils.getUserModel(this);

        TeamMemberModel teamMemberModel = new TeamMemberModel();
        teamMemberModel.setTeamid(runningTeamModel.getTeamid());
        teamMemberModel.setUserid(userModel.getId());
        // Status "0" marks the membership request as unconfirmed; the success dialog describes it
        // as awaiting the leader's review.
        teamMemberModel.setStatus("0");

        RetrofitService.getService(this)
                .toRunningMemberCreate(RacerUtils.getRequestBody(teamMemberModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this , true) {
                    @Override
                    public void onSuccess(Object o) {
                        // A null result is taken to mean the user has already applied, so only a
                        // toast is shown and the screen stays open.
                        if(o == null){
                            ToastUtils.show(TeamInfoActivity.this , "您已申请过该跑团，等待团长审核");
                        }else{
                            DialogUtils.showDialog(TeamInfoActivity.this, "你的申请需要经过跑团管理员审核，请耐心等待！", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // The screen closes only after the user confirms the dialog.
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

    /**
     * 退出跑团
     * */
    private void toRunningMemberEdit() {
        RunningTeamModel runningTeamModel = CacheUtils.getRunningTeamModel(this);
        UserModel userModel = CacheUtils.getUserModel(this);

        TeamMemberModel teamMemberModel = new TeamMemberModel();
        // If no team is cached, the request is sent with an empty TeamMemberModel.
        if(runningTeamModel!=null){
            teamMemberModel.setStatus("0");
            teamMemberModel.setTeamid(runningTeamModel.getTeamid());
            teamMemberModel.setUserid(userModel.getId());
        }

        RetrofitService.getService(this)
                .toRunningMemberEdit(RacerUtils.getRequestBody(teamMemberModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this , true) {
                    // A successful request leaves the button label unchanged.
                    @Override
                    public void onSuccess(Object o) {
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
     * 跑团编辑 申请认证
     * */
    private void toRunningEdit() {

        RunningTeamModel mRunningTeamModel = CacheUtils.getRunningTeamModel(this);
        UserModel userModel = CacheUtils.getUserModel(this);

        // authState "0" is the value that initBasicData shows as "田协认证中...", so the request marks
        // certification as pending for this user.
        mRunningTeamModel.setAuthState("0");
        mRunningTeamModel.setUserid(userModel.getId());

        RetrofitService.getService(this)
                .toRunningEdit(RacerUtils.getRequestBody(mRunningTeamModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this , true) {
                    @Override
                    public void onSuccess(Object o) {
                        // On success the modified model is saved back to the cache and the team
                        // info is fetched again. The label is then set directly to match authState
                        // "0".
                        CacheUtils.saveRunningTeamModel(TeamInfoActivity.this , mRunningTeamModel);
                        RacerApiUtils.toRunningGetTeamInfoByUserId(TeamInfoActivity.this);

                        ToastUtils.show(TeamInfoActivity.this , "已提交田协认证");
                        mCreateView.setText("田协认证中...");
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
     * 获取赛事
     * */
    private void toGetMatchList(int page) {
        HashMap<String , Object> hashMap = new HashMap<>();
        // page starts at 0 from onCreate, and each call asks for 10 matches of type "1".
        hashMap.put("page" , page);
        hashMap.put("size" , "10");
        hashMap.put("type" , "1");
        RetrofitService.getService(this)
                .toGetMatchList(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchListData>(this , false) {
                    @Override
                    public void onSuccess(MatchListData matchListModels) {
                        if(matchListModels == null){
                            return;
                        }
                        List<MatchListModel> result = matchListModels.getContent();

                        if(result!=null && result.size()>0) {
                            for (int i = 0; i < result.size(); i++) {
                                // Only matches with isEnd "0" are kept. For example, 10 results
                                // with 3 ended ones append 7 entries.
                                if(result.get(i).getIsEnd().equals("0")) {
                                    mMatchListModels.add(result.get(i));
                                }
                            }
                        }
                        // The adapter is notified even when nothing was added.
                        mTeamSignAdapter.notifyDataSetChanged();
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
     * Both header buttons share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.mEditView, R.id.mCreateView})
    void teamCreate(View view) {
        switch (view.getId()) {
            case R.id.mCreateView: // 申请加入、申请认证
                // The action follows the label that initBasicData or toRunningEdit set. For
                // example, "退出跑团" leads to toRunningMemberEdit, while the labels "田协认证中..." and
                // "田协已认证" match nothing.
                if(mCreateView.getText().toString().trim().equals("申请田协认证")) {
                    toRunningEdit();
                }else if(mCreateView.getText().toString().trim().equals("退出跑团")){
                    // 修改用户：不在属于跑团
                    toRunningMemberEdit();
                }else if(mCreateView.getText().toString().trim().equals("申请加入跑团")){
                    toRunningMemberCreate();
                }
                break;
            case R.id.mEditView: // 编辑
                // This screen is closed and TeamEditActivity is started in its place.
                finish();
                TeamEditActivity.intentActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy(){
        // This unregisters what onCreate registered, so no more messages reach the handler after
        // destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClickSign(int position) {
        // position is an index into mMatchListModels, the list the sign-up adapter displays.
        MatchListModel matchListModel = mMatchListModels.get(position);
        // Only the team leader, whose id equals the team's userid, may open RunGroupSignActivity
        // with this match's id and the value 1.
        RunningTeamModel runningTeamModel = CacheUtils.getRunningTeamModel(this);
        UserModel userModel = CacheUtils.getUserModel(this);
        // 如果是团长，进入报名界面。非团长，toast提示
        if(userModel.getId().equals(runningTeamModel.getUserid())){
            // 进入报名界面
            RunGroupSignActivity.intentActivity(this , matchListModel.getMatchId() , 1);
        }else{
            // Members who are not the leader only see this toast.
            ToastUtils.show(this ,"您不是团长，无法报名!");
        }
    }
}
