/*
 * Home-route module that fetches an operations alert when the app starts. The constructor
 * registers the instance on the external event bus. When a SplashState event arrives on the main
 * thread, the module checks that the network is available. It then starts a request through
 * AlertMessageHelper, and AlertResultListener handles the result.
 */
package com.iflytek.readassistant.biz.commonalert;

import com.iflytek.readassistant.biz.commonalert.helper.AlertMessageHelper;
import com.iflytek.readassistant.biz.splash.a.SplashState;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.home.HomeRoute;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 功能简述：公共告警模块。
 */
public class CommonAlertModuleImpl implements HomeRoute {
    private static final String TAG = "CommonAlertModuleImpl";

    // 是否已经显示过，本地保存表，如果显示过，这里保存commonAlertMessage中的id
    private static final String KEY_COMMON_ALERT_ID = "com.iflytek.readassistant.KEY_COMMON_ALERT_ID";


    public CommonAlertModuleImpl() {
        // This registration is what delivers onEventMainThread calls; without it no alert is
        // requested.
        EventBusManager.registerIfNotRegistered(this, EventBusType.EXTERNAL);
    }

    @Override
    public void handleHomeCreate() {
        SdkLog.debug(TAG, "handleHomeCreate()");
    }

    public void onEventMainThread(EventBaseParam baseParam) {
        // 应用启动
        if(baseParam instanceof SplashState){
            requestCommonAlert();
        }
    }

    /**
     * 请求运营告警信息
     * <p>
     */
    private void requestCommonAlert() {
        SdkLog.debug(TAG, "requestCommonAlert()");

        // While offline the request is skipped, and nothing here retries it later.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.debug(TAG, "requestCommonAlert() network is not available");
            return;
        }

        AlertMessageHelper helper = new AlertMessageHelper();
        helper.requestAlertMessage(new AlertResultListener(this));
    }

}
