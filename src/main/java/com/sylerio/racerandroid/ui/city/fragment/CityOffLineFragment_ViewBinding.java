/*
 * Connects CityOffLineFragment's six view fields to views in an inflated layout and later releases
 * them. The constructor looks each id up in source and stores it in the target's field; unbind
 * clears those fields and the stored target, and works only once per instance.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;

public class CityOffLineFragment_ViewBinding implements Unbinder {
  private CityOffLineFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing from source or its view is not the named
   * class, so a layout lacking any of these fails here instead of leaving a null field; the quoted
   * text names the field in that message.
   */
  public CityOffLineFragment_ViewBinding(CityOffLineFragment target, View source) {
    this.target = target;

    target.mScrollSubView = Utils.findRequiredViewAsType(source, R.id.mScrollSubView, "field 'mScrollSubView'", LinearLayout.class);
    target.mImgCityR = Utils.findRequiredViewAsType(source, R.id.mImgCityR, "field 'mImgCityR'", RelativeLayout.class);
    target.mPreMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mPreMultiStatusView, "field 'mPreMultiStatusView'", MultiStatusView.class);
    target.mRecyclerViewPre = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewPre, "field 'mRecyclerViewPre'", RecyclerView.class);
    target.mEndMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mEndMultiStatusView, "field 'mEndMultiStatusView'", MultiStatusView.class);
    target.mmRecyclerViewEnd = Utils.findRequiredViewAsType(source, R.id.mmRecyclerViewEnd, "field 'mmRecyclerViewEnd'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityOffLineFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these cleared the fragment no longer holds references to the layout's views.
    target.mScrollSubView = null;
    target.mImgCityR = null;
    target.mPreMultiStatusView = null;
    target.mRecyclerViewPre = null;
    target.mEndMultiStatusView = null;
    target.mmRecyclerViewEnd = null;
  }
}
