/*
 * Wraps the Weibo SDK for setup and sharing, using static state shared by every caller. initWeBo
 * builds the AuthInfo and installs the SDK, but only when the client package is found on the
 * device. WeBoShared repeats that check and initialises lazily if no AuthInfo exists yet. It then
 * creates and registers a fresh WbShareHandler before sendMultiMessage posts the text, image and
 * webpage parts together in one message. The get helpers build those parts, and the two
 * onActivityResult methods forward returned results to the handler stored last, doing nothing
 * while it is null.
 */
package com.sylerio.racerandroid.library.weboapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.List;
import java.util.UUID;

public class WeboUtils {

    private static SsoHandler mSsoHandler;
    /**
     * Replaced on every WeBoShared call, so onActivityShareResult and sendMultiMessage always act
     * on the most recent share's handler.
     */
    private static WbShareHandler mWbShareHandler;
    /**
     * Stays null until initWeBo gets past the client check; WeBoShared tests it to decide whether
     * setup still has to run.
     */
    private static AuthInfo mAuthInfo;


    public static void initWeBo(Context context){
        if (!isWeiboClientAvailable(context)){
            ToastUtils.show(context, "您还未安装微博客户端");
            return;
        }
        mAuthInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "");
        WbSdk.install(context, mAuthInfo);
    }


    public static void WeBoLogin(Activity activity){
        ToastUtils.show(activity, "敬请期待");
    }


    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        if (null != mSsoHandler) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public static void onActivityShareResult(int requestCode, int resultCode, Intent data){
        if (null != mWbShareHandler) {
            mWbShareHandler.doResultIntent(data, new WbShareCallback() {
                public void onWbShareSuccess() {
                }

                public void onWbShareCancel() {
                }

                public void onWbShareFail() {
                }
            });
        }
    }

    public static void WeBoShared(Activity activity, TextObject textObject, ImageObject imageObject, WebpageObject webpageObject){
        if (!isWeiboClientAvailable(activity)){
            ToastUtils.show(activity, "您还未安装微博客户端");
            return;
        }
        if (null == mAuthInfo){
            initWeBo(activity);
        }
        // The handler must be stored and registered here first, because sendMultiMessage reads
        // this static field and would otherwise use a null or stale handler.
        mWbShareHandler = new WbShareHandler(activity);
        mWbShareHandler.registerApp();
        sendMultiMessage(textObject, imageObject, webpageObject);
    }


    private static void sendMultiMessage(TextObject textObject, ImageObject imageObject, WebpageObject mediaObject){
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = textObject;
        weiboMessage.imageObject = imageObject;
        weiboMessage.mediaObject = mediaObject;
        mWbShareHandler.shareMessage(weiboMessage, false);
    }

    public static TextObject getTextObj(String title, String text, String url){
        TextObject textObject = new TextObject();
        textObject.text = text;
        textObject.title = title;
        textObject.actionUrl = url;
        return textObject;
    }

    public static ImageObject getImageObj(Context context){
        ImageObject imageObject = new ImageObject();
        // The logo resource is decoded again on every call, so each ImageObject carries its own
        // bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logo);
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    public static WebpageObject getWebpageObject(Context context, String title, String url, String desc){
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logo));
        mediaObject.title = title;
        mediaObject.actionUrl = url;
        mediaObject.description = desc;
        // A random UUID gives each webpage object a distinct identify value, even when title and
        // URL repeat.
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.defaultText = "跑遍四川";
        return mediaObject;
    }

    public static boolean isWeiboClientAvailable(Context context){
        PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks for no extra package details, since only package names are compared below.
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo info = packages.get(i);
                // The match ignores case and returns on the first hit; a null or empty package
                // list falls through to false.
                if (info.packageName.equalsIgnoreCase("com.sina.weibo")) {
                    return true;
                }
            }
        }
        return false;
    }
}
