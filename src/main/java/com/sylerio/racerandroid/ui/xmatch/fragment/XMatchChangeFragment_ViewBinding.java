/*
 * Connects the fragment's layout to its fields and click handling through ButterKnife's Unbinder
 * contract. The constructor looks up eighteen views under a root view and stores them in the
 * target's fields. Twelve of those views get a click listener that forwards to the target's clicl
 * method. unbind reverses this: it clears the target fields, detaches every listener it installed
 * and forgets the target. It may run only once per binding, after construction.
 */
package com.sylerio.racerandroid.ui.xmatch.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;

public class XMatchChangeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects that the bindings
   * were already cleared.
   */
  private XMatchChangeFragment target;

  /**
   * The twelve fields ending in ViewRef hold the raw clickable views on the binding itself, so
   * unbind can still reach them to remove listeners after the target's own fields have been
   * nulled.
   */
  private View sexChangeViewRef;
  private View ageChangeViewRef;
  private View otherChangeViewRef;
  private View sexManViewRef;
  private View sexWomanViewRef;
  private View ageLeftViewRef;
  private View ageCenterViewRef;
  private View ageRightViewRef;
  private View otherManyViewRef;
  private View otherLessViewRef;
  private View otherFarViewRef;
  private View otherNearViewRef;

  /**
   * source is the root to search, normally the fragment's inflated view. Every lookup is required,
   * so the layout must contain all eighteen ids. A missing id or wrong type throws at the first
   * failure, and fields assigned before it stay set on the target.
   */
  public XMatchChangeFragment_ViewBinding(final XMatchChangeFragment target, View source) {
    this.target = target;

    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.mSearchEdit, "field 'mSearchEdit'", EditText.class);
    target.mSexChangeLayout = Utils.findRequiredViewAsType(source, R.id.mSexChangeLayout, "field 'mSexChangeLayout'", LinearLayout.class);
    target.mAgeChangeLayout = Utils.findRequiredViewAsType(source, R.id.mAgeChangeLayout, "field 'mAgeChangeLayout'", LinearLayout.class);
    target.mOtherChangeLayout = Utils.findRequiredViewAsType(source, R.id.mOtherChangeLayout, "field 'mOtherChangeLayout'", LinearLayout.class);
    // One local is reused for each clickable view, because each one needs the untyped reference,
    // the typed field and a listener.
    View view;
    // The description names both the field and the method, so the exception for a missing id
    // reports everything that depended on that view.
    view = Utils.findRequiredView(source, R.id.mSexChangeView, "field 'mSexChangeView' and method 'clicl'");
    // castView checks that the found view is a TextView before it goes into the typed field; the
    // same object is kept untyped on the next line.
    target.mSexChangeView = Utils.castView(view, R.id.mSexChangeView, "field 'mSexChangeView'", TextView.class);
    sexChangeViewRef = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before it re-enables
    // itself, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All twelve listeners call the same target.clicl and pass the view that was tapped, so
        // clicl has to tell the sex, age and other options apart from that view.
        target.clicl(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAgeChangeView, "field 'mAgeChangeView' and method 'clicl'");
    target.mAgeChangeView = Utils.castView(view, R.id.mAgeChangeView, "field 'mAgeChangeView'", TextView.class);
    ageChangeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicl(clickedView);
      }
    });
    // The mOtherChangeView toggle gets the same lookup, cast, saved reference and forwarding
    // listener as the two toggles before it.
    view = Utils.findRequiredView(source, R.id.mOtherChangeView, "field 'mOtherChangeView' and method 'clicl'");
    target.mOtherChangeView = Utils.castView(view, R.id.mOtherChangeView, "field 'mOtherChangeView'", TextView.class);
    otherChangeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicl(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSexManView, "field 'mSexManView' and method 'clicl'");
    target.mSexManView = Utils.castView(view, R.id.mSexManView, "field 'mSexManView'", TextView.class);
    sexManViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicl(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSexWomanView, "field 'mSexWomanView' and method 'clicl'");
    target.mSexWomanView = Utils.castView(view, R.id.mSexWomanView, "field 'mSexWomanView'", TextView.class);
    sexWomanViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicl(clickedView);
      }
    });
    // The three age choices, left, center and right, are bound one after another in the same way
    // as the sex choices.
    view = Utils.findRequiredView(source, R.id.mAgeLeftView, "field 'mAgeLeftView' and method 'clicl'");
    target.mAgeLeftView = Utils.castView(view, R.id.mAgeLeftView, "field 'mAgeLeftView'", TextView.class);
    ageLeftViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicl(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAgeCenterView, "field 'mAgeCenterView' and method 'clicl'");
    target.mAgeCenterView = Utils.castView(view, R.id.mAgeCenterView, "field 'mAgeCenterView'", TextView.class);
    ageCenterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicl(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAgeRightView, "field 'mAgeRightView' and method 'clicl'");
    target.mAgeRightView = Utils.castView(view, R.id.mAgeRightView, "field 'mAgeRightView'", TextView.class);
    ageRightViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicl(clickedView);
      }
    });
    // The four other choices, many, less, far and near, finish the clickable set, which brings the
    // listeners to twelve, each with a matching ViewRef field.
    view = Utils.findRequiredView(source, R.id.mOtherManyView, "field 'mOtherManyView' and method 'clicl'");
    target.mOtherManyView = Utils.castView(view, R.id.mOtherManyView, "field 'mOtherManyView'", TextView.class);
    otherManyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicl(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mOtherLessView, "field 'mOtherLessView' and method 'clicl'");
    target.mOtherLessView = Utils.castView(view, R.id.mOtherLessView, "field 'mOtherLessView'", TextView.class);
    otherLessViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicl(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mOtherFarView, "field 'mOtherFarView' and method 'clicl'");
    target.mOtherFarView = Utils.castView(view, R.id.mOtherFarView, "field 'mOtherFarView'", TextView.class);
    otherFarViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicl(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mOtherNearView, "field 'mOtherNearView' and method 'clicl'");
    target.mOtherNearView = Utils.castView(view, R.id.mOtherNearView, "field 'mOtherNearView'", TextView.class);
    otherNearViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicl(clickedView);
      }
    });
    // The list view has no listener, so only its typed field is set.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the fragment's fields are still
    // reachable through the local.
    XMatchChangeFragment target = this.target;
    // A second call to unbind fails here instead of dereferencing nulls further down.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling every field bound in the constructor lets the fragment outlive its view without
    // keeping the old view tree reachable. Any code in the fragment that reads these fields after
    // unbind will find null.
    target.mMultiStatusView = null;
    target.mSearchEdit = null;
    target.mSexChangeLayout = null;
    target.mAgeChangeLayout = null;
    target.mOtherChangeLayout = null;
    target.mSexChangeView = null;
    target.mAgeChangeView = null;
    target.mOtherChangeView = null;
    target.mSexManView = null;
    target.mSexWomanView = null;
    target.mAgeLeftView = null;
    target.mAgeCenterView = null;
    target.mAgeRightView = null;
    target.mOtherManyView = null;
    target.mOtherLessView = null;
    target.mOtherFarView = null;
    target.mOtherNearView = null;
    target.mRecyclerView = null;

    // Each anonymous listener captures target. Removing it breaks the chain from view to listener
    // to fragment, and then the saved reference is dropped as well.
    sexChangeViewRef.setOnClickListener(null);
    sexChangeViewRef = null;
    ageChangeViewRef.setOnClickListener(null);
    ageChangeViewRef = null;
    otherChangeViewRef.setOnClickListener(null);
    otherChangeViewRef = null;
    sexManViewRef.setOnClickListener(null);
    sexManViewRef = null;
    sexWomanViewRef.setOnClickListener(null);
    sexWomanViewRef = null;
    ageLeftViewRef.setOnClickListener(null);
    ageLeftViewRef = null;
    ageCenterViewRef.setOnClickListener(null);
    ageCenterViewRef = null;
    ageRightViewRef.setOnClickListener(null);
    ageRightViewRef = null;
    otherManyViewRef.setOnClickListener(null);
    otherManyViewRef = null;
    otherLessViewRef.setOnClickListener(null);
    otherLessViewRef = null;
    otherFarViewRef.setOnClickListener(null);
    otherFarViewRef = null;
    otherNearViewRef.setOnClickListener(null);
    otherNearViewRef = null;
  }
}
