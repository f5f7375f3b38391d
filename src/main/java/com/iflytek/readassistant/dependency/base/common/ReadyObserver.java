/*
 * Declares an empty public interface with no methods.
 */
package com.iflytek.readassistant.dependency.base.common;

public interface ReadyObserver {
}
