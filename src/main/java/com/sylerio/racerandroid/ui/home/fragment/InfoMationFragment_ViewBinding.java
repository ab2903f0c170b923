/*
 * Connects the tab layout and pager fields of InfoMationFragment to layout views found by id, and
 * fails when either view is missing or has the wrong type. unbind nulls both fields and the stored
 * target, so the fragment's view references are dropped.
 */
package com.sylerio.racerandroid.ui.home.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;

public class InfoMationFragment_ViewBinding implements Unbinder {
  private InfoMationFragment target;

  public InfoMationFragment_ViewBinding(InfoMationFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InfoMationFragment target = this.target;
    // Calling unbind again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
