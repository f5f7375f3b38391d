/*
 * Writes the quick-entry JSON string to FlySettings under the key QuickEntryCacheHelper reads
 * back; it runs on the background handler that setEntries posts to.
 */
package com.iflytek.readassistant.biz.homeindex.helper;

import com.iflytek.ys.common.util.FlySettings;

/**
 * 保存快捷入口的动作在异步线程完成
 *
 */

class SaveCacheRunnable implements Runnable{
    final QuickEntryCacheHelper helper;
    final String json;

    SaveCacheRunnable(QuickEntryCacheHelper helper,String json){
        this.helper = helper;
        this.json = json;
    }

    @Override
    public void run() {
        FlySettings.getSettings().putString("KEY_QUICK_ENTRY_CACHE", json);
    }
}
