/*
 * Creates request builders, either from an HTTP method and URL or from a map of parameters.
 */
package com.iflytek.drip.api;

import com.iflytek.drip.client.request.RequestBuilder;

import java.util.Map;

public interface RequestFactory {
	
	RequestBuilder newCall(String method,String url);
	RequestBuilder newCall(Map<String, String> param);
}
