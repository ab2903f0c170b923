/*
 * Binds MemberAddActivity's create button, recycler view and add-member button from a view tree,
 * and routes both buttons to the activity's click method. unbind reverses every binding.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class MemberAddActivity_ViewBinding implements Unbinder {
  private MemberAddActivity target;

  private View mCreateViewClick;

  private View mAddMemberViewClick;

  public MemberAddActivity_ViewBinding(MemberAddActivity target) {
    // Uses the activity window's decor view as the tree to search.
    this(target, target.getWindow().getDecorView());
  }

  public MemberAddActivity_ViewBinding(final MemberAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mCreateView, "field 'mCreateView' and method 'click'");
    target.mCreateView = Utils.castView(view, R.id.mCreateView, "field 'mCreateView'", TextView.class);
    mCreateViewClick = view;
    // Debounced, so taps that arrive before the next frame after an earlier tap are dropped
    // instead of reaching click again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mAddMemberView, "method 'click'");
    mAddMemberViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberAddActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreateView = null;
    target.mRecycleView = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    mCreateViewClick.setOnClickListener(null);
    mCreateViewClick = null;
    mAddMemberViewClick.setOnClickListener(null);
    mAddMemberViewClick = null;
  }
}
