/*
 * Assigns AgreeMentFragment's single text view from the fragment's view by id and checks its type,
 * failing if it is missing; unbind() clears that field again.
 */
package com.sylerio.racerandroid.ui.other.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class AgreeMentFragment_ViewBinding implements Unbinder {
  private AgreeMentFragment target;

  public AgreeMentFragment_ViewBinding(AgreeMentFragment target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.mTextView, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AgreeMentFragment target = this.target;
    // A second unbind on the same binding throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
