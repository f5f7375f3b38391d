/*
 * Collects synthesis monitor records for one user id and supplies the per-user settings that
 * BaseMonitorUploader works with. These are a log file name built from the user id, fixed line and
 * batch limits, and upload times held in FlySettings. Records and flush requests go to the base
 * class as messages and are not handled here directly.
 */
package com.iflytek.readassistant.biz.monitor;

import com.iflytek.ys.common.util.FlySettings;

/**
 * 合成引擎请求监控
 */
class SynthesizeMonitor extends BaseMonitorUploader {

	private static final String TAG = "SynthesizeMonitorHelper";

	private final String userId;

	private static final int MAX_FILE_LINES = 2000;

	private static final int UPLOAD_BATCH_SIZE = 500;
	private static final int MEMORY_CACHE_LIMIT = 2;
	private static final int MIN_UPLOAD_LINES = 2;

	// 上报时间的存储key
	private static final String LAST_UPLOAD_TIME_KEY = "synthesize_last_upload_request_monitor_time";
	/**
	 * These keys contain no user id, so every instance reads and writes the same two stored times.
	 */
	private static final String NEXT_UPLOAD_TIME_KEY = "synthesize_next_upload_request_monitor_time";

	/**
	 * 业务生成文件名
	 */
	@Override
	protected String getFileName() {
		// For the user id abc the file name is /synthesize_monitor_abc.log.
		return "/synthesize_monitor_" + userId + ".log";
	}

	/**
	 * 保存上次上报时间
	 */
	@Override
	protected void saveLastUploadTime(long lastUploadTime) {
		FlySettings.getSettings().setSetting(LAST_UPLOAD_TIME_KEY, lastUploadTime);
	}

	/**
	 * 保存下次上报时间
	 */
	@Override
	protected void saveNextUploadTime(long nextUploadTime) {
		FlySettings.getSettings().setSetting(NEXT_UPLOAD_TIME_KEY, nextUploadTime);
	}

	@Override
	protected long getLastUploadTime() {
		// Gives -1 when no time has been saved yet.
		return FlySettings.getSettings().getLong(LAST_UPLOAD_TIME_KEY, -1L);
	}

	@Override
	protected long getNextUploadTime() {
		return FlySettings.getSettings().getLong(NEXT_UPLOAD_TIME_KEY, -1L);
	}

	@Override
	protected String getInterfaceName() {
		return userId;
	}

	/**
	 * 合成引擎请求监控
	 */
	SynthesizeMonitor(String user) {
		this.userId = user;
	}

	/**
	 * 添加监控信息
	 *
	 */
	public void addToMemoryCache(MonitorInfo monitorInfo) {
		// Null records are dropped before any message is sent.
		if (null == monitorInfo) {
			return;
		}

		// 1: 添加监控信息
		sendMessage(MSG_NEW_INFO, monitorInfo);
	}

	/**
	 * 将缓存中的数据保存到文件
	 *
	 */
	public void flushMemoryCache() {
		// 2: 保存缓存到文件
		sendMessage(MSG_SAVE_CACHE, null);
	}

	/**
	 * 获取日志tag
	 *
	 */
	@Override
	protected String getLogTag() {
		return TAG;
	}


	@Override
	protected int getMinUploadLines() {
		return MIN_UPLOAD_LINES;
	}
	@Override
	protected int getUploadBatchSize() {
		return UPLOAD_BATCH_SIZE;
	}


	@Override
	protected int getMaxFileLines() {
		return MAX_FILE_LINES;
	}

	@Override
	protected int getMemoryCacheLimit() {
		return MEMORY_CACHE_LIMIT;
	}
}
