/*
 * Fetches one page of a subscription account's article cards over a protobuf request, after
 * checking its arguments and that a user id exists. sendRequest validates its input, copies the
 * arguments and image templates into a RequestProto.CustomizedParam, and starts an encrypted
 * request whose result is delivered on the main thread. The nested parser turns the
 * GetSubArticleResponse into a ResponseCardsResult before the caller's listener gets it. Any
 * failed check is reported to that same listener with request id -1, and no request is sent.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetSubArticleResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.dependency.uid.UidManager;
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
 * [获取订阅号文章列表的请求发送代理者]
 *
 */
public class GetSubArticleRequestHelper {

    private static final String TAG = "GetSubArticleRequestHelper";

    public GetSubArticleRequestHelper() {

    }

    /**
     * The templates give the template id, width and height for each image template, and all of
     * them are sent with the request; the listener receives either the parsed card result or an
     * error code.
     */
    public void sendRequest(String subId, int count, String action, long time,
                            List<ImageTemplate> templates,
                            IResultListener<ResponseCardsResult> requestListener) {

        Logging.d(TAG, "sendRequest()" + "| subId= " + subId + " count= " + count + " action= " + action + " time= " + time);

        // All five conditions must pass before anything is sent. For example, count 0 or an empty
        // template list both fail here and report "300006". A time of 0 is allowed.
        if(StringUtils.isEmpty(subId) ||
                StringUtils.isEmpty(action) ||
                count <= 0 ||
                time < 0 ||
                ArrayUtils.isEmpty(templates)) {
            ResultEventSender.notifyError(requestListener, "300006", "", -1);
            return;
        }
        // With no uid the method starts a uid fetch but does not wait for it. It reports "300004"
        // at once, so the caller has to call sendRequest again later for the request to go out.
        if (StringUtils.isEmpty(UidManager.getInstance().getUid())) {
            UidManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
            ResultEventSender.notifyError(requestListener, "300004", "", -1);
            return;
        }
        //===============================================================================
        // 创建简单pb请求
        final RequestProto.CustomizedParam param = new RequestProto.CustomizedParam();
        param.subId = subId;
        param.count = count;
        param.action = action;
        param.time = time;

        // Each ImageTemplate is copied field by field into a proto Template, keeping the caller's
        // order.
        List<RequestProto.Template> templateList = new ArrayList<>();

        for (ImageTemplate item : templates) {
            RequestProto.Template template = new RequestProto.Template();
            template.template = item.getTemplateId();
            template.height = item.getTemplateHeight();
            template.width = item.getTemplateWidth();
            templateList.add(template);
        }
        // The proto field takes an array, so the list is copied into an array sized exactly to the
        // template count.
        param.templates = templateList.toArray(new RequestProto.Template[templateList.size()]);

        final PBAbility ability = new PBAbility();

        SimpleRequestCreator
                .newProtoRequest(GetSubArticleResponseProto.GetSubArticleResponse.class,
                        ability)
                .cmd("7005")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetSubArticleResultParser(requestListener))
                .url(CustomConfig.getBusinessUrl() + "/subscribe")
                // 设置自定义参数
                .customParam(param)
                // 设置基本协议参数
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability))
                .start();
    }

    //===========================================================================
    // 响应解析

    private static class GetSubArticleResultParser extends
            PBRequestResultHandler<GetSubArticleResponseProto.GetSubArticleResponse, ResponseCardsResult> {

        public GetSubArticleResultParser(IResultListener<ResponseCardsResult> resultListener) {
            super(resultListener);
        }

        /**
         * Fills the result from the response's hasMore flag and its cards and subscribeInfo, which
         * are converted by ProtoEntityParseUtils.
         */
        @Override
        protected ResponseCardsResult parseFrom(GetSubArticleResponseProto.GetSubArticleResponse pbResponse) {
            ResponseCardsResult result = new ResponseCardsResult();
            result.setHasMore(pbResponse.hasMore);
            result.setCardsResultList(ProtoEntityParseUtils.parseCardsInfoList(pbResponse.cards));
            result.setSubscribeInfo(ProtoEntityParseUtils.parseSubscribeInfo(pbResponse.subscribeInfo));
            return result;
        }
    }
}
