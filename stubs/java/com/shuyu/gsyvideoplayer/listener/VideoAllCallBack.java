/*
 * Stand-in for the GSYVideoPlayer library, which no registry serves here: only the members this
 * app calls.
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * Told about the player's playback and fullscreen.
 */
public interface VideoAllCallBack {

    /**
     * The video is ready and starts playing.
     */
    void onPrepared(String url, Object... objects);

    /**
     * The player left window fullscreen.
     */
    void onQuitFullscreen(String url, Object... objects);
}
