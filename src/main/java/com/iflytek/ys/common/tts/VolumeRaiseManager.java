/*
 * Extends the music stream past its hardware maximum by scaling 16-bit PCM samples in software.
 * The ratio steps through 1, 1.5 and 3.0. At the stream maximum, volume-up raises the ratio
 * instead of the system volume, and volume-down lowers the ratio before it touches the system
 * volume. Each change is saved in FlySettings; the constructor and refresh reload it and keep it
 * only while the stream is still at maximum. adjustPcm applies the current ratio to audio data.
 */
package com.iflytek.ys.common.tts;

import android.content.Context;
import android.media.AudioManager;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;

@SuppressWarnings("ALL")
public class VolumeRaiseManager
{
    private final static String RATIO_KEY = "settings_current_ratio";
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int NO_CHANGE = -1;

    /**
     * currentRatio is compared to these with ==, so a stored ratio equal to none of them is
     * handled like normal by the key handlers.
     */
    public static float RATIO_NORMAL = 1f;
    public static float RATIO_MEDIUM = 1.5f;
    public static float RATIO_MAX = 3.0f;

    private float currentRatio = RATIO_NORMAL;

    private static final String TAG = "VolumeRaiseManager";

    /**
     * All volume reads and adjustments use the music stream.
     */
    private final static int STREAM_TYPE = AudioManager.STREAM_MUSIC;
    private static VolumeRaiseManager instance;
    private int maxVolume;
    private final AudioManager audioManager;

    private VolumeRaiseManager(Context context)
    {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(STREAM_TYPE);
        // audioManager and maxVolume must be set before this runs, because loadRatio reads both.
        loadRatio();
    }


    private void loadRatio()
    {
        // A level left by VolumeProgress is used only while the ratio is still normal, and reading
        // it deletes it.
        if (RATIO_NORMAL == currentRatio && VolumeProgress.hasStoredVolume())
        {
            currentRatio = VolumeProgress.loadVolumeRatio(maxVolume);
            SdkLog.debug(TAG, "loadRatio()| load ratio from progress, ratio= " + currentRatio);
        }

        // The saved ratio takes precedence, and the derived value is only the default when nothing
        // is saved. Example: a saved 1.5 gives 1.5 at maximum volume, but at any lower volume it
        // resets to 1.0 and 1.0 is saved.
        float storedRatio = FlySettings.getSettings().getFloat(RATIO_KEY, currentRatio);
        int currentVolume = audioManager.getStreamVolume(STREAM_TYPE);
        SdkLog.debug(TAG, "loadRatio()| storedRatio= " + storedRatio + " realVolume= "
                + currentVolume);

        // 只有当前音量为最大时才沿用已保存的放大倍率
        currentRatio = (currentVolume == maxVolume ? storedRatio : 1.0f);
        saveRatio();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static final VolumeRaiseManager getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (VolumeRaiseManager.class)
            {
                if (instance == null)
                {
                    instance = new VolumeRaiseManager(context);
                }
            }
        }
        return instance;
    }

    public void refresh()
    {
        loadRatio();
    }

    public int handleKeyDown()
    {
        SdkLog.debug(TAG, "handleKeyDown()| mMaxVolume= " + maxVolume
                + " mRatio= " + currentRatio);

        // With a raised ratio, volume-down only lowers the ratio and shows the volume UI with
        // direction 0 (ADJUST_SAME), leaving the stream level unchanged. The return values 2 and 1
        // name the new ratio level.
        if (currentRatio == RATIO_MAX)
        {
            currentRatio = RATIO_MEDIUM;
            adjustStreamVolume(ZERO);
            saveRatio();
            return TWO;
        } else if (currentRatio == RATIO_MEDIUM)
        {
            currentRatio = RATIO_NORMAL;
            adjustStreamVolume(ZERO);
            saveRatio();
            return ONE;
        } else
        {
            adjustStreamVolume(AudioManager.ADJUST_LOWER);
        }
        // 0 means the ratio stayed normal and the system volume was lowered instead.
        return ZERO;
    }

    public int handleKeyUp()
    {
        SdkLog.debug(TAG, "handleKeyUp()| mMaxVolume= " + maxVolume
                + " mRatio= " + currentRatio);

        int currentVolume = audioManager.getStreamVolume(STREAM_TYPE);

        // At the max ratio, volume-up only shows the UI and returns -1.
        if (currentRatio == RATIO_MAX)
        {
            adjustStreamVolume(ZERO);
            return NO_CHANGE;
        } else if (currentRatio == RATIO_MEDIUM)
        {
            currentRatio = RATIO_MAX;
            adjustStreamVolume(ZERO);
            saveRatio();
            return THREE;
        } else
        {
            // Uses the level read before any adjustment. At maximum the ratio goes to medium;
            // below it the system volume is raised, and 1 is returned if that step reached the
            // maximum.
            if (currentVolume == maxVolume)
            {
                currentRatio = RATIO_MEDIUM;
                adjustStreamVolume(ZERO);
                saveRatio();
                return TWO;
            } else
            {
                adjustStreamVolume(AudioManager.ADJUST_RAISE);
                currentVolume = audioManager.getStreamVolume(STREAM_TYPE);
                if (currentVolume == maxVolume)
                {
                    return ONE;
                }
            }
        }
        return ZERO;
    }

    private void saveRatio()
    {
        FlySettings.getSettings().putFloat(RATIO_KEY, currentRatio);
    }


    public byte[] adjustPcm(byte[] wavData)
    {
        return scalePcm(wavData, currentRatio);
    }

    private void adjustStreamVolume(int direction)
    {
        audioManager.adjustStreamVolume(STREAM_TYPE, direction, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * Combines two bytes little-endian, with b1 as the low byte. Example: 0x34 and 0x12 give
     * 0x1234.
     */
    private static short toShort(byte b1, byte b2)
    {
        return (short) ((short) (b1 & 0xff) | ((short) (b2 & 0xff) << 8));
    }

    /**
     * Scales signed 16-bit little-endian samples in place: dst is the same array as src, so the
     * caller's buffer is overwritten and then returned.
     */
    private static byte[] scalePcm(byte[] src, float ratio)
    {
        if (src == null)
        {
            return src;
        }

        // A ratio of 1 returns the input untouched.
        if (ratio == 1.0f)
        {
            return src;
        }

        byte[] dst = src;

        // An odd trailing byte is left unscaled.
        int dstLen = src.length / 2;
        double ratioD = ratio;
        for (int i = 0; i < dstLen; ++i)
        {
            short val = toShort(src[2 * i], src[2 * i + 1]);
            double srcPcm = (double) val;
            double dstPcm = srcPcm * ratioD;
            // Clamps to the short range so loud samples saturate instead of wrapping. Example:
            // 20000 at ratio 3.0 gives 60000, which is clamped to 32767.
            if (dstPcm > 32767)
            {
                dstPcm = 32767;
            } else if (dstPcm < -32768)
            {
                dstPcm = -32768;
            }
            // The cast truncates toward zero, so -100.5 becomes -100.
            val = (short) dstPcm;

            dst[2 * i] = (byte) (val & 0xff);
            // The arithmetic shift keeps the sign in the high byte, matching the layout toShort
            // reads.
            dst[2 * i + 1] = (byte) (val >> 8);
        }
        return dst;
    }

    /** Same as {@link #handleKeyDown()}. */
    public int handleVolumeDown()
    {
        return handleKeyDown();
    }

    /** Same as {@link #handleKeyUp()}. */
    public int handleVolumeUp()
    {
        return handleKeyUp();
    }

    /** Re-reads the volume state when the page comes back; same as {@link #refresh()}. */
    public void onResume()
    {
        refresh();
    }
}
