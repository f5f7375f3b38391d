/*
 * Handles the reply to a tag-add request. On success it stores the update time through
 * UserTagUpdateHelper, so the once-a-day check treats today as done. Errors are only logged and
 * cancellation is ignored.
 */
package com.iflytek.readassistant.biz.push;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 添加标签后的回调函数
 */
class AddTagsCallback implements ResultCallback<String> {

    final PushModuleImpl pushModule;

    AddTagsCallback(PushModuleImpl pushModule) {
        this.pushModule = pushModule;
    }

    @Override
    public void onResult(String result, long cost) {
        SdkLog.debug("PushModuleImpl", "addTags() onSuccess");
        // 记录更新时间
        UserTagUpdateHelper.saveUpdateTime();
    }

    @Override
    public void onError(String errorCode, String errorInfo, long cost) {
        // A failed add stores no time, so needsUpdate stays true for a later retry unless a
        // success earlier today already stored one.
        SdkLog.debug("PushModuleImpl", "addTags() onError errorCode = " + errorCode
                + ", errorDes = " + errorInfo);
    }

    @Override
    public void onCancel(long requestId) {

    }
}
