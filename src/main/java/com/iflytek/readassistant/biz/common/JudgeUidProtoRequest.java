/*
 * Checks that a uid is cached before sending any protobuf request. When the cached uid is empty,
 * sendRequest asks UidManager to obtain one, reports error "300004" to the listener and returns -1
 * without sending. Otherwise it hands off to the parent's sendRequest. Subclasses still supply the
 * body, command and response parsing, as for any ProtobufRequest.
 */
package com.iflytek.readassistant.biz.common;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.common.model.request.model.ProtobufRequest;
import com.iflytek.readassistant.biz.common.model.request.model.ResponseListener;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 主要用于在发送请求前，判断UID缓存是否为空，并通过UidManager请求一次生成uid
 * */
 public abstract class JudgeUidProtoRequest<T> extends ProtobufRequest<T> {

    public JudgeUidProtoRequest(Context context,
            RequestProto.CustomizedParam customParam, String cmd,
            ResponseListener<T> listener) {
        super(context, customParam, cmd, listener);
    }

    public JudgeUidProtoRequest(Context context, String cmd, ResponseListener<T> listener, int connectTimeout, boolean useCache) {
        super(context, cmd, listener, connectTimeout, useCache);
    }

    @Override
    public long sendRequest() {
        Logging.d("old_Business_ProtobufRequest", "sendRequest judge uid cache");
        try {
            if(TextUtils.isEmpty(UidManager.getInstance().getUid())) {
                Logging.i("old_Business_ProtobufRequest", "sendRequest but uid cache is empty");
                // The uid request is only started here; the current request is not retried
                // afterwards, so the caller must send again once a uid exists.
                UidManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
                notifyError(-1L, "300004");
                // -1 tells the caller that nothing was sent. The listener has already received the
                // error on the line above.
                return -1L;
            }
        } catch (Exception e) {
            // If the uid check itself throws, the error is only logged and the request still goes
            // out through the parent.
            Logging.e("old_Business_ProtobufRequest", "", e);
        }
        return super.sendRequest();
    }

}
