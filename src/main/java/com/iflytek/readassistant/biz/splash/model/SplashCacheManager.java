/*
 * Keeps one splash entry as JSON under a fixed settings key. When a network is available,
 * refreshSplash asks SplashRequestHelper for splashes and gets the answer back in onResult,
 * because this object is the result listener. An empty answer clears the key. A usable first entry
 * is written only after Glide has downloaded its image file, so the cache never points at an image
 * that failed to download. getCacheSplashInfo parses whatever the key currently holds.
 */
package com.iflytek.readassistant.biz.splash.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.entities.SplashInfo;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ImageTemplateConfig;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.log.TimeTracker;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.io.File;
import java.util.List;

/**
 * 闪屏缓存管理器
 */
public class SplashCacheManager
		implements IResultListener<List<SplashInfo>> {
	private static final String TAG = "SplashCacheManager";

	/**
	 * instance
	 */
	private volatile static SplashCacheManager sInstance;

	/**
	 * 构造函数
	 */
	private SplashCacheManager() {
		// Nothing to do
	}

	/**
	 * 获取实例
	 *
	 * @return SplashCacheManager实例
	 */
	public static SplashCacheManager getInstance() {
		// Double-checked locking on the class creates the single instance lazily; the field is
		// volatile so other threads see it fully built.
		if (null == sInstance) {
			synchronized (SplashCacheManager.class) {
				if (null == sInstance) {
					sInstance = new SplashCacheManager();
				}
			}
		}
		return sInstance;
	}

	/**
	 * 获取闪屏缓存
	 *
	 * @return 闪屏
	 */
	public SplashInfo getCacheSplashInfo() {
		// Reads the same key that the download callback writes and clearSplashCache resets.
		return JsonUtils.parseObjectOpt(
				IflySetting.getInstance().getString("com.iflytek.readassistant.KEY_SPLASH_CACHE"),
				SplashInfo.class);
	}

	/**
	 * 刷新闪屏缓存
	 */
	public void refreshSplash() {
		Logging.d(TAG, "refreshSplash()");
		// With no network no request is sent, so the current cache stays as it is.
		if (!IflyEnviroment.isNetworkAvailable()) {
			Logging.d(TAG, "refreshSplash() no network, ignore");
			return;
		}
		new SplashRequestHelper().sendRequest(ImageTemplateConfig.getSplashTemplate(), this);
	}

	/**
	 * Only index 0 is used, and later entries are ignored. A null first entry, or one without an
	 * image URL, keeps the previous cache, unlike an empty list, which clears it.
	 */
	@Override
	public void onResult(List<SplashInfo> splashInfoList, long id) {
		Logging.d(TAG, "onResult() splashInfoList = " + splashInfoList);
		// 闪屏结果为空，直接清除缓存
		if (ArrayUtils.isEmpty(splashInfoList)) {
			Logging.d(TAG, "onResult() splashInfoList is empty, clear splash cache");
			clearSplashCache();
			return;
		}

		// 取第一个闪屏作为缓存
		final SplashInfo info = splashInfoList.get(0);
		// 闪屏不合法，忽略
		if (info == null) {
			Logging.d(TAG, "onResult() splashInfo is illegal, ignore");
			return;
		}

		final ImageData imgData = info.getImgData();
		// 闪屏图片不合法，忽略
		if (imgData == null || TextUtils.isEmpty(imgData.getImageUrl())) {
			Logging.d(TAG, "onResult() splashInfo has illegal imageData, ignore");
			return;
		}

		// 提前下载闪屏图片
		TaskRunner.getUIHandler().post(new Runnable() {
			@Override
			public void run() {
				// The download is posted to the UI handler and uses the application context, so it
				// does not depend on any activity still being alive.
				Logging.d(TAG, "onResult() start load splash img");
				TimeTracker.begin("splashLoadTimeUsage");
				GlideWrapper.with(ReadAssistantApp.getAppContext())
						.load(imgData.getImageUrl())
						.downloadOnly(new SimpleTarget<File>() {
							@Override
							public void onResourceReady(File file,
									GlideAnimation<? super File> glideAnimation) {
								// 下载成功后，才将闪屏缓存到本地
								TimeTracker.end();
								try {
									// This runs only on a successful download, so a failed one
									// leaves the previous cache in place; a serialization
									// exception is logged and also leaves the cache unchanged.
									IflySetting.getInstance().setSetting(
											"com.iflytek.readassistant.KEY_SPLASH_CACHE",
											info.toJsonObject().toString());
								} catch (Exception e) {
									Logging.d(TAG, "onResult()", e);
								}
							}

							@Override
							public void onLoadFailed(Exception e, Drawable errorDrawable) {
								// A failure is only logged, and the cache is not touched.
								Logging.d(TAG, "onLoadFailed() e = " + e);
								super.onLoadFailed(e, errorDrawable);
							}
						});
			}
		});
	}

	@Override
	public void onError(String error, String description, long id) {
		// Request errors only log and keep the current cache.
		Logging.d(TAG, "onError() errCode = " + error + ", errDetail = " + description);
	}

	@Override
	public void onCancel(long id) {
		// Nothing to do
	}

	/**
	 * 清除闪屏缓存
	 */
	private void clearSplashCache() {
		// Storing null under the key is how the cache is emptied.
		IflySetting.getInstance().setSetting("com.iflytek.readassistant.KEY_SPLASH_CACHE", null);
	}
}
