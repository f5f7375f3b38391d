/*
 * Holds the current token and the time it was last fetched, refilled by TokenFetchTask on one
 * background thread. getToken queues a fetch when empty and returns at once, possibly still empty.
 * getTokenAsync answers from the cache or fetches, while fetchToken always fetches.
 */
package com.iflytek.readassistant.dependency.token;

import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TokenCache {	
    private static final String TAG = "TokenCache";
	/**
	 * One worker thread, so fetch tasks run one at a time in submission order.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	String token;
    long tokenTime;
    
	public synchronized String getToken() {
    	if(StringUtils2.isEmpty(token)) {
    		getTokenAsync(null);
    	}
        return token;
    }

    public synchronized void getTokenAsync(TokenCallback callback) {
    	if(!StringUtils2.isEmpty(token)) {
    		if(callback != null) {
    			callback.onToken(token);    			
    		}
    		return;
    	}
    	
    	fetchToken(callback);
    }
    
    public void fetchToken(TokenCallback callback) {
    	SdkLog.info(TAG, "re Get Token:");
    	executor.execute(new TokenFetchTask(this, callback));

    }
    
    public long getTokenTime() {
    	return tokenTime;
    }

    public interface TokenCallback {
        void onToken(String token);

        void onError(String errorId,String description);
    }
}
