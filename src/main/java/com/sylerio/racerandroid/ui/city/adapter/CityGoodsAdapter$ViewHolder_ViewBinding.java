/*
 * Connects the image and caption views of one CityGoodsAdapter holder and later releases them. The
 * constructor fills both fields from the row by id. unbind nulls them and can run only once.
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

public class CityGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CityGoodsAdapter.ViewHolder target;

  @UiThread
  public CityGoodsAdapter$ViewHolder_ViewBinding(CityGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing view or a view of the wrong type for either id throws here, naming the field.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
    target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.mTextInfo, "field 'mTextInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mImageView = null;
    target.mTextInfo = null;
  }
}
