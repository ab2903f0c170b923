/*
 * Links the root layout, image and delete icon of a picked-image holder by id into its fields;
 * unbind clears them.
 */
package com.sylerio.racerandroid.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.SquareImageView;

public class FeedbackAdapter$RunMemberHolder_ViewBinding implements Unbinder {
  private FeedbackAdapter.RunMemberHolder target;

  public FeedbackAdapter$RunMemberHolder_ViewBinding(FeedbackAdapter.RunMemberHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, so the row
    // layout must provide all three.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", SquareImageView.class);
    target.mDelView = Utils.findRequiredViewAsType(source, R.id.mDelView, "field 'mDelView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedbackAdapter.RunMemberHolder target = this.target;
    // A second unbind throws, as target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mHeadView = null;
    target.mDelView = null;
  }
}
