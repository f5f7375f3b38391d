/*
 * Glide target for the picture download started by SharePictureTask. A loaded bitmap goes to
 * task.presenter.presenter.shareBitmap together with the share data. A failure hides loading,
 * shows an error and reports a share error to the listener.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.biz.share.helper.ShareListeners;
import com.iflytek.ys.core.log.SdkLog;

class PictureLoadTarget extends SimpleTarget<Bitmap> {

	final SharePictureTask task;

	PictureLoadTarget(SharePictureTask task) {
		this.task = task;
	}

	@Override
	public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
		shareBitmap(resource, glideAnimation);
	}

	public void shareBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
		task.presenter.presenter.shareBitmap(task.presenter.shareData, resource);
	}

	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		SdkLog.debug("PictureSharePresenter", "onLoadFailed() e = " + e);
		task.presenter.presenter.hideLoading();
		task.presenter.presenter.showError("图片下载失败");
		// Reports code "801706" with an empty message; super.onLoadFailed runs only after the
		// listener is notified.
		ShareListeners.notifyShareError(task.presenter.presenter.shareListener, task.presenter.shareData, "801706", "");
		super.onLoadFailed(e, errorDrawable);
	}

}
