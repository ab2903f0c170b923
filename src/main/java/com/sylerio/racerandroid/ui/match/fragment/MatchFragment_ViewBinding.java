/*
 * Binds MatchFragment's single DragLayout field from the inflated view. unbind clears the field
 * again and throws if it is called a second time.
 */
package com.sylerio.racerandroid.ui.match.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.DragLayout;

public class MatchFragment_ViewBinding implements Unbinder {
  private MatchFragment target;

  public MatchFragment_ViewBinding(MatchFragment target, View source) {
    this.target = target;

    target.mDragLayout = Utils.findRequiredViewAsType(source, R.id.mDragLayout, "field 'mDragLayout'", DragLayout.class);
  }

  @Override
  public void unbind() {
    MatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDragLayout = null;
  }
}
