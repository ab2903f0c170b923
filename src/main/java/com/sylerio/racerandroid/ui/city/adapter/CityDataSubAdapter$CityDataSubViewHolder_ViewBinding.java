/*
 * Connects the views of one CityDataSubAdapter row holder and later releases them. The constructor
 * looks up four views by id in the row and stores them in the holder's fields. unbind then nulls
 * those fields, so the holder no longer refers to the views.
 */
package com.sylerio.racerandroid.ui.city.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class CityDataSubAdapter$CityDataSubViewHolder_ViewBinding implements Unbinder {
  private CityDataSubAdapter.CityDataSubViewHolder target;

  @UiThread
  public CityDataSubAdapter$CityDataSubViewHolder_ViewBinding(
      CityDataSubAdapter.CityDataSubViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row has no view with that id or the
    // view is of another type.
    target.mPrizeView = Utils.findRequiredViewAsType(source, R.id.mPrizeView, "field 'mPrizeView'", TextView.class);
    target.mUserHeadView = Utils.findRequiredViewAsType(source, R.id.mUserHeadView, "field 'mUserHeadView'", ImageView.class);
    target.mCityView = Utils.findRequiredViewAsType(source, R.id.mCityView, "field 'mCityView'", TextView.class);
    target.mSubView = Utils.findRequiredViewAsType(source, R.id.mSubView, "field 'mSubView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityDataSubAdapter.CityDataSubViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.mPrizeView = null;
    target.mUserHeadView = null;
    target.mCityView = null;
    target.mSubView = null;
  }
}
