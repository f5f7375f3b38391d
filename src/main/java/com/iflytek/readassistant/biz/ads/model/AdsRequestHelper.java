/*
 * Fetches ads from the business server with an encrypted protobuf request. sendRequest first runs
 * a uid check, whose AdsRequestCallback either calls buildAndSendProtobufRequest or reports the
 * error to the caller. That method copies each BannerSlot into a template and the ReqAdInfo fields
 * into the request, then sends it. AdsResponseCallback turns the reply into AdEntity objects for
 * the caller's ResultCallback, with results delivered on the main thread.
 */
package com.iflytek.readassistant.biz.ads.model;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.AdResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.common.entities.AdEntity;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class AdsRequestHelper {
    private static final String TAG = "AdsRequestHelper";

    public void sendRequest(
            List<BannerSlot> templateList,
            ReqAdInfo reqAdInfo,
            final ResultCallback<List<AdEntity>> callback) {
        SdkLog.debug(TAG, "sendRequest() " + "templateList = " + templateList + ", reqAdInfo = " + reqAdInfo);
        // Returns before the ad request is sent; the callback is notified later, either by the uid
        // failure or by the server reply.
        JudgeRequiredParamsHelper.judgeUid(
                new AdsRequestCallback(this,
                        templateList,
                        reqAdInfo,
                        callback));
    }

    /**
     * Package-private so AdsRequestCallback can call it once the uid is ready; returns whatever
     * execute returns for the built request.
     */
    final long buildAndSendProtobufRequest(List<BannerSlot> templateList,
                                     ReqAdInfo reqAdInfo,
                                     ResultCallback<List<AdEntity>> callback) {
        ContentProtos.Request request = new ContentProtos.Request();
        List<ContentProtos.Template> templateArray = new ArrayList<ContentProtos.Template>();
        // One template per slot, in list order; an empty list sends a zero-length template array,
        // while a null list throws.
        for (BannerSlot slotUnit : templateList) {
            ContentProtos.Template template = new ContentProtos.Template();
            template.template = slotUnit.getTemplateId();
            template.height = slotUnit.getTemplateHeight();
            template.width = slotUnit.getTemplateWidth();
            templateArray.add(template);
        }
        request.templates = templateArray
                .toArray(new ContentProtos.Template[templateArray.size()]);

        ContentProtos.AdInfo adInfo = new ContentProtos.AdInfo();
        // Request fields are copied one to one from ReqAdInfo, with no defaults filled in here.
        adInfo.adtype = reqAdInfo.getAdType();
        adInfo.count = reqAdInfo.getCount();
        adInfo.pkgname = reqAdInfo.getPkgName();
        adInfo.type = reqAdInfo.getType();
        adInfo.useragent = reqAdInfo.getUserAgent();
        adInfo.osversion = reqAdInfo.getOsVersion();
        request.reqAdInfo = adInfo;

        // the same factory builds the response parser and the request params
        PbRequestFactory requestFactory = new PbRequestFactory();
        // Command 1301, version 1.0, body encrypted, and results handled on the main thread, so
        // callers may update views directly from the callback.
        return RequestBuilder
                .newProtoRequest(AdResponseProto.AdResponse.class,
                        requestFactory)
                .withCommand("1301")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(
                        new AdsResponseCallback(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/do")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    /**
     * Wraps the caller's callback through PbResultHandler and supplies parseResult, which maps the
     * server reply to AdEntity objects.
     */
    private static class AdsResponseCallback extends PbResultHandler<AdResponseProto.AdResponse, List<AdEntity>> {

        AdsResponseCallback(ResultCallback<List<AdEntity>> callback) {
            super(callback);
        }

        @Override
        protected List<AdEntity> parseResult(AdResponseProto.AdResponse result) {
            // Always returns a list, never null: an empty ad array yields an empty list, and each
            // DripAdInfo becomes one AdEntity in server order.
            List<AdEntity> jAdEntities = new ArrayList<AdEntity>();
            CommonResponseProto.DripAdInfo[] adArray = result.dripAdInfos;
            if (!CollectionUtils.isEmpty(adArray)) {
                for (CommonResponseProto.DripAdInfo adInfo : adArray) {
                    jAdEntities.add(ProtoEntityParseUtils.parseDripAdInfo(adInfo));
                }
            }
            return jAdEntities;
        }
    }
}
