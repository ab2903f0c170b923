/*
 * Wires the feedback screen's views into FeedBackActivity's fields and routes clicks on the type
 * row and the commit button to its type(View) method. unbind reverses every assignment and
 * detaches both listeners.
 */
package com.sylerio.racerandroid.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.sylerio.racerandroid.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View mFeedBackTypeView;

  private View mCommitView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Binds against the window's decor view, so all layout views must already be set;
    // FeedBackActivity calls ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and its description string
    // names the field in that error.
    target.view_keybord = Utils.findRequiredView(source, R.id.view_keybord, "field 'view_keybord'");
    target.mContentInfoView = Utils.findRequiredViewAsType(source, R.id.mContentInfoView, "field 'mContentInfoView'", TextInputEditText.class);
    target.mMobileEdit = Utils.findRequiredViewAsType(source, R.id.mMobileEdit, "field 'mMobileEdit'", EditText.class);
    target.mFeedBackString = Utils.findRequiredViewAsType(source, R.id.mFeedBackString, "field 'mFeedBackString'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNumberCode = Utils.findRequiredViewAsType(source, R.id.mNumberCode, "field 'mNumberCode'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mFeedBackTypeView, "method 'type'");
    mFeedBackTypeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on commit does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type(p0);
      }
    });
    // Both listeners call the same method, which tells the views apart by view.getId().
    view = Utils.findRequiredView(source, R.id.mCommitView, "method 'type'");
    mCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind fails fast instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_keybord = null;
    target.mContentInfoView = null;
    target.mMobileEdit = null;
    target.mFeedBackString = null;
    target.mRecyclerView = null;
    target.mNumberCode = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
    mFeedBackTypeView.setOnClickListener(null);
    mFeedBackTypeView = null;
    mCommitView.setOnClickListener(null);
    mCommitView = null;
  }
}
