/*
 * Looks up CityDataSubFragment's status view and list in the given root view and assigns them to
 * the fragment, and unbind clears both. unbind throws if it is called again after the target has
 * been released.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;

public class CityDataSubFragment_ViewBinding implements Unbinder {
  private CityDataSubFragment target;

  public CityDataSubFragment_ViewBinding(CityDataSubFragment target, View source) {
    this.target = target;

    // Throws when either id is missing or its view type differs.
    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityDataSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStatusView = null;
    target.mRecyclerView = null;
  }
}
