/*
 * Lets the user pick a job from a server list, saves the choice and moves on to the matching
 * profile screen. onCreate reads the entrance type and, when a user is cached, calls toGetJob.
 * That fills mLinearLayout with one clickable row per job, falling back to the locally cached job
 * list when the request fails or returns nothing. Tapping a row calls toUpdateJob, which copies
 * the returned job id into the cached user and opens AthletesInfoActivity or MemberInfoActivity
 * before closing this screen.
 */
package com.sylerio.racerandroid.ui.other.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.JobModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.mine.activity.AthletesInfoActivity;
import com.sylerio.racerandroid.utils.CacheUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 职业选择
 */
public class ProfessionChooseActivity extends BaseActivity {

    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;

    public static final int TYPE_ENTRANCE_FIRST = 1;//首次完善信息

    public static final int TYPE_ENTRANCE_EDIT = 2;//编辑信息

    private int mTypeEntrance = TYPE_ENTRANCE_FIRST;

    public static void intentActivity(Context context, int mTypeEntrance) {
        Intent mIntent = new Intent(context, ProfessionChooseActivity.class);
        mIntent.putExtra("mTypeEntrance", mTypeEntrance);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_profession_choose, false));
        ButterKnife.bind(this);
        // The current field value is the default, so an intent without the extra keeps
        // TYPE_ENTRANCE_FIRST.
        mTypeEntrance = getIntent().getIntExtra("mTypeEntrance", mTypeEntrance);
        // No list is requested without a cached user, because both requests read the user name
        // from the cache.
        if (CacheUtils.getUserModel(this) != null) {
            toGetJob();
        }
    }

    /**
     * 获取职业列表
     */
    private void toGetJob() {
        HashMap<String, String> map = new HashMap<>();
        // The department id is fixed at "15"; the user name comes from the cached user.
        map.put("deptId", "15");
        map.put("userName", CacheUtils.getUserModel(this).getUserName());
        RetrofitService.getService(this)
                .toGetJob(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<JobModel>>(this, true) {
                    @Override
                    public void onSuccess(List<JobModel> t) {
                        // A non-null list replaces the cache and is shown. A null body, a failure
                        // and an error all fall back to the last cached list, which
                        // initLinearLayout skips if that is null too.
                        if (t != null) {
                            CacheUtils.saveChoose(ProfessionChooseActivity.this, t);
                            initLinearLayout(t);
                        } else {
                            List<JobModel> models = CacheUtils.getChoose(ProfessionChooseActivity.this);
                            initLinearLayout(models);
                        }
                    }

                    @Override
                    public void onFailture(FailtureModel mFailtureModel) {
                        List<JobModel> models = CacheUtils.getChoose(ProfessionChooseActivity.this);
                        initLinearLayout(models);
                    }

                    @Override
                    public void onErrResult(ErrModel mErrModel) {
                        List<JobModel> models = CacheUtils.getChoose(ProfessionChooseActivity.this);
                        initLinearLayout(models);
                    }
                });
    }

    /**
     * 修改用户信息
     */
    private void toUpdateJob(final JobModel mJobModel) {
        HashMap<String, String> map = new HashMap<>();
        map.put("jobId", mJobModel.getId());
        map.put("userName", CacheUtils.getUserModel(this).getUserName());
        RetrofitService.getService(this)
                .toUpdateJob(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserModel>(this, true) {
                    @Override
                    public void onSuccess(UserModel t) {
                        // Only the job id is copied from the response into the cached user; its
                        // other cached fields stay unchanged.
                        UserModel mUserModel = CacheUtils.getUserModel(ProfessionChooseActivity.this);
                        mUserModel.setJobId(t.getJobId());
                        CacheUtils.saveUserModel(ProfessionChooseActivity.this, mUserModel);
                        // Job id "16" opens AthletesInfoActivity. Any other job opens
                        // MemberInfoActivity with 1 for first-time entry and 2 otherwise.
                        if (mJobModel.getId().equals("16")) {
                            AthletesInfoActivity.intentActivity(ProfessionChooseActivity.this);
                        } else {
                            if (mTypeEntrance == TYPE_ENTRANCE_FIRST) {
                                MemberInfoActivity.intentActivity(ProfessionChooseActivity.this, 1);
                            } else {
                                MemberInfoActivity.intentActivity(ProfessionChooseActivity.this, 2);
                            }
                        }
                        // The screen closes only after a successful update; failures and errors
                        // leave it open with no message.
                        finish();
                    }

                    @Override
                    public void onFailture(FailtureModel mFailtureModel) {

                    }

                    @Override
                    public void onErrResult(ErrModel mErrModel) {

                    }
                });

    }


    /**
     * Removes existing rows first, so each call replaces the list instead of appending to it.
     */
    private void initLinearLayout(final List<JobModel> models) {
        if (models == null) {
            return;
        }
        mLinearLayout.removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(this);
            // With a null parent the row's root layout attributes are not applied; addView gives
            // it default layout params.
            View _view = mLayoutInflater.inflate(R.layout.item_choose_profession, null);
            TextView mTextView = _view.findViewById(R.id.mTextView);
            mTextView.setText(models.get(i).getName());
            // Copies the index into a final local so each click handler refers to its own job.
            final int _position = i;
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JobModel mJobModel = models.get(_position);
                    toUpdateJob(mJobModel);
                }
            });
            mLinearLayout.addView(_view);
        }
    }


}
