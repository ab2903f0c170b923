/*
 * Binds the LinearLayout of the history holder by id into its field; unbind nulls it so the holder
 * no longer holds the view.
 */
package com.sylerio.racerandroid.ui.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class MineHistoryAdapter$MineHistoryViewHolder_ViewBinding implements Unbinder {
  private MineHistoryAdapter.MineHistoryViewHolder target;

  public MineHistoryAdapter$MineHistoryViewHolder_ViewBinding(
      MineHistoryAdapter.MineHistoryViewHolder target, View source) {
    this.target = target;

    target.mLineLayout = Utils.findRequiredViewAsType(source, R.id.mLineLayout, "field 'mLineLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineHistoryAdapter.MineHistoryViewHolder target = this.target;
    // Calling unbind a second time throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineLayout = null;
  }
}
