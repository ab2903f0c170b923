/*
 * Connects ForgetActivity's views to its fields and click handler when ButterKnife.bind(this) runs
 * in onCreate. The constructor looks up each required view under the decor view or a given root
 * and assigns the eight annotated fields. It attaches a DebouncingOnClickListener to each of the
 * nine click targets, and each listener forwards to target.reset. Every clickable view is also
 * kept in its own field so unbind can remove its listener; unbind then nulls the activity's view
 * fields and may be called only once.
 */
package com.sylerio.racerandroid.ui.other.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.NumEditText;

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ForgetActivity target;

  /**
   * Kept only so unbind can remove the listeners. The views bound just for clicks have no matching
   * field in the activity.
   */
  private View mEyeNewViewClick;
  private View mEyeConfirmViewClick;
  private View mCodeViewClick;
  private View mResetViewClick;
  private View mFinishViewClick;
  private View mWeChatLoginClick;
  private View mQQLoginClick;
  private View mPolicyClick;
  private View mAgreementClick;

  /**
   * Uses the window's decor view as the root, so every id must be present in the activity's
   * content layout.
   */
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // string names the field in that error message.
    target.mNumberEdit = Utils.findRequiredViewAsType(source, R.id.mNumberEdit, "field 'mNumberEdit'", EditText.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.mCodeEdit, "field 'mCodeEdit'", EditText.class);
    View view;
    // Views that are both fields and click targets are found once, cast into the field and given
    // the listener, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.mEyeNewView, "field 'mEyeNewView' and method 'reset'");
    target.mEyeNewView = Utils.castView(view, R.id.mEyeNewView, "field 'mEyeNewView'", ImageView.class);
    mEyeNewViewClick = view;
    // The debouncing listener filters rapid repeated clicks before doClick passes the clicked view
    // to reset, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reset(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEyeConfirmView, "field 'mEyeConfirmView' and method 'reset'");
    target.mEyeConfirmView = Utils.castView(view, R.id.mEyeConfirmView, "field 'mEyeConfirmView'", ImageView.class);
    mEyeConfirmViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reset(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCodeView, "field 'mCodeView' and method 'reset'");
    target.mCodeView = Utils.castView(view, R.id.mCodeView, "field 'mCodeView'", TextView.class);
    mCodeViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reset(clicked);
      }
    });
    target.mPwdNewEdit = Utils.findRequiredViewAsType(source, R.id.mPwdNewEdit, "field 'mPwdNewEdit'", NumEditText.class);
    target.mPwdConfirmEdit = Utils.findRequiredViewAsType(source, R.id.mPwdConfirmEdit, "field 'mPwdConfirmEdit'", NumEditText.class);
    view = Utils.findRequiredView(source, R.id.mResetView, "field 'mResetView' and method 'reset'");
    target.mResetView = Utils.castView(view, R.id.mResetView, "field 'mResetView'", TextView.class);
    mResetViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reset(clicked);
      }
    });
    // These three views only get a click listener; ForgetActivity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.mFinishView, "method 'reset'");
    mFinishViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reset(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mWeChatLogin, "method 'reset'");
    mWeChatLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reset(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mQQLogin, "method 'reset'");
    mQQLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reset(clicked);
      }
    });
    // The same raw ids that ForgetActivity.reset switches on. Each one forwards to reset, which
    // opens AgreeMentActivity.
    view = Utils.findRequiredView(source, 2131297284, "method 'reset'");
    mPolicyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reset(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131296937, "method 'reset'");
    mAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reset(clicked);
      }
    });
  }

  /**
   * Throws if called a second time. Otherwise it clears the target reference first, then the eight
   * view fields, then removes each listener and drops each held view.
   */
  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberEdit = null;
    target.mCodeEdit = null;
    target.mEyeNewView = null;
    target.mEyeConfirmView = null;
    target.mCodeView = null;
    target.mPwdNewEdit = null;
    target.mPwdConfirmEdit = null;
    target.mResetView = null;

    // The listener is removed before the field is nulled, since that field is the only reference
    // to the view here.
    mEyeNewViewClick.setOnClickListener(null);
    mEyeNewViewClick = null;
    mEyeConfirmViewClick.setOnClickListener(null);
    mEyeConfirmViewClick = null;
    mCodeViewClick.setOnClickListener(null);
    mCodeViewClick = null;
    mResetViewClick.setOnClickListener(null);
    mResetViewClick = null;
    mFinishViewClick.setOnClickListener(null);
    mFinishViewClick = null;
    mWeChatLoginClick.setOnClickListener(null);
    mWeChatLoginClick = null;
    mQQLoginClick.setOnClickListener(null);
    mQQLoginClick = null;
    mPolicyClick.setOnClickListener(null);
    mPolicyClick = null;
    mAgreementClick.setOnClickListener(null);
    mAgreementClick = null;
  }
}
