/*
 * Fills and clears the one CustomTextItem field of a feedback-type row holder: the constructor
 * finds the view by id in the inflated row and stores it, and unbind nulls it again.
 */
package com.sylerio.racerandroid.ui.mine.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomTextItem;

public class FeedTypeAdapter$FeedBackViewHolder_ViewBinding implements Unbinder {
  private FeedTypeAdapter.FeedBackViewHolder target;

  public FeedTypeAdapter$FeedBackViewHolder_ViewBinding(FeedTypeAdapter.FeedBackViewHolder target,
      View source) {
    this.target = target;

    target.mCustomTextItem = Utils.findRequiredViewAsType(source, R.id.mCustomTextItem, "field 'mCustomTextItem'", CustomTextItem.class);
  }

  @Override
  public void unbind() {
    FeedTypeAdapter.FeedBackViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomTextItem = null;
  }
}
