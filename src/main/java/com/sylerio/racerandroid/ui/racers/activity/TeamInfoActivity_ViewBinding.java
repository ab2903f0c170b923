/*
 * Binds the team info screen's views to TeamInfoActivity. It assigns thirteen view fields from a
 * root view and sends clicks on mEditView and mCreateView to the one method teamCreate, each
 * through a debouncing listener. unbind() nulls every field, detaches both listeners and throws if
 * called a second time. Each required lookup fails with a message naming the field when its view
 * id is absent from the layout.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class TeamInfoActivity_ViewBinding implements Unbinder {
  private TeamInfoActivity target;

  /**
   * Both clickable views are kept here so their listeners can be removed in unbind() after the
   * target's fields are cleared.
   */
  private View mEditViewClick;
  private View mCreateViewClick;

  @UiThread
  public TeamInfoActivity_ViewBinding(TeamInfoActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamInfoActivity_ViewBinding(final TeamInfoActivity target, View source) {
    this.target = target;

    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.mLogoView, "field 'mLogoView'", ImageView.class);
    target.mTeamNameView = Utils.findRequiredViewAsType(source, R.id.mTeamNameView, "field 'mTeamNameView'", TextView.class);
    target.mTeamIDView = Utils.findRequiredViewAsType(source, R.id.mTeamIDView, "field 'mTeamIDView'", TextView.class);
    target.mCreateTimeView = Utils.findRequiredViewAsType(source, R.id.mCreateTimeView, "field 'mCreateTimeView'", TextView.class);
    target.mTeamCreatedView = Utils.findRequiredViewAsType(source, R.id.mTeamCreatedView, "field 'mTeamCreatedView'", TextView.class);
    target.mCreateCountView = Utils.findRequiredViewAsType(source, R.id.mCreateCountView, "field 'mCreateCountView'", TextView.class);
    target.mTeamNumberView = Utils.findRequiredViewAsType(source, R.id.mTeamNumberView, "field 'mTeamNumberView'", TextView.class);
    target.mTeamIntroduceView = Utils.findRequiredViewAsType(source, R.id.mTeamIntroduceView, "field 'mTeamIntroduceView'", TextView.class);
    View view;
    // mEditView is found, cast to TextView and given a listener, in that order, so the field is
    // set before any click can reach teamCreate.
    view = Utils.findRequiredView(source, R.id.mEditView, "field 'mEditView' and method 'teamCreate'");
    target.mEditView = Utils.castView(view, R.id.mEditView, "field 'mEditView'", TextView.class);
    mEditViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.teamCreate(clickedView);
      }
    });
    // mCreateView reuses the local view variable and also calls teamCreate, which tells the two
    // buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.mCreateView, "field 'mCreateView' and method 'teamCreate'");
    target.mCreateView = Utils.castView(view, R.id.mCreateView, "field 'mCreateView'", TextView.class);
    mCreateViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.teamCreate(clickedView);
      }
    });
    target.mCertificationView = Utils.findRequiredViewAsType(source, R.id.mCertificationView, "field 'mCertificationView'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mRecycleSign = Utils.findRequiredViewAsType(source, R.id.mRecycleSign, "field 'mRecycleSign'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamInfoActivity target = this.target;
    // The check makes unbind() single-use: after the first call, target is null and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogoView = null;
    target.mTeamNameView = null;
    target.mTeamIDView = null;
    target.mCreateTimeView = null;
    target.mTeamCreatedView = null;
    target.mCreateCountView = null;
    target.mTeamNumberView = null;
    target.mTeamIntroduceView = null;
    target.mEditView = null;
    target.mCreateView = null;
    target.mCertificationView = null;
    target.mRecycleView = null;
    target.mRecycleSign = null;

    // The listeners are removed from the held views, because the target's own fields were already
    // set to null above.
    mEditViewClick.setOnClickListener(null);
    mEditViewClick = null;
    mCreateViewClick.setOnClickListener(null);
    mCreateViewClick = null;
  }
}
