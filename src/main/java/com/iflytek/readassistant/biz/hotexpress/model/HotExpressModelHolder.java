/*
 * Lazily creates and returns one shared HotExpressModelImpl, rechecking null inside the class lock
 * so only one is built.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

public class HotExpressModelHolder {
	private static HotExpressModel instance;
	
	public static HotExpressModel getModel() {
		if (instance == null) {
			synchronized (HotExpressModelHolder.class) {
				if (instance == null) {
					instance = new HotExpressModelImpl();
				}
			}
		}
		return instance;
	}
}
