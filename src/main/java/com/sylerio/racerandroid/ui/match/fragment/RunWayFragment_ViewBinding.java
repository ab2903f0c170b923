/*
 * Attaches a RunWayFragment to its three views and routes taps on mChangeMatch to clickView
 * through a DebouncingOnClickListener, which drops a second click that arrives in quick
 * succession. unbind clears the fields and the click listener and may run only once.
 */
package com.sylerio.racerandroid.ui.match.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class RunWayFragment_ViewBinding implements Unbinder {
  private RunWayFragment target;

  private View mChangeMatchView;

  public RunWayFragment_ViewBinding(final RunWayFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mChangeMatch, "field 'mChangeMatch' and method 'clickView'");
    target.mChangeMatch = Utils.castView(view, R.id.mChangeMatch, "field 'mChangeMatch'", LinearLayout.class);
    // The view is kept so unbind can remove its listener; otherwise the view would keep calling
    // into the fragment after unbinding.
    mChangeMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
    target.mMatchType = Utils.findRequiredViewAsType(source, R.id.mMatchType, "field 'mMatchType'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    RunWayFragment target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangeMatch = null;
    target.mMatchType = null;
    target.mImageView = null;

    mChangeMatchView.setOnClickListener(null);
    mChangeMatchView = null;
  }
}
