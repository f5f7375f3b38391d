/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.iflytek.readassistant.dependency.base.common;

class ParamsHelper {
}
