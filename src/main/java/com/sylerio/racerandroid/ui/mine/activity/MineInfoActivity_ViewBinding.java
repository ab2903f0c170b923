/*
 * Connects MineInfoActivity's annotated fields to the views in its layout and routes taps on the
 * sex, birthday and change views to its click method. The constructor fills every field from a
 * root view, and unbind reverses that by nulling the fields and removing the three listeners.
 * unbind may run only once per instance.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  /**
   * The three clickable views are held here, apart from the activity's fields, so unbind can still
   * detach their listeners after clearing those fields.
   */
  private View mSexEditView;
  private View mBirthdayEditView;
  private View mChangeViewView;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set, as
   * MineInfoActivity does before calling ButterKnife.bind.
   */
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mNickNameEdit = Utils.findRequiredViewAsType(source, R.id.mNickNameEdit, "field 'mNickNameEdit'", EditText.class);
    target.mSexSub = Utils.findRequiredViewAsType(source, R.id.mSexSub, "field 'mSexSub'", TextView.class);
    target.mBirthdaySub = Utils.findRequiredViewAsType(source, R.id.mBirthdaySub, "field 'mBirthdaySub'", TextView.class);
    // Looked up untyped first because the same view gets both the field and a click listener;
    // castView then requires a TextView. The message names the field and method for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.mSexEdit, "field 'mSexEdit' and method 'click'");
    target.mSexEdit = Utils.castView(view, R.id.mSexEdit, "field 'mSexEdit'", TextView.class);
    mSexEditView = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread has handled the
    // first one, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mIDEdit = Utils.findRequiredViewAsType(source, R.id.mIDEdit, "field 'mIDEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mBirthdayEdit, "field 'mBirthdayEdit' and method 'click'");
    target.mBirthdayEdit = Utils.castView(view, R.id.mBirthdayEdit, "field 'mBirthdayEdit'", TextView.class);
    mBirthdayEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mHeightEdit = Utils.findRequiredViewAsType(source, R.id.mHeightEdit, "field 'mHeightEdit'", EditText.class);
    target.mWeightEdit = Utils.findRequiredViewAsType(source, R.id.mWeightEdit, "field 'mWeightEdit'", EditText.class);
    target.mRealNameEdit = Utils.findRequiredViewAsType(source, R.id.mRealNameEdit, "field 'mRealNameEdit'", EditText.class);
    target.mCardEdit = Utils.findRequiredViewAsType(source, R.id.mCardEdit, "field 'mCardEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mChangeView, "field 'mChangeView' and method 'click'");
    target.mChangeView = Utils.castView(view, R.id.mChangeView, "field 'mChangeView'", TextView.class);
    mChangeViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineInfoActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickNameEdit = null;
    target.mSexSub = null;
    target.mBirthdaySub = null;
    target.mSexEdit = null;
    target.mIDEdit = null;
    target.mBirthdayEdit = null;
    target.mHeightEdit = null;
    target.mWeightEdit = null;
    target.mRealNameEdit = null;
    target.mCardEdit = null;
    target.mChangeView = null;

    // Listeners are removed through the views kept in this object, since the activity's fields are
    // already null.
    mSexEditView.setOnClickListener(null);
    mSexEditView = null;
    mBirthdayEditView.setOnClickListener(null);
    mBirthdayEditView = null;
    mChangeViewView.setOnClickListener(null);
    mChangeViewView = null;
  }
}
