/*
 * Wires the eleven views of an XMatchSignUpAdapter form row holder: the constructor looks each one
 * up in the row view by id and expected type and stores it on the holder, and unbind sets every
 * field back to null, once only.
 */
package com.sylerio.racerandroid.ui.racers.adapter.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomStarImage;
import com.sylerio.racerandroid.baseview.CustomStarSwitch;
import com.sylerio.racerandroid.baseview.CustomStarText;

public class XMatchSignUpAdapter$XMatchSignUpViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being wired; set to null by unbind, which is how a repeated unbind is detected.
   */
  private XMatchSignUpAdapter.XMatchSignUpViewHolder target;

  /**
   * Any id missing from source, or bound to a view of another class, makes its lookup throw, so
   * the row layout must provide all eleven views.
   */
  public XMatchSignUpAdapter$XMatchSignUpViewHolder_ViewBinding(
      XMatchSignUpAdapter.XMatchSignUpViewHolder target, View source) {
    this.target = target;

    target.mSaveLayout = Utils.findRequiredViewAsType(source, R.id.mSaveLayout, "field 'mSaveLayout'", LinearLayout.class);
    // The two choice fields use CustomStarSwitch, five text fields use CustomStarText and the
    // video field uses CustomStarImage; each holder field's declared type must match the class
    // passed here.
    target.mGroupView = Utils.findRequiredViewAsType(source, R.id.mGroupView, "field 'mGroupView'", CustomStarSwitch.class);
    target.mSexView = Utils.findRequiredViewAsType(source, R.id.mSexView, "field 'mSexView'", CustomStarSwitch.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.mNameView, "field 'mNameView'", CustomStarText.class);
    target.mAgeView = Utils.findRequiredViewAsType(source, R.id.mAgeView, "field 'mAgeView'", CustomStarText.class);
    target.mIdentityView = Utils.findRequiredViewAsType(source, R.id.mIdentityView, "field 'mIdentityView'", CustomStarText.class);
    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.mMobileView, "field 'mMobileView'", CustomStarText.class);
    target.mActionNumView = Utils.findRequiredViewAsType(source, R.id.mActionNumView, "field 'mActionNumView'", CustomStarText.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", CustomStarImage.class);
    target.mSaveView = Utils.findRequiredViewAsType(source, R.id.mSaveView, "field 'mSaveView'", TextView.class);
    target.mDelView = Utils.findRequiredViewAsType(source, R.id.mDelView, "field 'mDelView'", TextView.class);
  }

  @Override
  public void unbind() {
    XMatchSignUpAdapter.XMatchSignUpViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second call throw at the check above rather
    // than null fields twice.
    this.target = null;

    target.mSaveLayout = null;
    target.mGroupView = null;
    target.mSexView = null;
    target.mNameView = null;
    target.mAgeView = null;
    target.mIdentityView = null;
    target.mMobileView = null;
    target.mActionNumView = null;
    target.mVideoView = null;
    target.mSaveView = null;
    target.mDelView = null;
  }
}
