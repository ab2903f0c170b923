/*
 * Binds the three views of a RunMemberAdapter row holder (root layout, head image and name text)
 * by id from the row view, and nulls them in unbind. findRequiredViewAsType fails if the layout
 * lacks an id or holds a view of another type, and names the field in its message.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.SquareImageView;

public class RunMemberAdapter$RunMemberHolder_ViewBinding implements Unbinder {
  private RunMemberAdapter.RunMemberHolder target;

  public RunMemberAdapter$RunMemberHolder_ViewBinding(RunMemberAdapter.RunMemberHolder target,
      View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", SquareImageView.class);
    target.mMemberNameView = Utils.findRequiredViewAsType(source, R.id.mMemberNameView, "field 'mMemberNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    RunMemberAdapter.RunMemberHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mHeadView = null;
    target.mMemberNameView = null;
  }
}
