/*
 * Click handler shared by every mode row. It stores the clicked row's id as selectedId, notifies
 * the mode listener with the row and then refreshes the selected state of all rows.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.view.View;

/**
 * 播报模式 点击事件监听
 */
class ModeClickListener implements View.OnClickListener {
    final BroadcastModeView broadcastModeView;

    ModeClickListener(BroadcastModeView broadcastModeView) {
        this.broadcastModeView = broadcastModeView;
    }

    @Override
    public void onClick(View v) {
        this.broadcastModeView.selectedId = v.getId();
        this.broadcastModeView.modeListener.onModeSelected(v);
        this.broadcastModeView.updateSelection(v);
    }
}
