/*
 * Receives mode selections from BroadcastModeView for BroadcastMoreDialog. It records the tapped
 * view's id in clickedId and forwards the view to the dialog's optionClickListener, if one is set.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.BroadcastModeView;

class ModeClickListener implements BroadcastModeView.OnModeSelectedListener {
    final BroadcastMoreDialog dialog;

    ModeClickListener(BroadcastMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onModeSelected(View v) {
        // The id is recorded before notifying, so it is kept even when no option listener is
        // registered.
        dialog.clickedId = v.getId();
        if (dialog.optionClickListener != null) {
            dialog.optionClickListener.onOptionClick(v);
        }
    }
}
