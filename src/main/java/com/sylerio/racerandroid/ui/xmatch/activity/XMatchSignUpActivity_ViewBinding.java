/*
 * Binds XMatchSignUpActivity's annotated fields to views found by id in a source view, and routes
 * clicks on the add and sign views to its click and mSign methods through debouncing listeners.
 * Each lookup is required, so a layout missing one of these ids makes binding fail. unbind clears
 * every field and listener and can run only once; a second call throws.
 */
package com.sylerio.racerandroid.ui.xmatch.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.XMatchBottomView;
import com.sylerio.racerandroid.baseview.XMatchSignHeadView;

public class XMatchSignUpActivity_ViewBinding implements Unbinder {
  private XMatchSignUpActivity target;

  private View view7f0901dd;

  private View view7f09039c;

  public XMatchSignUpActivity_ViewBinding(XMatchSignUpActivity target) {
    // Uses the window's decor view as the source, so binding must happen after setContentView, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public XMatchSignUpActivity_ViewBinding(final XMatchSignUpActivity target, View source) {
    this.target = target;

    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mFullView = Utils.findRequiredView(source, R.id.mFullView, "field 'mFullView'");
    target.mXMatchSignHeadView = Utils.findRequiredViewAsType(source, R.id.mXMatchSignHeadView, "field 'mXMatchSignHeadView'", XMatchSignHeadView.class);
    target.mXMatchBottomView = Utils.findRequiredViewAsType(source, R.id.mXMatchBottomView, "field 'mXMatchBottomView'", XMatchBottomView.class);
    target.mTipTextView = Utils.findRequiredViewAsType(source, R.id.mTipTextView, "field 'mTipTextView'", TextView.class);
    // The add view is kept in view7f0901dd as well as in the field, so unbind can remove its
    // listener after the field is nulled.
    view7f0901dd = Utils.findRequiredView(source, R.id.mAddNumberView, "field 'mAddNumberView' and method 'click'");
    target.mAddNumberView = Utils.castView(view7f0901dd, R.id.mAddNumberView, "field 'mAddNumberView'", TextView.class);
    view7f0901dd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mSignSuccessLayout = Utils.findRequiredViewAsType(source, R.id.mSignSuccessLayout, "field 'mSignSuccessLayout'", LinearLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    // The sign view has no field in the activity; it is held here only so unbind can clear its
    // listener.
    view7f09039c = Utils.findRequiredView(source, R.id.mSignView, "method 'mSign'");
    view7f09039c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mSign(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XMatchSignUpActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNestedScrollView = null;
    target.mFullView = null;
    target.mXMatchSignHeadView = null;
    target.mXMatchBottomView = null;
    target.mTipTextView = null;
    target.mAddNumberView = null;
    target.mSignSuccessLayout = null;
    target.mRecycleView = null;

    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
    view7f09039c.setOnClickListener(null);
    view7f09039c = null;
  }
}
