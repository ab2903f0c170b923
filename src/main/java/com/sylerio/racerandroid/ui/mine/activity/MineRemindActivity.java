/*
 * Shows one switch that reflects whether JPush delivery is stopped for this app, and stops or
 * resumes it when the user flips the switch. onCreate binds the view and sets up the toolbar.
 * initSwitch then reads the current JPush state before attaching the listener.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.model.base.ContentViewModel;

/**
 * 消息推送设置
 */
public class MineRemindActivity extends BaseActivity{

    @BindView(R.id.mMessageSwitch)
    Switch mMessageSwitch;

    public static void intentActivity(Context mContext) {
        Intent intent = new Intent(mContext, MineRemindActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_mine_remind, true, 1));
        ButterKnife.bind(this);
        initToolBarLayout();
        initSwitch();
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("消息提醒", getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The switch state is read from JPushInterface.isPushStopped each time the screen opens, so
     * nothing is stored locally.
     */
    private void initSwitch() {
        // 判断极光推送是否停止
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            //如果智能推送关闭，则关了开关
            mMessageSwitch.setChecked(false);
        }else {
            //否则，该开关处于开的状态
            mMessageSwitch.setChecked(true);
        }

        // The listener is attached after the initial setChecked, so showing the current state does
        // not itself call stopPush or resumePush.
        mMessageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //开启极光推送功能
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    //关闭极光推送功能
                    JPushInterface.stopPush(getApplicationContext());
                }
            }
        });
    }
}
