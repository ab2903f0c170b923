/*
 * Binds the three views of InfoRulesFragment from a root view by id; Utils.findRequiredViewAsType
 * throws when an id is missing or has another type. unbind nulls those fields and drops the
 * target, and a second unbind throws, so it can run at most once per binding.
 */
package com.sylerio.racerandroid.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfoRulesFragment_ViewBinding implements Unbinder {
  private InfoRulesFragment target;

  public InfoRulesFragment_ViewBinding(InfoRulesFragment target, View source) {
    this.target = target;

    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InfoRulesFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStatusView = null;
    target.mSmartRefreshLayout = null;
    target.mRecycleView = null;
  }
}
