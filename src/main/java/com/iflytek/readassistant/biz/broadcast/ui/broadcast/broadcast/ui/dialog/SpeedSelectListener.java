/*
 * Receives speed selections from SpeedChangeItemView for BroadcastMoreDialog. It stores the index
 * in the dialog's speedIndex and forwards it to speedCallback when one is set.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.SpeedChangeItemView;

class SpeedSelectListener implements SpeedChangeItemView.SelectListener {
    final BroadcastMoreDialog dialog;

    SpeedSelectListener(BroadcastMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSpeedSelected(int index) {
        // The index is stored first, so the dialog's onPositiveClick later reports this same
        // index.
        dialog.speedIndex = index;
        if (dialog.speedCallback != null) {
            dialog.speedCallback.onSpeedChanged(dialog.speedIndex);
        }
    }
}
