package com.iflytek.ys.core.http.request;

import android.content.Context;

/**
 * What a RequestHandle asks of the one that made it: the context it runs in and the key it goes
 * by (null for none).
 */
public interface DownloadCallback {

	Context getContext();

	String getKey();
}
