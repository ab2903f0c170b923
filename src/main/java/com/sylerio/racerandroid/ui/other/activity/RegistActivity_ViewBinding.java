/*
 * Connects RegistActivity's view fields and click handler to the views under a given root. The
 * constructor finds each required view, casts it into the activity field where one exists, keeps a
 * reference to it, and attaches a debouncing listener that forwards the click to regist. Nine
 * views are wired. The four without activity fields (WeChat, QQ and both agreement links) are
 * still kept here so their listeners can be removed. unbind reverses this: it clears the activity
 * fields, detaches every listener and drops the references, and it may run only once.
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

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View eyeViewRef;
  private View codeViewRef;
  private View pwdLoginRef;
  private View codeLoginRef;
  private View registViewRef;
  private View weChatLoginRef;
  private View qqLoginRef;
  private View agreeView0Ref;
  private View agreeView1Ref;

  public RegistActivity_ViewBinding(RegistActivity target) {
    // The activity's decor view is used as the root, so every id below is searched in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails when an id is missing from the layout. The description string names the
   * field or method in that error.
   */
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.mNumberEdit = Utils.findRequiredViewAsType(source, R.id.mNumberEdit, "field 'mNumberEdit'", EditText.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.mCodeEdit, "field 'mCodeEdit'", EditText.class);
    target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.mPwdEdit, "field 'mPwdEdit'", NumEditText.class);
    view = Utils.findRequiredView(source, R.id.mEyeView, "field 'mEyeView' and method 'regist'");
    target.mEyeView = Utils.castView(view, R.id.mEyeView, "field 'mEyeView'", ImageView.class);
    eyeViewRef = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on a later main-thread
    // pass, so one rapid double tap calls regist once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCodeView, "field 'mCodeView' and method 'regist'");
    target.mCodeView = Utils.castView(view, R.id.mCodeView, "field 'mCodeView'", TextView.class);
    codeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPwdLogin, "field 'mPwdLogin' and method 'regist'");
    target.mPwdLogin = Utils.castView(view, R.id.mPwdLogin, "field 'mPwdLogin'", TextView.class);
    pwdLoginRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCodeLogin, "field 'mCodeLogin' and method 'regist'");
    target.mCodeLogin = Utils.castView(view, R.id.mCodeLogin, "field 'mCodeLogin'", TextView.class);
    codeLoginRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRegistView, "field 'mRegistView' and method 'regist'");
    target.mRegistView = Utils.castView(view, R.id.mRegistView, "field 'mRegistView'", TextView.class);
    registViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist(p0);
      }
    });
    // No field is assigned here: only the click is bound, but the reference is kept so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.mWeChatLogin, "method 'regist'");
    weChatLoginRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mQQLogin, "method 'regist'");
    qqLoginRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAgreeView0, "method 'regist'");
    agreeView0Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAgreeView1, "method 'regist'");
    agreeView1Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest of the teardown, so the guard above trips on any later
    // call.
    this.target = null;

    target.mNumberEdit = null;
    target.mCodeEdit = null;
    target.mPwdEdit = null;
    target.mEyeView = null;
    target.mCodeView = null;
    target.mPwdLogin = null;
    target.mCodeLogin = null;
    target.mRegistView = null;

    // Detaching the listeners stops clicks from reaching regist on an activity whose fields are
    // now null.
    eyeViewRef.setOnClickListener(null);
    eyeViewRef = null;
    codeViewRef.setOnClickListener(null);
    codeViewRef = null;
    pwdLoginRef.setOnClickListener(null);
    pwdLoginRef = null;
    codeLoginRef.setOnClickListener(null);
    codeLoginRef = null;
    registViewRef.setOnClickListener(null);
    registViewRef = null;
    weChatLoginRef.setOnClickListener(null);
    weChatLoginRef = null;
    qqLoginRef.setOnClickListener(null);
    qqLoginRef = null;
    agreeView0Ref.setOnClickListener(null);
    agreeView0Ref = null;
    agreeView1Ref.setOnClickListener(null);
    agreeView1Ref = null;
  }
}
