/*
 * Stand-in for the GSYVideoPlayer library, which no registry serves here: only the members this
 * app calls.
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Told when the user locks or unlocks the fullscreen player.
 */
public interface LockClickListener {

    void onClick(View view, boolean lock);
}
