/*
 * Handles the alert message fetched for CommonAlertModuleImpl. The id of the last alert shown is
 * kept in FlySettings, and a message with that same id is skipped. Otherwise the text is shown in
 * a non-cancelable action sheet on the top activity, a display event is recorded and the new id is
 * stored. Cancel and error callbacks do nothing.
 */
package com.iflytek.readassistant.biz.commonalert;

import android.app.Activity;

import com.iflytek.readassistant.biz.commonalert.model.AlertMessage;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class AlertResultListener implements ResultCallback2<AlertMessage> {
    final CommonAlertModuleImpl owner;

    AlertResultListener(CommonAlertModuleImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(AlertMessage alertMessage, long id) {
        SdkLog.debug("CommonAlertModuleImpl", "onResult() alertMessage = " + alertMessage);
        if (alertMessage == null) {
            return;
        }
        // Only the latest shown id is kept. Showing alert A, then B, then receiving A again
        // displays A a second time.
        final String alertIdSettled = FlySettings.getSettings().getString(
                "com.iflytek.readassistant.KEY_COMMON_ALERT_ID");
        if (alertIdSettled != null && alertIdSettled.equals(alertMessage.getAlertId())) {
            SdkLog.debug("CommonAlertModuleImpl", "onResult() alert message with id " + alertIdSettled
                    + " has shown");
            // 此告警已经显示过，直接终结
            return;
        }
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        // With no top activity nothing is shown and the id is not saved, so the same alert can
        // appear on a later request.
        if (topActivity != null) {
            // 显示该通告
            ActionSheetBuilder
                    .create()
                    .setTitle(alertMessage.getAlertText())
                    .setCancelText("\u77e5\u9053\u4e86")
                    .setCancelable(false).setCallback(new AlertDialogAction(this))
                    .show(topActivity);
            DataStatisticsHelper.recordOpEvent("FT19001");
            // 记录下来id，方面免再次打扰用户
            FlySettings.getSettings().setString("com.iflytek.readassistant.KEY_COMMON_ALERT_ID",
                    alertMessage.getAlertId());
        }
    }

    @Override
    public void onCancel(long id) {
    }

    @Override
    public void onError(String errorId, String errorDesc, long reqId) {
    }
}
