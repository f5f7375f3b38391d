/*
 * Reacts when the app moves between foreground and background for DocumentMainFragment. It asks
 * RedDotManager to request the share red dot again only when the app comes to the front while that
 * fragment is visible.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.content.Context;

import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.ys.core.app.ActivityStack;

/**
 * app状态监听
 */
class LoginChangeListener implements ActivityStack.AppStateListener {

    final DocumentMainFragment fragment;

    LoginChangeListener(DocumentMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAppStateChange(boolean isFront, Context context) {
        // 刷新文档红点提示
        if (isFront && fragment.isUserVisible()) {
            RedDotManager.getInstance().requestShareRedDot();
        }
    }

}
