/*
 * Connects CCityCurrentFragment's view fields and its click handler to the views found under a
 * root view, and undoes the connection in unbind. The constructor looks up every bound id and
 * attaches a listener to mMatchRootView that forwards to clickMatch. unbind clears the fields and
 * detaches that listener.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.MultiStatusView;

public class CCityCurrentFragment_ViewBinding implements Unbinder {
    private CCityCurrentFragment target;

    /**
     * Kept so unbind can detach the listener it set on the card's root view.
     */
    private View view2131297017;

    public CCityCurrentFragment_ViewBinding(final CCityCurrentFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the id to exist under source and the view to have the field's type.
        target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
        target.mMatchGraph = Utils.findRequiredViewAsType(source, R.id.mMatchGraph, "field 'mMatchGraph'", ImageView.class);
        target.mTopType = Utils.findRequiredViewAsType(source, R.id.mTopType, "field 'mTopType'", TextView.class);
        target.mMatchName = Utils.findRequiredViewAsType(source, R.id.mMatchName, "field 'mMatchName'", TextView.class);
        target.mRegTime = Utils.findRequiredViewAsType(source, R.id.mRegTime, "field 'mRegTime'", TextView.class);
        target.mMatchTime = Utils.findRequiredViewAsType(source, R.id.mMatchTime, "field 'mMatchTime'", TextView.class);
        target.mEndDay = Utils.findRequiredViewAsType(source, R.id.mEndDay, "field 'mEndDay'", TextView.class);
        target.mBottomType = Utils.findRequiredViewAsType(source, R.id.mBottomType, "field 'mBottomType'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
        target.mTrackView = Utils.findRequiredViewAsType(source, R.id.mTrackView, "field 'mTrackView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mMatchRootView, "method 'clickMatch'");
        view2131297017 = view;
        // The debouncing listener ignores a click that arrives right after another, so a rapid
        // double tap reaches clickMatch only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMatch(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CCityCurrentFragment target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMultiStatusView = null;
        target.mMatchGraph = null;
        target.mTopType = null;
        target.mMatchName = null;
        target.mRegTime = null;
        target.mMatchTime = null;
        target.mEndDay = null;
        target.mBottomType = null;
        target.mImageView = null;
        target.mTrackView = null;

        // Removing the listener drops the fragment reference it holds through target.
        view2131297017.setOnClickListener(null);
        view2131297017 = null;
    }
}
