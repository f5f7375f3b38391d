/*
 * Converts a one-time stored volume record into a gain ratio for VolumeRaiseManager. A stored
 * value one step above the stream maximum means 150%, two steps above means 300%, and anything
 * else means 100%. The record is deleted as soon as it is read.
 */
package com.iflytek.ys.common.speech;

import android.os.Build;

import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.settings.ISettings;
import com.iflytek.ys.core.util.log.Logging;

public class VolumeProgressLoader {
	
	private static final String TAG = "VolumeProgressLoader";
	
	private static final String SETTINGS_CURRENT_VOLUME = "settings_current_volume";
	
	public static boolean isSet() {
		return IflySetting.getInstance().isSetted(SETTINGS_CURRENT_VOLUME);
		
	}
	
	public static float loadProgress(int maxVolume) {
		ISettings settings = IflySetting.getInstance();
		// The value is read before the removal on the next statement, so a second call finds the
		// record gone.
		int storedVolume = settings.getInt(SETTINGS_CURRENT_VOLUME);
		//read next, remove settings_current_volume;
		settings.removeSetting(SETTINGS_CURRENT_VOLUME);
		Logging.d(TAG, "loadVolume()| storedVolume= " + storedVolume);
		// Example: with maxVolume 15 and step 1, a stored 16 gives RATIO_150, 17 gives RATIO_300,
		// and 15 gives RATIO_100. Under the isMeizu rule with maxVolume 60, 64 and 68 give 150%
		// and 300%.
		int delta = getStep(maxVolume);
		float ratio = VolumeRaiseManager.RATIO_100;
		if (storedVolume == maxVolume + delta) {
			ratio = VolumeRaiseManager.RATIO_150;
		} else if (storedVolume == maxVolume + delta * 2) {
			ratio = VolumeRaiseManager.RATIO_300;
		}
		return ratio;
	}
	
	//魅族最大音量为60时，步长为4；
	private static int getStep(int maxVolume) {
		if (isMeizu() && maxVolume == 60) {
			return 4;
		}
		return 1;
	}
	
	public static boolean isMeizu() {
		String vendor = Build.MANUFACTURER;
		// Compared without regard to case, so any capitalisation of the vendor name matches.
		if (vendor.equalsIgnoreCase("meizu")) {
			return true;
		}
		return false;
	}

}
