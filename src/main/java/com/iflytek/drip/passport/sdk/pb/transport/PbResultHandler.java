/*
 * Adapts a raw protobuf response into a typed result for an outer ResultCallback2. onResult
 * answers a null response, or one without a readable base field, with code 801706. Any retCode
 * other than "000000" becomes onError with the server's desc. Only after those checks does it call
 * convertResponse and pass the value on; errors and cancels go straight through
 * PbResultDispatcher.
 */
package com.iflytek.drip.passport.sdk.pb.transport;

import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.lang.reflect.Field;

/**
 * Http结果处理类
 *
 */
public abstract class PbResultHandler<RESPONSE, RESULT> implements ResultCallback2<RESPONSE> {
    private ResultCallback2<RESULT> handler;

    public PbResultHandler(ResultCallback2<RESULT> handler) {
        this.handler = handler;
    }

    /**
     * 处理请求成功后的结果
     *
     * @param response response实体
     * @param callerToken     调用者凭证
     */
    @Override
    public void onResult(RESPONSE response, long callerToken) {
        SdkLog.debug("PBRequestResultHandler", "onResponse()| requestId= " + callerToken);

        if (response == null) {
            onError("801706", "", callerToken);
            return;
        }

        // Read by reflection so any generated response type works, provided its own class declares
        // a field named base; getDeclaredField does not find inherited fields.
        CommonResponseProto.BaseResponse base = extractBaseResponse(response);
        if (base == null) {
            onError("801706", "", callerToken);
            return;
        }

        String errCode = base.retCode;
        // Example: retCode "000000" proceeds to conversion; any other value, including null, goes
        // to onError with base.desc.
        if (!"000000".equals(errCode)) {
            onError(errCode, base.desc, callerToken);
            return;
        }

        // Reached only with a non-null response whose base reported success, so subclasses can
        // convert without checking again.
        RESULT result = convertResponse(response);
        PbResultDispatcher.dispatchResult(handler, result, callerToken);
    }

    /**
     * 将response实体转换成回调接口对应的对象
     * @param response
     * @return
     */
    protected abstract RESULT convertResponse(RESPONSE response);

    private CommonResponseProto.BaseResponse extractBaseResponse(RESPONSE response) {
        Class clazz = response.getClass();
        try {
            Field field = clazz.getDeclaredField("base");
            field.setAccessible(true);
            // If the field holds another type, this cast throws, and the catch returns null as
            // well.
            return (CommonResponseProto.BaseResponse)field.get(response);
        } catch (Exception e) {
            SdkLog.debugWithThrowable("PBRequestResultHandler", "extractBaseResponse()| error happened", e);
            return null;
        }
    }

    /**
     * 错误码回调
     *@param code
     */
    @Override
    public void onError(String code, String desc, long requestId) {
        // Also used by onResult for its own failures, so every error reaches the outer handler by
        // the same path.
        PbResultDispatcher.dispatchError(handler, code, desc, requestId);
    }

    /**
     * 调用者凭证
     *@param requestId
     */
    @Override
    public void onCancel(long requestId) {
        PbResultDispatcher.dispatchRequestId(handler, requestId);
    }
}
