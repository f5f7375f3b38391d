/*
 * Fetches a book's chapter list from the business server as protobuf. sendRequest rejects an empty
 * book id or source id at once, and otherwise wraps its arguments in a
 * GetBookChapterRequestHelper$1 for JudgeRequiredParamsHelper. sendRealRequest then builds the
 * request, and GetBookChapterResultParser maps the response to a ListResponseResult of BookChapter
 * with its hasMore flag.
 */
package com.iflytek.readassistant.biz.novel.model.request;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.data.entities.ListResponseResult;
import com.iflytek.readassistant.biz.data.proto.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.base.utils.ResultEventSender;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetBookChapterResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.entities.BookChapter;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

/**
 * <p>
 * 更新小说章节接口
 * </p>
 */

public class GetBookChapterRequestHelper {
    private static final String TAG = "GetBookChapterRequestHelper";

    public void sendRequest(final String bookId, final String sourceId, final long sort, final int count,
                            final IResultListener<ListResponseResult<BookChapter>> listener) {
        Logging.d(TAG, "sendRequest() bookId = " + bookId + ", sourceId = " + sourceId
                + ", sort = " + sort + ", count = " + count);

        // 对于强制必传的参数进行检验
        if (TextUtils.isEmpty(bookId)) {
            // TextUtils.isEmpty treats both null and the empty string as empty. The error goes
            // straight to the listener with code 300006, and no request is made.
            ResultEventSender.notifyError(listener, "300006",
                    "bookId is empty", -1L);
            return;
        }

        // The sourceId check uses the same code and is told apart only by its message; sort and
        // count are not validated at all.
        if (TextUtils.isEmpty(sourceId)) {
            ResultEventSender.notifyError(listener, "300006",
                    "sourceId is empty", -1L);
            return;
        }

        JudgeRequiredParamsHelper.sendRequest(
                new GetBookChapterRequestHelper$1(this, bookId, sourceId, sort, count, listener));
    }

    /**
     * This method is package-private and final so GetBookChapterRequestHelper$1 in this package
     * can call it. It returns the long produced by start().
     */
    final long sendRealRequest(String bookId, String sourceId, long sort, int count,
                            final IResultListener<ListResponseResult<BookChapter>> listener) {
        RequestProto.CustomizedParam customParam = new RequestProto.CustomizedParam();
        customParam.bookId = bookId;
        customParam.sourceId = sourceId;
        customParam.sort = sort;
        customParam.count = count;

        // One PBAbility instance is shared by the request and its base parameters.
        PBAbility ability = new PBAbility();
        // The URL matches the all-book and recommend-book requests, and cmd 9005 is what sets this
        // call apart.
        return SimpleRequestCreator.newProtoRequest(GetBookChapterResponseProto.GetBookChapterResponse.class,
                ability)
                .cmd("9005")
                .protocolVersion("1.0")
                .encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(new GetBookChapterResultParser(listener))
                .url(CustomConfig.getBusinessUrl() + "/book")
                .customParam(customParam)
                .baseParam(
                        BaseRequestParam.Builder.newBuilder()
                                .buildPb(ability)
                )
                .start();
    }

    /**
     * Handler passed to listen(), whose parseFrom converts the decoded response for the caller's
     * listener.
     */
    private static class GetBookChapterResultParser
            extends PBRequestResultHandler<GetBookChapterResponseProto.GetBookChapterResponse,
                                            ListResponseResult<BookChapter>> {
        GetBookChapterResultParser(IResultListener<ListResponseResult<BookChapter>> listener) {
            super(listener);
        }

        @Override
        protected ListResponseResult<BookChapter> parseFrom(GetBookChapterResponseProto.GetBookChapterResponse responseProto) {
            ListResponseResult<BookChapter> responseResult = new ListResponseResult<>();
            responseResult.setDataList(ProtoEntityParseUtils.parseBookChapterList(responseProto.chapters));
            // hasMore is carried over so the caller can decide whether to ask for further
            // chapters.
            responseResult.setHasMore(responseProto.hasMore);
            return responseResult;
        }
    }
}
