/*
 * Binds RunWhereActivity's layout views into its fields and routes clicks on the match-rules and
 * finals text views to the activity's click method. The constructor looks up each view once and
 * fails if one is absent or has the wrong type. Unbind later clears those fields and detaches both
 * listeners, and it may run only once per binding.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;

public class RunWhereActivity_ViewBinding implements Unbinder {
  private RunWhereActivity target;

  private View view7f0902fb;

  private View view7f090287;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this constructor runs.
   */
  public RunWhereActivity_ViewBinding(RunWhereActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RunWhereActivity_ViewBinding(final RunWhereActivity target, View source) {
    this.target = target;

    View view;
    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    view = Utils.findRequiredView(source, R.id.mMatchRules, "field 'mMatchRules' and method 'click'");
    target.mMatchRules = Utils.castView(view, R.id.mMatchRules, "field 'mMatchRules'", TextView.class);
    view7f0902fb = view;
    // The listener is debounced, so rapid repeat taps are collapsed before they reach the
    // activity. Both clickable views share the single click(View) handler, which must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFinalsView, "field 'mFinalsView' and method 'click'");
    target.mFinalsView = Utils.castView(view, R.id.mFinalsView, "field 'mFinalsView'", TextView.class);
    view7f090287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RunWhereActivity target = this.target;
    // A second call fails here instead of touching the fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStatusView = null;
    target.mMatchRules = null;
    target.mFinalsView = null;
    target.mScrollView = null;
    target.mImageView = null;
    target.mRecycleView = null;

    // The clickable views are kept in their own fields only so that their listeners can be removed
    // here.
    view7f0902fb.setOnClickListener(null);
    view7f0902fb = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
  }
}
