/*
 * Sends the get-banners protobuf request for one channel and turns the response into BannerInfo
 * objects for a result listener. sendRequest first goes through JudgeRequiredParamsHelper. Its
 * sendActionRequest callback fires the real request, and its onError callback forwards the error
 * to the listener with a usetime of -1. sendRealRequest builds the customized parameter from the
 * channel id, banner type and image templates. It then starts an encrypted request, command
 * "1016", whose result is delivered on the main thread. GetBannersResponseParser maps each
 * protobuf banner to a BannerInfo, leaving the UUID, channel and order unset for the caller to
 * fill in.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetBannersResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.banner.entities.BannerInfo;
import com.iflytek.readassistant.route.common.entities.ImageTemplate;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: GetBannerRequestHelper
 * @Description: get banners request helper
 */
class GetBannerRequestHelper {
    private static final String TAG = "GetBannersRequestHelper";
    
    public void sendRequest(final long channelId, final String bannerType, final List<ImageTemplate> templateList,
            final IResultListener<List<BannerInfo>> listener) {
        Logging.d(TAG, "sendRequest()");
        JudgeRequiredParamsHelper.sendRequest(new JudgeRequiredParamsHelper.IJudgeRequiredParamsRequest() {
            
            @Override
            public void sendActionRequest() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                // Reached only through the success callback, so the real request goes out after
                // the required-parameter check passes.
                sendRealRequest(channelId, bannerType, templateList, listener);
            }
            
            @Override
            public void onError(String errorCode, String errorDesc) {
                Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorDesc);
                // A failed parameter check never reaches the network, and the listener gets the
                // same code and description.
                ResultEventSender.notifyError(listener, errorCode, errorDesc, -1L);
            }
        });
    }
    
    final long sendRealRequest(long channelId, String bannerType, List<ImageTemplate> templateList,
        IResultListener<List<BannerInfo>> listener) {
        RequestProto.CustomizedParam param = new RequestProto.CustomizedParam();
        List<RequestProto.Template> templates = new ArrayList<>();
        // The template list must not be null here, since it is iterated directly. requestBanners
        // rejects an empty list before calling.
        for (ImageTemplate templateSrc : templateList) {
            RequestProto.Template template = new RequestProto.Template();
            template.template = (templateSrc.getTemplateId());
            template.height = (templateSrc.getTemplateHeight());
            template.width = (templateSrc.getTemplateWidth());
            templates.add(template);
        }
        // Each ImageTemplate is copied field by field into a protobuf Template, keeping the
        // caller's order.
        param.templates = templates.toArray(new RequestProto.Template[templates.size()]);
        param.channelId = channelId;
        param.type = bannerType;
        PBAbility ability = new PBAbility();
        // Returns the long value that start() gives back for the launched request. sendRequest
        // discards it.
        return SimpleRequestCreator
                .newProtoRequest(GetBannersResponseProto.GetBannersResponse.class,
                        ability)
                .cmd("1016")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetBannersResponseParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/article")
                .customParam(param)
                .baseParam(
                        BaseRequestParam.Builder.newBuilder().buildPb(
                                ability)).start();
    }

    /**
     * Adapts the protobuf response to List<BannerInfo> for PBRequestResultHandler, which passes
     * the parsed list to the listener.
     */
    private static class GetBannersResponseParser extends
            PBRequestResultHandler<GetBannersResponseProto.GetBannersResponse, List<BannerInfo>> {
        public GetBannersResponseParser(
                IResultListener<List<BannerInfo>> listener) {
            super(listener);
        }

        @Override
        protected List<BannerInfo> parseFrom(GetBannersResponseProto.GetBannersResponse response) {
            return parseBannerInfoList(response.banners);
        }

        private static List<BannerInfo> parseBannerInfoList(CommonResponseProto.BannerInfo[] pbBannerInfos) {
            // A response with no banner array yields null. The model treats that like an empty
            // result and clears the channel.
            if (pbBannerInfos == null) {
                return null;
            }

            List<BannerInfo> result = new ArrayList<>();
            for (CommonResponseProto.BannerInfo pbBannerInfo : pbBannerInfos) {
                BannerInfo bannerInfo = parseBannerInfo(pbBannerInfo);
                // Null protobuf entries are skipped, so the list can be shorter than the response
                // array.
                if (bannerInfo != null) {
                    result.add(bannerInfo);
                }
            }

            return result;
        }

        private static BannerInfo parseBannerInfo(CommonResponseProto.BannerInfo pbBannerInfo) {
            if (pbBannerInfo == null) {
                return null;
            }

            BannerInfo bannerInfo = new BannerInfo();
            // Only id, name, description, images and action info come from the server. The UUID,
            // channel id and order are set later by the model's listener.
            bannerInfo.setBannerId(pbBannerInfo.bannerId);
            bannerInfo.setName(pbBannerInfo.name);
            bannerInfo.setDesc(pbBannerInfo.desc);
            bannerInfo.setImageDataList(ProtoEntityParseUtils
                    .parseImageDataList(pbBannerInfo.imgs));
            bannerInfo.setActionInfo(ProtoEntityParseUtils
                    .parseActionInfo(pbBannerInfo.actionInfo));

            return bannerInfo;
        }

    }
}
