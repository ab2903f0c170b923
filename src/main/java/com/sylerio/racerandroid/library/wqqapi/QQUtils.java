/*
 * Static entry points for QQ login, profile lookup and sharing. getTencent assigns the result of
 * Tencent.createInstance to mTencent on every call. qqLogin checks that the client is installed
 * and that no valid session exists, then starts login with a TAG_LOGIN listener. The hosting
 * Activity must forward request code 11101 through onActivityResult so that listener receives the
 * result. getUserInfo proceeds only when qqReady passes, and its TAG_GETUSER listener continues
 * the flow. The share methods fill a Bundle with the SDK's keys.
 */
package com.sylerio.racerandroid.library.wqqapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sylerio.racerandroid.utils.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QQUtils {

    private static Tencent mTencent;
    /**
     * Held statically so onActivityResult can hand the login result to the listener qqLogin
     * created.
     */
    private static QQListener mQQListener;
    private static QQListener mQQListenerUserInfo;
    private static UserInfo mUserInfo;

    public static Tencent getTencent(Context context){
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        return mTencent;
    }


    public static void qqLogin(Activity activity){
        if (!getTencent(activity).isQQInstalled(activity)){
            ToastUtils.show(activity, "您还未安装QQ客户端");
            return;
        }
        // When a session is already valid, login is skipped and no listener is created.
        if (!getTencent(activity).isSessionValid()){
            mQQListener = new QQListener(activity, QQListener.TAG_LOGIN);
            getTencent(activity).login(activity, "all", mQQListener);
        }
    }

    public static boolean qqReady(Context context) {
        // This call also refreshes mTencent, which the lines below read directly.
        if (getTencent(context) == null) {
            return false;
        }
        // Both a valid session and a non-null openId are required; if either is missing a toast
        // appears and false is returned.
        boolean ready = mTencent.isSessionValid()
                && mTencent.getQQToken().getOpenId() != null;
        if (!ready) {
            Toast.makeText(context, "login and get openId first, please!", Toast.LENGTH_SHORT).show();
        }
        return ready;
    }

    public static void getUserInfo(Context context){
        if (qqReady(context)) {
            mQQListenerUserInfo = new QQListener(context, "get_simple_userinfo", QQListener.TAG_GETUSER);
            mUserInfo = new UserInfo(context, getTencent(context).getQQToken());
            mUserInfo.getUserInfo(mQQListenerUserInfo);
        }
    }



    public static void qqShare(Activity activity, String title, String desc, String url, String imgUrl){
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", url);
        params.putString("imageUrl", imgUrl);
        params.putString("appName", "跑遍四川");
        getTencent(activity).shareToQQ(activity, params, new QQListener(activity, QQListener.TAG_SHARE));
    }

    public static void qqShareImage(Activity activity, String imgUrl){
        final Bundle params = new Bundle();
        params.putInt("req_type", 5);
        // A single image is given as a local path under imageLocalUrl, not as a remote imageUrl.
        params.putString("imageLocalUrl", imgUrl);
        getTencent(activity).shareToQQ(activity, params, new QQListener(activity, QQListener.TAG_SHARE));
    }

    private void qqZoneShare(Activity activity){
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "标题");
        params.putString("summary", "要分享的摘要");
        params.putString("targetUrl", "http://www.qq.com/news/1.html");
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add("http://f.hiphotos.baidu.com/image/h%3D200/sign=6f05c5f929738bd4db21b531918a876c/6a600c338744ebf8affdde1bdef9d72a6059a702.jpg");
        // Unlike qqShare, imageUrl here carries a list of URLs.
        params.putStringArrayList("imageUrl", imageUrls);
        getTencent(activity).shareToQQ(activity, params, new QQListener(activity, QQListener.TAG_SHARE));
    }

    private void qqPublishToZone(Activity activity, ArrayList<String> imageUrls){
        final Bundle params = new Bundle();
        params.putInt("req_type", 3);
        params.putString("summary", "说说正文");
        params.putStringArrayList("imageUrl", imageUrls);
        getTencent(activity).shareToQQ(activity, params, new QQListener(activity, QQListener.TAG_SHARE));
    }




    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        // 11101: QQ login request code
        if (requestCode == 11101) {
            if (mQQListener != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, mQQListener);
            }
        }
    }
}
