/*
 * Fetches the user's home page data from the business server. sendRequest first runs the
 * required-params check through JudgeRequiredParamsHelper. On success it builds and starts an
 * encrypted protobuf request; on failure it reports the error to the listener with request id -1.
 * The response handler maps the protobuf index data to a UserIndexData, and results are delivered
 * on the main thread.
 */
package com.iflytek.readassistant.biz.session.model.indexdata;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.biz.session.model.UserIndexData;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserIndexDataResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 获取用户首页信息的Request辅助类
 */

public class GetUserIndexDataRequestHelper {

    private static final String TAG = "GetUserIndexDataRequestHelper";

    public void sendRequest(final IResultListener<UserIndexData> listener) {
        Logging.d(TAG, "sendRequest()");

        // sendRequest returns void, so the id from sendRealRequest is not passed back, and the
        // caller learns the outcome only through the listener.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(listener);
            }

            @Override
            public void onError(String errorId, String errorDesc) {
                Logging.e(TAG, "onError() | errorCode=" + errorId + " errorMsg=" + errorDesc);
                // Uses -1 as the request id because no request was started on this path.
                ResultEventSender.notifyError(listener, errorId, errorDesc, -1L);
            }
        });

    }

    final long sendRealRequest(IResultListener<UserIndexData> listener) {

        Logging.d(TAG, "sendRealRequest()");

        // Left empty: this command sends no request-specific fields.
        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        Class messageNano = GetUserIndexDataResponseProto.GetUserIndexDataResponse.class;
        PBAbility pbAbility = new PBAbility();

        // Command 2003, protocol 1.0, posted to the business URL with /user appended. The same
        // PBAbility instance goes to both the request creator and the base param builder.
        return SimpleRequestCreator.newProtoRequest(messageNano, pbAbility)
                .cmd("2003")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new QueryUserIndexDataResponseParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/user")
                .customParam(customizedParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();
    }

    /**
     * Supplies only the response-to-entity mapping; the listener is held by the
     * PBRequestResultHandler base.
     */
    private static class QueryUserIndexDataResponseParser extends PBRequestResultHandler<GetUserIndexDataResponseProto.GetUserIndexDataResponse, UserIndexData> {

        public QueryUserIndexDataResponseParser(IResultListener<UserIndexData> listener) {
            super(listener);
        }

        @Override
        protected UserIndexData parseFrom(GetUserIndexDataResponseProto.GetUserIndexDataResponse getUserIndexDataResponse) {
            // Reads only the response's indexData field and leaves the conversion to
            // ProtoEntityParser.
            return ProtoEntityParser.parseUserIndexData(getUserIndexDataResponse.indexData);
        }
    }
}
