package com.iflytek.ys.core.download.factory;

import com.iflytek.ys.core.download.task.DownloadTask;
import com.iflytek.ys.core.http.interfaces.HttpContext;

/**
 * Makes a new DownloadTask on every call.
 */
public class DownloadTaskFactory {

	public static DownloadTask create(int type, HttpContext httpContext) {
		return new DownloadTask(type, httpContext);
	}
}
