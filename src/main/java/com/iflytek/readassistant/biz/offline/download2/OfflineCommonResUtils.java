/*
 * Locates the shared offline synthesis resource file under the app's files directory and schedules
 * its extraction. The static path helpers build the directory and file path, and isReady only
 * checks that the file exists. downloadAndExtract hands an ExtractTask to a bounded background
 * executor. That task calls back into notifySuccess or notifyFailure, and each of those posts a
 * small task to the main handler, so callers receive onResult or onError on the main thread.
 */
package com.iflytek.readassistant.biz.offline.download2;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.file.FileUtils;
import com.iflytek.ys.core.thread.BoundedExecutor;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * 离线合成公共资源工具类
 */
public class OfflineCommonResUtils {
	
	private static final String TAG = "OfflineCommonResUtils";
	
	/**
	 * 资源是否准备好
	 * @return true：已准备好；false：未准备好
	 */
	public static boolean isReady() {
		return FileUtils.isFileExists(getResourcePath());
	}
	
	/**
	 * 通用离线合成资源目录路径，以"/"结尾
	 */
	public static String getResourceDir() {
		String resDir = EnvironmentInfo.getFilesDir();
		
		// Adds the separator only when it is missing, so "/x/files" and "/x/files/" both become
		// "/x/files/off_res/purextts/5ef02a7c/".
		if (!resDir.endsWith("/")) {
			resDir = resDir + "/";
		}
		
		return resDir + "off_res/purextts/5ef02a7c/";
	}
	
	/**
	 * Logs the directory on every call, and isReady and ExtractTask both call this.
	 */
	public static String getResourcePath() {
		SdkLog.debug(TAG, "getOfflineCommonResourcePath()| path = "
				+ getResourceDir());
        return getResourceDir() + "pureXtts_common.jet";
	}
	
	/**
	 * 解压离线合成公共资源
	 */
	public void downloadAndExtract(String dowloadUrl, ResultCallback<?> callback) {

		// 在后台线程解压缩资源
        BoundedExecutor.EXECUTOR.execute(new ExtractTask(OfflineCommonResUtils.this,
                dowloadUrl, callback));
	}
	
	/**
	 * 反初始化
	 */
	public void release() {
		
	}
	
	/**
	 * 通知成功
	 */
	final void notifySuccess(final ResultCallback<?> callback) {
		// Posting to the main handler keeps the callback off the executor thread that ExtractTask
		// runs on.
		TaskRunner.getMainHandler().post(
                new SuccessCallbackTask(OfflineCommonResUtils.this, callback));
	}
	
	/**
	 * 通知失败
	 */
	void notifyFailure(final ResultCallback<?> callback, final String speakerName) {
		TaskRunner.getMainHandler().post(
                new FailureCallbackTask(OfflineCommonResUtils.this, callback, speakerName));
	}
}
