/*
 * Receives the guide site reply for GuideSiteInfoManager.refresh. A non-empty list goes to
 * notifyListChanged, so it is cached and replaces the current list. An empty or null list, or any
 * error, leaves the existing list and cache untouched.
 */
package com.iflytek.readassistant.biz.subscribe.guidesite;

import com.iflytek.readassistant.biz.data.voice.GuideSiteInfo;
import com.iflytek.ys.core.callback.ResultCallbackAdapter;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 告知加载结果
 *
 */
class GuideSiteLoadCallback extends ResultCallbackAdapter<List<GuideSiteInfo>> {

    final GuideSiteInfoManager manager;

    GuideSiteLoadCallback(GuideSiteInfoManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onResult(List<GuideSiteInfo> guideSiteInfoList, long requestId) {
        SdkLog.debug("GuideSiteInfoManager", "onResult() | guideSiteInfoList = " + guideSiteInfoList);
        if (CollectionUtils.isEmpty(guideSiteInfoList)) {
            return;
        }

        // 重新保存到本地
        this.manager.notifyListChanged(guideSiteInfoList);
    }

    /**
     * Errors are only logged here, and no retry is made.
     */
    @Override
    public void onError(String errorId, String message, long requestId) {
        SdkLog.debug("GuideSiteInfoManager", "onError()");
    }
}
