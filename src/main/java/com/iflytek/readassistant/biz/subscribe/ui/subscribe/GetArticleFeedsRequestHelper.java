/*
 * Fetches a page of article feed cards. sendRequest rejects bad arguments at once, runs the
 * required-parameter check and then calls sendRealRequest. sendRealRequest packs the action, time,
 * count and each image template's id, height and width into an encrypted protobuf request. It
 * sends command "1010" to the business URL's "/article" path. The nested parser builds a
 * ResponseCardsResult from the reply's hasMore flag and parsed cards, delivered to the listener on
 * the main thread.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetFeedArticlesResponseProto;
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

public class GetArticleFeedsRequestHelper {
    private static final String TAG = "GetArticleFeedsRequestHelper";

    public void sendRequest(final String action, final long time, final int count, final List<ImageTemplate> templateList, final IResultListener<ResponseCardsResult> listener) {
        Logging.d(TAG, "sendRequest()| count= " +count+ " action= " +action+ " time= " +time);
        // Rejects an empty action, a count of zero or less, a negative time or an empty template
        // list. For example, action "up", time 0 and count 10 with one template passes, but the
        // same call with time -1 or count 0 fails here.
        if(StringUtils.isEmpty(action) || count<=0 || time < 0 || ArrayUtils.isEmpty(templateList)){
            // Invalid arguments are reported with the fixed code "300006" and an empty message.
            // The method returns before the parameter check, so no request is sent.
            ResultEventSender.notifyError(listener, "300006", "",-1L);
            return ;
        }
        // Only a successful parameter check leads to the network request; on error the listener
        // gets the code and message with -1 as the request value.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(action, time, count, templateList, listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMsg);
                ResultEventSender.notifyError(listener, errorCode, errorMsg, -1L);
            }
        });

    }

    /**
     * Skips the argument checks done in sendRequest. A null templateList would throw at the loop
     * below, and an empty one sends no templates.
     */
    final long sendRealRequest(String action, long time, int count, List<ImageTemplate> templateList, final IResultListener<ResponseCardsResult> listener) {
        RequestProto.CustomizedParam customParam = new RequestProto.CustomizedParam();
        customParam.count = count;
        customParam.action = action;
        customParam.time = time;
        List<RequestProto.Template> requestTemplates = new ArrayList<>();
        // Each template becomes one request template in list order, copying its id, height and
        // width.
        for (ImageTemplate template : templateList){
            RequestProto.Template requestTemplate = new RequestProto.Template();
            requestTemplate.template = template.getTemplateId();
            requestTemplate.height = template.getTemplateHeight();
            requestTemplate.width = template.getTemplateWidth();
            requestTemplates.add(requestTemplate);
        }
        // The array is created at the list's exact size, so toArray fills it in place and keeps
        // the order.
        customParam.templates = requestTemplates.toArray(new RequestProto.Template[requestTemplates.size()]);
        final Class<GetFeedArticlesResponseProto.GetFeedArticlesResponse> clazz = GetFeedArticlesResponseProto.GetFeedArticlesResponse.class;
        PBAbility pbAbility = new PBAbility();
        // The returned long is whatever start() yields for this request.
        return SimpleRequestCreator.newProtoRequest(clazz, pbAbility)
                .cmd("1010")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetArticleFeedsResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/article")
                .customParam(customParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();
    }

    private static class GetArticleFeedsResultParser extends
            PBRequestResultHandler<GetFeedArticlesResponseProto.GetFeedArticlesResponse, ResponseCardsResult> {

        public GetArticleFeedsResultParser(
                IResultListener<ResponseCardsResult> resultListener) {
            super(resultListener);
        }

        @Override
        protected ResponseCardsResult parseFrom(GetFeedArticlesResponseProto.GetFeedArticlesResponse responseProto) {
            ResponseCardsResult responseCardsResult = new ResponseCardsResult();
            // hasMore is copied as is, so the caller can tell whether another page can be
            // requested.
            responseCardsResult.setHasMore(responseProto.hasMore);
            responseCardsResult.setCardsResultList(ProtoEntityParseUtils.parseCardsInfoList(responseProto.cards));
            return responseCardsResult;
        }
    }

}
