/*
 * Collects request parameters into one HashMap through a fluent API. create() gives a fresh
 * builder, put and add chain, and getParams exposes that live map, so entries added later are
 * visible to callers already holding it.
 */
package com.iflytek.ys.core.request.builder;

import com.iflytek.ys.core.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

public class ParamsBuilder implements ChainedParams, ParamsHolder {

	private Map<String, String> params = new HashMap<String, String>();

	@Override
	public ChainedParams put(String key, String value) {
		return add(key, value);
	}

	private ParamsBuilder() {
		
	}

	public static ParamsBuilder create() {
		return new ParamsBuilder();
	}

	public ParamsBuilder add(String key, String value) {

		// Pairs whose key or value StringUtils2 reports empty are dropped silently, and a repeated
		// key overwrites the earlier value.
		if (StringUtils2.isEmpty(key) || StringUtils2.isEmpty(value)) {
			return this;
		} else {
			params.put(key, value);
			return this;
		}

	}

	@Override
	public Map<String, String> getParams() {
		return params;
	}

}
