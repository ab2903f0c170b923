/*
 * Looks up four required views of a RunGroupActivity by resource id, casts each to its expected
 * type and stores it in the activity's fields; unbind later sets those fields back to null and may
 * be called only once.
 */
package com.sylerio.racerandroid.ui.racers.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomRunEntrance;
import com.sylerio.racerandroid.baseview.MultiStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RunGroupActivity_ViewBinding implements Unbinder {
    private RunGroupActivity target;

    public RunGroupActivity_ViewBinding(RunGroupActivity target) {
        // Uses the window's decor view as the search root, so a view anywhere in the activity's
        // window can match.
        this(target, target.getWindow().getDecorView());
    }

    public RunGroupActivity_ViewBinding(RunGroupActivity target, View source) {
        this.target = target;

        // Throws if the id is not found or the view has another type; the quoted field name
        // appears in that error message.
        target.mCustomRunEntrance = Utils.findRequiredViewAsType(source, R.id.mCustomRunEntrance, "field 'mCustomRunEntrance'", CustomRunEntrance.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mMultiStatusView = Utils.findRequiredViewAsType(source, R.id.mMultiStatusView, "field 'mMultiStatusView'", MultiStatusView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RunGroupActivity target = this.target;
        // A second unbind call finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomRunEntrance = null;
        target.mSmartRefreshLayout = null;
        target.mMultiStatusView = null;
        target.mRecycleView = null;
    }
}
