/*
 * Wires the views of MineAthletesInfoActivity's layout into the activity's fields and routes
 * clicks on nine of them to its next method. The constructor looks up each view by id under a root
 * view and casts it to the field's type. For clickable views it also keeps the view in a private
 * field, so unbind can detach the listener later. unbind reverses this work: it nulls the
 * activity's fields, removes the listeners and drops the activity reference, and it may run only
 * once per binding.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class MineAthletesInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MineAthletesInfoActivity target;

  /**
   * Clickable views are held here only so unbind can clear their listeners. The target's own
   * fields are nulled before these are released.
   */
  private View mSexEditView;
  private View mBirthdayEditView;
  private View mFamousEditView;
  private View mOutLookEditView;
  private View mLocationEditView;
  private View mMajorAthletesView;
  private View mAmateurAthletesView;
  private View mLevelEditView;
  private View mRelativeLayoutView;

  /**
   * Binds against the activity's window decor view, so the activity's content must already be set
   * or the required lookups fail.
   */
  @UiThread
  public MineAthletesInfoActivity_ViewBinding(MineAthletesInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Each findRequired call throws if the id is missing
   * or the view has the wrong type, and the quoted description names the field or method in the
   * error.
   */
  @UiThread
  public MineAthletesInfoActivity_ViewBinding(final MineAthletesInfoActivity target,
      View source) {
    this.target = target;

    // view is reused for each clickable view: it is found once, cast into the field, remembered
    // for unbind, then given the listener.
    View view;
    target.mRealNameEdit = Utils.findRequiredViewAsType(source, R.id.mRealNameEdit, "field 'mRealNameEdit'", EditText.class);
    target.mSexLayout = Utils.findRequiredViewAsType(source, R.id.mSexLayout, "field 'mSexLayout'", LinearLayout.class);
    target.mSexSub = Utils.findRequiredViewAsType(source, R.id.mSexSub, "field 'mSexSub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSexEdit, "field 'mSexEdit' and method 'next'");
    target.mSexEdit = Utils.castView(view, R.id.mSexEdit, "field 'mSexEdit'", TextView.class);
    mSexEditView = view;
    // Clicks pass through a debouncing listener, so rapid repeated taps don't each call next. next
    // receives the tapped view itself, which is how it tells the nine sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.mBirthdayLayout = Utils.findRequiredViewAsType(source, R.id.mBirthdayLayout, "field 'mBirthdayLayout'", LinearLayout.class);
    target.mBirthdaySub = Utils.findRequiredViewAsType(source, R.id.mBirthdaySub, "field 'mBirthdaySub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBirthdayEdit, "field 'mBirthdayEdit' and method 'next'");
    target.mBirthdayEdit = Utils.castView(view, R.id.mBirthdayEdit, "field 'mBirthdayEdit'", TextView.class);
    mBirthdayEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.mCardEdit = Utils.findRequiredViewAsType(source, R.id.mCardEdit, "field 'mCardEdit'", EditText.class);
    target.mHeightEdit = Utils.findRequiredViewAsType(source, R.id.mHeightEdit, "field 'mHeightEdit'", EditText.class);
    target.mWeightEdit = Utils.findRequiredViewAsType(source, R.id.mWeightEdit, "field 'mWeightEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mFamousEdit, "field 'mFamousEdit' and method 'next'");
    target.mFamousEdit = Utils.castView(view, R.id.mFamousEdit, "field 'mFamousEdit'", TextView.class);
    mFamousEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mOutLookEdit, "field 'mOutLookEdit' and method 'next'");
    target.mOutLookEdit = Utils.castView(view, R.id.mOutLookEdit, "field 'mOutLookEdit'", TextView.class);
    mOutLookEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLocationEdit, "field 'mLocationEdit' and method 'next'");
    target.mLocationEdit = Utils.castView(view, R.id.mLocationEdit, "field 'mLocationEdit'", TextView.class);
    mLocationEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.mLocationWhereEdit = Utils.findRequiredViewAsType(source, R.id.mLocationWhereEdit, "field 'mLocationWhereEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mMajorAthletes, "field 'mMajorAthletes' and method 'next'");
    target.mMajorAthletes = Utils.castView(view, R.id.mMajorAthletes, "field 'mMajorAthletes'", TextView.class);
    mMajorAthletesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAmateurAthletes, "field 'mAmateurAthletes' and method 'next'");
    target.mAmateurAthletes = Utils.castView(view, R.id.mAmateurAthletes, "field 'mAmateurAthletes'", TextView.class);
    mAmateurAthletesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.mSpecialityEdit = Utils.findRequiredViewAsType(source, R.id.mSpecialityEdit, "field 'mSpecialityEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mLevelEdit, "field 'mLevelEdit' and method 'next'");
    target.mLevelEdit = Utils.castView(view, R.id.mLevelEdit, "field 'mLevelEdit'", TextView.class);
    mLevelEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.mLevelImageView = Utils.findRequiredViewAsType(source, R.id.mLevelImageView, "field 'mLevelImageView'", ImageView.class);
    target.layoutFoot = Utils.findRequiredViewAsType(source, R.id.layout_foot, "field 'layoutFoot'", LinearLayout.class);
    // This container is bound for its click alone. The activity has no field for it, so only the
    // listener and this private reference exist.
    view = Utils.findRequiredView(source, R.id.mRelativeLayout, "method 'next'");
    mRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  /**
   * Calling unbind twice throws IllegalStateException, because target is cleared on the first
   * call.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineAthletesInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the check above fails on any later call.
    this.target = null;

    target.mRealNameEdit = null;
    target.mSexLayout = null;
    target.mSexSub = null;
    target.mSexEdit = null;
    target.mBirthdayLayout = null;
    target.mBirthdaySub = null;
    target.mBirthdayEdit = null;
    target.mCardEdit = null;
    target.mHeightEdit = null;
    target.mWeightEdit = null;
    target.mFamousEdit = null;
    target.mOutLookEdit = null;
    target.mLocationEdit = null;
    target.mLocationWhereEdit = null;
    target.mMajorAthletes = null;
    target.mAmateurAthletes = null;
    target.mSpecialityEdit = null;
    target.mLevelEdit = null;
    target.mLevelImageView = null;
    target.layoutFoot = null;

    // Listeners are removed from the remembered views so they no longer hold the anonymous
    // listeners, each of which refers to the activity.
    mSexEditView.setOnClickListener(null);
    mSexEditView = null;
    mBirthdayEditView.setOnClickListener(null);
    mBirthdayEditView = null;
    mFamousEditView.setOnClickListener(null);
    mFamousEditView = null;
    mOutLookEditView.setOnClickListener(null);
    mOutLookEditView = null;
    mLocationEditView.setOnClickListener(null);
    mLocationEditView = null;
    mMajorAthletesView.setOnClickListener(null);
    mMajorAthletesView = null;
    mAmateurAthletesView.setOnClickListener(null);
    mAmateurAthletesView = null;
    mLevelEditView.setOnClickListener(null);
    mLevelEditView = null;
    mRelativeLayoutView.setOnClickListener(null);
    mRelativeLayoutView = null;
  }
}
