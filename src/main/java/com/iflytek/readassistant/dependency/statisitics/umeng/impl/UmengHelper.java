/*
 * Starts the Umeng SDK on a background thread, then notifies an optional listener once
 * configuration has finished.
 */
package com.iflytek.readassistant.dependency.statisitics.umeng.impl;

import android.content.Context;

import com.iflytek.readassistant.dependency.base.constants.CustomConstant;
import com.iflytek.ys.core.thread.TaskRunner;
import com.umeng.commonsdk.UMConfigure;

public class UmengHelper {
	public interface InitListener {
		void onUmengInit();
	}

	public static void initUmeng(final Context appContext,
			final InitListener initListener) {

		// The work is posted, so initUmeng returns before the SDK is configured; the listener then
		// runs on that background thread.
		TaskRunner.getBackHandler().post(new Runnable() {
			@Override
			public void run() {
				UMConfigure.setLogEnabled(CustomConstant.DEBUG_MODE);
				UMConfigure.init(appContext, "YOUR_UMENG_APP_KEY", "77010004",
						UMConfigure.DEVICE_TYPE_PHONE,
						"YOUR_UMENG_PUSH_SECRET");
				UMConfigure.setEncryptEnabled(true);
				// A null listener is allowed and simply skipped.
				if (initListener != null) {
					initListener.onUmengInit();
				}
			}
		});
	}
}
