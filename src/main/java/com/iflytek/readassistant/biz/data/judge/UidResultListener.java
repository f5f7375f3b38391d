/*
 * Reports the uid request back to its UidStep's completer: any result completes it with true, an
 * error fails it, and nothing happens while the completer is unset. The login info itself is never
 * read.
 */
package com.iflytek.readassistant.biz.data.judge;

import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.core.anonlogin.AnonyLoginInfo;

class UidResultListener implements UidManager.UidListener {

	final JudgeRequiredParamsHelper.UidStep uidStep;
	
	UidResultListener(JudgeRequiredParamsHelper.UidStep uidStep) {
		this.uidStep = uidStep;
	}
	
	@Override
	public void onResult(AnonyLoginInfo result) {
		if(uidStep.completer!=null)
			uidStep.completer.complete(true);
	}

	@Override
	public void onError(String errCode, String errMsg) {
		if(uidStep.completer!=null)
			uidStep.completer.fail();
	}
}
