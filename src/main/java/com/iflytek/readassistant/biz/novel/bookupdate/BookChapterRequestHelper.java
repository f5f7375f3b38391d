/*
 * Requests the chapters of one book from one source and returns them as a list of BookChapter with
 * a hasMore flag. sendRequest checks the two ids, then starts the uid check. It hands
 * BookChapterRetryCallback the arguments, so doRequest runs only after the check succeeds.
 * doRequest sends the ids, sort and count, encrypted, as protobuf command 9005 to the /book path.
 * BookChapterConverter turns the reply into the result passed to the callback on the main thread.
 */
package com.iflytek.readassistant.biz.novel.bookupdate;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.voice.ListResponseResult;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.GetBookChapterResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.readassistant.route.common.entities.BookChapter;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;

/**
 * 获取书籍章节列表
 */
public class BookChapterRequestHelper {

    private static final String TAG = "GetBookChapterRequestHelper";

    public void sendRequest(String bookId, String sourceId, long sort, int count,
                            ResultCallback<ListResponseResult<BookChapter>> callback) {
        SdkLog.debug(TAG, "sendRequest() bookId = " + bookId + ", sourceId = " + sourceId + ", sort = " + sort + ", count = " + count);

        // The ids are checked in order, bookId first, and TextUtils.isEmpty counts null as empty.
        // Each failure gives code 300006 and a description naming the field; if both are empty,
        // only "bookId is empty" is reported.
        if (TextUtils.isEmpty(bookId)) {
            CallbackHelper.notifyError(callback,
                    "300006", "bookId is empty", -1);
            return;
        }
        if (TextUtils.isEmpty(sourceId)) {
            CallbackHelper.notifyError(callback,
                    "300006", "sourceId is empty", -1);
            return;
        }

        // sort and count are not range-checked; they reach the request unchanged.
        JudgeRequiredParamsHelper.judgeUid(
                new BookChapterRetryCallback(this, bookId, sourceId, sort, count, callback));
    }

    /**
     * 获取书籍章节
     */
    final long doRequest(String bookId, String sourceId, long sort, int count,
                         ResultCallback<ListResponseResult<BookChapter>> callback) {
        ContentProtos.Request request = new ContentProtos.Request();
        request.bookId =  bookId;
        request.sourceId = sourceId;
        request.sort = sort;
        request.count = count;
        PbRequestFactory requestFactory = new PbRequestFactory();
        // Same builder setup as the other book helpers; only the response class, command 9005 and
        // converter differ.
        return RequestBuilder.newProtoRequest(GetBookChapterResponseProto.GetBookChapterResponse.class,
                requestFactory)
                .withCommand("9005")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new BookChapterConverter(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/book")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    /**
     * 将得到的章节数据转换成业务方需要的结果
     */
    private static class BookChapterConverter
            extends PbResultHandler<GetBookChapterResponseProto.GetBookChapterResponse,
            ListResponseResult<BookChapter>> {

        BookChapterConverter(ResultCallback<ListResponseResult<BookChapter>> callback) {
            super(callback);
        }

        /**
         * hasMore comes straight from the reply so the caller can decide whether to ask for more
         * chapters.
         */
        @Override
        protected ListResponseResult<BookChapter> parseResult(
                GetBookChapterResponseProto.GetBookChapterResponse source) {
            ListResponseResult<BookChapter> result = new ListResponseResult<>();
            result.setDataList(ProtoEntityParseUtils.parseBookChapterList(source.chapters));
            result.setHasMore(source.hasMore);
            return result;
        }
    }
}
