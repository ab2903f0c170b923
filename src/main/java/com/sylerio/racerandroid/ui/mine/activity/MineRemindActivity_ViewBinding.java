/*
 * Binds MineRemindActivity's message switch from a root view by id, requiring it to exist. unbind
 * clears that field and this object's reference, and fails if called twice.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class MineRemindActivity_ViewBinding implements Unbinder {
  private MineRemindActivity target;

  /**
   * The decor view is the search root, so the layout must be set before binding.
   */
  public MineRemindActivity_ViewBinding(MineRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineRemindActivity_ViewBinding(MineRemindActivity target, View source) {
    this.target = target;

    target.mMessageSwitch = Utils.findRequiredViewAsType(source, R.id.mMessageSwitch, "field 'mMessageSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    MineRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageSwitch = null;
  }
}
