/*
 * Connects a CCityOtherFragment to its layout. The constructor finds the refresh layout, status
 * view and match list inside the given root view and stores them in the fragment's fields, and
 * unbind releases them. unbind may run only once per binding, because it clears the stored target
 * first and throws on any later call.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CCityOtherFragment_ViewBinding implements Unbinder {
  private CCityOtherFragment target;

  public CCityOtherFragment_ViewBinding(CCityOtherFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has another type, so the layout must
    // contain all three views.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mOtherMatchRecycle = Utils.findRequiredViewAsType(source, R.id.mOtherMatchRecycle, "field 'mOtherMatchRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CCityOtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mMultiStatusView = null;
    target.mOtherMatchRecycle = null;
  }
}
