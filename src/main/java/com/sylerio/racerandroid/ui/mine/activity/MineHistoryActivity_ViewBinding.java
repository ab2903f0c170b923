/*
 * Binds MineHistoryActivity's status view and record list by id, under either the activity's decor
 * view or a given root, and clears both in unbind. There are no click bindings, so unbind only
 * nulls the two fields. Calling it a second time throws, because the first call clears the target.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;

public class MineHistoryActivity_ViewBinding implements Unbinder {
  private MineHistoryActivity target;

  @UiThread
  public MineHistoryActivity_ViewBinding(MineHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineHistoryActivity_ViewBinding(MineHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view isn't the expected type.
    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStatusView = null;
    target.mRecycleView = null;
  }
}
