/*
 * Fetches the polyphone rules from the server as a protobuf request. sendRequest first has
 * JudgeRequiredParamsHelper check the user id, and its RequestCallback then calls buildRequest.
 * buildRequest sends the request and hands the response to ResponseParser, which turns it into a
 * list of PolyphonyConfigParam for the given callback.
 */
package com.iflytek.readassistant.biz.polyphony.service;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.polyphony.config.PolyphonyConfigParam;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetPolyphonicRulesResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class PolyphonyRequestHelper {

    private static final String TAG = "PolyphonyRequestHelper";

    /**
     * 发送多音字获取
     *
     * @param callback 回调
     */
    public void sendRequest(ResultCallback<List<PolyphonyConfigParam>> callback) {
        SdkLog.debug(TAG, "sendRequest()");
        JudgeRequiredParamsHelper.judgeUid(new RequestCallback(this, callback));
    }

    /**
     * Package-visible so RequestCallback can call it once the user id check passes; returns the
     * value that execute gives back.
     */
    final long buildRequest(ResultCallback<List<PolyphonyConfigParam>> callback) {
        ContentProtos.Request req = new ContentProtos.Request();
        // One factory builds both the request and its base params.
        PbRequestFactory requestFactory = new PbRequestFactory();
        // Command 3006, version 1.0, is sent encrypted to the business URL plus /cfg, and results
        // are asked for on the main thread.
        return RequestBuilder.newProtoRequest(GetPolyphonicRulesResponseProto.GetPolyphonicRulesResponse.class, requestFactory)
                .withCommand("3006")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new ResponseParser(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/cfg")
                .withParams(req)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    private static class ResponseParser extends
            PbResultHandler<GetPolyphonicRulesResponseProto.GetPolyphonicRulesResponse, List<PolyphonyConfigParam>> {
        public ResponseParser(ResultCallback<List<PolyphonyConfigParam>> callback) {
            super(callback);
        }

        @Override
        protected List<PolyphonyConfigParam> parseResult(GetPolyphonicRulesResponseProto.GetPolyphonicRulesResponse pbResp) {
            List<PolyphonyConfigParam> polyphonyConfigParams = new ArrayList<>();

            CommonResponseProto.PolyphonicParam[] configItems = pbResp.params;
            // With no params the list stays empty, and PolyphonyManager.applyConfig then clears
            // every rule.
            if(!CollectionUtils.isEmpty(configItems)){
                for(CommonResponseProto.PolyphonicParam configItem : configItems){
                    PolyphonyConfigParam param = PolyphonyConfigParam.from(configItem);
                    if(param != null){
                        polyphonyConfigParams.add(param);
                    }
                }
            }

            return polyphonyConfigParams;
        }
    }
}
