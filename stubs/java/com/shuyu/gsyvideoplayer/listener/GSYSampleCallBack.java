/*
 * Stand-in for the GSYVideoPlayer library, which no registry serves here: only the members this
 * app calls.
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * A callback whose methods do nothing, for subclasses to override the ones they need.
 */
public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
