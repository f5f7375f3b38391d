/*
 * Pairs the local and server origins of a resource with the text prefix each one uses.
 */
package com.iflytek.readassistant.route.common.entities.model;

public enum ResourceOrigin {
	LOCAL("local_"), SERVER("server_");

	private final String prefix;

	private ResourceOrigin(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefix() {
		return prefix;
	}
}
