/*
 * Glide request listener for the ad image in SplashAdView. When the image is ready it shows the ad
 * hint if the caller asked for it and calls SplashAdListener.onAdLoaded. A failure is only logged,
 * so onAdLoaded is not called. Both paths return false, which tells Glide to go on with its
 * default handling and set the image or the error drawable into the ImageView.
 */
package com.iflytek.readassistant.biz.splash.a;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 功能：开屏图片加载回调
 */
class SplashImageLoadListener implements RequestListener {

    final SplashAdView splashView;
    final boolean showHintOnLoad;

    SplashImageLoadListener(SplashAdView splashView, boolean showHintOnLoad) {
        this.splashView = splashView;
        this.showHintOnLoad = showHintOnLoad;
    }

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        // The raw interface methods cast their arguments and forward them. The model is the URL
        // string passed to load in showAd.
        return handleLoadFailure(e, (String)model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        return handleLoadComplete((GlideDrawable)resource, (String)model, target, isFromMemoryCache, isFirstResource);
    }

    public boolean handleLoadFailure(Exception e, String model,
                                          Target<GlideDrawable> target, boolean isFirstResource) {
        SdkLog.debug("NewsSplashView", "ads imageView onLoadFailed");
        return false;
    }


    public boolean handleLoadComplete(GlideDrawable resource, String model,
                                           Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        SdkLog.debug("NewsSplashView", "ads imageView onLoadComplete");
        // 需要显示Ads题头
        if (showHintOnLoad) {
            // adHintView is looked up in initView. It appears only once the image has arrived, not
            // when showAd is called.
            splashView.adHintView.setVisibility(View.VISIBLE);
        }

        // 通知监听器
        if (splashView.listener != null) {
            // The listener is notified only on success.
            splashView.listener.onAdLoaded();
        }
        // Returning false lets Glide place the drawable into the ImageView itself.
        return false;
    }
}
