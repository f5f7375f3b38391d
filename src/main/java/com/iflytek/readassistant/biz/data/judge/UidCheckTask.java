/*
 * Decides what follows the uid chain: a pass starts the token check with the same callback, and a
 * failure calls onError with a fixed code.
 */
package com.iflytek.readassistant.biz.data.judge;

final class UidCheckTask extends com.iflytek.ys.core.step.CheckTask {
	
	final JudgeRequiredParamsHelper.Callback callback;
	
	UidCheckTask(JudgeRequiredParamsHelper.Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onPass() {
		JudgeRequiredParamsHelper.judgeToken(callback);
	}

	@Override
	public void onFail() {
		callback.onError("300004", "error_no_uid");
	}

}
