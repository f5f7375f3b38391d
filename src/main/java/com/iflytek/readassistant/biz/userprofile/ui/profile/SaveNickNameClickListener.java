/*
 * On save, checks network availability first, then rejects empty text, and only then sends the
 * nickname through the activity's presenter with a callback that finishes the screen on success.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.view.View;

import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.StringUtils2;

class SaveNickNameClickListener implements View.OnClickListener {
    final NickNameModifyActivity activity;

    SaveNickNameClickListener(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!EnvironmentInfo.isNetworkAvailable()) {
            activity.showError2("\u7f51\u7edc\u672a\u8fde\u63a5");
        } else {
            String s = activity.editText.getText().toString();
            if (StringUtils2.isEmpty(s)) {
                activity.showError2("昵称不能为空");
            } else {
                activity.presenter.uploadText(s, new SaveNickNameCallback(this));
            }
        }
    }
}
