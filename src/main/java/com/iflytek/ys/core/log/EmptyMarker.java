/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package com.iflytek.ys.core.log;

class EmptyMarker {
}
