/*
 * Shows a single-choice dialog listing every BroadcastMode, with the current mode preselected, and
 * on confirm stores the chosen mode in the BroadcastModeManager singleton before notifying an
 * optional listener. Items are keyed by enum ordinal, so item ids and the preselected id are
 * positions in BroadcastMode.values(). Cancel only forwards to the listener and leaves the mode
 * unchanged.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.content.Context;

import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastMode;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingDialog;
import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingItem;

import java.util.ArrayList;
import java.util.List;

public class BroadcastModeDialogHelper {

    //点击对话框选项时，修改播放模式，再返回监听

    private Context mContext;
    /**
     * May stay null; both callbacks check it before calling.
     */
    IBroadcastModeListener mListener;

    public BroadcastModeDialogHelper(Context context) {
        mContext = context;
    }

    public void showDialog() {
        BroadcastModeManager modeManager = BroadcastModeManager.getInstance();
        // The ordinal serves as the preselected id because each item below gets its mode's ordinal
        // as id.
        int selectId = modeManager.getBroadcastMode().ordinal();

        List<RadioSettingItem> settingItems = new ArrayList<>();
        for (BroadcastMode mode : BroadcastMode.values()) {
            settingItems.add(new RadioSettingItem(mode.ordinal(), 0, modeManager.getLabel(mode)));
        }
        RadioSettingDialog dialog = new RadioSettingDialog(mContext, "播放模式", settingItems,
                selectId, mRadioSetListener);

        dialog.show();
    }

    private RadioSettingDialog.RadioSettingListener mRadioSetListener = new RadioSettingDialog.RadioSettingListener() {
        @Override
        public void onConfirm(RadioSettingItem radioSettingItem) {
            // A null item returns before the listener is told anything.
            if (radioSettingItem == null) {
                return;
            }
            // Maps the id back to a mode; if no ordinal matches, the mode is left unchanged but
            // onChoose still fires.
            for (BroadcastMode mode : BroadcastMode.values()) {
                if (radioSettingItem.getId() == mode.ordinal()) {
                    BroadcastModeManager.getInstance().setBroadcastMode(mode);
                    break;
                }
            }
            if (mListener != null) {
                mListener.onChoose();
            }
        }

        @Override
        public void onCancel() {
            if (mListener != null) {
                mListener.onCancel();
            }
        }
    };

    public void setBroadcastModeListener(IBroadcastModeListener listener) {
        mListener = listener;
    }

    public interface IBroadcastModeListener {

        void onChoose();

        void onCancel();

    }

}
