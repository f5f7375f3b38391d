/*
 * A color drawable that reports a fixed intrinsic width of 10dp, converted with the owning
 * fragment's context.
 */
package com.iflytek.readassistant.biz.explore.navigator;

import android.graphics.drawable.ColorDrawable;

import com.iflytek.ys.core.bitmap.DisplayUtils;

class SeparatorDrawable extends ColorDrawable {
	final ExploreFragment owner;

	SeparatorDrawable(ExploreFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getIntrinsicWidth() {
		return DisplayUtils.dpToPx(owner.getContext(), 10.0);
	}
}
