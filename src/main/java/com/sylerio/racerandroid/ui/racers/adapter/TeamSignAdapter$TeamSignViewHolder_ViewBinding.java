/*
 * Assigns the match-name text view and the sign button of a TeamSignAdapter.TeamSignViewHolder by
 * resource id, and unbind nulls them again. Because unbind clears its target before touching the
 * fields, a second unbind call throws IllegalStateException.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class TeamSignAdapter$TeamSignViewHolder_ViewBinding implements Unbinder {
  private TeamSignAdapter.TeamSignViewHolder target;

  public TeamSignAdapter$TeamSignViewHolder_ViewBinding(
      TeamSignAdapter.TeamSignViewHolder target, View source) {
    this.target = target;

    target.mMatchName = Utils.findRequiredViewAsType(source, R.id.mMatchName, "field 'mMatchName'", TextView.class);
    target.mSignView = Utils.findRequiredViewAsType(source, R.id.mSignView, "field 'mSignView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamSignAdapter.TeamSignViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchName = null;
    target.mSignView = null;
  }
}
