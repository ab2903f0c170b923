/*
 * Turns each BaseResponse reply of a Retrofit RxJava call into one of three callbacks that
 * subclasses implement. onSubscribe runs first and, when the device is offline, reports a netErr
 * failure and disposes the subscription; otherwise it may show a loading dialog. onNext sends
 * codes 200 and 201 to onSuccess with the payload and every other code to onFailture, after
 * clearing the cached user for the two login codes or toasting the message for the rest. onError
 * and onComplete close the flow and hide the dialog.
 */
package com.sylerio.racerandroid.retrofit;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.sylerio.racerandroid.model.base.BaseResponse;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.NetExceptionUtils;
import com.sylerio.racerandroid.utils.NetUtils;
import com.sylerio.racerandroid.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 基础的Observer观察者模式
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    private static final String TAG = "BaseObserver";
    private Context mContext;
    private Disposable mDisposable;
    private boolean mShowDialog;
    private ProgressDialog mProgressDialog;

    public BaseObserver(Context context) {
        this(context, false);
    }

    public BaseObserver(Context context, boolean mShowDialog) {
        this.mContext = context;
        this.mShowDialog = mShowDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Log.i(TAG, "onSubscribe");
        mDisposable = d;
        // When offline, onFailture fires before any reply arrives, and no dialog is created on
        // this path.
        if (!NetUtils.isConnected(mContext)) {
            FailtureModel failtureModel = new FailtureModel();
            failtureModel.setFailResult(BaseResponse.netErr);
            failtureModel.setFailMessage("网络连接异常");
            onFailture(failtureModel);
            if (!d.isDisposed()) {
                d.dispose();
            }
        } else {
            // The null check keeps a second onSubscribe on the same observer from opening another
            // dialog.
            if (mProgressDialog == null && mShowDialog) {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("正在加载中");
                mProgressDialog.show();
            }
        }

    }

    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {
        Log.i(TAG, tBaseResponse.getResult() + "\t" + tBaseResponse.getMessage());
        // Example: result "201" calls onSuccess with getData(), which may be null; "60001" clears
        // the user and calls onFailture with no toast; "90001" toasts the message and then calls
        // onFailture.
        if (BaseResponse.successCode.equals(tBaseResponse.getResult())
                || BaseResponse.successNull.equals(tBaseResponse.getResult())) {
            //正确
            onSuccess(tBaseResponse.getData());
        } else {
            //错误
            if (BaseResponse.loginFailCode.equals(tBaseResponse.getResult())
                    || BaseResponse.loginFailCode2.equals(tBaseResponse.getResult())) {
                CacheUtils.saveUserModel(mContext, null);
            } else {
                ToastUtils.show(mContext, tBaseResponse.getMessage());
            }
            FailtureModel failtureModel = new FailtureModel();
            failtureModel.setFailResult(tBaseResponse.getResult());
            failtureModel.setFailMessage(tBaseResponse.getMessage());
            onFailture(failtureModel);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Subclasses get only the text made from the exception, wrapped in an ErrModel, not the
        // Throwable itself.
        String err = NetExceptionUtils.exceptionHandler(e);
        onErrResult(new ErrModel(err));
        Log.i(TAG, "onError " + e.getMessage());
        if (mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        hidDialog();
    }

    @Override
    public void onComplete() {
        Log.i(TAG, "onComplete");
        if (mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        hidDialog();
    }

    public void hidDialog() {
        if (mContext != null){
            try {
                // A dismiss after the host Activity is gone can throw IllegalArgumentException; it
                // is caught and logged so the callback does not crash.
                if (mProgressDialog != null && mShowDialog) {
                    mProgressDialog.dismiss();
                }
                mProgressDialog = null;
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "hidDialog: dialog依附的Activity已被销毁");
            }
        }
    }

    public abstract void onErrResult(ErrModel failtureModel);

    public abstract void onFailture(FailtureModel failtureModel);

    public abstract void onSuccess(T t);

}
