/*
 * Lists the user's created articles in batches as share card groups, paged by count and start
 * time. sendRequest only starts the uid check through GetUserShareArticleUidCallback, and that
 * callback's success path calls sendRealRequest. sendRealRequest puts count and time into a
 * ContentProtos.Request and executes an encrypted protobuf request. The nested handler reads
 * hasMore and shareCards into a UserProfileResult.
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
import com.iflytek.readassistant.dependency.generated.pb.nano.GetUserShareResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;

/**
 * 一次性获取多个文稿下简要信息
 */
public class GetUserShareArticleRequestHelper {
    private final static String TAG = "GetUserShareArticleRequestHelper";
    /**
     * 发送获取创建文稿列表请求
     * @param count 以 time值为起点，有多少条记录算作一批数据
     */
    public void sendRequest(int count, long time, final ResultCallback2<UserProfileResult> callback) {
        SdkLog.debug(TAG, "sendRequest()");
        // No request goes out unless the uid check reports success; on failure the callback's
        // onError gets the check's error.
        JudgeRequiredParamsHelper.judgeUid(new GetUserShareArticleUidCallback(this, count, time, callback));
    }

    /**
     * 真正发送请求
     * @param count 以 time值为起点，有多少条记录算作一批数据
     */
    final long sendRealRequest(int count, long time, final ResultCallback2<UserProfileResult> callback) {
        SdkLog.debug(TAG, "sendRealRequest() | count = " + count + " , time = " + time);

        // 填写请求参数
        ContentProtos.Request params = new ContentProtos.Request();
        // Only count and time are set, and no article or share ids go into params.
        params.count = count;
        params.time = time;

        // 请求与请求体共用同一个工厂
        PbRequestFactory requestFactory = new PbRequestFactory();
        // Same chain as the other share helpers; only the response type, command and result handler
        // differ.
        return RequestBuilder.newProtoRequest(GetUserShareResponseProto.GetUserShareResponse.class, requestFactory).
                withCommand("1023").
                withVersion("1.0").
                withEncryptEnabled(true).
                withResultOnMainThread(true).
                withName("Business_ProtobufRequest").
                withResultHandler(new GetUserShareArticleCallback(callback)).
                withUrl(BusinessUrlConfig.getBusinessUrl() + "/article").
                withParams(params).
                withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory)).execute();
    }

    /**
     * Converts the decoded GetUserShareResponse into a UserProfileResult that carries groups
     * rather than items.
     */
    private static class GetUserShareArticleCallback extends PbResultHandler<GetUserShareResponseProto.GetUserShareResponse, UserProfileResult> {

        public GetUserShareArticleCallback(ResultCallback2<UserProfileResult> callback) {
            super(callback);
        }

        @Override
        protected UserProfileResult parseResult(GetUserShareResponseProto.GetUserShareResponse response) {
            UserProfileResult userProfileResult = new UserProfileResult();
            // Groups and the hasMore flag are copied; response items are not read here.
            userProfileResult.setHasMore(response.hasMore);
            // parseShareCardInfoList is the same converter the detail-by-ids helper uses for its
            // shareCards, so both results hold groups built the same way.
            userProfileResult.setProfileGroups(ProtoEntityParser.parseShareCardInfoList(response.shareCards));
            return userProfileResult;
        }
    }
}
