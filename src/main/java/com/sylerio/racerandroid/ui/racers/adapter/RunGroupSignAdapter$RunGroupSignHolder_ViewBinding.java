/*
 * Binds the single CustomRunMember view of a RunGroupSign row holder and clears it again. The
 * constructor finds the view by id in the row and stores it on the holder, and unbind nulls that
 * field exactly once.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomRunMember;

public class RunGroupSignAdapter$RunGroupSignHolder_ViewBinding implements Unbinder {
  private RunGroupSignAdapter.RunGroupSignHolder target;

  public RunGroupSignAdapter$RunGroupSignHolder_ViewBinding(
      RunGroupSignAdapter.RunGroupSignHolder target, View source) {
    this.target = target;

    target.mCustomRunMember = Utils.findRequiredViewAsType(source, R.id.mCustomRunMember, "field 'mCustomRunMember'", CustomRunMember.class);
  }

  @Override
  public void unbind() {
    RunGroupSignAdapter.RunGroupSignHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomRunMember = null;
  }
}
