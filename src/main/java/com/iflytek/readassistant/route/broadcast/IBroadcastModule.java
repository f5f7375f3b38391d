package com.iflytek.readassistant.route.broadcast;

import android.content.Context;

/**
 * The interface Broadcast module.
 */
public interface IBroadcastModule {

	/**
	 * 初始化
	 */
	void init();

	/**
	 * 更新语音合成配置信息
	 */
	void updateEngineConfig();

	/**
	 * 获取当前可用的发音人URL
	 */
	String getSpeakerUrl();

	/**
	 * 判断播报是否处于空闲状态
	 */
	boolean isIdle();

	/**
	 * 拉起播报页
	 */
	void startBroadcastPage(Context context);

	/**
	 * 获取播报队列大小
	 *
	 * @return 播报队列项数
	 */
	int getPlaylistSize();

	/**
	 * 播放器是否正在播放
	 *
	 * @return true-正在播放
	 */
	boolean isPlaying();
}
