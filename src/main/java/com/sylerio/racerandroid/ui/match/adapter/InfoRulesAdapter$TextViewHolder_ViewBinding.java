/*
 * Fills the single CustomTextLine field of an InfoRulesAdapter.TextViewHolder from the holder's
 * item view and clears it on unbind. Construction throws IllegalStateException if the item layout
 * lacks that id or type, and a second unbind throws as well.
 */
package com.sylerio.racerandroid.ui.match.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomTextLine;

public class InfoRulesAdapter$TextViewHolder_ViewBinding implements Unbinder {
	private InfoRulesAdapter.TextViewHolder target;

	public InfoRulesAdapter$TextViewHolder_ViewBinding(InfoRulesAdapter.TextViewHolder target, View source) {
		this.target = target;

		target.mCustomTextLine = Utils.findRequiredViewAsType(source, R.id.mCustomTextLine, "field 'mCustomTextLine'", CustomTextLine.class);
	}

	@Override
	public void unbind() {
		InfoRulesAdapter.TextViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCustomTextLine = null;
	}
}
