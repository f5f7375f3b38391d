/*
 * Forwards taps on the modify dialog's picture area to its ModifyListener.onPicClick, and does
 * nothing while no listener is set.
 */
package com.iflytek.readassistant.biz.voicemake.ui.dialogs;

import android.view.View;

/**
 * 图片点击监听
 */

class PicClickListener implements View.OnClickListener {

    final TrainVoiceModifyDialog dialog;

    PicClickListener(TrainVoiceModifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(dialog.listener != null){
            dialog.listener.onPicClick();
        }
    }
}
