package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.b_2;
import in.srain.cube.views.ptr.f;

/**
 * Pull-to-refresh handler that ties the pull to the fragment's scroll position.
 */
class RefreshHandler implements f {

    final HomeIndexFragment fragment;

    RefreshHandler(HomeIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        // A pull can start only when scrollableLayout is at its top; otherwise false. At the top,
        // the decision goes to b_2.b.
        if (fragment.scrollableLayout.isAtTop()) {
            return b_2.b(frame, content, header);
        } else {
            return false;
        }
    }

    @Override
    public void a(PtrFrameLayout frame) {
        // Forwarded only when the refresh view and its UI handler both exist.
        if (fragment.pullRefreshView != null && fragment.pullRefreshView.getPtrUIHandler() != null) {
            fragment.pullRefreshView.getPtrUIHandler().a(frame);
        }
    }
}
