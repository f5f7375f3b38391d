/*
 * Sends taps that land outside the shown photo, as the photoview library reports them, to the item
 * view's photo click callback, so inside and outside taps act alike.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.widget.ImageView;

import com.iflytek.drip.photoview.OnOutsidePhotoTapListener;

class PhotoClickListener implements OnOutsidePhotoTapListener {

	final ThumbSingleItemView itemView;

	PhotoClickListener(ThumbSingleItemView itemView){
		this.itemView = itemView;
	}

	@Override
	public void onOutsidePhotoTap(ImageView view) {
		if (itemView.photoClickCallback != null) {
			itemView.photoClickCallback.onPhotoClick();
		}
	}
}
