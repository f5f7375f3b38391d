/*
 * Looks up one subscription account by name. sendRequest does no argument checks: it wraps the
 * name in a SubscribeSendCallback and runs the uid check. On success, requestSubscribe sends
 * command 7006 to the /subscribe path with only subName set. SubscribeResponseCallback returns
 * just the parsed SubscribeInfo from the reply.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.CheckSubscribeResponseProto;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 工具类，用于封装获取用户订阅信息的请求方法
 */
public class UserSubscribeRequestHelper {

    private static final String TAG = "GetUserSubscribeRequestHelper";

    /**
     * subName is passed through unchecked, so a null or empty name is still sent once the uid
     * check succeeds.
     */
    public void sendRequest(final String subName, final ResultCallback<SubscribeInfo> callback) {
        SdkLog.debug(TAG, "sendRequest()");

        final JudgeRequiredParamsHelper.Callback sendCallback = new SubscribeSendCallback(this, subName, callback);

        JudgeRequiredParamsHelper.judgeUid(sendCallback);
    }

    /**
     * Package-private for SubscribeSendCallback; calling it directly skips the uid check. It uses
     * the same /subscribe path as SubArticleRequestHelper but a different command, and carries
     * only subName.
     */
    final long requestSubscribe(final String subName, final ResultCallback<SubscribeInfo> callback) {

        final ContentProtos.Request request = new ContentProtos.Request();
        request.subName = subName;

        // One factory instance serves both the builder and the base params.
        final PbRequestFactory pbRequestFactory = new PbRequestFactory();
        return RequestBuilder
                .newProtoRequest(CheckSubscribeResponseProto.CheckSubscribeResponse.class
                        , pbRequestFactory)
                .withCommand("7006")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new SubscribeResponseCallback(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/subscribe")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder()
                        .toRequest(pbRequestFactory)).execute();
    }

    private static class SubscribeResponseCallback extends PbResultHandler<CheckSubscribeResponseProto.CheckSubscribeResponse,
            SubscribeInfo> {

        public SubscribeResponseCallback(ResultCallback<SubscribeInfo> callback) {
            super(callback);
        }

        @Override
        protected SubscribeInfo parseResult(CheckSubscribeResponseProto.CheckSubscribeResponse responseResult) {

            return ProtoEntityParseUtils.parseSubscribeInfo(responseResult.subscribeInfo);
        }
    }
}
