/*
 * Connects a match row holder to its one custom picture view. The constructor finds the view by id
 * in the row and stores it on the holder, and unbind clears both the holder link and that view
 * field.
 */
package com.sylerio.racerandroid.ui.match.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomMatchPicture;

public class MatchAdapter$MatchViewHolder_ViewBinding implements Unbinder {
    private MatchAdapter.MatchViewHolder target;

    @UiThread
    public MatchAdapter$MatchViewHolder_ViewBinding(MatchAdapter.MatchViewHolder target, View source) {
        this.target = target;

        target.mCustomMatchPicture = Utils.findRequiredViewAsType(source, R.id.mCustomMatchPicture, "field 'mCustomMatchPicture'", CustomMatchPicture.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchAdapter.MatchViewHolder target = this.target;
        // Unbinding twice is an error, because the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomMatchPicture = null;
    }
}
