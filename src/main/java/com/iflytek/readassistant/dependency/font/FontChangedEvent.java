/*
 * Empty marker event posted on the SETTING bus when the font mode changes.
 */
package com.iflytek.readassistant.dependency.font;

public class FontChangedEvent {
}
