/*
 * A protobuf request base that will not send until a uid is cached. When UidManager has no uid, it
 * starts a uid fetch, reports error code 300004 to the listener and returns -1 instead of a
 * handle; otherwise it sends as usual.
 */
package com.iflytek.readassistant.biz.common;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.common.pbrequest.dispatch.ProtobufRequest;
import com.iflytek.readassistant.biz.common.pbrequest.dispatch.ResultCallback;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 发送请求前判断是否已获取到Uid，若没有，则主动获取
 * @param <T>
 */
public abstract class UidCheckedProtobufRequest<T> extends ProtobufRequest<T> {
    public UidCheckedProtobufRequest(Context context, ContentProtos.Request param, String url,
                                     ResultCallback listener) {
        super(context,param, url, listener);
    }

    public UidCheckedProtobufRequest(Context context, String url, ResultCallback listener,
                                     int timeoutMilliSeconds, boolean isRetry) {
        super(context, url, listener, timeoutMilliSeconds, isRetry);
    }

    @Override
    public long send() {
        SdkLog.debug("old_Business_ProtobufRequest","sendRequest judge uid cache");
        // Any exception thrown during the uid check is logged, and the request is then sent
        // anyway.
        try {
            if (TextUtils.isEmpty(UidManager.getInstance().getUid())) {
                SdkLog.info("old_Business_ProtobufRequest","sendRequest but uid cache is empty");
                //若需请求的uid为空，则主动请求一次
                UidManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
                //uid未获取到，本次请求不发送，直接返回错误
                notifyError(-1l,"300004");
                // The caller gets -1 rather than a handle, and the error has already been
                // delivered, so this request is not retried here.
                return -1l;
            }
        }catch (Exception e){
            SdkLog.errorWithThrowable("old_Business_ProtobufRequest","",e);
        }
        return super.send();
    }
}
