/*
 * Binds and unbinds CityDetailActivity's RecyclerView and ViewPager fields for ButterKnife. Both
 * views are looked up in the given source, which the one-argument constructor takes from the
 * window's decor view.
 */
package com.sylerio.racerandroid.ui.city.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class CityDetailActivity_ViewBinding implements Unbinder {
  private CityDetailActivity target;

  public CityDetailActivity_ViewBinding(CityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityDetailActivity_ViewBinding(CityDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so after binding
    // neither field is null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CityDetailActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mViewPager = null;
  }
}
