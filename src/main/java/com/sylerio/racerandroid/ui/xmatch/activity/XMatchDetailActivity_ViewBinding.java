/*
 * Connects XMatchDetailActivity's annotated fields and click methods to views found under a source
 * view, by default the window's decor view. Every lookup is required, so a missing id or a wrong
 * view type fails during binding rather than later. Clicks pass through DebouncingOnClickListener
 * into signUp, clickRule and click; both tab layouts share click. unbind clears the fields and
 * listeners and may run only once.
 */
package com.sylerio.racerandroid.ui.xmatch.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomFollow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XMatchDetailActivity_ViewBinding implements Unbinder {
  private XMatchDetailActivity target;

  /**
   * These views hold listeners and are kept so unbind can remove them.
   */
  private View view2131297179;

  private View view2131297317;

  private View view2131296792;

  private View view2131297100;

  @UiThread
  public XMatchDetailActivity_ViewBinding(XMatchDetailActivity target) {
    // Searches the whole window by starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMatchDetailActivity_ViewBinding(final XMatchDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mPhysicalTitleView = Utils.findRequiredViewAsType(source, R.id.mPhysicalTitleView, "field 'mPhysicalTitleView'", TextView.class);
    target.mPhysicalTimeView = Utils.findRequiredViewAsType(source, R.id.mPhysicalTimeView, "field 'mPhysicalTimeView'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mChallengeTitleView = Utils.findRequiredViewAsType(source, R.id.mChallengeTitleView, "field 'mChallengeTitleView'", TextView.class);
    target.mChallengeLineView = Utils.findRequiredViewAsType(source, R.id.mChallengeLineView, "field 'mChallengeLineView'", TextView.class);
    target.mPopulatityTitleView = Utils.findRequiredViewAsType(source, R.id.mPopulatityTitleView, "field 'mPopulatityTitleView'", TextView.class);
    target.mPopulatityLineView = Utils.findRequiredViewAsType(source, R.id.mPopulatityLineView, "field 'mPopulatityLineView'", TextView.class);
    // mSignUpView is both a field and a click target. It is found once, cast to TextView, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.mSignUpView, "field 'mSignUpView' and method 'signUp'");
    target.mSignUpView = Utils.castView(view, R.id.mSignUpView, "field 'mSignUpView'", TextView.class);
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp(p0);
      }
    });
    target.mCustomFollow = Utils.findRequiredViewAsType(source, R.id.mCustomFollow, "field 'mCustomFollow'", CustomFollow.class);
    // mXmatchRule has no field; only its listener is set.
    view = Utils.findRequiredView(source, R.id.mXmatchRule, "method 'clickRule'");
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRule(p0);
      }
    });
    // Both tab layouts route to the same click method, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.mChallengeLayout, "method 'click'");
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPopulatityLayout, "method 'click'");
    view2131297100 = view;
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
    XMatchDetailActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mSmartRefreshLayout = null;
    target.mPhysicalTitleView = null;
    target.mPhysicalTimeView = null;
    target.mRecycleView = null;
    target.mChallengeTitleView = null;
    target.mChallengeLineView = null;
    target.mPopulatityTitleView = null;
    target.mPopulatityLineView = null;
    target.mSignUpView = null;
    target.mCustomFollow = null;

    // Each listener is removed so the views stop referring to the activity.
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
  }
}
