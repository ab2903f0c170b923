/*
 * Shows the details of a completed online sign-up for one match. onCreate reads the match id and
 * match type id from the launching intent, then starts three independent requests: the signed-up
 * person's info, the match info and the match's type list. Each request runs on the io scheduler
 * and delivers its result on the main thread, where it fills only its own text views. The three
 * can finish in any order. Their error and failure callbacks are empty, so a failed request leaves
 * its views as the layout defines them.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.MatchTypeModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.match.been.MatchDetailModel;
import com.sylerio.racerandroid.ui.match.been.MatchSignPModel;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MatchSignOnLinePSuccessActivity extends BaseActivity {

    @BindView(R.id.mMatchName) TextView mMatchName;
    @BindView(R.id.mStartTime) TextView mStartTime;
    @BindView(R.id.mMatchTypeName) TextView mMatchTypeName;
    @BindView(R.id.mUserName) TextView mUserName;
    @BindView(R.id.mMobile) TextView mMobile;
    @BindView(R.id.mIdentify) TextView mIdentify;

    private String mMatchId;
    private String mMatchTypeId;

    /**
     * The only path shown that supplies the two extras onCreate reads; started any other way, both
     * fields stay null.
     */
    public static void intentActivity(Context context,String mMatchId,String mMatchTypeId){
        Intent intent = new Intent(context,MatchSignOnLinePSuccessActivity.class);
        intent.putExtra("mMatchId",mMatchId);
        intent.putExtra("mMatchTypeId",mMatchTypeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_match_signp_online_success,true, 1));
        ButterKnife.bind(this);
        // Both ids must be set before the requests below, because each request builds its
        // parameters from them.
        mMatchId = getIntent().getStringExtra("mMatchId");
        mMatchTypeId = getIntent().getStringExtra("mMatchTypeId");
        initToolBarLayout();
        // The three calls do not depend on each other, so their order here does not decide the
        // order in which the views are filled.
        toGetJoinInfo();
        toGetMatchInfo();
        toGetTypeByMatchId("1");
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("",getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("报名详情");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @SuppressLint("CheckResult")
    public void toGetJoinInfo() {
        // With no cached user, an empty string is sent as the user id instead of skipping the
        // request.
        UserModel model = CacheUtils.getUserModel(this);
        RetrofitService.getService(this)
                .toGetJoinInfo(model!=null?model.getId():"",mMatchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchSignPModel>(this,false) {
                    @Override
                    public void onSuccess(MatchSignPModel model) {
                        initUserInfo(model);
                    }

                    @Override
                    public void onErrResult(ErrModel model) {

                    }

                    @Override
                    public void onFailture(FailtureModel model) {

                    }
                });
    }

    @SuppressLint("CheckResult")
    public void toGetMatchInfo() {
        HashMap<String,String> params = new HashMap<>();
        params.put("matchId",mMatchId);
        RetrofitService.getService(this)
                .toGetMatchInfo2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchDetailModel>(this,true) {
                    @Override
                    public void onSuccess(MatchDetailModel model) {
                        initMatchView(model);
                    }

                    @Override
                    public void onErrResult(ErrModel model) {

                    }

                    @Override
                    public void onFailture(FailtureModel model) {

                    }
                });
    }

    @SuppressLint("CheckResult")
    public void toGetTypeByMatchId(String mType){
        HashMap<String,String> params = new HashMap<>();
        params.put("matchId",mMatchId);
        params.put("type",mType);
        RetrofitService.getService(this)
                .toGetTypeByMatchId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<MatchTypeModel>>(this,false) {
                    @Override
                    public void onSuccess(List<MatchTypeModel> data) {
                        initMatchType(data);
                    }

                    @Override
                    public void onErrResult(ErrModel model) {

                    }

                    @Override
                    public void onFailture(FailtureModel model) {

                    }
                });
    }

    /**
     * Sets the type name for every entry whose id equals mMatchTypeId, so if several match, the
     * last one wins. If none match, the view keeps its layout text. The compare is called on
     * mMatchTypeId, so that field must be non-null.
     */
    private void initMatchType(List<MatchTypeModel> data) {
        for (int i = 0; i < data.size(); i++) {
           if(mMatchTypeId.equals(data.get(i).getId())){
               mMatchTypeName.setText(data.get(i).getMatchTypeName());
           }
        }
    }

    private void initMatchView(MatchDetailModel matchDetailModel) {
        mMatchName.setText(matchDetailModel.getMatchName());
        // The start time is parsed as a long and formatted by DateUtils.longToStringYMD. An empty
        // value shows as "", and a non-numeric one throws NumberFormatException.
        mStartTime.setText(StringUtils.isEmpty(matchDetailModel.getStartTime())?"":DateUtils.longToStringYMD(Long.parseLong(matchDetailModel.getStartTime())));
    }

    private void initUserInfo(MatchSignPModel model) {
        mUserName.setText("姓名:"+model.getRealName());
        mMobile.setText("手机:"+model.getMobile());
        // The identity number is shown only after passing through StringUtils.hideId, with a label
        // prefix as for name and mobile.
        mIdentify.setText("身份证号码:"+StringUtils.hideId(model.getIdentityNo()));
    }
}
