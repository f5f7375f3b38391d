/*
 * Runs on TokenCache's executor. It gets a token from AntiHacker, refreshes the serial in
 * TokenManager, hands the token to AccountPlatform and stamps the fetch time. It then calls back
 * with the token, which may be empty; onError is not called here.
 */
package com.iflytek.readassistant.dependency.token;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.yousheng.AntiHacker;

class TokenFetchTask implements Runnable{
	final TokenCache tokenCache;
	final TokenCache.TokenCallback callback;
	
	TokenFetchTask(TokenCache tokenCache, TokenCache.TokenCallback callback) {
		this.tokenCache = tokenCache;
		this.callback = callback;
	}
	
	@Override
	public void run() {
    	tokenCache.token = AntiHacker.tokenFor(false);
    	TokenManager.getInstance().loadSn();
    	SdkLog.info("TokenCache", " Get Token result mAuToken empty=" + StringUtils2.isEmpty(tokenCache.token));
    	AccountPlatform.setToken(tokenCache.token);
        tokenCache.tokenTime = System.currentTimeMillis();
        if(callback != null){
        	callback.onToken(tokenCache.token); 	
        }
	}

}
