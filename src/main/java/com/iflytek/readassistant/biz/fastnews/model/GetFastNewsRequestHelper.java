/*
 * Builds and sends the protobuf request that fetches a page of fast news cards, then turns the
 * reply into a ResponseCardsResult. sendRequest checks its arguments and waits for
 * JudgeRequiredParamsHelper to confirm the required parameters before calling sendRealRequest.
 * sendRealRequest packs the action, time and image templates into a CustomizedParam and starts an
 * encrypted request to the business article URL. GetFastArticleResultParser receives the reply and
 * maps its hasMore flag and card list for the caller's listener.
 */
package com.iflytek.readassistant.biz.fastnews.model;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetShortNewsResponseProto;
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
 * 拉取新闻列表任务
 */
class GetFastNewsRequestHelper {
    private final static String TAG = "GetFastNewsRequestHelper";

    /**
     * Page size written into every news list request body.
     */
    private static final int PAGE_COUNT_FAST_NEWS = 30;

    /**
     * 发送拉取新闻列表请求
     */
    public void sendRequest(final String action, final long time, final int count,
                            final List<ImageTemplate> templateList,
                            final IResultListener<ResponseCardsResult> listener) {
        Logging.d(TAG, "sendRequest()| count= " + count + " action= " + action + " time= " + time);
        // 参数判断，如果请求参数不合法，直接返回错误
        if (StringUtils.isEmpty(action) || count <= 0 || time < 0 || ArrayUtils.isEmpty(templateList)) {
            // The failure goes straight to the listener with a fixed code, an empty message and
            // -1, and no request is sent; for example, a count of 0 or an empty template list ends
            // here.
            ResultEventSender.notifyError(listener, "300006", "", -1);
            return;
        }

        // The real request waits on JudgeRequiredParamsHelper and runs only when the helper calls
        // sendActionRequest. A helper error is passed on to the listener with -1 instead.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(action, time, count, templateList, listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);

                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1);
            }
        });
    }

    /**
     * Builds the request body and starts it. When it is reached through sendRequest, the checks
     * above have already run, so templateList is non-null and non-empty here.
     */
    final long sendRealRequest(final String action, final long time, final int count,
                               final List<ImageTemplate> templateList,
                               final IResultListener<ResponseCardsResult> listener) {
        RequestProto.CustomizedParam customParam = new RequestProto.CustomizedParam();
        customParam.count = PAGE_COUNT_FAST_NEWS;
        customParam.action = action;
        customParam.time = time;
        List<RequestProto.Template> templates = new ArrayList<>();
        // Each ImageTemplate becomes one proto Template with its id, height and width, kept in
        // list order; three templates give a three-element array.
        for (ImageTemplate imgTemplate : templateList) {
            RequestProto.Template template = new RequestProto.Template();
            template.template = imgTemplate.getTemplateId();
            template.height = imgTemplate.getTemplateHeight();
            template.width = imgTemplate.getTemplateWidth();
            templates.add(template);
        }
        customParam.templates = templates.toArray(new RequestProto.Template[templates.size()]);
        PBAbility ability = new PBAbility();
        // Uses command 1039, protocol 1.0 and encryption, and posts to the business URL plus
        // /article. The result is delivered on the main thread to the parser below, and the value
        // from start is returned to the caller.
        return SimpleRequestCreator
                .newProtoRequest(GetShortNewsResponseProto.GetShortNewsResponse.class, ability)
                .cmd("1039")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetFastArticleResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/article")
                .customParam(customParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability))
                .start();
    }

    /**
     * Maps the raw protobuf reply into the caller's result type; the listener given to the
     * constructor is handed to the base class.
     */
    private static class GetFastArticleResultParser extends
            PBRequestResultHandler<GetShortNewsResponseProto.GetShortNewsResponse, ResponseCardsResult> {

        GetFastArticleResultParser(IResultListener<ResponseCardsResult> sourceListener) {
            super(sourceListener);
        }

        @Override
        protected ResponseCardsResult parseFrom(GetShortNewsResponseProto.GetShortNewsResponse data) {
            ResponseCardsResult result = new ResponseCardsResult();
            // hasMore is copied as is for paging, while the cards go through ProtoEntityParseUtils
            // to become the card list.
            result.setHasMore(data.hasMore);
            result.setCardsResultList(ProtoEntityParseUtils.parseCardsInfoList(data.cards));
            return result;
        }
    }
}
