/*
 * Lists the lifecycle states of a download task and maps each one to a fixed int. getValue turns a
 * state into its int, and parseFromValue turns an int back into a state.
 */
package com.iflytek.ys.common.download.entities;

/**
 * 下载状态
 */
public enum DownloadStatus {
	/**
	 * 未知
	 */
	unknown(Constant.STATUS_UNKNOWN),
	/**
	 * 等待下载
	 */
	waiting(Constant.STATUS_WAITING),
	/**
	 * 启动监听
	 */
	pending(Constant.STATUS_PENDING),
	/**
	 * 启动下载
	 */
	started(Constant.STATUS_STARTED),
	/**
	 * 开始下载
	 */
	running(Constant.STATUS_RUNNING),
	/**
	 * 下载成功
	 */
	success(Constant.STATUS_SUCCESS),
	/**
	 * 下载出错
	 */
	error(Constant.STATUS_ERROR),
	/**
	 * 停止下载
	 */
	stopped(Constant.STATUS_STOPPED),
	/**
	 * 任务移除
	 */
	removed(Constant.STATUS_REMOVED);

	private int mValue = 0;

	private DownloadStatus(int value) {
		mValue = value;
	}

	/**
	 * Use this rather than ordinal(), because the two orders differ: error is declared before
	 * stopped but has value 7 against stopped's 6.
	 */
	public int getValue() {
		return mValue;
	}

	/**
	 * Any int without a matching constant, such as -1 or 9, falls to unknown, the same result as
	 * 0, so an unmatched value never throws.
	 */
	public static DownloadStatus parseFromValue(int value) {
		switch (value) {
		case Constant.STATUS_UNKNOWN:
			return unknown;
		case Constant.STATUS_WAITING:
			return waiting;
		case Constant.STATUS_PENDING:
			return pending;
		case Constant.STATUS_STARTED:
			return started;
		case Constant.STATUS_RUNNING:
			return running;
		case Constant.STATUS_SUCCESS:
			return success;
		case Constant.STATUS_STOPPED:
			return stopped;
		case Constant.STATUS_ERROR:
			return error;
		case Constant.STATUS_REMOVED:
			return removed;
		default:
			return unknown;
		}
	}

	/**
	 * The ints live in a nested interface because enum constants cannot refer to the enum's own
	 * static fields in their arguments, and the switch cases need these compile-time constants.
	 */
	private interface Constant {
		// 未知
		public static final int STATUS_UNKNOWN = 0;
		// 等待下载
		public static final int STATUS_WAITING = 1;
		// 等待任务线程启动
		public static final int STATUS_PENDING = 2;
		// 启动下载任务
		public static final int STATUS_STARTED = 3;
		// 执行下载过程中
		public static final int STATUS_RUNNING = 4;
		// 下载结束
		public static final int STATUS_SUCCESS = 5;
		// 任务停止
		public static final int STATUS_STOPPED = 6;
		// 下载异常
		public static final int STATUS_ERROR = 7;
		// 任务删除
		public static final int STATUS_REMOVED = 8;
	}

}
