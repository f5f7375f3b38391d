/*
 * Builds and sends the protobuf request that fetches one page of news cards for a channel, and
 * turns the reply into a ResponseCardsResult. sendRequest first runs JudgeRequiredParamsHelper.
 * Only when that check calls sendActionRequest does sendRealRequest build the custom parameters
 * from the templates, channel id, paging action and optional ad info, and then start the request.
 * The reply goes through GetNewsResponseParser, which maps the proto fields onto the result object
 * handed to the caller's listener.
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
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserNewsResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ImageTemplate;
import com.iflytek.readassistant.route.common.entities.ResponseCardsResult;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 从服务器获取新闻列表的request helper
 */
class GetUserNewsRequestHelper implements INewsRequestHelper {
    private static final String TAG = "GetUserNewsRequestHelper";

    @Override
    public void sendRequest(final long channelId, final String action,
                            final List<ImageTemplate> templateList,
                            final ReqAdInfo reqAdInfo,
                            final IResultListener<ResponseCardsResult> listener) {
        Logging.d(TAG, "sendRequest()");
        // The real request is deferred into this callback, so nothing reaches the network until
        // the required-parameter check succeeds. If the check fails, the listener gets the check's
        // code and message through onError instead.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(channelId, action, templateList, reqAdInfo, listener);
            }

            @Override
            public void onError(String code, String message) {
                Logging.e(TAG, "onError() | errorCode=" + code + " errorMsg=" + message);
                // This path never starts a request, so -1L is passed as the listener's trailing
                // long argument.
                ResultEventSender.notifyError(listener, code, message, -1L);
            }
        });
    }

    /**
     * templateList must be non-null because it is iterated directly, and an empty list yields an
     * empty template array. reqAdInfo may be null, in which case no ad parameter is set. The
     * method returns whatever value start() yields for the built request.
     */
    final long sendRealRequest(long channelId,
                         String action,
                         List<ImageTemplate> templateList,
                         ReqAdInfo reqAdInfo,
                         IResultListener<ResponseCardsResult> listener) {
        RequestProto.CustomizedParam param = new RequestProto.CustomizedParam();
        List<RequestProto.Template> templates = new ArrayList<>();
        //设置模板参数
        for (ImageTemplate imageTemplate : templateList) {
            // Each ImageTemplate is copied field by field into a proto Template, and the array
            // keeps the order of the list.
            RequestProto.Template template = new RequestProto.Template();
            template.template = imageTemplate.getTemplateId();
            template.height = imageTemplate.getTemplateHeight();
            template.width = imageTemplate.getTemplateWidth();
            templates.add(template);
        }
        param.templates = templates.toArray(new RequestProto.Template[templates.size()]);
        //设置频道id
        param.channelId = channelId;
        //设置翻页方向参数
        param.action = action;
        //设置广告参数
        if (reqAdInfo != null) {
            RequestProto.ReqAdInfo customizedAdInfo = new RequestProto.ReqAdInfo();
            customizedAdInfo.adtype = reqAdInfo.getAdType();
            customizedAdInfo.count = reqAdInfo.getCount();
            customizedAdInfo.pkgname = reqAdInfo.getPkgName();
            customizedAdInfo.type = reqAdInfo.getType();
            customizedAdInfo.useragent = reqAdInfo.getUserAgent();
            customizedAdInfo.osversion = reqAdInfo.getOsVersion();
            param.reqAdInfo = customizedAdInfo;
        }
        Class responseClass = GetUserNewsResponseProto.GetUserNewsResponse.class;
        PBAbility pbAbility = new PBAbility();
        // The builder chain sets the command, protocol version, encryption, URL and parameters.
        // Results are delivered on the main thread, so the listener wrapped in
        // GetNewsResponseParser runs there. The base parameters are built from the same pbAbility
        // instance that is passed to newProtoRequest.
        return SimpleRequestCreator.newProtoRequest(
                responseClass, pbAbility)
                .cmd("1026")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetNewsResponseParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/article")
                .customParam(param)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(pbAbility))
                .start();
    }

    /**
     * Converts a successful GetUserNewsResponse into the ResponseCardsResult type expected by the
     * listener given to the superclass.
     */
    private static class GetNewsResponseParser extends
            PBRequestResultHandler<GetUserNewsResponseProto.GetUserNewsResponse, ResponseCardsResult> {
        public GetNewsResponseParser(IResultListener<ResponseCardsResult> listener) {
            super(listener);
        }

        @Override
        protected ResponseCardsResult parseFrom(GetUserNewsResponseProto.GetUserNewsResponse response) {
            // hasMore is copied unchanged from the reply, and the cards are mapped through
            // ProtoEntityParseUtils before being set as the result list.
            ResponseCardsResult responseCardsResult = new ResponseCardsResult();
            //设置hasMore参数
            responseCardsResult.setHasMore(response.hasMore);
            //设置cardsInfoList参数
            List<CardsInfo> parseCardsInfoList = ProtoEntityParseUtils.parseCardsInfoList(response.cards);

            responseCardsResult.setCardsResultList(parseCardsInfoList);
            return responseCardsResult;
        }

    }
}
