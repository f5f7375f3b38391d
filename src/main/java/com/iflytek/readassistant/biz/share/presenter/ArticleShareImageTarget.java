/*
 * Receives the loaded article image and turns it into the share icon for one channel, then shares
 * and reports. onResourceReady forwards to onBitmapReady, which falls back to the bundled share
 * logo when the image is missing or has no config, combines it with the play icon through
 * mergeBitmap and shares it through shareToChannelWithImage. onLoadFailed shares the same way,
 * using the loader's error drawable as the background. The presenter and share channel come from
 * the ArticleSharePresenter.ArticleShareCallback given at construction, and title, text and url
 * stay fixed for the load.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.share.helper.ShareListeners;
import com.iflytek.ys.core.bitmap.BitmapUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 文章分享的图片加载回调
 */
class ArticleShareImageTarget extends SimpleTarget {
    ArticleShareImageTarget(ArticleSharePresenter.ArticleShareCallback presenter, String title, String text, String url) {
        super();
        this.presenter = presenter;
        this.title = title;
        this.text = text;
        this.url = url;
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        onBitmapReady((Bitmap) resource, glideAnimation);
    }

    public void onBitmapReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        SdkLog.debug("ArticleSharePresenter", "onResourceReady()");
        // Loading is hidden first on every path, so the error branch below does not need to hide
        // it again.
        presenter.presenter.hideLoading();

        Bitmap logoBackground = bitmap;
        // A null bitmap, or one whose getConfig() is null, counts as unusable; the bundled share
        // logo is tried instead and checked again below.
        if (logoBackground == null || logoBackground.getConfig() == null) {
            logoBackground =
                    BitmapUtils.getBitmapFromDrawable(presenter.presenter.context.getResources().getDrawable(R.drawable.ra_ic_app_logo_for_share));
        }
        if (logoBackground != null && logoBackground.getConfig() != null) {
            Bitmap logoPlay = BitmapFactory.decodeResource(presenter.presenter.context.getResources(),
                    R.drawable.ra_ic_share_play);
            Bitmap shareIcon = presenter.presenter.mergeBitmap(logoBackground, logoPlay);
            presenter.presenter.shareToChannelWithImage(presenter.shareItem, title, text, shareIcon);
            logoPlay.recycle();
            // Only the fallback logo created here is recycled; the bitmap delivered by the loader
            // is left alone.
            if (logoBackground != bitmap) {
                logoBackground.recycle();
            }
            presenter.presenter.reportShareResult(presenter.shareItem, url, text);
        } else {
            SdkLog.debug("ArticleSharePresenter", "onResourceReady()| share error, prepare article pic failed");
            presenter.presenter.showError2("准备资源出错，分享失败");
            // 800001 is the error id passed to the share listener when neither the loaded image
            // nor the logo gives a usable bitmap.
            ShareListeners.notifyError(presenter.presenter.shareListener,
                    presenter.shareItem, "800001", "准备资源出错，分享失败");
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable drawable) {
        SdkLog.debug("ArticleSharePresenter", "onLoadFailed() e = " + e);
        presenter.presenter.hideLoading();
        Bitmap logoPlay = BitmapFactory.decodeResource(presenter.presenter.context.getResources(),
                R.drawable.ra_ic_share_play);
        Bitmap shareIcon = presenter.presenter.mergeBitmap(BitmapUtils.getBitmapFromDrawable(drawable),
                logoPlay);
        presenter.presenter.shareToChannelWithImage(presenter.shareItem, title, text, shareIcon);
        logoPlay.recycle();
        presenter.presenter.reportShareResult(presenter.shareItem, url, text);
    }

    final ArticleSharePresenter.ArticleShareCallback presenter;
    final String title;
    final String text;
    final String url;
}
