/*
 * Binds MineScheduleFragment's refresh layout, status view and recycler view from the inflated
 * layout, failing if any id is missing or has the wrong type. unbind nulls the three fields and
 * drops its reference to the fragment.
 */
package com.sylerio.racerandroid.ui.match.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineScheduleFragment_ViewBinding implements Unbinder {
  private MineScheduleFragment target;

  public MineScheduleFragment_ViewBinding(MineScheduleFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineScheduleFragment target = this.target;
    // Because the target is nulled first, a second unbind throws here instead of clearing a
    // fragment that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mMultiStatusView = null;
    target.mRecycleView = null;
  }
}
