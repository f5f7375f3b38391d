/*
 * Sends taps on the shown photo to the item view's photo click callback.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.widget.ImageView;

import com.iflytek.drip.photoview.OnPhotoTapListener;

class PhotoTapListener implements OnPhotoTapListener {

	final ThumbSingleItemView itemView;

	PhotoTapListener(ThumbSingleItemView itemView){
		this.itemView = itemView;
	}

	@Override
	public void onPhotoTap(ImageView view, float x, float y) {
		// The tap coordinates are not used, and a null callback makes the tap do nothing.
		if (itemView.photoClickCallback != null) {
			itemView.photoClickCallback.onPhotoClick();
		}
	}
}
