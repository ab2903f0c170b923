/*
 * Wires the eight view fields of a vote-list row holder to views found by id in the row layout,
 * and clears them again. The constructor fills every field, and unbind nulls them; unbind may run
 * only once, because a second call throws.
 */
package com.sylerio.racerandroid.ui.racers.adapter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class XMatchVoteAdapter$DetailVoteViewHolder_ViewBinding implements Unbinder {
  private XMatchVoteAdapter.DetailVoteViewHolder target;

  @UiThread
  public XMatchVoteAdapter$DetailVoteViewHolder_ViewBinding(
      XMatchVoteAdapter.DetailVoteViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and fails if the view is absent or not of the given class.
    // The quoted text names the field in that error.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.mNumberView, "field 'mNumberView'", TextView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.mNameView, "field 'mNameView'", TextView.class);
    target.mTicketView = Utils.findRequiredViewAsType(source, R.id.mTicketView, "field 'mTicketView'", TextView.class);
    target.mVoteLayout = Utils.findRequiredViewAsType(source, R.id.mVoteLayout, "field 'mVoteLayout'", LinearLayout.class);
    target.mVoteZan = Utils.findRequiredViewAsType(source, R.id.mVoteZan, "field 'mVoteZan'", ImageView.class);
    target.mVoteText = Utils.findRequiredViewAsType(source, R.id.mVoteText, "field 'mVoteText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMatchVoteAdapter.DetailVoteViewHolder target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail at once instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mImageView = null;
    target.mNumberView = null;
    target.mNameView = null;
    target.mTicketView = null;
    target.mVoteLayout = null;
    target.mVoteZan = null;
    target.mVoteText = null;
  }
}
