/*
 * Runs on every PollingHelper tick, which happens on the timer thread. It passes the presenter's
 * latestArticleTime to the model's update request, and the Long result arrives at countListener.
 */
package com.iflytek.readassistant.biz.fastnews.presenter;

import com.iflytek.readassistant.biz.fastnews.data.PollingHelper;
import com.iflytek.ys.core.log.SdkLog;

class CheckUpdatePollingListener implements PollingHelper.PollingListener {
    final FastNewsPresenter presenter;

    CheckUpdatePollingListener(FastNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPoll() {
        SdkLog.debug("FastNewsPresenter", "CheckUpdatePollingListener onTime() | check article update");
        // No request is made while the presenter has no model.
        if (null != presenter.model) {
            presenter.model.requestUpdateTime(presenter.latestArticleTime, presenter.countListener);
        }
    }
}
