/*
 * Changes a view's height as the soft keyboard appears and disappears, using callbacks registered
 * through SoftKeyBoardListener. The view's layout params must be RelativeLayout.LayoutParams,
 * otherwise the cast throws ClassCastException in either callback.
 */
package com.sylerio.racerandroid.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

public class SoftKeyBoardUtils {
    public static   void  initEditHight(Activity activity, final View view_keybord){
        SoftKeyBoardListener.setListener(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                RelativeLayout.LayoutParams  linearParams = (RelativeLayout.LayoutParams) view_keybord.getLayoutParams();
                // The height is set to a fixed 800 pixels; the keyboard height passed in is only
                // logged.
                linearParams.height = 800;
                Log.i("height", height+"");
                view_keybord.setLayoutParams(linearParams);
            }

            @Override
            public void keyBoardHide(int height) {
                RelativeLayout.LayoutParams  linearParams = (RelativeLayout.LayoutParams) view_keybord.getLayoutParams();
                // A height of 0 collapses the view once the keyboard is hidden.
                linearParams.height = 0;
                view_keybord.setLayoutParams(linearParams);
            }
        });

    }

}
