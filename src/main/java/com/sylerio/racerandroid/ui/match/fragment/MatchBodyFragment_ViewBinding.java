/*
 * Connects a MatchBodyFragment to its inflated layout. The constructor looks up sixteen views by
 * resource id and writes them into the fragment's fields. It also attaches click listeners to
 * three views, and each listener forwards to the fragment's clickView. unbind undoes all of this:
 * it nulls the fields and detaches the listeners. It is meant to be called once, after
 * construction, and a second call throws.
 */
package com.sylerio.racerandroid.ui.match.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomScrollView;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchBodyFragment_ViewBinding implements Unbinder {
  private MatchBodyFragment target;

  /**
   * The mCenterTop view is stored both in the fragment field and here, because unbind needs its
   * own handle to remove the listener.
   */
  private View mCenterTopView;

  /**
   * No fragment field holds the mMoreMation view, so this reference is the only way unbind can
   * reach it to detach the click listener.
   */
  private View mMoreMationView;

  private View mMineScheduleView;

  public MatchBodyFragment_ViewBinding(final MatchBodyFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has a different type, the lookup throws, and the quoted
    // description names the field in the message.
    target.mCustomScrollView = Utils.findRequiredViewAsType(source, R.id.mCustomScrollView, "field 'mCustomScrollView'", CustomScrollView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.mTopView, "field 'mTopView'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    // The lookup and the cast are done separately because the same view is needed both as a typed
    // field and as a plain click target. The description names both uses.
    view = Utils.findRequiredView(source, R.id.mCenterTop, "field 'mCenterTop' and method 'clickView'");
    target.mCenterTop = Utils.castView(view, R.id.mCenterTop, "field 'mCenterTop'", TextView.class);
    mCenterTopView = view;
    // A debouncing listener drops rapid repeat taps, so a quick double tap reaches clickView once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mCenterView = Utils.findRequiredViewAsType(source, R.id.mCenterView, "field 'mCenterView'", LinearLayout.class);
    target.mXmatchView = Utils.findRequiredViewAsType(source, R.id.mXmatchView, "field 'mXmatchView'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mBottomTop = Utils.findRequiredViewAsType(source, R.id.mBottomTop, "field 'mBottomTop'", TextView.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.mBottomView, "field 'mBottomView'", LinearLayout.class);
    target.mOtherMatchView = Utils.findRequiredViewAsType(source, R.id.mOtherMatchView, "field 'mOtherMatchView'", TextView.class);
    target.mOtherMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mOtherMultiStatusView, "field 'mOtherMultiStatusView'", MultiStatusView.class);
    target.mOtherMatchRecycle = Utils.findRequiredViewAsType(source, R.id.mOtherMatchRecycle, "field 'mOtherMatchRecycle'", RecyclerView.class);
    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mMatchRecoRecycle = Utils.findRequiredViewAsType(source, R.id.mMatchRecoRecycle, "field 'mMatchRecoRecycle'", RecyclerView.class);
    target.mXMatchMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mXMatchMultiStatusView, "field 'mXMatchMultiStatusView'", MultiStatusView.class);
    target.mXMatchRecycle = Utils.findRequiredViewAsType(source, R.id.mXMatchRecycle, "field 'mXMatchRecycle'", RecyclerView.class);
    // Only the click method is bound here, so the description mentions no field.
    view = Utils.findRequiredView(source, R.id.mMoreMation, "method 'clickView'");
    mMoreMationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMineScheduleView, "method 'clickView'");
    mMineScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and then nulled before any fields are cleared, so a second unbind hits
    // the null check and throws instead of touching a released fragment.
    MatchBodyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomScrollView = null;
    target.mTopView = null;
    target.mTabLayout = null;
    target.mCenterTop = null;
    target.mCenterView = null;
    target.mXmatchView = null;
    target.mSmartRefreshLayout = null;
    target.mBottomTop = null;
    target.mBottomView = null;
    target.mOtherMatchView = null;
    target.mOtherMultiStatusView = null;
    target.mOtherMatchRecycle = null;
    target.mMultiStatusView = null;
    target.mMatchRecoRecycle = null;
    target.mXMatchMultiStatusView = null;
    target.mXMatchRecycle = null;

    // The listeners capture target, so they are removed to stop the views from holding on to the
    // fragment after unbinding.
    mCenterTopView.setOnClickListener(null);
    mCenterTopView = null;
    mMoreMationView.setOnClickListener(null);
    mMoreMationView = null;
    mMineScheduleView.setOnClickListener(null);
    mMineScheduleView = null;
  }
}
