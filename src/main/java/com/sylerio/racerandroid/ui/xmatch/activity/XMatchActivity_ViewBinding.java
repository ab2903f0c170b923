/*
 * Finds each bound view by id inside a root view and assigns it to the matching XMatchActivity
 * field. unbind later clears those fields and can run only once.
 */
package com.sylerio.racerandroid.ui.xmatch.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public class XMatchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private XMatchActivity target;

  @UiThread
  public XMatchActivity_ViewBinding(XMatchActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMatchActivity_ViewBinding(XMatchActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.mSearchMatchEdit = Utils.findRequiredViewAsType(source, R.id.mSearchMatchEdit, "field 'mSearchMatchEdit'", EditText.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.mBannerViewPager, "field 'mBannerViewPager'", BannerViewPager.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mRecycleEndView = Utils.findRequiredViewAsType(source, R.id.mRecycleEndView, "field 'mRecycleEndView'", RecyclerView.class);
    target.mIngsView = Utils.findRequiredViewAsType(source, R.id.mIngsView, "field 'mIngsView'", LinearLayout.class);
    target.mEndView = Utils.findRequiredViewAsType(source, R.id.mEndView, "field 'mEndView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XMatchActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target first so that any later unbind call fails, then nulls each view field so the
    // activity drops its view references.
    this.target = null;

    target.mSearchMatchEdit = null;
    target.mSmartRefreshLayout = null;
    target.mMultiStatusView = null;
    target.mBannerViewPager = null;
    target.mRecycleView = null;
    target.mRecycleEndView = null;
    target.mIngsView = null;
    target.mEndView = null;
  }
}
