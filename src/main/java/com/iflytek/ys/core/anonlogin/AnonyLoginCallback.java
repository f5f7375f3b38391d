package com.iflytek.ys.core.anonlogin;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class AnonyLoginCallback implements ResultCallback2<AnonyLoginInfo> {
	final AnonyLoginImpl owner;

	AnonyLoginCallback(AnonyLoginImpl owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(AnonyLoginInfo result, long id) {
		SdkLog.debug("AnonyLoginImpl", "onResult()| result= " + result + " id= " + id);
		//出错
		if (result == null) {
			// A null result reaches everyone waiting as error 801706, not as a result.
			owner.dispatchError("801706", "");
		} else {//返回结果
			owner.dispatchResult(result);
		}
		// Reset only after dispatch, so the callbacks still receive the request id. A new request
		// can start only after this.
		owner.requestId = -1;
	}

	@Override
	public void onError(String errorCode, String errorInfo, long id) {
		SdkLog.debug("AnonyLoginImpl", "onError errorCode = " + errorCode + " id = " + id);
		owner.dispatchError(errorCode, errorInfo);
		owner.requestId = -1;
	}

	@Override
	public void onCancel(long id) {
		// Cancel tells no one; it only frees the slot for the next request.
		owner.requestId = -1;
	}

}
