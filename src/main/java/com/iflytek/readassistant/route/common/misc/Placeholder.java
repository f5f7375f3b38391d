/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.iflytek.readassistant.route.common.misc;

public class Placeholder {
	
}
