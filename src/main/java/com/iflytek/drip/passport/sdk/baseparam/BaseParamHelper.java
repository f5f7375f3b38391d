/*
 * Copies each BaseParam getter into a protobuf CommonParams builder under fixed key names, after
 * logging the appid at debug level.
 */
package com.iflytek.drip.passport.sdk.baseparam;

import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.ys.core.param.ParamBuilder;
import com.iflytek.ys.core.param.ParamBuilders;
import com.iflytek.ys.core.protocol.request.Requester;
import com.iflytek.ys.core.log.SdkLog;

class BaseParamHelper {
    /**
     * Wraps the requester in a nano-protobuf ParamBuilder and returns the filled builder still
     * unbuilt; BaseParam.Builder.execute calls get() on it.
     */
    public static ParamBuilder<ContentProtos.CommonParams>  createRequest(BaseParam baseParam, Requester<ContentProtos.CommonParams, ContentProtos.Request> protoRequest){
        SdkLog.debug("baseParam","baseParam: appid: "+baseParam.getAppid());
        return addBaseParams(ParamBuilders.newNanoPbBuilder(protoRequest), baseParam);
    }
    private static <T> ParamBuilder<T> addBaseParams(
            ParamBuilder<T> builder, BaseParam param) {
        // Each put returns the builder, so the chain evaluates the getters in this order; the
        // accountId and accountResourceId keys take getAccountId and getAccountResourceId, and the
        // key names must match what the CommonParams builder accepts.
        return builder.put("imsi", param.getImsi())
                .put("imei", param.getImei())
                .put("osid", param.getOsid())
                .put("ua", param.getUa())
                .put("ap", param.getAp())
                .put("uid", param.getUid())
                .put("df", param.getDf())
                .put("userId", param.getUserId())
                .put("appid", param.getAppid())
                .put("clientVer", param.getClientVer())
                .put("androidId", param.getAndroidId())
                .put("cpu", param.getCpu())
                .put("mac", param.getMac())
                .put("cellId", param.getCellId())
                .put("density", param.getDensity())
                .put("accountId", param.getAccountId())
                .put("accountResourceId", param.getAccountResourceId())
                .put("token", param.getToken())
                .put("sno",param.getSno())
                .put("pkgName",param.getPkgName())
                .put("pkgSign",param.getPkgSign())
                .put("oaid", param.getOaid());
    }
}
