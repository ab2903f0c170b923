/*
 * Binds the nine views of a ScheduleAdapter.ScheludeViewHolder row to the holder's fields by id
 * and clears them again on unbind. Each lookup casts to the field's declared type. The row layout
 * must therefore contain every id with a compatible view class, or construction fails. After
 * unbind the holder no longer references these views, and calling unbind twice throws.
 */
package com.sylerio.racerandroid.ui.match.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class ScheduleAdapter$ScheludeViewHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.ScheludeViewHolder target;

  public ScheduleAdapter$ScheludeViewHolder_ViewBinding(ScheduleAdapter.ScheludeViewHolder target,
      View source) {
    this.target = target;

    // The root and the line container are RelativeLayouts. The other seven views are TextViews,
    // including the circle and line markers of the timeline.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mLineLayout = Utils.findRequiredViewAsType(source, R.id.mLineLayout, "field 'mLineLayout'", RelativeLayout.class);
    target.mStartTimeView = Utils.findRequiredViewAsType(source, R.id.mStartTimeView, "field 'mStartTimeView'", TextView.class);
    target.mWeekView = Utils.findRequiredViewAsType(source, R.id.mWeekView, "field 'mWeekView'", TextView.class);
    target.mCircleView = Utils.findRequiredViewAsType(source, R.id.mCircleView, "field 'mCircleView'", TextView.class);
    target.mLineView = Utils.findRequiredViewAsType(source, R.id.mLineView, "field 'mLineView'", TextView.class);
    target.mMatchNameView = Utils.findRequiredViewAsType(source, R.id.mMatchNameView, "field 'mMatchNameView'", TextView.class);
    target.mAdressView = Utils.findRequiredViewAsType(source, R.id.mAdressView, "field 'mAdressView'", TextView.class);
    target.mTagView = Utils.findRequiredViewAsType(source, R.id.mTagView, "field 'mTagView'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleAdapter.ScheludeViewHolder target = this.target;
    // target is nulled before the fields are cleared, so this null check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mLineLayout = null;
    target.mStartTimeView = null;
    target.mWeekView = null;
    target.mCircleView = null;
    target.mLineView = null;
    target.mMatchNameView = null;
    target.mAdressView = null;
    target.mTagView = null;
  }
}
