/*
 * Reports the asynchronous token request back to its TokenStep's completer: a token completes it
 * with true, an error fails it, and nothing happens while the completer is unset.
 */
package com.iflytek.readassistant.biz.data.judge;

import com.iflytek.readassistant.dependency.token.TokenCache;

class TokenResultListener implements TokenCache.TokenCallback {
	
	final JudgeRequiredParamsHelper.TokenStep tokenStep;
	
	TokenResultListener(JudgeRequiredParamsHelper.TokenStep tokenStep) {
		this.tokenStep = tokenStep;
	}

	@Override
	public void onToken(String token) {
		if(tokenStep.completer!=null)
			tokenStep.completer.complete(true);
	}

	@Override
	public void onError(String errorCode, String errorMsg) {
		if(tokenStep.completer!=null)
			tokenStep.completer.fail();
	}

}
