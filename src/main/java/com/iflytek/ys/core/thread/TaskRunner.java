/*
 * Lazily built singleton holding a main-looper Handler and, from the first request on, a
 * background Handler on one HandlerThread. getUIHandler and getBackHandler are plain aliases.
 */
package com.iflytek.ys.core.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 提供主线程Handler和后台线程Handler的工具类，
 * 便于将任务投递到主线程或者后台线程执行
 *
 */
public class TaskRunner {
	
	private static final String TAG = "TaskRunner";
	
	private Handler mainHandler;
	
	private Handler backgroundHandler;
	
	private TaskRunner() {
		mainHandler = new Handler(Looper.getMainLooper());
	}
	
	/**
	 * 获取主线程的Handler
	 * @return 主线程Handler。
	 */
	public synchronized static Handler getMainHandler() {
		return InstanceHolder.INSTANCE.mainHandler;
	}
	
	/**
	 * 获取后台线程的Handler，首次调用时创建后台线程
	 * @return 后台线程Handler。
	 */
	public synchronized static Handler getBackgroundHandler() {
		Handler handler = InstanceHolder.INSTANCE.backgroundHandler;
		if (handler == null) {
			// The class lock makes concurrent first calls create only one thread. Nothing here
			// quits it, so it lasts as long as the process.
			HandlerThread t = new HandlerThread(TAG);
			t.start();
			handler = new Handler(t.getLooper());
			InstanceHolder.INSTANCE.backgroundHandler = handler;
		}
		return handler;
	}
	
	public static Handler getUIHandler() {
		return getMainHandler();
	}

	public static Handler getBackHandler() {
		return getBackgroundHandler();
	}

	private static class InstanceHolder {
		static TaskRunner INSTANCE = new TaskRunner();
	}
}
