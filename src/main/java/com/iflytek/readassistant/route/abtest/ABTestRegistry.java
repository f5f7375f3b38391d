/*
 * Declares an empty public class with no fields or methods.
 */
package com.iflytek.readassistant.route.abtest;

public class ABTestRegistry {
}
