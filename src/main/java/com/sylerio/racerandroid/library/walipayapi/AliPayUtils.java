/*
 * Starts an Alipay SDK payment for a prepared order string and reports the result to a Handler the
 * caller supplies. aliPay shows a toast and returns early when the order is empty or when
 * isAliPayInstalled finds no app for the alipays scheme. Otherwise it runs payV2 on a new thread
 * and posts the result map in a message tagged SDK_PAY_FLAG.
 */
package com.sylerio.racerandroid.library.walipayapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;

import java.util.Map;

public class AliPayUtils {

    /**
     * The caller's Handler compares msg.what with this value to find the result map in msg.obj.
     */
    public static final int SDK_PAY_FLAG = 1;

    public static void aliPay(Activity mContext, String mOrderInfo, Handler mHandler){
        if (StringUtils.isEmpty(mOrderInfo)){
            ToastUtils.show(mContext, "暂无支付订单");
            return;
        }
        if (!isAliPayInstalled(mContext)){
            ToastUtils.show(mContext, "您还未安装支付宝客户端");
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                // payV2 blocks until the payment ends, so it runs on the worker thread instead of
                // the caller's thread.
                Map<String, String> result = alipay.payV2(mOrderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 判断是否安装支付宝
     * @param context
     * @return
     */
    public static boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A null component means no installed activity handles a VIEW intent for this URI.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }
}
