/*
 * Binds and unbinds the TabLayout field of CityDataActivity for ButterKnife. The one-argument
 * constructor searches the window's decor view; unbind nulls the field and the stored target, so a
 * second unbind throws.
 */
package com.sylerio.racerandroid.ui.city.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;

public class CityDataActivity_ViewBinding implements Unbinder {
  private CityDataActivity target;

  public CityDataActivity_ViewBinding(CityDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityDataActivity_ViewBinding(CityDataActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a TabLayout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CityDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
  }
}
