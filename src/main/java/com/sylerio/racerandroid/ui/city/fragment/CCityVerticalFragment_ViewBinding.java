/*
 * Binds CCityVerticalFragment's status view and vertical pager from the given root view, and
 * unbind nulls both fields. The target is cleared before the fields, so a repeated unbind throws
 * instead of running twice.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.sylerio.racerandroid.ui.city.view.VerticalPager;

public class CCityVerticalFragment_ViewBinding implements Unbinder {
  private CCityVerticalFragment target;

  public CCityVerticalFragment_ViewBinding(CCityVerticalFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or belongs to a view of another type.
    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mVerticalPager = Utils.findRequiredViewAsType(source, R.id.mVerticalPager, "field 'mVerticalPager'", VerticalPager.class);
  }

  @Override
  public void unbind() {
    CCityVerticalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStatusView = null;
    target.mVerticalPager = null;
  }
}
