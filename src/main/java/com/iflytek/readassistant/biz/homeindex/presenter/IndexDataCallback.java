/*
 * Turns the loader's outcome into view updates for HomeIndexPresenter. On success it refreshes the
 * view part for each source type in the presenter's current items, then ends the refresh as
 * successful. On error it ends the refresh as failed and shows a message. It reads presenter.items
 * and presenter.controller at call time, so a result after the view was cleared is dropped.
 */
package com.iflytek.readassistant.biz.homeindex.presenter;

import com.iflytek.readassistant.biz.homeindex.model.SourceTypeItem;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

class IndexDataCallback implements ResultCallback<Object> {

    final HomeIndexPresenter presenter;
    IndexDataCallback(HomeIndexPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result, long requestId) {
        if (presenter.controller == null) {
            SdkLog.debug("HomeIndexPresenter", "onResult() view is null");
            return;
        }
        // Type "1" refreshes the quick entry and "2" refreshes the banner. Null entries and any
        // other type are skipped, and success is reported once after the loop.
        for (SourceTypeItem item : presenter.items) {
            if (item == null) {
                continue;
            }
            String type = item.getSourceType();
            if ("1".equals(type)) {
                presenter.controller.refreshQuickEntry();
            } else if ("2".equals(type)) {
                presenter.controller.refreshBanner();
            }
        }
        presenter.controller.setRefreshResult(true, null);

    }

    @Override
    public void onError(String code, String errorMsg, long requestId) {
        if (presenter.controller != null) {
            presenter.controller.setRefreshResult(false, null);
            presenter.controller.showErrorMessage("更新数据失败");
        }
    }

    /**
     * A cancelled request changes nothing in the view.
     */
    @Override
    public void onCancel(long requestId) {

    }
}
