/*
 * Fetches one page of a column's older articles. sendRequest stores its arguments in a
 * ColumnHistoryCallback that runs the uid check, and on success that callback calls doRequest.
 * doRequest builds an encrypted protobuf request and executes it, asking for the result on the
 * main thread. The nested handler turns the decoded response into a BookDetailInfo for the
 * caller's callback.
 */
package com.iflytek.readassistant.biz.column.request;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetColumnHistoryResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;

/**
 * 获取栏目历史文章请求
 */
public class ColumnHistoryRequestHelper {
    /**
     * Matches the tag string written out in ColumnHistoryCallback, so the log lines from both
     * classes share one tag.
     */
    private static final String TAG = "GetColumnHistoryRequestHelper";

    /**
     * 获取栏目历史文章列表
     */
    public void sendRequest(final String columnId, final long oldestTime, final int count, ResultCallback2<BookDetailInfo> callback) {
        // Unlike the article and rank helpers, this log line records every query argument.
        SdkLog.debug(TAG, "sendRequest() columnId= " + columnId + " oldestTime= " + oldestTime + " count= " + count);
        // Arguments are captured in ColumnHistoryCallback and used only after the uid check
        // succeeds; none are validated before sending.
        JudgeRequiredParamsHelper.judgeUid(new ColumnHistoryCallback(this, columnId, oldestTime, count, callback));
    }

    /**
     * 查询栏目历史文章请求
     */
    final long doRequest(final String columnId, final long oldestTime, final int count, ResultCallback2<BookDetailInfo> callback) {
        // The one factory serves both the request builder and the base params below.
        PbRequestFactory requestFactory = new PbRequestFactory();

        // 接口参数
        ContentProtos.Request request = new ContentProtos.Request();
        // Only columnId, time and count are set; the article and rank requests send an empty
        // Request.
        request.columnId = columnId;
        // oldestTime is sent in the time field, which the theme request also uses for its start
        // time.
        request.time = oldestTime;
        request.count = count;

        // The response class passed here must match the handler's first type parameter, since the
        // handler's parseResult receives that decoded type.
        RequestBuilder builder = RequestBuilder.newProtoRequest(
                GetColumnHistoryResponseProto.GetColumnHistoryResponse.class, requestFactory);

        // Command 1012 selects the history query on the shared /article URL.
        return builder.withCommand("1012")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new ColumnHistoryResponseHandler(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/article")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    /**
     * Only parseResult is overridden; the caller's callback is handed to PbResultHandler through
     * the constructor.
     */
    private static class ColumnHistoryResponseHandler
            extends PbResultHandler<GetColumnHistoryResponseProto.GetColumnHistoryResponse, BookDetailInfo> {
        public ColumnHistoryResponseHandler(ResultCallback2<BookDetailInfo> callback) {
            super(callback);
        }

        @Override
        protected BookDetailInfo parseResult(GetColumnHistoryResponseProto.GetColumnHistoryResponse resp) {
            // A new BookDetailInfo is built for each response, so results from separate pages
            // never share an object.
            BookDetailInfo detailInfo = new BookDetailInfo();
            // Unlike the column article list, this result carries hasMore and the column info,
            // both copied from the response.
            detailInfo.setHasMore(resp.hasMore);
            detailInfo.setItems(ProtoEntityParseUtils.parseCardsInfoList(resp.cards));
            // Column info is parsed from this same response, so the page and its column details
            // come from one reply.
            detailInfo.setBookInfo(ProtoEntityParseUtils.parseColumnInfo(resp.columnInfo));
            return detailInfo;
        }


    }
}
