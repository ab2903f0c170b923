/*
 * Binds MineIntegralActivity's status view, header text and list to views found under a root view,
 * throwing if any id is missing. unbind nulls those fields and fails if called a second time.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;

public class MineIntegralActivity_ViewBinding implements Unbinder {
  private MineIntegralActivity target;

  /**
   * The decor view is the lookup root, so setContentView must have run first.
   */
  public MineIntegralActivity_ViewBinding(MineIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineIntegralActivity_ViewBinding(MineIntegralActivity target, View source) {
    this.target = target;

    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineIntegralActivity target = this.target;
    // target is cleared before the fields, so any later unbind call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStatusView = null;
    target.mHeadView = null;
    target.mRecycleView = null;
  }
}
