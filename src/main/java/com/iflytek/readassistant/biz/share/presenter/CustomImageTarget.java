/*
 * Glide target for the cover image in the custom share flow, created by ImageDownloadRunnable. It
 * reaches the presenter and share parameters through parent.callback, the CustomPermissionCallback
 * that started the download. A loaded bitmap is shared as the web page cover. A failed load hides
 * loading, shows an error and still shares, using the bundled app logo.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.R;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 加载获得的图片资源
 */
class CustomImageTarget extends SimpleTarget {
    CustomImageTarget(ImageDownloadRunnable parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        onBitmapReady((Bitmap) resource, glideAnimation);
    }

    public void onBitmapReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // The bitmap comes from the loader and is passed on as is; it is not recycled here.
        parent.callback.presenter.model.shareWebPage(parent.callback.presenter.context,
                parent.callback.shareData, parent.callback.title, parent.callback.linkUrl,
                parent.callback.summary, resource);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        SdkLog.debug("CustomSharePresenter", "onLoadFailed() e = " + e);
        parent.callback.presenter.hideLoading();
        parent.callback.presenter.showError2("图片下载失败");
        Bitmap defaultCover = BitmapFactory.decodeResource(parent.callback.presenter.context.getResources(),
                R.drawable.ra_ic_app_logo_for_share);
        parent.callback.presenter.model.shareWebPage(parent.callback.presenter.context,
                parent.callback.shareData, parent.callback.title, parent.callback.linkUrl,
                parent.callback.summary, defaultCover);
        // The logo is decoded fresh for each failure, so it is recycled after the share call
        // returns and before the base class handles the failure.
        defaultCover.recycle();
        super.onLoadFailed(e, errorDrawable);
    }

    final ImageDownloadRunnable parent;
}
