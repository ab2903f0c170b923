/*
 * Connects CityOnLineFragment's six view fields to views in an inflated layout and releases them
 * later. The constructor finds each id in source and assigns it to the target's field; unbind
 * nulls those fields and the stored target, and can run only once.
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

public class CityOnLineFragment_ViewBinding implements Unbinder {
  private CityOnLineFragment target;

  /**
   * findRequiredViewAsType throws if an id is absent from source or the view has a different
   * class, so a layout missing any of these fails at binding instead of leaving a null field; the
   * quoted text names the field in that message.
   */
  public CityOnLineFragment_ViewBinding(CityOnLineFragment target, View source) {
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
    CityOnLineFragment target = this.target;
    // Calling unbind twice finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to the layout's views.
    target.mScrollSubView = null;
    target.mImgCityR = null;
    target.mPreMultiStatusView = null;
    target.mRecyclerViewPre = null;
    target.mEndMultiStatusView = null;
    target.mmRecyclerViewEnd = null;
  }
}
