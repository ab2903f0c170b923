/*
 * Binds the seven view fields of a member-entry row to the views in its inflated layout, and
 * clears them again when the row is released. The constructor looks up each view by id with
 * Utils.findRequiredViewAsType, which throws if an id is missing or the view has a different type.
 * unbind can run only once per binding.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class MemberAddAdapter$MemberAddViewHolder_ViewBinding implements Unbinder {
  /**
   * Row holder whose fields get filled in. unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private MemberAddAdapter.MemberAddViewHolder target;

  @UiThread
  public MemberAddAdapter$MemberAddViewHolder_ViewBinding(
      MemberAddAdapter.MemberAddViewHolder target, View source) {
    this.target = target;

    // The view ids must match the @BindView ids declared on MemberAddViewHolder, or binding fails
    // while the row is being created.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mMemberNumberView = Utils.findRequiredViewAsType(source, R.id.mMemberNumberView, "field 'mMemberNumberView'", TextView.class);
    target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.mDeleteView, "field 'mDeleteView'", TextView.class);
    target.mRealNameEdit = Utils.findRequiredViewAsType(source, R.id.mRealNameEdit, "field 'mRealNameEdit'", EditText.class);
    target.mSexEdit = Utils.findRequiredViewAsType(source, R.id.mSexEdit, "field 'mSexEdit'", TextView.class);
    target.mIdentityEdit = Utils.findRequiredViewAsType(source, R.id.mIdentityEdit, "field 'mIdentityEdit'", EditText.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.mTipView, "field 'mTipView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAddAdapter.MemberAddViewHolder target = this.target;
    // A second call throws rather than doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mMemberNumberView = null;
    target.mDeleteView = null;
    target.mRealNameEdit = null;
    target.mSexEdit = null;
    target.mIdentityEdit = null;
    target.mTipView = null;
  }
}
