/*
 * Fetches the recommended site list from the server. requestGuideSites first runs the uid check,
 * and only on success does GuideSiteActionCallback call sendGuideSiteRequest. That method builds
 * an encrypted protobuf request with command "1022" and version "1.0", sends it to the business
 * URL plus "/article", and delivers the result on the main thread. GuideSiteInfoConverter turns
 * the response into GuideSiteInfo objects and keeps only the entries that pass isLegalSiteInfo
 * before the callback receives them.
 */
package com.iflytek.readassistant.biz.subscribe.guidesite;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.biz.data.voice.GuideSiteInfo;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetSiteGuidesResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取导读页推荐站点列表的工具类
 */
public class GuideSiteInfoRequestHelper {

    private static final String TAG = "GetGuideSiteInfoRequestHelper";

    public void requestGuideSites(ResultCallback2<List<GuideSiteInfo>> callback) {
        SdkLog.debug(TAG, "sendRequest()");
        JudgeRequiredParamsHelper.judgeUid(new GuideSiteActionCallback(
                GuideSiteInfoRequestHelper.this, callback));
    }

    /**
     * Called from GuideSiteActionCallback once the uid check passes. It sends an empty content
     * request whose base parameters are built from the same PbRequestFactory, and returns the id
     * that execute gives.
     */
    long sendGuideSiteRequest(ResultCallback2<List<GuideSiteInfo>> callback) {
        ContentProtos.Request content = new ContentProtos.Request();

        PbRequestFactory pbRequestConverter = new PbRequestFactory();
        return RequestBuilder.newProtoRequest(GetSiteGuidesResponseProto.GetGuideSitesResponse.class,
                pbRequestConverter).withCommand("1022")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new GuideSiteInfoConverter(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl()
                        + "/article")
                .withParams(content)
                .withBase(BaseParams.Builder.newBuilder().toRequest(pbRequestConverter))
                .execute();

    }

    /**
     * 判断推荐站点信息是否含有必须的字段值
     */
    private static boolean isLegalSiteInfo(GuideSiteInfo siteInfo){
        // A site is rejected if it is null or lacks a name, a URL or an image URL;
        // TextUtils.isEmpty treats null and "" alike.
        if(siteInfo == null){
            return false;
        }

        if(TextUtils.isEmpty(siteInfo.getName()) || TextUtils.isEmpty(siteInfo.getUrl())
                || TextUtils.isEmpty(siteInfo.getImgUrl())){
            SdkLog.debug(TAG, "isLegal()| title and content is empty");
            return false;
        }
        return true;
    }

    private static class GuideSiteInfoConverter extends PbResultHandler<GetSiteGuidesResponseProto.GetGuideSitesResponse, List<GuideSiteInfo>> {

        public GuideSiteInfoConverter(ResultCallback2<List<GuideSiteInfo>> callback) {
            super(callback);
        }

        @Override
        protected List<GuideSiteInfo> parseResult(GetSiteGuidesResponseProto.GetGuideSitesResponse res) {
            // An empty or null parsed list gives null, while a non-empty list whose entries all
            // fail the check gives an empty list; GuideSiteLoadCallback ignores both.
            List<GuideSiteInfo> guideSiteInfoList = ProtoEntityParser.parseGuideSiteInfoList(res.guideSites);
            if(CollectionUtils.isEmpty(guideSiteInfoList)) {
                return null;
            }
            List<GuideSiteInfo> toReturn = new ArrayList<>();
            // Filtering keeps server order; for example, three sites where the second lacks an
            // image URL give a two-item list of the first and third.
            for(GuideSiteInfo siteInfo : guideSiteInfoList){
                if(isLegalSiteInfo(siteInfo)){
                    toReturn.add(siteInfo);
                }else{
                    continue;
                }
            }
            return toReturn;
        }
    }
}
