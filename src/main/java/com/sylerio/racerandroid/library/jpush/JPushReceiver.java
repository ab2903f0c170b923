package com.sylerio.racerandroid.library.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sylerio.racerandroid.base.BaseActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives the push service's custom messages and, while a screen of the app is in front, hands
 * each on to the screens as BaseActivity's local broadcast. Other push actions are ignored.
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null || !JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        Log.i(TAG, "custom message: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        if (!BaseActivity.isForeground) {
            return;
        }
        Intent msgIntent = new Intent(BaseActivity.MESSAGE_RECEIVED_ACTION);
        msgIntent.putExtra(BaseActivity.KEY_MESSAGE, bundle.getString(JPushInterface.EXTRA_MESSAGE));
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (!TextUtils.isEmpty(extras)) {
            msgIntent.putExtra(BaseActivity.EXTRA_EXTRA, extras);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
    }
}
