/*
 * Binds MatchSignOnLinePActivity's views. The constructor finds each required view by id under the
 * source root, by default the decor view, and assigns it to the activity. For nine of them it also
 * registers a debouncing click listener that passes the clicked view to target.clickView. Those
 * nine views are kept in private fields, so unbind can clear the activity's fields, detach each
 * listener and drop its references. Edit texts, the checkbox and the two layouts are only assigned
 * and get no listener.
 */
package com.sylerio.racerandroid.ui.match.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class MatchSignOnLinePActivity_ViewBinding implements Unbinder {
  private MatchSignOnLinePActivity target;

  /**
   * These nine references exist only so unbind can remove the click listeners it registered.
   */
  private View identifyTypeView;
  private View countryView;
  private View provinceView;
  private View cityView;
  private View getCodeView;
  private View sexManView;
  private View sexWomanView;
  private View healthyView;
  private View commitView;

  public MatchSignOnLinePActivity_ViewBinding(MatchSignOnLinePActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below calls target.clickView.
   */
  public MatchSignOnLinePActivity_ViewBinding(final MatchSignOnLinePActivity target, View source) {
    this.target = target;

    target.mMatchGraph = Utils.findRequiredViewAsType(source, R.id.mMatchGraph, "field 'mMatchGraph'", ImageView.class);
    target.mMatchName = Utils.findRequiredViewAsType(source, R.id.mMatchName, "field 'mMatchName'", TextView.class);
    target.mMatchTypeName = Utils.findRequiredViewAsType(source, R.id.mMatchTypeName, "field 'mMatchTypeName'", TextView.class);
    target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.mCityLayout, "field 'mCityLayout'", LinearLayout.class);
    // Clickable views use findRequiredView and then castView, since the same view is both the
    // field and the listener's owner; the description string names the field and method in the
    // error raised if the id is missing.
    View view = Utils.findRequiredView(source, R.id.mIdentifyTypeTv, "field 'mIdentifyTypeTv' and method 'clickView'");
    target.mIdentifyTypeTv = Utils.castView(view, R.id.mIdentifyTypeTv, "field 'mIdentifyTypeTv'", TextView.class);
    identifyTypeView = view;
    // ButterKnife's DebouncingOnClickListener holds back rapid repeat clicks before calling
    // doClick; clickView gets the clicked view, which is all that tells the nine sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    // The province/city layout is assigned only and takes no clicks.
    target.mPCLayout = Utils.findRequiredViewAsType(source, R.id.mPCLayout, "field 'mPCLayout'", LinearLayout.class);
    // Country, province and city selectors each forward to the same clickView.
    view = Utils.findRequiredView(source, R.id.mCountryTv, "field 'mCountryTv' and method 'clickView'");
    target.mCountryTv = Utils.castView(view, R.id.mCountryTv, "field 'mCountryTv'", TextView.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mProvinceTv, "field 'mProvinceTv' and method 'clickView'");
    target.mProvinceTv = Utils.castView(view, R.id.mProvinceTv, "field 'mProvinceTv'", TextView.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCityTv, "field 'mCityTv' and method 'clickView'");
    target.mCityTv = Utils.castView(view, R.id.mCityTv, "field 'mCityTv'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    // The text entry fields are assigned without listeners; their contents are read by the
    // activity.
    target.mRealNameEdit = Utils.findRequiredViewAsType(source, R.id.mRealNameEdit, "field 'mRealNameEdit'", EditText.class);
    target.mIdentityNoEdit = Utils.findRequiredViewAsType(source, R.id.mIdentityNoEdit, "field 'mIdentityNoEdit'", EditText.class);
    target.mMobileEdit = Utils.findRequiredViewAsType(source, R.id.mMobileEdit, "field 'mMobileEdit'", EditText.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.mCodeEdit, "field 'mCodeEdit'", EditText.class);
    // The code-request view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.mGetCode, "field 'mGetCode' and method 'clickView'");
    target.mGetCode = Utils.castView(view, R.id.mGetCode, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    target.mAgeEdit = Utils.findRequiredViewAsType(source, R.id.mAgeEdit, "field 'mAgeEdit'", EditText.class);
    target.mAddressEdit = Utils.findRequiredViewAsType(source, R.id.mAddressEdit, "field 'mAddressEdit'", EditText.class);
    target.mContactTelEdit = Utils.findRequiredViewAsType(source, R.id.mContactTelEdit, "field 'mContactTelEdit'", EditText.class);
    // The two sex options are separate click sources that both forward to clickView.
    view = Utils.findRequiredView(source, R.id.mSexManView, "field 'mSexManView' and method 'clickView'");
    target.mSexManView = Utils.castView(view, R.id.mSexManView, "field 'mSexManView'", TextView.class);
    sexManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSexWomanView, "field 'mSexWomanView' and method 'clickView'");
    target.mSexWomanView = Utils.castView(view, R.id.mSexWomanView, "field 'mSexWomanView'", TextView.class);
    sexWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    // The checkbox is assigned only; its state is not wired to any listener here.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mHealthyTv, "field 'mHealthyTv' and method 'clickView'");
    target.mHealthyTv = Utils.castView(view, R.id.mHealthyTv, "field 'mHealthyTv'", TextView.class);
    healthyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    // The commit view is looked up only for its click listener and is not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.mCommitView, "method 'clickView'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MatchSignOnLinePActivity target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchGraph = null;
    target.mMatchName = null;
    target.mMatchTypeName = null;
    target.mCityLayout = null;
    target.mIdentifyTypeTv = null;
    target.mPCLayout = null;
    target.mCountryTv = null;
    target.mProvinceTv = null;
    target.mCityTv = null;
    target.mRealNameEdit = null;
    target.mIdentityNoEdit = null;
    target.mMobileEdit = null;
    target.mCodeEdit = null;
    target.mGetCode = null;
    target.mAgeEdit = null;
    target.mAddressEdit = null;
    target.mContactTelEdit = null;
    target.mSexManView = null;
    target.mSexWomanView = null;
    target.mCheckBox = null;
    target.mHealthyTv = null;

    // Listener removal uses the binder's own view references, which remain valid after the
    // activity's fields are nulled above.
    identifyTypeView.setOnClickListener(null);
    identifyTypeView = null;
    countryView.setOnClickListener(null);
    countryView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    sexManView.setOnClickListener(null);
    sexManView = null;
    sexWomanView.setOnClickListener(null);
    sexWomanView = null;
    healthyView.setOnClickListener(null);
    healthyView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
