/*
 * Turns volume key presses into steps of the boosted playback volume kept by VolumeRaiseManager.
 * The manager's status code decides whether the key is consumed, which level toast is shown and
 * what ratio is logged to Umeng. Returning true from onKeyDown swallows the key, and false lets
 * the system handle it. onResume forwards to the manager, and every call uses the Context given at
 * construction.
 */
package com.iflytek.readassistant.dependency;

import android.content.Context;
import android.view.KeyEvent;

import com.iflytek.readassistant.dependency.statisitics.umeng.impl.DefaultUmengEventHelper;
import com.iflytek.ys.common.tts.VolumeRaiseManager;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.HashMap;

/**
 * 音量增大 辅助Helper
 */
public class VolumeRaiseHelper {
    private final static String TAG = "VolumeRaiseHelper";
    private final static String ACTION_VOLUME_UP = "volume_up";
    private final static String ACTION_VOLUME_DOWN = "volume_down";
    private final Context mContext;

    public VolumeRaiseHelper(Context context) {
        this.mContext = context;
    }

    /**
     * For volume up, statuses -1, 1, 2 and 3 show a toast, and only 2 and 3 also log ratios 1.5
     * and 3.0. Status 0 is consumed silently, and any other status, or any other key, returns
     * false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                int volumeUpStatus = VolumeRaiseManager.getInstance(mContext).handleKeyUp();
                switch (volumeUpStatus) {
                    case -1:
                    case 1:
                    case 2:
                    case 3:
                        showVolumeToast(volumeUpStatus, KeyEvent.KEYCODE_VOLUME_UP);
                        if (volumeUpStatus == 2) {
                            recordEvent(ACTION_VOLUME_UP, 1.5F);
                        } else if (volumeUpStatus == 3) {
                            recordEvent(ACTION_VOLUME_UP, 3.0F);
                        }
                        return true;
                    case 0:
                        return true;
                    default:
                        return false;
                }
            // Each inner switch returns in every branch, so the volume-up case never falls through
            // into this one.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                int volumeDownStatus = VolumeRaiseManager.getInstance(mContext).handleKeyDown();
                // Volume down shows a toast only for statuses 1 and 2, logging ratios 1.5 for
                // status 2 and 1.0 for status 1; status 0 is consumed without a toast.
                switch (volumeDownStatus) {
                    case 1:
                    case 2:
                        showVolumeToast(volumeDownStatus, KeyEvent.KEYCODE_VOLUME_DOWN);
                        if (volumeDownStatus == 2) {
                            recordEvent(ACTION_VOLUME_DOWN, 1.5F);
                        } else {
                            recordEvent(ACTION_VOLUME_DOWN, 1.0F);
                        }
                        return true;
                    case 0:
                        return true;
                    default:
                        return false;
                }

        }
        return false;
    }

    public void onResume() {
        VolumeRaiseManager.getInstance(mContext).onResume();
    }

    /**
     * Levels map as 1 to 100%, 2 to 150%, and -1 or 3 to the 300% maximum; any other level or key
     * shows nothing.
     */
    private void showVolumeToast(int levelId, int volumeKey) {
        switch (volumeKey) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                switch (levelId) {
                    case 1:
                        showToast("音量: " + "100%\n按音量+继续增大音量");
                        break;
                    case 2:
                        showToast("音量: " + "150%\n按音量+继续增大音量");
                        break;
                    case -1:
                    case 3:
                        showToast("音量: " + "300%\n已达到最大音量");
                        break;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                switch (levelId) {
                    case 1:
                        showToast("音量: " + "100%\n按音量-继续减小音量");
                        break;
                    case 2:
                        showToast("音量: " + "150%\n按音量-继续减小音量");
                        break;
                    case -1:
                    case 3:
                        showToast("音量: " + "300%\n已达到最大音量");
                        break;
                }
                break;
        }
    }

    private void showToast(String text) {
        ToastUtils.toast(mContext, text);
    }

    /**
     * 记录友盟统计事件
     *
     * @param rateInt 音量相对正常音量的倍数，如 150% 则传值应为1.5
     */
    private void recordEvent(String action, float rateInt) {
        Logging.d(TAG, "recordEvent()" + "| action= " + action + " ratio= " + rateInt);
        // Both values go in as strings under event id broadcast_volume_raise; for example, ratio
        // 1.5F becomes "1.5".
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("ratio", String.valueOf(rateInt));
        DefaultUmengEventHelper.recordEvent("broadcast_volume_raise", params);
    }
}
