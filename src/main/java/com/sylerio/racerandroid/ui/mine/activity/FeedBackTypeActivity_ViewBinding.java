/*
 * Binds the type list's RecyclerView into FeedBackTypeActivity's field and clears it again on
 * unbind. No click handlers are bound here, because list taps reach the activity through the
 * adapter's listener.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class FeedBackTypeActivity_ViewBinding implements Unbinder {
  private FeedBackTypeActivity target;

  public FeedBackTypeActivity_ViewBinding(FeedBackTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackTypeActivity_ViewBinding(FeedBackTypeActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or if the view is not a RecyclerView.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedBackTypeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
