/*
 * Binds the six views of a physical-test list row into a PhysicalAdapter.PhysicalViewHolder by
 * finding each id inside the row view and casting it to the field's type. Later, it drops those
 * references again. The constructor fills every field, and unbind clears them together with the
 * target, so the binding can be cleared only once.
 */
package com.sylerio.racerandroid.ui.xmatch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class PhysicalAdapter$PhysicalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private PhysicalAdapter.PhysicalViewHolder target;

  public PhysicalAdapter$PhysicalViewHolder_ViewBinding(PhysicalAdapter.PhysicalViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class; the quoted
    // field name is only used to describe a failed lookup.
    target.mPhysicalImageView = Utils.findRequiredViewAsType(source, R.id.mPhysicalImageView, "field 'mPhysicalImageView'", ImageView.class);
    target.mPhysicalTitle = Utils.findRequiredViewAsType(source, R.id.mPhysicalTitle, "field 'mPhysicalTitle'", TextView.class);
    target.mPhysicalTime = Utils.findRequiredViewAsType(source, R.id.mPhysicalTime, "field 'mPhysicalTime'", TextView.class);
    target.mPhysicalPoint = Utils.findRequiredViewAsType(source, R.id.mPhysicalPoint, "field 'mPhysicalPoint'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    target.mXmatchType = Utils.findRequiredViewAsType(source, R.id.mXmatchType, "field 'mXmatchType'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local first lets the fields be cleared after this.target is
    // nulled, and a second call reaches the IllegalStateException instead of clearing again.
    PhysicalAdapter.PhysicalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhysicalImageView = null;
    target.mPhysicalTitle = null;
    target.mPhysicalTime = null;
    target.mPhysicalPoint = null;
    target.mRootView = null;
    target.mXmatchType = null;
  }
}
