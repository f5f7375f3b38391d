/*
 * Turns volume key presses into calls on VolumeRaiseManager, which returns an int state. From that
 * state it decides whether the key is consumed, which volume-level toast to show and which
 * statistics event to record. handleKey is the entry point: it gets a state from the manager, then
 * passes it to showVolumeLevelToast for the message and to recordVolumeEvent for the event and its
 * ratio. release asks the manager to refresh. The handler keeps only the Context it was given and
 * reaches the manager through getInstance(context) on every call.
 */
package com.iflytek.readassistant.dependency;

import android.content.Context;
import android.view.KeyEvent;

import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.ys.common.tts.VolumeRaiseManager;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.HashMap;

public class VolumeKeyHandler {
    private static final String ACTION_VOLUME_UP = "volume_up";
    private static final String ACTION_VOLUME_DOWN = "volume_down";
    private static final String TAG = "VolumeRaiseHelper";

    private final Context context;

    public VolumeKeyHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns true when the key is consumed here, so a caller such as a dialog's onKeyDown skips
     * its default handling. It returns false for any key other than the two volume keys, and for
     * any state the inner switches don't list, which leaves the press to the system.
     */
    public boolean handleKey(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // For volume down, state 0 is consumed with no toast and no event. States 1 and 2
                // show a toast and record an event with ratio 1.0 or 1.5. Any other state returns
                // false.
                int state = VolumeRaiseManager.getInstance(context).handleVolumeDown();
                switch (state) {
                    case 0:
                        return true;
                    case 1:
                    case 2:
                        showVolumeLevelToast(state, KeyEvent.KEYCODE_VOLUME_DOWN);
                        if (state == 2) {
                            recordVolumeEvent(ACTION_VOLUME_DOWN, 1.5f);
                        } else {
                            recordVolumeEvent(ACTION_VOLUME_DOWN, 1.0f);
                        }
                        return true;
                    default:
                        return false;
                }
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume up accepts more states. Both -1 and 3 show the 300% toast. Events are
                // recorded only for state 2 (ratio 1.5) and state 3 (ratio 3.0), so states -1 and
                // 1 show a toast without an event.
                state = VolumeRaiseManager.getInstance(context).handleVolumeUp();
                switch (state) {
                    case 0:
                        return true;
                    case -1:
                    case 1:
                    case 2:
                    case 3:
                        showVolumeLevelToast(state, KeyEvent.KEYCODE_VOLUME_UP);
                        if (state == 2) {
                            recordVolumeEvent(ACTION_VOLUME_UP, 1.5f);
                        } else if (state == 3) {
                            recordVolumeEvent(ACTION_VOLUME_UP, 3.0f);
                        }
                        return true;
                    default:
                        return false;
                }
            default:
                return false;
        }
    }

    public void release() {
        VolumeRaiseManager.getInstance(context)
                .refresh();
    }

    // 状态 3 和 -1 都提示已达到最大音量
    private void showVolumeLevelToast(int state, int key) {
        // Picks the message by key first, then by state. Any other key, or any state outside 1, 2,
        // 3 and -1, shows nothing. State 1 maps to 100% and state 2 to 150%.
        switch (key) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                switch (state) {
                    case 1:
                        showToast("音量: 100%\n按音量+继续增大音量");
                        break;
                    case 2:
                        showToast("音量: 150%\n按音量+继续增大音量");
                        break;
                    case 3:
                    case -1:
                        showToast("音量: 300%\n已达到最大音量");
                        break;
                    default:
                        break;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                switch (state) {
                    case 1:
                        showToast("音量: 100%\n按音量-继续减小音量");
                        break;
                    case 2:
                        showToast("音量: 150%\n按音量-继续减小音量");
                        break;
                    case 3:
                    case -1:
                        showToast("音量: 300%\n已达到最大音量");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    private void showToast(String str){
        ToastUtils.showToast(context, str);
    }

    /**
     * Logs the action and ratio, then records the "broadcast_volume_raise" event with both values
     * as string parameters. For example, ratio 1.5f becomes "1.5" through String.valueOf.
     */
    private void recordVolumeEvent(String action, float ratio){
        SdkLog.d(TAG, "recordEvent()| action= " + action + " ratio= " + ratio);
        HashMap<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("ratio", String.valueOf(ratio));
        UmengEventHelper.recordEventWithParams("broadcast_volume_raise", map);
    }
}
