package com.iflytek.ys.core.http.interfaces;

import android.content.Context;

/**
 * What an http request may ask of its owner.
 */
public interface HttpContext {

	Context getContext();

	/**
	 * The User-Agent to send, or null for the default.
	 */
	String getUserAgent();
}
