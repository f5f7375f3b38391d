/*
 * Keeps the most recent server splash as JSON in FlySettings. The singleton's refreshSplash checks
 * the network and asks SplashRequestHelper for full-screen splashes, with this object as the
 * callback. onResult takes the first SplashInfo and, if its image URL is usable, posts a
 * SplashImageLoadTask to the main thread. That task downloads the image, and SplashCacheTarget
 * writes the JSON once the download succeeds. An empty result clears the stored value. Errors,
 * cancellations and invalid items leave the existing cache in place. getCachedSplash reads the
 * stored value back.
 */
package com.iflytek.readassistant.biz.splash.a;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.voice.SplashInfo;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleImageSizes;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.EnvironmentInfo;

import java.util.List;

/**
 * 功能：开屏图片缓存管理器
 */
public class SplashCacheManager implements ResultCallback2<List<SplashInfo>> {

    private static final String TAG = "SplashCacheManager";

    /**
     * 单例变量，volatile保证多线程可见性
     */
    private volatile static SplashCacheManager instance;

    /**
     * 获取单例
     */
    public static SplashCacheManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // volatile field makes the fully built instance visible to other threads.
        if (instance == null) {
            synchronized (SplashCacheManager.class) {
                if (instance == null) {
                    instance = new SplashCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 默认构造函数
     */
    private SplashCacheManager() {
    }

    /**
     * 获取缓存的splash信息
     */
    public SplashInfo getCachedSplash() {
        // Reads the value written by SplashCacheTarget.saveSplashCache or reset by clearCache.
        return JsonUtils.parseModelOpt(FlySettings.getSettings()
                .getString("com.iflytek.readassistant.KEY_SPLASH_CACHE"), SplashInfo.class);
    }

    /**
     * 刷新splash图片
     */
    public void refreshSplash() {
        SdkLog.debug(TAG, "refreshSplash()");
        // Without a network no request is made and the cached splash stays as it is.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.debug(TAG, "refreshSplash() no network, ignore");
            return;
        }
        // A new helper is used per refresh. It first checks the uid and reports back to onResult,
        // onError or onCancel here.
        new SplashRequestHelper().requestSplash(ArticleImageSizes.getFullScreenImageSizes(), this);
    }

    /**
     * 请求成功
     *
     * @param splashInfoList 返回的splash信息列表
     * @param responseTime   响应时间
     */
    @Override
    public void onResult(List<SplashInfo> splashInfoList, long responseTime) {
        SdkLog.debug(TAG, "onResult() splashInfoList = " + splashInfoList);

        // Only an empty list clears the cache. The invalid-item cases below return without
        // touching it.
        if (CollectionUtils.isEmpty(splashInfoList)) {
            SdkLog.debug(TAG, "onResult() splashInfoList is empty, clear splash cache");
            clearCache();
            return;
        }

        // Only the first entry is used, and SplashResponseCallback never builds a list with more
        // than one.
        SplashInfo splashInfo = splashInfoList.get(0);
        if (splashInfo == null) {
            SdkLog.debug(TAG, "onResult() splashInfo is illegal, ignore");
            return;
        }

        ImageData splashData = splashInfo.getImgData();
        if (splashData == null || TextUtils.isEmpty(splashData.getImageUrl())) {
            SdkLog.debug(TAG, "onResult() splashInfo has illegal imageData, ignore");
            return;
        }

        // The cache is not written here; it is written only when SplashCacheTarget receives the
        // downloaded image, so a failed download leaves the previous cache.
        TaskRunner.getMainHandler().post(new SplashImageLoadTask(this, splashData, splashInfo));
    }

    /**
     * 请求失败
     * @param errCode      错误码
     * @param errDetail    错误详情
     * @param responseTime 响应时间
     */
    @Override
    public void onError(String errCode, String errDetail, long responseTime) {
        // Errors are only logged and the previous cache stays.
        SdkLog.debug(TAG, "onError() errCode = " + errCode + ", errDetail = " + errDetail);
    }

    /**
     * Cancellation is ignored and the cache is left unchanged.
     */
    @Override
    public void onCancel(long responseTime) {

    }

    /**
     * 清空缓存数据
     */
    private void clearCache() {
        // Stores null under the same key that getCachedSplash reads and SplashCacheTarget writes.
        FlySettings.getSettings().setString("com.iflytek.readassistant.KEY_SPLASH_CACHE", null);
    }

}
