/*
 * Keeps the app-wide day/night skin state and drives skin loading. toggleNightMode flips dayMode
 * and calls applySkin. In day mode that loads the built-in default skin; in night mode it copies
 * the night skin package from assets to the cache and loads that file. Both loads report to
 * SkinChangeCallback. It clears loading, stores the loaded path as the skin identifier, and posts
 * a task to the main handler that dispatches onSuccess or onError to registered listeners. It also
 * posts a SkinEvent on the SKIN event bus.
 */
package com.iflytek.readassistant.dependency.skin;

import android.content.Context;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.skin.manager.SkinLoadCallback;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.observer.base.ObserverCallback;
import com.iflytek.ys.common.skin.manager.observer.base.ObserverList;
import com.iflytek.ys.common.skin.manager.observer.base.SkinObservable;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.io.File;

/**
 * 夜间模式管理的帮助类
 */

public final class NightModeManager implements SkinObservable {

	private static final String TAG = "NightModeHelper";
	/**
	 * 设置tag
	 */
	public static final String SETTING_TAG = "setting";
	public static final String DETAIL_PAGE_TAG = "detail_page";

	private final Context appContext;
	/**
	 * 为true时使用默认皮肤
	 */
	private volatile boolean dayMode;
	/**
	 * 夜间模式是否正在加载
	 */
	private volatile boolean loading = false;


	/**
	 * 单例
	 */
	private volatile static NightModeManager instance;
	/**
	 * 夜间模式变化监听者
	 */
	private ObserverList<Listener> listeners;

	@Override
	public void unregisterObserver(Object observer) {
		this.removeListener((NightModeManager.Listener) observer);
	}

	@Override
	public void registerObserver(Object observer) {
		// The cast means registering any object that is not a Listener throws ClassCastException.
		this.addListener((NightModeManager.Listener) observer);
	}

	private NightModeManager(Context context) {
		this.appContext = context;
		// The startup mode comes from the stored identifier: dayMode is true only when it equals
		// DEFAULT_SKIN. So the path recorded by the last successful load decides the mode on the
		// next launch.
		this.dayMode = CustomSkinPrefs.isDefaultSkin();
		this.listeners = new ObserverList<>();
	}

	public static NightModeManager getInstance(Context context) {
		if (null == instance) {
			synchronized (NightModeManager.class) {
				if (null == instance) {
					// The application context is kept so the singleton holds no Activity. The
					// context passed on later calls is ignored.
					instance = new NightModeManager(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	/**
	 * 切换当前模式为夜间/日间
	 */
	public void toggleNightMode(String source) {
		// loading is set before the flip and is cleared only in SkinChangeCallback, so isLoading
		// reports a switch that is still in progress.
		loading = true;
		dayMode = !dayMode;
		applySkin();
	}

	/**
	 * 根据当前模式值进行展现
	 */
	public void applySkin() {
		if (dayMode) {
			// 默认
			SkinManagerFactory.getSkinManager().loadBuiltInSkin(
					SkinConstants.DEFAULT_SKIN, new SkinChangeCallback());
		} else {
			loadNightSkinFile();
		}
	}

	/**
	 * 获取当前模式
	 *
	 * @return true:使用默认皮肤
	 */
	public boolean isDayMode() {
		return dayMode;
	}

	public boolean isLoading() {
		return loading;
	}

	private void loadNightSkinFile() {
		// 拷贝皮肤资源到磁盘
		NightModeUtils.copyAssetSkin(appContext);
		final File nightFile = new File(NightModeUtils.getNightModeFilePath(appContext));
		if (null != nightFile && nightFile.exists()) {
			SkinManagerFactory.getSkinManager().loadSkinFromFile(
					nightFile.getAbsolutePath(), new SkinChangeCallback());
		} else {
			ToastUtils.showToast(appContext, "夜间模式初始化失败");
		}

	}

	public void addListener(Listener listener) {
		listeners.addObserver(listener);
	}

	public void removeListener(Listener listener) {
		listeners.removeObserver(listener);
	}

	public interface Listener {
		public void onSuccess();

		public void onError();
	}

	@Override
	public void notifyObservers(ObserverCallback callback, String name, Object... args) {
		listeners.dispatch(callback, name, args);
	}

	class SkinChangeCallback implements SkinLoadCallback {

		/**
		 * 外部管理器实例，供通知任务使用
		 */
		final NightModeManager manager = NightModeManager.this;

		@Override
		public void onLoadStart(String path) {
		}

		@Override
		public void onLoadSuccess(final String path) {
			loading = false;
			CustomSkinPrefs.saveCustomSkinIdentifier(path);
			// Listener notification is posted to the main handler instead of running inside the
			// loader callback.
			TaskRunner.getMainHandler().post(new NotifySuccessTask(this));

			// 通过EventBus发送皮肤变化事件
			EventBusManager.getEventBus(EventBusType.SKIN)
					.post(new SkinEvent("000000"));
		}

		@Override
		public void onLoadFailed(String path) {
			loading = false;
			TaskRunner.getMainHandler().post(new NotifyErrorTask(this));
			// 通过EventBus发送皮肤变化事件
			EventBusManager.getEventBus(EventBusType.SKIN)
					.post(new SkinEvent("999999"));
		}
	}
}
