package com.iflytek.ys.core.request.body;

/**
 * Builds the whole request body; a request given one sends what it builds instead of packing its
 * base and param.
 */
public interface RequestBodyBuilder<REQUEST> {

	REQUEST build();
}
