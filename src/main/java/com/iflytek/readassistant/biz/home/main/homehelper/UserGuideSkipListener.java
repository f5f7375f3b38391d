/*
 * Ends the guide from the skip button by calling the host's onFinish directly.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.view.View;

class UserGuideSkipListener implements View.OnClickListener {
    final UserGuideHelper host;
    UserGuideSkipListener(UserGuideHelper host){
        this.host = host;
    }
    @Override
    public void onClick(View v) {
        host.onFinish();
    }
}
