/*
 * Stand-in for the Weibo SDK 4.x, which no registry serves here: only the members this app calls.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares to the Weibo app (package com.sina.weibo) with an ACTION_SEND Intent for a result
 * (request code 11201). The Weibo app answers with the int extra "errcode" in the result
 * Intent: 0 shared, 1 cancelled, anything else failed.
 */
public class WbShareHandler {

    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final int REQUEST_SHARE = 11201;
    private static final String EXTRA_ERRCODE = "errcode";

    private final Activity mActivity;

    public WbShareHandler(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * @return whether the Weibo app is installed
     */
    public boolean registerApp() {
        try {
            mActivity.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the Weibo app with the title as the subject and the texts and links as the text.
     * Does nothing when the Weibo app is missing.
     *
     * @param clientOnly not used: the stand-in shares through the app alone
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (!registerApp()) {
            return;
        }
        String subject = null;
        List<String> lines = new ArrayList<>();
        if (message.textObject != null) {
            subject = message.textObject.title;
            addLine(lines, message.textObject.text);
            addLine(lines, message.textObject.actionUrl);
        }
        if (message.mediaObject != null) {
            if (TextUtils.isEmpty(subject)) {
                subject = message.mediaObject.title;
            }
            addLine(lines, message.mediaObject.description);
            addLine(lines, message.mediaObject.actionUrl);
            if (lines.isEmpty()) {
                addLine(lines, message.mediaObject.defaultText);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(WEIBO_PACKAGE)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, TextUtils.join("\n", lines));
        try {
            mActivity.startActivityForResult(intent, REQUEST_SHARE);
        } catch (ActivityNotFoundException e) {
            // The Weibo app takes no share: nothing was shared.
        }
    }

    /**
     * Tells the callback how the share ended. A result without "errcode" is not from Weibo and
     * is left alone.
     */
    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (data == null || !data.hasExtra(EXTRA_ERRCODE)) {
            return;
        }
        int errcode = data.getIntExtra(EXTRA_ERRCODE, -1);
        if (errcode == 0) {
            callback.onWbShareSuccess();
        } else if (errcode == 1) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }

    private static void addLine(List<String> lines, String line) {
        if (!TextUtils.isEmpty(line)) {
            lines.add(line);
        }
    }
}
