/*
 * Connects the root layout, title and bar views of one CityTabAdapter holder and later releases
 * them. The constructor finds each by id in the row. unbind nulls them, and a second call throws.
 */
package com.sylerio.racerandroid.ui.city.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class CityTabAdapter$CityTabViewHolder_ViewBinding implements Unbinder {
  private CityTabAdapter.CityTabViewHolder target;

  @UiThread
  public CityTabAdapter$CityTabViewHolder_ViewBinding(CityTabAdapter.CityTabViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent from the row or the view
    // has another type.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.mBar, "field 'mBar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityTabAdapter.CityTabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is set to null first, so the check above detects any repeated unbind.
    this.target = null;

    target.mRootView = null;
    target.mTitle = null;
    target.mBar = null;
  }
}
