/*
 * Binds the CustomAchieve view of an achievement row holder by id into its field, and unbind
 * releases it.
 */
package com.sylerio.racerandroid.ui.mine.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomAchieve;

public class MineAchieveAdapter$MineAchieveViewHolder_ViewBinding implements Unbinder {
  private MineAchieveAdapter.MineAchieveViewHolder target;

  public MineAchieveAdapter$MineAchieveViewHolder_ViewBinding(
      MineAchieveAdapter.MineAchieveViewHolder target, View source) {
    this.target = target;

    // The lookup fails if the row layout lacks this id or holds another view type.
    target.mCustomAchieve = Utils.findRequiredViewAsType(source, R.id.mCustomAchieve, "field 'mCustomAchieve'", CustomAchieve.class);
  }

  @Override
  public void unbind() {
    MineAchieveAdapter.MineAchieveViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomAchieve = null;
  }
}
