/*
 * Shows the launch screen for two seconds while starting background work, then moves on. If a user
 * model is cached, it logs in to JMessage and, when the cached user name is not empty, requests
 * that user's info. Team info is requested in every case. When the countdown ends, the splash
 * finishes and opens the guide pages on first entrance or the main screen otherwise. Cancelling
 * the timer in onDestroy keeps a splash that is closed early from launching either screen.
 */
package com.sylerio.racerandroid.ui.other.activity;

import android.os.Bundle;
import android.os.CountDownTimer;

import butterknife.ButterKnife;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.library.jpush.JMessage;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.ui.home.activity.MainActivity;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.RacerApiUtils;
import com.sylerio.racerandroid.utils.StringUtils;

/**
 * 启动界面
 */
public class SplashActivity extends BaseActivity {

    private static final int DELAY_TIME = 2000 ;         // 启动图的停留时间

    private CountDownTimer timer = null ;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_splash, false));
        ButterKnife.bind(this);
        // 获取存在本地中的用户信息
        UserModel mUserModel = CacheUtils.getUserModel(this);

        if (mUserModel != null){
            // 登陆极光
            JMessage.login(this);
            // 获取用户信息
            String userName = mUserModel.getUserName();
            if (!StringUtils.isEmpty(userName)){
                // 获取个人信息
                RacerApiUtils.toGetUserInfo(this,userName);
            }
        }
        // Runs whether or not a user is cached.
        RacerApiUtils.toRunningGetTeamInfoByUserId(this);

        // 启动倒计时
        timer = new CountDownTimer(DELAY_TIME,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // finish comes first so the splash leaves the back stack. The activity context is
                // still usable for the start calls below.
                finish();
                // 判断是否是第一次进入应用
                if (CacheUtils.getFirstEntrance(SplashActivity.this)){
                    GuidePageActivity.intentActivity(SplashActivity.this);
                }else {
                    MainActivity.intentActivity(SplashActivity.this);
                }

            }
        }.start();
    }



    @Override
    protected void onDestroy() {
        if (timer != null){
            // Without cancelling, onFinish would still fire after an early close and open the next
            // screen.
            timer.cancel();
        }
        timer = null ;
        super.onDestroy();
    }
}
