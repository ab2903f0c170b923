/*
 * Connects MineScheduleActivity's tab layout and view pager fields to views found by id in a root
 * view, using the window's decor view when none is given. unbind nulls both fields and clears the
 * target, and a repeated unbind throws.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;

public class MineScheduleActivity_ViewBinding implements Unbinder {
  private MineScheduleActivity target;

  @UiThread
  public MineScheduleActivity_ViewBinding(MineScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineScheduleActivity_ViewBinding(MineScheduleActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineScheduleActivity target = this.target;
    // The target is cleared on the first unbind, so a null here means bindings were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
