/*
 * Connects MineSettingPwdActivity's four view fields to the views with matching ids, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view. Each field
 * uses findRequiredViewAsType, so a missing or wrongly typed view fails at bind time instead of
 * leaving a null field.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.NumEditText;

public class MineSettingPwdActivity_ViewBinding implements Unbinder {
  private MineSettingPwdActivity target;

  public MineSettingPwdActivity_ViewBinding(MineSettingPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineSettingPwdActivity_ViewBinding(MineSettingPwdActivity target, View source) {
    this.target = target;

    target.mUserNameEdit = Utils.findRequiredViewAsType(source, R.id.mUserNameEdit, "field 'mUserNameEdit'", EditText.class);
    target.mPwdNewEdit = Utils.findRequiredViewAsType(source, R.id.mPwdNewEdit, "field 'mPwdNewEdit'", NumEditText.class);
    target.mPwdConfirmEdit = Utils.findRequiredViewAsType(source, R.id.mPwdConfirmEdit, "field 'mPwdConfirmEdit'", NumEditText.class);
    target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.mTvFinish, "field 'mTvFinish'", TextView.class);
  }

  @Override
  public void unbind() {
    MineSettingPwdActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameEdit = null;
    target.mPwdNewEdit = null;
    target.mPwdConfirmEdit = null;
    target.mTvFinish = null;
  }
}
