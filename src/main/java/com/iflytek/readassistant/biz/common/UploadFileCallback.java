/*
 * Adapts the upload request's protobuf callback to the core ResultCallback. A response with a base
 * block and retCode 000000 yields its file path. A missing base (error -5), any other code, or a
 * request error is passed on as an error with the message 请求失败. With a null wrapped callback, both
 * paths only log.
 */
package com.iflytek.readassistant.biz.common;

import com.iflytek.readassistant.biz.common.pbrequest.dispatch.ResultCallback;
import com.iflytek.readassistant.dependency.generated.pb.nano.UploadFileResponseProto;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 上传文件回调
 */
final class UploadFileCallback implements ResultCallback<UploadFileResponseProto.UploadFileResponse> {

    final com.iflytek.ys.core.callback.ResultCallback callback;

    UploadFileCallback(com.iflytek.ys.core.callback.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(long handle, UploadFileResponseProto.UploadFileResponse response) {
        // A missing base is mapped to the local code -5, so callers still receive an error.
        if (response.base == null) {
            onError(handle,"-5");
            return;
        }

        String responseCode = response.base.retCode;
        if (!"000000".equals(responseCode)) {
            onError(handle,responseCode);
            return;
        }
        SdkLog.debug("UploadFileHelper", "onResponse()| filePath= " + response.filePath);
        if (callback != null) {
            // The file path comes first and the handle second, the reverse of this method's own
            // argument order.
            callback.onResult(response.filePath, handle);
        }
    }

    @Override
    public void onError(long handle, String errorCode) {
        SdkLog.debug("UploadFileHelper", "onErrorResponse()| errorCode= " + errorCode);
        if (callback != null) {
            callback.onError(errorCode,"请求失败", handle);
        }
    }
}
