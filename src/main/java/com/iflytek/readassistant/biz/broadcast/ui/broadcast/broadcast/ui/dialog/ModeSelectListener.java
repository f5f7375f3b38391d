/*
 * Turns the confirm or cancel of a radio-setting dialog into a broadcast mode change for a
 * PlayModeSelector. It reports the outcome through the selector's listener, and skips the report
 * when that listener is null.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastMode;
import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingDialog;
import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingItem;

class ModeSelectListener implements RadioSettingDialog.RadioSettingListener {
    final PlayModeSelector selector;

    ModeSelectListener(PlayModeSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onConfirm(RadioSettingItem radioSettingItem) {
        // A null item ends the call without changing the mode or notifying the selector's
        // listener.
        if (radioSettingItem == null) {
            return;
        }

        // Item ids are matched against BroadcastMode ordinals, so id 0 picks the first constant. An id
        // with no match leaves the mode unchanged but still reports onAccept.
        final int selectedItemId = radioSettingItem.getId();
        final BroadcastMode[] playModes = BroadcastMode.values();
        // Linear search over all modes. Ordinals are unique and the loop breaks on the first
        // match, so setMode runs at most once.
        for (BroadcastMode mode : playModes) {
            if (selectedItemId == mode.ordinal()) {
                final BroadcastModeManager modeManager = BroadcastModeManager.getInstance();
                modeManager.setMode(mode);
                break;
            }
        }
        if (selector.listener != null) {
            selector.listener.onAccept();
        }
    }

    @Override
    public void onCancel() {
        // Cancel leaves the mode untouched and only forwards the event.
        if (selector.listener != null) {
            selector.listener.onCancel();
        }
    }
}
