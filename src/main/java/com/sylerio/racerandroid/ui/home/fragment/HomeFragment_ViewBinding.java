/*
 * ButterKnife view binding for HomeFragment. The constructor looks up each annotated view by id in
 * the inflated layout and assigns it to the fragment's package-visible fields. It also routes
 * clicks on mMoreMation to clickView. unbind() clears those fields and the listener, and it may
 * run only once per binding.
 */
package com.sylerio.racerandroid.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomBanner;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind() can detach the click listener. The view has no field on the fragment.
   */
  private View mMoreMationView;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type. A layout change
    // therefore fails at bind time, not later.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mCustomBanner = Utils.findRequiredViewAsType(source, R.id.mCustomBanner, "field 'mCustomBanner'", CustomBanner.class);
    target.mMatchLatelyLayout = Utils.findRequiredViewAsType(source, R.id.mMatchLatelyLayout, "field 'mMatchLatelyLayout'", LinearLayout.class);
    target.mMatchLately = Utils.findRequiredViewAsType(source, R.id.mMatchLately, "field 'mMatchLately'", ImageView.class);
    target.mMatchLatelyName = Utils.findRequiredViewAsType(source, R.id.mMatchLatelyName, "field 'mMatchLatelyName'", TextView.class);
    target.mMatchMationLayout = Utils.findRequiredViewAsType(source, R.id.mMatchMationLayout, "field 'mMatchMationLayout'", LinearLayout.class);
    target.mMatchInfoRecycle = Utils.findRequiredViewAsType(source, R.id.mMatchInfoRecycle, "field 'mMatchInfoRecycle'", RecyclerView.class);
    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mMatchRecoRecycle = Utils.findRequiredViewAsType(source, R.id.mMatchRecoRecycle, "field 'mMatchRecoRecycle'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mMoreMation, "method 'clickView'");
    mMoreMationView = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // dispatched, so double taps do not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared first, so a second unbind() throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mCustomBanner = null;
    target.mMatchLatelyLayout = null;
    target.mMatchLately = null;
    target.mMatchLatelyName = null;
    target.mMatchMationLayout = null;
    target.mMatchInfoRecycle = null;
    target.mMultiStatusView = null;
    target.mMatchRecoRecycle = null;

    mMoreMationView.setOnClickListener(null);
    mMoreMationView = null;
  }
}
