/*
 * Shows the user's total points and a per-year breakdown. The caller passes a JSON array of year
 * scores as the mJsonYearScore extra, and initIntentData parses it and sends one detail request
 * per year. toGetUserSumScore fetches the total into mHeadView. Each successful, non-empty detail
 * reply is appended to mIntegeralModels, the list the adapter holds, and the adapter is notified.
 * Both kinds of request go out only when a user is cached and isIdentify(this) is true.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.model.IntegeralModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.YearDetailScoreModel;
import com.sylerio.racerandroid.model.YearScoreModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.mine.adapter.MineIntegeralAdapter;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的积分
 */
public class MineIntegralActivity extends BaseActivity {


    @BindView(R.id.mMultiStatusView)
    MultiStatusView mMultiStatusView;
    @BindView(R.id.mHeadView)
    TextView mHeadView;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    /**
     * Shared with MineIntegeralAdapter, which gets this same list in initRecvcleView; rows are
     * added here and the adapter only notified, so replacing the list object would leave the
     * adapter on the old one.
     */
    private List<IntegeralModel> mIntegeralModels = new ArrayList<>();
    private String mJsonYearScore = "";

    private MineIntegeralAdapter mMineIntegeralAdapter;


    /**
     * The JSON goes as a string extra; a value for which StringUtils.isEmpty is true shows the
     * empty state.
     */
    public static void intentActivity(Context mContext, String mJsonYearScore) {
        Intent intent = new Intent(mContext, MineIntegralActivity.class);
        intent.putExtra("mJsonYearScore", mJsonYearScore);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.acitivity_mine_integral, true, 3));
        ButterKnife.bind(this);
        initToolBarLayout();
        // The detail requests start here, before initRecvcleView creates the adapter; their
        // callbacks are posted to the main thread and so run after onCreate returns, when
        // mMineIntegeralAdapter is set.
        initIntentData();
        initRecvcleView();
        toGetUserSumScore();
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back_white));
        getToolBarLayout().setContent("我的积分");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    private void initIntentData() {

        // Any exception, such as malformed JSON from Gson, is caught and ignored, leaving the
        // status view as it was.
        try {
            mJsonYearScore = getIntent().getStringExtra("mJsonYearScore");
            if (!StringUtils.isEmpty(mJsonYearScore)){
                //进行Json解析进行分析
                Gson gson = new Gson();
                // The TypeToken carries the generic List<YearScoreModel> type so Gson builds
                // YearScoreModel elements.
                List<YearScoreModel> models = gson.fromJson(mJsonYearScore,new TypeToken<List<YearScoreModel>>(){}.getType());
                // An empty array sends no request and leaves the status view untouched. Two
                // entries send two requests, and their rows appear in the order the replies
                // arrive.
                if (models!=null&&models.size()>0){
                    for (int i=0;i<models.size();i++){
                        //进行请求数据
                        toGetUserYearDetailScore(models.get(i).getyYear()+"",models.get(i).getyScore()+"");
                    }
                }

            }else{
                mMultiStatusView.showEmpty();
                // Retry runs initIntentData again with the same intent extra.
                mMultiStatusView.setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initIntentData();
                    }
                });
            }
        }catch (Exception e){

        }
    }


    /**
     * 根据查询每一年积分数据
     */
    private void toGetUserYearDetailScore(final String mYear,final String mScore) {
        // Returns without a cached user, and sends nothing unless isIdentify(this) holds, so the
        // list may stay empty.
        final UserModel userModel = CacheUtils.getUserModel(this);
        if (userModel == null) {
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        if (isIdentify(this)) {
            // The query is the cached identity number and user name plus the year.
            paramsMap.put("identityId", userModel.getIdentityId());
            paramsMap.put("userName", userModel.getUserName());
            paramsMap.put("year",mYear);

            RetrofitService.getService(this)
                    .toGetUserYearDetailScore(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<YearDetailScoreModel>>(this, true) {
                        @Override
                        public void onSuccess(List<YearDetailScoreModel> yearDetailScoreModels) {
                            // Any successful reply switches to content, even an empty one, so an
                            // earlier showError from another year can be replaced.
                            mMultiStatusView.showContent();
                            if (yearDetailScoreModels!=null&&yearDetailScoreModels.size()>0){
                              // Years with no detail entries get no row; the score passed in is
                              // stored beside the details.
                              mIntegeralModels.add(new IntegeralModel(mYear,mScore,yearDetailScoreModels));
                            }
                            mMineIntegeralAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailture(FailtureModel failtureModel) {
                        }

                        // Only this callback sets the error state; onFailture above does nothing.
                        @Override
                        public void onErrResult(ErrModel errModel) {
                            mMultiStatusView.showError();
                        }
                    });
        }
    }

    /**
     * 根据身份证号和用户名查询总分数
     */
    private void toGetUserSumScore() {
        // Same guards as the yearly request; this call fills only the header and never touches the
        // list.
        final UserModel userModel = CacheUtils.getUserModel(this);
        if (userModel == null) {
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        if (isIdentify(this)) {
            paramsMap.put("identityId", userModel.getIdentityId());
            paramsMap.put("userName", userModel.getUserName());

            RetrofitService.getService(this)
                    .toGetUserSumScore(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<String>(this, false) {
                        @Override
                        public void onSuccess(String s) {
                            // An empty reply shows "0"; otherwise the server string is shown
                            // unchanged.
                            String sumScore = StringUtils.isEmpty(s)?"0":s;
                            mHeadView.setText(""+sumScore);
                        }

                        @Override
                        public void onFailture(FailtureModel failtureModel) {
                        }

                        @Override
                        public void onErrResult(ErrModel errModel) {
                            // An error here also puts mMultiStatusView into its error state,
                            // though the total itself only goes to mHeadView.
                            mMultiStatusView.showError();
                        }
                    });
        }
    }


    /**
     * The adapter wraps mIntegeralModels directly, so later add calls plus notifyDataSetChanged
     * are enough to refresh the rows.
     */
    private void initRecvcleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mMineIntegeralAdapter = new MineIntegeralAdapter(this,mIntegeralModels);
        mRecycleView.setAdapter(mMineIntegeralAdapter);
    }

}
