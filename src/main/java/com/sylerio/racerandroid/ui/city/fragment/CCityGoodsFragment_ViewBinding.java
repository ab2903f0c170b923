/*
 * Binds CCityGoodsFragment's RecyclerView field to the view with the matching id under a root
 * view, and clears it in unbind.
 */
package com.sylerio.racerandroid.ui.city.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;

public class CCityGoodsFragment_ViewBinding implements Unbinder {
    private CCityGoodsFragment target;

    public CCityGoodsFragment_ViewBinding(CCityGoodsFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CCityGoodsFragment target = this.target;
        // Once unbind has run, target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
