/*
 * Lazily creates one HotExpressModelImpl and returns that same instance on every later call.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

public class HotExpressModelFactory {

	private static IHotExpressModel mHotExpressModel;
	
	public static IHotExpressModel createHotExpressModel() {
		if(mHotExpressModel == null) {
			synchronized (HotExpressModelFactory.class) {
				if(mHotExpressModel == null) {
					mHotExpressModel = new HotExpressModelImpl();
				}
			}
		}
		return mHotExpressModel;
	}
}
