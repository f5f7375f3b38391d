/*
 * First step of a tag update: receives the wanted tag list and, if it has entries, hands it to the
 * module's updateTagsReal. Failures and cancellation are only logged.
 */
package com.iflytek.readassistant.biz.push;

import android.content.Context;

import java.util.List;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 更新推送标签功能回调
 */
class UpdateTagsCallback implements ResultCallback<List<String>> {

    final PushModuleImpl pushModule;
    final Context context;

    UpdateTagsCallback(PushModuleImpl pushModule, Context context) {
        this.pushModule = pushModule;
        this.context = context;
    }

    @Override
    public void onResult(List<String> strings, long cost) {
        SdkLog.debug("PushModuleImpl", "updateTags onResult() tags = " + strings);
        // A null or empty list goes to onError, which only logs. No tags change and no time is
        // saved, so needsUpdate stays true.
        if (CollectionUtils.isEmpty(strings)) {
            // 标签列表为空，按错误处理
            onError("", "801706", cost);
            return;
        }

        pushModule.updateTagsReal(context, strings);
    }

    @Override
    public void onError(String errorCode, String errorInfo, long cost) {
        SdkLog.debug("PushModuleImpl", "updateTags onError() errorCode = " + errorCode
                + ", errorDes = " + errorInfo);
    }

    @Override
    public void onCancel(long requestId) {
        SdkLog.debug("PushModuleImpl", "updateTags onCancel() requestId = " + requestId);
    }
}
