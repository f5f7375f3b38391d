package com.iflytek.ys.core.anonlogin;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.xml.XmlDocument;

class AnonyLoginRequestCallback implements ResultCallback2<XmlDocument> {
	final AnonyLoginRequestHelper helper;

	AnonyLoginRequestCallback(AnonyLoginRequestHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onError(String errorCode, String errorInfo, long id) {
		// Ignores replies for an id other than the current one, such as an earlier request.
		if (helper.requestId != id) {
			SdkLog.debug("AnonyLoginRequestHelper",
					"onError()| not for this request requestId= " + id + " currId= " + helper.requestId);
			return;
		}

		if (helper.callback != null) {
			helper.callback.onError(errorCode, errorInfo, id);
		}
		// Reset after notifying, so the callback still sees the request as running.
		helper.reset();
	}

	@Override
	public void onCancel(long id) {
		if (helper.requestId != id) {
			SdkLog.debug("AnonyLoginRequestHelper",
					"onCancel()| not for this request requestId= " + id + " currId= " + helper.requestId);
			return;
		}

		if (helper.callback != null) {
			helper.callback.onCancel(id);
		}
		helper.reset();
	}

	@Override
	public void onResult(XmlDocument result, long id) {
		AnonyLoginInfo info;
		if (helper.requestId != id) {
			SdkLog.debug("AnonyLoginRequestHelper",
					"onResult()| not for this request requestId= " + id + " currId= " + helper.requestId);
			return;
		}

		// 返回数据为空
		if (result == null) {
			// Routed through onError so the state is reset the same way as any failure.
			onError("801706", "返回数据为空", id);
			return;
		}

		// 解析返回结果
		info = helper.parseResult(result);

		if (info == null) {
			onError("801710", "解析返回数据失败", id);
			return;
		}

		// 数据异常
		if (!info.isSuccess()) {
			// A failed status is passed on as the error code, with its description as the message.
			onError(info.getStatus(), info.getDescInfo(), id);
			return;
		}
		// 匿名登录成功
		if (helper.callback != null) {
			helper.callback.onResult(info, id);
		}
		helper.reset();
	}
}
