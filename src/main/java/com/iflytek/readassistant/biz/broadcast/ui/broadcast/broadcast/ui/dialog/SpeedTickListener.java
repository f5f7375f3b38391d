/*
 * Receives tick changes from the TickSeekBar in SpeedChangeDialog, saves the progress as
 * speedIndex and passes it to the dialog's listener if one is set.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import com.iflytek.readassistant.dependency.base.ui.view.TickSeekBar;

class SpeedTickListener implements TickSeekBar.OnTickChangeListener {
    final SpeedChangeDialog dialog;

    SpeedTickListener(SpeedChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTickChanged(int progress) {
        // The raw progress value is used directly as the speed index.
        dialog.speedIndex = progress;
        if (dialog.listener != null) {
            dialog.listener.onSpeedChanged(dialog.speedIndex);
        }
    }
}
