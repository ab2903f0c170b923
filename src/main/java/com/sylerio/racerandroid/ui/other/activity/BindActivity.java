/*
 * Binds a phone number to an authorization login. The caller passes a BindModel as JSON.
 * Requesting a code validates the phone, starts a 60-second countdown on the code button and sends
 * the SMS request, whose returned uuid is cached. Submitting validates phone and code, fills the
 * model with them and the cached uuid, and posts it to the auth login. On success it saves token
 * and user, then routes to profession choice, the main screen or password setup, and finishes.
 * mNumberString and mCodeString are refreshed from the inputs just before each use.
 */
package com.sylerio.racerandroid.ui.other.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.BindModel;
import com.sylerio.racerandroid.model.CodeModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.ui.mine.activity.SetPwdActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class BindActivity extends BaseActivity {

    @BindView(R.id.mNumberEdit)
    EditText mNumberEdit;
    @BindView(R.id.mCodeEdit)
    EditText mCodeEdit;
    @BindView(R.id.mCodeView)
    TextView mCodeView;

    /**
     * Parsed from the intent extra in initIntentData and completed with phone, code and uuid only
     * at submit time.
     */
    private BindModel mBindModel;
    private String mNumberString = "";
    private String mCodeString = "";

    /**
     * Built once in onCreate, started on each valid code request, and cancelled in onDestroy so
     * ticks no longer touch the views after the activity is gone.
     */
    private CountDownTimer mCountDownTimer = null;

    public static void intentActivity(Context context, String mJsonBindModel) {
        Intent intent = new Intent(context, BindActivity.class);
        intent.putExtra("mJsonBindModel", mJsonBindModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_bindphone, true, 1));
        ButterKnife.bind(this);
        initIntentData();
        initToolBarLayout();
        // Only creates the timer; it is not started until the user asks for a code.
        getCodeTimer();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initIntentData() {
        mBindModel = new Gson().fromJson(getIntent().getStringExtra("mJsonBindModel"), BindModel.class);
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("绑定手机", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getCodeTimer() {
        // Runs 60000 ms with a 1000 ms tick; each tick shows the remaining whole seconds, e.g.
        // 42500 ms left gives 42, and keeps the button disabled so no new request can be sent
        // until onFinish re-enables it.
        mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCodeView.setEnabled(false);
                mCodeView.setText((millisUntilFinished / 1000) + "秒后可重发");
            }

            @Override
            public void onFinish() {
                mCodeView.setEnabled(true);
                mCodeView.setText("获取验证码");
            }
        };
    }

    /**
     * 获取验证码
     */
    private void toSmsCode() {
        // The request sends event "login" with the phone; the uuid from the response is cached and
        // later attached to the bind request so the server can match the code to this request.
        HashMap<String, String> map = new HashMap<>();
        map.put("event", "login");
        map.put("phone", mNumberString);

        RetrofitService.getService(this).toSmsCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CodeModel>(this, true) {
                    @Override
                    public void onSuccess(CodeModel model) {
                        String uuid = model.getUuid();
                        CacheUtils.saveUUID(BindActivity.this, uuid);
                    }

                    // Error and failure results have empty handlers here, so the countdown keeps
                    // running and no uuid is saved.
                    @Override
                    public void onErrResult(ErrModel model) {

                    }

                    @Override
                    public void onFailture(FailtureModel model) {

                    }
                });
    }

    /**
     * 授权登录并绑定手机号
     */
    private void toAuthLogin(BindModel mBindModel) {
        // The whole BindModel, now holding phone, code and uuid, is turned into the request body.
        RetrofitService.getService(this).toAuthLogin(RacerUtils.getRequestBody(mBindModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserModel>(this, true) {
                    @Override
                    public void onSuccess(UserModel model) {
                        // A null user or one without a mobile number returns silently: nothing is
                        // saved, and the activity stays open.
                        if (model == null) {
                            return;
                        }
                        if (StringUtils.isEmpty(model.getMobile())) {
                            return;
                        }
                        ToastUtils.show(BindActivity.this, "登录成功");
                        // Token and user are stored before navigating so the next screen can read
                        // them.
                        CacheUtils.saveToken(BindActivity.this, model.getToken());
                        CacheUtils.saveUserModel(BindActivity.this, model);
                        // Routing: with a password and both user type and job id empty it opens
                        // profession choice with 1; with a password and either one set it opens
                        // the main screen; with no password it opens password setup for the bound
                        // phone. Every branch then finishes.
                        if (!StringUtils.isEmpty(model.getPassword())) {
                            if (StringUtils.isEmpty(model.getUserType()) && StringUtils.isEmpty(model.getJobId())) {
                                ProfessionChooseActivity.intentActivity(BindActivity.this, 1);
                            } else {
                                MainActivity.intentActivity(BindActivity.this);
                            }
                        } else {
                            SetPwdActivity.intentActivity(BindActivity.this, mBindModel.getPhone());
                        }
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
     * 校验手机号与验证码
     */
    private boolean isCorrect() {
        // Re-reads both inputs trimmed, then checks in order: empty phone (which also focuses the
        // field), phone format, empty code; the first failure shows its toast and returns false.
        mNumberString = mNumberEdit.getText().toString().trim();
        mCodeString = mCodeEdit.getText().toString().trim();


        if (StringUtils.isEmpty(mNumberString)) {
            mNumberEdit.requestFocus();
            ToastUtils.show(this, getResources().getString(R.string.err_phone_null));
            return false;
        } else if (!StringUtils.isPhoneNumber(mNumberString)) {
            ToastUtils.show(this, getResources().getString(R.string.err_phone_format));
            return false;
        } else if (TextUtils.isEmpty(mCodeString)) {
            ToastUtils.show(this, getResources().getString(R.string.err_code_null));
            return false;
        }
        return true;
    }

    @OnClick({R.id.mCodeView, R.id.mCommitView})
    void click(View view) {
        switch (view.getId()) {
            case R.id.mCodeView:
                // Only the phone is checked here, not the code. The timer starts before the
                // request is sent, so the countdown runs even if the request fails.
                mNumberString = mNumberEdit.getText().toString().trim();
                if (StringUtils.isEmpty(mNumberString)) {
                    mNumberEdit.requestFocus();
                    ToastUtils.show(this, getResources().getString(R.string.err_phone_null));
                    return;
                } else if (!StringUtils.isPhoneNumber(mNumberString)) {
                    ToastUtils.show(this, getResources().getString(R.string.err_phone_format));
                    return;
                }
                mCountDownTimer.start();
                toSmsCode();
                break;
            case R.id.mCommitView:
                if (isCorrect()) {
                    // Uses the values isCorrect just captured, plus the uuid cached by the last
                    // successful code request.
                    mBindModel.setPhone(mNumberString);
                    mBindModel.setCode(mCodeString);
                    mBindModel.setUuid(CacheUtils.getUUID(this));
                    toAuthLogin(mBindModel);
                }
                break;
        }
    }
}
