/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.iflytek.readassistant.biz.monitor;

class MonitorPlaceholder {

}
