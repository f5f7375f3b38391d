/*
 * Checks that a user id and then a token are available, fetching each one when missing, and
 * reports the outcome to a Callback. judgeUid starts a step chain keyed UID_NOT_NULL_KEY, using
 * whether the current uid is non-empty as its check. On a pass, UidCheckTask calls judgeToken,
 * whose chain keyed TOKEN_NOT_NULL_KEY ends in onSuccess or onError. UidStep and TokenStep fetch
 * the missing value and report back through the chain's Completer via the result listeners.
 */
package com.iflytek.readassistant.biz.data.judge;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.token.TokenManager;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

public class JudgeRequiredParamsHelper {
	
	public static final String UID_NOT_NULL_KEY = "uid_not_null";
	
	public static final String TOKEN_NOT_NULL_KEY = "token_not_null";
	
	
	private static final String TAG = "JudgeRequiredParamsHelper";
	
	/**
	 * Judge Uid 
	 *   not valid ===> SendGetUidRequset ===> Judge Token
	 */
	public static void judgeUid(Callback callback) {
		// A null callback ends the call with no check at all. The later tasks call the callback
		// without checking it, so they rely on this guard.
		if (callback == null) {
			return;
		}
		checkUid(callback);
	}

	private static void checkUid(Callback callback) {
		
		com.iflytek.ys.core.step.StepChainManager.get(UID_NOT_NULL_KEY)
        .check(!StringUtils2.isEmpty(UidManager.getInstance().getUid()))
        .setCheckTask(new UidCheckTask(callback))
        
        .setStep(new UidStep())
        .setFinisher(new UidStepFinisher())
        .start();

	}

	/**
	 * Judge Token
	 *   not valid ===> SendGetTokenRequset ===> Finish all
	 */
	static void judgeToken(Callback callback) {
		
		 com.iflytek.ys.core.step.StepChainManager.get(TOKEN_NOT_NULL_KEY)
         .check(TokenManager.getInstance().isTokenLegal())
         
         .setCheckTask(new TokenCheckTask(callback))
         
         .setStep(new TokenStep())
         .setFinisher(new TokenStepFinisher())
         .start();
	}

	static class TokenStep implements com.iflytek.ys.core.step.Step {

    	com.iflytek.ys.core.step.Step.Completer completer;

		private TokenStep() {}

		@Override
		public void setCompleter(com.iflytek.ys.core.step.Step.Completer completer) {
			this.completer = completer;
		}

		@Override
        public void execute() {
            SdkLog.info(JudgeRequiredParamsHelper.TAG, " SendGetTokenRequest start ");
            TokenManager.getInstance().getTokenAsync(new TokenResultListener(this));
        }
    }
	
	static class UidStep implements com.iflytek.ys.core.step.Step {

    	com.iflytek.ys.core.step.Step.Completer completer;

		private UidStep() {}

		@Override
		public void setCompleter(com.iflytek.ys.core.step.Step.Completer completer) {
			this.completer = completer;
		}

		@Override
        public void execute() {
            // The listener is registered before the request is sent, so a result delivered while
            // requestUid runs still reaches the completer.
            UidManager.getInstance().addListener(new UidResultListener(this));
            UidManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
        }
    }
	
	public static interface Callback {
		/**
		 * Judge succeed 
		 */
		public void onSuccess();
		/**
		 * This Method is called when any error occurs, will let You known what do happen.
		 */
		public void onError(String errorCode, String errorMsg);
	}
}
