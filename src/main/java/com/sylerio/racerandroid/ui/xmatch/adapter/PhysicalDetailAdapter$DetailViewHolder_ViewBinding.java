/*
 * Binds the four views of a physical-test detail row into a PhysicalDetailAdapter.DetailViewHolder
 * by id and type, and clears them again on unbind.
 */
package com.sylerio.racerandroid.ui.xmatch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class PhysicalDetailAdapter$DetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; nulled by unbind, so a second unbind throws IllegalStateException.
   */
  private PhysicalDetailAdapter.DetailViewHolder target;

  public PhysicalDetailAdapter$DetailViewHolder_ViewBinding(
      PhysicalDetailAdapter.DetailViewHolder target, View source) {
    this.target = target;

    // The root must be a LinearLayout, matching the type of the holder field it is cast into.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.mNameView, "field 'mNameView'", TextView.class);
    target.mActionView = Utils.findRequiredViewAsType(source, R.id.mActionView, "field 'mActionView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Local copy allows clearing the holder's fields after the binding itself has been marked
    // cleared.
    PhysicalDetailAdapter.DetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mImageView = null;
    target.mNameView = null;
    target.mActionView = null;
  }
}
