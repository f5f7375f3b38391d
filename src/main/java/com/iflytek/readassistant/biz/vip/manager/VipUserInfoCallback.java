/*
 * Stores the member info returned by the server in VipInfoManager's cache, then announces the
 * change. Cancel and error do nothing, so the previously cached info remains.
 */
package com.iflytek.readassistant.biz.vip.manager;

import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * @ClassName: VipUserInfoCallback
 * @Description: 请求成功后，保存用户会员信息，并发出会员信息事件
 *
 */
class VipUserInfoCallback implements ResultCallback<VipInfo> {
    final VipInfoManager manager;

    VipUserInfoCallback(VipInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(long requestId) {}

    @Override
    public void onResult(VipInfo result, long requestId) {
        // The cache is saved before the event is posted, so subscribers that call getUserInfo read
        // the new value.
        manager.saveUserInfoCache(result);
        manager.notifyVipInfoChanged();
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {}
}
