/*
 * Glide target for a DocumentSetInfoView's cover. A usable bitmap is posted to the background
 * handler for blurring. A null or recycled bitmap shows the default cover. A failed load shows the
 * error drawable that Glide passes in.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.ys.core.thread.TaskRunner;

class CoverTarget extends SimpleTarget {
	final DocumentSetInfoView owner;

	CoverTarget(DocumentSetInfoView owner) {
		this.owner = owner;
	}

	@Override
	public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
		showBitmap((Bitmap) resource, glideAnimation);
	}

	public void showBitmap(Bitmap source,
			GlideAnimation<? super Bitmap> glideAnimation) {
		// A recycled bitmap cannot be drawn or blurred, so it takes the same default-cover path as
		// null.
		if (source != null && !source.isRecycled()) {
			TaskRunner.getBackgroundHandler().post(new BlurRunnable(this, source));
		} else {
			owner.cover
					.setImageResource(com.iflytek.readassistant.R.drawable.ra_ic_document_set_default);
		}
	}

	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		owner.cover.setImageDrawable(errorDrawable);
	}
}
