/*
 * Links MemberInfoActivity's fields and click handler to the views of its layout, looking each one
 * up by id under a root view. Five of the six fields are set from a lookup, mSexView and
 * mBirthdayView also get click listeners, and mUpLoadHead and mSubmit get listeners only. Every
 * listener calls clickView, which tells the views apart by id. unbind clears the fields and
 * listeners and may be called only once.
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

/**
 * Connects the layout views to MemberInfoActivity fields and sends all four clicks to clickView.
 * unbind undoes both.
 */
public class MemberInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MemberInfoActivity target;

  /**
   * Kept so unbind can remove each listener; the avatar and submit views have no field on the
   * activity.
   */
  private View sexViewClickable;
  private View birthdayViewClickable;
  private View upLoadHeadClickable;
  private View submitClickable;

  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or of the
    // wrong type.
    target.mNickNameEdit = Utils.findRequiredViewAsType(source, R.id.mNickNameEdit, "field 'mNickNameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mSexView, "field 'mSexView' and method 'clickView'");
    target.mSexView = Utils.castView(view, R.id.mSexView, "field 'mSexView'", TextView.class);
    sexViewClickable = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBirthdayView, "field 'mBirthdayView' and method 'clickView'");
    target.mBirthdayView = Utils.castView(view, R.id.mBirthdayView, "field 'mBirthdayView'", TextView.class);
    birthdayViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mHeightEdit = Utils.findRequiredViewAsType(source, R.id.mHeightEdit, "field 'mHeightEdit'", TextView.class);
    target.mWeightEdit = Utils.findRequiredViewAsType(source, R.id.mWeightEdit, "field 'mWeightEdit'", TextView.class);
    target.mUpLoadView = Utils.findRequiredViewAsType(source, R.id.mUpLoadView, "field 'mUpLoadView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mUpLoadHead, "method 'clickView'");
    upLoadHeadClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSubmit, "method 'clickView'");
    submitClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberInfoActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.mNickNameEdit = null;
    target.mSexView = null;
    target.mBirthdayView = null;
    target.mHeightEdit = null;
    target.mWeightEdit = null;
    target.mUpLoadView = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    sexViewClickable.setOnClickListener(null);
    sexViewClickable = null;
    birthdayViewClickable.setOnClickListener(null);
    birthdayViewClickable = null;
    upLoadHeadClickable.setOnClickListener(null);
    upLoadHeadClickable = null;
    submitClickable.setOnClickListener(null);
    submitClickable = null;
  }
}
