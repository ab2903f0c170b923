/*
 * Connects TeamStaffMessageActivity's two annotated view fields to views looked up by id, and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType fails when a view is missing or has another type. unbind nulls target
 * before clearing the fields, so a second call throws IllegalStateException.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;

public class TeamStaffMessageActivity_ViewBinding implements Unbinder {
  private TeamStaffMessageActivity target;

  public TeamStaffMessageActivity_ViewBinding(TeamStaffMessageActivity target) {
    // Uses the whole window as the search root, so this must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public TeamStaffMessageActivity_ViewBinding(TeamStaffMessageActivity target, View source) {
    this.target = target;

    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeamStaffMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStatusView = null;
    target.mRecyclerView = null;
  }
}
