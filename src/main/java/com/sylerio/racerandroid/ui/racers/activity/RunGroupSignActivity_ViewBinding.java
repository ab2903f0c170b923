/*
 * Finds the views of the RunGroupSignActivity layout under a root view, stores them in the
 * activity's fields and sends clicks on the commit and select-all views to the activity's commit
 * method. The constructor does every lookup up front, so a missing view or a view of the wrong
 * type fails at bind time, not at first use. unbind reverses this by nulling the activity's fields
 * and removing both click listeners. It may run only once per binding.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomRadioGroup;
import com.sylerio.racerandroid.baseview.MultiStatusView;

public class RunGroupSignActivity_ViewBinding implements Unbinder {
  private RunGroupSignActivity target;

  private View mCommitViewRef;
  private View mSelectAllRef;

  public RunGroupSignActivity_ViewBinding(RunGroupSignActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RunGroupSignActivity_ViewBinding(final RunGroupSignActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadLineView = Utils.findRequiredViewAsType(source, R.id.mHeadLineView, "field 'mHeadLineView'", TextView.class);
    target.mSignProject = Utils.findRequiredViewAsType(source, R.id.mSignProject, "field 'mSignProject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCommitView, "field 'mCommitView' and method 'commit'");
    target.mCommitView = Utils.castView(view, R.id.mCommitView, "field 'mCommitView'", TextView.class);
    // Keeps its own reference to the raw view so unbind can still remove the listener after the
    // activity's field has been set to null.
    mCommitViewRef = view;
    // The debouncing listener ignores repeat taps that arrive too quickly, so a fast double tap
    // calls commit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSelectAll, "field 'mSelectAll' and method 'commit'");
    target.mSelectAll = Utils.castView(view, R.id.mSelectAll, "field 'mSelectAll'", TextView.class);
    mSelectAllRef = view;
    // Both views call the same commit method with the tapped view, so commit has to tell the
    // commit view and the select-all view apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mCustomRadioGroup = Utils.findRequiredViewAsType(source, R.id.mCustomRadioGroup, "field 'mCustomRadioGroup'", CustomRadioGroup.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RunGroupSignActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLineView = null;
    target.mSignProject = null;
    target.mCommitView = null;
    target.mSelectAll = null;
    target.mMultiStatusView = null;
    target.mCustomRadioGroup = null;
    target.mRecycleView = null;

    // Listeners are removed through the saved references because the activity's matching fields
    // were nulled above.
    mCommitViewRef.setOnClickListener(null);
    mCommitViewRef = null;
    mSelectAllRef.setOnClickListener(null);
    mSelectAllRef = null;
  }
}
