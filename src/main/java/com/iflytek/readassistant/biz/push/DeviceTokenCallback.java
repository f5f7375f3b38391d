/*
 * Receives the result of the device registration started by PushController.registerDevice. On
 * success in the main process with a non-empty token, it reads the current uid and the logged-in
 * user. It then posts an AliasUploadTask to the main handler 500 ms later to bind them as aliases.
 * Failures are only logged.
 */
package com.iflytek.readassistant.biz.push;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.ys.common.push.RegisterCallback;
import com.iflytek.ys.core.bitmap.ProcessUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * 设备注册回调
 *
 */
class DeviceTokenCallback implements RegisterCallback {

    /**
     * 上一级
     */
    final PushController controller;

    DeviceTokenCallback(PushController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String deviceToken) {
        SdkLog.debug(PushController.TAG, "register onSuccess() deviceToken" + " --------> " + deviceToken);
        // 若当前进程不是主进程，则不做处理
        if(!ProcessUtils.isMainProcess(controller.context)){
            // Returning here keeps alias binding to the main process alone; any other process only
            // logs the token.
            return;
        }
        // 若deviceToken为空，则不能进行后续绑定操作
        if(!TextUtils.isEmpty(deviceToken)){
            // Any Throwable from reading the uid or the user session, or from posting the task, is
            // caught and logged here, so it does not escape the registration callback.
            try{
                String uid = UidManager.getInstance().getUid();
                UserInfo userInfo = UserSessionProvider.getUserSession().getUserInfo();
                SdkLog.debug(PushController.TAG, "onSuccess() deviceToken get, add alias uid and userid to umeng");
                TaskRunner.getMainHandler().postDelayed(
                        new AliasUploadTask(this, uid, userInfo), 500);
            } catch (Throwable e) {
                SdkLog.debugWithThrowable(PushController.TAG, "onSuccess()", e);
            }
        }
    }
    @Override
    public void onFailure(String errCode, String errMsg) {
        SdkLog.error(PushController.TAG, "register onError：-------->  errCode:" + errCode +
                ",errMsg:" + errMsg );
    }
}
