package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.view.View;

import com.iflytek.readassistant.R;

/**
 * Buttons under the head picture crop view: close leaves without saving, confirm uploads the
 * cropped picture.
 */
class HeadPictureClickListener implements View.OnClickListener {
    final HeadPictureModifyActivity activity;

    HeadPictureClickListener(HeadPictureModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_button:
                activity.finish();
                break;
            case R.id.confirm_button:
                activity.uploadPicture();
                break;
            default:
                break;
        }
    }
}
