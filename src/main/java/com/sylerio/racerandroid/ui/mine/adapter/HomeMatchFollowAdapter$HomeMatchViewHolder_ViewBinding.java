/*
 * Binds the CustomMatchFollow view of a followed-match row holder by id into its field, and unbind
 * sets that field back to null.
 */
package com.sylerio.racerandroid.ui.mine.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomMatchFollow;

public class HomeMatchFollowAdapter$HomeMatchViewHolder_ViewBinding implements Unbinder {
  private HomeMatchFollowAdapter.HomeMatchViewHolder target;

  public HomeMatchFollowAdapter$HomeMatchViewHolder_ViewBinding(
      HomeMatchFollowAdapter.HomeMatchViewHolder target, View source) {
    this.target = target;

    // The row layout must contain this id with a CustomMatchFollow view, or the lookup fails.
    target.mCustomMatchGraph = Utils.findRequiredViewAsType(source, R.id.mCustomMatchGraph, "field 'mCustomMatchGraph'", CustomMatchFollow.class);
  }

  @Override
  public void unbind() {
    HomeMatchFollowAdapter.HomeMatchViewHolder target = this.target;
    // Unbinding twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomMatchGraph = null;
  }
}
