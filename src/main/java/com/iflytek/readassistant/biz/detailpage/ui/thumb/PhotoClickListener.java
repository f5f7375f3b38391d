package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.widget.ImageView;

import com.iflytek.drip.photoview.f;

class PhotoClickListener implements f {

	final ThumbSingleItemView itemView;

	PhotoClickListener(ThumbSingleItemView itemView){
		this.itemView = itemView;
	}

	@Override
	public void a(ImageView view) {
		if (itemView.photoClickCallback != null) {
			itemView.photoClickCallback.onPhotoClick();
		}
	}
}
