/*
 * Connects LoginActivity's annotated fields and its click method to views under a given root view.
 * The constructor looks up each id and stops with an exception when a required view is missing or
 * of the wrong type. It assigns the eight fields and gives twelve views a
 * DebouncingOnClickListener that forwards to target.click. Each of those views is also kept in its
 * own view field, so unbind can detach every listener, clear the activity's fields, and refuse a
 * second call.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each view… field holds one view that received a listener, for unbind to detach; view2131296895
   * holds mEyeView.
   */
  private View view2131296895;

  private View view2131296825;

  private View view2131296980;

  private View view2131296918;

  private View view2131296981;

  private View view2131297135;

  private View view2131297302;

  private View view2131297304;

  private View view2131297117;

  private View view2131297284;

  private View view2131296937;

  private View view2131296907;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView, or the lookups
   * find nothing and throw.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is absent or the view is
    // not of the requested class.
    target.mNumberEdit = Utils.findRequiredViewAsType(source, R.id.mNumberEdit, "field 'mNumberEdit'", EditText.class);
    // The layout must provide a NumEditText here; a plain EditText fails the cast.
    target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.mPwdEdit, "field 'mPwdEdit'", NumEditText.class);
    // For views with both a field and a click method, the view is found once and then cast, so the
    // field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.mEyeView, "field 'mEyeView' and method 'click'");
    target.mEyeView = Utils.castView(view, R.id.mEyeView, "field 'mEyeView'", ImageView.class);
    view2131296895 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. This keeps a double tap on buttons such as mLoginView from firing two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCodeView, "field 'mCodeView' and method 'click'");
    target.mCodeView = Utils.castView(view, R.id.mCodeView, "field 'mCodeView'", TextView.class);
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLoginTypeView, "field 'mLoginTypeView' and method 'click'");
    target.mLoginTypeView = Utils.castView(view, R.id.mLoginTypeView, "field 'mLoginTypeView'", TextView.class);
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mForgetView, "field 'mForgetView' and method 'click'");
    target.mForgetView = Utils.castView(view, R.id.mForgetView, "field 'mForgetView'", TextView.class);
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLoginView, "field 'mLoginView' and method 'click'");
    target.mLoginView = Utils.castView(view, R.id.mLoginView, "field 'mLoginView'", TextView.class);
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRegistView, "field 'mRegistView' and method 'click'");
    target.mRegistView = Utils.castView(view, R.id.mRegistView, "field 'mRegistView'", TextView.class);
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These ids have a click handler but no field in LoginActivity, so only the listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.mWeBoLogin, "method 'click'");
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mWeChatLogin, "method 'click'");
    view2131297304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mQQLogin, "method 'click'");
    view2131297117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gract_content, "method 'click'");
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grpri_content, "method 'click'");
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // mFinishView's click reaches the mFinishView case in click, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.mFinishView, "method 'click'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of dereferencing views that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields, so it stops holding the views after unbinding.
    target.mNumberEdit = null;
    target.mPwdEdit = null;
    target.mEyeView = null;
    target.mCodeView = null;
    target.mLoginTypeView = null;
    target.mForgetView = null;
    target.mLoginView = null;
    target.mRegistView = null;

    // Each listener holds target, so detaching it releases the activity from every view.
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131297304.setOnClickListener(null);
    view2131297304 = null;
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
  }
}
