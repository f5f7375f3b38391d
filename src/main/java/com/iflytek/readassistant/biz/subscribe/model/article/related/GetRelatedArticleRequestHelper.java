/*
 * Requests articles related to a given article id and delivers them to a listener as a
 * ResponseCardsResult. sendRequest checks the id, then hands a callback to
 * JudgeRequiredParamsHelper, which either runs sendRealRequest or reports an error code.
 * sendRealRequest packs the id and the image templates into a protobuf custom parameter. It then
 * starts an encrypted request with command "1027" to the business URL plus "/article".
 * GetRelatedArticleResultParser turns the reply into card results, which reach the listener on the
 * main thread.
 */
package com.iflytek.readassistant.biz.subscribe.model.article.related;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetRelatedArticleResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.ImageTemplate;
import com.iflytek.readassistant.route.common.entities.ResponseCardsResult;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取相关文章辅助类，封装网络请求逻辑
 */
public class GetRelatedArticleRequestHelper {
    private static final String TAG = "GetRelatedArticleRequestHelper";

    /**
     * The result or error reaches the caller only through listener; this method returns nothing.
     */
    public void sendRequest(final String articleId, final List<ImageTemplate> templateList,
                            final IResultListener<ResponseCardsResult> listener) {
        Logging.d(TAG, "sendRequest()| articleId= " + articleId);

        // An empty id fails at once with code "300006" and an empty message, and no network call
        // is made; templateList is not checked here.
        if (StringUtils.isEmpty(articleId)) {
            ResultEventSender.notifyError(listener, "300006",
                    "", -1L);
            return;
        }

        // The request is deferred into this callback, so it is sent only once the helper calls
        // sendActionRequest; the final arguments are captured for that later call.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {

            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(articleId, templateList, listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
                // Error code and message from the helper reach the listener unchanged.
                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1L);
            }
        });
    }

    /**
     * Builds and starts the request and returns the value that start() yields, which sendRequest
     * ignores. templateList must be non-null, since it is iterated without a check.
     */
    final long sendRealRequest(String articleId, List<ImageTemplate> templateList,
                         IResultListener<ResponseCardsResult> listener) {
        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        customizedParam.articleId = articleId;

        // Each ImageTemplate becomes one RequestProto.Template with the same id, height and width,
        // in list order; for example, a list of two templates gives a two-element array.
        List<RequestProto.Template> templates = new ArrayList<>();
        for (ImageTemplate imageTemplate : templateList) {
            RequestProto.Template template = new RequestProto.Template();
            template.template = imageTemplate.getTemplateId();
            template.height = imageTemplate.getTemplateHeight();
            template.width = imageTemplate.getTemplateWidth();

            templates.add(template);
        }
        customizedParam.templates = templates.toArray(new RequestProto.Template[templates.size()]);

        // The same PBAbility instance is passed to both newProtoRequest and the base-parameter
        // builder.
        PBAbility ability = new PBAbility();
        return SimpleRequestCreator
                .newProtoRequest(GetRelatedArticleResponseProto.GetRelatedArticleResponse.class, ability)
                .cmd("1027")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetRelatedArticleResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/article")
                .customParam(customizedParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability))
                .start();
    }

    /**
     * 获取相关文章接口请求结果解析类
     */
    private static class GetRelatedArticleResultParser
            extends PBRequestResultHandler<GetRelatedArticleResponseProto.GetRelatedArticleResponse, ResponseCardsResult> {

        public GetRelatedArticleResultParser(IResultListener<ResponseCardsResult> listener) {
            super(listener);
        }

        @Override
        protected ResponseCardsResult parseFrom(GetRelatedArticleResponseProto.GetRelatedArticleResponse response) {
            ResponseCardsResult result = new ResponseCardsResult();
            result.setCardsResultList(ProtoEntityParseUtils.parseCardsInfoList(response.cards));
            return result;
        }
    }

}
