/*
 * Binds CCityLogoFragment's status view, WebView and city-name TextView to the views found under a
 * root view, and clears all three in unbind.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;

public class CCityLogoFragment_ViewBinding implements Unbinder {
    private CCityLogoFragment target;

    public CCityLogoFragment_ViewBinding(CCityLogoFragment target, View source) {
        this.target = target;

        // Each id must be present under source, and each view must have the type of its field.
        target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.mCityName = Utils.findRequiredViewAsType(source, R.id.mCityName, "field 'mCityName'", TextView.class);
    }

    @Override
    public void unbind() {
        CCityLogoFragment target = this.target;
        // Once unbind has run, target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMultiStatusView = null;
        target.mWebView = null;
        target.mCityName = null;
    }
}
