/*
 * Connects the details screen's status view, row container and header detail view to the views
 * with matching ids, and sets them back to null on unbind. The one-argument constructor searches
 * from the window's decor view, so the content view must already be set.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomAchieveDetail;
import com.sylerio.racerandroid.baseview.MultiStatusView;

public class MineAchieveDetailsActivity_ViewBinding implements Unbinder {
  private MineAchieveDetailsActivity target;

  public MineAchieveDetailsActivity_ViewBinding(MineAchieveDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineAchieveDetailsActivity_ViewBinding(MineAchieveDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mLineLayout = Utils.findRequiredViewAsType(source, R.id.mLineLayout, "field 'mLineLayout'", LinearLayout.class);
    target.mCustomAchieveDetail = Utils.findRequiredViewAsType(source, R.id.mCustomAchieveDetail, "field 'mCustomAchieveDetail'", CustomAchieveDetail.class);
  }

  @Override
  public void unbind() {
    MineAchieveDetailsActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStatusView = null;
    target.mLineLayout = null;
    target.mCustomAchieveDetail = null;
  }
}
