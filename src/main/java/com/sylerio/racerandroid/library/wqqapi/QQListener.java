/*
 * Turns QQ SDK UI callbacks into Handler messages and, depending on a tag, carries the QQ login
 * chain through to the app's own backend. A listener tagged TAG_LOGIN parses the openid and token,
 * stores them on the Tencent instance and requests user info. A TAG_GETUSER listener receives that
 * profile and builds a BindModel for toAuthLogin. toAuthLogin then opens binding, profession
 * choice or the main screen. Share completions, cancellations and errors stop in the handler.
 */
package com.sylerio.racerandroid.library.wqqapi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.sylerio.racerandroid.library.wqqapi.model.QQLoginModel;
import com.sylerio.racerandroid.library.wqqapi.model.QQUserInfoModel;
import com.sylerio.racerandroid.model.BindModel;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.ui.other.activity.BindActivity;
import com.sylerio.racerandroid.ui.other.activity.ProfessionChooseActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class QQListener implements IUiListener {

    /**
     * The tag decides what ON_COMPLETE does: 1 stores the token and requests the profile, 2 logs
     * into the backend, and 3 does nothing further.
     */
    public static final int TAG_LOGIN   = 1;
    public static final int TAG_GETUSER = 2;
    public static final int TAG_SHARE   = 3;

    /**
     * These message codes overlap the tags numerically but are only compared with msg.what, never
     * with mTag.
     */
    private static final int ON_COMPLETE = 0;
    private static final int ON_ERROR    = 1;
    private static final int ON_CANCEL   = 2;

    private QQHandler mQQHandler;
    private Context mContext;
    private String mScope;

    public QQListener(Context context, int tag){
        this.mContext = context;
        // The handler uses the Looper of the thread that builds the listener, so messages are
        // handled on that thread.
        mQQHandler = new QQHandler(this, tag);
    }

    public QQListener(Context context, String scope, int loginTag){
        this.mContext = context;
        mScope = scope;
        mQQHandler = new QQHandler(this, loginTag);
    }


    @Override
    public void onComplete(Object response) {
        Message msg = mQQHandler.obtainMessage();
        // The response is passed on as a string so the handler can parse it with Gson into the
        // model class for its tag.
        msg.obj = response.toString();
        msg.what = ON_COMPLETE;
        mQQHandler.sendMessage(msg);

    }

    @Override
    public void onError(UiError uiError) {
        Message msg = mQQHandler.obtainMessage();
        msg.obj = uiError;
        msg.what = ON_ERROR;
        mQQHandler.sendMessage(msg);

    }

    @Override
    public void onCancel() {
        Message msg = mQQHandler.obtainMessage();
        msg.what = ON_CANCEL;
        mQQHandler.sendMessage(msg);
    }


    /**
     * Posts the bind data on an IO thread and handles the reply on the main thread.
     */
    private void toAuthLogin(final BindModel bindModel){
        RetrofitService.getService(mContext).toAuthLogin(RacerUtils.getRequestBody(bindModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserModel>(mContext, true) {
                    @Override
                    public void onSuccess(UserModel userModel) {
                        // The bind data is serialized first so BindActivity receives the same
                        // openId, nickname and avatar when no user comes back.
                        String bindData = new Gson().toJson(bindModel);
                        // A null userModel opens the binding screen; otherwise the token and user
                        // are cached before the next screen is chosen.
                        if (null == userModel){
                            BindActivity.intentActivity(mContext, bindData);
                        }else {
                            ToastUtils.show(mContext, "登录成功");
                            CacheUtils.saveToken(mContext, userModel.getToken());
                            CacheUtils.saveUserModel(mContext, userModel);
                            // Profession choice opens only when both user type and job id are
                            // empty; for example, a set job id with an empty type goes straight to
                            // the main screen.
                            if (StringUtils.isEmpty(userModel.getUserType()) && StringUtils.isEmpty(userModel.getJobId())){
                                ProfessionChooseActivity.intentActivity(mContext, 1);
                            }
                            else {
                                MainActivity.intentActivity(mContext);
                            }
                        }
                    }

                    // Both failure paths still open the main screen and cache nothing.
                    @Override
                    public void onFailture(FailtureModel failtureModel) {
                        MainActivity.intentActivity(mContext);
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {
                        MainActivity.intentActivity(mContext);
                    }
                });
    }



    /**
     * Being a static nested class, it holds the listener only weakly instead of keeping it alive
     * through queued messages.
     */
    static class QQHandler extends Handler {

        private WeakReference<QQListener> mWeakReference;
        private int mTag;

        public QQHandler(QQListener qqListener, int tag){
            mWeakReference = new WeakReference<QQListener>(qqListener);
            this.mTag = tag;
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case ON_CANCEL:
                    break;
                case ON_ERROR:
                    UiError uiError = (UiError) msg.obj;
                    break;
                case ON_COMPLETE:
                    // Only onComplete sends ON_COMPLETE, so obj here is always the response
                    // string.
                    String loginData = (String) msg.obj;

                    if (mTag == TAG_LOGIN){
                        //登录获取openid、access_token等信息
                        Log.i("QQListener", "ON_COMPLETE = TAG_LOGIN");
                        // openid and access_token must be set before getUserInfo, whose qqReady
                        // check needs a valid session and a non-null openId.
                        QQLoginModel loginModel = new Gson().fromJson(loginData, QQLoginModel.class);
                        QQUtils.getTencent(mWeakReference.get().mContext).setOpenId(loginModel.getOpenid());
                        QQUtils.getTencent(mWeakReference.get().mContext).setAccessToken(loginModel.getAccess_token(), loginModel.getExpires_in());
                        //获取用户信息
                        QQUtils.getUserInfo(mWeakReference.get().mContext);
                    }else if (mTag == TAG_GETUSER){
                        Log.i("QQListener", "ON_COMPLETE = TAG_GETUSER");
                        QQUserInfoModel userInfoModel = new Gson().fromJson(loginData, QQUserInfoModel.class);
                        BindModel bindModel = new BindModel();
                        bindModel.setAuthType("1");
                        // The openId is read back from the Tencent instance set in the login step,
                        // because the profile JSON is not parsed for it.
                        bindModel.setOpenId(QQUtils.getTencent(mWeakReference.get().mContext).getOpenId());
                        bindModel.setNickName(userInfoModel.getNickname());
                        bindModel.setAvatar(userInfoModel.getFigureurl());
                        bindModel.setPhone("");
                        //登录到后台
                        mWeakReference.get().toAuthLogin(bindModel);
                    }
                    break;
            }
        }
    }

}
