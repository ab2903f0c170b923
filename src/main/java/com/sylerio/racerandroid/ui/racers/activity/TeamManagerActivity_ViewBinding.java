/*
 * Attaches click listeners to the two layout rows of TeamManagerActivity; each listener forwards
 * to the activity's click method. The views are kept so unbind can detach the listeners.
 * DebouncingOnClickListener filters rapid repeat clicks before doClick runs. As in the other
 * binding classes, unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class TeamManagerActivity_ViewBinding implements Unbinder {
  private TeamManagerActivity target;

  /**
   * The activity has no field for these rows, so the views are held here for unbind to reach them.
   */
  private View viewTeamInfoLayout;

  private View viewTeamMessageLayout;

  public TeamManagerActivity_ViewBinding(TeamManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it.
   */
  public TeamManagerActivity_ViewBinding(final TeamManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id; the message names the method it would
    // have wired.
    view = Utils.findRequiredView(source, R.id.mTeamInfoLayout, "method 'click'");
    viewTeamInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTeamMessageLayout, "method 'click'");
    viewTeamMessageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeamManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the references from the views back to the activity.
    viewTeamInfoLayout.setOnClickListener(null);
    viewTeamInfoLayout = null;
    viewTeamMessageLayout.setOnClickListener(null);
    viewTeamMessageLayout = null;
  }
}
