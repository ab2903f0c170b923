/*
 * Wires a match list row holder to the eight views of its layout. The constructor looks up each
 * view by id in the row and stores it on the matching holder field. unbind nulls all of those
 * fields along with its own link to the holder.
 */
package com.sylerio.racerandroid.ui.match.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class MatchListAdapter$MatchRecoViewHolder_ViewBinding implements Unbinder {
    private MatchListAdapter.MatchRecoViewHolder target;

    @UiThread
    public MatchListAdapter$MatchRecoViewHolder_ViewBinding(MatchListAdapter.MatchRecoViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type. A layout lacking any of these views therefore fails at bind time rather
        // than later.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
        target.mTopType = Utils.findRequiredViewAsType(source, R.id.mTopType, "field 'mTopType'", TextView.class);
        target.mMatchGraph = Utils.findRequiredViewAsType(source, R.id.mMatchGraph, "field 'mMatchGraph'", ImageView.class);
        target.mMatchName = Utils.findRequiredViewAsType(source, R.id.mMatchName, "field 'mMatchName'", TextView.class);
        target.mRegTime = Utils.findRequiredViewAsType(source, R.id.mRegTime, "field 'mRegTime'", TextView.class);
        target.mMatchTime = Utils.findRequiredViewAsType(source, R.id.mMatchTime, "field 'mMatchTime'", TextView.class);
        target.mEndDay = Utils.findRequiredViewAsType(source, R.id.mEndDay, "field 'mEndDay'", TextView.class);
        target.mBottomType = Utils.findRequiredViewAsType(source, R.id.mBottomType, "field 'mBottomType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchListAdapter.MatchRecoViewHolder target = this.target;
        // A second call throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mTopType = null;
        target.mMatchGraph = null;
        target.mMatchName = null;
        target.mRegTime = null;
        target.mMatchTime = null;
        target.mEndDay = null;
        target.mBottomType = null;
    }
}
