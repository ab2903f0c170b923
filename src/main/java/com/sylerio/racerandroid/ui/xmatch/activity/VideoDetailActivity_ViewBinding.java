/*
 * Binds VideoDetailActivity's eight view fields by id and routes taps on the vote view to its
 * click method through a debouncing listener. The one-argument constructor searches the window's
 * decor view. unbind nulls the fields, detaches the click listener and throws if called twice.
 */
package com.sylerio.racerandroid.ui.xmatch.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View mVoteViewWidget;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.mVideoPlayer, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.mNumberView, "field 'mNumberView'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mTickeNumber = Utils.findRequiredViewAsType(source, R.id.mTickeNumber, "field 'mTickeNumber'", TextView.class);
    // The vote view is first looked up as a plain View so the same object can carry the listener,
    // then cast to TextView for the field. The error text names both the field and the click
    // method.
    View view = Utils.findRequiredView(source, R.id.mVoteView, "field 'mVoteView' and method 'click'");
    target.mVoteView = Utils.castView(view, R.id.mVoteView, "field 'mVoteView'", TextView.class);
    mVoteViewWidget = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a fast double tap calls click
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mIntroduceLayout = Utils.findRequiredViewAsType(source, R.id.mIntroduceLayout, "field 'mIntroduceLayout'", LinearLayout.class);
    target.mIntroduceView = Utils.findRequiredViewAsType(source, R.id.mIntroduceView, "field 'mIntroduceView'", TextView.class);
    target.mVoteLayout = Utils.findRequiredViewAsType(source, R.id.mVoteLayout, "field 'mVoteLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailPlayer = null;
    target.mNumberView = null;
    target.mUserName = null;
    target.mTickeNumber = null;
    target.mVoteView = null;
    target.mIntroduceLayout = null;
    target.mIntroduceView = null;
    target.mVoteLayout = null;

    // Removing the listener stops taps from reaching the activity after unbinding.
    mVoteViewWidget.setOnClickListener(null);
    mVoteViewWidget = null;
  }
}
