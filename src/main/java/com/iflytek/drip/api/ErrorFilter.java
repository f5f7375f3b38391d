/*
 * Decides from an HttpException whether the failed request may be retried.
 */
package com.iflytek.drip.api;

import com.iflytek.drip.client.error.HttpException;

public interface ErrorFilter {
	boolean isRetryable(HttpException e);
}
