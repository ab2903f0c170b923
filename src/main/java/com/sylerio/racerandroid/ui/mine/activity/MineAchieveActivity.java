/*
 * Shows the signed-in user's race results grouped by year, under a header with their latest
 * result. The caller passes a JSON array of year scores. onCreate binds the views, requests the
 * latest record for the header, then sends one request per year. Each non-empty reply appends an
 * AchieveModel to mAchieveModels, which backs the adapter. Every request needs a cached user and
 * isIdentify to be true, and replies are handled on the main thread. Tapping a record opens the
 * details screen with that record's match id and group type.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.CustomAchieveForward;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.AchieveModel;
import com.sylerio.racerandroid.model.MatchRecordModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.YearScoreModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.mine.adapter.MineAchieveAdapter;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户的历史成绩
 */
public class MineAchieveActivity extends BaseActivity implements MineAchieveAdapter.OnClickItemListener {

    /**
     * Header view that receives the latest result's net timing and start date.
     */
    @BindView(R.id.mCustomForward)
    CustomAchieveForward mCustomAchieveForward;
    /**
     * Switches the page between content, empty and error states as the requests finish.
     */
    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    /**
     * Year groups in the order their replies arrive, not sorted by year. This is the list handed
     * to the adapter, so appending here and then notifying the adapter updates the screen.
     */
    private List<AchieveModel> mAchieveModels = new ArrayList<>();
    private MineAchieveAdapter mMineAchieveAdapter;

    /**
     * 跳转当前页面
     * @param mContext 上下文环境
     * @param mJsonYearScore   我的成绩
     */
    public static void intentActivity(Context mContext, String mJsonYearScore) {
        // The extra key must match the one read in initIntentData.
        Intent intent = new Intent(mContext, MineAchieveActivity.class);
        intent.putExtra("mJsonYearScore", mJsonYearScore);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_mine_achieve, true, 3));
        // Must run before any bound view is used, since those fields stay null until bound.
        ButterKnife.bind(this);
        initToolBarLayout();
        toGetUserLastRecord();
        // The adapter is created after the year requests are sent. This works because replies are
        // delivered through the main-thread scheduler, so they run only after onCreate returns,
        // and by then initRecycleView has set mMineAchieveAdapter.
        initIntentData();
        initRecycleView();
    }

    //初始化头部工具条
    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back_white));
        getToolBarLayout().setContent("我的成绩");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //获取前一个页面传递的年的成绩列表
    private void initIntentData() {
        String mJsonString = getIntent().getStringExtra("mJsonYearScore");
        // A missing or empty extra shows the white empty state instead of sending any request.
        if (!StringUtils.isEmpty(mJsonString)) {
            // The TypeToken keeps the generic element type, so Gson builds YearScoreModel objects
            // rather than plain maps.
            List<YearScoreModel> mList = new Gson().fromJson(mJsonString, new TypeToken<List<YearScoreModel>>() {
            }.getType());
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    // Example: a payload with year scores for 2019 and 2020 sends two requests,
                    // with year set to "2019" and then "2020".
                    toGetUserYearDetailRecord("" + mList.get(i).getYear());
                }
            }
        } else {
            mMultiStatusView.setEmptyWhite();
            mMultiStatusView.showEmpty();
            // Retry reads the same intent extra again.
            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initIntentData();
                }
            });
        }
    }

    /**
     * 获取本人最近成绩(头条)
     */
    private void toGetUserLastRecord() {

        // Without a cached user nothing is requested and the header keeps its default content.
        UserModel mUserModel = CacheUtils.getUserModel(this);
        if (mUserModel == null) {
            return;
        }
        HashMap<String, String> mQuery = new HashMap<>();
        // When isIdentify is false no query is sent at all.
        if (isIdentify(this)) {
            mQuery.put("identityId", mUserModel.getIdentityId());
            mQuery.put("userName", mUserModel.getUserName());
            // The call runs on the io scheduler and the reply is observed on the main thread, so
            // the callbacks may touch views directly.
            RetrofitService.getService(this).toGetUserLastRecord(mQuery).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<MatchRecordModel>(this, false) {
                        @Override
                        public void onSuccess(MatchRecordModel mModel) {
                            if (mModel == null) {
                                return;
                            }
                            // Concatenating with "" turns the timing into text whatever its type.
                            mCustomAchieveForward.setHeadLine("" + mModel.getNetTiming());
                            if (!StringUtils.isEmpty(mModel.getStartTime())) {
                                // The start time is parsed as a long and formatted as
                                // year-month-day by DateUtils. A non-numeric value makes
                                // Long.parseLong throw NumberFormatException.
                                mCustomAchieveForward.setSubHead(DateUtils.longToStringYMD(Long.parseLong("" + mModel.getStartTime())));
                            }
                        }

                        @Override
                        public void onFailture(FailtureModel failtureModel) {

                        }

                        @Override
                        public void onErrResult(ErrModel errModel) {
                            // An error replaces the page with the error state, even if year data
                            // is already shown.
                            mMultiStatusView.showError();
                        }
                    });
        }
    }

    /**
     * 年成绩列表
     */
    private void toGetUserYearDetailRecord(String mYear) {

        UserModel mUserModel = CacheUtils.getUserModel(this);
        if (mUserModel == null) {
            return;
        }
        HashMap<String, String> mQuery = new HashMap<>();
        if (isIdentify(this)) {
            mQuery.put("identityId", mUserModel.getIdentityId());
            mQuery.put("userName", mUserModel.getUserName());
            mQuery.put("year", "" + mYear);
            RetrofitService.getService(this).toGetUserYearDetailRecord(mQuery).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<MatchRecordModel>>(this, false) {
                        @Override
                        public void onSuccess(List<MatchRecordModel> mList) {

                            // Content is shown on every successful reply, even an empty one.
                            mMultiStatusView.showContent();
                            if (mList != null && mList.size() > 0) {
                                // Only years with records get a group. For example, year "2020"
                                // with three records adds one AchieveModel holding those three,
                                // while an empty reply adds nothing.
                                mAchieveModels.add(new AchieveModel(mYear, mList));
                            }
                            // Rebinds every row after the append.
                            mMineAchieveAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailture(FailtureModel failtureModel) {

                        }

                        @Override
                        public void onErrResult(ErrModel errModel) {
                            mMultiStatusView.showError();
                        }
                    });
        }
    }

    //初始化Recycle
    private void initRecycleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives mAchieveModels, which the year callbacks later append to.
        mMineAchieveAdapter = new MineAchieveAdapter(this, mAchieveModels);
        mRecycleView.setAdapter(mMineAchieveAdapter);
        // Item taps from the adapter arrive at onClickItem.
        mMineAchieveAdapter.setOnClickItemListener(this);
    }

    /**
     * 点击item
     *
     * @param mModel 模型
     */
    @Override
    public void onClickItem(MatchRecordModel mModel) {
        // The group type may be empty; the details screen then looks it up before loading results.
        MineAchieveDetailsActivity.intentActivity(this, mModel.getMatchId(), mModel.getGroupType());
    }
}
