/*
 * Fetches recommended content for an action, a time and a count, and delivers it to a listener as
 * a ResponseCardsResult that also carries a has-more flag. sendRequest validates its arguments,
 * then hands a callback to JudgeRequiredParamsHelper, which either runs sendRealRequest or reports
 * an error. sendRealRequest fills a protobuf custom parameter with the action, time, count and
 * image templates. It then starts an encrypted request with command "1038" to the business URL
 * plus "/article". GetWxmpRecommendNewsResultParser converts the reply, and results are delivered
 * on the main thread.
 */
package com.iflytek.readassistant.biz.subscribe.model.main;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetWxmpRecommendNewsResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.ImageTemplate;
import com.iflytek.readassistant.route.common.entities.ResponseCardsResult;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取微信公众号推荐内容辅助类，封装网络请求逻辑
 */
public class GetWxmpRecommendNewsRequestHelper {

    private static final String TAG = "GetWxmpRecommendNewsRequestHelper";

    /**
     * The result or error reaches the caller only through listener; nothing is returned.
     */
    public void sendRequest(final String action, final long time, final int count,
                            final List<ImageTemplate> templateList, final IResultListener<ResponseCardsResult> listener) {
        Logging.d(TAG, "sendRequest()| action= " + action + ", time = " + time);
        // Any invalid argument fails at once with code "300006" and an empty message, without a
        // network call: an empty action, a negative time or count, or an empty template list. Zero
        // passes, so time 0 with count 0 is still sent, while time -1 is rejected.
        if (StringUtils.isEmpty(action) || time < 0 || count < 0 || ArrayUtils.isEmpty(templateList)) {
            ResultEventSender.notifyError(listener, "300006",
                    "", -1L);
            return;
        }

        // Sending waits inside this callback, so nothing goes out until the helper calls
        // sendActionRequest; the final arguments are captured for that later call.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {

            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(action, time, count, templateList, listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
                // The helper's error code and message are passed to the listener unchanged.
                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1L);

            }
        });
    }

    /**
     * Returns whatever start() yields, which sendRequest discards. The action, time and count are
     * copied into the proto as given, because range checks happen only in sendRequest.
     */
    final long sendRealRequest(final String action, final long time, final int count,
            final List<ImageTemplate> templateList, IResultListener<ResponseCardsResult> listener) {
        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        customizedParam.action = action;
        customizedParam.time = time;
        customizedParam.count = count;

        // For example, a list holding templates A and B becomes a two-element Template array, A
        // then B, each keeping its id, height and width.
        List<RequestProto.Template> templates = new ArrayList<>();
        for (ImageTemplate imageTemplate : templateList) {
            RequestProto.Template template = new RequestProto.Template();
            template.template = imageTemplate.getTemplateId();
            template.height = imageTemplate.getTemplateHeight();
            template.width = imageTemplate.getTemplateWidth();

            templates.add(template);
        }
        customizedParam.templates = templates.toArray(new RequestProto.Template[templates.size()]);

        // One PBAbility object is given to both the request creator and the base-parameter
        // builder.
        PBAbility ability = new PBAbility();
        return SimpleRequestCreator.newProtoRequest(GetWxmpRecommendNewsResponseProto.GetWxmpRecommendNewsResponse.class, ability)
                .cmd("1038")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetWxmpRecommendNewsResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/article")
                .customParam(customizedParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability))
                .start();
    }

    /**
     * 获取微信公众号推荐内容接口请求结果解析类
     */
    private static class GetWxmpRecommendNewsResultParser
            extends PBRequestResultHandler<GetWxmpRecommendNewsResponseProto.GetWxmpRecommendNewsResponse, ResponseCardsResult> {

        public GetWxmpRecommendNewsResultParser(IResultListener<ResponseCardsResult> listener) {
            super(listener);
        }

        @Override
        protected ResponseCardsResult parseFrom(GetWxmpRecommendNewsResponseProto.GetWxmpRecommendNewsResponse response) {
            ResponseCardsResult result = new ResponseCardsResult();
            // hasMore is copied from the response along with the parsed cards; this is the only
            // difference from the related-article parser.
            result.setHasMore(response.hasMore);
            result.setCardsResultList(ProtoEntityParseUtils.parseCardsInfoList(response.cards));
            return result;
        }
    }
}
