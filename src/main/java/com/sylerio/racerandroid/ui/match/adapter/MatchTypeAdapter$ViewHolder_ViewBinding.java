/*
 * Wires a MatchTypeAdapter.ViewHolder to the six views of its row layout and can later detach
 * them. The constructor looks up each view by id under the given root and casts it. A layout
 * missing any id therefore fails when the holder is bound, not on first use. unbind nulls the same
 * fields and can run only once.
 */
package com.sylerio.racerandroid.ui.match.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class MatchTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MatchTypeAdapter.ViewHolder target;

  public MatchTypeAdapter$ViewHolder_ViewBinding(MatchTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mMatchTypeName = Utils.findRequiredViewAsType(source, R.id.mMatchTypeName, "field 'mMatchTypeName'", TextView.class);
    target.mMatchTypeDistance = Utils.findRequiredViewAsType(source, R.id.mMatchTypeDistance, "field 'mMatchTypeDistance'", TextView.class);
    target.mMatchCostL = Utils.findRequiredViewAsType(source, R.id.mMatchCostL, "field 'mMatchCostL'", LinearLayout.class);
    target.mMatchTypeCost = Utils.findRequiredViewAsType(source, R.id.mMatchTypeCost, "field 'mMatchTypeCost'", TextView.class);
    target.mMatchMoenyImg = Utils.findRequiredViewAsType(source, R.id.mMatchMoenyImg, "field 'mMatchMoenyImg'", TextView.class);
    target.mMatchTypeBt = Utils.findRequiredViewAsType(source, R.id.mMatchTypeBt, "field 'mMatchTypeBt'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target field doubles as the bound flag. A second unbind finds it null and throws instead
    // of clearing the fields twice.
    MatchTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchTypeName = null;
    target.mMatchTypeDistance = null;
    target.mMatchCostL = null;
    target.mMatchTypeCost = null;
    target.mMatchMoenyImg = null;
    target.mMatchTypeBt = null;
  }
}
