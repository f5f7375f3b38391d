/*
 * Turns a raw protobuf response into a typed result for the wrapped callback, so subclasses supply
 * only parseResult. onResult rejects a null response, or one without a readable base, with error
 * "801706". It forwards any retCode other than "000000" as an error carrying the server's code and
 * desc, and otherwise parses and delivers the result under the same sid. Every error path goes
 * through onError, which updates TokenManager before notifying the callback.
 */
package com.iflytek.readassistant.biz.common.pbrequest;

import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse;
import com.iflytek.readassistant.dependency.token.TokenManager;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.lang.reflect.Field;

public abstract class PbResultHandler<RESPONSE, RESULT> implements ResultCallback2<RESPONSE> {
	private static final String LOG_TAG = "PBRequestResultHandler";
	
	private ResultCallback2<RESULT> callback;
	
	public PbResultHandler(ResultCallback2<RESULT> callback) {
		this.callback = callback;
	}
	
	@Override
	public void onResult(RESPONSE result, long sid) {
		SdkLog.debug(LOG_TAG, "onResponse()| requestId= " + sid);
		if(result == null) {
			onError("801706", "", sid);
			return;
		}
		BaseResponse baseResponse = extractBaseResponse(result);
		if(baseResponse == null) {
			onError("801706", "", sid);
			return;
		}
		
		String code = baseResponse.retCode;
		if(!"000000".equals(code)) {
			onError(code, baseResponse.desc, sid);
			return;
		}
		
		RESULT toReturn = parseResult(result);
		CallbackHelper.notifyResult(callback, toReturn, sid);
	}
	
	/**
	 * Reads a field named exactly base that is declared on the response's runtime class;
	 * getDeclaredField does not search superclasses, and any reflection failure is logged and
	 * yields null, which onResult reports as 801706.
	 */
	private BaseResponse extractBaseResponse(RESPONSE result) {
		Class<?> cls = result.getClass();
		BaseResponse base = null;
		try {
			Field baseField = cls.getDeclaredField("base");
			baseField.setAccessible(true);
			base = (BaseResponse) baseField.get(result);
		} catch(Exception e) {
			SdkLog.debugWithThrowable(LOG_TAG, "extractBaseResponse()| error happened", e);
		}
		
		return base;
	}
	
	/**
	 * 错误回调，错误码是否为900005会告知令牌管理器
	 */
	@Override
	public void onError(String errorCode, String error, long sid) {
		// Any other code, including the locally raised 801706, passes false here.
		TokenManager.getInstance().setReceivedError("900005".equals(errorCode));
		CallbackHelper.notifyError(callback, errorCode, error, sid);
	}

	@Override
	public void onCancel(long time) {
		CallbackHelper.notifyCancel(callback, time);
	}
	
	/** 
	 * 从响应中得到最后要提取的内容 
	 */
	protected abstract RESULT parseResult(RESPONSE result);
}
