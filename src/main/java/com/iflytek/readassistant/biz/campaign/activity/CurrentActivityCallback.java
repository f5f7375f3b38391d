/*
 * Receives the current-activity response for CurrentActivityManager. Every outcome (result, error
 * or cancel) clears the manager's requesting flag so requestCurrentActivity can fire again, and
 * only a result is saved into the manager's cached list.
 */
package com.iflytek.readassistant.biz.campaign.activity;

import com.iflytek.readassistant.biz.data.voice.model.ActivityInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class CurrentActivityCallback implements ResultCallback2<List<ActivityInfo>> {

    final CurrentActivityManager cam;

    CurrentActivityCallback(CurrentActivityManager cam) {
        this.cam = cam;
    }

    @Override
    public void onResult(List<ActivityInfo> activityInfoList, long requestId) {
        SdkLog.debug(cam.TAG, "onResult()| activityInfoList= " + activityInfoList);
        // Cleared before saving so the flag resets even when saveActivityInfoList ignores an empty
        // list.
        cam.requesting = false;
        cam.saveActivityInfoList(activityInfoList);
    }

    @Override
    public void onError(String action, String error, long requestId) {
        SdkLog.debug(cam.TAG, "onError()| errorCode= " + action + " errorDesc= " + error);
        cam.requesting = false;
    }

    @Override
    public void onCancel(long requestId) {
        cam.requesting = false;
    }


}
