/*
 * Binds CCityThemeFragment's status view and theme logo from the root view given to the
 * constructor, and unbind sets both fields back to null. A second unbind throws because the first
 * one clears the target.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;

public class CCityThemeFragment_ViewBinding implements Unbinder {
  private CCityThemeFragment target;

  public CCityThemeFragment_ViewBinding(CCityThemeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view has a different type.
    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mThemeLogo = Utils.findRequiredViewAsType(source, R.id.mThemeLogo, "field 'mThemeLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    CCityThemeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStatusView = null;
    target.mThemeLogo = null;
  }
}
