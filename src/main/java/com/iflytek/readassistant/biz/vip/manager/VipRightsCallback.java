/*
 * Replaces VipInfoManager's rights list with the list from the latest rights response. Cancel and
 * error leave the previous list in place, so findRightInfo keeps serving older data.
 */
package com.iflytek.readassistant.biz.vip.manager;

import com.iflytek.readassistant.route.common.entities.RightInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * @ClassName: VipRightsCallback
 * @Description: 回调，添加所有权益数据到VipInfoManager中
 *
 */
class VipRightsCallback implements ResultCallback<List<RightInfo>> {
    final VipInfoManager manager;

    VipRightsCallback(VipInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(long requestId) {
    }

    @Override
    public void onResult(List<RightInfo> rightInfos, long requestId) {
        SdkLog.info("VipInfoManager", "sendVipRightRequest onResult rightInfos=" + rightInfos);
        if(manager.rightsList.size()>0){
            manager.rightsList.clear();
        }
        // Clearing before adding keeps the list equal to the latest response rather than growing
        // it. For example, an older list of 3 followed by a response of 2 leaves 2 entries.
        manager.rightsList.addAll(rightInfos);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
    }
}
