/*
 * Loads one batch of share details under a single created article, paged by a count and a start
 * time. sendRequest waits for the uid check through GetUserShareArticleDetailUidCallback, which on
 * success calls sendRealRequest. That method puts the article id, count and time into a
 * ContentProtos.Request and executes an encrypted protobuf request. The nested handler maps the
 * response's shareDetails to profile items and copies hasMore.
 */
package com.iflytek.readassistant.biz.userprofile.sharerequest;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.biz.data.voice.UserProfileResult;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserArticleShareDetailResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;

/**
 * 获取某一创建文稿下分享详情列表信息
 */
public class GetUserShareArticleDetailRequestHelper {
    private final static String TAG = "GetUserShareArticleDetailRequestHelper";
    /**
     * 发送获取创建文稿下分享详情列表请求
     * @param shareArticleId 文稿 id
     * @param count 以time值为起点，有多少条记录算作一批数据
     * @param time 起点时间
     */
    public void sendRequest(String shareArticleId, int count, long time, final ResultCallback2<UserProfileResult> callback) {
        SdkLog.debug(TAG, "sendRequest()");
        // Arguments are stored as given. count and time are not checked here or in
        // sendRealRequest, so a count of 0, for example, is sent unchanged.
        JudgeRequiredParamsHelper.judgeUid(new GetUserShareArticleDetailUidCallback(this, shareArticleId, count, time, callback));
    }

    /**
     * 真正发送请求
     * @param shareArticleId 文稿 id
     * @param count 以time值为起点，有多少条记录算作一批数据
     * @param time 起点时间
     */
    final long sendRealRequest(String shareArticleId, int count, long time, final ResultCallback2<UserProfileResult> callback) {
        SdkLog.debug(TAG, "sendRealRequest() | shareArticleId = " + shareArticleId + "count = " + count + " , time = " + time);

        // 填写请求参数
        ContentProtos.Request params = new ContentProtos.Request();
        // All three fields are set unconditionally, unlike in the id-list helpers, and a null
        // shareArticleId is assigned as is.
        params.articleId = shareArticleId;
        params.count = count;
        params.time = time;

        // 请求与请求体共用同一个工厂
        PbRequestFactory requestFactory = new PbRequestFactory();
        // Same chain as the other share helpers; only the response type, command and result handler
        // differ.
        return RequestBuilder.newProtoRequest(GetUserArticleShareDetailResponseProto.GetUserArticleShareDetailResponse.class, requestFactory).
                withCommand("1024").
                withVersion("1.0").
                withEncryptEnabled(true).
                withResultOnMainThread(true).
                withName("Business_ProtobufRequest").
                withResultHandler(new GetUserShareArticleDetailCallback(callback)).
                withUrl(BusinessUrlConfig.getBusinessUrl() + "/article").
                withParams(params).
                withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory)).execute();
    }

    /**
     * Maps one response into a UserProfileResult holding items and the hasMore flag.
     */
    private static class GetUserShareArticleDetailCallback extends PbResultHandler<GetUserArticleShareDetailResponseProto.GetUserArticleShareDetailResponse, UserProfileResult> {

        public GetUserShareArticleDetailCallback(ResultCallback2<UserProfileResult> callback) {
            super(callback);
        }

        @Override
        protected UserProfileResult parseResult(GetUserArticleShareDetailResponseProto.GetUserArticleShareDetailResponse response) {
            UserProfileResult userProfileResult = new UserProfileResult();
            // Groups are not read from this response, only the hasMore flag and items.
            userProfileResult.setHasMore(response.hasMore);
            userProfileResult.setProfileItems(ProtoEntityParser.parseShareInfoList(response.shareDetails));
            return userProfileResult;
        }
    }
}
