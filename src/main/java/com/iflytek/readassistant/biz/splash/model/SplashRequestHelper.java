/*
 * Fetches splash entries from the business server in two stages. sendRequest first lets
 * JudgeRequiredParamsHelper check the required parameters. On success it calls sendRealRequest,
 * and on failure it forwards the error to the listener through ResultEventSender. sendRealRequest
 * turns each image template into a protobuf template, builds an encrypted protobuf request with
 * command "1015" to the business URL's /article path, and passes the response to
 * GetSplashResultParser, which keeps at most the first splash.
 */
package com.iflytek.readassistant.biz.splash.model;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.entities.SplashInfo;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetSplashsResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.ImageTemplate;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

public class SplashRequestHelper {
    private static final String TAG = "SplashRequestHelper";

    /**
     * 发送请求
     */
    public void sendRequest(
            final List<ImageTemplate> templateList,
            final IResultListener<List<SplashInfo>> listener) {
        Logging.d(TAG, "sendRequest()");

        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(templateList, listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode
                        + " errorMsg=" + errorMsg);
                // No request has started yet, so the error reaches the listener with id -1.
                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1);
            }
        });
    }

    /**
     * 发送实际的请求
     */
    final long sendRealRequest(
            final List<ImageTemplate> templateList,
            final IResultListener<List<SplashInfo>> listener) {
        // Returns the id that start() yields. Each ImageTemplate becomes one proto template with
        // the same id, height and width, in list order; an empty list sends an empty templates
        // array.
        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        List<RequestProto.Template> protoTemplateList = new ArrayList<>();
        for (ImageTemplate template: templateList){
            RequestProto.Template protoTemplate = new RequestProto.Template();
            protoTemplate.template = template.getTemplateId();
            protoTemplate.height = template.getTemplateHeight();
            protoTemplate.width = template.getTemplateWidth();
            protoTemplateList.add(protoTemplate);
        }
        // The nano proto field takes an array, so the list is copied into one of exactly its size.
        customizedParam.templates = protoTemplateList
                .toArray(new RequestProto.Template[protoTemplateList.size()]);

        // The same PBAbility instance goes both to the request creator and to the base parameter
        // builder.
        PBAbility ability = new PBAbility();
        // The chain sets main-thread result delivery, encryption, a fixed tag, the parser and both
        // parameter sets before start() sends it.
        return SimpleRequestCreator
                .newProtoRequest(GetSplashsResponseProto.GetSplashsResponse.class,
                        ability)
                .cmd("1015")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetSplashResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/article")
                .customParam(customizedParam)
                .baseParam(BaseRequestParam.Builder.newBuilder()
                        .buildPb(ability)) // 基本参数
                .start();
    }

    /**
     * 接口结果Parser
     */
    private static class GetSplashResultParser extends
            PBRequestResultHandler<GetSplashsResponseProto.GetSplashsResponse, List<SplashInfo>> {

        /**
         * Hands the listener to the base handler, which delivers the list that parseFrom builds.
         */
        GetSplashResultParser(IResultListener<List<SplashInfo>> listener) {
            super(listener);
        }

        @Override
        protected List<SplashInfo> parseFrom(GetSplashsResponseProto.GetSplashsResponse response) {
            List<SplashInfo> splashInfoList = new ArrayList<>();
            // Set splashInfos
            CommonResponseProto.SplashInfo[] splashInfos = response.splashs;
            if (!ArrayUtils.isEmpty(splashInfos)) {
                splashInfoList.add(SplashInfo.parseFrom(splashInfos[0]));
            }
            return splashInfoList;
        }
    }

}
