/*
 * Builds a new DownloadTask from the download id, its type and the provider of context and
 * User-Agent; nothing is cached.
 */
package com.iflytek.ys.core.download.factory;

import com.iflytek.ys.core.download.provider.ServiceContextProvider;
import com.iflytek.ys.core.download.task.DownloadTask;

/**
 * Makes a new DownloadTask on every call.
 */
public class DownloadTaskFactory {

	public static DownloadTask createTask(long taskId, int type, ServiceContextProvider provider) {
		return new DownloadTask(taskId, type, provider);
	}
}
