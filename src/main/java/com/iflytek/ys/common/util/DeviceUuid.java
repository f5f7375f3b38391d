/*
 * Returns a random UUID for the install. It comes from the in-memory cache first, then from the
 * FlySettings store, and otherwise is generated and saved there.
 */
package com.iflytek.ys.common.util;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.UUID;

public class DeviceUuid {
	
	private final static String TAG = "IflyEnviroment";
	private final static String UUID_KEY_NAME = TAG + ".UUID_KEY";
	
	//设备ID
	private static String uuid = "";
	
	public static String getUuid(){	
	    if(!StringUtils2.isEmpty(uuid)){
	    	return uuid;
	    }
	    uuid = FlySettings.getSettings().getString(UUID_KEY_NAME);
		if(!StringUtils2.isEmpty(uuid)){
			return uuid;
		}
	    // If saving fails, the generated value is still returned, so a later process may create a
	    // different one.
	    try{
			uuid = UUID.randomUUID().toString();	
			FlySettings.getSettings().putString(UUID_KEY_NAME,uuid);
	    }catch(Exception e){
	    	SdkLog.errorWithThrowable(TAG, "", e);
	    }
		return uuid;
	}

}
