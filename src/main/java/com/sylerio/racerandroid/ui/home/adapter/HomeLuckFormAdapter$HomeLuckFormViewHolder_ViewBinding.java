/*
 * Fills the single TextView of a HomeLuckFormViewHolder from its item view and clears it in
 * unbind, which may run only once.
 */
package com.sylerio.racerandroid.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class HomeLuckFormAdapter$HomeLuckFormViewHolder_ViewBinding implements Unbinder {
  private HomeLuckFormAdapter.HomeLuckFormViewHolder target;

  @UiThread
  public HomeLuckFormAdapter$HomeLuckFormViewHolder_ViewBinding(
      HomeLuckFormAdapter.HomeLuckFormViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming mLuckForm if the view is absent or is not a TextView.
    target.mLuckForm = Utils.findRequiredViewAsType(source, R.id.mLuckForm, "field 'mLuckForm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLuckFormAdapter.HomeLuckFormViewHolder target = this.target;
    // Clearing target first means a repeated unbind throws rather than passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLuckForm = null;
  }
}
