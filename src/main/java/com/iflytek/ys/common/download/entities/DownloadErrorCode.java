package com.iflytek.ys.common.download.entities;

import com.iflytek.ys.core.http.interfaces.HttpErrorCode;

/**
 * 下载系统的错误码
 */
public class DownloadErrorCode implements HttpErrorCode {
	/**
	 * 无网络连接
	 */
	public static final String NO_CONNECTION = "900";
	/**
	 * 存在运行中的任务
	 */
	public static final String EXIST_RUNNING_TASK = "901";
	/**
	 * 存在停止的任务
	 */
	public static final String EXIST_STOPPED_TASK = "902";
	/**
	 * 任务不存在
	 */
	public static final String NOT_EXIST_TASK = "903";
	/**
	 * 任务存在
	 */
	public static final String EXIST_TASK = "904";
	/**
	 * 下载DB操作时出现异常
	 */
	public static final String DATABASE_ERROR = "905";
	/**
	 * 到达任务上限
	 */
	public static final String TASK_REACH_LIMIT = "906";

	/**
	 * 存在已完成的任务
	 */
	public static final String EXIST_FINISH_TASK = "907";
}
