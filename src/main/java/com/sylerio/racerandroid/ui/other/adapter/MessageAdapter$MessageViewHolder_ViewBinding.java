/*
 * Connects a MessageAdapter.MessageViewHolder to the eight views inside one inflated message row,
 * and later lets those connections be dropped. The constructor looks up each view by its id in the
 * source view and checks its type as it assigns it to the matching holder field.
 * Utils.findRequiredViewAsType fails if a required view is absent, so the row layout must contain
 * every one of these ids. unbind() nulls the same eight fields so the holder stops referring to
 * the row's views.
 */
package com.sylerio.racerandroid.ui.other.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageViewHolder target;

  public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mGraphView = Utils.findRequiredViewAsType(source, R.id.mGraphView, "field 'mGraphView'", ImageView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", TextView.class);
    target.mSubHeadView = Utils.findRequiredViewAsType(source, R.id.mSubHeadView, "field 'mSubHeadView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.mTimeView, "field 'mTimeView'", TextView.class);
    target.mAgreeView = Utils.findRequiredViewAsType(source, R.id.mAgreeView, "field 'mAgreeView'", TextView.class);
    target.mDissView = Utils.findRequiredViewAsType(source, R.id.mDissView, "field 'mDissView'", TextView.class);
    target.mTypeView = Utils.findRequiredViewAsType(source, R.id.mTypeView, "field 'mTypeView'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.MessageViewHolder target = this.target;
    // The target is cleared on the first unbind, so calling unbind a second time on the same
    // binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mGraphView = null;
    target.mHeadView = null;
    target.mSubHeadView = null;
    target.mTimeView = null;
    target.mAgreeView = null;
    target.mDissView = null;
    target.mTypeView = null;
  }
}
