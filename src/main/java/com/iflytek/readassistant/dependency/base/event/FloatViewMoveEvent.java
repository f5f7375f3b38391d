/*
 * An event class with no data; FloatViewPosStore posts it after each position update so
 * subscribers can read the new position.
 */
package com.iflytek.readassistant.dependency.base.event;

public class FloatViewMoveEvent {
}
