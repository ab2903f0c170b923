/*
 * Fills MemberMoreActivity's two @BindView fields with the views that carry the matching ids, and
 * sets them back to null on unbind. The one-argument constructor searches the activity window's
 * decor view. findRequiredViewAsType throws, naming the field, when a view is missing or has the
 * wrong type.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;

public class MemberMoreActivity_ViewBinding implements Unbinder {
  private MemberMoreActivity target;

  public MemberMoreActivity_ViewBinding(MemberMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberMoreActivity_ViewBinding(MemberMoreActivity target, View source) {
    this.target = target;

    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberMoreActivity target = this.target;
    // target is set to null by the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStatusView = null;
    target.mRecycleView = null;
  }
}
