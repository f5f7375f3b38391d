/*
 * Fetches a column's article list in two steps. sendRequest first asks JudgeRequiredParamsHelper
 * to check the uid. Only when that check succeeds does ColumnArticleCallback call doRequest, which
 * builds and runs an encrypted protobuf request. The nested handler turns the reply into a
 * BookDetailInfo, which is delivered to the callback on the main thread. doRequest has no access
 * modifier, so the callback in the same package can reach it, while outside callers go through
 * sendRequest.
 */
package com.iflytek.readassistant.biz.column.request;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetColumnArticleResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;

/**
 * 获取栏目文章列表
 */
public class ColumnArticleRequestHelper {
    private static final String TAG = "GetColumnArticleRequestHelper";

    /**
     * 获取栏目文章列表
     */
    public void sendRequest(ResultCallback2<BookDetailInfo> callback) {
        SdkLog.debug(TAG, "sendRequest()");
        // Returns at once; the request starts later, from the callback, so no request id is handed
        // back to the caller.
        JudgeRequiredParamsHelper.judgeUid(new ColumnArticleCallback(this, callback));
    }

    /**
     * 查询栏目文章请求
     */
    final long doRequest(ResultCallback2<BookDetailInfo> callback) {
        // 数据请求
        PbRequestFactory requestFactory = new PbRequestFactory();
        // The response class tells the builder which protobuf type to decode the reply into. The
        // same factory also builds the base parameters further down.
        RequestBuilder builder = RequestBuilder.newProtoRequest(
                GetColumnArticleResponseProto.GetColumnArticleResponse.class, requestFactory);

        // Command 1011 selects this list; the history, rank and theme requests use the same /article
        // URL and differ only by command and response type.
        return builder.withCommand("1011")// ra业务编号
                .withVersion("1.0")// 接口版本号
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")// 请求名称
                .withResultHandler(new ColumnArticleResponseHandler(callback))// 结果处理器
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")// 接口地址
                .withParams(new ContentProtos.Request())
                // 业务参数
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    /**
     * Only parsing is overridden; PbResultHandler delivers the result or the error to the
     * callback.
     */
    private static class ColumnArticleResponseHandler
            extends PbResultHandler<GetColumnArticleResponseProto.GetColumnArticleResponse, BookDetailInfo> {
        public ColumnArticleResponseHandler(ResultCallback2<BookDetailInfo> callback) {
            super(callback);
        }

        @Override
        protected BookDetailInfo parseResult(GetColumnArticleResponseProto.GetColumnArticleResponse resp) {
            BookDetailInfo detailInfo = new BookDetailInfo();
            // Only the cards are copied into the result. No has-more flag is set, unlike the theme
            // list.
            detailInfo.setItems(ProtoEntityParseUtils.parseCardsInfoList(resp.cards));
            return detailInfo;
        }
    }
}
