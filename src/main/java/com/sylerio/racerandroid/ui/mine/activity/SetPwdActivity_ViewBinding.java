/*
 * Wires SetPwdActivity's password field and the commit view's click to the Activity, and undoes
 * both on unbind. The one-argument constructor searches the window's decor view.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.NumEditText;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  /**
   * Kept so that unbind can remove the click listener attached here.
   */
  private View commitView;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.mPwdEdit, "field 'mPwdEdit'", NumEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mCommitView, "method 'click'");
    commitView = view;
    // DebouncingOnClickListener ignores a click that lands right after another one, which keeps a
    // quick double tap from calling click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwdEdit = null;

    // Detaching the listener before dropping the reference stops a late click from calling into an
    // Activity whose bindings are cleared.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
