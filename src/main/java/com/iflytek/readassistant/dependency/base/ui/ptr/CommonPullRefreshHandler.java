/*
 * Connects the pull-to-refresh frame to CommonPullRefreshView. A pull is allowed only when the
 * view's refreshEnabled flag is set and the content is at its top. A started refresh becomes a
 * pull-down callback on the view's refresh listener, if one is set.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.util.Log;
import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CommonPullRefreshHandler implements PtrHandler {

    final CommonPullRefreshView pullRefreshView;

    CommonPullRefreshHandler(CommonPullRefreshView pullRefreshView) {
        this.pullRefreshView = pullRefreshView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // When refreshEnabled is false, every pull is refused, even if the content is already at
        // the top.
        return pullRefreshView.refreshEnabled && PtrDefaultHandler.checkContentCanBePulledDown(frame,
                content,
                header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // This debug line is written on every refresh start, with no logging switch.
        Log.d("CommonPullRefreshView", "onRefreshBegin()");
        if (pullRefreshView.refreshListener != null) {
            pullRefreshView.refreshListener.onPullDown();
        }
    }

}
