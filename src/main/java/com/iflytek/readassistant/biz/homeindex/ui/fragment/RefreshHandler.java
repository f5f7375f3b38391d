package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler that ties the pull to the fragment's scroll position.
 */
class RefreshHandler implements PtrHandler {

    final HomeIndexFragment fragment;

    RefreshHandler(HomeIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull can start only when scrollableLayout is at its top; otherwise false. At the top,
        // the decision goes to PtrDefaultHandler.checkContentCanBePulledDown.
        if (fragment.scrollableLayout.isAtTop()) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        } else {
            return false;
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Forwarded only when the refresh view and its UI handler both exist.
        if (fragment.pullRefreshView != null && fragment.pullRefreshView.getPtrUIHandler() != null) {
            fragment.pullRefreshView.getPtrUIHandler().onRefreshBegin(frame);
        }
    }
}
