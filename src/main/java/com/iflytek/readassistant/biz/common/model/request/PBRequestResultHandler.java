/*
 * Turns raw protobuf responses into parsed results: onResult checks the response and its base
 * return code, hands successes to the subclass's parseFrom, and forwards results, errors and
 * cancels to the wrapped listener via ResultEventSender.
 */
package com.iflytek.readassistant.biz.common.model.request;

import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse;
import com.iflytek.readassistant.dependency.token.TokenManager;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.lang.reflect.Field;

public abstract class PBRequestResultHandler<RESPONSE, RESULT> implements
		IResultListener<RESPONSE> {
	private static final String TAG = "PBRequestResultHandler";
	private IResultListener<RESULT> mListener;

	public PBRequestResultHandler(IResultListener<RESULT> listener) {
		mListener = listener;
	}

	@Override
	public void onResult(RESPONSE response, long seq) {
		Logging.d(TAG, "onResponse()| requestId= " + seq);
		if (response == null) {
			onError("801706", "", seq);
			return;
		}
		BaseResponse baseResponse = extractBaseResponse(response);
		if (baseResponse == null) {
			// 响应中无BaseResponse的情况
			onError("801706", "", seq);
			return;
		}
		String retCode = baseResponse.retCode;
		// Only the exact text 000000 counts as success; any other retCode, null included, goes to
		// onError with the server's desc.
		if (!"000000".equals(retCode)) {
			onError(retCode, baseResponse.desc, seq);
			return;
		}

		// 返回成功，解析从响应中提取需要的数据、对象
		RESULT result = parseFrom(response);

		ResultEventSender.notifyResult(mListener, result, seq);
	}

	/**
	 * 从PBResponse中提取BaseResponse对象
	 */
	private BaseResponse extractBaseResponse(RESPONSE response) {
		BaseResponse baseResponse = null;
		Class<?> clazz = response.getClass();
		try {
			// getDeclaredField looks only at the response's own class, so a base field inherited
			// from a superclass, or one of another type, is caught, logged and returned as null.
			Field field = clazz.getDeclaredField("base");
			field.setAccessible(true);
			baseResponse = (BaseResponse) field.get(response);
		} catch (Exception e) {
			Logging.d(TAG, "extractBaseResponse()| error happened", e);
		}
		return baseResponse;
	}

	@Override
	public void onError(String errorCode, String errorMsg, long seq) {
		// Runs for every error, so the flag is set true only by 900005 and is cleared by any other
		// error code.
		TokenManager.getInstance().setReceivedError("900005".equals(errorCode));
		ResultEventSender.notifyError(mListener, errorCode, errorMsg, seq);
	}

	@Override
	public void onCancel(long seq) {
		ResultEventSender.notifyCancel(mListener, seq);
	}

	protected abstract RESULT parseFrom(RESPONSE pbResponse);
}
