/*
 * Connects the four annotated fields of InfoEventFragment to views in the inflated layout and
 * clears them again. The constructor looks up each view by id and casts it, and ButterKnife fails
 * when a required view is missing. unbind nulls the fields and the stored target, so each binding
 * can be unbound only once.
 */
package com.sylerio.racerandroid.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomInfoSpecial;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * <p>Description:赛事资讯</p>
 */
public class InfoEventFragment_ViewBinding implements Unbinder {
  private InfoEventFragment target;

  public InfoEventFragment_ViewBinding(InfoEventFragment target, View source) {
    this.target = target;

    target.mCustomInfoSpecial = Utils.findRequiredViewAsType(source, R.id.mCustomInfoSpecial, "field 'mCustomInfoSpecial'", CustomInfoSpecial.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InfoEventFragment target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomInfoSpecial = null;
    target.mSmartRefreshLayout = null;
    target.mMultiStatusView = null;
    target.mRecyclerView = null;
  }
}
