/*
 * Shows or hides the status bar by clearing or adding FLAG_FULLSCREEN on the given activity's
 * window.
 */
package com.sylerio.racerandroid.utils;

import android.app.Activity;
import android.view.WindowManager;

public class StateBarUtils {
    //显示状态栏
    public static void showStateBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //隐藏状态栏
    public static void hideStateBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
    }
}
