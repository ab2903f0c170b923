/*
 * Looks up the holder's CustomInteger view by id in the given row view and stores it in the
 * holder, then clears that reference again on unbind.
 */
package com.sylerio.racerandroid.ui.mine.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomInteger;

public class MineIntegeralAdapter$MineIntegralViewHolder_ViewBinding implements Unbinder {
  private MineIntegeralAdapter.MineIntegralViewHolder target;

  public MineIntegeralAdapter$MineIntegralViewHolder_ViewBinding(
      MineIntegeralAdapter.MineIntegralViewHolder target, View source) {
    this.target = target;

    target.mCustomInteger = Utils.findRequiredViewAsType(source, R.id.mCustomInteger, "field 'mCustomInteger'", CustomInteger.class);
  }

  @Override
  public void unbind() {
    MineIntegeralAdapter.MineIntegralViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomInteger = null;
  }
}
