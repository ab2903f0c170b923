/*
 * Binds MineForgetPwdActivity's phone label, code field and next button, and routes next-button
 * clicks through a debouncing listener to the activity's click method. unbind nulls those fields,
 * detaches the listener and may be called only once.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class MineForgetPwdActivity_ViewBinding implements Unbinder {
  private MineForgetPwdActivity target;

  /**
   * Kept only so unbind can remove the click listener from the next button.
   */
  private View mNextClickView;

  @UiThread
  public MineForgetPwdActivity_ViewBinding(MineForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineForgetPwdActivity_ViewBinding(final MineForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.mPhoneView, "field 'mPhoneView'", TextView.class);
    // The lookup throws if the id is missing. The description names both the field and the click
    // method for that error.
    view = Utils.findRequiredView(source, R.id.mNextView, "field 'mNextView' and method 'click'");
    target.mNextView = Utils.castView(view, R.id.mNextView, "field 'mNextView'", TextView.class);
    mNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.mCodeEdit, "field 'mCodeEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineForgetPwdActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneView = null;
    target.mNextView = null;
    target.mCodeEdit = null;

    mNextClickView.setOnClickListener(null);
    mNextClickView = null;
  }
}
