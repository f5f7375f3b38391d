/*
 * Connects the pull-to-refresh frame to CommonListView. A refresh may start only while the list
 * allows it and its content sits at the top. A started refresh is forwarded to the list's
 * load-more listener, which ContentListView sets to ContentListCallback.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.view.View;

import com.iflytek.ys.core.log.SdkLog;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CommonListRefreshHandler implements PtrHandler {

    final CommonListView commonListView;

    CommonListRefreshHandler(CommonListView commonListView) {
        this.commonListView = commonListView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Both conditions must hold. The refreshEnabled flag is the switch set on the list view,
        // and the library default check confirms that the content cannot scroll further up.
        return commonListView.refreshEnabled && PtrDefaultHandler.checkContentCanBePulledDown(
                frame,
                content,
                header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The debug call runs only when SDK logging is enabled.
        if (SdkLog.isEnabled()) {
            SdkLog.debug("CommonListView", "onRefreshBegin()");
        }
        if (commonListView.loadMoreListener != null) {
            commonListView.loadMoreListener.onRefresh();
        }
    }

}
