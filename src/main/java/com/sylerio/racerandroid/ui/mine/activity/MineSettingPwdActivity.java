/*
 * Lets a signed-in user choose a new password and send it with a code the caller supplies.
 * intentActivity puts the code in the Intent; onCreate binds the views, then initToolBarLayout
 * reads the code and prefills the user name before initView wires the finish button. A tap runs
 * isCorrect, which copies the inputs into fields and checks them. Only when it passes does
 * toResetPass post them, and success shows a toast and closes the screen.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.NumEditText;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

//设置密码
public class MineSettingPwdActivity extends BaseActivity {
    @BindView(R.id.mUserNameEdit)
    EditText mUserNameEdit;
    @BindView(R.id.mPwdNewEdit)
    NumEditText mPwdNewEdit;
    @BindView(R.id.mPwdConfirmEdit)
    NumEditText mPwdConfirmEdit;
    @BindView(R.id.mTvFinish)
    TextView mTvFinish;
    /**
     * These three hold trimmed input copied by isCorrect, and toResetPass reads them, so they are
     * only current right after a check that returned true.
     */
    private String mUserNameString="";
    private String mPwdNewString="";
    private String mPwdConfirmString="";
    /**
     * Stays empty when the Intent has no code extra, so the request then sends an empty code
     * rather than null.
     */
    private String mCodeString="";
    public static void intentActivity(Context context,String code) {
        Intent intent=new Intent(context,MineSettingPwdActivity.class);
        intent.putExtra("mCodeString",code);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_mine_setting_pwd,true,1));
        ButterKnife.bind(this);
        initToolBarLayout();
        initView();

    }
    private void initView() {
        mTvFinish.setOnClickListener(v -> {
            if (isCorrect()){
                toResetPass();
            }
        });
    }

    /**
     * Must run after ButterKnife.bind, since it writes into mUserNameEdit as well as reading the
     * code extra.
     */
    private void initToolBarLayout() {

        if (getIntent().hasExtra("mCodeString")){
            mCodeString=getIntent().getStringExtra("mCodeString");
        }
        UserModel userModel=CacheUtils.getUserModel(this);
        if (userModel!=null){
            mUserNameEdit.setText(""+userModel.getUserName());
        }
        getToolBarLayout().setFinish("", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent("设置密码");
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Checks run in a fixed order and stop at the first failure: new password empty, new password
     * format, confirmation empty, confirmation format, then a mismatch. Each failure moves focus
     * to the field at fault and shows one toast. The user name is read here but is not checked.
     */
    private boolean isCorrect(){
        mUserNameString=mUserNameEdit.getText().toString().trim();
        mPwdNewString=mPwdNewEdit.getText().toString().trim();
        mPwdConfirmString=mPwdConfirmEdit.getText().toString().trim();
        if (StringUtils.isEmpty(mPwdNewString)){
            mPwdNewEdit.requestFocus();
            ToastUtils.show(this,getResources().getString(R.string.err_pwd_null));
            return false;
        }
        if (!StringUtils.isPwd(mPwdNewString)){
            mPwdNewEdit.requestFocus();
            ToastUtils.show(this,getResources().getString(R.string.err_pwd_format));
            return false;
        }
        if (StringUtils.isEmpty(mPwdConfirmString)){
            mPwdConfirmEdit.requestFocus();
            ToastUtils.show(this,getResources().getString(R.string.err_pwd_null));
            return false;
        }
        if (!StringUtils.isPwd(mPwdConfirmString)){
            mPwdConfirmEdit.requestFocus();
            ToastUtils.show(this,getResources().getString(R.string.err_pwd_format));
            return false;
        }
        // For example, new "abc123" and confirm "abc124" reach this test if both pass isPwd.
        // equals then fails, so focus goes to the confirmation box with the mismatch message.
        if (!mPwdNewString.equals(mPwdConfirmString)){
            mPwdConfirmEdit.requestFocus();
            ToastUtils.show(this,getResources().getString(R.string.err_pwd_nolike));
            return false;
        }
        return true;
    }
    /**
     * Sends the user name, code, new password and cached UUID. The request runs on an io thread
     * and its callbacks return on the main thread, where the Activity's views may be touched.
     */
    private void toResetPass(){
        HashMap<String,String> params=new HashMap<>();
        params.put("userName",mUserNameString);
        params.put("code",mCodeString);
        params.put("password",mPwdNewString);
        params.put("uuid",CacheUtils.getUUID(this));
        RetrofitService.getService(this).toResetPass(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this,true) {
                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    // Only a successful reply closes the screen; the other callbacks leave the
                    // user here to try again.
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show(MineSettingPwdActivity.this,"密码设置成功");
                        finish();
                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {


                    }

                });
    }

}
