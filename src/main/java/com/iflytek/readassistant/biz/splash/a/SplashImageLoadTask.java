/*
 * Runnable posted to the main handler by SplashCacheManager.onResult. It starts the load timer and
 * begins a download-only fetch of the splash image URL. The result goes to a SplashCacheTarget,
 * which reads this task's splashInfo to write the cache.
 */
package com.iflytek.readassistant.biz.splash.a;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.voice.SplashInfo;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.log.TimeTracker;

/**
 * 功能：开屏图片加载任务
 */
class SplashImageLoadTask implements Runnable {

    final SplashCacheManager manager;
    final ImageData splashData;
    final SplashInfo splashInfo;

    SplashImageLoadTask(SplashCacheManager manager, ImageData splashData, SplashInfo splashInfo) {
        this.manager = manager;
        this.splashData = splashData;
        this.splashInfo = splashInfo;
    }

    /**
     * 在主线程中开始图片加载
     */
    @Override
    public void run() {
        SdkLog.debug("SplashCacheManager", "onResult() start load splash img");
        // This is paired with TimeTracker.end() in SplashCacheTarget. If the download fails, end
        // is never called.
        TimeTracker.begin("splashLoadTimeUsage");
        // The application context keeps the download from being tied to any activity's lifecycle.
        // downloadOnly fetches the file without decoding it into a view.
        ImageLoader.with(ReadAssistantApp.getAppContext())
                .load(splashData.getImageUrl())
                .downloadOnly(new SplashCacheTarget(this));
    }
}
