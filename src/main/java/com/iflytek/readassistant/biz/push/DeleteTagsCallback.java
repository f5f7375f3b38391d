/*
 * Second step of replacing the tags: once the current tags are deleted, the tags held by the
 * parent GetTagsCallback are added through its module. A failed delete is only logged, so no tags
 * are added then.
 */
package com.iflytek.readassistant.biz.push;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 删除现有标签后的回调
 */
class DeleteTagsCallback implements ResultCallback<String> {

    final GetTagsCallback parent;

    DeleteTagsCallback(GetTagsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String result, long cost) {
        SdkLog.debug("PushModuleImpl", "updateTagsReal deleteTags onResult()");
        parent.pushModule.addTags(parent.context, parent.tags);
    }

    @Override
    public void onError(String errorCode, String errorInfo, long cost) {
        SdkLog.debug("PushModuleImpl", "updateTagsReal deleteTags onError() errorCode = " + errorCode
                + ", errorDes = " + errorInfo);
    }

    @Override
    public void onCancel(long requestId) {

    }
}
