/*
 * Lists the team messages addressed to the cached user and lets them answer each one or open its
 * team's detail page. onCreate starts two independent requests. The first fills mTeamMessageDatas,
 * which the adapter shares; the second stores the user's current team in mRunningTeamModel. Item
 * taps compare the tapped message's team with that stored team to pick the flags for
 * TeamDetailActivity. Agree and decline taps send status "5" or "6", and on success reload the
 * whole message list instead of patching one row.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.model.TeamMemberModel;
import com.sylerio.racerandroid.model.TeamMessageData;
import com.sylerio.racerandroid.model.TeamMessageModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.racers.adapter.TeamStaffMessageAdapter;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.RacerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 队员消息页面
 */
public class TeamStaffMessageActivity extends BaseActivity implements TeamStaffMessageAdapter.OnClickItemListener {


    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private TeamStaffMessageAdapter mTeamLeaderMessageAdapter;
    /**
     * The same instance is handed to the adapter and refilled in place; adapter positions index
     * into it.
     */
    private List<TeamMessageData> mTeamMessageDatas=new ArrayList<TeamMessageData>();
    /**
     * Stays null until the team-info request succeeds, and stays null if no user is cached or the
     * request does not succeed; onClickItem treats null as having no team.
     */
    private RunningTeamModel mRunningTeamModel;

    public static void intentActivity(Context context){
        Intent intent=new Intent(context,TeamStaffMessageActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_message_sys,true,1));
        ButterKnife.bind(this);
        initToolBarLayout();
        initRecycleView();
        // The two requests run concurrently in no fixed order, so a tap can arrive before
        // mRunningTeamModel is set and then take the null branch in onClickItem.
        toGetTeamMessageListByUserId();
        toRunningGetTeamInfoByUserId();
        RacerApiUtils.toUpdateUnSeeMsgCount(this);
    }

    private void initToolBarLayout(){
        getToolBarLayout().setFinish("",getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("跑团消息");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initRecycleView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTeamLeaderMessageAdapter=new TeamStaffMessageAdapter(this,mTeamMessageDatas);
        mRecyclerView.setAdapter(mTeamLeaderMessageAdapter);
        mTeamLeaderMessageAdapter.setOnClickItemListener(this);
    }

    /**
     * 根据用户id 获取消息
     */
    private void toGetTeamMessageListByUserId(){
        UserModel mUserModel=CacheUtils.getUserModel(this);
        if(mUserModel==null){
            return;
        }
        RetrofitService.getService(this).toGetTeamMessageListByUserId(mUserModel.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<TeamMessageData>>(this,true) {
                    @Override
                    public void onSuccess(List<TeamMessageData> data) {
                        // The adapter is notified after both branches, so clearing the list on a
                        // null body also clears the rows; an empty non-null list shows content
                        // with no rows.
                        mMultiStatusView.showContent();
                        mTeamMessageDatas.clear();
                        if(data!=null){
                            mTeamMessageDatas.addAll(data);
                        }else{
                            mMultiStatusView.showEmpty();
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toGetTeamMessageListByUserId();
                                }
                            });
                        }
                        mTeamLeaderMessageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        // Server errors switch to the error state, while transport failures change
                        // nothing.
                        mMultiStatusView.showError();
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                    }
                });
    }

    /**
     * 根据用户id 获取跑团信息
     */
    private void toRunningGetTeamInfoByUserId(){
        UserModel mUserModel=CacheUtils.getUserModel(this);
        if(mUserModel==null){
            return;
        }
        RetrofitService.getService(this).toRunningGetTeamInfoByUserId(mUserModel.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RunningTeamModel>(this,false) {
                    @Override
                    public void onSuccess(RunningTeamModel data) {
                        // Only stored here; it is read later when an item is tapped.
                        mRunningTeamModel=data;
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
     * 同意或者拒绝加入跑团
     */
    private void toRunningMemberEdit(String teamid,String memberid,String status){
        // The user id sent comes from the cached user, not from the message, and no message id is
        // set; both differ from the leader-side request.
        UserModel mUserModel=CacheUtils.getUserModel(this);
        if(mUserModel==null){
            return;
        }
        TeamMemberModel mTeamMemberModel=new TeamMemberModel();
        mTeamMemberModel.setStatus(status);
        mTeamMemberModel.setMemberid(memberid);
        mTeamMemberModel.setUserid(mUserModel.getId());
        mTeamMemberModel.setTeamid(teamid);
        RetrofitService.getService(this).toRunningMemberEdit(RacerUtils.getRequestBody(mTeamMemberModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this,true) {
                    @Override
                    public void onSuccess(Object data) {
                        // Refetches the full list so the answered message is redrawn from server
                        // data; positions held from earlier taps are stale after this.
                        toGetTeamMessageListByUserId();
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    @Override
    public void onClickItem(int potion) {
        // The tapped team is serialized with Gson for TeamDetailActivity. For example, if the
        // stored team and the tapped team both have teamid "7", the flags are true,true; a
        // different id gives true,false; with no stored team, both are false.
        RunningTeamModel mRunningTeamModel1=mTeamMessageDatas.get(potion).getTeamInfo();
        String mJsonRunningTeam=new Gson().toJson(mRunningTeamModel1);
        if(mRunningTeamModel==null){
            TeamDetailActivity.intentActivity(this,mJsonRunningTeam,false,false);
        }else{
            if(mRunningTeamModel.getTeamid().equals(mRunningTeamModel1.getTeamid())){//已经加入跑团
                TeamDetailActivity.intentActivity(this,mJsonRunningTeam,true,true);
            }else{
                TeamDetailActivity.intentActivity(this,mJsonRunningTeam,true,false);
            }
        }
    }

    @Override
    public void onClickAgree(int potion) {
        TeamMessageModel mTeamMessageModel=mTeamMessageDatas.get(potion).getTeamMessage();
        // Only the team and member ids come from the message; toRunningMemberEdit adds the cached
        // user id and the status "5".
        toRunningMemberEdit(mTeamMessageModel.getTeamId(),mTeamMessageModel.getMemberId(),"5");
    }

    @Override
    public void onClickDis(int potion) {
        TeamMessageModel mTeamMessageModel=mTeamMessageDatas.get(potion).getTeamMessage();
        // Same path as onClickAgree, but with status "6".
        toRunningMemberEdit(mTeamMessageModel.getTeamId(),mTeamMessageModel.getMemberId(),"6");
    }
}
