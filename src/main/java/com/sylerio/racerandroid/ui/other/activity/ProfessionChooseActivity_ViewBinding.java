/*
 * Connects ProfessionChooseActivity's mLinearLayout field to its view by id and clears it on
 * unbind. The one-argument constructor looks in the window's decor view, and the lookup requires a
 * LinearLayout. The target is cleared on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.sylerio.racerandroid.ui.other.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class ProfessionChooseActivity_ViewBinding implements Unbinder {
  private ProfessionChooseActivity target;

  public ProfessionChooseActivity_ViewBinding(ProfessionChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfessionChooseActivity_ViewBinding(ProfessionChooseActivity target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.mLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfessionChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
  }
}
