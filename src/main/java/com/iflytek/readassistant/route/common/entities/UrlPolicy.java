/*
 * Pairs each URL policy with an integer code and parses a code back into a policy.
 */
package com.iflytek.readassistant.route.common.entities;

// URL策略
public enum UrlPolicy {
	CONTENT_URL(Constants.CONTENT_URL),
	SOURCE_URL(Constants.SOURCE_URL);

	private final int mValue;

	public int getValue() {
		return mValue;
	}

	private UrlPolicy(int value) {
		mValue = value;
	}
	
	/**
	 * Only 1 gives SOURCE_URL; any other code, such as 0, 7 or -1, gives CONTENT_URL.
	 */
	public static UrlPolicy parseFromValue(int value){
		if(Constants.SOURCE_URL == value){
			return SOURCE_URL;
		}else{//默认为 CONTENT_URL
			return CONTENT_URL;
		}
	}

	private static class Constants {
		private static final int CONTENT_URL = 0;
		private static final int SOURCE_URL = 1;
	}
}
