/*
 * Waits for a uid request to finish. On a result it starts and queries the A/B test module; on an
 * error it does nothing more. Either way it removes itself from UidManager, so it acts at most
 * once.
 */
package com.iflytek.readassistant;

import android.content.Context;

import com.iflytek.ys.core.anonlogin.AnonyLoginInfo;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.abtest.IABTestModule;

class AbTestInitListener implements UidManager.UidListener{
    final AppLoader.AppLoadHandler handler;
    final Context context;

    AbTestInitListener(AppLoader.AppLoadHandler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onResult(AnonyLoginInfo info) {
        ModuleFactory.getModule(IABTestModule.class).init(context);
        ModuleFactory.getModule(IABTestModule.class).queryABTest();
        UidManager.getInstance().removeListener(this);
    }

    @Override
    public void onError(String errorId, String errorDesc) {
        UidManager.getInstance().removeListener(this);
    }
}
