/*
 * Process-wide flag saying whether the splash is showing. It starts as true until setShowingSplash
 * changes it, and getInstance creates the single instance lazily.
 */
package com.iflytek.readassistant.biz.splash.model;

public class SplashStateManager {
	
	private SplashStateManager(){}
	private static SplashStateManager mInstance;
	private boolean mIsShowingSplash = true;
	
	public static final SplashStateManager getInstance(){
		if(mInstance == null){
			synchronized(SplashStateManager.class){
				if(mInstance == null){
					mInstance = new SplashStateManager();
				}
			} 
		}
		return mInstance;
	}
	
	public boolean isShowingSplash() {
		return mIsShowingSplash;
	}
	
	public void setShowingSplash(boolean isShowing){
		this.mIsShowingSplash = isShowing;
	}

}
