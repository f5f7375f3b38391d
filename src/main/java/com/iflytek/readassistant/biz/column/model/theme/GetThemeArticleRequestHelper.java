/*
 * Asks the server for a theme's article cards and hands them to a listener as a
 * ResponseCardsResult. sendRequest checks the arguments and, when any is invalid, reports error
 * code 300006 at once. Otherwise it hands a callback to JudgeRequiredParamsHelper: that callback's
 * sendActionRequest leads to sendRealRequest, and its onError forwards the code and message to the
 * listener. sendRealRequest packs the theme id, count, sort, time and image templates into a
 * protobuf request with command 1025, sent to the business URL's article path.
 * GetThemeArticleResultParser turns the reply into the result object.
 */
package com.iflytek.readassistant.biz.column.model.theme;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetThemeArticleResponseProto;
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
 * @Description: 根据专题id, 从服务器获取文章请求助手
 */
public class GetThemeArticleRequestHelper {

    private static final String TAG = "GetThemeArticleRequestHelper";

    /**
     * 发送请求
     *
     * @param themeId          专题id
     * @param count            请求文章的个数， 必须大于0
     * @param sort             排序方式
     * @param time             请求的时间点，必须 >= 0
     * @param templateInfoList 文章内容模板，不能为空
     * @param listener         结果监听
     */
    public void sendRequest(final String themeId, final int count, final long sort, final long time,
                            final List<ImageTemplate> templateInfoList, final IResultListener<ResponseCardsResult> listener) {
        Logging.d(TAG, "sendRequest()" + "| themeId= " + themeId + " ,sort= " + sort + " ,count= " + count + " ,time= " + time);

        // Any one failing check rejects the call before the prerequisite step. For example,
        // themeId "t1", count 10, time 0 and one template pass. Count 0, time -1, an empty id or
        // an empty template list each end here with 300006, an empty message and user tag -1.
        if (StringUtils.isEmpty(themeId) || count <= 0 || time < 0 || ArrayUtils.isEmpty(templateInfoList)) {
            ResultEventSender.notifyError(listener,
                    "300006",
                    "", -1);
            return;
        }
        // The real request is built only from the sendActionRequest callback, so nothing goes to
        // the server unless the helper calls it. The final arguments are captured by the anonymous
        // class for that later call.
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                sendRealRequest(themeId, count, sort, time, templateInfoList, listener);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Logging.e(TAG, "onError() | " + "errorCode=" + errorCode + " errorMsg="
                        + errorMsg);
                // Errors from the prerequisite step reach the caller's listener with their own
                // code and message and -1 as the user tag, the same tag the validation failure
                // above uses.
                ResultEventSender.notifyError(listener,
                        errorCode,
                        errorMsg, -1);
            }
        });

    }

    /**
     * Does no validation of its own and relies on sendRequest having checked the arguments. It
     * returns the value of start() for the started request, which sendRequest discards.
     */
    final long sendRealRequest(final String themeId, final int count, final long sort, final long time,
                               final List<ImageTemplate> templateInfoList,
                               final IResultListener<ResponseCardsResult> listener) {
        RequestProto.CustomizedParam customizedParam = new RequestProto.CustomizedParam();
        customizedParam.themeId = themeId;

        //设置请求信息条数, 必须大于0
        customizedParam.count = count;
        //排序方式
        customizedParam.sort = sort;
        //请求的时间点
        customizedParam.time = time;

        // Each ImageTemplate becomes one protobuf Template carrying its id, height and width, kept
        // in list order, so three templates give an array of three.
        List<RequestProto.Template> templateList = new ArrayList<>();
        for (ImageTemplate templateInfo : templateInfoList) {
            RequestProto.Template template = new RequestProto.Template();
            template.template = templateInfo.getTemplateId();
            template.height = templateInfo.getTemplateHeight();
            template.width = templateInfo.getTemplateWidth();
            templateList.add(template);
        }
        customizedParam.templates = templateList.toArray(new RequestProto.Template[templateList.size()]);

        // The same PBAbility instance goes both to the request creator and to the base parameter
        // builder, so both are built against one ability object.
        PBAbility ability = new PBAbility();
        // Results are set to come back on the main thread and go through
        // GetThemeArticleResultParser, which wraps the caller's listener.
        return SimpleRequestCreator.newProtoRequest(GetThemeArticleResponseProto.GetThemeArticleResponse.class, ability)
                .cmd("1025").protocolVersion("1.0").encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetThemeArticleResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/" + "article")
                .customParam(customizedParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(ability)).start();
    }

    /**
     * 专题文章结果解析
     */
    private static class GetThemeArticleResultParser extends PBRequestResultHandler<GetThemeArticleResponseProto.GetThemeArticleResponse, ResponseCardsResult> {

        public GetThemeArticleResultParser(IResultListener<ResponseCardsResult> resultListener) {
            super(resultListener);
        }

        /**
         * Copies only hasMore and the parsed cards into the result; its column info is left unset
         * here.
         */
        @Override
        protected ResponseCardsResult parseFrom(GetThemeArticleResponseProto.GetThemeArticleResponse pbResponse) {
            ResponseCardsResult responseCardsResult = new ResponseCardsResult();
            responseCardsResult.setHasMore(pbResponse.hasMore);
            responseCardsResult.setCardsResultList(ProtoEntityParseUtils.parseCardsInfoList(pbResponse.cards));
            return responseCardsResult;
        }

    }

}
