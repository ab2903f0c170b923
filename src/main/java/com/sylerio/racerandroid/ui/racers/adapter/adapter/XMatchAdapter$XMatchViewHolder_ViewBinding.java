/*
 * Wires the six views of an XMatchAdapter row holder from a row view and clears them again: the
 * constructor looks each one up by id and expected type, and unbind nulls them all and may run
 * only once per binding.
 */
package com.sylerio.racerandroid.ui.racers.adapter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class XMatchAdapter$XMatchViewHolder_ViewBinding implements Unbinder {
  private XMatchAdapter.XMatchViewHolder target;

  /**
   * Each lookup throws if the id is absent from source or belongs to a view of another class, so
   * the row layout must contain all six views.
   */
  public XMatchAdapter$XMatchViewHolder_ViewBinding(XMatchAdapter.XMatchViewHolder target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mBottomType = Utils.findRequiredViewAsType(source, R.id.mBottomType, "field 'mBottomType'", TextView.class);
    target.mXMatchGraph = Utils.findRequiredViewAsType(source, R.id.mXMatchGraph, "field 'mXMatchGraph'", ImageView.class);
    target.mXMatchName = Utils.findRequiredViewAsType(source, R.id.mXMatchName, "field 'mXMatchName'", TextView.class);
    target.mXStartTime = Utils.findRequiredViewAsType(source, R.id.mXStartTime, "field 'mXStartTime'", TextView.class);
    target.mXMatchAddress = Utils.findRequiredViewAsType(source, R.id.mXMatchAddress, "field 'mXMatchAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    XMatchAdapter.XMatchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any second unbind call fails at the check
    // above.
    this.target = null;

    target.mRootView = null;
    target.mBottomType = null;
    target.mXMatchGraph = null;
    target.mXMatchName = null;
    target.mXStartTime = null;
    target.mXMatchAddress = null;
  }
}
