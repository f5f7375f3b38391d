/*
 * Deletes the current user's created articles by id in two steps. sendRequest only starts the uid
 * check in JudgeRequiredParamsHelper, passing a DeleteShareArticleUidCallback that holds the ids
 * and the caller's callback. When that check succeeds, the callback calls sendRealRequest, which
 * builds a ContentProtos.Request and executes an encrypted protobuf request.
 * DeleteShareArticleCallback reduces the response to its base ret code string, which is the
 * caller's result type.
 */
package com.iflytek.readassistant.biz.userprofile.sharerequest;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.dependency.generated.pb.nano.DeleteShareArticleResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 删除自己创建的文稿
 */
public class DeleteShareArticleRequestHelper {
    private final static String TAG = "DeleteShareArticleRequestHelper";
    /**
     * 发送删除用户创建的文稿请求
     * @param articleIdList 要删除的文稿 id 列表
     */
    public void sendRequest(List<String> articleIdList, final ResultCallback2<String> callback) {
        SdkLog.debug(TAG, "sendRequest()");
        // Nothing is sent from this method directly. The request goes out only when the uid check
        // reports success; otherwise the caller's callback receives the check's error.
        JudgeRequiredParamsHelper.judgeUid(new DeleteShareArticleUidCallback(this, articleIdList, callback));
    }

    /**
     * 真正发送请求
     * @param articleIdList 要删除的文稿 id 列表
     */
    final long sendRealRequest(List<String> articleIdList, final ResultCallback2<String> callback) {
        SdkLog.debug(TAG, "sendRealRequest())");

        // 填写请求参数
        ContentProtos.Request params = new ContentProtos.Request();
        // With an empty list, articleIds is left as the new Request holds it. Otherwise a list
        // such as ["a1","a2"] becomes a String[2] in the same order.
        if(!CollectionUtils.isEmpty(articleIdList)){
            params.articleIds = articleIdList.toArray(new String[articleIdList.size()]);
        }

        // 请求与请求体共用同一个工厂
        PbRequestFactory requestFactory = new PbRequestFactory();
        // Same chain as the other share helpers; only the response type, command and result handler
        // differ.
        return RequestBuilder.newProtoRequest(DeleteShareArticleResponseProto.DeleteShareArticleResponse.class, requestFactory).
                withCommand("1032").
                withVersion("1.0").
                withEncryptEnabled(true).
                withResultOnMainThread(true).
                withName("Business_ProtobufRequest").
                withResultHandler(new DeleteShareArticleCallback(callback)).
                withUrl(BusinessUrlConfig.getBusinessUrl() + "/article").
                withParams(params).
                withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory)).execute();
    }

    private static class DeleteShareArticleCallback extends PbResultHandler<DeleteShareArticleResponseProto.DeleteShareArticleResponse, String> {

        public DeleteShareArticleCallback(ResultCallback2<String> callback) {
            super(callback);
        }

        @Override
        protected String parseResult(DeleteShareArticleResponseProto.DeleteShareArticleResponse response) {
            return response.base.retCode;
        }
    }
}
