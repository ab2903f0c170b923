/*
 * Asks for a password for the user name passed in through the Intent and posts the pair to the
 * server. onCreate binds the views and reads the name, and a click on the commit view runs
 * toSetPass. toSetPass checks the input before sending the request. On success the cached user
 * model decides between a profession chooser and the main screen; on error or failure the user
 * goes to the main screen.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.NumEditText;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.ui.other.activity.ProfessionChooseActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SetPwdActivity extends BaseActivity {
    /**
     * Set once in onCreate from the "mUserName" extra and sent unchanged as userName.
     */
    private String mUserName;
    @BindView(R.id.mPwdEdit)
    NumEditText mPwdEdit;
    public static void intentActivity(Context context, String userName) {
        Intent intent=new Intent(context,SetPwdActivity.class);
        intent.putExtra("mUserName",userName);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_setpwd,true,1));
        ButterKnife.bind(this);
        mUserName=getIntent().getStringExtra("mUserName");
        initToolBarLayout();
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("设置密码",null);
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    /**
     * Reached through the listener attached by the binding class, which passes the clicked view.
     * The id test stops any other view from triggering a submit.
     */
    @OnClick(R.id.mCommitView)
    void click(View view){
        int id=view.getId();
        if (id==R.id.mCommitView){
            toSetPass();
        }
    }
    /**
     * Only the empty check and the isPwd format check gate the request; this screen has no
     * confirmation field.
     */
    private void toSetPass(){
        String pass=mPwdEdit.getText().toString().trim();
        if (StringUtils.isEmpty(pass)){
            ToastUtils.show(this,getResources().getString(R.string.err_pwd_null));
            return;
        }
        if (!StringUtils.isPwd(pass)){
            ToastUtils.show(this,getResources().getString(R.string.err_pwd_format));
            return;
        }
        HashMap<String,String> params=new HashMap<>();
        params.put("userName",mUserName);
        params.put("password",pass);
        RetrofitService.getService(this).toSetPass(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this,true) {
                    @Override
                    public void onErrResult(ErrModel errModel) {
                        MainActivity.intentActivity(SetPwdActivity.this);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // A user with neither a user type nor a job id goes to
                        // ProfessionChooseActivity with 1. A user with either one set goes
                        // straight to MainActivity.
                        UserModel userModel= CacheUtils.getUserModel(SetPwdActivity.this);
                        if (StringUtils.isEmpty(userModel.getUserType())
                                &&StringUtils.isEmpty(userModel.getJobId())){
                            ProfessionChooseActivity.intentActivity(SetPwdActivity.this,1);
                        }else {
                            MainActivity.intentActivity(SetPwdActivity.this);

                        }
                        // Only the success path finishes this screen. The error and failure paths
                        // open MainActivity and leave this Activity on the back stack.
                        finish();
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        MainActivity.intentActivity(SetPwdActivity.this);

                    }


                });
    }
}
