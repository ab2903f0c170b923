/*
 * Shows the outcome of a Weibo authorization as a long toast on the Activity passed in; only
 * onSuccess reacts, while cancel and onFailure leave the screen unchanged.
 */
package com.sylerio.racerandroid.library.weboapi;

import android.app.Activity;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * @Description: 微博授权回调监听
 */
public class WeBoAuthListener implements WbAuthListener {

    private Activity mContext;

    public WeBoAuthListener(Activity mContext){
        super();
        this.mContext = mContext;
    }

    @Override
    public void onSuccess(final Oauth2AccessToken oauth2AccessToken) {
        // A token delivered to onSuccess is still checked with isSessionValid, and only a valid
        // one gets the success toast.
        if (oauth2AccessToken.isSessionValid()) {
            Toast.makeText(mContext, "授权成功", Toast.LENGTH_LONG).show();
            oauth2AccessToken.getToken();                   // 获取token
            oauth2AccessToken.getUid();                     // 获取userId
        } else {
            Toast.makeText(mContext, "签名错误", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public void onFailure(WbConnectErrorMessage errorMessage) {
    }
}
