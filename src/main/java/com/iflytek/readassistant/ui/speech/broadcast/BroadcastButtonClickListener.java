/*
 * Opens BroadcastActivity on any tap of the broadcast button. It uses the button's context and
 * passes no extras.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;

/**
 * 点击播放按钮：进入播放页
 */
class BroadcastButtonClickListener implements View.OnClickListener {
    final BroadcastButton button;

    BroadcastButtonClickListener(BroadcastButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        AndroidUtil.gotoActivity(button.getContext(), BroadcastActivity.class, null);
    }
}
