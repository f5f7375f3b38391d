/*
 * Holds an adjustable retry limit and decides whether a given HttpException should be retried.
 */
package com.iflytek.drip.api;

import com.iflytek.drip.client.error.HttpException;

public interface RetryPolicy {
	int getMaxRetries();
	void setMaxRetries(int maxRetries);
	boolean shouldRetry(HttpException error);
}
