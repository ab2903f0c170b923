/*
 * Butter Knife binding for BindActivity: it stores the two input fields and the code view in the
 * activity, and sends clicks on the code view and the commit view to the activity's click method.
 * The clicked views are kept so unbind can remove their listeners and clear the fields.
 */
package com.sylerio.racerandroid.ui.other.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  /**
   * Held only so unbind can detach the listeners set below.
   */
  private View mCodeViewClick;
  private View mCommitViewClick;

  public BindActivity_ViewBinding(BindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    target.mNumberEdit = Utils.findRequiredViewAsType(source, R.id.mNumberEdit, "field 'mNumberEdit'", EditText.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.mCodeEdit, "field 'mCodeEdit'", EditText.class);
    // mCodeView is both a bound field and a click source, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.mCodeView, "field 'mCodeView' and method 'click'");
    target.mCodeView = Utils.castView(view, R.id.mCodeView, "field 'mCodeView'", TextView.class);
    mCodeViewClick = view;
    // Butter Knife's debouncing listener collapses rapid repeated clicks, so a double tap does not
    // call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The commit view gets no field, only a listener routed to click.
    view = Utils.findRequiredView(source, R.id.mCommitView, "method 'click'");
    mCommitViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindActivity target = this.target;
    // target is nulled right after, so a second unbind throws instead of running the cleanup
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberEdit = null;
    target.mCodeEdit = null;
    target.mCodeView = null;

    mCodeViewClick.setOnClickListener(null);
    mCodeViewClick = null;
    mCommitViewClick.setOnClickListener(null);
    mCommitViewClick = null;
  }
}
