/*
 * Connects AthletesGradeActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id, casts it and stores it in the target's field.
 * Clickable views get a DebouncingOnClickListener that forwards to target.next, and they are also
 * kept here. unbind uses those kept views to clear the target's fields and detach the listeners,
 * and a second call throws.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class AthletesGradeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private AthletesGradeActivity target;

  /**
   * These views are held only so unbind can remove their listeners.
   */
  private View majorAthletesClickView;
  private View amateurAthletesClickView;
  private View levelEditClickView;
  private View relativeLayoutClickView;
  private View confirmClickView;

  public AthletesGradeActivity_ViewBinding(AthletesGradeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AthletesGradeActivity_ViewBinding(final AthletesGradeActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the id is missing; the message names both the field and the handler that
    // need it.
    view = Utils.findRequiredView(source, R.id.mMajorAthletes, "field 'mMajorAthletes' and method 'next'");
    target.mMajorAthletes = Utils.castView(view, R.id.mMajorAthletes, "field 'mMajorAthletes'", TextView.class);
    majorAthletesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAmateurAthletes, "field 'mAmateurAthletes' and method 'next'");
    target.mAmateurAthletes = Utils.castView(view, R.id.mAmateurAthletes, "field 'mAmateurAthletes'", TextView.class);
    amateurAthletesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not kept here.
    target.mSpecialityEdit = Utils.findRequiredViewAsType(source, R.id.mSpecialityEdit, "field 'mSpecialityEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mLevelEdit, "field 'mLevelEdit' and method 'next'");
    target.mLevelEdit = Utils.castView(view, R.id.mLevelEdit, "field 'mLevelEdit'", TextView.class);
    levelEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.mUpBook = Utils.findRequiredViewAsType(source, R.id.mUpBook, "field 'mUpBook'", TextView.class);
    target.mLevelImageView = Utils.findRequiredViewAsType(source, R.id.mLevelImageView, "field 'mLevelImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRelativeLayout, "field 'mRelativeLayout' and method 'next'");
    target.mRelativeLayout = Utils.castView(view, R.id.mRelativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
    relativeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    // Confirm has no field in the activity, only the listener.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'next'");
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AthletesGradeActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMajorAthletes = null;
    target.mAmateurAthletes = null;
    target.mSpecialityEdit = null;
    target.mLevelEdit = null;
    target.mUpBook = null;
    target.mLevelImageView = null;
    target.mRelativeLayout = null;

    // Detaching each listener drops the views' reference back to the activity.
    majorAthletesClickView.setOnClickListener(null);
    majorAthletesClickView = null;
    amateurAthletesClickView.setOnClickListener(null);
    amateurAthletesClickView = null;
    levelEditClickView.setOnClickListener(null);
    levelEditClickView = null;
    relativeLayoutClickView.setOnClickListener(null);
    relativeLayoutClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
