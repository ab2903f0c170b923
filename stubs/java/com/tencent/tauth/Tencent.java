/*
 * Stand-in for the QQ open SDK, which no registry serves here: only the members this app calls.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.connect.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in and share through the QQ app (package com.tencent.mobileqq). Sign-in opens the QQ app
 * for a result with request code 11101; the app's onActivityResult hands that result to
 * onActivityResultData. The QQ app answers with the JSON text of its reply (openid,
 * access_token, expires_in and the profile) in the result Intent's extra "response".
 */
public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int REQUEST_LOGIN = 11101;
    private static final int REQUEST_SHARE = 11103;
    private static final String EXTRA_RESPONSE = "response";

    private static Tencent sInstance;
    /**
     * What the QQ app handed back at the last sign-in.
     */
    private static JSONObject sSignInResponse;

    private final String mAppId;
    private String mOpenId;
    private String mAccessToken;
    private long mExpiresAt;

    private Tencent(String appId) {
        this.mAppId = appId;
    }

    /**
     * The same instance for the same app id, so the session outlives each call.
     */
    public static synchronized Tencent createInstance(String appId, Context context) {
        if (sInstance == null || !sInstance.mAppId.equals(appId)) {
            sInstance = new Tencent(appId);
        }
        return sInstance;
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True while an access token is set and has not expired.
     */
    public boolean isSessionValid() {
        return mAccessToken != null && System.currentTimeMillis() < mExpiresAt;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    public String getOpenId() {
        return mOpenId;
    }

    /**
     * @param expiresIn seconds the token is valid for, as text
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        this.mAccessToken = accessToken;
        this.mExpiresAt = System.currentTimeMillis() + seconds * 1000;
    }

    public QQToken getQQToken() {
        return new QQToken(mOpenId, sSignInResponse);
    }

    /**
     * Opens the QQ app for sign-in. Its answer comes through onActivityResultData.
     *
     * @return 0 if the QQ app was opened, -1 if not (the listener is told the error)
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .setPackage(QQ_PACKAGE)
                .putExtra("appid", mAppId)
                .putExtra("scope", scope);
        return open(activity, intent, REQUEST_LOGIN, listener);
    }

    /**
     * Opens the QQ app with the share params as the Intent's extras.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(QQ_PACKAGE)
                .putExtra("appid", mAppId)
                .putExtras(params);
        open(activity, intent, REQUEST_SHARE, listener);
    }

    /**
     * Passes on what the QQ app handed back: onCancel for RESULT_CANCELED, otherwise onComplete
     * with the JSONObject from the extra "response", or onError if there is none.
     *
     * @return false if there is no listener
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        String response = data == null ? null : data.getStringExtra(EXTRA_RESPONSE);
        if (response == null) {
            listener.onError(new UiError(-1, "QQ未返回数据", null));
            return true;
        }
        try {
            JSONObject json = new JSONObject(response);
            if (requestCode == REQUEST_LOGIN) {
                sSignInResponse = json;
            }
            listener.onComplete(json);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "QQ返回的数据有误", response));
        }
        return true;
    }

    private int open(Activity activity, Intent intent, int requestCode, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            listener.onError(new UiError(-1, "QQ未安装", null));
            return -1;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            return 0;
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-1, "无法打开QQ", e.getMessage()));
            return -1;
        }
    }
}
