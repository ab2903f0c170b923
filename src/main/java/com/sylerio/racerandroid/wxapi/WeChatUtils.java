package com.sylerio.racerandroid.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.sylerio.racerandroid.model.WeChatPayModel;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login, payment and share entry points. Each one hands a request to the WeChat app; when
 * WeChat is not installed it shows a toast and sends nothing.
 */
public class WeChatUtils {

    private static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * Returns the registered API, or null after the toast when there is no context or WeChat is
     * not installed.
     */
    private static IWXAPI getWXAPI(Context context) {
        if (context == null) {
            return null;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context, "您还未安装微信客户端");
            return null;
        }
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * Asks WeChat for an authorization code with the user-info scope.
     */
    public static void wxChatLogin(Context context) {
        IWXAPI api = getWXAPI(context);
        if (api == null) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    /**
     * Starts payment with the parameters the server signed. A null model sends nothing.
     */
    public static void weChatPay(Context context, WeChatPayModel model) {
        if (model == null) {
            return;
        }
        IWXAPI api = getWXAPI(context);
        if (api == null) {
            return;
        }
        PayReq req = new PayReq();
        req.appId = model.getAppid();
        req.partnerId = model.getPartnerid();
        req.prepayId = model.getPrepayid();
        req.packageValue = model.getPackageValue();
        req.nonceStr = model.getNoncestr();
        req.timeStamp = model.getTimestamp();
        req.sign = model.getSign();
        api.sendReq(req);
    }

    /**
     * Shares a link. scene is a SendMessageToWX.Req scene: 0 a chat, 1 the moments.
     */
    public static void weChatShareWeb(Context context, int scene, String url, String title, String description) {
        IWXAPI api = getWXAPI(context);
        if (api == null) {
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = title;
        message.description = description;
        send(api, "webpage", message, scene);
    }

    /**
     * Shares an image. A null bitmap sends nothing.
     */
    public static void weChatShareBitmap(Context context, int scene, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        IWXAPI api = getWXAPI(context);
        if (api == null) {
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        send(api, "img", message, scene);
    }

    /**
     * The transaction names the request so the answer can be matched to it, e.g. "img1700000000000".
     */
    private static void send(IWXAPI api, String type, WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
