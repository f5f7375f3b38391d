/*
 * Shows a radio dialog listing every BroadcastMode, labelled by BroadcastModeManager, with the
 * current mode checked. The dialog's listener is a ModeSelectListener built around this selector.
 * Each showDialog call reads the mode afresh and builds a new dialog. A PlayModeSelectorListener
 * with cancel and accept callbacks can be set on the selector.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.content.Context;

import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastMode;
import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingDialog;
import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingItem;

import java.util.ArrayList;

/**
 * 播放模式 点状显示
 */
public class PlayModeSelector {

    private Context context;

    public PlayModeSelector(Context context) {
        this.context = context;
    }

    /**
     * This initializer runs before the constructor body assigns context, so ModeSelectListener is
     * handed a selector whose context is still null at that moment.
     */
    private RadioSettingDialog.RadioSettingListener dialogListener = new ModeSelectListener(this);

    public void showDialog() {
        BroadcastModeManager manager = BroadcastModeManager.getInstance();
        // Item ids and the selected index are both BroadcastMode ordinals, so the current mode is
        // checked. Reordering the enum keeps the two in step.
        int selectedMode = manager.getMode().ordinal();
        ArrayList<RadioSettingItem> items = new ArrayList<RadioSettingItem>();
        for (BroadcastMode mode : BroadcastMode.values())
            items.add(new RadioSettingItem(mode.ordinal(), 0, manager.getLabel(mode)));
        RadioSettingDialog dialog = new RadioSettingDialog(context, "播放模式", items, selectedMode,
                dialogListener);
        dialog.show();
    }

    PlayModeSelectorListener listener;

    public interface PlayModeSelectorListener {
        public void onCancel();

        public void onAccept();
    }

    public void setListener(PlayModeSelectorListener listener) {
        this.listener = listener;
    }
}
