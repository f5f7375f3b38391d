/*
 * Starts a picture save when the picture view is long-pressed.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.view.View;

import com.iflytek.readassistant.R;

class PictureLongClickListener implements View.OnLongClickListener {

	final ThumbSingleItemView itemView;

	PictureLongClickListener(ThumbSingleItemView itemView){
		this.itemView = itemView;
	}

	@Override
	public boolean onLongClick(View v) {
		int id = v.getId();
		if (id == R.id.news_thumb_picture) {
			itemView.savePicture();
		}
		// Returning true consumes every long press, including those from other views, so no normal
		// click follows it.
		return true;
	}
}
