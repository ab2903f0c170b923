/*
 * Links the eight view fields of a MatchOtherAdapter row holder to the same-id views in the row,
 * and clears them again. ButterKnife.bind in that holder's constructor finds this class by the
 * holder's binary name plus "_ViewBinding". The links can be cleared only once through unbind.
 */
package com.sylerio.racerandroid.ui.match.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class MatchOtherAdapter$MatchRecoViewHolder_ViewBinding implements Unbinder {
  private MatchOtherAdapter.MatchRecoViewHolder target;

  public MatchOtherAdapter$MatchRecoViewHolder_ViewBinding(
      MatchOtherAdapter.MatchRecoViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the field name in the message. This
    // happens when the holder is created, before any bind.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mTopType = Utils.findRequiredViewAsType(source, R.id.mTopType, "field 'mTopType'", TextView.class);
    target.mMatchGraph = Utils.findRequiredViewAsType(source, R.id.mMatchGraph, "field 'mMatchGraph'", ImageView.class);
    target.mMatchName = Utils.findRequiredViewAsType(source, R.id.mMatchName, "field 'mMatchName'", TextView.class);
    target.mRegTime = Utils.findRequiredViewAsType(source, R.id.mRegTime, "field 'mRegTime'", TextView.class);
    target.mMatchTime = Utils.findRequiredViewAsType(source, R.id.mMatchTime, "field 'mMatchTime'", TextView.class);
    target.mEndDay = Utils.findRequiredViewAsType(source, R.id.mEndDay, "field 'mEndDay'", TextView.class);
    target.mBottomType = Utils.findRequiredViewAsType(source, R.id.mBottomType, "field 'mBottomType'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchOtherAdapter.MatchRecoViewHolder target = this.target;
    // The first unbind sets target to null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTopType = null;
    target.mMatchGraph = null;
    target.mMatchName = null;
    target.mRegTime = null;
    target.mMatchTime = null;
    target.mEndDay = null;
    target.mBottomType = null;
  }
}
