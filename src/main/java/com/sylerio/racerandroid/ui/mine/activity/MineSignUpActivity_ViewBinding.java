/*
 * Assigns MineSignUpActivity's tab strip and pager fields from views found by id, by default in
 * the window's decor view, and sets them back to null on unbind.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;

public class MineSignUpActivity_ViewBinding implements Unbinder {
  private MineSignUpActivity target;

  public MineSignUpActivity_ViewBinding(MineSignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineSignUpActivity_ViewBinding(MineSignUpActivity target, View source) {
    this.target = target;

    // Both views are required, so an absent id or a view of another type stops binding with an
    // exception.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineSignUpActivity target = this.target;
    // Clearing target first means any later unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
