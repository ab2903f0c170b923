/*
 * Looks up a sign-up form's views under a root view, stores them in the activity's fields and
 * sends clicks on five of them to the activity's next(View) method. unbind() reverses this and
 * must run at most once. The constructor fills fields and attaches listeners in one pass.
 * Listeners are DebouncingOnClickListener instances, so a second click on any of the five bound
 * views, arriving before the first one is handled, is dropped.
 */
package com.sylerio.racerandroid.ui.city.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.NumEditText;

/**
 * Holds the bound activity plus each clicked view, so that unbind() can detach listeners without
 * looking views up again.
 */
public class SignUpTeamActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the bindings as already
   * released.
   */
  private SignUpTeamActivity target;

  /**
   * Kept only so unbind() can clear this view's listener; the activity field may already be null
   * at that point.
   */
  private View view7f0903f1;

  private View view7f090322;

  private View view7f0901df;

  private View view7f090217;

  private View view7f090375;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run or every
   * required lookup throws.
   */
  public SignUpTeamActivity_ViewBinding(SignUpTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpTeamActivity_ViewBinding(final SignUpTeamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted text goes into that message.
    target.mCommanderEdit = Utils.findRequiredViewAsType(source, R.id.mCommanderEdit, "field 'mCommanderEdit'", EditText.class);
    target.mIdentityEdit = Utils.findRequiredViewAsType(source, R.id.mIdentityEdit, "field 'mIdentityEdit'", EditText.class);
    target.mMobileEdit = Utils.findRequiredViewAsType(source, R.id.mMobileEdit, "field 'mMobileEdit'", EditText.class);
    target.mWeChatEdit = Utils.findRequiredViewAsType(source, R.id.mWeChatEdit, "field 'mWeChatEdit'", NumEditText.class);
    target.mEmailEdit = Utils.findRequiredViewAsType(source, R.id.mEmailEdit, "field 'mEmailEdit'", NumEditText.class);
    // Looked up once and then cast, because the same view both fills mTurnView and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.mTurnView, "field 'mTurnView' and method 'next'");
    target.mTurnView = Utils.castView(view, R.id.mTurnView, "field 'mTurnView'", LinearLayout.class);
    view7f0903f1 = view;
    // All five listeners call the same next(View), so the activity must tell them apart by the
    // passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.mNextView, "field 'mNextView' and method 'next'");
    target.mNextView = Utils.castView(view, R.id.mNextView, "field 'mNextView'", TextView.class);
    view7f090322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.mSignUpProjectLayout = Utils.findRequiredViewAsType(source, R.id.mSignUpProjectLayout, "field 'mSignUpProjectLayout'", LinearLayout.class);
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.mAddressLayout, "field 'mAddressLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mAddressEdit, "field 'mAddressEdit' and method 'next'");
    target.mAddressEdit = Utils.castView(view, R.id.mAddressEdit, "field 'mAddressEdit'", TextView.class);
    view7f0901df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCertificationView, "field 'mCertificationView' and method 'next'");
    target.mCertificationView = Utils.castView(view, R.id.mCertificationView, "field 'mCertificationView'", ImageView.class);
    view7f090217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    // mRuleView has no activity field; this listener and view7f090375 are the only references kept
    // to it.
    view = Utils.findRequiredView(source, R.id.mRuleView, "method 'next'");
    view7f090375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpTeamActivity target = this.target;
    // A second unbind() call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views it no longer shows.
    target.mCommanderEdit = null;
    target.mIdentityEdit = null;
    target.mMobileEdit = null;
    target.mWeChatEdit = null;
    target.mEmailEdit = null;
    target.mTurnView = null;
    target.mImageView = null;
    target.mRadioGroup = null;
    target.mNextView = null;
    target.mSignUpProjectLayout = null;
    target.mAddressLayout = null;
    target.mAddressEdit = null;
    target.mCertificationView = null;

    // Listeners are removed because each anonymous listener holds the activity.
    view7f0903f1.setOnClickListener(null);
    view7f0903f1 = null;
    view7f090322.setOnClickListener(null);
    view7f090322 = null;
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
    view7f090375.setOnClickListener(null);
    view7f090375 = null;
  }
}
