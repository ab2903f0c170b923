/*
 * Connects HomeInfoDetailActivity's mWebView field to the view with that id and later clears it.
 * The one-argument constructor searches the activity window's decor view.
 */
package com.sylerio.racerandroid.ui.home.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class HomeInfoDetailActivity_ViewBinding implements Unbinder {
  private HomeInfoDetailActivity target;

  public HomeInfoDetailActivity_ViewBinding(HomeInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeInfoDetailActivity_ViewBinding(HomeInfoDetailActivity target, View source) {
    this.target = target;

    // This throws with the field named in the message if the id is missing or the view is not a
    // WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    HomeInfoDetailActivity target = this.target;
    // Target is nulled just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
