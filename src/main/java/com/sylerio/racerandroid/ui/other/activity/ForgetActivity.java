/*
 * Runs the reset-password screen. The user enters a phone number, asks for an SMS code, types a
 * new password twice and submits. reset() handles every bound click: the code button checks the
 * number, starts a 60-second countdown and calls toSmsCode, which caches the server's uuid through
 * CacheUtils. The reset button runs isCorrect and then toResetPass, which sends the number, code,
 * password and that cached uuid. On success, toLogin signs in with the new password and opens
 * either ProfessionChooseActivity or MainActivity. The four string fields carry the trimmed inputs
 * from validation to the requests.
 */
package com.sylerio.racerandroid.ui.other.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.NumEditText;
import com.sylerio.racerandroid.library.wqqapi.QQUtils;
import com.sylerio.racerandroid.model.CodeModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.sylerio.racerandroid.wxapi.WeChatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ForgetActivity extends BaseActivity {
    @BindView(R.id.mNumberEdit)
    EditText mNumberEdit;
    @BindView(R.id.mCodeEdit)
    EditText mCodeEdit;
    @BindView(R.id.mEyeNewView)
    ImageView mEyeNewView;
    @BindView(R.id.mEyeConfirmView)
    ImageView mEyeConfirmView;
    @BindView(R.id.mCodeView)
    TextView mCodeView;
    @BindView(R.id.mPwdNewEdit)
    NumEditText mPwdNewEdit;
    @BindView(R.id.mPwdConfirmEdit)
    NumEditText mPwdConfirmEdit;
    @BindView(R.id.mResetView)
    TextView mResetView;

    /**
     * Trimmed copies of the inputs, refreshed by the code button and by isCorrect. The network
     * methods read these fields, not the edit views.
     */
    private String mNumberString = "";
    private String mCodeString = "";
    private String mPwdNewString = "";
    private String mPwdConfirmString = "";

    /**
     * Built once in onCreate by getCodeTimer, so it is set before reset can call start on it.
     */
    private CountDownTimer mCountDownTimer = null;

    /**
     * Track whether each password field shows plain text. Both start false, matching the masking
     * applied in onCreate.
     */
    private boolean showPwd = false;
    private boolean showConfirmPwd = false;

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void intentActivity(Context context) {
        Intent intent = new Intent(context, ForgetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_forget, false));
        ButterKnife.bind(this);

        // Overwrites any cached uuid with an empty string, so toResetPass cannot send one left
        // over from an earlier code request.
        CacheUtils.saveUUID(ForgetActivity.this, "");
        // The timer has to exist before the code button is pressed, because reset calls start on
        // it without a null check.
        getCodeTimer();

        // Both password fields start masked, which matches showPwd and showConfirmPwd being false.
        mPwdConfirmEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mPwdNewEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * One click handler for all bound views, wired up by the binding class. Two targets are listed
     * by raw resource id; both open AgreeMentActivity.
     */
    @OnClick({R.id.mQQLogin,
            R.id.mWeChatLogin,
            R.id.mFinishView,
            2131296937,
            2131297284,

            R.id.mEyeNewView,
            R.id.mEyeConfirmView,
            R.id.mCodeView,
            R.id.mResetView})
    void reset(View view) {
        switch (view.getId()) {
            case R.id.mQQLogin://QQ登录
                QQUtils.qqLogin(ForgetActivity.this);
                break;
            case R.id.mWeChatLogin://微信登录
                WeChatUtils.wxChatLogin(ForgetActivity.this);
                break;
            case R.id.mFinishView:
                finish();
                break;
            // This raw id opens AgreeMentActivity with argument 1; the next one passes 0.
            case 2131296937:
                AgreeMentActivity.intentActivity(ForgetActivity.this, 1);
                break;
            case 2131297284:
                AgreeMentActivity.intentActivity(ForgetActivity.this, 0);
                break;

            // Each eye icon toggles only its own field. If the text is shown, it goes back to
            // masking with the closed-eye icon; otherwise HideReturnsTransformationMethod reveals
            // it with the open-eye icon. The flag is flipped afterwards, so it records the new
            // state.
            case R.id.mEyeNewView:
                if (showPwd) {
                    mEyeNewView.setImageResource(R.drawable.icon_racer_eye);
                    mPwdNewEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mEyeNewView.setImageResource(R.drawable.icon_racer_eye_open);
                    mPwdNewEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                showPwd = !showPwd;
                break;
            case R.id.mEyeConfirmView:
                if (showConfirmPwd) {
                    mEyeConfirmView.setImageResource(R.drawable.icon_racer_eye);
                    mPwdConfirmEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mEyeConfirmView.setImageResource(R.drawable.icon_racer_eye_open);
                    mPwdConfirmEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                showConfirmPwd = !showConfirmPwd;
                break;
            case R.id.mCodeView:
                // The number is checked here as well as in isCorrect because toSmsCode reads
                // mNumberString directly. An empty or malformed number returns before the timer
                // starts, so the button stays enabled.
                mNumberString = mNumberEdit.getText().toString().trim();
                if (TextUtils.isEmpty(mNumberString)) {
                    mNumberEdit.requestFocus();
                    ToastUtils.show(ForgetActivity.this, getResources().getString(R.string.err_phone_null));
                    return;
                }
                if (!StringUtils.isPhoneNumber(mNumberString)) {
                    ToastUtils.show(ForgetActivity.this, getResources().getString(R.string.err_phone_format));
                    return;
                }
                // The timer starts before the request is sent. onTick disables the button, so the
                // minute runs whether or not the request succeeds.
                mCountDownTimer.start();
                toSmsCode();
                break;
            case R.id.mResetView:
                // Hides the keyboard before validating. isCorrect refreshes all four string fields
                // and shows only the toast for the first failed check.
                RacerUtils.hideSoftKeyboard(ForgetActivity.this, view);
                if (isCorrect()) {
                    toResetPass();
                }
                break;
            default:
        }
    }

    /**
     * 倒计时
     */
    private void getCodeTimer() {
        // Runs 60000 ms in 1000 ms steps. onTick shows whole seconds left by integer division: for
        // example, 45500 ms gives 45, so the label reads "45秒后可重发".
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            //millisUntilFinished 还剩多长时间结束
            @Override
            public void onTick(long millisUntilFinished) {
                mCodeView.setEnabled(false);
                mCodeView.setText(millisUntilFinished / 1000L + "秒后可重发");
            }

            //倒计时结束后调用这里面的方法
            @Override
            public void onFinish() {
                // After the full minute, the button is enabled again and its label restored.
                mCodeView.setEnabled(true);
                mCodeView.setText("获取验证码");
            }
        };
    }

    /**
     * Checks run in a fixed order and stop at the first failure: phone empty, phone format, code
     * empty, new password empty, new password format, confirm empty, confirm format, then
     * equality. Only the empty-phone case moves focus. A true result leaves the string fields
     * holding the trimmed values that toResetPass sends.
     */
    private boolean isCorrect() {
        mNumberString = mNumberEdit.getText().toString().trim();
        mCodeString = mCodeEdit.getText().toString().trim();
        mPwdNewString = mPwdNewEdit.getText().toString().trim();
        mPwdConfirmString = mPwdConfirmEdit.getText().toString().trim();

        if (StringUtils.isEmpty(mNumberString)) {
            mNumberEdit.requestFocus();
            ToastUtils.show(ForgetActivity.this, getResources().getString(R.string.err_phone_null));
            return false;
        }

        if (!StringUtils.isPhoneNumber(mNumberString)) {
            ToastUtils.show(ForgetActivity.this, getResources().getString(R.string.err_phone_format));
            return false;
        }

        if (StringUtils.isEmpty(mCodeString)) {
            ToastUtils.show(ForgetActivity.this, getResources().getString(R.string.err_code_null));
            return false;
        }

        if (StringUtils.isEmpty(mPwdNewString)) {
            ToastUtils.show(ForgetActivity.this, getResources().getString(R.string.err_pwd_null));
            return false;
        }

        if (!StringUtils.isPwd(mPwdNewString)) {
            ToastUtils.show(ForgetActivity.this, getResources().getString(R.string.err_pwd_format));
            return false;
        }

        if (StringUtils.isEmpty(mPwdConfirmString)) {
            ToastUtils.show(ForgetActivity.this, getResources().getString(R.string.err_pwd_null));
            return false;
        }

        if (!StringUtils.isPwd(mPwdConfirmString)) {
            ToastUtils.show(ForgetActivity.this, getResources().getString(R.string.err_pwd_format));
            return false;
        }

        // Compared after trimming, so "abc123 " and "abc123" count as equal, and the trimmed form
        // is what gets sent.
        if (!mPwdNewString.equals(mPwdConfirmString)) {
            ToastUtils.show(ForgetActivity.this, getResources().getString(R.string.err_pwd_nolike));
            return false;
        }

        return true;
    }

    /**
     * Requests an SMS code with event "reset" for mNumberString. On success, the uuid from the
     * response is cached; toResetPass must send it back with the code.
     */
    private void toSmsCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("event", "reset");
        params.put("phone", mNumberString);
        // The request runs on the io scheduler, and callbacks come back on the main thread, so
        // onSuccess may show toasts and start activities.
        RetrofitService.getService(ForgetActivity.this).toSmsCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeModel>(ForgetActivity.this, true) {
                    @Override
                    public void onSuccess(CodeModel codeModel) {
                        String uuid = codeModel.getUuid();
                        CacheUtils.saveUUID(ForgetActivity.this, uuid);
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
     * Sends the phone as userName, plus the code, the new password and the cached uuid. On success
     * it shows a toast and logs in straight away with the same password.
     */
    private void toResetPass() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userName", mNumberString);
        params.put("code", mCodeString);
        params.put("password", mPwdNewString);
        // Read from the cache, not a field. It holds whatever the last successful toSmsCode
        // stored, or the empty string saved in onCreate.
        params.put("uuid", CacheUtils.getUUID(ForgetActivity.this));
        RetrofitService.getService(ForgetActivity.this).toResetPass(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(ForgetActivity.this, true) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show(ForgetActivity.this, "密码重置成功");
                        toLogin(mPwdNewString);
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
     * Logs in with mNumberString as userName. On success it stores the token and the whole
     * UserModel, then chooses the next screen.
     */
    private void toLogin(String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userName", mNumberString);
        map.put("password", password);
        RetrofitService.getService(ForgetActivity.this).toLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserModel>(ForgetActivity.this, true) {
                    @Override
                    public void onSuccess(UserModel userModel) {
                        ToastUtils.show(ForgetActivity.this, "登录成功");
                        CacheUtils.saveToken(ForgetActivity.this, userModel.getToken());
                        CacheUtils.saveUserModel(ForgetActivity.this, userModel);

                        // Only when both userType and jobId are empty does the user go to
                        // ProfessionChooseActivity with argument 1. If either is set, MainActivity
                        // opens. Both paths finish this screen.
                        if (StringUtils.isEmpty(userModel.getUserType()) && StringUtils.isEmpty(userModel.getJobId())) {
                            ProfessionChooseActivity.intentActivity(ForgetActivity.this, 1);
                        } else {
                            MainActivity.intentActivity(ForgetActivity.this);
                        }
                        ForgetActivity.this.finish();
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel failtureModel) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The QQ login's answer goes to its handler, as on LoginActivity.
        QQUtils.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to mCodeView after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

}
