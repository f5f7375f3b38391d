/*
 * Handles the nickname upload result for SaveNickNameClickListener: success finishes the nickname
 * screen, and an error is logged and shown with the first error string appended to the message.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.ys.core.callback.AsyncCallback;
import com.iflytek.ys.core.log.SdkLog;

class SaveNickNameCallback extends AsyncCallback<Object> {
    final SaveNickNameClickListener listener;

    SaveNickNameCallback(SaveNickNameClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onResult(Object obj) {
        listener.activity.finish();
    }

    @Override
    public void onError(String s, String s1) {
        SdkLog.info("NickNameModifyActivity", "uploadHeadPicture Error  s=" + s + " desc=" + s1);
        listener.activity.showError2((new StringBuilder("昵称修改失败: ")).append(s).toString());
    }
}
