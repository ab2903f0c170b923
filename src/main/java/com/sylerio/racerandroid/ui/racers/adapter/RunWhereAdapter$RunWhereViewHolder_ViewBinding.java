/*
 * Finds the single TextView of a RunWhereAdapter row holder by id and assigns it to the holder's
 * field, then clears that field in unbind; a missing or wrongly typed view makes the lookup fail.
 */
package com.sylerio.racerandroid.ui.racers.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class RunWhereAdapter$RunWhereViewHolder_ViewBinding implements Unbinder {
  private RunWhereAdapter.RunWhereViewHolder target;

  public RunWhereAdapter$RunWhereViewHolder_ViewBinding(
      RunWhereAdapter.RunWhereViewHolder target, View source) {
    this.target = target;

    target.mSeriesView = Utils.findRequiredViewAsType(source, R.id.mSeriesView, "field 'mSeriesView'", TextView.class);
  }

  @Override
  public void unbind() {
    RunWhereAdapter.RunWhereViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeriesView = null;
  }
}
