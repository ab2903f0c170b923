/*
 * Binds ScheduleActivity's status view, year spinner and two recycler views from its layout, and
 * forwards clicks on the my-schedule view to schedule(View). Unbind clears those fields and the
 * click listener, and it may be called only once.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;

public class ScheduleActivity_ViewBinding implements Unbinder {
  private ScheduleActivity target;

  private View view7f090311;

  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    // The decor view is searched, so the content view must already be set. ScheduleActivity binds
    // after calling setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleActivity_ViewBinding(final ScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mSpinnerView = Utils.findRequiredViewAsType(source, R.id.mSpinnerView, "field 'mSpinnerView'", Spinner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mScheduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.mScheduleRecyclerView, "field 'mScheduleRecyclerView'", RecyclerView.class);
    // This view gets no field on the activity; it is looked up only so it can carry the click
    // listener.
    view = Utils.findRequiredView(source, R.id.mMineScheduleView, "method 'schedule'");
    view7f090311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.schedule(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStatusView = null;
    target.mSpinnerView = null;
    target.mRecyclerView = null;
    target.mScheduleRecyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the released activity.
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
  }
}
