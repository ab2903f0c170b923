/*
 * Binds the root layout, the avatar image and five text views of a
 * TeamStaffMessageAdapter.SysViewHolder by resource id, then releases them in unbind. The
 * constructor must run first. unbind clears target before nulling the fields, so a repeated call
 * throws IllegalStateException instead of touching a released holder.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class TeamStaffMessageAdapter$SysViewHolder_ViewBinding implements Unbinder {
  private TeamStaffMessageAdapter.SysViewHolder target;

  public TeamStaffMessageAdapter$SysViewHolder_ViewBinding(
      TeamStaffMessageAdapter.SysViewHolder target, View source) {
    this.target = target;

    // mRootView is looked up as a RelativeLayout, so the element with this id must be one (or a
    // subclass), or the lookup fails when the holder is created.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mMemberImageView = Utils.findRequiredViewAsType(source, R.id.mMemberImageView, "field 'mMemberImageView'", ImageView.class);
    target.mMemberNameView = Utils.findRequiredViewAsType(source, R.id.mMemberNameView, "field 'mMemberNameView'", TextView.class);
    target.mMemberTagVeiw = Utils.findRequiredViewAsType(source, R.id.mMemberTagVeiw, "field 'mMemberTagVeiw'", TextView.class);
    target.mMemeberTimeView = Utils.findRequiredViewAsType(source, R.id.mMemeberTimeView, "field 'mMemeberTimeView'", TextView.class);
    target.mAgreeView = Utils.findRequiredViewAsType(source, R.id.mAgreeView, "field 'mAgreeView'", TextView.class);
    target.mDissView = Utils.findRequiredViewAsType(source, R.id.mDissView, "field 'mDissView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamStaffMessageAdapter.SysViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mMemberImageView = null;
    target.mMemberNameView = null;
    target.mMemberTagVeiw = null;
    target.mMemeberTimeView = null;
    target.mAgreeView = null;
    target.mDissView = null;
  }
}
