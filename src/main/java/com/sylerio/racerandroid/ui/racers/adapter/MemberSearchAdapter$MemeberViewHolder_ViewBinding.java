/*
 * Binds the seven view fields of a member search row to their views by id, and clears them again
 * on release. Each lookup goes through Utils.findRequiredViewAsType, which throws when an id is
 * absent or the view has another type. unbind first takes and nulls target, so only one call
 * succeeds and any later call throws.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class MemberSearchAdapter$MemeberViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind. That null is what marks the binding as cleared.
   */
  private MemberSearchAdapter.MemeberViewHolder target;

  @UiThread
  public MemberSearchAdapter$MemeberViewHolder_ViewBinding(
      MemberSearchAdapter.MemeberViewHolder target, View source) {
    this.target = target;

    // The ids must match the @BindView annotations on MemeberViewHolder, or binding fails when the
    // row is created.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mHeadGraph = Utils.findRequiredViewAsType(source, R.id.mHeadGraph, "field 'mHeadGraph'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mMobile, "field 'mMobile'", TextView.class);
    target.mIdentify = Utils.findRequiredViewAsType(source, R.id.mIdentify, "field 'mIdentify'", TextView.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.mCommit, "field 'mCommit'", TextView.class);
    target.mSexView = Utils.findRequiredViewAsType(source, R.id.mSexView, "field 'mSexView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberSearchAdapter.MemeberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the row's views be released while the holder object itself
    // may still be referenced.
    target.mRootView = null;
    target.mHeadGraph = null;
    target.mUserName = null;
    target.mMobile = null;
    target.mIdentify = null;
    target.mCommit = null;
    target.mSexView = null;
  }
}
