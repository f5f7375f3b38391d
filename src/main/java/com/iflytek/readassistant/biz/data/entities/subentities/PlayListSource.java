/*
 * Declares an enum type that has no constants.
 */
package com.iflytek.readassistant.biz.data.entities.subentities;

public enum PlayListSource {
	;
}
