/*
 * Requests splash images in two steps. requestSplash first has JudgeRequiredParamsHelper check the
 * uid, through SplashRequestCallback. Only when that succeeds does sendProtobufRequest build a
 * ContentProtos.Request with one Template per banner slot and send it encrypted to the business
 * URL plus "/article". SplashResponseCallback turns the response into a list of at most one
 * SplashInfo for the caller's ResultCallback2.
 */
package com.iflytek.readassistant.biz.splash.a;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.voice.SplashInfo;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetSplashsResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：请求splash图片辅助器
 */
public class SplashRequestHelper {

    private static final String TAG = "SplashRequestHelper";

    /**
     * 发送开屏图片请求
     *
     * @param bannerSizes splash图片尺寸列表
     * @param callback    请求结果回调
     */
    public void requestSplash(
            List<BannerSlot> bannerSizes,
            ResultCallback2<List<SplashInfo>> callback) {
        SdkLog.debug(TAG, "sendRequest()");
        // Nothing goes to the server here. If the uid check fails, the callback gets onError with
        // a response time of -1.
        JudgeRequiredParamsHelper.judgeUid(new SplashRequestCallback(this, bannerSizes, callback));
    }

    /**
     * bannerSlots must not be null because it is iterated. An empty list sends an empty templates
     * array. The long returned is whatever execute returns.
     */
    final long sendProtobufRequest(List<BannerSlot> bannerSlots, ResultCallback2<List<SplashInfo>> callback) {
        ContentProtos.Request request = new ContentProtos.Request();

        ArrayList<ContentProtos.Template> templates = new ArrayList<>();
        // Each slot becomes one Template with its id, height and width, in list order. Two slots
        // give a templates array of length 2.
        for(BannerSlot slot : bannerSlots){
            ContentProtos.Template temp = new ContentProtos.Template();
            temp.template = slot.getTemplateId();
            temp.height = slot.getTemplateHeight();
            temp.width = slot.getTemplateWidth();
            templates.add(temp);
        }

        request.templates = templates.toArray(new ContentProtos.Template[templates.size()]);

        // 同一个请求工厂既用于构建请求，也用于生成公共参数
        PbRequestFactory requestFactory = new PbRequestFactory();
        // The response is parsed as GetSplashsResponse and passed to SplashResponseCallback.
        return RequestBuilder.newProtoRequest(GetSplashsResponseProto.GetSplashsResponse.class, requestFactory)
                .withCommand("1015")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new SplashResponseCallback(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder()
                        .toRequest(requestFactory))
                .execute();
    }

    /**
     * 功能：开屏请求结果处理
     */
    private static class SplashResponseCallback extends
            PbResultHandler<GetSplashsResponseProto.GetSplashsResponse, List<SplashInfo>> {

        /**
         * The caller's callback is handed to the PbResultHandler base; this class only supplies
         * parseResult.
         */
        SplashResponseCallback(ResultCallback2<List<SplashInfo>> callback) {
            super(callback);
        }

        @Override
        protected List<SplashInfo> parseResult(GetSplashsResponseProto.GetSplashsResponse response) {
            // Only the first splash is converted. Three splashes in the response give a one-item
            // list, and an empty array gives an empty list, which makes
            // SplashCacheManager.onResult clear the cache.
            List<SplashInfo> splashInfoList = new ArrayList<>();
            CommonResponseProto.SplashInfo[] splashes = response.splashs;
            if (!CollectionUtils.isEmpty(splashes)) {
                splashInfoList.add(SplashInfo.fromGenerated(splashes[0]));
            }
            return splashInfoList;
        }
    }

}
