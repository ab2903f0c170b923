/*
 * Binds the seven child views of a TeamLeaderMessageAdapter.SysViewHolder by resource id and later
 * releases them. The constructor looks each id up under the source view and assigns it, cast to
 * the field's type, to the matching holder field. unbind clears the stored target first and then
 * nulls every field, so it must follow construction and works once per binding.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class TeamLeaderMessageAdapter$SysViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private TeamLeaderMessageAdapter.SysViewHolder target;

  public TeamLeaderMessageAdapter$SysViewHolder_ViewBinding(
      TeamLeaderMessageAdapter.SysViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the stated view type. The quoted
    // field name labels the exception ButterKnife raises otherwise, so a layout lacking one of
    // these ids fails when the holder is created rather than when a row is bound.
    target.mMemberImageView = Utils.findRequiredViewAsType(source, R.id.mMemberImageView, "field 'mMemberImageView'", ImageView.class);
    target.mMemberNameView = Utils.findRequiredViewAsType(source, R.id.mMemberNameView, "field 'mMemberNameView'", TextView.class);
    target.mMemeberTimeView = Utils.findRequiredViewAsType(source, R.id.mMemeberTimeView, "field 'mMemeberTimeView'", TextView.class);
    target.mMemberTagVeiw = Utils.findRequiredViewAsType(source, R.id.mMemberTagVeiw, "field 'mMemberTagVeiw'", TextView.class);
    target.mAgreeView = Utils.findRequiredViewAsType(source, R.id.mAgreeView, "field 'mAgreeView'", TextView.class);
    target.mDissView = Utils.findRequiredViewAsType(source, R.id.mDissView, "field 'mDissView'", TextView.class);
    target.mFinalView = Utils.findRequiredViewAsType(source, R.id.mFinalView, "field 'mFinalView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamLeaderMessageAdapter.SysViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberImageView = null;
    target.mMemberNameView = null;
    target.mMemeberTimeView = null;
    target.mMemberTagVeiw = null;
    target.mAgreeView = null;
    target.mDissView = null;
    target.mFinalView = null;
  }
}
