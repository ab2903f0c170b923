/*
 * Fills the single CustomInfoGraph field of an InfoEventAdapter.InfoEventViewHolder from the
 * holder's item view and clears it on unbind. Construction throws IllegalStateException if the
 * item layout lacks that id or type, and calling unbind a second time also throws.
 */
package com.sylerio.racerandroid.ui.match.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomInfoGraph;

public class InfoEventAdapter$InfoEventViewHolder_ViewBinding implements Unbinder {
	private InfoEventAdapter.InfoEventViewHolder target;

	public InfoEventAdapter$InfoEventViewHolder_ViewBinding(InfoEventAdapter.InfoEventViewHolder target, View source) {
		this.target = target;

		target.mCustomInfoGraph = Utils.findRequiredViewAsType(source, R.id.mCustomInfoGraph, "field 'mCustomInfoGraph'", CustomInfoGraph.class);
	}

	@Override
	public void unbind() {
		InfoEventAdapter.InfoEventViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCustomInfoGraph = null;
	}
}
