/*
 * Runs when Umeng init completes. In the main process it starts push setup and sends
 * UmengInitService an intent with ACTION_INIT_UMENG to init Umeng there. Push registration is
 * scheduled in every process.
 */
package com.iflytek.readassistant;

import android.content.Intent;

import com.iflytek.readassistant.biz.common.UmengInitService;
import com.iflytek.readassistant.biz.push.PushController;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengInitHelper;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ProcessUtils;

class UmengInitCallback implements UmengInitHelper.InitCallback{
    final AppLoader loader;

    UmengInitCallback(AppLoader appLoader) {
        this.loader = appLoader;
    }

    @Override
    public void onComplete() {
        // 友盟初始化完成后进行推送初始化
        if (ProcessUtils.isMainProcess(loader.context)) {
            PushController.getInstance(loader.context).initPush();
        }
        // Unlike initPush, registration is scheduled whatever the process.
        PushController.getInstance(loader.context).scheduleRegister();
        // 主进程中通过Service初始化友盟
        if (ProcessUtils.isMainProcess(loader.context)) {
            try {
                Intent intent = new Intent(loader.context, UmengInitService.class);
                intent.setAction("ACTION_INIT_UMENG");
                // A failure to start the service is logged, not thrown, so the callback completes.
                loader.context.startService(intent);
            } catch (Exception e) {
                SdkLog.error("AppLoader", "notify channel process init umeng Exception=", e);
            }
        }
    }
}
