/*
 * Receives the login result for the listen card row and opens a generic web page screen, titled
 * with the listen card name, at a fixed URL. The result flag is not checked, so the screen opens
 * for whatever result is passed.
 */
package com.iflytek.readassistant.biz.settings;

import android.os.Bundle;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.settings.listencard.H5CommonActivity;

class ListenCardCallbackHandler implements LoginHelper.ResultCallback {
    final ListenCardSettingView settingView;

    ListenCardCallbackHandler(ListenCardSettingView view) {
        this.settingView = view;
    }

    @Override
    public void onResult(boolean result) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_H5_ACTIVITY_TITLE",
                settingView.context.getString(R.string.listen_card_name));
        bundle.putString("EXTRA_H5_ACTIVITY_URL",
                "http://h5.example/listen-card/index.html#/");
        AndroidUtil.gotoActivity(settingView.getContext(), H5CommonActivity.class, bundle);
    }
}
