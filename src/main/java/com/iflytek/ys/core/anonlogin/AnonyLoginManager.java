package com.iflytek.ys.core.anonlogin;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.xml.XmlElement;

/**
 * 匿名登录
 */
public interface AnonyLoginManager {

	/**
	 * Starts an anonymous login; while one is running, returns its id and queues the callback.
	 */
	public long request(String api, XmlElement additionParams, ResultCallback2<AnonyLoginInfo> callback);
	
	/**
	 * Listeners get every result and error, not only those of their own request.
	 */
	public void addListener(ResultCallback2<AnonyLoginInfo> callback);
	
	public void removeListener(ResultCallback2<AnonyLoginInfo> callback);
}
