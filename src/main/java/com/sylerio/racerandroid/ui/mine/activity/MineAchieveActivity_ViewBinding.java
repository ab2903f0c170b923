/*
 * Connects the results screen's three view fields to the views with matching ids in its layout,
 * and sets them back to null on unbind. The one-argument constructor searches from the window's
 * decor view, so the content view must already be set.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomAchieveForward;
import com.sylerio.racerandroid.baseview.MultiStatusView;

public class MineAchieveActivity_ViewBinding implements Unbinder {
  private MineAchieveActivity target;

  public MineAchieveActivity_ViewBinding(MineAchieveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineAchieveActivity_ViewBinding(MineAchieveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mCustomAchieveForward = Utils.findRequiredViewAsType(source, R.id.mCustomForward, "field 'mCustomAchieveForward'", CustomAchieveForward.class);
    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineAchieveActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomAchieveForward = null;
    target.mMultiStatusView = null;
    target.mRecycleView = null;
  }
}
