/*
 * Runs the login screen, where a user signs in with a phone number and either a password or an SMS
 * code, or hands off to the Weibo, WeChat or QQ login helpers. Every bound control goes to click.
 * For a login, click checks the input with isCorrect and then calls toLogin or toLoginFromSmsCode.
 * The text of mLoginTypeView is the state that changeLogin reads to pick the next mode, and
 * loginType mirrors it. Asking for a code starts a 60-second countdown, and toSmsCode stores the
 * returned uuid, which code login sends back. A successful login stores the token and user, posts
 * a RefreshPersonDataModel event and opens the next screen.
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
import com.sylerio.racerandroid.library.weboapi.WeboUtils;
import com.sylerio.racerandroid.library.wqqapi.QQUtils;
import com.sylerio.racerandroid.model.CodeModel;
import com.sylerio.racerandroid.model.RefreshPersonDataModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.sylerio.racerandroid.wxapi.WeChatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @class describe 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.mNumberEdit)
    EditText mNumberEdit;
    @BindView(R.id.mPwdEdit)
    NumEditText mPwdEdit;
    @BindView(R.id.mEyeView)
    ImageView mEyeView;
    @BindView(R.id.mCodeView)
    TextView mCodeView;
    @BindView(R.id.mLoginTypeView)
    TextView mLoginTypeView;
    @BindView(R.id.mForgetView)
    TextView mForgetView;
    @BindView(R.id.mLoginView)
    TextView mLoginView;
    @BindView(R.id.mRegistView)
    TextView mRegistView;

    /**
     * Trimmed phone number, re-read by isCorrect or by the code button before each request that
     * sends it.
     */
    private String mNumberString = "";
    /**
     * Trimmed contents of mPwdEdit, sent as the password or as the SMS code depending on
     * loginType.
     */
    private String mPwdString = "";
    /**
     * Either LOGIN_PWD or LOGIND_CODE. changeLogin sets it, and click reads it to choose the
     * request and to route mForgetView; isCorrect reads it to choose the error toast.
     */
    private int loginType = LOGIN_PWD;

    /**
     * Values for the "loginType" extra that the intentActivity methods put on the intent.
     */
    public static final int LOGIND_CODE = 1;
    public static final int LOGIN_PWD = 2;
    /**
     * True while the password is shown in clear text. mEyeView toggles it, and changeLogin applies
     * it again on return to password mode.
     */
    private boolean showPwd = false;

    /**
     * Built once in onCreate by getCodeTimer. onDestroy cancels it without a null check, so it
     * must exist before the activity can be destroyed.
     */
    private CountDownTimer mCountDownTimer = null;

    /**
     * Opens the screen in the given mode; onCreate applies the mode through changeLogin.
     */
    public static void intentActivity(Context mContext, int loginType) {
        Intent mIntent = new Intent(mContext, LoginActivity.class);
        mIntent.putExtra("loginType", loginType);
        mContext.startActivity(mIntent);
    }

    /**
     * Same as the two-argument form, but also fills the phone field with the given number.
     */
    public static void intentActivity(Context mContext, int loginType, String phone) {
        Intent mIntent = new Intent(mContext, LoginActivity.class);
        mIntent.putExtra("loginType", loginType);
        mIntent.putExtra("phone", phone);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Overwrites any stored uuid on entry. toSmsCode saves a fresh one when a code is sent,
        // and toLoginFromSmsCode reads it back.
        CacheUtils.saveUUID(this, "");
        // The timer must exist before any click can call start and before onDestroy cancels it.
        getCodeTimer();
        String phone = getIntent().getStringExtra("phone");
        // Without a "phone" extra this sets null, which leaves the field empty.
        mNumberEdit.setText(phone);
        mPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The label is set to the requested mode's own name because changeLogin switches to the
        // mode the label names and then rewrites the label to name the other mode. Example:
        // LOGIND_CODE sets "验证码登录", changeLogin takes its else branch, and the label ends as
        // "密码登录". Without the extra, changeLogin is not called and loginType stays LOGIN_PWD.
        if (getIntent().hasExtra("loginType")) {
            loginType = getIntent().getIntExtra("loginType", LOGIN_PWD);
            if (loginType == LOGIN_PWD) {
                mLoginTypeView.setText("密码登录");
            } else {
                mLoginTypeView.setText("验证码登录");
            }
            changeLogin();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks, which would otherwise keep updating mCodeView after the screen is
        // gone.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.mEyeView, R.id.mCodeView, R.id.mLoginTypeView, R.id.mForgetView, R.id.mLoginView, R.id.mRegistView,
            R.id.mWeBoLogin, R.id.mWeChatLogin, R.id.mQQLogin, R.id.gract_content, R.id.grpri_content, R.id.mFinishView})
    void click(View v) {
        switch (v.getId()) {
            case R.id.mFinishView:
                finish();
                break;
            case R.id.mEyeView:
                // showPwd is flipped only after the icon and transformation are updated, so
                // afterwards it describes the state now on screen.
                if (showPwd) {
                    //不显示密码
                    mEyeView.setImageResource(R.drawable.icon_racer_eye);
                    //隐藏密码
                    mPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //显示密码
                    mEyeView.setImageResource(R.drawable.icon_racer_eye_open);
                    //显示密码
                    mPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                showPwd = !showPwd;
                break;
            // The phone is checked here as well, because a code cannot be requested without a
            // valid number.
            case R.id.mCodeView:
                //获取验证码
                mNumberString = mNumberEdit.getText().toString().trim();
                if (TextUtils.isEmpty(mNumberString)) {
                    mNumberEdit.requestFocus();
                    ToastUtils.show(this, getResources().getString(R.string.err_phone_null));
                    return;
                }
                if (!StringUtils.isPhoneNumber(mNumberString)) {
                    ToastUtils.show(this, getResources().getString(R.string.err_phone_format));
                    return;
                }
                // The countdown starts before the request is sent, so the button stays disabled
                // for 60 seconds whatever the request's result.
                mCountDownTimer.start();
                //获取验证码
                toSmsCode();
                break;
            case R.id.mLoginTypeView:
                //切换登录方式
                changeLogin();
                break;
            case R.id.mForgetView:
                //验证码登录时为注册账号，否则为忘记密码
                if (loginType == LOGIND_CODE) {
                    RegistActivity.intentActivity(this);
                } else {
                    ForgetActivity.intentActivity(this);
                }
                break;
            case R.id.mLoginView:
                // The keyboard is hidden whether or not validation then passes.
                RacerUtils.hideSoftKeyboard(this, v);
                //登陆
                if (isCorrect()) {
                    // isCorrect has just refreshed mNumberString and mPwdString, which both
                    // request methods read.
                    if (loginType == LOGIN_PWD) {
                        toLogin();
                    } else {
                        toLoginFromSmsCode();
                    }
                }
                break;
            case R.id.mRegistView:
                //注册
                RegistActivity.intentActivity(this);
                // Registering from this button also closes the login screen. Reaching
                // RegistActivity through mForgetView in code mode leaves it open.
                finish();
                break;
            case R.id.mWeBoLogin:
                //微博
                WeboUtils.WeBoLogin(this);
                break;
            case R.id.mWeChatLogin:
                //微信
                WeChatUtils.wxChatLogin(this);
                break;
            case R.id.mQQLogin:
                //QQ
                QQUtils.qqLogin(this);
                break;
            case R.id.gract_content:
                //用户协议
                AgreeMentActivity.intentActivity(this, 0);
                break;
            case R.id.grpri_content:
                //隐私协议
                AgreeMentActivity.intentActivity(this, 1);
                break;
        }
    }

    /**
     * 切换登录
     */
    private void changeLogin() {
        // The input is cleared on each switch, so text typed as a password is never sent as a
        // code, or the reverse. The label text alone decides the direction: "密码登录" switches into
        // password mode.
        mPwdEdit.setText("");
        if (mLoginTypeView.getText().toString().trim().equals("密码登录")) {
            loginType = LoginActivity.LOGIN_PWD;
            mPwdEdit.setHint("请输入密码");
            mEyeView.setVisibility(View.VISIBLE);
            mCodeView.setVisibility(View.GONE);
            mLoginTypeView.setText("验证码登录");
            mForgetView.setText("忘记密码");
            mRegistView.setVisibility(View.VISIBLE);
            // Applies the saved showPwd choice again, because code mode always forces clear text.
            mPwdEdit.setTransformationMethod(showPwd ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        } else {
            loginType = LoginActivity.LOGIND_CODE;
            mPwdEdit.setHint("请输入验证码");
            mEyeView.setVisibility(View.GONE);
            mCodeView.setVisibility(View.VISIBLE);
            mLoginTypeView.setText("密码登录");
            mForgetView.setText("注册账号");
            mRegistView.setVisibility(View.INVISIBLE);
            // Codes are always shown in clear text, and the eye toggle is hidden in this mode.
            mPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * 验证输入值是否正确
     *
     * @return false代表有错，结束下一步，true代表正确，进行下一步
     */
    private boolean isCorrect() {
        // The checks run in order and stop at the first failure, so only one toast appears. Input
        // of only spaces trims to empty and fails the empty checks. The password or code is
        // checked only for being non-empty.
        mNumberString = mNumberEdit.getText().toString().trim();
        mPwdString = mPwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mNumberString)) {
            mNumberEdit.requestFocus();
            ToastUtils.show(this, getResources().getString(R.string.err_phone_null));
            return false;
        }
        if (!StringUtils.isPhoneNumber(mNumberString)) {
            ToastUtils.show(this, getResources().getString(R.string.err_phone_format));
            return false;
        }
        if (TextUtils.isEmpty(mPwdString)) {
            mPwdEdit.requestFocus();
            ToastUtils.show(this, loginType == LOGIN_PWD ? getResources().getString(R.string.err_pwd_null) : getResources().getString(R.string.err_code_null));
            return false;
        }
        return true;
    }

    private void getCodeTimer() {
        // Runs 60000 ms in total and ticks about every 1000 ms. onTick divides with integers, so l
        // = 59998 shows "59秒后可重发". onFinish re-enables the button and restores its label.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Disabling the button on every tick keeps it locked for the whole countdown.
                mCodeView.setEnabled(false);
                mCodeView.setText((l / 1000) + "秒后可重发");
            }

            @Override
            public void onFinish() {
                mCodeView.setEnabled(true);
                mCodeView.setText("获取验证码");
            }
        };
    }

    /**
     * 登录
     */
    private void toLogin() {
        // Sends the phone number as userName together with the password. onErrResult and
        // onFailture are empty, so on failure this screen stays open with its input unchanged.
        HashMap<String, String> parames = new HashMap<>();
        parames.put("userName", mNumberString);
        parames.put("password", mPwdString);
        RetrofitService.getService(this)
                .toLogin(parames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserModel>(this, true) {
                    @Override
                    public void onSuccess(UserModel o) {
                        ToastUtils.show(LoginActivity.this, "登录成功");
                        CacheUtils.saveToken(LoginActivity.this, o.getToken());
                        CacheUtils.saveUserModel(LoginActivity.this, o);
                        // Refreshes the message counts through RacerApiUtils; only password login
                        // makes these calls.
                        RacerApiUtils.toGetUnSeeMsgCount(LoginActivity.this);
                        RacerApiUtils.toGeUnLookMsgCount(LoginActivity.this, "1");
                        RacerApiUtils.toGeUnLookMsgCount(LoginActivity.this, "7");
                        // A user with neither a user type nor a job id goes to
                        // ProfessionChooseActivity first; any other user goes straight to
                        // MainActivity.
                        if (StringUtils.isEmpty(o.getUserType()) && StringUtils.isEmpty(o.getJobId())) {
                            ProfessionChooseActivity.intentActivity(LoginActivity.this, 1);
                        } else {
                            MainActivity.intentActivity(LoginActivity.this);
                        }
                        // The event is posted before finish so other subscribers reload personal
                        // data for the new user.
                        EventBus.getDefault().post(new RefreshPersonDataModel());
                        finish();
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
     * 手机验证码登录
     */
    private void toLoginFromSmsCode() {
        HashMap<String, String> parames = new HashMap<>();
        parames.put("userName", mNumberString);
        parames.put("code", mPwdString);
        // Sends the uuid cached by toSmsCode. If no code was sent since onCreate, the value stored
        // there is sent instead.
        parames.put("uuid", CacheUtils.getUUID(this));
        RetrofitService.getService(this)
                .toLoginFromSmsCode(parames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserModel>(LoginActivity.this, true) {
                    @Override
                    public void onSuccess(UserModel o) {
                        ToastUtils.show(LoginActivity.this, "登录成功");
                        CacheUtils.saveToken(LoginActivity.this, o.getToken());
                        CacheUtils.saveUserModel(LoginActivity.this, o);
                        if (StringUtils.isEmpty(o.getUserType()) && StringUtils.isEmpty(o.getJobId())) {
                            ProfessionChooseActivity.intentActivity(LoginActivity.this, 1);
                        } else {
                            MainActivity.intentActivity(LoginActivity.this);
                        }
                        EventBus.getDefault().post(new RefreshPersonDataModel());
                        finish();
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
     * 发送验证码
     */
    private void toSmsCode() {
        HashMap<String, String> parames = new HashMap<>();
        // The "event" value marks this code as a login code. On success the returned uuid is
        // cached for toLoginFromSmsCode.
        parames.put("event", "login");
        parames.put("phone", mNumberString);
        RetrofitService.getService(this)
                .toSmsCode(parames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeModel>(LoginActivity.this, true) {
                    @Override
                    public void onSuccess(CodeModel codeModel) {
                        String uuid = codeModel.getUuid();
                        CacheUtils.saveUUID(LoginActivity.this, uuid);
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
     * QQ登录结果回调
     * 微博登录结果
     * 微博分享结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to each of the Weibo and QQ helpers before super, whatever its
        // requestCode.
        WeboUtils.onActivityResult(requestCode, resultCode, data);
        WeboUtils.onActivityShareResult(requestCode, resultCode, data);
        QQUtils.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
