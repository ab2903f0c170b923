/*
 * Attaches HomeLuckDrawActivity's annotated view fields and its "更多" click handler to views found
 * under a root, and detaches them in unbind. The one-argument constructor uses the window's decor
 * view as that root. Each lookup requires the view to exist with the expected type. unbind nulls
 * every field and removes the click listener, and a second call throws.
 */
package com.sylerio.racerandroid.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.AbsScrollView;
import com.sylerio.racerandroid.baseview.SquareImageView;

public class HomeLuckDrawActivity_ViewBinding implements Unbinder {
  private HomeLuckDrawActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View mLuckFormMoreView;

  public HomeLuckDrawActivity_ViewBinding(HomeLuckDrawActivity target) {
    // The decor view is the window's root, so every id in the activity layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public HomeLuckDrawActivity_ViewBinding(final HomeLuckDrawActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the error
    // names the field.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mLuckLayout = Utils.findRequiredViewAsType(source, R.id.mLuckLayout, "field 'mLuckLayout'", LinearLayout.class);
    target.mLuckDefault = Utils.findRequiredViewAsType(source, R.id.mLuckDefault, "field 'mLuckDefault'", RelativeLayout.class);
    target.mLuckTime = Utils.findRequiredViewAsType(source, R.id.mLuckTime, "field 'mLuckTime'", TextView.class);
    target.mCurrentLuck = Utils.findRequiredViewAsType(source, R.id.mCurrentLuck, "field 'mCurrentLuck'", TextView.class);
    target.mCurrentLuckPrize = Utils.findRequiredViewAsType(source, R.id.mCurrentLuckPrize, "field 'mCurrentLuckPrize'", TextView.class);
    target.mLogoOne = Utils.findRequiredViewAsType(source, R.id.mLogoOne, "field 'mLogoOne'", SquareImageView.class);
    target.mLogoTwo = Utils.findRequiredViewAsType(source, R.id.mLogoTwo, "field 'mLogoTwo'", SquareImageView.class);
    target.mLogoThree = Utils.findRequiredViewAsType(source, R.id.mLogoThree, "field 'mLogoThree'", SquareImageView.class);
    target.mContentViewTop = Utils.findRequiredViewAsType(source, R.id.mContentViewTop, "field 'mContentViewTop'", LinearLayout.class);
    target.mContentViewC = Utils.findRequiredViewAsType(source, R.id.mContentViewC, "field 'mContentViewC'", LinearLayout.class);
    target.mLuckGif = Utils.findRequiredViewAsType(source, R.id.mLuckGif, "field 'mLuckGif'", ImageView.class);
    target.mLuckName = Utils.findRequiredViewAsType(source, R.id.mLuckName, "field 'mLuckName'", TextView.class);
    target.mLuckImage = Utils.findRequiredViewAsType(source, R.id.mLuckImage, "field 'mLuckImage'", ImageView.class);
    target.mFormLayout = Utils.findRequiredViewAsType(source, R.id.mFormLayout, "field 'mFormLayout'", RelativeLayout.class);
    target.mFormRecycle = Utils.findRequiredViewAsType(source, R.id.mFormRecycle, "field 'mFormRecycle'", RecyclerView.class);
    target.mAbsScrollView = Utils.findRequiredViewAsType(source, R.id.mAbsScrollView, "field 'mAbsScrollView'", AbsScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The description "method 'clickView'" names the handler this view is required for.
    View view = Utils.findRequiredView(source, R.id.mLuckFormMore, "method 'clickView'");
    mLuckFormMoreView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so a double tap does not send
    // two log requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeLuckDrawActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so any later unbind call hits the check above.
    this.target = null;

    target.mRootView = null;
    target.mLuckLayout = null;
    target.mLuckDefault = null;
    target.mLuckTime = null;
    target.mCurrentLuck = null;
    target.mCurrentLuckPrize = null;
    target.mLogoOne = null;
    target.mLogoTwo = null;
    target.mLogoThree = null;
    target.mContentViewTop = null;
    target.mContentViewC = null;
    target.mLuckGif = null;
    target.mLuckName = null;
    target.mLuckImage = null;
    target.mFormLayout = null;
    target.mFormRecycle = null;
    target.mAbsScrollView = null;
    target.mRecyclerView = null;

    // The listener captures the target, so removing it lets the activity be released after unbind.
    mLuckFormMoreView.setOnClickListener(null);
    mLuckFormMoreView = null;
  }
}
