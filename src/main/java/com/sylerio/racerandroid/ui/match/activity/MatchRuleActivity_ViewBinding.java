/*
 * Binds MatchRuleActivity's header text, image and footer text by id under the source root, by
 * default the decor view, and unbind nulls the three fields.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class MatchRuleActivity_ViewBinding implements Unbinder {
  private MatchRuleActivity target;

  public MatchRuleActivity_ViewBinding(MatchRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MatchRuleActivity_ViewBinding(MatchRuleActivity target, View source) {
    this.target = target;

    target.mTextHead = Utils.findRequiredViewAsType(source, R.id.mTextHead, "field 'mTextHead'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
    target.mTextFoot = Utils.findRequiredViewAsType(source, R.id.mTextFoot, "field 'mTextFoot'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchRuleActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextHead = null;
    target.mImageView = null;
    target.mTextFoot = null;
  }
}
