/*
 * Abstract dialog that shows a two-choice pay sheet at the bottom of the screen. onCreate inflates
 * the layout, wires both pay rows and the cancel text to onClick, then positions the window. A
 * subclass supplies mPayWechat and mPayAlPay, which onClick runs before cancelling; the cancel
 * text and outside touches only cancel.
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

public abstract class BottomDialog extends Dialog implements View.OnClickListener {
    /**
     * Held for its window manager, which setViewLocation uses to read the screen height.
     */
    private Activity activity;
    private LinearLayout mPayWechat;
    private LinearLayout mPayAlPay;
    private TextView mCancleView;

    public BottomDialog(Activity activity) {
        super(activity, R.style.MyDialogTheme);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_pay);
        mPayWechat = (LinearLayout) findViewById(R.id.mPayWechat);
        mPayWechat.setOnClickListener(this);
        mPayAlPay = (LinearLayout) findViewById(R.id.mPayAlPay);
        mPayAlPay.setOnClickListener(this);
        mCancleView = (TextView) findViewById(R.id.mCancleView);
        mCancleView.setOnClickListener(this);
        // Runs after setContentView, so the wrapped height measures the inflated pay layout.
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
        // Offsets the window by the full screen height, pushing it down to the bottom edge.
        p.y = screenHeight;
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        // Applies the edited params to the window; changing p alone does not move it.
        onWindowAttributesChanged(p);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mPayWechat) {
            mPayWechat();
            // The subclass callback runs first, then the sheet closes.
            cancel();
        } else if (id == R.id.mPayAlPay) {
            mPayAlPay();
            cancel();
        } else if (id == R.id.mCancleView) {
            cancel();
        }
    }

    public abstract void mPayWechat();

    public abstract void mPayAlPay();
}
