/*
 * Sends clicks on the load-tip text to the item view's photo click callback, the same path that
 * photo taps take.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.view.View;

import com.iflytek.readassistant.R;

class LoadTipClickListener implements View.OnClickListener {

	final ThumbSingleItemView itemView;

	LoadTipClickListener(ThumbSingleItemView itemView){
		this.itemView = itemView;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Clicks from any other view id are ignored, and so is any click while no callback is set.
		if (id == R.id.news_thumb_text_load_tip && itemView.photoClickCallback != null) {
			itemView.photoClickCallback.onPhotoClick();
		}
	}
}
