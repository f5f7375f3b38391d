/*
 * Requests a fresh share red dot when the user logs in while the document tabs are visible.
 * Logouts and hidden states are ignored; notifyChildrenVisible covers the tabs becoming visible
 * later.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.content.Context;

import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.ys.core.app.ActivityStack;

class LoginStateListener implements ActivityStack.AppStateListener {
    final DocumentSubFragment host;

    LoginStateListener(DocumentSubFragment host) {
        this.host = host;
    }

    @Override
    public void onAppStateChange(boolean isLogin, Context context) {
        if (isLogin && (host.isUserVisible())) {
            RedDotManager.getInstance().requestShareRedDot();
        }
    }
}
