/*
 * Glide request listener for showing a picture in the item view. On either outcome it clears the
 * item's loading flag and hides the progress view. It then shows or hides the error view and
 * records the outcome in the item's loadState field.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.ys.core.log.SdkLog;

class PicLoadRequestListener implements RequestListener {

	final ThumbSingleItemView itemView;

	PicLoadRequestListener(ThumbSingleItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public boolean onException(Exception e, Object model, Target target,
												boolean isFirstResource) {
		// Glide passes untyped arguments, and the model is cast to String, so this listener only
		// fits requests loaded from a String source.
		return onPicLoadFailed(e, (String) model, target, isFirstResource);
	}

	@Override
	public boolean onResourceReady(Object resource, Object model, Target target,
												 boolean isFromMemoryCache, boolean isFirstResource) {
		return onPicLoaded((GlideDrawable) resource, (String) model, target, isFromMemoryCache, isFirstResource);
	}

	public boolean onPicLoadFailed(Exception e, String model, Target<GlideDrawable> target,
			boolean isFirstResource) {
		SdkLog.debugWithThrowable("ThumbSingleItemView", "onException()| show pic failed", e);
		itemView.setPicLoading(false);
		itemView.errorView.setVisibility(View.VISIBLE);
		itemView.progressView.setVisibility(View.GONE);
		// The failure path stores 2 in loadState and the success path stores 3. Returning true
		// tells Glide the failure is handled here, so the target's own error handling is skipped.
		itemView.loadState = 2;
		return true;
	}

	public boolean onPicLoaded(GlideDrawable result, String model,
			Target<GlideDrawable> target,
			boolean isFromMemoryCache, boolean isFirstResource) {
		SdkLog.debug("ThumbSingleItemView", "onException()| show pic success");
		itemView.setPicLoading(false);
		itemView.errorView.setVisibility(View.GONE);
		itemView.progressView.setVisibility(View.GONE);
		itemView.loadState = 3;
		// Returning false lets Glide go on to set the drawable on the target, so the picture
		// actually appears.
		return false;
	}
}
