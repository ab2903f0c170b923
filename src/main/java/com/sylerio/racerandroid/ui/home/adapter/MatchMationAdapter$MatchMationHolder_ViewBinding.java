/*
 * Binds the root layout, info text and time text of a MatchMationHolder from its item view and
 * nulls them in unbind, which may run only once.
 */
package com.sylerio.racerandroid.ui.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class MatchMationAdapter$MatchMationHolder_ViewBinding implements Unbinder {
  private MatchMationAdapter.MatchMationHolder target;

  @UiThread
  public MatchMationAdapter$MatchMationHolder_ViewBinding(
      MatchMationAdapter.MatchMationHolder target, View source) {
    this.target = target;

    // Each view is looked up by id and cast; a missing or mistyped view fails with an error naming
    // the field.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mMationInfo = Utils.findRequiredViewAsType(source, R.id.mMationInfo, "field 'mMationInfo'", TextView.class);
    target.mMationTime = Utils.findRequiredViewAsType(source, R.id.mMationTime, "field 'mMationTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchMationAdapter.MatchMationHolder target = this.target;
    // Clearing target before the fields turns a second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mMationInfo = null;
    target.mMationTime = null;
  }
}
