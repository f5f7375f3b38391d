/*
 * Keeps the forward-or-reverse play list order as a lazily created singleton. The flag is loaded
 * from FlySettings once at creation, defaulting to forward, and is written back on every toggle or
 * reset.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.model;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 播放列表正逆序管理类
 *
 */
public class PlayListSortManager {
	private static final String TAG = "f";

	/**
	 * 单例
	 */
	private static PlayListSortManager sInstance;

	/**
	 * 是否正序
	 */
	private boolean order;

	/**
	 *
	 * 获取{@link PlayListSortManager}的单例
	 * @return {@link PlayListSortManager}
	 */
	public static PlayListSortManager getInstance() {
		if (sInstance == null) {
			// Double-checked creation; loadOrder runs inside the lock, so the creating thread gets
			// an instance already holding the saved value.
			synchronized (PlayListSortManager.class) {
				if (sInstance == null) {
					sInstance = new PlayListSortManager();
					sInstance.loadOrder();
				}
			}
		}
		return sInstance;
	}

	/**
	 * 加载保存的播放顺序，如果没取到则默认正序
	 */
	public void loadOrder() {
		order = FlySettings.getSettings().getBoolean(
				"com.iflytek.readassistant.KEY_STATE_PLAY_LIST_ORDER", true);
	}

	/**
	 * 切换播放列表{@link #order}，并保存
	 */
	public void toggleOrder() {
		order = !order;
		saveOrder();
	}

	/**
	 * 重置播放列表{@link #order}，并保存
	 */
	public void resetOrder() {
		order = true;
		saveOrder();
		SdkLog.info(TAG, "PlayListSortManager reset mIsOrder" + order);
	}

	/**
	 * 判断当前是否是正序
	 * @return 是否是正序
	 */
	public boolean isOrder() {
		return order;
	}

	/**
	 * 将{@link #order}写入设置
	 */
	private void saveOrder() {
		FlySettings.getSettings().putBoolean("com.iflytek.readassistant.KEY_STATE_PLAY_LIST_ORDER",
				order);
	}
}
