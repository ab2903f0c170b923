/*
 * Shows the members of one running team in a five-column grid and, when the cached user owns that
 * team, lets them select members and remove them in one batch request. The team arrives as a Gson
 * JSON string in the "mJsonRunningTeam" extra and is parsed in onCreate before the toolbar, grid
 * and first member fetch are set up, because the toolbar and the fetch read mRunningTeamModel.
 * mTeamMemberDatas is the one list shared by the adapter, the selection handler and the toolbar
 * delete button, and each successful fetch clears and refills it. After a successful batch edit
 * the members are fetched again, and the team list and the user's own team info are reloaded
 * through RacerApiUtils.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.model.TeamMemberData;
import com.sylerio.racerandroid.model.TeamMemberModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.racers.adapter.RunMemberEditAdapter;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the adapter's item callback so that a tap on a grid cell arrives in onSelectItem with
 * the cell's position in mTeamMemberDatas.
 */
public class MemberMoreActivity extends BaseActivity implements RunMemberEditAdapter.OnClickItemListener {
    /**
     * Team parsed from the launching intent; it supplies the team id for the member request and
     * the owner id for the permission checks in the toolbar and in onSelectItem. It stays null
     * when the extra is missing or empty.
     */
    private RunningTeamModel mRunningTeamModel;
    /**
     * Given to the adapter in initRecycleView; the code only clears and refills it in place, then
     * calls a notify method on the adapter.
     */
    private List<TeamMemberData> mTeamMemberDatas = new ArrayList<>();
    private RunMemberEditAdapter mRunMemberEditAdapter;
    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    /**
     * The string should be a Gson serialisation of RunningTeamModel, because onCreate turns it
     * back into one with Gson.
     */
    public static void intentActivity(Context context, String mJsonRunningTeam) {
        Intent intent = new Intent(context, MemberMoreActivity.class);
        intent.putExtra("mJsonRunningTeam", mJsonRunningTeam);
        context.startActivity(intent);
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_team_more, true,1));
        ButterKnife.bind(this);
        String json = getIntent().getStringExtra("mJsonRunningTeam");
        if (!StringUtils.isEmpty(json)) {
            mRunningTeamModel = new Gson().fromJson(json, RunningTeamModel.class);
        }
        // The toolbar and the first request both read mRunningTeamModel, so they run after it is
        // parsed. initRecycleView creates the adapter that the request callback later notifies.
        initToolBarLayout();
        initRecycleView();
        toRunningGetTeamMemberList();
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("跑团成员");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the team owner gets the delete button. If no user is cached, or the cached id
        // differs from the team's userid, the toolbar keeps just the back button and the title.
        UserModel userModel = CacheUtils.getUserModel(MemberMoreActivity.this);
        if (userModel == null || !userModel.getId().equals((mRunningTeamModel.getUserid()))) {
            return;
        }
        getToolBarLayout().setUse("删除", null);
        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects each selected member, sets its status to "2" and sends them all in one
                // request. The status is written onto the member objects in mTeamMemberDatas
                // itself. With no members loaded, or none selected, it only shows a toast.
                // Example: 6 members with 2 selected sends a list of 2.
                List<TeamMemberModel> teamMemberModels;

                if (mTeamMemberDatas.size() > 0) {
                    teamMemberModels = new ArrayList<>();
                    for (int i = 0; i < mTeamMemberDatas.size(); i++) {
                        if (mTeamMemberDatas.get(i).isSelected()) {
                            mTeamMemberDatas.get(i).getTeamMember().setStatus("2");
                            teamMemberModels.add(mTeamMemberDatas.get(i).getTeamMember());
                        }
                    }
                    if (teamMemberModels.size()>0){
                        toRunningBatchMemberEdit(teamMemberModels);
                    }else {
                        ToastUtils.show(MemberMoreActivity.this,"请选择想要删除的成员");
                    }
                } else {
                    ToastUtils.show(MemberMoreActivity.this,"请选择想要删除的成员");
                }
            }
        });
    }

    private void initRecycleView() {
        mRunMemberEditAdapter = new RunMemberEditAdapter(this, mTeamMemberDatas);
        // Five cells per row, so 12 members fill two full rows and two cells of a third row.
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecycleView.setAdapter(mRunMemberEditAdapter);
        mRunMemberEditAdapter.setOnClickItemListener(this);
    }

    /**
     * Asks for the members of mRunningTeamModel's team with status "1", then replaces the contents
     * of mTeamMemberDatas with the result.
     */
    private void toRunningGetTeamMemberList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", "1");
        map.put("teamId", mRunningTeamModel.getTeamid());
        RetrofitService.getService(this)
                .toRunningGetTeamMemberList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<TeamMemberData>>(this, true) {
                    @Override
                    public void onSuccess(List<TeamMemberData> teamMemberDatas) {
                        // The list is cleared before the null check, so a null result leaves no
                        // old members in the list.
                        mTeamMemberDatas.clear();
                        // A null body shows the empty state, whose retry button runs this same
                        // request again.
                        if (teamMemberDatas == null) {
                            mMultiStatusView.showEmpty();
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toRunningGetTeamMemberList();
                                }
                            });
                            return;
                        }
                        mMultiStatusView.showContent();
                        mTeamMemberDatas.addAll(teamMemberDatas);
                        mRunMemberEditAdapter.notifyDataSetChanged();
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
     * RacerUtils.getRequestBody turns the selected members into one request body, so the edit
     * covers all of them in a single call.
     */
    private void toRunningBatchMemberEdit(List<TeamMemberModel> teamMemberModels) {

        RetrofitService.getService(this)
                .toRunningBatchMemberEdit(RacerUtils.getRequestBody(teamMemberModels))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(MemberMoreActivity.this, false) {
                    @Override
                    public void onSuccess(Object objectContentData) {
                        // On success the grid is emptied and redrawn at once and the members are
                        // fetched again, so only members still returned with status "1" come back.
                        // The team list and the user's own team info are also reloaded.
                        mTeamMemberDatas.clear();
                        mRunMemberEditAdapter.notifyDataSetChanged();
                        toRunningGetTeamMemberList();
                        ToastUtils.show(MemberMoreActivity.this, "成员已删除");
                        RacerApiUtils.toRunningGetTeamList(MemberMoreActivity.this);
                        RacerApiUtils.toRunningGetTeamInfoByUserId(MemberMoreActivity.this);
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
     * Toggles the selection of a tapped cell, but only for the team owner. The owner's own cell is
     * refused with a toast, so it can never enter the batch sent by the delete button.
     * notifyItemChanged then rebinds only that cell.
     */
    @Override
    public void onSelectItem(int position) {
        UserModel userModel = CacheUtils.getUserModel(MemberMoreActivity.this);
        if (userModel == null || !userModel.getId().equals(mRunningTeamModel.getUserid())) {
            return;
        }
        if (mTeamMemberDatas.get(position).getTeamMember().getUserid().equals(userModel.getId())) {
            ToastUtils.show(MemberMoreActivity.this,"团长不可删除");
            return;
        }
        if (mTeamMemberDatas.get(position).isSelected()) {
            mTeamMemberDatas.get(position).setSelected(false);
        }else {
            mTeamMemberDatas.get(position).setSelected(true);
        }
        mRunMemberEditAdapter.notifyItemChanged(position);
    }
}
