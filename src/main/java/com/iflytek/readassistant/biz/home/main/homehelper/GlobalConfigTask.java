/*
 * Runnable that asks the GlobalConfigHelper singleton to check the global configuration;
 * HomeGlobalConfigHelper posts it after a splash state event.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;

class GlobalConfigTask implements Runnable {

    final HomeGlobalConfigHelper helper;

    GlobalConfigTask(HomeGlobalConfigHelper configHelper) {
        helper = configHelper;
    }

    @Override
    public void run() {
        GlobalConfigHelper.getInstance().checkGlobalConfig();
    }
}
