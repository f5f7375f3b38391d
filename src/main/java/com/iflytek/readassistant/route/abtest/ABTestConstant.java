/*
 * An empty public class that declares no constants, fields or methods.
 */
package com.iflytek.readassistant.route.abtest;

public class ABTestConstant {

}
