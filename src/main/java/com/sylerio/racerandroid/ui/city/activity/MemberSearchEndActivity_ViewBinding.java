/*
 * Binds the activity's four annotated views by id and connects the commit button to commit through
 * a debouncing click listener. The one-argument constructor uses the window's decor view as the
 * root to search. unbind clears the same fields and the click listener, and it can succeed only
 * once.
 */
package com.sylerio.racerandroid.ui.city.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberSearchEndActivity_ViewBinding implements Unbinder {
  private MemberSearchEndActivity target;

  private View mCommitView;

  public MemberSearchEndActivity_ViewBinding(MemberSearchEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberSearchEndActivity_ViewBinding(final MemberSearchEndActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.mBottomView, "field 'mBottomView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mCommitView, "method 'commit'");
    mCommitView = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so one
    // tap runs commit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.commit(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MemberSearchEndActivity target = this.target;
    // The cleared target is the signal that unbind has already run, so a second call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mMultiStatusView = null;
    target.mBottomView = null;
    target.mRecyclerView = null;

    // The listener is removed from the view first, so the button no longer calls back into the
    // activity.
    mCommitView.setOnClickListener(null);
    mCommitView = null;
  }
}
