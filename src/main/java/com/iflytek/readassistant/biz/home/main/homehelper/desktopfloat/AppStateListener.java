/*
 * Listens for the app moving between foreground and background on behalf of FloatingService, and
 * decides whether the desktop float should be shown or removed. When the app goes to background
 * and the switch in DesktopFloatManager is on, it asks the service to show the window and records
 * a statistics event with device details. Any other state change removes the window. Changes are
 * ignored entirely while a NoViewActivity or FloatViewActivity is the top activity, so those
 * screens never toggle the float.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat;

import android.content.Context;
import android.util.Log;

import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.DesktopFloatManager;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui.FloatViewActivity;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui.NoViewActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.device.EnvironmentInfo;

class AppStateListener implements ActivityStack.AppStateListener {

    /**
     * The service whose package-private show and remove methods are called, which is why this
     * listener lives in the same package.
     */
    final FloatingService service;

    AppStateListener(FloatingService service) {
        this.service = service;
    }

    @Override
    public void onAppStateChange(boolean backToForeground, Context context) {
        Log.d("FloatingService", "onAppStateChange foreground=" + backToForeground);
        // Both checks read the top activity at callback time and return early, so the float is
        // neither shown nor removed while one of these activities is on top.
        if (NoViewActivity.class.isInstance(ActivityStack.getInstance()
                .getTopActivity())) {
            Log.d("FloatingService", "topActivity is NoViewActivity return");
            return;
        }
        if (FloatViewActivity.class.isInstance(ActivityStack.getInstance()
                .getTopActivity())) {
            Log.d("FloatingService", "topActivity is FloatViewActivity return");
            return;
        }
        //非前台且开启了悬浮窗
        if (!backToForeground && DesktopFloatManager.getInstance()
                .isOpenDesktopFloat()) {
            Log.d("FloatingService", "onAppStateChange back");
            service.showFloatingWindow();
            // The event is recorded after every show request, even when showFloatingWindow returns
            // early because DesktopFloatPermission reports no permission.
            DataStatisticsHelper.recordOpEventWithBuilder(
                    "FT31000",
                    EventExtraBuilder.create()
                            .setExtra("d_device", EnvironmentInfo.getDeviceManufacturer())
                            .setExtra("d_model", EnvironmentInfo.getDeviceModel())
                            .setExtra("d_os_version", EnvironmentInfo.getOsVersion()));
        } else {
            Log.d("FloatingService", "onAppStateChange foreground");
            service.removeFloatingWindow();
        }
    }
}
