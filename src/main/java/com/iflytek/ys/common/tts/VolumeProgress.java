/*
 * Turns a one-time stored volume level into an amplification ratio for VolumeRaiseManager.
 * loadVolumeRatio deletes the stored level as it reads it, so each stored value can yield a raised
 * ratio only once.
 */
package com.iflytek.ys.common.tts;

import android.os.Build;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.settings.KeyValueStore;
import com.iflytek.ys.core.log.SdkLog;

public class VolumeProgress
{
    private final static String TAG = "VolumeProgressLoader";
    private static final String VOLUME_KEY = "settings_current_volume";

    public static boolean hasStoredVolume()
    {
        return FlySettings.getSettings().contains(VOLUME_KEY);
    }

    public static float loadVolumeRatio(int streamMaxVolume)
    {
        final KeyValueStore settings = FlySettings.getSettings();
        // The key is removed straight after the read, so hasStoredVolume is false from then on.
        int volume = settings.getInt(VOLUME_KEY);
        settings.remove(VOLUME_KEY);
        SdkLog.debug(TAG, "loadVolume()| storedVolume= " + volume);

        int step = getVolumeStep(streamMaxVolume);
        float volumeRatio = VolumeRaiseManager.RATIO_NORMAL;
        // A stored level one step above the stream maximum means medium and two steps means max.
        // Example: on a meizu device with a maximum of 60 the step is 4, so 64 gives 1.5, 68 gives
        // 3.0 and anything else gives 1.
        if (volume == (streamMaxVolume + step))
        {
            volumeRatio = VolumeRaiseManager.RATIO_MEDIUM;
        }
        else if (volume == (streamMaxVolume + 2 * step))
        {
            volumeRatio = VolumeRaiseManager.RATIO_MAX;
        }
        return volumeRatio;
    }

    private static int getVolumeStep(int mMaxVolume)
    {
        // Only a device reported as meizu with a maximum of exactly 60 uses a step of 4.
        if (isMeizuDevice() && mMaxVolume == 60)
        {
            return 4;
        }
        else
        {
            return 1;
        }
    }

    public static boolean isMeizuDevice()
    {
        if (Build.MANUFACTURER.equalsIgnoreCase("meizu"))
        {
            return true;
        }
        return false;
    }
}
