/*
 * Fetches banners for a channel from the business server through a protobuf request. fetchBanners
 * first has the user id checked, and SendRequestUidCallback then calls sendBannerRequest. That
 * method copies each slot's template id, width and height into the request, adds the channel and
 * column, and sends it encrypted. The response passes through BannersResponseCallback, which turns
 * each server banner into a BannerInfo and hands the list to the caller's callback.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetBannersResponseProto;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.ys.core.callback.RequestResultCallback;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * banner请求帮助类
 */
class GetBannersRequestHelper {

    private static final String TAG = "GetBannersRequestHelper";

    /**
     * Returns at once. The request is sent only after the user id check succeeds, and a failed
     * check reaches the callback as an error.
     */
    public void fetchBanners(long channelId, String column,  List<BannerSlot> templates,
                                RequestResultCallback<List<BannerInfo>> callback) {
        SdkLog.debug(TAG, "sendRequest()");
        JudgeRequiredParamsHelper.judgeUid(new SendRequestUidCallback(this, channelId, column, templates, callback));
    }

    /**
     * Returns the value produced by execute for this request. templates must not be null because
     * the loop walks it directly; MemoryBannerModel rejects empty slot lists before calling here.
     */
    final long sendBannerRequest(long channelId,
                                                                   String column, List<BannerSlot> templates,
                                                                   RequestResultCallback<List<BannerInfo>> callback) {
        ContentProtos.Request request = new ContentProtos.Request();

        ArrayList<ContentProtos.Template> tmps = new ArrayList<>();
        ContentProtos.Template tmp;
        for (BannerSlot temp : templates) {
            tmp = new ContentProtos.Template();
            tmp.template = temp.getTemplateId();
            tmp.height = temp.getTemplateHeight();
            tmp.width = temp.getTemplateWidth();
            tmps.add(tmp);
        }
        // Two slots become a two-element template array in the same order.
        request.templates = tmps.toArray(new ContentProtos.Template[tmps.size()]);
        request.channelId = channelId;
        request.type = column;

        PbRequestFactory factory = new PbRequestFactory();
        // Asks for the result on the main thread, so the result handler and the caller's callback
        // run there.
        return RequestBuilder.newProtoRequest(GetBannersResponseProto.GetBannersResponse.class, factory)
                .withCommand("1016")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new BannersResponseCallback(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(factory))
                .execute();
    }

    private static class BannersResponseCallback extends PbResultHandler<GetBannersResponseProto.GetBannersResponse, List<BannerInfo>> {

        public BannersResponseCallback(RequestResultCallback<List<BannerInfo>> callback) {
            super(callback);
        }

        @Override
        protected List<BannerInfo> parseResult(GetBannersResponseProto.GetBannersResponse result) {

            // Only the banners array of the response is read.
            return toBannerList(result.banners);
        }

        private static List<BannerInfo> toBannerList(CommonResponseProto.BannerInfo[] banners) {
            // A missing array yields null and an empty array yields an empty list;
            // MemoryBannerModel treats both as no banners.
            if (banners == null) {
                return null;
            }

            List<BannerInfo> temp = new ArrayList<>();
            BannerInfo item;
            for (CommonResponseProto.BannerInfo info : banners) {
                item = toBanner(info);
                // Null entries are dropped, so the list can be shorter than the response array.
                if (item != null) {
                    temp.add(item);
                }
            }
            return temp;
        }

        private static BannerInfo toBanner(CommonResponseProto.BannerInfo info) {
            if (info == null) {
                return null;
            }

            // uuid, channel id and order stay unset here; BannerRequestCallback assigns them after
            // the response arrives.
            BannerInfo banner = new BannerInfo();
            banner.setBannerId(info.bannerId);
            banner.setName(info.name);
            banner.setDesc(info.desc);
            banner.setImageDataList(ProtoEntityParseUtils.parseImageDataList(info.imgs));
            banner.setActionInfo(ProtoEntityParseUtils.parseActionInfo(info.actionInfo));

            return banner;
        }
    }
}
