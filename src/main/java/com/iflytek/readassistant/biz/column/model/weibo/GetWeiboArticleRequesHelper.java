/*
 * Fetches the article cards of the Weibo subscription column and hands them to the listener as a
 * plain list of CardsInfo. sendRequest routes through JudgeRequiredParamsHelper: its
 * sendActionRequest callback calls sendRealRequest, and its onError callback forwards the error to
 * the listener with -1 as the user tag. sendRealRequest sends only the image templates, as a
 * protobuf request with command 1042 to the business URL's article path.
 * GetWeiboArticleResultParser converts the cards in the reply.
 */
package com.iflytek.readassistant.biz.column.model.weibo;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetWeiboNewsResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ImageTemplate;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 微博订阅-获取栏目文章请求助手
 */
public class GetWeiboArticleRequesHelper {

    private static final String TAG = "GetWeiBoArticleRequesHelper";

    /**
     * 发送请求
     *
     * @param templateInfoList 文章内容模板
     * @param responseListener 结果监听
     */
    public void sendRequest(final List<ImageTemplate> templateInfoList, final IResultListener<List<CardsInfo>> responseListener) {
        Logging.d(TAG, "sendRequest()");

        // templateInfoList and responseListener are captured by this callback and used only once
        // it calls sendActionRequest; on onError the listener gets the helper's code and message.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(templateInfoList, responseListener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | " + "errorCode=" + errorCode + " errorMsg="
                        + errorMsg);
                ResultEventSender.notifyError(responseListener,
                        errorCode,
                        errorMsg, -1);
            }
        });
    }

    /**
     * Returns the value of start() for the started request; sendRequest does not use it.
     */
    final long sendRealRequest(final List<ImageTemplate> templateInfoList, final IResultListener<List<CardsInfo>> responseListener) {

        // Only the templates field of the customized parameters is filled; no column id, count,
        // sort or time is sent with this command.
        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        List<RequestProto.Template> templateList = new ArrayList<>();
        // Maps each ImageTemplate to a protobuf Template with its id, height and width, keeping
        // the list order.
        for (ImageTemplate templateInfo : templateInfoList) {
            RequestProto.Template template = new RequestProto.Template();
            template.template = templateInfo.getTemplateId();
            template.height = templateInfo.getTemplateHeight();
            template.width = templateInfo.getTemplateWidth();
            templateList.add(template);
        }
        customizedParam.templates = templateList.toArray(new RequestProto.Template[templateList.size()]);
        // One PBAbility is shared by the request creator and the base parameter builder.
        PBAbility ability = new PBAbility();
        return SimpleRequestCreator.newProtoRequest(GetWeiboNewsResponseProto.GetWeiboNewsResponse.class, ability)
                .cmd("1042")
                .protocolVersion("1.0").encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetWeiboArticleResultParser(responseListener))
                .url(CustomConfig.getBusinessUrl() + "/" + "article")
                .customParam(customizedParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability)).start();
    }

    /**
     * 微博文章结果解析
     */
    private static class GetWeiboArticleResultParser extends PBRequestResultHandler<GetWeiboNewsResponseProto.GetWeiboNewsResponse, List<CardsInfo>> {

        public GetWeiboArticleResultParser(IResultListener<List<CardsInfo>> resultListener) {
            super(resultListener);
        }

        /**
         * Returns the parsed card list directly with no wrapper object, so the listener receives a
         * List of CardsInfo rather than a ResponseCardsResult.
         */
        @Override
        protected List<CardsInfo> parseFrom(GetWeiboNewsResponseProto.GetWeiboNewsResponse pbResponse) {
            return ProtoEntityParseUtils.parseCardsInfoList(pbResponse.cards);
        }

    }

}
