/*
 * Connects the root layout, logo and name views of one CityMatchAdapter holder and later releases
 * them. The constructor resolves all three by id from the row. unbind nulls them, and it fails if
 * called twice.
 */
package com.sylerio.racerandroid.ui.city.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.SquareImageView;

public class CityMatchAdapter$CityMatchViewHolder_ViewBinding implements Unbinder {
  private CityMatchAdapter.CityMatchViewHolder target;

  @UiThread
  public CityMatchAdapter$CityMatchViewHolder_ViewBinding(
      CityMatchAdapter.CityMatchViewHolder target, View source) {
    this.target = target;

    // mImageView is looked up as SquareImageView, so the layout must declare that view type under
    // this id or the lookup throws.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", SquareImageView.class);
    target.mCityName = Utils.findRequiredViewAsType(source, R.id.mCityName, "field 'mCityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityMatchAdapter.CityMatchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields lets a repeated unbind be caught by the check above.
    this.target = null;

    target.mRootView = null;
    target.mImageView = null;
    target.mCityName = null;
  }
}
