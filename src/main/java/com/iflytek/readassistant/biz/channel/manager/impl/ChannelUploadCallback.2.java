/*
 * Handles the result of a channel upload: success clears ChannelManagerImpl's need-upload flag,
 * while errors are only logged and cancels are ignored, leaving the flag as it was.
 */
package com.iflytek.readassistant.biz.channel.manager.impl;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

class ChannelUploadCallback implements ResultCallback<String>{
	final ChannelManagerImpl manager;
	
	ChannelUploadCallback(ChannelManagerImpl manager) {
		this.manager = manager;
	}

	@Override
	public void onCancel(long session) {
		
	}

	@Override
	public void onResult(String data, long session) {
		SdkLog.debug("ChannelManagerImpl", "onResult() upload channels success");
		
		// 上传频道成功，修改参数，不让再上传
		manager.setNeedUpload(false);
	}

	@Override
	public void onError(String id, String info, long session) {
		// The flag stays set, so the channels remain marked for upload.
		SdkLog.debug("ChannelManagerImpl", "onError() upload channel fail");
	}

}
