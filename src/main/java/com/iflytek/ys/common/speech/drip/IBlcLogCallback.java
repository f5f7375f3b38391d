/*
 * Callback contract through which log-error information is passed on as an AbsLogInfo.
 */
package com.iflytek.ys.common.speech.drip;

import com.iflytek.ys.common.speech.entities.AbsLogInfo;

public interface IBlcLogCallback {
	
	/**
	 * 日志错误回调接口
	 * @param info
	 */
	void onLog(AbsLogInfo info);
}
