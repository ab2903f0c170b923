/*
 * Binds the four views of a RunMemberEditAdapter row holder (the alpha overlay layout, root
 * layout, head image and name text) by id from the row view, and nulls each one in unbind. A
 * lookup fails when the id is absent or the view has another type, and the message names the
 * field.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.SquareImageView;

public class RunMemberEditAdapter$RunMemberHolder_ViewBinding implements Unbinder {
  private RunMemberEditAdapter.RunMemberHolder target;

  public RunMemberEditAdapter$RunMemberHolder_ViewBinding(RunMemberEditAdapter.RunMemberHolder target,
      View source) {
    this.target = target;

    target.mAlphaLayout = Utils.findRequiredViewAsType(source, R.id.mAlphaLayout, "field 'mAlphaLayout'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", SquareImageView.class);
    target.mMemberNameView = Utils.findRequiredViewAsType(source, R.id.mMemberNameView, "field 'mMemberNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    RunMemberEditAdapter.RunMemberHolder target = this.target;
    // Only one unbind is allowed; because target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlphaLayout = null;
    target.mRootView = null;
    target.mHeadView = null;
    target.mMemberNameView = null;
  }
}
