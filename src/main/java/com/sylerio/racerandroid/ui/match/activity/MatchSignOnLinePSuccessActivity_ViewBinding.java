/*
 * Connects MatchSignOnLinePSuccessActivity's six bound text views to the views in a root view. It
 * looks each one up by id and stores it in the matching activity field. unbind reverses this by
 * nulling those fields and dropping the target reference, so each instance can be unbound only
 * once.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class MatchSignOnLinePSuccessActivity_ViewBinding implements Unbinder {
  private MatchSignOnLinePSuccessActivity target;

  @UiThread
  public MatchSignOnLinePSuccessActivity_ViewBinding(MatchSignOnLinePSuccessActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchSignOnLinePSuccessActivity_ViewBinding(MatchSignOnLinePSuccessActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType requires each id to exist in the source layout with the given type;
    // the quoted field name appears in its error message.
    target.mMatchName = Utils.findRequiredViewAsType(source, R.id.mMatchName, "field 'mMatchName'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.mStartTime, "field 'mStartTime'", TextView.class);
    target.mMatchTypeName = Utils.findRequiredViewAsType(source, R.id.mMatchTypeName, "field 'mMatchTypeName'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mMobile, "field 'mMobile'", TextView.class);
    target.mIdentify = Utils.findRequiredViewAsType(source, R.id.mIdentify, "field 'mIdentify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchSignOnLinePSuccessActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchName = null;
    target.mStartTime = null;
    target.mMatchTypeName = null;
    target.mUserName = null;
    target.mMobile = null;
    target.mIdentify = null;
  }
}
