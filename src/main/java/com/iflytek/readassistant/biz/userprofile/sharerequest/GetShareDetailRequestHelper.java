/*
 * Fetches share details for a list of ids; a flag chooses whether they are share ids or article
 * ids. sendRequest defers to the uid check through GetShareDetailUidCallback, which on success
 * calls sendRealRequest with the same arguments. That method fills a ContentProtos.Request and
 * executes an encrypted protobuf request. GetShareDetailCallback turns the response into a
 * UserProfileResult holding both share items and share card groups.
 */
package com.iflytek.readassistant.biz.userprofile.sharerequest;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.biz.data.voice.UserProfileResult;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetShareDetailResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 获取分享详情
 */
public class GetShareDetailRequestHelper {
    private final static String TAG = "GetShareDetailRequestHelper";
    /**
     * 发送获取分享详情请求
     * @param shareOrArticleIds 分享 id 或文稿 id 列表
     * @param isRequestByShareId true==>按分享 id 列表请求，false==>按文稿 id 列表请求
     * @param type 请求类型，为空时传空字符串
     */
    public void sendRequest(List<String> shareOrArticleIds, boolean isRequestByShareId, String type,
                              final ResultCallback2<UserProfileResult> callback) {
        SdkLog.debug(TAG, "sendRequest()");
        // The four arguments are captured unchanged in the uid callback, and no request goes out
        // unless the uid check succeeds.
        JudgeRequiredParamsHelper.judgeUid(new GetShareDetailUidCallback(this, shareOrArticleIds, isRequestByShareId, type, callback));
    }

    /**
     * 真正发送请求
     * @param shareOrArticleIds 分享 id 或文稿 id 列表
     * @param isRequestByShareId true==>按分享 id 列表请求，false==>按文稿 id 列表请求
     * @param type 请求类型，为空时传空字符串
     */
    final long sendRealRequest(List<String> shareOrArticleIds, boolean isRequestByShareId, String type,
                                final ResultCallback2<UserProfileResult> callback) {
        SdkLog.debug(TAG, "sendRealRequest() | shareOrArticleIds = " + shareOrArticleIds + ", isRequestByShareId = " + isRequestByShareId + ", type = " + type);

        // 填写请求参数
        ContentProtos.Request params = new ContentProtos.Request();
        // At most one of shareIds or articleIds is filled, never both. With an empty list neither
        // is set, and the params carry just type.
        if(!CollectionUtils.isEmpty(shareOrArticleIds)){
            // Example: (["s1","s2"], true) gives shareIds {"s1","s2"} and leaves articleIds
            // untouched; the same list with false fills articleIds instead.
            if(isRequestByShareId) {    //按分享 id 列表请求
                params.shareIds = shareOrArticleIds.toArray(new String[shareOrArticleIds.size()]);
            }else{  //按文稿 id 列表请求
                params.articleIds = shareOrArticleIds.toArray(new String[shareOrArticleIds.size()]);
            }
        }
        // A null or empty type both become an empty string, so params.type is never null here; any
        // other value is sent as is.
        params.type = TextUtils.isEmpty(type) ? "" : type;

        // 发送请求，请求与请求体共用同一个工厂
        PbRequestFactory requestFactory = new PbRequestFactory();
        // Same chain as the other share helpers; only the response type, command and result handler
        // differ.
        return RequestBuilder.newProtoRequest(GetShareDetailResponseProto.GetShareDetailResponse.class, requestFactory).
                withCommand("1021").
                withVersion("1.0").
                withEncryptEnabled(true).
                withResultOnMainThread(true).
                withName("Business_ProtobufRequest").
                withResultHandler(new GetShareDetailCallback(callback)).
                withUrl(BusinessUrlConfig.getBusinessUrl() + "/article").
                withParams(params).
                withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory)).execute();
    }

    /**
     * Converts one decoded GetShareDetailResponse into the UserProfileResult type that this
     * handler is declared with and that the caller's callback expects.
     */
    private static class GetShareDetailCallback extends PbResultHandler<GetShareDetailResponseProto.GetShareDetailResponse, UserProfileResult> {

        public GetShareDetailCallback(ResultCallback2<UserProfileResult> callback) {
            super(callback);
        }

        @Override
        protected UserProfileResult parseResult(GetShareDetailResponseProto.GetShareDetailResponse response) {
            // Items and groups are both converted; the hasMore flag is not read here, unlike the
            // two list helpers.
            UserProfileResult userProfileResult = new UserProfileResult();
            userProfileResult.setProfileItems(ProtoEntityParser.parseShareInfoList(response.shares));
            userProfileResult.setProfileGroups(ProtoEntityParser.parseShareCardInfoList(response.shareCards));
            return userProfileResult;
        }
    }
}
