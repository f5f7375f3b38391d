/*
 * Fetches the column list from the server in two stages. sendRequest first waits for
 * JudgeRequiredParamsHelper to confirm the required parameters. Only then does sendRealRequest
 * send protobuf command 1018 to the business URL's /article path. GetColumnsResultParser turns the
 * response into a ColumnInfo list, which is delivered to the listener on the main thread. A
 * failure in the first stage reaches the same listener through ResultEventSender.notifyError.
 */
package com.iflytek.readassistant.biz.column.model;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetColumnsResponseProto;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

public class GetColumnsRequestHelper {
    private static final String TAG = "GetColumnsRequestHelper";

    /**
     * Returns nothing; the outcome arrives only through the listener, as a result or as an error.
     */
    public void sendRequest(final IResultListener<List<ColumnInfo>> listener) {
        Logging.d(TAG, "sendRequest()");

        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest(){

            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                // The listener captured here is the one that receives the later network result.
                sendRealRequest(listener);
            }

            @Override
    		public void onError(String errorId, String errorDesc) {
    			Logging.e(TAG, "onError() | errorCode=" + errorId
    					+ " errorMsg=" + errorDesc);
				ResultEventSender.notifyError(listener, errorId, errorDesc,
						-1L);
    		}
        });
    }

    /**
     * Returns the value from start(); sendRequest ignores it.
     */
    final long sendRealRequest(final IResultListener<List<ColumnInfo>> listener) {
        PBAbility ability = new PBAbility();
        // The request is encrypted and carries only the base parameters, built from the same
        // PBAbility instance used to create it. No custom parameters are sent.
        return SimpleRequestCreator
                .newProtoRequest(GetColumnsResponseProto.GetColumnsResponse.class,
                		ability)
                .cmd("1018")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest").listen(new GetColumnsResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/article").baseParam(BaseRequestParam.Builder.newBuilder()
                        .buildPb(ability))
                        // customParam中protobuf格式的参数，若没有，可不添加
                        .start();
    }

    /**
     * 返回结果解析的示例ResultParser，可直接用，也可定制
     */
    private static class GetColumnsResultParser extends PBRequestResultHandler<GetColumnsResponseProto.GetColumnsResponse, List<ColumnInfo>> {

        public GetColumnsResultParser(IResultListener<List<ColumnInfo>> listenerToNotify) {
            super(listenerToNotify);
        }

        @Override
        protected List<ColumnInfo> parseFrom(GetColumnsResponseProto.GetColumnsResponse response) {
            // Only response.columns is read; PBRequestResultHandler passes the returned list on to
            // the listener.
            return ProtoEntityParseUtils.parseColumnInfoList(response.columns);
        }

    }
}
