/*
 * Empty marker event, posted on the SETTING event bus after the body font size is changed.
 */
package com.iflytek.readassistant.dependency.fontchange;

public class EventFontSizeSet {
}
