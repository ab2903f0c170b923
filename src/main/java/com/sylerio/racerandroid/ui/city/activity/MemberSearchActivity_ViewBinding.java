/*
 * ButterKnife binder for MemberSearchActivity: it looks up each annotated view under a root view,
 * assigns it to the activity's fields, and wires clicks on mCityView and mGetView to the
 * activity's click and get methods. The two view fields keep the clickable views so unbind can
 * remove their listeners. unbind then nulls every binding, and a second call throws.
 */
package com.sylerio.racerandroid.ui.city.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberSearchActivity_ViewBinding implements Unbinder {
  private MemberSearchActivity target;

  private View view2131296820;

  private View view2131296924;

  public MemberSearchActivity_ViewBinding(MemberSearchActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MemberSearchActivity_ViewBinding(final MemberSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has the wrong
    // type, so the layout and the fields must match.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
    view = Utils.findRequiredView(source, R.id.mCityView, "field 'mCityView' and method 'click'");
    target.mCityView = Utils.castView(view, R.id.mCityView, "field 'mCityView'", TextView.class);
    view2131296820 = view;
    // DebouncingOnClickListener drops repeat clicks until the first one has been handled, so a
    // quick double tap opens the city picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // mGetView has no field, only a click wired to get; the view is kept only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.mGetView, "method 'get'");
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.get(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MemberSearchActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with this exception instead of touching
    // fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mMultiStatusView = null;
    target.mCityView = null;
    target.mEditText = null;
    target.mRecyclerView = null;

    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
  }
}
