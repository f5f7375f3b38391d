/*
 * Posted with a delay by HomeVersionHelper, this task starts an update check that reports back to
 * that helper through UpdateCheckListener.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import com.iflytek.readassistant.biz.update.presenter.VersionAutoUpdatePresenter;

class CheckVersionTask implements Runnable {
    final HomeVersionHelper helper;

    CheckVersionTask(HomeVersionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        VersionAutoUpdatePresenter.getInstance(helper.getAppContext()).checkVersion(helper);
    }
}
