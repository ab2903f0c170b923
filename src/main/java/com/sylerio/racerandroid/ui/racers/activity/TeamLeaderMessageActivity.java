/*
 * Shows the messages of the cached running team in a list and lets the user accept or decline each
 * one. onCreate binds the views, sets up the toolbar and the RecyclerView, requests the team's
 * messages and asks RacerApiUtils to update the unseen message count. The activity and the adapter
 * share mTeamDatas: a fetch replaces its contents, and each adapter callback reads one entry by
 * position and builds a TeamMemberModel from its message. toRunningMemberEdit sends that model; on
 * success it writes the sent status back into the same entry and redraws only that row.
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

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.model.TeamData;
import com.sylerio.racerandroid.model.TeamMemberModel;
import com.sylerio.racerandroid.model.TeamMessageModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.racers.adapter.TeamLeaderMessageAdapter;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.RacerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 队长消息页面
 */
public class TeamLeaderMessageActivity extends BaseActivity implements TeamLeaderMessageAdapter.OnClickItemListener {


    /**
     * Filled in by ButterKnife.bind in onCreate, so neither view field may be touched before that
     * call.
     */
    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private TeamLeaderMessageAdapter mTeamLeaderMessageAdapter;
    /**
     * The same list instance is passed to the adapter in initRecycleView and is later cleared and
     * refilled in place; positions from adapter callbacks index into it.
     */
    private List<TeamData> mTeamDatas=new ArrayList<TeamData>();

    /**
     * Starts the screen with no extras, because everything it shows comes from the cache and the
     * network.
     */
    public static void intentActivity(Context context){
        Intent intent=new Intent(context,TeamLeaderMessageActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_message_sys,true,1));
        // Binding needs the layout set just above, and initRecycleView and the request below use
        // the bound views, so this order must be kept.
        ButterKnife.bind(this);
        initToolBarLayout();
        initRecycleView();
        // Returns without a request when no team is cached, leaving the list empty.
        toGetTeamMessageByTeamId();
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
        mTeamLeaderMessageAdapter=new TeamLeaderMessageAdapter(this,mTeamDatas);
        mRecyclerView.setAdapter(mTeamLeaderMessageAdapter);
        mTeamLeaderMessageAdapter.setOnClickItemListener(this);
    }

    /**
     * 根据跑团id 获取消息
     */
    private void toGetTeamMessageByTeamId(){
        // Only the cached team id is used; the request is keyed on it alone.
        RunningTeamModel mRunningTeamModel= CacheUtils.getRunningTeamModel(this);
        if(mRunningTeamModel==null){//未加入跑团
            return;
        }
        RetrofitService.getService(this).toGetTeamMessageByTeamId(mRunningTeamModel.getTeamid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<TeamData>>(this,true) {
                    @Override
                    public void onSuccess(List<TeamData> data) {
                        // Content is shown first. A null body then switches to the empty state and
                        // installs a retry that re-runs this same request, while an empty but
                        // non-null list stays on the content path with no rows.
                        mMultiStatusView.showContent();
                        mTeamDatas.clear();
                        if(data!=null){
                            mTeamDatas.addAll(data);
                            mTeamLeaderMessageAdapter.notifyDataSetChanged();
                        }else{
                            mMultiStatusView.showEmpty();
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toGetTeamMessageByTeamId();
                                }
                            });
                        }
                    }

                    // Server errors and transport failures leave the list and the status view as
                    // they were.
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
    private void toRunningMemberEdit(int potion, TeamMemberModel teamMessageModel){
        // potion is the adapter position of the message, and it is still used after the response
        // arrives, so the list must not be refilled or reordered while the request is pending.
        RetrofitService.getService(this).toRunningMemberEdit(RacerUtils.getRequestBody(teamMessageModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this,true) {
                    @Override
                    public void onSuccess(Object data) {
                        // Writes the sent status into the local message so the row redraws without
                        // a refetch; for example, agreeing on row 2 sets that message's action to
                        // "1" and rebinds only row 2.
                        mTeamDatas.get(potion).getTeamMessage().setAction(teamMessageModel.getStatus());
                        mTeamLeaderMessageAdapter.notifyItemChanged(potion);
                        // After a successful edit, also asks RacerApiUtils to reload the team list
                        // and this user's team info.
                        RacerApiUtils.toRunningGetTeamList(TeamLeaderMessageActivity.this);
                        RacerApiUtils.toRunningGetTeamInfoByUserId(TeamLeaderMessageActivity.this);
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
    public void onAgreeItem(int potion) {
        // Copies the member, team, user and message ids from the tapped message into a new
        // request; only the status differs from onDissItem, which sends "2" instead of "1".
        TeamMessageModel mAdvertisementModel=mTeamDatas.get(potion).getTeamMessage();
        final TeamMemberModel mTeamMemberModel=new TeamMemberModel();
        mTeamMemberModel.setMemberid(mAdvertisementModel.getMemberId());
        mTeamMemberModel.setTeamid(mAdvertisementModel.getTeamId());
        mTeamMemberModel.setUserid(mAdvertisementModel.getUserId());
        mTeamMemberModel.setMessageid(mAdvertisementModel.getId());
        mTeamMemberModel.setStatus("1");
        toRunningMemberEdit(potion,mTeamMemberModel);
    }

    @Override
    public void onDissItem(int potion) {
        // Same request as onAgreeItem, but with status "2".
        TeamMessageModel mAdvertisementModel=mTeamDatas.get(potion).getTeamMessage();
        final TeamMemberModel mTeamMemberModel=new TeamMemberModel();
        mTeamMemberModel.setMemberid(mAdvertisementModel.getMemberId());
        mTeamMemberModel.setTeamid(mAdvertisementModel.getTeamId());
        mTeamMemberModel.setUserid(mAdvertisementModel.getUserId());
        mTeamMemberModel.setMessageid(mAdvertisementModel.getId());
        mTeamMemberModel.setStatus("2");
        toRunningMemberEdit(potion,mTeamMemberModel);
    }
}
