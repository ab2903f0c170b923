/*
 * Binds CityFragment's tab layout and wires a click on the mine-city view to the fragment's
 * clickView method through a debouncing listener. unbind clears the tab field and removes the
 * listener; a repeated call throws.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;

public class CityFragment_ViewBinding implements Unbinder {
  private CityFragment target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View mMineCityView;

  public CityFragment_ViewBinding(CityFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mMineCityView, "method 'clickView'");
    mMineCityView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession before it
    // calls clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;

    // Removing the listener drops its reference to the fragment along with the view.
    mMineCityView.setOnClickListener(null);
    mMineCityView = null;
  }
}
