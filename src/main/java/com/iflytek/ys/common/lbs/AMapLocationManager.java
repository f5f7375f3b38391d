/*
 * Provides one lazily created, process-wide location manager behind ILbsLocationManager. Callers
 * reach it only through getInstance, because the constructor is private.
 */
package com.iflytek.ys.common.lbs;

import android.content.Context;

import com.iflytek.ys.common.lbs.location.LocationData;
import com.iflytek.ys.core.resultlistener.IResultListener;

public class AMapLocationManager implements ILbsLocationManager{

	private static final int LOCATION_SUCCESS_CODE = 0;
	private static AMapLocationManager mInstance;
	
	/**
	 * Checks the instance once without the lock and again inside it, so only the first callers pay
	 * for synchronization and just one instance is built.
	 */
	public static AMapLocationManager getInstance() {
		if(mInstance == null) {
			synchronized(AMapLocationManager.class) {
				if(mInstance == null) {
					mInstance = new AMapLocationManager();
				}
			}
		}
		
		return mInstance;
	}
	
	private AMapLocationManager(){
	}
	
	private void initData() {
	}

	@Override
	public void startLocation(Context context, final IResultListener<LocationData> listener) {
	}
}
