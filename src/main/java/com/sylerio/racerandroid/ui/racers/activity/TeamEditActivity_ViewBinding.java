/*
 * Binds the edit screen's views to TeamEditActivity: it fills mIntroduceEdit and mTimeEdit from
 * the given root view, and routes clicks on mTimeEdit to setmTimeEdit through a debouncing
 * listener. unbind() clears those fields and the listener, and it may run only once per binding.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class TeamEditActivity_ViewBinding implements Unbinder {
  private TeamEditActivity target;

  /**
   * Kept so unbind() can detach the click listener after the target's own mTimeEdit field has been
   * set to null.
   */
  private View mTimeEditView;

  @UiThread
  public TeamEditActivity_ViewBinding(TeamEditActivity target) {
    // With no root given, the lookups search the activity window's decor view, so the whole
    // content tree is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamEditActivity_ViewBinding(final TeamEditActivity target, View source) {
    this.target = target;

    target.mIntroduceEdit = Utils.findRequiredViewAsType(source, R.id.mIntroduceEdit, "field 'mIntroduceEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mTimeEdit, "field 'mTimeEdit' and method 'setmTimeEdit'");
    target.mTimeEdit = Utils.castView(view, R.id.mTimeEdit, "field 'mTimeEdit'", TextView.class);
    mTimeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setmTimeEdit(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamEditActivity target = this.target;
    // A second unbind() throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntroduceEdit = null;
    target.mTimeEdit = null;

    mTimeEditView.setOnClickListener(null);
    mTimeEditView = null;
  }
}
