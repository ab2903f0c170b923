/*
 * Stand-in for the GSYVideoPlayer library, which no registry serves here: only the members this
 * app calls.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Turns the activity between portrait and landscape for the player. It listens to no sensor, so
 * the screen turns only on resolveByClick and backToProtVideo.
 */
public class OrientationUtils {

    private final Activity mActivity;
    private boolean mLandscape;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        this.mActivity = activity;
    }

    /**
     * Whether the sensor may turn the screen. No sensor is listened to, so there is nothing to
     * switch.
     */
    public void setEnable(boolean enable) {
    }

    /**
     * Turns to landscape, or back to portrait if this turned it to landscape.
     */
    public void resolveByClick() {
        if (mLandscape || mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            backToProtVideo();
        } else {
            mLandscape = true;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Back to portrait if this turned the screen to landscape.
     */
    public void backToProtVideo() {
        if (mLandscape) {
            mLandscape = false;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Nothing to release: no sensor listener is registered.
     */
    public void releaseListener() {
    }
}
