/*
 * Fills the single CustomImageDel field of an ImageAdapter.ImageViewHolder from the holder's item
 * view and clears it again on unbind. Construction throws IllegalStateException if the item layout
 * lacks that id or type, and a second unbind throws as well.
 */
package com.sylerio.racerandroid.ui.match.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.baseview.CustomImageDel;

public class ImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
	private ImageAdapter.ImageViewHolder target;

	public ImageAdapter$ImageViewHolder_ViewBinding(ImageAdapter.ImageViewHolder target, View source) {
		this.target = target;

		target.mCustomImageDel = Utils.findRequiredViewAsType(source, R.id.mCustomImageDel, "field 'mCustomImageDel'", CustomImageDel.class);
	}

	@Override
	public void unbind() {
		ImageAdapter.ImageViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCustomImageDel = null;
	}
}
