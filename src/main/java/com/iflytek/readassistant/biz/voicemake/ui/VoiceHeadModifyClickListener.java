package com.iflytek.readassistant.biz.voicemake.ui;

import android.view.View;

import com.iflytek.readassistant.R;

/**
 * Buttons under the voice head crop view: close leaves without saving, confirm keeps the cropped
 * picture.
 */
class VoiceHeadModifyClickListener implements View.OnClickListener {
    final VoiceHeadModifyActivity activity;

    VoiceHeadModifyClickListener(VoiceHeadModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_button:
                activity.finish();
                break;
            case R.id.confirm_button:
                activity.confirmCrop();
                break;
            default:
                break;
        }
    }
}
