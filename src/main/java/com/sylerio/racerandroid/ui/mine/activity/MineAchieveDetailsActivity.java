/*
 * Shows the ranked results of one match for the user's group. The caller passes a match id and an
 * optional group type. If the group type is empty, the screen first asks the server for it, stores
 * it, and then loads the record list. The first three records fill the header detail view, and any
 * further records become numbered rows added to mLineLayout. Each request needs a cached user, and
 * failures or empty replies show the white empty state.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.CustomAchieveDetail;
import com.sylerio.racerandroid.baseview.CustomAchieveUserItem;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.MatchRecordModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 我的成绩详情
 */
public class MineAchieveDetailsActivity extends BaseActivity {

    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mCustomAchieveDetail)
    CustomAchieveDetail mCustomAchieveDetail;
    @BindView(R.id.mLineLayout)
    LinearLayout mLineLayout;
    /**
     * Both are read from the intent on creation. groupType is replaced by the looked-up value when
     * the extra is empty.
     */
    private String matchId, groupType;

    /**
     * 页面跳转
     *
     * @param mContext   上下文环境
     * @param mMatchId   比赛ID
     * @param mGroupType 分组类型
     */
    public static void intentActivity(Context mContext, String mMatchId, String mGroupType) {
        Intent intent = new Intent(mContext, MineAchieveDetailsActivity.class);
        // These keys must match those read in initIntentData.
        intent.putExtra("matchId", mMatchId);
        intent.putExtra("groupType", mGroupType);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_mine_achieve_details, true, 3));
        // Views are null until this binding runs, so it must come before the requests.
        ButterKnife.bind(this);
        initToolBarLayout();
        // Loading starts here; the toolbar is already set up, so it shows while the requests are
        // pending.
        initIntentData();
    }

    //初始化头部工具条
    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back_white));
        getToolBarLayout().setContent("成绩详情");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //获取前一个页面传递过来的matchId 和 groupType
    private void initIntentData() {
        matchId = getIntent().getStringExtra("matchId");
        groupType = getIntent().getStringExtra("groupType");
        // An absent or empty group type triggers the lookup; otherwise the records are requested
        // at once.
        if (StringUtils.isEmpty(groupType)) {
            toGetGroupTypeIdentityId();
        } else {
            toGetRecordDetail();
        }
    }

    /**
     * 获取用户的groupType
     */
    private void toGetGroupTypeIdentityId() {

        UserModel mUserModel = CacheUtils.getUserModel(this);
        // With no cached user the request is not sent and the page keeps its initial state.
        if (mUserModel == null) {
            return;
        }
        HashMap<String, String> mQuery = new HashMap<>();
        mQuery.put("userName", mUserModel.getUserName());
        mQuery.put("matchId", "" + matchId);
        // This lookup sends the identity id as well, unlike the record request below.
        mQuery.put("identityId", mUserModel.getIdentityId());
        RetrofitService.getService(this).toGetGroupTypeIdentityId(mQuery).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this, false) {
                    @Override
                    public void onSuccess(String mType) {
                        // An empty type stops the chain here, with no change to the page.
                        if (!StringUtils.isEmpty(mType)) {
                            mMultiStatusView.showContent();
                            // The field must be set before toGetRecordDetail, which reads it to
                            // build its query.
                            groupType = mType;
                            toGetRecordDetail();
                        }
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        // A failed lookup ends at the white empty state without loading records.
                        mMultiStatusView.setEmptyWhite();
                        mMultiStatusView.showEmpty();
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        mMultiStatusView.setEmptyWhite();
                        mMultiStatusView.showEmpty();
                    }
                });
    }

    /**
     * 获取我的成绩详情
     */
    private void toGetRecordDetail() {

        UserModel mUserModel = CacheUtils.getUserModel(this);
        if (mUserModel == null) {
            return;
        }
        HashMap<String, String> mQuery = new HashMap<>();
        mQuery.put("userName", mUserModel.getUserName());
        // matchId and groupType come from the fields, so a retry reuses the values last stored.
        mQuery.put("matchId", "" + matchId);
        mQuery.put("groupType", "" + groupType);
        RetrofitService.getService(this).toGetRecordDetail(mQuery).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<MatchRecordModel>>(this, false) {
                    @Override
                    public void onSuccess(List<MatchRecordModel> mList) {

                        // Content is shown first and is replaced by the empty state below when the
                        // list is empty.
                        mMultiStatusView.showContent();
                        if (mList != null && mList.size() > 0) {
                            initItemView(mList);
                        } else {
                            mMultiStatusView.setEmptyWhite();
                            mMultiStatusView.showEmpty();
                            // Retry repeats the same request with the stored matchId and
                            // groupType.
                            mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toGetRecordDetail();
                                }
                            });
                        }
                    }

                    // Failures and errors show the empty state, and retry repeats this request.
                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        mMultiStatusView.setEmptyWhite();
                        mMultiStatusView.showEmpty();
                        mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toGetRecordDetail();
                            }
                        });
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        // Errors reuse the failure handling; that method does not read its
                        // argument, so null is passed.
                        onFailture(null);
                    }
                });
    }

    //初始化各个item
    private void initItemView(List<MatchRecordModel> mList) {
        // Clearing old rows first keeps a repeated successful load from adding them twice.
        mLineLayout.removeAllViews();
        // Only non-empty lists reach this method. Unused header slots get empty strings: a single
        // record fills the first slot and leaves the second and third blank.
        if (mList.size() == 1) {
            mCustomAchieveDetail.setHeadLine("" + mList.get(0).getNetTiming(), "", "");
            mCustomAchieveDetail.setSubHead("" + mList.get(0).getRealName(), "", "");
            // Image paths go through RacerUtils.getImageUrl before reaching the header view.
            mCustomAchieveDetail.setGraph(RacerUtils.getImageUrl("" + mList.get(0).getImageUrl()), "", "");
        }
        if (mList.size() == 2) {
            mCustomAchieveDetail.setHeadLine("" + mList.get(0).getNetTiming(), "" + mList.get(1).getNetTiming(), "");
            mCustomAchieveDetail.setSubHead("" + mList.get(0).getRealName(), "" + mList.get(1).getRealName(), "");
            mCustomAchieveDetail.setGraph(RacerUtils.getImageUrl("" + mList.get(0).getImageUrl()), RacerUtils.getImageUrl("" + mList.get(1).getImageUrl()), "");
        }
        // Example: with five records, indices 0 to 2 fill the header and indices 3 and 4 become
        // rows labelled "4" and "5".
        if (mList.size() >= 3) {
            // The row container is made visible for three or more records, even though exactly
            // three leave no rows to add.
            mLineLayout.setVisibility(View.VISIBLE);
            mCustomAchieveDetail.setHeadLine("" + mList.get(0).getNetTiming(), "" + mList.get(1).getNetTiming(), "" + mList.get(2).getNetTiming());
            mCustomAchieveDetail.setSubHead("" + mList.get(0).getRealName(), "" + mList.get(1).getRealName(), "" + mList.get(2).getRealName());
            mCustomAchieveDetail.setGraph(RacerUtils.getImageUrl("" + mList.get(0).getImageUrl()), RacerUtils.getImageUrl("" + mList.get(1).getImageUrl()), RacerUtils.getImageUrl("" + mList.get(2).getImageUrl()));
            for (int i = 3; i < mList.size(); i++) {

                CustomAchieveUserItem mItemView = new CustomAchieveUserItem(this);
                // The label is the one-based position in the reply, so the rows continue after the
                // three header entries.
                mItemView.setHeadLine("" + (i + 1));
                mItemView.setSubHead("" + mList.get(i).getRealName());
                mItemView.setIntroduce("" + mList.get(i).getNetTiming());
                // Unlike the header slots, the row gets the raw image path and a stroked circle
                // drawable, without RacerUtils.getImageUrl.
                mItemView.setGraph(R.drawable.shape_circle_stroke_999999, "" + mList.get(i).getImageUrl());
                mLineLayout.addView(mItemView);
            }
        } else {
            // With one or two records the row container is hidden.
            mLineLayout.setVisibility(View.GONE);
        }
    }
}
