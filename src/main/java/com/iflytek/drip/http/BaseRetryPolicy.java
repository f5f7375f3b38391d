/*
 * Shared state for retry policies: a maximum retry count that defaults to one, and a counter that
 * subclasses advance.
 */
package com.iflytek.drip.http;

import com.iflytek.drip.api.RetryPolicy;

public abstract class BaseRetryPolicy implements RetryPolicy {

	public static final int DEFAULT_MAX_RETRIES = 1;
	/**
	 * Starts at zero and is not reset here, so it counts failures across every use of one
	 * instance.
	 */
	protected int retryCount;
	protected int maxRetries;

	public BaseRetryPolicy() {
		this(DEFAULT_MAX_RETRIES);
	}

	public BaseRetryPolicy(int maxRetries) {
		this.maxRetries = maxRetries;
	}

	@Override
	public int getMaxRetries() {
		return maxRetries;
	}

	@Override
	public void setMaxRetries(int maxRetries) {
		this.maxRetries = maxRetries;
	}

}
