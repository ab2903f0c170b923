/*
 * Stand-in for the QQ open SDK, which no registry serves here: only the members this app calls.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * The signed-in user's QQ profile. There is no QQ server here, so the profile is what the QQ app
 * handed back at sign-in (nickname, figureurl and the like, as far as it carried them).
 */
public class UserInfo {

    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        this.mToken = token;
    }

    /**
     * Answers onComplete with the profile JSONObject, or onError before any sign-in.
     */
    public void getUserInfo(IUiListener listener) {
        if (mToken == null || mToken.mSignInResponse == null) {
            listener.onError(new UiError(-1, "未登录", null));
            return;
        }
        listener.onComplete(mToken.mSignInResponse);
    }
}
