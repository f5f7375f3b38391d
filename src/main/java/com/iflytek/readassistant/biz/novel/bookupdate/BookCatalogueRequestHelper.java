/*
 * Marked deprecated; requests a book's catalogue by book id and source and returns it as a
 * ChapterFileInfo. sendRequest rejects an empty id or source at once. Otherwise it runs the uid
 * check with a BookCatalogueRetryCallback, which calls doRequest on success. doRequest sends the
 * two fields, encrypted, as protobuf command 9001 to the /book path. BookCatalogueConverter turns
 * the reply into the callback's result on the main thread.
 */
package com.iflytek.readassistant.biz.novel.bookupdate;

import com.iflytek.readassistant.biz.common.pbrequest.PbRequestFactory;
import com.iflytek.readassistant.biz.common.pbrequest.PbResultHandler;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.data.proto.ProtoEntityParser;
import com.iflytek.readassistant.biz.data.voice.ChapterFileInfo;
import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.readassistant.dependency.base.util.BusinessUrlConfig;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.readassistant.dependency.generated.pb.nano.QueryBookCatalogueResponseProto;
import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.request.RequestBuilder;
import com.iflytek.ys.core.util.common.StringUtils;

@Deprecated
public class BookCatalogueRequestHelper {
    private static final String TAG = "QueryBookCatalogueRequestHelper";


    public void sendRequest(String bookId, String source,
                            ResultCallback<ChapterFileInfo> callback) {

        SdkLog.debug(TAG, "sendRequest()" + "| bookId= " + bookId + " source= " + source);

        // Both values must be non-empty; otherwise the callback gets error 300006 with an empty
        // description right away, and neither the uid check nor a request runs.
        if (StringUtils.isEmpty(bookId) || StringUtils.isEmpty(source)) {
            CallbackHelper.notifyError(callback, "300006", "", -1);
            return;
        }

        JudgeRequiredParamsHelper.judgeUid(new BookCatalogueRetryCallback(this, bookId, source, callback));
    }

    /**
     * Package-private, so it is reached through BookCatalogueRetryCallback after the uid check
     * rather than by outside callers; it returns the long given back by execute.
     */
    final long doRequest(String bookId, String source,
                         ResultCallback<ChapterFileInfo> callback) {
        ContentProtos.Request request = new ContentProtos.Request();
        request.bookId = bookId;
        request.source = source;
        PbRequestFactory requestFactory = new PbRequestFactory();
        return RequestBuilder.newProtoRequest(QueryBookCatalogueResponseProto.QueryBookCatalogueResponse.class,
                requestFactory)
                .withCommand("9001")
                .withVersion("1.0")
                .withEncryptEnabled(true)
                .withResultOnMainThread(true)
                .withName("Business_ProtobufRequest")
                .withResultHandler(new BookCatalogueConverter(callback))
                .withUrl(BusinessUrlConfig.getBusinessUrl() + "/book")
                .withParams(request)
                .withBase(BaseParams.Builder.newBuilder().toRequest(requestFactory))
                .execute();
    }

    private static class BookCatalogueConverter
            extends PbResultHandler<QueryBookCatalogueResponseProto.QueryBookCatalogueResponse, ChapterFileInfo> {

        BookCatalogueConverter(ResultCallback<ChapterFileInfo> callback) {
            super(callback);
        }

        /**
         * The whole reply reduces to its chapterFileInfo field, converted by ProtoEntityParser; no
         * paging data is kept.
         */
        @Override
        protected ChapterFileInfo parseResult(QueryBookCatalogueResponseProto.QueryBookCatalogueResponse source) {
            return ProtoEntityParser.parseChapterFileInfo(source.chapterFileInfo);
        }
    }
}
