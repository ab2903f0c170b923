/*
 * Stand-in for the GSYVideoPlayer library, which no registry serves here: only the members this
 * app calls.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Leaves window fullscreen.
 */
public class GSYVideoManager {

    /**
     * Takes the fullscreen player off the activity's content; it hands the video back to the
     * player it covered.
     *
     * @return true if there was one
     */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof StandardGSYVideoPlayer) {
                content.removeViewAt(i);
                return true;
            }
        }
        return false;
    }
}
