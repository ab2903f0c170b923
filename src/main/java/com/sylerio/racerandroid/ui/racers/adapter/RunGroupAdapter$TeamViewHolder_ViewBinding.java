/*
 * Fills the single CustomRunGraph field of a running-team row from its layout by id, and nulls it
 * on unbind. A second unbind call throws.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomRunGraph;

public class RunGroupAdapter$TeamViewHolder_ViewBinding implements Unbinder {
  private RunGroupAdapter.TeamViewHolder target;

  @UiThread
  public RunGroupAdapter$TeamViewHolder_ViewBinding(RunGroupAdapter.TeamViewHolder target,
      View source) {
    this.target = target;

    // Fails at row creation if the layout has no view with this id, or if that view is not a
    // CustomRunGraph.
    target.mCustomRunGraph = Utils.findRequiredViewAsType(source, R.id.mCustomRunGraph, "field 'mCustomRunGraph'", CustomRunGraph.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunGroupAdapter.TeamViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a later unbind throw.
    this.target = null;

    target.mCustomRunGraph = null;
  }
}
