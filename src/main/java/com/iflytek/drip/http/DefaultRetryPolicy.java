/*
 * Retry policy that allows a retry while the number of failures seen stays within the maximum.
 */
package com.iflytek.drip.http;

import com.iflytek.drip.client.error.HttpException;

public class DefaultRetryPolicy extends BaseRetryPolicy {

	public DefaultRetryPolicy() {
		super();
	}

	public DefaultRetryPolicy(int maxRetries) {
		super(maxRetries);
	}

	@Override
	public boolean shouldRetry(HttpException exception) {
		// The count rises before the check, so with the default maximum of 1 the first failure
		// retries (1 <= 1) and the second stops (2 > 1).
		retryCount++;
		return isWithinRetryLimit();
	}

	protected boolean isWithinRetryLimit() {
		return retryCount <= maxRetries;
	}

}
