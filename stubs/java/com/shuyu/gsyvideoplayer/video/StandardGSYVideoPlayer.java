/*
 * Stand-in for the GSYVideoPlayer library, which no registry serves here: only the members this
 * app calls. Android's VideoView plays the video.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * A VideoView under the thumbnail, with a play button, a title, a back button and a fullscreen
 * button. Play starts the video; the thumbnail stays until it is prepared. Window fullscreen is a
 * second player laid over the activity's content, which carries on from the same position and
 * hands the position back when it is removed.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private final VideoView mVideoView;
    private final FrameLayout mThumbLayout;
    private final ImageView mStartButton;
    private final TextView mTitleTextView;
    private final ImageView mBackButton;
    private final ImageView mFullscreenButton;
    private final ImageView mLockButton;
    private String mUrl;
    private String mTitle;
    private VideoAllCallBack mVideoAllCallBack;
    private LockClickListener mLockClickListener;
    private boolean mNeedLockFull;
    private boolean mLocked;
    private boolean mPausedByLifecycle;
    /**
     * The player this one covers while it is the window fullscreen copy.
     */
    private StandardGSYVideoPlayer mSource;
    /**
     * The fullscreen copy laid over this player, while there is one.
     */
    private StandardGSYVideoPlayer mFull;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mThumbLayout = new FrameLayout(context);
        addView(mThumbLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(0xffffffff);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mLockButton = new ImageView(context);
        mLockButton.setImageResource(android.R.drawable.ic_lock_lock);
        mLockButton.setVisibility(GONE);
        addView(mLockButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));

        mStartButton.setOnClickListener(v -> {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                mStartButton.setImageResource(android.R.drawable.ic_media_play);
            } else {
                play(-1);
            }
        });
        mThumbLayout.setOnClickListener(v -> play(-1));
        mBackButton.setOnClickListener(v -> {
            if (mSource != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        });
        mLockButton.setOnClickListener(v -> {
            mLocked = !mLocked;
            int controls = mLocked ? GONE : VISIBLE;
            mStartButton.setVisibility(controls);
            mBackButton.setVisibility(controls);
            mFullscreenButton.setVisibility(controls);
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLocked);
            }
        });
        mVideoView.setOnPreparedListener(mp -> {
            mThumbLayout.setVisibility(GONE);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
            }
        });
        mVideoView.setOnCompletionListener(mp -> mStartButton.setImageResource(android.R.drawable.ic_media_play));
    }

    /**
     * Sets the video. cacheWithPlay is not used: the stand-in plays without a cache.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        this.mUrl = url;
        this.mTitle = title;
        mTitleTextView.setText(title);
    }

    /**
     * Shows the view until the video is prepared.
     */
    public void setThumbImageView(View view) {
        mThumbLayout.removeAllViews();
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.mVideoAllCallBack = videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.mLockClickListener = lockClickListener;
    }

    /**
     * Whether the fullscreen player shows the lock button.
     */
    public void setNeedLockFull(boolean needLockFull) {
        this.mNeedLockFull = needLockFull;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /**
     * The fullscreen copy while one covers this player, else this player.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return mFull != null ? mFull : this;
    }

    public void onVideoPause() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mPausedByLifecycle = true;
        }
    }

    /**
     * Plays again if onVideoPause paused it. seek is not used: the VideoView keeps its position.
     */
    public void onVideoResume(boolean seek) {
        if (mPausedByLifecycle) {
            mPausedByLifecycle = false;
            mVideoView.start();
        }
    }

    public void release() {
        mVideoView.stopPlayback();
    }

    /**
     * Lays a copy of this player over the activity's content and plays it on from here. The bars
     * are left as they are.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(context);
        full.mSource = this;
        mFull = full;
        full.setUp(mUrl, false, mTitle);
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mLockClickListener = mLockClickListener;
        full.mLockButton.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        full.mFullscreenButton.setVisibility(GONE);
        boolean playing = mVideoView.isPlaying();
        int position = mVideoView.getCurrentPosition();
        mVideoView.pause();
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (playing || position > 0) {
            full.play(position);
        }
        return full;
    }

    /**
     * Goes to window fullscreen when the screen turns to landscape and back when it turns to
     * portrait.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig,
                                       OrientationUtils orientationUtils, boolean actionBar, boolean statusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && mFull == null) {
            startWindowFullscreen(activity, actionBar, statusBar);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && mFull != null) {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }

    /**
     * The fullscreen copy hands its position back when it is taken off the window, unless the
     * whole screen is going away.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSource != null && mSource.mFull == this) {
            mSource.mFull = null;
        }
        if (mSource != null && mSource.isAttachedToWindow()) {
            boolean playing = mVideoView.isPlaying();
            int position = mVideoView.getCurrentPosition();
            mVideoView.stopPlayback();
            if (playing || position > 0) {
                mSource.play(position);
            }
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
            }
        }
    }

    /**
     * @param position where to start in milliseconds, or -1 to go on from where it stands
     */
    private void play(int position) {
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        if (mThumbLayout.getVisibility() == VISIBLE || position >= 0) {
            mVideoView.setVideoURI(Uri.parse(mUrl));
        }
        if (position > 0) {
            mVideoView.seekTo(position);
        }
        mVideoView.start();
        mStartButton.setImageResource(android.R.drawable.ic_media_pause);
    }
}
