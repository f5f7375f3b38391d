/*
 * Receives the Long result of the polling update request. With no view it does nothing. For a
 * positive count it posts ShowUnreadTipTask to the main handler, so the view is updated on the
 * main thread. Cancels are ignored and errors are only logged.
 */
package com.iflytek.readassistant.biz.fastnews.presenter;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

class CountListener implements ResultCallback2<Long> {
    final FastNewsPresenter presenter;

    CountListener(FastNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel(long l) {

    }

    @Override
    public void onResult(Long count, long l) {
        SdkLog.debug("FastNewsPresenter", "onResult() | count = " + count);
        if (null == presenter.view) {
            return;
        }
        // A count of zero or below shows no hint and leaves any current hint as it is.
        if (count > 0) {
            TaskRunner.getMainHandler().post(new ShowUnreadTipTask(this));
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long l) {
        SdkLog.debug("FastNewsPresenter", "onError() | errorCode = " + errorCode + ", errorDesc = " + errorDesc);
    }
}
