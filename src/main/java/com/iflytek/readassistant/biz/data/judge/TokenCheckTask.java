/*
 * Ends the token chain for the caller: a pass calls onSuccess, and a failure calls onError with
 * the fixed code and message shown.
 */
package com.iflytek.readassistant.biz.data.judge;

final class TokenCheckTask extends com.iflytek.ys.core.step.CheckTask {
	
	final JudgeRequiredParamsHelper.Callback callback;
	
	TokenCheckTask(JudgeRequiredParamsHelper.Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onPass() {
		callback.onSuccess();
	}

	@Override
	public void onFail() {
		callback.onError("300009", "error_no_token");
	}

}
