/*
 * Glide request listener for a picture save request. A failed load is logged and shown to the user
 * as a failure toast, and a successful one is only logged.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.log.SdkLog;

class SavePicRequestListener implements RequestListener {

	final ThumbSingleItemView itemView;

	SavePicRequestListener(ThumbSingleItemView itemView){
		this.itemView = itemView;
	}

	@Override
	public boolean onException(Exception e, Object model, Target target,
			boolean isFirstResource) {
		// The model is cast to String, so this listener only fits requests loaded from a String.
		return onSaveFailed(e, (String) model, target, isFirstResource);
	}

	@Override
	public boolean onResourceReady(Object resource, Object model, Target target,
			boolean isFromMemoryCache, boolean isFirstResource) {
		return onSaveReady((GlideDrawable) resource, (String) model, target, isFromMemoryCache, isFirstResource);
	}

	public boolean onSaveFailed(Exception e, String model, Target<GlideDrawable> target,
			boolean isFirstResource) {
		SdkLog.debugWithThrowable("ThumbSingleItemView", "onException()| save pic failed", e);
		ToastUtils.showToast(itemView.getContext(), "保存失败");
		// Returning false in both callbacks leaves Glide to carry on as usual, passing the result
		// or the failure on to the request's target.
		return false;
	}

	public boolean onSaveReady(GlideDrawable result, String model,
			Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
		SdkLog.debug("ThumbSingleItemView", "onResourceReady()| save pic success");
		return false;
	}
}
