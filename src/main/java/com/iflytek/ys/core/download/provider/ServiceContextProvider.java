package com.iflytek.ys.core.download.provider;

import android.content.Context;

/**
 * What a download task needs from the service that runs it.
 */
public interface ServiceContextProvider {

	Context getContext();

	/**
	 * A summary of the device, sent as the User-Agent of the downloads.
	 */
	String getDeviceSummary();
}
