/*
 * Receives the outcome of installing the downloaded common resource and forwards it to the
 * helper's current listener, if any: onInstallSucceeded, or onError with the installer's code and
 * message.
 */
package com.iflytek.readassistant.biz.offline.install;

import com.iflytek.ys.core.callback.AsyncCallback;

/**
 * 安装通用资源的回调
 * 
 */
class CommonResInstallCallback extends AsyncCallback {
	final CommonResHelper helper;

	CommonResInstallCallback(CommonResHelper helper) {
		this.helper = helper;
	}

	/**
	 * Both outcomes clear installing, so a later installCommonRes can start again.
	 */
	@Override
	public void onSuccess(Object data) {
		if (helper.listener != null) {
			// With InstallManager's listener this starts installation of every queued speaker.
			helper.listener.onInstallSucceeded();
		}
		helper.installing = false;
	}

	@Override
	public void onError(String errorno, String errormsg) {
		if (helper.listener != null) {
			helper.listener.onError(errorno, errormsg);
		}
		helper.installing = false;
	}
}
