/*
 * Connects AthletesInfoActivity's annotated view fields to the views found under a source view. It
 * routes clicks on the seven views listed in the activity's @OnClick to next. The one-argument
 * constructor uses the activity's window decor view, so it needs setContentView to have run first.
 * Each clickable view is kept in its own field so that unbind can detach its listener later.
 * unbind then clears the activity's view fields and may be called only once.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

/**
 * Holds the target activity only until unbind, which uses the null target to detect a second call.
 */
public class AthletesInfoActivity_ViewBinding implements Unbinder {
  private AthletesInfoActivity target;

  /**
   * view939 and the other viewNNN fields each keep one view that has a click listener, so unbind
   * can remove that listener.
   */
  private View view939;

  private View view951;

  private View view936;

  private View view961;

  private View view950;

  private View view1041;

  private View view849;

  public AthletesInfoActivity_ViewBinding(AthletesInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class makes the Utils lookup fail during construction, and
   * the description string names the field or method in that failure.
   */
  public AthletesInfoActivity_ViewBinding(final AthletesInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mRealNameEdit = Utils.findRequiredViewAsType(source, R.id.mRealNameEdit, "field 'mRealNameEdit'", EditText.class);
    // Views that have both a field and a click handler are found once, cast into the field, saved,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.mSexEdit, "field 'mSexEdit' and method 'next'");
    target.mSexEdit = Utils.castView(view, R.id.mSexEdit, "field 'mSexEdit'", TextView.class);
    view939 = view;
    // DebouncingOnClickListener guards against a rapid double tap running next twice, which
    // matters for the submit and upload buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBirthdayEdit, "field 'mBirthdayEdit' and method 'next'");
    target.mBirthdayEdit = Utils.castView(view, R.id.mBirthdayEdit, "field 'mBirthdayEdit'", TextView.class);
    view951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    // Plain input views without a click handler are only looked up and assigned.
    target.mCardEdit = Utils.findRequiredViewAsType(source, R.id.mCardEdit, "field 'mCardEdit'", EditText.class);
    target.mHeightEdit = Utils.findRequiredViewAsType(source, R.id.mHeightEdit, "field 'mHeightEdit'", EditText.class);
    target.mWeightEdit = Utils.findRequiredViewAsType(source, R.id.mWeightEdit, "field 'mWeightEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mFamousEdit, "field 'mFamousEdit' and method 'next'");
    target.mFamousEdit = Utils.castView(view, R.id.mFamousEdit, "field 'mFamousEdit'", TextView.class);
    view936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mOutLookEdit, "field 'mOutLookEdit' and method 'next'");
    target.mOutLookEdit = Utils.castView(view, R.id.mOutLookEdit, "field 'mOutLookEdit'", TextView.class);
    view961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLocationEdit, "field 'mLocationEdit' and method 'next'");
    target.mLocationEdit = Utils.castView(view, R.id.mLocationEdit, "field 'mLocationEdit'", TextView.class);
    view950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.mLocationWhereEdit = Utils.findRequiredViewAsType(source, R.id.mLocationWhereEdit, "field 'mLocationWhereEdit'", EditText.class);
    target.mHeadImageView = Utils.findRequiredViewAsType(source, R.id.mHeadImageView, "field 'mHeadImageView'", ImageView.class);
    // next_button and mUpLoadHead have no field in the activity and are bound only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.next_button, "method 'next'");
    view1041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mUpLoadHead, "method 'next'");
    view849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AthletesInfoActivity target = this.target;
    // A second unbind throws IllegalStateException instead of failing on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields drops the activity's references to the layout, so they must not be
    // used after unbind.
    target.mRealNameEdit = null;
    target.mSexEdit = null;
    target.mBirthdayEdit = null;
    target.mCardEdit = null;
    target.mHeightEdit = null;
    target.mWeightEdit = null;
    target.mFamousEdit = null;
    target.mOutLookEdit = null;
    target.mLocationEdit = null;
    target.mLocationWhereEdit = null;
    target.mHeadImageView = null;

    // Removing each listener releases the anonymous listener that refers back to the target
    // activity.
    view939.setOnClickListener(null);
    view939 = null;
    view951.setOnClickListener(null);
    view951 = null;
    view936.setOnClickListener(null);
    view936 = null;
    view961.setOnClickListener(null);
    view961 = null;
    view950.setOnClickListener(null);
    view950 = null;
    view1041.setOnClickListener(null);
    view1041 = null;
    view849.setOnClickListener(null);
    view849 = null;
  }
}
