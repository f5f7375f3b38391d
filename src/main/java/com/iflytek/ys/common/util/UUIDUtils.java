/*
 * Returns one identifier: the cached copy, else the value stored in settings, else a new random
 * UUID saved there.
 */
package com.iflytek.ys.common.util;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.UUID;

public class UUIDUtils {
	
	private static final String TAG = "IflyEnviroment";
	
	private static final String UUID_KEY = TAG + ".UUID_KEY";
	
	private static String mUUID = "";
	
	public static String getUUID(){
		
		if (StringUtils.isEmpty(mUUID)) {
			mUUID = IflySetting.getInstance().getString(UUID_KEY);
			if(StringUtils.isEmpty(mUUID)){
				try{
					mUUID = UUID.randomUUID().toString();
					// If saving throws, the error is logged and the generated value is still
					// cached and returned, so it is not saved again later.
					IflySetting.getInstance().setSetting(UUID_KEY, mUUID);
				}catch(Exception e){
					Logging.e(TAG, "", e);
				} 
			}
			
		}
		
		return mUUID;
	}

}
