/*
 * Glide target for the download started by SplashImageLoadTask. On success it stops the load timer
 * and stores the task's SplashInfo as JSON in FlySettings, the key SplashCacheManager reads. On
 * failure it only logs and stores nothing.
 */
package com.iflytek.readassistant.biz.splash.a;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.log.TimeTracker;

import java.io.File;

/**
 * 功能：开屏图片缓存目标
 */
class SplashCacheTarget extends SimpleTarget {

    final SplashImageLoadTask task;

    SplashCacheTarget(SplashImageLoadTask task) {
        this.task = task;
    }

    /**
     * 图片异步下载完成
     *
     * @param resource       下载得到的文件
     * @param glideAnimation 动画
     */
    @Override
    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        // The downloadOnly request delivers the downloaded File, so the raw resource is cast to
        // it.
        saveSplashCache((File) resource, glideAnimation);
    }

    public void saveSplashCache(File resource, GlideAnimation<? super File> glideAnimation) {
        // Matches the TimeTracker.begin call in SplashImageLoadTask.run.
        TimeTracker.end();

        /**
         * 将splash信息写入缓存
         */
        try {
            // Only the splash metadata is stored; the File parameter is not used here.
            FlySettings.getSettings().setString("com.iflytek.readassistant.KEY_SPLASH_CACHE",
                    task.splashInfo.toJsonObject().toString());
        } catch (Exception e) {
            // If serialization fails, the previous cached value stays in place.
            SdkLog.debugWithThrowable("SplashCacheManager", "onResult()", e);
        }
    }

    /**
     * 图片加载失败
     *
     * @param e             异常
     * @param errorDrawable 失败时的图片
     */
    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        SdkLog.debug("SplashCacheManager", "onLoadFailed() e = " + e);
        super.onLoadFailed(e, errorDrawable);
    }

}
