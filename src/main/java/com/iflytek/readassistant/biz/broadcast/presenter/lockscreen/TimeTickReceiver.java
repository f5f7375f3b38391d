/*
 * Receiver that forwards every intent it gets to the presenter's refreshTime, ignoring the
 * intent's contents. It holds a strong reference to the presenter.
 */
package com.iflytek.readassistant.biz.broadcast.presenter.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeTickReceiver extends BroadcastReceiver {
    final LockScreenPresenter presenter;
    TimeTickReceiver(LockScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        presenter.refreshTime();
    }
}
