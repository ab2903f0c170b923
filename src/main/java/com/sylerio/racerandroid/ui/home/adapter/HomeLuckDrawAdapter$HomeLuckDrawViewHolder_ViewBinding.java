/*
 * Binds the four views of a HomeLuckDrawViewHolder from its item view and clears them again in
 * unbind. ButterKnife.bind in the holder's constructor reaches this class, and unbind may run only
 * once.
 */
package com.sylerio.racerandroid.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class HomeLuckDrawAdapter$HomeLuckDrawViewHolder_ViewBinding implements Unbinder {
  private HomeLuckDrawAdapter.HomeLuckDrawViewHolder target;

  @UiThread
  public HomeLuckDrawAdapter$HomeLuckDrawViewHolder_ViewBinding(
      HomeLuckDrawAdapter.HomeLuckDrawViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing or
    // mistyped view fails with an error that quotes the field name.
    target.mLuckHeadView = Utils.findRequiredViewAsType(source, R.id.mLuckHeadView, "field 'mLuckHeadView'", TextView.class);
    target.mCircleView = Utils.findRequiredViewAsType(source, R.id.mCircleView, "field 'mCircleView'", ImageView.class);
    target.mImageBar = Utils.findRequiredViewAsType(source, R.id.mImageBar, "field 'mImageBar'", ImageView.class);
    target.mLuckFormMore = Utils.findRequiredViewAsType(source, R.id.mLuckFormMore, "field 'mLuckFormMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and nulling it before the fields are cleared makes a second unbind throw
    // instead of passing silently.
    HomeLuckDrawAdapter.HomeLuckDrawViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLuckHeadView = null;
    target.mCircleView = null;
    target.mImageBar = null;
    target.mLuckFormMore = null;
  }
}
