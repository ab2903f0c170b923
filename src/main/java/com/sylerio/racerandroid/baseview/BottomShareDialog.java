/*
 * Bottom share sheet that sends the app name and a fixed download page to WeChat, QQ or Weibo.
 * onCreate inflates the layout, wires the three share rows and the cancel text to onClick, then
 * positions the window at the bottom, full width with wrapped height. onClick calls at most one
 * share helper and then cancels the dialog in every case.
 */
package com.sylerio.racerandroid.baseview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.library.weboapi.WeboUtils;
import com.sylerio.racerandroid.library.wqqapi.QQUtils;
import com.sylerio.racerandroid.wxapi.WeChatUtils;

public class BottomShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Used for the screen height and as the context passed to each share helper.
     */
    private Activity activity;

    private LinearLayout mShareWeChat;
    private LinearLayout mShareQQ;
    private LinearLayout mShareWeBo;
    private TextView mCancleView;

    public BottomShareDialog(Activity activity, String shareUrl) {
        super(activity, R.style.MyDialogTheme);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_share);
        mShareWeChat = (LinearLayout) findViewById(R.id.mShareWeChat);
        mShareWeChat.setOnClickListener(this);
        mShareQQ = (LinearLayout) findViewById(R.id.mShareQQ);
        mShareQQ.setOnClickListener(this);
        mShareWeBo = (LinearLayout) findViewById(R.id.mShareWeBo);
        mShareWeBo.setOnClickListener(this);
        mCancleView = (TextView) findViewById(R.id.mCancleView);
        mCancleView.setOnClickListener(this);

        // Same placement as the pay sheet: full width, wrapped height, y offset by the screen
        // height so it sits at the bottom.
        setViewLocation();
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置dialog在底部
     */
    private void setViewLocation() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.x = 0;
        p.y = screenHeight;
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        onWindowAttributesChanged(p);
    }

    @Override
    public void onClick(View v) {
        // A switch on R.id values compiles only while those ids are constant expressions.
        switch (v.getId()) {
            case R.id.mShareWeChat:
                shareWeChat();
                break;
            case R.id.mShareQQ:
                shareQQ();
                break;
            case R.id.mShareWeBo:
                shareWeBo();
                break;
            default:
                break;
        }
        // Reached for every click, including the cancel text that falls to default, so the sheet
        // closes after any share attempt.
        cancel();
    }


    /**
     * Each helper hands the app name and the same download page URL, plus empty strings, to its
     * platform utility.
     */
    private void shareWeChat() {
        WeChatUtils.weChatShareWeb(activity, 0,
                "http://app.example/download/download.html",
                activity.getResources().getString(R.string.app_name),
                "");
    }

    private void shareQQ() {
        QQUtils.qqShare(activity,
                activity.getResources().getString(R.string.app_name),
                "",
                "http://app.example/download/download.html",
                "");
    }

    private void shareWeBo() {
        WeboUtils.WeBoShared(activity,
                null,
                null,
                WeboUtils.getWebpageObject(activity, activity.getResources().getString(R.string.app_name),
                        "http://app.example/download/download.html",
                        ""));
    }
}
