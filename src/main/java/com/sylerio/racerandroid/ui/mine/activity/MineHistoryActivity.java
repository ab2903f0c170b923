/*
 * Shows the signed-in user's competition history in a list. onCreate sets the layout and binds
 * views, sets up the toolbar, starts the record request, then creates the adapter over
 * mMatchRecordModels. The request's callback adds to that same list and refreshes the adapter, so
 * the list and adapter are the state both steps share. An empty result shows an empty state with a
 * retry that repeats the request. An error result shows an error state.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.MatchRecordModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.mine.adapter.MineHistoryAdapter;
import com.sylerio.racerandroid.utils.CacheUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineHistoryActivity extends BaseActivity {

    public static void intentActivity(Context context) {

        context.startActivity(new Intent(context, MineHistoryActivity.class));

    }

    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    /**
     * The adapter keeps this same list instance, so the list must be filled in place rather than
     * replaced.
     */
    private List<MatchRecordModel> mMatchRecordModels = new ArrayList<>();

    private MineHistoryAdapter mMineHistoryAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(new ContentViewModel(R.layout.activity_mine_history,true,1));

        ButterKnife.bind(this);

        initToolBarLayout();

        // The request starts before the adapter exists. Its callbacks are observed on the main
        // thread, which onCreate still occupies, so onSuccess runs after initRecycleView has set
        // mMineHistoryAdapter.
        toGetUserRecordList();

        initRecycleView();

    }

    private void initToolBarLayout(){

        getToolBarLayout().setFinish("",getResources().getDrawable(R.drawable.icon_racer_back));

        getToolBarLayout().setContent("参赛历史");

        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

    }

    //根据用户id，查看当前用户的参赛信息
    private void toGetUserRecordList(){

        UserModel userModel = CacheUtils.getUserModel(this);

        // With no cached user nothing is requested, and the list stays empty with no empty-state
        // view.
        if (userModel == null) return;

        HashMap<String,String> param = new HashMap<>();

        // Only identified users are queried, using identityId and userName. Otherwise no request
        // is made.
        if (isIdentify(this)){

            param.put("identityId",userModel.getIdentityId());

            param.put("userName",userModel.getUserName());

            RetrofitService.getService(this).toGetUserRecordList(param).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<MatchRecordModel>>(this,true) {
                        @Override
                        public void onSuccess(List<MatchRecordModel> matchRecordModels) {

                            // A null body counts as no records. New records are appended to
                            // whatever the list already holds.
                            if (matchRecordModels != null){

                                mMatchRecordModels.addAll(matchRecordModels);

                            }

                            // The empty state and retry appear only when the list is still empty
                            // after appending. Retry calls this method again, which appends any
                            // records it gets.
                            if (mMatchRecordModels.size() == 0){

                                mMultiStatusView.showEmpty();

                                mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        toGetUserRecordList();

                                    }
                                });

                            }

                            mMineHistoryAdapter.notifyDataSetChanged();

                        }

                        // Error results switch the status view to its error state. onFailture
                        // leaves the view unchanged.
                        @Override
                        public void onErrResult(ErrModel errModel) {

                            mMultiStatusView.showError();

                        }

                        @Override
                        public void onFailture(FailtureModel failtureModel) {

                        }
                    });

        }

    }

    private void initRecycleView(){

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

        mMineHistoryAdapter = new MineHistoryAdapter(this,mMatchRecordModels);

        mRecycleView.setAdapter(mMineHistoryAdapter);

    }


}
