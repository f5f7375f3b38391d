/*
 * Fetches recommended news cards from the business server. sendRequest first runs the
 * required-parameter check in JudgeRequiredParamsHelper, and calls sendRealRequest only when that
 * check succeeds; on error it passes the error type and code to the listener. sendRealRequest maps
 * the image templates and action into a protobuf custom parameter and starts an encrypted request.
 * GetNewsResponseParser turns the reply into a ResponseCardsResult for the same listener.
 */
package com.iflytek.readassistant.biz.news.model;

import com.iflytek.readassistant.biz.ads.entities.ReqAdInfo;
import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetRecommendNewsResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.ImageTemplate;
import com.iflytek.readassistant.route.common.entities.ResponseCardsResult;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

class SuggestRequestHelper implements INewsRequestHelper {

    private static final String TAG = SuggestRequestHelper.class.getSimpleName();

    /**
     * Response handler that builds the result from the protobuf reply: hasMore is copied as is,
     * and ProtoEntityParseUtils parses the cards array into card entities.
     */
    private static class GetNewsResponseParser extends PBRequestResultHandler<
            GetRecommendNewsResponseProto.GetRecommendNewsResponse, ResponseCardsResult> {

        GetNewsResponseParser(IResultListener<ResponseCardsResult> resultListener) {
            super(resultListener);
        }

        @Override
        protected ResponseCardsResult parseFrom(GetRecommendNewsResponseProto.GetRecommendNewsResponse response) {
            ResponseCardsResult cardsResult = new ResponseCardsResult();
            cardsResult.setHasMore(response.hasMore);
            cardsResult.setCardsResultList(ProtoEntityParseUtils.parseCardsInfoList(response.cards));
            return cardsResult;
        }
    }

    @Override
    public void sendRequest(final long channelId, final String action,
                            final List<ImageTemplate> templates, ReqAdInfo reqAdInfo,
                            final IResultListener<ResponseCardsResult> resultListener) {
        Logging.d(TAG, "sendRequest()");

        // The news request goes out only from sendActionRequest, so nothing is sent if the
        // parameter check calls onError; in that case the listener gets the error instead of a
        // result.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(action, templates, resultListener);
            }

            @Override
            public void onError(String errorType, String errorCode) {
                Logging.e(TAG, "onError() | errorCode=" + errorType + " errorMsg=" + errorCode);
                ResultEventSender.notifyError(resultListener, errorType, errorCode, -1);
            }
        });
    }

    /**
     * Builds and starts the request and returns the long given by start(). imageTemplates must not
     * be null, since it is iterated directly; an empty list sends an empty template array. For
     * example, two templates give a two-element array in list order, each entry carrying its id,
     * height and width.
     */
    final long sendRealRequest(String action,
                               List<ImageTemplate> imageTemplates,
                               final IResultListener<ResponseCardsResult> resultListener) {
        final RequestProto.CustomizedParam customParam = new RequestProto.CustomizedParam();

        // 设置模版信息
        List<RequestProto.Template> templates = new ArrayList<>();
        for (ImageTemplate imageTemplate : imageTemplates) {
            RequestProto.Template template = new RequestProto.Template();
            template.template = imageTemplate.getTemplateId();
            template.height = imageTemplate.getTemplateHeight();
            template.width = imageTemplate.getTemplateWidth();
            templates.add(template);
        }
        customParam.templates = templates.toArray(new RequestProto.Template[templates.size()]);

        customParam.action = action;

        // The same PBAbility instance is given to newProtoRequest and to the base-parameter
        // builder, so both parts of the request are built from one ability object.
        PBAbility ability = new PBAbility();
        // The listener receives parsed results on the main thread, and the request is posted to
        // the configured business URL with "/article" appended.
        return SimpleRequestCreator
                .newProtoRequest(GetRecommendNewsResponseProto.GetRecommendNewsResponse.class,
                        ability)
                .cmd("1037")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetNewsResponseParser(resultListener))
                .url(CustomConfig.getBusinessUrl() + "/article")
                .customParam(customParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability))
                .start();
    }
}
