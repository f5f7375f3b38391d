/*
 * Fetches shortcut items from the server and delivers them as route BannerInfo lists. sendRequest
 * sends nothing itself: it runs the uid check, and ShortcutRequestCallback calls startRequest only
 * if that check succeeds. startRequest builds a protobuf request carrying AbTestHelper's
 * parameters and the base parameters, then executes it. ShortcutResponseHandler turns the
 * response's banner array into BannerInfo objects for the callback.
 */
package com.iflytek.readassistant.biz.homeindex.helper;

import com.iflytek.readassistant.biz.abtest.AbTestHelper;
import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetShortcutResponseProto;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * GetShortcutRequestHelper,获取快捷入口数据
 *
 */
public class ShortcutRequestHelper {
    private static final String TAG = "GetShortcutRequestHelper";

    public void sendRequest(final ResultCallback2<List<BannerInfo>> callback) {
        SdkLog.debug(TAG,"sendRequest()");
        // A failed uid check reaches the callback directly through ShortcutRequestCallback,
        // without any network request.
        JudgeRequiredParamsHelper.judgeUid(new ShortcutRequestCallback(this, callback));
    }

    /**
     * 发送快捷入口请求
     */
    final long startRequest(ResultCallback2<List<BannerInfo>> callback) {
        ContentProtos.Request request = new ContentProtos.Request();
        // Custom parameters are set on the request object before it is handed to withParams below.
        AbTestHelper.setCustomizedParam(request);
        // The same factory goes to newProtoRequest and to BaseParams.toRequest, so both parts of
        // the request are built by one instance.
        PbRequestFactory requestFactory = new PbRequestFactory();

        // The request is encrypted and sent to the business URL plus "/article", with results
        // delivered on the main thread; execute() returns the request id this method passes up.
        return RequestBuilder
                .newProtoRequest(GetShortcutResponseProto.GetShortcutResponse.class,
                        requestFactory)
                .withCommand("1036").withVersion("1.0").withEncryptEnabled(true)
                .withResultOnMainThread(true).withName("Business_ProtobufRequest")
                .withResultHandler(new ShortcutResponseHandler(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder()
                        .toRequest(requestFactory)).execute();
    }

    /**
     * 快捷入口结果处理器<br>
     */
    private static class ShortcutResponseHandler extends
            PbResultHandler<GetShortcutResponseProto.GetShortcutResponse, List<BannerInfo>> {
        ShortcutResponseHandler(ResultCallback2<List<BannerInfo>> resultCallback) {
            super(resultCallback);
        }

        @Override
        protected List<BannerInfo> parseResult(GetShortcutResponseProto.GetShortcutResponse response) {
            // A null banners array yields null rather than an empty list.
            return toRouteList(response.banners);
        }

        /**
         * 根据所给的请求回来的数据，保存到bannerInfo里
         */
        private static List<BannerInfo> toRouteList(CommonResponseProto.BannerInfo[] shortcutItems) {
            if (shortcutItems == null) {
                return null;
            }
            List<BannerInfo> list = new ArrayList<>();
            // Null items are skipped, so the result can be shorter than the array: three items
            // with one null give two BannerInfo objects.
            for (CommonResponseProto.BannerInfo shortcutItem : shortcutItems) {
                BannerInfo item = toRouteItem(shortcutItem);
                if (item != null) {
                    list.add(item);
                }
            }
            return list;
        }

        /**
         * 根据请求结果，保存到bannerInfo里
         */
        private static BannerInfo toRouteItem(CommonResponseProto.BannerInfo shortcutItem) {
            if (shortcutItem == null) {
                return null;
            }
            // Only id, name, description, images and action are copied; image and action
            // conversion is left to ProtoEntityParseUtils.
            BannerInfo bannerInfo = new BannerInfo();
            bannerInfo.setBannerId(shortcutItem.bannerId);
            bannerInfo.setName(shortcutItem.name);
            bannerInfo.setDesc(shortcutItem.desc);
            bannerInfo.setImageDataList(ProtoEntityParseUtils.parseImageDataList(shortcutItem.imgs));
            bannerInfo.setActionInfo(ProtoEntityParseUtils.parseActionInfo(shortcutItem.actionInfo));
            return bannerInfo;
        }
    }
}
