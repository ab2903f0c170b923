/*
 * Connects SignUpDetailsActivity's annotated fields to views in its layout and routes clicks on
 * three views to its pay method. The constructor looks up each view by id, failing if one is
 * missing or has the wrong type, then attaches the click listeners. unbind reverses this by
 * nulling the fields and detaching the listeners. The binding keeps references to the clickable
 * views only so that unbind can clear their listeners.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class SignUpDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SignUpDetailsActivity target;

  private View cancleSignView;

  private View commitPayView;

  private View upDataView;

  public SignUpDetailsActivity_ViewBinding(SignUpDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpDetailsActivity_ViewBinding(final SignUpDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the id is missing or the
    // view has a different type.
    target.mPaystateView = Utils.findRequiredViewAsType(source, R.id.mPaystateView, "field 'mPaystateView'", LinearLayout.class);
    target.mCancleView = Utils.findRequiredViewAsType(source, R.id.mCancleView, "field 'mCancleView'", TextView.class);
    target.mSignStausView = Utils.findRequiredViewAsType(source, R.id.mSignStausView, "field 'mSignStausView'", TextView.class);
    target.mMatchNameView = Utils.findRequiredViewAsType(source, R.id.mMatchNameView, "field 'mMatchNameView'", TextView.class);
    target.mStartTimeView = Utils.findRequiredViewAsType(source, R.id.mStartTimeView, "field 'mStartTimeView'", TextView.class);
    target.mMatchTypeNameView = Utils.findRequiredViewAsType(source, R.id.mMatchTypeNameView, "field 'mMatchTypeNameView'", TextView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.mUserNameView, "field 'mUserNameView'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.mPhoneView, "field 'mPhoneView'", TextView.class);
    target.mIdentityView = Utils.findRequiredViewAsType(source, R.id.mIdentityView, "field 'mIdentityView'", TextView.class);
    target.mTradeNoView = Utils.findRequiredViewAsType(source, R.id.mTradeNoView, "field 'mTradeNoView'", TextView.class);
    target.mOrderStateView = Utils.findRequiredViewAsType(source, R.id.mOrderStateView, "field 'mOrderStateView'", TextView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.mStateView, "field 'mStateView'", TextView.class);
    target.mAddTimeView = Utils.findRequiredViewAsType(source, R.id.mAddTimeView, "field 'mAddTimeView'", TextView.class);
    target.mCostView = Utils.findRequiredViewAsType(source, R.id.mCostView, "field 'mCostView'", TextView.class);
    target.mMinuteView = Utils.findRequiredViewAsType(source, R.id.mMinuteView, "field 'mMinuteView'", TextView.class);
    target.mSecodeView = Utils.findRequiredViewAsType(source, R.id.mSecodeView, "field 'mSecodeView'", TextView.class);
    // Clickable views are fetched as plain views first, so the same reference can be cast for the
    // field and kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.mCancleSignView, "field 'mCancleSignView' and method 'pay'");
    target.mCancleSignView = Utils.castView(view, R.id.mCancleSignView, "field 'mCancleSignView'", TextView.class);
    cancleSignView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before forwarding the click to pay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pay(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCommitPayView, "field 'mCommitPayView' and method 'pay'");
    target.mCommitPayView = Utils.castView(view, R.id.mCommitPayView, "field 'mCommitPayView'", TextView.class);
    commitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pay(clicked);
      }
    });
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.mBottomView, "field 'mBottomView'", LinearLayout.class);
    // mUpDataView has no field in the activity, only a click route, so it is neither cast nor
    // nulled in unbind.
    view = Utils.findRequiredView(source, R.id.mUpDataView, "method 'pay'");
    upDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pay(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpDetailsActivity target = this.target;
    // Throws on a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaystateView = null;
    target.mCancleView = null;
    target.mSignStausView = null;
    target.mMatchNameView = null;
    target.mStartTimeView = null;
    target.mMatchTypeNameView = null;
    target.mUserNameView = null;
    target.mPhoneView = null;
    target.mIdentityView = null;
    target.mTradeNoView = null;
    target.mOrderStateView = null;
    target.mStateView = null;
    target.mAddTimeView = null;
    target.mCostView = null;
    target.mMinuteView = null;
    target.mSecodeView = null;
    target.mCancleSignView = null;
    target.mCommitPayView = null;
    target.mBottomView = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    cancleSignView.setOnClickListener(null);
    cancleSignView = null;
    commitPayView.setOnClickListener(null);
    commitPayView = null;
    upDataView.setOnClickListener(null);
    upDataView = null;
  }
}
