/*
 * Connects TeamDetailActivity's view fields to views found by id under a root view, and sends
 * clicks on mEditView and mCreateView to teamCreate. unbind undoes this wiring. The one-argument
 * constructor uses the window's decor view as the root, so it needs the content view to be set
 * already. A missing view, or one of the wrong type, causes an exception with the given
 * description.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class TeamDetailActivity_ViewBinding implements Unbinder {
  private TeamDetailActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View viewSource;

  private View viewSource1;

  public TeamDetailActivity_ViewBinding(TeamDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamDetailActivity_ViewBinding(final TeamDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.mLogoView, "field 'mLogoView'", ImageView.class);
    target.mTeamNameView = Utils.findRequiredViewAsType(source, R.id.mTeamNameView, "field 'mTeamNameView'", TextView.class);
    target.mTeamIDView = Utils.findRequiredViewAsType(source, R.id.mTeamIDView, "field 'mTeamIDView'", TextView.class);
    target.mCreateTimeView = Utils.findRequiredViewAsType(source, R.id.mCreateTimeView, "field 'mCreateTimeView'", TextView.class);
    target.mGroupAuth = Utils.findRequiredViewAsType(source, R.id.mGroupAuth, "field 'mGroupAuth'", TextView.class);
    target.mTeamCreatedView = Utils.findRequiredViewAsType(source, R.id.mTeamCreatedView, "field 'mTeamCreatedView'", TextView.class);
    target.mTeamNumberView = Utils.findRequiredViewAsType(source, R.id.mTeamNumberView, "field 'mTeamNumberView'", TextView.class);
    target.mTeamIntroduceView = Utils.findRequiredViewAsType(source, R.id.mTeamIntroduceView, "field 'mTeamIntroduceView'", TextView.class);
    // The description string is what the exception names if this id is not found.
    view = Utils.findRequiredView(source, R.id.mEditView, "field 'mEditView' and method 'teamCreate'");
    target.mEditView = Utils.castView(view, R.id.mEditView, "field 'mEditView'", TextView.class);
    viewSource = view;
    // The debouncing listener drops rapid repeated clicks, so one tap cannot fire two join or
    // leave requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teamCreate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCreateView, "field 'mCreateView' and method 'teamCreate'");
    target.mCreateView = Utils.castView(view, R.id.mCreateView, "field 'mCreateView'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teamCreate(p0);
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeamDetailActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogoView = null;
    target.mTeamNameView = null;
    target.mTeamIDView = null;
    target.mCreateTimeView = null;
    target.mGroupAuth = null;
    target.mTeamCreatedView = null;
    target.mTeamNumberView = null;
    target.mTeamIntroduceView = null;
    target.mEditView = null;
    target.mCreateView = null;
    target.mRecycleView = null;

    // Removing the listeners means the views no longer reference the activity through teamCreate.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
