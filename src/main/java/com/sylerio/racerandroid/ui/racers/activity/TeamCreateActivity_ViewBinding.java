/*
 * Finds the nine bound views of the TeamCreateActivity layout, stores them in the activity's
 * fields and sends clicks on the address, logo and create views to teamCreate. Every lookup is
 * required, so a missing or wrongly typed view fails when the binding is built. The create view
 * gets only a click listener and no field. unbind nulls the fields and removes all three
 * listeners, and it may run only once.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.NumEditText;

public class TeamCreateActivity_ViewBinding implements Unbinder {
  private TeamCreateActivity target;

  private View mAddressEditRef;
  private View mLogoViewRef;
  private View mCreateViewRef;

  public TeamCreateActivity_ViewBinding(TeamCreateActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public TeamCreateActivity_ViewBinding(final TeamCreateActivity target, View source) {
    this.target = target;

    View view;
    target.mTeamNameEdit = Utils.findRequiredViewAsType(source, R.id.mTeamNameEdit, "field 'mTeamNameEdit'", EditText.class);
    target.mIntroduceEdit = Utils.findRequiredViewAsType(source, R.id.mIntroduceEdit, "field 'mIntroduceEdit'", EditText.class);
    target.mRealNameEdit = Utils.findRequiredViewAsType(source, R.id.mRealNameEdit, "field 'mRealNameEdit'", EditText.class);
    target.mMobileEdit = Utils.findRequiredViewAsType(source, R.id.mMobileEdit, "field 'mMobileEdit'", EditText.class);
    target.mEmailEdit = Utils.findRequiredViewAsType(source, R.id.mEmailEdit, "field 'mEmailEdit'", EditText.class);
    target.mWeChatEdit = Utils.findRequiredViewAsType(source, R.id.mWeChatEdit, "field 'mWeChatEdit'", NumEditText.class);
    // The description string names both the field and the method, so a missing view is reported
    // with both of them.
    view = Utils.findRequiredView(source, R.id.mAddressEdit, "field 'mAddressEdit' and method 'teamCreate'");
    target.mAddressEdit = Utils.castView(view, R.id.mAddressEdit, "field 'mAddressEdit'", TextView.class);
    mAddressEditRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teamCreate(p0);
      }
    });
    // The identity field is bound as a plain TextView and has no click listener.
    target.mIdentityEdit = Utils.findRequiredViewAsType(source, R.id.mIdentityEdit, "field 'mIdentityEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLogoView, "field 'mLogoView' and method 'teamCreate'");
    target.mLogoView = Utils.castView(view, R.id.mLogoView, "field 'mLogoView'", ImageView.class);
    mLogoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teamCreate(p0);
      }
    });
    // Only a listener is attached here, and the reference is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.mCreateView, "method 'teamCreate'");
    mCreateViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teamCreate(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamCreateActivity target = this.target;
    // Calling unbind a second time throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeamNameEdit = null;
    target.mIntroduceEdit = null;
    target.mRealNameEdit = null;
    target.mMobileEdit = null;
    target.mEmailEdit = null;
    target.mWeChatEdit = null;
    target.mAddressEdit = null;
    target.mIdentityEdit = null;
    target.mLogoView = null;

    // The saved references let unbind remove the listeners even though the activity's fields are
    // already null.
    mAddressEditRef.setOnClickListener(null);
    mAddressEditRef = null;
    mLogoViewRef.setOnClickListener(null);
    mLogoViewRef = null;
    mCreateViewRef.setOnClickListener(null);
    mCreateViewRef = null;
  }
}
