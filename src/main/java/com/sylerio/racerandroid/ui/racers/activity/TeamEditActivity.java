/*
 * Edits the introduction and founding date of the team stored by CacheUtils, not a team passed in
 * the intent. onCreate fills both fields from the cached team. The toolbar's save action takes the
 * cached team again, overwrites those two values from the fields and sends it through
 * toRunningEdit. Only after the server accepts the change is the edited model written back to the
 * cache, the team data refetched and the screen closed. The date picker writes text into
 * mTimeEdit, and saving parses that text back with "yyyy-MM-dd".
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.RunningTeamModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.DateUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.sylerio.racerandroid.utils.pick.PickDataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;

/**
 * 编辑跑团
 */

public class TeamEditActivity extends BaseActivity {
    @BindView(R.id.mIntroduceEdit)
    EditText mIntroduceEdit;
    @BindView(R.id.mTimeEdit)
    TextView mTimeEdit;

    /**
     * The intent has no extras, so a team must already be in the cache.
     */
    public static void intentActivity(Context context) {
        Intent it = new Intent(context, TeamEditActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_team_edit, true, 1));
        ButterKnife.bind(this);
        initBaseView();
        initToolBarLayout();
    }

    private void initBaseView() {
        RunningTeamModel runningTeamModel = CacheUtils.getRunningTeamModel(this);
        mIntroduceEdit.setText(runningTeamModel.getTeamIntroduction());
        String time = runningTeamModel.getCreatetime();
        // An empty createtime leaves the date field blank. Any other value is a millisecond
        // timestamp shown as a date.
        if (!StringUtils.isEmpty(time)) {
            mTimeEdit.setText(DateUtils.longToStringYMD(Long.parseLong(time)));
        }
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("编辑");
        getToolBarLayout().setUse("保存", null);
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getToolBarLayout().setOnUseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is taken from the cache so that fields this screen does not edit are
                // sent back as they are stored.
                RunningTeamModel runningTeamModel = CacheUtils.getRunningTeamModel(TeamEditActivity.this);
                runningTeamModel.setTeamIntroduction(mIntroduceEdit.getText().toString().trim()) ;
                runningTeamModel.setTeamIntroduction(mIntroduceEdit.getText().toString().trim()) ;
                // If the text does not parse with "yyyy-MM-dd", the stack trace is printed and the
                // cached createtime is sent unchanged.
                String time = mTimeEdit.getText().toString().trim();
                if (!StringUtils.isEmpty(time)) {
                    try {
                        runningTeamModel.setCreatetime(DateUtils.stringToLong(time,"yyyy-MM-dd") + "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                toRunningEdit(runningTeamModel);
            }
        });
    }


    private void toRunningEdit(final RunningTeamModel runningTeamModel) {
        // The request carries the id of the cached user as userid.
        runningTeamModel.setUserid(CacheUtils.getUserModel(this).getId());
        RetrofitService.getService(this).toRunningEdit(RacerUtils.getRequestBody(runningTeamModel)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this, true) {
                    @Override
                    public void onSuccess(Object model) {
                        // The cache is overwritten only on success, so a failed save leaves the
                        // stored team unchanged.
                        CacheUtils.saveRunningTeamModel(TeamEditActivity.this, runningTeamModel);
                        RacerApiUtils.toRunningGetTeamInfoByUserId(TeamEditActivity.this);//获取用户所在团
                        RacerApiUtils.toRunningGetTeamList(TeamEditActivity.this);//获取团列表
                        finish();
                        ToastUtils.show(TeamEditActivity.this, "跑团介绍保存成功");
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                    }
                });
    }

    @OnClick(R.id.mTimeEdit)
    void setmTimeEdit(View view){
        // The keyboard is hidden first so it does not cover the picker.
        RacerUtils.hideSoftKeyboard(this,view);
        PickDataUtils.getTimePick(this,mTimeEdit);
    }
}
