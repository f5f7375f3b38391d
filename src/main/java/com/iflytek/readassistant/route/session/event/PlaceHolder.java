/*
 * Empty class with no members; unused warnings on it are suppressed.
 */
package com.iflytek.readassistant.route.session.event;

@SuppressWarnings("unused")
public class PlaceHolder {
}
