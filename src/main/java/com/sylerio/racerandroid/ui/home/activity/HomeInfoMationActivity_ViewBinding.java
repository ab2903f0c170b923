/*
 * Looks up the RelativeLayout with id mContentFragment and stores it in HomeInfoMationActivity's
 * field. By default the search root is the activity window's decor view.
 */
package com.sylerio.racerandroid.ui.home.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class HomeInfoMationActivity_ViewBinding implements Unbinder {
  private HomeInfoMationActivity target;

  public HomeInfoMationActivity_ViewBinding(HomeInfoMationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeInfoMationActivity_ViewBinding(HomeInfoMationActivity target, View source) {
    this.target = target;

    target.mContentFragment = Utils.findRequiredViewAsType(source, R.id.mContentFragment, "field 'mContentFragment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeInfoMationActivity target = this.target;
    // A binding can be cleared only once: target is nulled next, so any later unbind call fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentFragment = null;
  }
}
