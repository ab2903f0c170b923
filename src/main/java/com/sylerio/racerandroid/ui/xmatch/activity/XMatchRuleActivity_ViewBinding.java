/*
 * Binds XMatchRuleActivity's four view fields and routes clicks on mSignUpView and mGotoVote
 * through DebouncingOnClickListener to its click method. Every lookup is required, so a missing
 * view or wrong type fails at bind time. unbind clears the fields, removes both listeners and
 * throws if called twice.
 */
package com.sylerio.racerandroid.ui.xmatch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class XMatchRuleActivity_ViewBinding implements Unbinder {
  private XMatchRuleActivity target;

  /**
   * Kept so unbind can detach the listeners.
   */
  private View view2131297179;

  private View view2131296925;

  @UiThread
  public XMatchRuleActivity_ViewBinding(XMatchRuleActivity target) {
    // Uses the window's decor view as the search root by default.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMatchRuleActivity_ViewBinding(final XMatchRuleActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadLineView = Utils.findRequiredViewAsType(source, R.id.mHeadLineView, "field 'mHeadLineView'", TextView.class);
    target.mSubHeadView = Utils.findRequiredViewAsType(source, R.id.mSubHeadView, "field 'mSubHeadView'", TextView.class);
    target.mContainView = Utils.findRequiredViewAsType(source, R.id.mContainView, "field 'mContainView'", RelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
    // Here mSignUpView has no field; only its listener is set.
    view = Utils.findRequiredView(source, R.id.mSignUpView, "method 'click'");
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGotoVote, "method 'click'");
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XMatchRuleActivity target = this.target;
    // Fails on a second call, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLineView = null;
    target.mSubHeadView = null;
    target.mContainView = null;
    target.mImageView = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
  }
}
