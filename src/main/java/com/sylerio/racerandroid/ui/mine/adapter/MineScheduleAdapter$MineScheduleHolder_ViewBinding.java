/*
 * Finds the thirteen views of a schedule row by id in the row view, checks each against its
 * expected widget type and writes it into the matching holder field. unbind sets all of those
 * fields back to null so the holder no longer refers to the views.
 */
package com.sylerio.racerandroid.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class MineScheduleAdapter$MineScheduleHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and held only until unbind clears it, which marks the binding as used
   * up.
   */
  private MineScheduleAdapter.MineScheduleHolder target;

  public MineScheduleAdapter$MineScheduleHolder_ViewBinding(
      MineScheduleAdapter.MineScheduleHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with a message naming the field, if the id is missing from
    // the row or the view is not of the requested class. The layout must therefore contain every
    // one of these ids with a matching widget type.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mBodyLayout = Utils.findRequiredViewAsType(source, R.id.mBodyLayout, "field 'mBodyLayout'", LinearLayout.class);
    target.mBallView = Utils.findRequiredViewAsType(source, R.id.mBallView, "field 'mBallView'", TextView.class);
    target.mYearView = Utils.findRequiredViewAsType(source, R.id.mYearView, "field 'mYearView'", TextView.class);
    target.mPreYYView = Utils.findRequiredViewAsType(source, R.id.mPreYYView, "field 'mPreYYView'", TextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.mDateView, "field 'mDateView'", TextView.class);
    target.mMatchNameView = Utils.findRequiredViewAsType(source, R.id.mMatchNameView, "field 'mMatchNameView'", TextView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.mAddressView, "field 'mAddressView'", TextView.class);
    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.mMobileView, "field 'mMobileView'", TextView.class);
    target.mAddressImgView = Utils.findRequiredViewAsType(source, R.id.mAddressImgView, "field 'mAddressImgView'", ImageView.class);
    target.mMobileImgView = Utils.findRequiredViewAsType(source, R.id.mMobileImgView, "field 'mMobileImgView'", ImageView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.mTimeView, "field 'mTimeView'", TextView.class);
    target.mAllDateView = Utils.findRequiredViewAsType(source, R.id.mAllDateView, "field 'mAllDateView'", TextView.class);
  }

  @Override
  public void unbind() {
    MineScheduleAdapter.MineScheduleHolder target = this.target;
    // target is cleared before the fields are, so a repeated call hits this check and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must stay in step with the lookups in the constructor, with one entry for each
    // bound view.
    target.mRootView = null;
    target.mBodyLayout = null;
    target.mBallView = null;
    target.mYearView = null;
    target.mPreYYView = null;
    target.mDateView = null;
    target.mMatchNameView = null;
    target.mAddressView = null;
    target.mMobileView = null;
    target.mAddressImgView = null;
    target.mMobileImgView = null;
    target.mTimeView = null;
    target.mAllDateView = null;
  }
}
