/*
 * Receives the outcome of a home-page data fetch for UserIndexDataManager. Every outcome clears
 * the manager's requesting flag so the next fetch can start, and only a result is saved.
 */
package com.iflytek.readassistant.biz.session.request;

import com.iflytek.readassistant.biz.session.model.UserIndexData;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 获取用户首页数据回调
 */
class UserIndexResultListener implements ResultCallback2<UserIndexData> {
    final UserIndexDataManager manager;

    UserIndexResultListener(UserIndexDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(UserIndexData userIndexData, long reqId) {
        SdkLog.debug(UserIndexDataManager.TAG, "onResult()| userIndexData= " + userIndexData);
        manager.requesting = false;
        // The flag is cleared before saving. A null result still clears the flag but is ignored by
        // saveUserIndexData, so the old data remains.
        manager.saveUserIndexData(userIndexData);
    }

    @Override
    public void onError(String errCode, String errDesc, long reqId) {
        SdkLog.debug(UserIndexDataManager.TAG, "onError()| errorCode= " + errCode + " errorDesc= " + errDesc);
        manager.requesting = false;
    }

    @Override
    public void onCancel(long reqId) {
        manager.requesting = false;
    }
}
