/*
 * Butter Knife binding for AgreeMentActivity: the constructor finds the tab layout and pager by id
 * in the given root view, defaulting to the window's decor view, and stores them in the activity
 * fields; unbind clears them again.
 */
package com.sylerio.racerandroid.ui.other.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;

public class AgreeMentActivity_ViewBinding implements Unbinder {
  private AgreeMentActivity target;

  public AgreeMentActivity_ViewBinding(AgreeMentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreeMentActivity_ViewBinding(AgreeMentActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AgreeMentActivity target = this.target;
    // target is nulled below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
