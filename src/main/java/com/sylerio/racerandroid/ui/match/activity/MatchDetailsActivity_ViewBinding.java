/*
 * Binds the views of MatchDetailsActivity from a root view by id and wires three of them,
 * mCityImg, mFollowLayout and mSignView, to the activity's clickView through debouncing listeners.
 * The one-argument constructor uses the window's decor view as the root. unbind clears every bound
 * field, then removes the three click listeners; the three extra View fields are used only for
 * that last step.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomMatchBar;

public class MatchDetailsActivity_ViewBinding implements Unbinder {
  private MatchDetailsActivity target;

  /**
   * Kept so unbind can detach the click listener from mCityImg; mFollowLayoutView and
   * mSignViewView do the same for the other two clickable views.
   */
  private View mCityImgView;

  private View mFollowLayoutView;

  private View mSignViewView;

  /**
   * Activity form: the decor view holds the content layout, so the activity's content view must be
   * set before this runs, or the required lookups throw.
   */
  public MatchDetailsActivity_ViewBinding(MatchDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a missing id or a view of the wrong type throws at bind time
   * instead of leaving a null field.
   */
  public MatchDetailsActivity_ViewBinding(final MatchDetailsActivity target, View source) {
    this.target = target;

    // Shared by the three clickable views: each one is first found untyped so it can be cast into
    // its field and also given a listener.
    View view;
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mMatchCover = Utils.findRequiredViewAsType(source, R.id.mMatchCover, "field 'mMatchCover'", ImageView.class);
    // The description names both the field and the method, so the exception for a missing id
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.mCityImg, "field 'mCityImg' and method 'clickView'");
    target.mCityImg = Utils.castView(view, R.id.mCityImg, "field 'mCityImg'", ImageView.class);
    mCityImgView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // first one, then hands the clicked view to clickView, which receives clicks from all three
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mRouteInfoImg = Utils.findRequiredViewAsType(source, R.id.mRouteInfoImg, "field 'mRouteInfoImg'", ImageView.class);
    target.mMatchName = Utils.findRequiredViewAsType(source, R.id.mMatchName, "field 'mMatchName'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.mStartTime, "field 'mStartTime'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.mCity, "field 'mCity'", TextView.class);
    target.mRegBefore = Utils.findRequiredViewAsType(source, R.id.mRegBefore, "field 'mRegBefore'", TextView.class);
    target.mMatchNameC = Utils.findRequiredViewAsType(source, R.id.mMatchNameC, "field 'mMatchNameC'", TextView.class);
    target.mSignEntrance = Utils.findRequiredViewAsType(source, R.id.mSignEntrance, "field 'mSignEntrance'", RelativeLayout.class);
    target.mSignUpP = Utils.findRequiredViewAsType(source, R.id.mSignUpP, "field 'mSignUpP'", TextView.class);
    target.mSignUpT = Utils.findRequiredViewAsType(source, R.id.mSignUpT, "field 'mSignUpT'", TextView.class);
    target.mFirstItem = Utils.findRequiredViewAsType(source, R.id.mFirstItem, "field 'mFirstItem'", TextView.class);
    target.mSecondItem = Utils.findRequiredViewAsType(source, R.id.mSecondItem, "field 'mSecondItem'", TextView.class);
    target.mThirdItem = Utils.findRequiredViewAsType(source, R.id.mThirdItem, "field 'mThirdItem'", TextView.class);
    target.mSevenItem = Utils.findRequiredViewAsType(source, R.id.mSevenItem, "field 'mSevenItem'", TextView.class);
    target.mMatchNameStep = Utils.findRequiredViewAsType(source, R.id.mMatchNameStep, "field 'mMatchNameStep'", TextView.class);
    target.mTimeStep = Utils.findRequiredViewAsType(source, R.id.mTimeStep, "field 'mTimeStep'", TextView.class);
    target.mAddressStep = Utils.findRequiredViewAsType(source, R.id.mAddressStep, "field 'mAddressStep'", TextView.class);
    target.mMatchTypeList = Utils.findRequiredViewAsType(source, R.id.mMatchTypeList, "field 'mMatchTypeList'", TextView.class);
    target.mOrgStepOne = Utils.findRequiredViewAsType(source, R.id.mOrgStepOne, "field 'mOrgStepOne'", TextView.class);
    target.mOrgStepTwo = Utils.findRequiredViewAsType(source, R.id.mOrgStepTwo, "field 'mOrgStepTwo'", TextView.class);
    target.mOrgStepThree = Utils.findRequiredViewAsType(source, R.id.mOrgStepThree, "field 'mOrgStepThree'", TextView.class);
    target.mCustomMatchBar = Utils.findRequiredViewAsType(source, R.id.mCustomMatchBar, "field 'mCustomMatchBar'", CustomMatchBar.class);
    // Six WebView fields follow, each bound from its own id in the same required way.
    target.mMatchInfo = Utils.findRequiredViewAsType(source, R.id.mMatchInfo, "field 'mMatchInfo'", WebView.class);
    target.mTrafficInfo = Utils.findRequiredViewAsType(source, R.id.mTrafficInfo, "field 'mTrafficInfo'", WebView.class);
    target.mRegInstructions = Utils.findRequiredViewAsType(source, R.id.mRegInstructions, "field 'mRegInstructions'", WebView.class);
    target.mMatchRule = Utils.findRequiredViewAsType(source, R.id.mMatchRule, "field 'mMatchRule'", WebView.class);
    target.mAttention = Utils.findRequiredViewAsType(source, R.id.mAttention, "field 'mAttention'", WebView.class);
    target.mFinishInfo = Utils.findRequiredViewAsType(source, R.id.mFinishInfo, "field 'mFinishInfo'", WebView.class);
    // Second clickable view, wired exactly like mCityImg and sharing the same clickView target.
    view = Utils.findRequiredView(source, R.id.mFollowLayout, "field 'mFollowLayout' and method 'clickView'");
    target.mFollowLayout = Utils.castView(view, R.id.mFollowLayout, "field 'mFollowLayout'", LinearLayout.class);
    mFollowLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mFollowImg = Utils.findRequiredViewAsType(source, R.id.mFollowImg, "field 'mFollowImg'", ImageView.class);
    target.mFollowTv = Utils.findRequiredViewAsType(source, R.id.mFollowTv, "field 'mFollowTv'", TextView.class);
    // Third clickable view; like the other two, its listener calls clickView with the view that
    // was tapped.
    view = Utils.findRequiredView(source, R.id.mSignView, "field 'mSignView' and method 'clickView'");
    target.mSignView = Utils.castView(view, R.id.mSignView, "field 'mSignView'", TextView.class);
    mSignViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.mAnimationView, "field 'mAnimationView'", RelativeLayout.class);
    target.mRecyclerViewP = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewP, "field 'mRecyclerViewP'", RecyclerView.class);
    target.mRecyclerViewT = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewT, "field 'mRecyclerViewT'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MatchDetailsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access through these fields on the activity sees null.
    target.mNestedScrollView = null;
    target.mMatchCover = null;
    target.mCityImg = null;
    target.mRouteInfoImg = null;
    target.mMatchName = null;
    target.mStartTime = null;
    target.mCity = null;
    target.mRegBefore = null;
    target.mMatchNameC = null;
    target.mSignEntrance = null;
    target.mSignUpP = null;
    target.mSignUpT = null;
    target.mFirstItem = null;
    target.mSecondItem = null;
    target.mThirdItem = null;
    target.mSevenItem = null;
    target.mMatchNameStep = null;
    target.mTimeStep = null;
    target.mAddressStep = null;
    target.mMatchTypeList = null;
    target.mOrgStepOne = null;
    target.mOrgStepTwo = null;
    target.mOrgStepThree = null;
    target.mCustomMatchBar = null;
    target.mMatchInfo = null;
    target.mTrafficInfo = null;
    target.mRegInstructions = null;
    target.mMatchRule = null;
    target.mAttention = null;
    target.mFinishInfo = null;
    target.mFollowLayout = null;
    target.mFollowImg = null;
    target.mFollowTv = null;
    target.mSignView = null;
    target.mAnimationView = null;
    target.mRecyclerViewP = null;
    target.mRecyclerViewT = null;

    // The listeners are removed because the anonymous listeners hold the activity through the
    // captured target; afterwards the extra View fields are nulled as well.
    mCityImgView.setOnClickListener(null);
    mCityImgView = null;
    mFollowLayoutView.setOnClickListener(null);
    mFollowLayoutView = null;
    mSignViewView.setOnClickListener(null);
    mSignViewView = null;
  }
}
