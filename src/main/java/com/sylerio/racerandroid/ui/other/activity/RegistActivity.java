/*
 * Runs the phone-number registration screen: it requests an SMS code, checks the entered number,
 * code and password, and posts the registration. A click on the code button checks the number,
 * starts a 60-second countdown and calls toSmsCode, whose success caches a uuid. A click on the
 * register button runs isCorrect, which reloads the three input strings, and only then toRegist,
 * which sends them with that cached uuid. On success it caches the token and user model and hands
 * over to LoginActivity. Other buttons toggle password masking, switch to login modes, start
 * WeChat or QQ login, or open the agreement pages.
 */
package com.sylerio.racerandroid.ui.other.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.NumEditText;
import com.sylerio.racerandroid.library.wqqapi.QQUtils;
import com.sylerio.racerandroid.model.CodeModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.sylerio.racerandroid.wxapi.WeChatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RegistActivity extends BaseActivity {

    @BindView(R.id.mNumberEdit)
    EditText mNumberEdit;
    @BindView(R.id.mCodeEdit)
    EditText mCodeEdit;
    @BindView(R.id.mPwdEdit)
    NumEditText mPwdEdit;
    @BindView(R.id.mEyeView)
    ImageView mEyeView;
    @BindView(R.id.mCodeView)
    TextView mCodeView;
    @BindView(R.id.mPwdLogin)
    TextView mPwdLogin;
    @BindView(R.id.mCodeLogin)
    TextView mCodeLogin;
    @BindView(R.id.mRegistView)
    TextView mRegistView;

    ///////////////////////  赋值  ////////////////////////////////////

    private String mNumberString = "";           //电话号码
    private String mCodeString = "";             //验证码
    private String mPwdString = "";              //密码


    /**
     * Starts false to match the masking applied in onCreate; the eye branch flips it after each
     * switch, so the icon and the masking stay in step.
     */
    private boolean showPwd = false ;             //是否显示密码


    /**
     * Created once in getCodeTimer, started by the code button and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer = null ;  //获取验证码用时




    public static void intentActivity(Context context){
        context.startActivity(new Intent(context,RegistActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Binding must come first, because getCodeTimer's callbacks and the masking below use the
        // bound views.
        ButterKnife.bind(this);
        // 初始化uuid
        CacheUtils.saveUUID(this,"");
        // Comes after the cached uuid is overwritten, so toRegist sends the value saved by this
        // screen's toSmsCode rather than one left by an earlier visit. The timer must exist before
        // any code-button click, since that branch calls start on it without a null check.
        getCodeTimer();

        // Masks the password at first. This is the state that showPwd == false describes.
        mPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }




    /**
     * Handles clicks from every view listed above, routed here by the generated binding, and
     * branches on the clicked view's id.
     */
    @OnClick({R.id.mCodeLogin,R.id.mCodeView,R.id.mEyeView,R.id.mPwdLogin,R.id.mWeChatLogin,
    R.id.mQQLogin,R.id.mRegistView,R.id.mAgreeView0,R.id.mAgreeView1})
    void regist(View view){
        switch (view.getId()){
            // 验证码登陆
            case R.id.mCodeLogin:
                // finish removes this screen, so going back from the login page does not return to
                // registration.
                LoginActivity.intentActivity(this,1);
                finish();
            break;



            // 获取验证码，验证手机号码
            case R.id.mCodeView:
                // 获取电话号码:
                mNumberString = mNumberEdit.getText().toString().trim();

                // 验证电话号码是否为空
                if (StringUtils.isEmpty(mNumberString)){
                    // Returning before the countdown starts means an empty or malformed number
                    // never locks the code button.
                    Toast.makeText(this, getResources().getString(R.string.err_phone_null),Toast.LENGTH_LONG).show();
                    return ;
                }


                // 验证是否为正确的电话号码
                if (!StringUtils.isPhoneNumber(mNumberString)){
                    Toast.makeText(this, getResources().getString(R.string.err_phone_format),Toast.LENGTH_LONG).show();
                    return ;
                }
                // 计时开始
                mCountDownTimer.start();

                // toSmsCode reads mNumberString, which was set just above. The countdown is
                // already running and keeps running for the full 60 s even if the request fails,
                // because neither error callback stops it.
                toSmsCode();
            break;






            // 展示密码，或者隐藏密码
            case R.id.mEyeView:
                // In the shown state the password is plain text. The masked state is restored and
                // the closed-eye icon set back.
                if (showPwd){
                    // 隐藏密码
                    mEyeView.setImageResource(R.drawable.icon_racer_eye);
                    mPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else {
                    mEyeView.setImageResource(R.drawable.icon_racer_eye_open);
                    // HideReturnsTransformationMethod shows the typed characters, so the password
                    // becomes readable.
                    mPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                showPwd = !showPwd ;
            break;







            // 密码登陆跳转
            case R.id.mPwdLogin:
                LoginActivity.intentActivity(this,2);
                finish();
            break;






            // 微信登陆
            case R.id.mWeChatLogin:
                WeChatUtils.wxChatLogin(this);
            break;
            // QQ登陆
            case R.id.mQQLogin:
                QQUtils.qqLogin(this);
            break;








            // 注册
            case R.id.mRegistView:
                RacerUtils.hideSoftKeyboard(this,view);
                // 判断条件是否正确
                if (isCorrect()){
                    // isCorrect also refreshes the fields that toRegist sends, so it must run
                    // first.
                    toRegist();
                }
            break;






            // 跳转协议
            case R.id.mAgreeView0:
                AgreeMentActivity.intentActivity(this,0);
            break;
            case R.id.mAgreeView1:
                AgreeMentActivity.intentActivity(this,1);
            break;
        }
    }



    /**
     * 判断注册页面信息是否正确
     * @return
     */
    private boolean isCorrect(){

        // 获取到输入内容
        mNumberString = mNumberEdit.getText().toString().trim();
        // Trimming drops spaces at either end before the checks, and the trimmed values are the
        // ones sent. A code of "  1234 " is sent as "1234".
        mCodeString = mCodeEdit.getText().toString().trim();
        mPwdString = mPwdEdit.getText().toString().trim();

        // The checks run in this order: number empty, number format, code empty, password empty,
        // password format. Only the first failure is shown as a toast, and false stops
        // registration.
        if (StringUtils.isEmpty(mNumberString)){
            ToastUtils.show(this,getResources().getString(R.string.err_phone_null));
            return false ;
        }

        // 验证是否为正确的电话号码
        if (!StringUtils.isPhoneNumber(mNumberString)){
            ToastUtils.show(this,getResources().getString(R.string.err_phone_format));
            return false ;
        }


        if (StringUtils.isEmpty(mCodeString)){
            ToastUtils.show(this,getResources().getString(R.string.err_code_null));
            return false ;
        }


        // 验证密码
        if (StringUtils.isEmpty(mPwdString)){
            ToastUtils.show(this,getResources().getString(R.string.err_pwd_null));
            return false ;
        }


        // The code value itself is only checked for being empty; the password also has to pass
        // StringUtils.isPwd.
        if (!StringUtils.isPwd(mPwdString)){
            ToastUtils.show(this,getResources().getString(R.string.err_pwd_format));
            return false ;
        }



        return true ;
    }


    /**
     * 初始化验证码倒计时
     */
    private void getCodeTimer(){
        // 60 000 ms total with a tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(60*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCodeView.setEnabled(false);
                // Integer division truncates, so a tick with 42 500 ms left shows "42秒后可重发". The
                // button is disabled on every tick.
                mCodeView.setText((millisUntilFinished/1000) + "秒后可重发");
            }

            @Override
            public void onFinish() {
                // Re-enables the code button and restores its label, so a new code can be
                // requested.
                mCodeView.setEnabled(true);
                mCodeView.setText("获取验证码");
            }
        };
    }



    ////////////////////////////////   网络请求  ////////////////////////////////

    /**
     * 注册
     */
    private void toRegist(){
        // The keys must match what the registration endpoint expects. The uuid is whatever the
        // last successful toSmsCode stored.
        HashMap<String ,String > params = new HashMap<>();
        params.put("userName",mNumberString);
        params.put("code",mCodeString);
        params.put("password",mPwdString);
        params.put("uuid", CacheUtils.getUUID(this));


        // The request runs on an IO thread and its callbacks on the main thread, so the success
        // branch can show a toast and start an activity.
        RetrofitService.getService(this)
                .toRegist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserModel>(this,true) {
                    // The token and user model are cached before LoginActivity opens, and this
                    // screen then finishes.
                    @Override
                    public void onSuccess(UserModel mUserModel) {
                        ToastUtils.show(RegistActivity.this,"注册成功");
                        CacheUtils.saveToken(RegistActivity.this,mUserModel.getToken());
                        CacheUtils.saveUserModel(RegistActivity.this,mUserModel);
                        LoginActivity.intentActivity(RegistActivity.this,2);
                        finish();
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
     * 获取验证码
     */
    private void toSmsCode(){
        // The "register" event tags the SMS request for registration; the phone is the number
        // already checked in the click branch.
        HashMap<String ,String > params = new HashMap<>();
        params.put("event","register");
        params.put("phone",mNumberString);


        // 开始请求
        RetrofitService.getService(this)
                .toSmsCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeModel>(this,true) {
                    @Override
                    public void onSuccess(CodeModel mCodeModel) {
                        // toRegist later reads this uuid back from the cache. If this call fails,
                        // the cache keeps the value written in onCreate.
                        String uuid  = mCodeModel.getUuid();
                        // 保存注册时需要的uuid
                        CacheUtils.saveUUID(RegistActivity.this,uuid);
                    }

                    @Override
                    public void onErrResult(ErrModel model) {
                    }

                    @Override
                    public void onFailture(FailtureModel model) {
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
        // Cancelling stops pending ticks from touching the views of a destroyed activity.
        mCountDownTimer.cancel();
        super.onDestroy();
    }
}
