/*
 * Login callback for the h5_activity jump that opens the common H5 page with a title and URL taken
 * from the jump's extra JSON.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.settings.listencard.H5CommonActivity;

class H5ActivityCallback implements LoginHelper.ResultCallback {
    private final JumpHandler jumpHandler;
    private final String title;
    private final String url;

    H5ActivityCallback(JumpHandler jumpHandler, String title, String url) {
        this.jumpHandler = jumpHandler;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onResult(boolean isLogin) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_H5_ACTIVITY_TITLE", title);
        bundle.putString("EXTRA_H5_ACTIVITY_URL", url);
        AndroidUtil.gotoActivity(jumpHandler.getContext(), H5CommonActivity.class, bundle);
    }
}
